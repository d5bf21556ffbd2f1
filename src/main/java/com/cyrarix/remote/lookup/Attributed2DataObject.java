package com.cyrarix.remote.lookup;

import com.cyrarix.basic.IdentifierUtil;
import com.cyrarix.basic.col.Filter;
import com.cyrarix.dob.DataObject;
import com.cyrarix.dob.data.DefaultDataObject;
import com.cyrarix.knowledge.objects.KnowledgeObject;
import com.cyrarix.knowledge.service.PersistencyLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts stored objects into {@link DataObject}s holding their identifier and requested
 * attributes as text.
 */
public class Attributed2DataObject {

	/** The single instance. */
	public static final Attributed2DataObject INSTANCE = new Attributed2DataObject();

	/** The attribute holding the external identifier of the object. */
	public static final String IDENTIFIER = "identifier";

	private Attributed2DataObject() {
		super();
	}

	/**
	 * The object with the given external identifier in the given table as {@link DataObject}.
	 * 
	 * @param someKeys
	 *        The attributes to convert.
	 * @param someStructures
	 *        If not empty, the modules one of which must define the type of the object.
	 */
	public DataObject getDataObject(String anID, String aTable, String[] someKeys, List<String> someStructures) {
		// The identifier arrives in external form and is converted back before the lookup.
		KnowledgeObject theObject = PersistencyLayer.getKnowledgeBase().getObject(IdentifierUtil.fromExternalForm(anID));
		// An unknown identifier, another table, or a module outside a non-empty someStructures all
		// give the same exception; null or empty someStructures accepts any module.
		if (theObject == null || !theObject.tTable().getName().equals(aTable)
			|| (someStructures != null && !someStructures.isEmpty() && !someStructures.contains(theObject.getType().getModule().getName()))) {
			throw new IllegalArgumentException("No object '" + anID + "' in '" + aTable + "'.");
		}
		return getDataObject(theObject, someKeys);
	}

	/** All stored objects accepted by the given filter as {@link DataObject}s with the given attributes. */
	public List<DataObject> getDataObjects(Filter aFilter, String[] someKeys) {
		List<DataObject> theResult = new ArrayList<>();
		// Scans every stored object, so the cost grows with the whole knowledge base, not with the
		// result.
		for (KnowledgeObject theObject : PersistencyLayer.getKnowledgeBase().getAllObjects()) {
			if (aFilter.accept(theObject)) {
				theResult.add(getDataObject(theObject, someKeys));
			}
		}
		return theResult;
	}

	private DataObject getDataObject(KnowledgeObject anObject, String[] someKeys) {
		DataObject theDO = new DefaultDataObject(anObject.tTable());
		theDO.setAttributeValue(IDENTIFIER, IdentifierUtil.toExternalForm(anObject.getObjectName()));
		// The identifier is set first; a key named identifier overwrites it with that attribute's
		// text.
		for (String theKey : someKeys) {
			theDO.setAttributeValue(theKey, toText(anObject.getAttributeValue(theKey)));
		}
		return theDO;
	}

	/** The text of the given attribute value: a stored object as its external identifier. */
	public String toText(Object aValue) {
		if (aValue instanceof KnowledgeObject) {
			return IdentifierUtil.toExternalForm(((KnowledgeObject) aValue).getObjectName());
		}
		// null stays null rather than becoming the text "null".
		return aValue == null ? null : aValue.toString();
	}

}
