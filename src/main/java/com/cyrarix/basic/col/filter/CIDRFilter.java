package com.cyrarix.basic.col.filter;

import com.cyrarix.basic.col.Filter;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.ParseException;

/**
 * {@link Filter} accepting the IPv4 or IPv6 addresses (as strings, IPv6 also in brackets) of one
 * network, given as <code>address[/bits]</code>. Host names are never resolved.
 */
public class CIDRFilter implements Filter {

	private final byte[] _network;

	private final int _bits;

	private CIDRFilter(byte[] aNetwork, int aBits) {
		_network = aNetwork;
		_bits = aBits;
	}

	/**
	 * The filter of the given network <code>address[/bits]</code>; without bits it accepts the
	 * address alone.
	 * 
	 * @throws ParseException
	 *         If the address or the number of bits is malformed.
	 */
	public static CIDRFilter fromString(String aNetwork) throws ParseException {
		int theSlash = aNetwork.indexOf('/');
		byte[] theAddress = toBytes(theSlash < 0 ? aNetwork.trim() : aNetwork.substring(0, theSlash).trim());
		// Without bits the whole address must match: 32 bits for IPv4, 128 for IPv6.
		int theBits = theAddress.length * 8;
		if (theSlash >= 0) {
			try {
				theBits = Integer.parseInt(aNetwork.substring(theSlash + 1).trim());
			} catch (NumberFormatException ex) {
				throw new ParseException("Malformed number of bits in '" + aNetwork + "'.", theSlash + 1);
			}
			// Zero bits is allowed and accepts every address of the same length.
			if (theBits < 0 || theBits > theAddress.length * 8) {
				throw new ParseException("Number of bits out of range in '" + aNetwork + "'.", theSlash + 1);
			}
		}
		return new CIDRFilter(theAddress, theBits);
	}

	@Override
	public boolean accept(Object anObject) {
		byte[] theAddress;
		try {
			// A null object becomes "null", which fails to parse and is rejected.
			theAddress = toBytes(String.valueOf(anObject));
		} catch (ParseException ex) {
			return false;
		}
		// An address of a different byte length (4 against 16) never matches.
		if (theAddress.length != _network.length) {
			return false;
		}
		for (int theBit = 0; theBit < _bits; theBit++) {
			// Most significant bit first; bit 10 is mask 0x20 in byte 1.
			int theMask = 0x80 >> (theBit % 8);
			if ((theAddress[theBit / 8] & theMask) != (_network[theBit / 8] & theMask)) {
				return false;
			}
		}
		return true;
	}

	private static byte[] toBytes(String anAddress) throws ParseException {
		// Brackets are stripped only when both are present.
		String theAddress = anAddress.startsWith("[") && anAddress.endsWith("]") ? anAddress.substring(1, anAddress.length() - 1) : anAddress;
		// Only text with a colon goes to InetAddress; the pattern allows hex digits, colons and
		// dots, the dots for an embedded IPv4 tail.
		if (theAddress.indexOf(':') >= 0) {
			// A literal holding a colon is never resolved as host name by InetAddress.
			if (!theAddress.matches("[0-9a-fA-F:][0-9a-fA-F:.]*")) {
				throw new ParseException("Malformed IPv6 address '" + anAddress + "'.", 0);
			}
			try {
				return InetAddress.getByName(theAddress).getAddress();
			} catch (UnknownHostException ex) {
				throw new ParseException("Malformed IPv6 address '" + anAddress + "'.", 0);
			}
		}
		// The limit -1 keeps trailing empty parts, so "1.2.3.4." gives five parts and is rejected.
		String[] theParts = theAddress.split("\\.", -1);
		if (theParts.length != 4) {
			throw new ParseException("Malformed IPv4 address '" + anAddress + "'.", 0);
		}
		byte[] theResult = new byte[4];
		for (int n = 0; n < 4; n++) {
			// Checking for at most three digits first keeps parseInt from overflowing; leading
			// zeros pass, and "010" is 10.
			if (!theParts[n].matches("\\d{1,3}") || Integer.parseInt(theParts[n]) > 255) {
				throw new ParseException("Malformed IPv4 address '" + anAddress + "'.", 0);
			}
			// Values above 127 wrap to negative bytes, e.g. 200 becomes -56; accept only compares
			// bits.
			theResult[n] = (byte) Integer.parseInt(theParts[n]);
		}
		return theResult;
	}

}
