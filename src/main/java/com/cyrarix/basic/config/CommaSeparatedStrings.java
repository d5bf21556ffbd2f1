package com.cyrarix.basic.config;

import com.cyrarix.basic.StringServices;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/**
 * Format of a comma separated list of strings.
 */
public class CommaSeparatedStrings implements Function<String, List<String>> {

	@Override
	public List<String> apply(String aText) {
		// A missing or empty setting gives an empty list. Parts are trimmed, and the list is
		// fixed-size.
		return Arrays.asList(StringServices.toArray(aText));
	}

}
