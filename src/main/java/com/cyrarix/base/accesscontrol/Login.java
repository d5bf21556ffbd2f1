package com.cyrarix.base.accesscontrol;

import com.cyrarix.base.administration.MaintenanceWindowManager;
import com.cyrarix.knowledge.wrap.person.Person;

/**
 * Checks whether persons may log in.
 */
public class Login {

	/**
	 * Thrown when a login is refused because the application is in maintenance mode.
	 */
	public static class InMaintenanceModeException extends Exception {

		/** Creates an {@link InMaintenanceModeException} with the given message. */
		public InMaintenanceModeException(String aMessage) {
			super(aMessage);
		}
	}

	private static final Login INSTANCE = new Login();

	/** The single instance. */
	public static Login getInstance() {
		return INSTANCE;
	}

	/**
	 * Checks whether the given person may log in.
	 * 
	 * @throws InMaintenanceModeException
	 *         While the maintenance mode is on.
	 */
	public void checkAllowedGroups(Person aPerson) throws InMaintenanceModeException {
		// Any state but NO_MAINTENANCE refuses the login, so state 1 (maintenance only announced)
		// refuses as well as active maintenance.
		if (MaintenanceWindowManager.getInstance().getMaintenanceModeState() != MaintenanceWindowManager.NO_MAINTENANCE) {
			// The person appears through its toString; a null person still yields a message.
			throw new InMaintenanceModeException("Login of " + aPerson + " refused in maintenance mode.");
		}
	}

}
