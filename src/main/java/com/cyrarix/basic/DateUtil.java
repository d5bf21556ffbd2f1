package com.cyrarix.basic;

import java.util.Date;

/**
 * Utility methods for dates.
 */
public class DateUtil {

	/** The given date moved by the given number of seconds. */
	public static Date addSeconds(Date aDate, int aSeconds) {
		// Multiplying by 1000L widens to long; 3,000,000 seconds would overflow int.
		return new Date(aDate.getTime() + aSeconds * 1000L);
	}

}
