package com.cyrarix.remote.login.model;

import com.cyrarix.element.meta.kbbased.AbstractElementFactory;
import com.cyrarix.element.model.DynamicModelService;
import com.cyrarix.model.TLClass;
import com.cyrarix.model.TLStructuredTypePart;
import com.cyrarix.util.model.ModelService;

/**
 * Factory with access method to type {@link TicketAll#TICKET_ALL_TYPE} and its
 * subtypes.
 * 
 */
public class TicketFactory extends AbstractElementFactory {

	/** Name of the module containing the ticket types. */
	public static final String TICKET_STRUCTURE = "Ticket";

	@Deprecated
	/** Technical name of {@link TicketAll#TICKET_ALL_TYPE}. */
	public static final String TICKET_ALL_NODE = TicketAll.TICKET_ALL_TYPE;

	@Deprecated
	/** Technical name of {@link TicketFeedback#TICKET_FEEDBACK_TYPE}. */
	public static final String TICKET_FEEDBACK_NODE = TicketFeedback.TICKET_FEEDBACK_TYPE;

	@Deprecated
	/** Technical name of {@link TicketLogin#TICKET_LOGIN_TYPE}. */
	public static final String TICKET_LOGIN_NODE = TicketLogin.TICKET_LOGIN_TYPE;

	/**
	 * Deprecated aliases for the type names; each equals its type constant, e.g. FEEDBACK_NODE is
	 * "Feedback" and LOGIN_NODE is "Login".
	 */
	@Deprecated
	/** Technical name of {@link Feedback#FEEDBACK_TYPE}. */
	public static final String FEEDBACK_NODE = Feedback.FEEDBACK_TYPE;

	/** Knowledge object type of {@link Feedback#FEEDBACK_TYPE}. */
	public static final String KO_NAME_FEEDBACK = "Ticket";

	@Deprecated
	/** Technical name of {@link Login#LOGIN_TYPE}. */
	public static final String LOGIN_NODE = Login.LOGIN_TYPE;

	/** Knowledge object type of {@link Login#LOGIN_TYPE}. */
	public static final String KO_NAME_LOGIN = "Ticket";

	@Deprecated
	/** Technical name of {@link ExternalReference#EXTERNAL_REFERENCE_TYPE}. */
	public static final String EXTERNAL_REFERENCE_NODE = ExternalReference.EXTERNAL_REFERENCE_TYPE;

	/**
     * Knowledge object type of
     * {@link ExternalReference#EXTERNAL_REFERENCE_TYPE}.
     */
	public static final String KO_NAME_EXTERNAL_REFERENCE = "ExternalReference";

    /**
     * Meta element of type {@link TicketAll#TICKET_ALL_TYPE}.
     * 
     * @return Never <code>null</code>.
     */
	public TLClass getTicketAllType() {
        // The type is looked up in the application model on every call.
        return ModelService.getApplicationModel().getModule(TICKET_STRUCTURE).getType(TicketAll.TICKET_ALL_TYPE);
	}

	/**
     * Meta attribute <code>closed</code> of type {@link TicketAll#TICKET_ALL_TYPE}.
	 * 
	 * @return Never <code>null</code>.
	 */
	public TLStructuredTypePart getClosedTicketAllAttr() {
		// The part is found by the same name constant the generated accessors use, so both change
		// together.
		return getTicketAllType().getPart(TicketAll.CLOSED_ATTR);
	}

	/**
     * Meta attribute <code>expires</code> of type {@link TicketAll#TICKET_ALL_TYPE}.
	 * 
	 * @return Never <code>null</code>.
	 */
	public TLStructuredTypePart getExpiresTicketAllAttr() {
		return getTicketAllType().getPart(TicketAll.EXPIRES_ATTR);
	}

	/**
     * Meta attribute <code>owner</code> of type {@link TicketAll#TICKET_ALL_TYPE}.
	 * 
	 * @return Never <code>null</code>.
	 */
	public TLStructuredTypePart getOwnerTicketAllAttr() {
		return getTicketAllType().getPart(TicketAll.OWNER_ATTR);
	}

	/**
     * Meta attribute <code>uid</code> of type {@link TicketAll#TICKET_ALL_TYPE}.
	 * 
	 * @return Never <code>null</code>.
	 */
	public TLStructuredTypePart getUidTicketAllAttr() {
		return getTicketAllType().getPart(TicketAll.UID_ATTR);
	}

    /**
     * Meta element of type {@link TicketFeedback#TICKET_FEEDBACK_TYPE}.
     * 
	 * @return Never <code>null</code>.
	 */
	public TLClass getTicketFeedbackType() {
        // Same lookup by name in the Ticket module as getTicketAllType.
        return ModelService.getApplicationModel().getModule(TICKET_STRUCTURE).getType(TicketFeedback.TICKET_FEEDBACK_TYPE);
	}

	/**
     * Meta element of type {@link TicketLogin#TICKET_LOGIN_TYPE}.
     * 
	 * @return Never <code>null</code>.
	 */
	public TLClass getTicketLoginType() {
        return ModelService.getApplicationModel().getModule(TICKET_STRUCTURE).getType(TicketLogin.TICKET_LOGIN_TYPE);
	}

	/**
     * Meta attribute <code>ipAddress</code> of type {@link TicketLogin#TICKET_LOGIN_TYPE}.
	 * 
	 * @return Never <code>null</code>.
	 */
	public TLStructuredTypePart getIpAddressTicketLoginAttr() {
		// Part name taken from TicketLogin, so it stays in line with getIpAddress and
		// setIpAddress.
		return getTicketLoginType().getPart(TicketLogin.IP_ADDRESS_ATTR);
	}

