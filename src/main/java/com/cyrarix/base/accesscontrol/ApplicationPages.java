package com.cyrarix.base.accesscontrol;

import com.cyrarix.basic.config.ApplicationConfig;
import com.cyrarix.basic.config.ConfigurationItem;
import com.cyrarix.basic.config.annotation.Name;

/**
 * The pages of the application.
 */
public class ApplicationPages {

	/**
	 * Configuration of the {@link ApplicationPages}.
	 */
	public interface Config extends ConfigurationItem {
		/** The page a user starts at, relative to the context path. */
		@Name("start-page")
		String getStartPage();
	}

	private static final ApplicationPages INSTANCE = new ApplicationPages();

	/** The single instance. */
	public static ApplicationPages getInstance() {
		return INSTANCE;
	}

	/** The page a user starts at, relative to the context path. */
	public String getStartPage() {
		// Read anew on each call, so a changed system property applies at once; null when the
		// setting is missing.
		return ApplicationConfig.getInstance().getConfig(Config.class).getStartPage();
	}

}
