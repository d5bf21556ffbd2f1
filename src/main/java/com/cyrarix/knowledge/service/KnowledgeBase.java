package com.cyrarix.knowledge.service;

import com.cyrarix.basic.TLID;
import com.cyrarix.dob.meta.MetaObject;
import com.cyrarix.knowledge.objects.KnowledgeObject;
import com.cyrarix.model.TLClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * In-memory store of {@link KnowledgeObject}s, changed in {@link Transaction}s.
 */
public class KnowledgeBase {

	private final Map<TLID, KnowledgeObject> _objects = new LinkedHashMap<>();

	private final Map<String, MetaObject> _tables = new HashMap<>();

	/**
	 * Each thread has its own innermost transaction, and undos of its changes go only to that
	 * transaction.
	 */
	private final ThreadLocal<Transaction> _transaction = new ThreadLocal<>();

	private long _lastID;

	/** Starts a transaction of the current thread. */
	public Transaction beginTransaction() {
		// The current transaction becomes the outer one, so transactions nest per thread.
		Transaction theTransaction = new Transaction(this, _transaction.get());
		_transaction.set(theTransaction);
		return theTransaction;
	}

	void finished(Transaction aTransaction, Transaction anOuter) {
		// Only the innermost transaction hands back to its outer one; finishing an outer
		// transaction first leaves the inner one current.
		if (_transaction.get() == aTransaction) {
			_transaction.set(anOuter);
		}
	}

	/** Records how to undo a change, if the current thread has an open transaction. */
	public void undoable(Runnable anUndo) {
		// With no open transaction, the change cannot be rolled back.
		Transaction theTransaction = _transaction.get();
		if (theTransaction != null) {
			theTransaction.addUndo(anUndo);
		}
	}

	/** Creates a new object of the given concrete type in its table. */
	public synchronized KnowledgeObject createObject(TLClass aType) {
		// Tables are created on first use and kept even after their last object is removed.
		MetaObject theTable = _tables.computeIfAbsent(aType.getTable(), MetaObject::new);
		// Identifiers start at 1 and only grow; a rolled-back creation does not free its number.
		final KnowledgeObject theObject = new KnowledgeObject(this, new TLID(++_lastID), aType, theTable);
		_objects.put(theObject.getObjectName(), theObject);
		undoable(new Runnable() {
			@Override
			public void run() {
				// Rollback of the creating transaction removes the object again.
				remove(theObject);
			}
		});
		return theObject;
	}

	synchronized void remove(KnowledgeObject anObject) {
		_objects.remove(anObject.getObjectName());
	}

	/** The object with the given identifier, <code>null</code> if there is none. */
	public synchronized KnowledgeObject getObject(TLID anID) {
		return _objects.get(anID);
	}

	/** All stored objects, in the order of their creation. */
	public synchronized List<KnowledgeObject> getAllObjects() {
		return new ArrayList<>(_objects.values());
	}

	/**
	 * The first object of the given table whose given attribute has the given value,
	 * <code>null</code> if there is none.
	 */
	public synchronized KnowledgeObject getObjectByAttribute(String aTable, String anAttribute, Object aValue) {
		for (KnowledgeObject theObject : _objects.values()) {
			// Scans all objects in creation order, so the cost grows with the store; a null value
			// matches objects lacking the attribute.
			if (theObject.tTable().getName().equals(aTable) && Objects.equals(aValue, theObject.getAttributeValue(anAttribute))) {
				return theObject;
			}
		}
		return null;
	}

}
