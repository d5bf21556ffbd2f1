/*
 * Checks that a transaction rollback discards objects created and attributes changed inside it,
 * that a rollback after commit changes nothing, and that committing twice fails.
 */
package com.cyrarix.knowledge.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.cyrarix.remote.login.TicketUtil;
import com.cyrarix.remote.login.model.Feedback;
import com.cyrarix.remote.login.model.TicketFactory;

import org.junit.jupiter.api.Test;

/**
 * Test of {@link Transaction}s of the {@link KnowledgeBase}.
 */
class TransactionTest {

	@Test
	void rollbackUndoesChangesButNotCommittedOnes() throws KnowledgeBaseException {
		Feedback theKept = TicketFactory.getInstance().newFeedback();
		// Set before the transaction begins, so this value must survive the rollback.
		theKept.setOwner("before");

		Transaction theTransaction = PersistencyLayer.getKnowledgeBase().beginTransaction();
		String theUid = TicketUtil.newUid();
		TicketFactory.getInstance().newFeedback().setUid(theUid);
		theKept.setOwner("during");
		theTransaction.rollback();

		assertNull(TicketUtil.getTicket(theUid));
		assertEquals("before", theKept.getOwner());

		Transaction theCommitted = PersistencyLayer.getKnowledgeBase().beginTransaction();
		theKept.setOwner("committed");
		theCommitted.commit();
		// Once committed, a rollback has no effect on the owner, and a second commit is refused
		// with KnowledgeBaseException.
		theCommitted.rollback();
		assertEquals("committed", theKept.getOwner());
		assertThrows(KnowledgeBaseException.class, theCommitted::commit);
	}

}
