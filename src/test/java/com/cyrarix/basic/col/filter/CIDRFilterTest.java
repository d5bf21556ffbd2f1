/*
 * Checks that CIDRFilter parses and matches IPv4 and IPv6 ranges, single addresses and bracketed
 * IPv6, and that malformed entries fail with ParseException.
 */
package com.cyrarix.basic.col.filter;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.ParseException;

import org.junit.jupiter.api.Test;

/**
 * Test of {@link CIDRFilter}.
 */
class CIDRFilterTest {

	@Test
	void acceptsInsideAndRefusesOutsideTheRange() throws ParseException {
		CIDRFilter theIPv4 = CIDRFilter.fromString("192.168.4.0/22");
		assertTrue(theIPv4.accept("192.168.7.255"));
		assertFalse(theIPv4.accept("192.168.8.0"));
		assertFalse(theIPv4.accept("::1"));

		CIDRFilter theIPv6 = CIDRFilter.fromString("fd00:1::/32");
		assertTrue(theIPv6.accept("[fd00:1:ffff::1]"));
		assertFalse(theIPv6.accept("fd00:2::1"));

		// Without a prefix the entry matches only that one address, in any of its spellings.
		CIDRFilter theLoopback = CIDRFilter.fromString("::1");
		assertTrue(theLoopback.accept("[0:0:0:0:0:0:0:1]"));
		assertFalse(theLoopback.accept("::2"));
	}

	@Test
	void refusesMalformedEntriesAndHostNames() {
		for (String theEntry : new String[] { "10.0.0.256", "10.0.0", "10.0.0.0/33", "::1/x", "localhost", "g::1" }) {
			assertThrows(ParseException.class, () -> CIDRFilter.fromString(theEntry), theEntry);
		}
	}

}
