package com.cyrarix.remote.login.model;

import com.cyrarix.knowledge.wrap.Wrapper;

/**
 * Base interface for interface {@link com.cyrarix.remote.login.model.ExternalReference} including
 * the generated interface methods for the generated attributes of
 * {@link com.cyrarix.remote.login.model.ExternalReference}.
 */
public interface ExternalReferenceBase extends Wrapper {

	/** Technical identifier of the element type {@link com.cyrarix.remote.login.model.ExternalReference}. */
	String EXTERNAL_REFERENCE_TYPE = "ExternalReference";

	/** Technical identifier for generic attribute {@link #getName()}. */
	String NAME_ATTR = "name";

	/** Technical identifier for generic attribute {@link #getReferenceID()}. */
	String REFERENCE_ID_ATTR = "referenceID";

	/** Technical identifier for generic attribute {@link #getReferenceMetaElement()}. */
	String REFERENCE_META_ELEMENT_ATTR = "referenceMetaElement";

	/** Technical identifier for generic attribute {@link #getReferenceType()}. */
	String REFERENCE_TYPE_ATTR = "referenceType";

	/** Technical identifier for generic attribute {@link #getReferenceURL()}. */
	String REFERENCE_URL_ATTR = "referenceURL";

	/** Technical identifier for generic attribute {@link #getSystem()}. */
	String SYSTEM_ATTR = "system";

	/**
	 * The attribute {@link #getName()} stores the name of the external reference
	 * for the user.
	 */
	@Override
	default String getName() {
		// The cast throws ClassCastException if the stored value is not a String.
		return (String) getValue(NAME_ATTR);
	}

	/**
	 * The attribute {@link #getName()} stores the name of the external reference
	 * for the user.
	 */
	default void setName(String newValue) {
		// Writes through the generic setValue under NAME_ATTR, so the constant must match the
		// model attribute name.
		setValue(NAME_ATTR, newValue);
	}

	/**
	 * The attribute {@link #getReferenceID()} stores the ID of the referenced
	 * document, that is useful for the external service to give the reference to
	 * TopLogic.
	 */
	default String getReferenceID() {
		// Same String cast as getName; a null value is returned as null.
		return (String) getValue(REFERENCE_ID_ATTR);
	}

	/**
	 * The attribute {@link #getReferenceID()} stores the ID of the referenced
	 * document, that is useful for the external service to give the reference to
	 * TopLogic.
	 */
	default void setReferenceID(String newValue) {
		// Stored under REFERENCE_ID_ATTR; renaming that constant breaks reads of existing data.
		setValue(REFERENCE_ID_ATTR, newValue);
	}

	/**
	 * The attribute {@link #getReferenceMetaElement()} stores the meta element
	 * of the reference.
	 */
	default String getReferenceMetaElement() {
		// Returns the stored String as it is; a non-String value fails the cast.
		return (String) getValue(REFERENCE_META_ELEMENT_ATTR);
	}

	/**
	 * The attribute {@link #getReferenceMetaElement()} stores the meta element
	 * of the reference.
	 */
	default void setReferenceMetaElement(String newValue) {
		// Stored under REFERENCE_META_ELEMENT_ATTR through the generic setter.
		setValue(REFERENCE_META_ELEMENT_ATTR, newValue);
	}

	/**
	 * The attribute {@link #getReferenceType()} stores the session unique id, by
	 * which the type of reference can be found ("Enterprise Object", "Iview", ...).
	 */
	default String getReferenceType() {
		// Returns the stored String as it is; a non-String value fails the cast.
		return (String) getValue(REFERENCE_TYPE_ATTR);
	}

	/**
	 * The attribute {@link #getReferenceType()} stores the session unique id, by
	 * which the type of reference can be found ("Enterprise Object", "Iview", ...).
	 */
	default void setReferenceType(String newValue) {
		setValue(REFERENCE_TYPE_ATTR, newValue);
	}

	/**
	 * The attribute {@link #getReferenceURL()} stores the URL, that points to the
	 * referenced URL.
	 */
	default String getReferenceURL() {
		// Returns the stored String as it is; a non-String value fails the cast.
		return (String) getValue(REFERENCE_URL_ATTR);
	}

	/**
	 * The attribute {@link #getReferenceURL()} stores the URL, that points to the
	 * referenced URL.
	 */
	default void setReferenceURL(String newValue) {
		setValue(REFERENCE_URL_ATTR, newValue);
	}

	/**
	 * The attribute {@link #getSystem()} stores the name of the external system or
	 * application.
	 */
	default String getSystem() {
		// Returns the stored String as it is; a non-String value fails the cast.
		return (String) getValue(SYSTEM_ATTR);
	}

	/**
	 * The attribute {@link #getSystem()} stores the name of the external system or
	 * application.
	 */
	default void setSystem(String newValue) {
		setValue(SYSTEM_ATTR, newValue);
	}

}
