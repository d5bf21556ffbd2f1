package com.cyrarix.basic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Utility methods for strings.
 */
public class StringServices {

	/** Whether the given string is <code>null</code> or empty. */
	public static boolean isEmpty(String aString) {
		return aString == null || aString.isEmpty();
	}

	/** The given string, or <code>null</code> for an empty one. */
	public static String nonEmpty(String aString) {
		return isEmpty(aString) ? null : aString;
	}

	/** Lower case hex digits of the given bytes, two for each byte. */
	public static String toHexString(byte[] someBytes) {
		StringBuilder theResult = new StringBuilder(someBytes.length * 2);
		for (byte theByte : someBytes) {
			// The mask after the shift drops the sign extension of negative bytes; (byte) 0xAB
			// gives "a" then "b".
			theResult.append(Character.forDigit((theByte >> 4) & 0xF, 16)).append(Character.forDigit(theByte & 0xF, 16));
		}
		return theResult.toString();
	}

	/**
	 * The trimmed parts of the given string, split at the given separator; <code>null</code> for an
	 * empty string.
	 */
	public static List<String> toList(String aString, char aSeparator) {
		if (isEmpty(aString)) {
			// null rather than an empty list, so callers must check, as toArray does.
			return null;
		}
		List<String> theResult = new ArrayList<>();
		// Quoting keeps separators like '.' or '|' literal. split drops trailing empty parts, so
		// "a,b," gives [a, b], while "a,,b" keeps an empty middle part.
		for (String thePart : aString.split(Pattern.quote(String.valueOf(aSeparator)))) {
			theResult.add(thePart.trim());
		}
		return theResult;
	}

	/** The parts of the given comma separated string; an empty array for an empty string. */
	public static String[] toArray(String aString) {
		List<String> theList = toList(aString, ',');
		return theList == null ? new String[0] : theList.toArray(new String[0]);
	}

}
