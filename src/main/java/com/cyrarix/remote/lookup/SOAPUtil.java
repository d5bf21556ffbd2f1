package com.cyrarix.remote.lookup;

import com.cyrarix.basic.util.ResKey;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.xml.rpc.ServiceException;

/**
 * Utility methods for the SOAP services.
 */
public class SOAPUtil {

	/**
	 * Loaded once from messages.properties of this package; a missing bundle makes the class fail
	 * to initialise.
	 */
	private static final ResourceBundle MESSAGES = ResourceBundle.getBundle(SOAPUtil.class.getPackageName() + ".messages");

	/**
	 * A {@link ServiceException} whose message is the text of the given key, filled with the given
	 * values.
	 * 
	 * @param aCaller
	 *        The class reporting the failure.
	 */
	public static ServiceException createServiceException(Class<?> aCaller, ResKey aKey, Object... someValues) {
		return createServiceException(aCaller, null, aKey, someValues);
	}

	/**
	 * A {@link ServiceException} with the given cause, whose message is the text of the given key,
	 * filled with the given values.
	 * 
	 * @param aCaller
	 *        The class reporting the failure.
	 */
	public static ServiceException createServiceException(Class<?> aCaller, Throwable aCause, ResKey aKey, Object... someValues) {
		// The values fill {0}, {1} and so on in order; a key missing from the bundle throws
		// MissingResourceException.
		String theMessage = MessageFormat.format(MESSAGES.getString(aKey.getKey()), someValues);
		return aCause == null ? new ServiceException(theMessage) : new ServiceException(theMessage, aCause);
	}

}
