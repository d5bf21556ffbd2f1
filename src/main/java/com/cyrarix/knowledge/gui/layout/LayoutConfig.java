package com.cyrarix.knowledge.gui.layout;

import com.cyrarix.basic.config.ConfigurationItem;
import com.cyrarix.basic.config.annotation.Name;

/**
 * Configuration of the layout of the application.
 */
public interface LayoutConfig extends ConfigurationItem {

	/** The stable name of the application's window, naming this system to others. */
	@Name("stable-window-name")
	String getStableWindowName();

}
