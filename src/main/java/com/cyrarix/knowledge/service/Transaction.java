package com.cyrarix.knowledge.service;

import java.util.ArrayList;
import java.util.List;

/**
 * Transaction of a thread on the {@link KnowledgeBase}: a rollback undoes the changes made while
 * it was the innermost open transaction of its thread.
 */
public class Transaction {

	private final KnowledgeBase _knowledgeBase;

	private final Transaction _outer;

	private final List<Runnable> _undos = new ArrayList<>();

	private boolean _open = true;

	Transaction(KnowledgeBase aKnowledgeBase, Transaction anOuter) {
		_knowledgeBase = aKnowledgeBase;
		_outer = anOuter;
	}

	/**
	 * Makes the changes of this transaction final.
	 * 
	 * @throws KnowledgeBaseException
	 *         If this transaction is already finished.
	 */
	public void commit() throws KnowledgeBaseException {
		if (!_open) {
			throw new KnowledgeBaseException("Transaction already finished.");
		}
		finish();
	}

	/** Undoes the changes of this transaction; does nothing if it is already finished. */
	public void rollback() {
		if (_open) {
			// Undos run newest first, so each change is reverted on top of the state that followed
			// it.
			for (int n = _undos.size() - 1; n >= 0; n--) {
				_undos.get(n).run();
			}
			finish();
		}
	}

	void addUndo(Runnable anUndo) {
		_undos.add(anUndo);
	}

	private void finish() {
		// Clearing keeps a later rollback from replaying undos, and a later commit then throws.
		_open = false;
		_undos.clear();
		// Makes the outer transaction current again for this thread.
		_knowledgeBase.finished(this, _outer);
	}

}
