package com.cyrarix.knowledge.wrap.person;

import com.cyrarix.basic.config.ApplicationConfig;
import com.cyrarix.basic.config.CommaSeparatedStrings;
import com.cyrarix.basic.config.ConfigurationItem;
import com.cyrarix.basic.config.annotation.Format;
import com.cyrarix.basic.config.annotation.Name;
import com.cyrarix.knowledge.objects.KnowledgeObject;
import com.cyrarix.knowledge.service.KnowledgeBase;
import com.cyrarix.knowledge.service.PersistencyLayer;
import com.cyrarix.knowledge.wrap.WrapperFactory;
import com.cyrarix.util.model.ModelService;

import java.util.List;

/**
 * Manager of the {@link Person}s: one for each login name of the setting <code>persons</code>,
 * created on first use.
 */
public class PersonManager {

	/**
	 * Configuration of the {@link PersonManager}.
	 */
	public interface Config extends ConfigurationItem {
		/** The login names of the persons. */
		@Name("persons")
		@Format(CommaSeparatedStrings.class)
		List<String> getPersons();
	}

	/** The module holding the type {@link Person#PERSON_TYPE}. */
	public static final String ACCOUNTS_MODULE = "Accounts";

	private static final PersonManager INSTANCE = new PersonManager();

	/** The single instance. */
	public static PersonManager getManager() {
		return INSTANCE;
	}

	/** The person with the given login name, <code>null</code> for an unknown one. */
	public synchronized Person getPersonByName(String aName) {
		// A name outside the configured list gives null even if a matching object is stored.
		if (!ApplicationConfig.getInstance().getConfig(Config.class).getPersons().contains(aName)) {
			return null;
		}
		// The method is synchronized so that two threads asking for a new name at once do not both
		// create a person.
		KnowledgeBase theKnowledgeBase = PersistencyLayer.getKnowledgeBase();
		KnowledgeObject thePerson = theKnowledgeBase.getObjectByAttribute(Person.PERSON_TYPE, "name", aName);
		if (thePerson == null) {
			// The model must hold the module Accounts with the type Person for the first use of a
			// name.
			thePerson = theKnowledgeBase.createObject(ModelService.getApplicationModel().getModule(ACCOUNTS_MODULE).getType(Person.PERSON_TYPE));
			thePerson.setAttributeValue("name", aName);
		}
		return (Person) WrapperFactory.getWrapper(thePerson);
	}

}
