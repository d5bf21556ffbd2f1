package com.cyrarix.base.administration;

import com.cyrarix.basic.config.ApplicationConfig;
import com.cyrarix.basic.config.ConfigurationItem;
import com.cyrarix.basic.config.annotation.Name;

/**
 * Manager of the maintenance mode of the application.
 */
public class MaintenanceWindowManager {

	/**
	 * Configuration of the {@link MaintenanceWindowManager}.
	 */
	public interface Config extends ConfigurationItem {
		/** The state of the maintenance mode: {@link #NO_MAINTENANCE}, 1 for soon, any other for active. */
		@Name("maintenance-mode-state")
		int getMaintenanceModeState();
	}

	/** The maintenance mode state without maintenance. */
	public static final int NO_MAINTENANCE = 0;

	private static final MaintenanceWindowManager INSTANCE = new MaintenanceWindowManager();

	/** The single instance. */
	public static MaintenanceWindowManager getInstance() {
		return INSTANCE;
	}

	/** The state of the maintenance mode, {@link #NO_MAINTENANCE} if there is none. */
	public int getMaintenanceModeState() {
		// Read from the setting on each call, so the state can be switched by a system property
		// while running; the text is trimmed before parsing.
		return ApplicationConfig.getInstance().getConfig(Config.class).getMaintenanceModeState();
	}

}
