package com.cyrarix.knowledge.wrap.person;

import com.cyrarix.knowledge.wrap.Wrapper;

/**
 * A person that may log in to the application.
 */
public interface Person extends Wrapper {

	/** The technical name of the type of persons. */
	String PERSON_TYPE = "Person";

	/** The user of this person: its login name. */
	default String getUser() {
		return getName();
	}

}
