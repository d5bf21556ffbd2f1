package com.cyrarix.basic.col.filter;

import com.cyrarix.basic.col.Filter;

/**
 * Factory for combined {@link Filter}s.
 */
public class FilterFactory {

	/**
	 * Stateless and shared; falseFilter always returns this same object.
	 */
	private static final Filter FALSE = new Filter() {
		@Override
		public boolean accept(Object anObject) {
			return false;
		}
	};

	/** The filter accepting nothing. */
	public static Filter falseFilter() {
		return FALSE;
	}

	/** The filter accepting what one of the given filters accepts. */
	public static Filter or(final Filter aFirst, final Filter aSecond) {
		return new Filter() {
			@Override
			public boolean accept(Object anObject) {
				// Short-circuits: the second filter is not asked once the first accepts.
				return aFirst.accept(anObject) || aSecond.accept(anObject);
			}
		};
	}

}
