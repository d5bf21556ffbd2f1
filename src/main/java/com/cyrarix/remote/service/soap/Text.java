package com.cyrarix.remote.service.soap;

/**
 * A text {@link Value}.
 */
public class Text extends Value {

	private String value;

	/** Creates an empty {@link Text}, for the bean mapping. */
	public Text() {
		super();
	}

	/** Creates a {@link Text} holding the given text. */
	public Text(String value) {
		this.value = value;
	}

	/** The text. */
	public String getValue() {
		return value;
	}

	/** Sets the text. */
	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		// Gives null for a Text created without a value.
		return value;
	}

}