	/**
     * Meta attribute <code>person</code> of type {@link TicketLogin#TICKET_LOGIN_TYPE}.
	 * 
	 * @return Never <code>null</code>.
	 */
	public TLStructuredTypePart getPersonTicketLoginAttr() {
		return getTicketLoginType().getPart(TicketLogin.PERSON_ATTR);
	}

	/**
     * Meta attribute <code>wrapper</code> of type {@link TicketLogin#TICKET_LOGIN_TYPE}.
	 * 
	 * @return Never <code>null</code>.
	 */
	public TLStructuredTypePart getWrapperTicketLoginAttr() {
		return getTicketLoginType().getPart(TicketLogin.WRAPPER_ATTR);
	}

	/**
     * Meta element of type {@link Feedback#FEEDBACK_TYPE}.
     * 
	 * @return Never <code>null</code>.
	 */
	public TLClass getFeedbackType() {
        // Same lookup by name in the Ticket module as getTicketAllType.
        return ModelService.getApplicationModel().getModule(TICKET_STRUCTURE).getType(Feedback.FEEDBACK_TYPE);
	}
	
	/**
     * Meta element of type {@link Login#LOGIN_TYPE}.
     * 
	 * @return Never <code>null</code>.
	 */
	public TLClass getLoginType() {
        return ModelService.getApplicationModel().getModule(TICKET_STRUCTURE).getType(Login.LOGIN_TYPE);
	}
	
	/**
     * Meta element of type {@link ExternalReference#EXTERNAL_REFERENCE_TYPE}.
     * 
	 * @return Never <code>null</code>.
	 */
	public TLClass getExternalReferenceType() {
        // Same lookup by name in the Ticket module as getTicketAllType.
        return ModelService.getApplicationModel().getModule(TICKET_STRUCTURE).getType(ExternalReference.EXTERNAL_REFERENCE_TYPE);
	}
	
	/**
     * Meta attribute <code>name</code> of type {@link ExternalReference#EXTERNAL_REFERENCE_TYPE}.
	 * 
	 * @return Never <code>null</code>.
	 */
	public TLStructuredTypePart getNameExternalReferenceAttr() {
		// Part name taken from ExternalReference, so it stays in line with getName and setName.
		return getExternalReferenceType().getPart(ExternalReference.NAME_ATTR);
	}
	
	/**
     * Meta attribute <code>referenceID</code> of type {@link ExternalReference#EXTERNAL_REFERENCE_TYPE}.
	 * 
	 * @return Never <code>null</code>.
	 */
	public TLStructuredTypePart getReferenceIDExternalReferenceAttr() {
		return getExternalReferenceType().getPart(ExternalReference.REFERENCE_ID_ATTR);
	}
	
	/**
     * Meta attribute <code>referenceMetaElement</code> of type {@link ExternalReference#EXTERNAL_REFERENCE_TYPE}.
	 * 
	 * @return Never <code>null</code>.
	 */
	public TLStructuredTypePart getReferenceMetaElementExternalReferenceAttr() {
		return getExternalReferenceType().getPart(ExternalReference.REFERENCE_META_ELEMENT_ATTR);
	}
	
	/**
     * Meta attribute <code>referenceType</code> of type {@link ExternalReference#EXTERNAL_REFERENCE_TYPE}.
	 * 
	 * @return Never <code>null</code>.
	 */
	public TLStructuredTypePart getReferenceTypeExternalReferenceAttr() {
		return getExternalReferenceType().getPart(ExternalReference.REFERENCE_TYPE_ATTR);
	}
	
	/**
     * Meta attribute <code>referenceURL</code> of type {@link ExternalReference#EXTERNAL_REFERENCE_TYPE}.
	 * 
	 * @return Never <code>null</code>.
	 */
	public TLStructuredTypePart getReferenceURLExternalReferenceAttr() {
		return getExternalReferenceType().getPart(ExternalReference.REFERENCE_URL_ATTR);
	}
	
	/**
     * Meta attribute <code>system</code> of type {@link ExternalReference#EXTERNAL_REFERENCE_TYPE}.
	 * 
	 * @return Never <code>null</code>.
	 */
	public TLStructuredTypePart getSystemExternalReferenceAttr() {
		return getExternalReferenceType().getPart(ExternalReference.SYSTEM_ATTR);
	}
	
	/**
     * Creates a new Wrapper of type {@link Feedback#FEEDBACK_TYPE}.
	 */
	public Feedback newFeedback() {
		// The cast assumes that the factory creates a Feedback object for this type name.
		return (Feedback) createNewWrapper(Feedback.FEEDBACK_TYPE);
	}
	
	/**
     * Creates a new Wrapper of type {@link Login#LOGIN_TYPE}.
	 */
	public Login newLogin() {
		// The cast assumes that the factory creates a Login object for this type name.
		return (Login) createNewWrapper(Login.LOGIN_TYPE);
	}
	
	/**
     * Creates a new Wrapper of type {@link ExternalReference#EXTERNAL_REFERENCE_TYPE}.
	 */
	public ExternalReference newExternalReference() {
		// The cast assumes that the factory creates an ExternalReference object for this type
		// name.
		return (ExternalReference) createNewWrapper(ExternalReference.EXTERNAL_REFERENCE_TYPE);
	}

	/** Access to the default factory. */
	public static TicketFactory getInstance() {
		// The cast assumes the factory registered for the Ticket module is this class;
		// AbstractTicketServlet.getTicket treats a null result as no ticket.
		return (TicketFactory) DynamicModelService.getFactoryFor(TICKET_STRUCTURE);
	}

}
