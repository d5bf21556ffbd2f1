package com.cyrarix.knowledge.objects;

import com.cyrarix.basic.TLID;
import com.cyrarix.dob.data.DefaultDataObject;
import com.cyrarix.dob.meta.MetaObject;
import com.cyrarix.knowledge.service.KnowledgeBase;
import com.cyrarix.model.TLClass;

/**
 * An object stored in a {@link KnowledgeBase}; a change is undone by the rollback of the
 * transaction it is made in.
 */
public class KnowledgeObject extends DefaultDataObject {

	private final KnowledgeBase _knowledgeBase;

	private final TLID _id;

	private final TLClass _type;

	/** Creates a {@link KnowledgeObject} of the given type in the given table. */
	public KnowledgeObject(KnowledgeBase aKnowledgeBase, TLID anID, TLClass aType, MetaObject aTable) {
		super(aTable);
		_knowledgeBase = aKnowledgeBase;
		_id = anID;
		_type = aType;
	}

	/** The identifier of this object. */
	public TLID getObjectName() {
		return _id;
	}

	/** The model type of this object. */
	public TLClass getType() {
		return _type;
	}

	/** The {@link KnowledgeBase} storing this object. */
	public KnowledgeBase getKnowledgeBase() {
		return _knowledgeBase;
	}

	@Override
	public synchronized void setAttributeValue(final String anAttribute, Object aValue) {
		// The old value is read before the change, so the undo can restore it; a null old value
		// makes the undo remove the attribute.
		final Object theOld = getAttributeValue(anAttribute);
		// Without an open transaction on this thread no undo is recorded and the change is final.
		_knowledgeBase.undoable(new Runnable() {
			@Override
			public void run() {
				// Calls the superclass setter directly, so undoing records no further undo.
				KnowledgeObject.super.setAttributeValue(anAttribute, theOld);
			}
		});
		super.setAttributeValue(anAttribute, aValue);
	}

}
