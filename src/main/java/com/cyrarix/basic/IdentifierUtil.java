package com.cyrarix.basic;

/**
 * Conversion of {@link TLID}s to and from their external (string) form.
 */
public class IdentifierUtil {

	/** The external form of the given identifier. */
	public static String toExternalForm(TLID anID) {
		return Long.toString(anID.value());
	}

	/** The identifier of the given external form. */
	public static TLID fromExternalForm(String anExternalForm) {
		// Inverse of toExternalForm; text that is no decimal long throws NumberFormatException.
		return new TLID(Long.parseLong(anExternalForm));
	}

}
