package com.cyrarix.basic.config;

import com.cyrarix.basic.config.annotation.Format;
import com.cyrarix.basic.config.annotation.Name;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Properties;

/**
 * The settings of the application, read from <code>application.properties</code>; a system
 * property of the same name overrides a value of the file.
 */
public class ApplicationConfig {

	private static final ApplicationConfig INSTANCE = new ApplicationConfig();

	private final Properties _settings = new Properties();

	private ApplicationConfig() {
		// Runs while the class initializes, so an IOException here surfaces as
		// ExceptionInInitializerError on first use of ApplicationConfig.
		try (InputStream theIn = ApplicationConfig.class.getResourceAsStream("/application.properties")) {
			_settings.load(theIn);
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}

	/** The single instance. */
	public static ApplicationConfig getInstance() {
		return INSTANCE;
	}

	/** The text of the setting with the given name, <code>null</code> if there is none. */
	public String getValue(String aName) {
		// The system property is looked up on every call, so it overrides the file and may change
		// at runtime.
		return System.getProperty(aName, _settings.getProperty(aName));
	}

	/**
	 * An instance of the given configuration interface, whose getters read the settings named by
	 * their {@link Name} annotation, converted by their {@link Format}, or to the getter's
	 * <code>int</code> type.
	 */
	public <C extends ConfigurationItem> C getConfig(Class<C> aConfig) {
		// A new proxy for each call; its getters read the setting on every invocation, and nothing
		// is cached.
		return aConfig.cast(Proxy.newProxyInstance(aConfig.getClassLoader(), new Class<?>[] { aConfig }, new InvocationHandler() {
			@Override
			public Object invoke(Object aProxy, Method aMethod, Object[] someArgs) throws ReflectiveOperationException {
				// Every getter of the interface must carry @Name.
				String theValue = getValue(aMethod.getAnnotation(Name.class).value());
				Format theFormat = aMethod.getAnnotation(Format.class);
				if (theFormat != null) {
					// The Format class is instantiated anew for each read through its no-argument
					// constructor.
					return theFormat.value().getDeclaredConstructor().newInstance().apply(theValue);
				}
				// Only int is converted; any other return type gets the raw text, or null when the
				// setting is missing.
				return aMethod.getReturnType() == int.class ? Integer.parseInt(theValue.trim()) : theValue;
			}
		}));
	}

}
