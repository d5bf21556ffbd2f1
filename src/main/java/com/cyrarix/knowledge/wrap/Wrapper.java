package com.cyrarix.knowledge.wrap;

import com.cyrarix.knowledge.objects.KnowledgeObject;
import com.cyrarix.knowledge.service.KnowledgeBase;
import com.cyrarix.model.TLObject;

/**
 * A {@link KnowledgeObject} seen as an instance of its type's interface.
 * 
 * @see WrapperFactory#getWrapper(KnowledgeObject)
 */
public interface Wrapper extends TLObject {

	/** The value of the given attribute; a stored object is returned as its wrapper. */
	Object getValue(String anAttribute);

	/** Sets the value of the given attribute. */
	void setValue(String anAttribute, Object aValue);

	/** The name of this object, the value of its attribute <code>name</code>. */
	default String getName() {
		// Throws ClassCastException if the attribute holds no string; a null value gives null.
		return (String) getValue("name");
	}

	/** The wrapped object. */
	KnowledgeObject tHandle();

	/** The {@link KnowledgeBase} storing this object. */
	KnowledgeBase getKnowledgeBase();

}
