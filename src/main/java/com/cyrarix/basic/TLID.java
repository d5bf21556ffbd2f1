package com.cyrarix.basic;

/**
 * Identifier of a stored object.
 * 
 * @param value
 *        The number identifying the object.
 */
public record TLID(long value) {
	// Value type: equals and hashCode compare the value.
}
