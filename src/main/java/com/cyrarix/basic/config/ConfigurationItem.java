package com.cyrarix.basic.config;

/**
 * Base of the configuration interfaces read by {@link ApplicationConfig#getConfig(Class)}.
 */
public interface ConfigurationItem {
	// Marker: the getters of a sub-interface read the settings named by their annotations.
}
