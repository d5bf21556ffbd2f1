/*
 * Registers six remote methods by name and hands the matching RemoteMethodService to the caller
 * through getMethod. Each service extends ContextAwareService, which validates the arguments, then
 * runs the typed invoke inside a named interaction context with a super user pushed, tunnelling
 * the checked ServiceException through an unchecked wrapper. The resolve services turn knowledge
 * objects into data objects via Attributed2DataObject and return their XML as Text. The four bulk
 * variants share resolveAll and differ only in the filter predicate. The login service builds a
 * short-lived ticket inside a transaction and returns its URL, while the static getReference and
 * getWrapper convert between a wrapper and the XML of a Reference data object.
 */
package com.cyrarix.remote.lookup;

import com.cyrarix.base.accesscontrol.Login;
import com.cyrarix.base.administration.MaintenanceWindowManager;
import com.cyrarix.basic.DateUtil;
import com.cyrarix.basic.IdentifierUtil;
import com.cyrarix.basic.Logger;
import com.cyrarix.basic.StringServices;
import com.cyrarix.basic.TLID;
import com.cyrarix.basic.col.Filter;
import com.cyrarix.basic.config.ApplicationConfig;
import com.cyrarix.basic.thread.ThreadContextManager;
import com.cyrarix.basic.util.Computation;
import com.cyrarix.basic.util.ResKey;
import com.cyrarix.dob.DataObject;
import com.cyrarix.dob.data.DefaultDataObject;
import com.cyrarix.dob.xml.DOXMLWriter;
import com.cyrarix.knowledge.gui.layout.LayoutConfig;
import com.cyrarix.knowledge.objects.KnowledgeObject;
import com.cyrarix.knowledge.service.KBUtils;
import com.cyrarix.knowledge.service.KnowledgeBaseException;
import com.cyrarix.knowledge.service.Transaction;
import com.cyrarix.knowledge.wrap.Wrapper;
import com.cyrarix.knowledge.wrap.WrapperFactory;
import com.cyrarix.knowledge.wrap.person.Person;
import com.cyrarix.knowledge.wrap.person.PersonManager;
import com.cyrarix.remote.login.AbstractTicketServlet;
import com.cyrarix.remote.login.TicketUtil;
import com.cyrarix.remote.login.model.ExternalReference;
import com.cyrarix.remote.login.model.TicketFactory;
import com.cyrarix.remote.login.model.TicketLogin;
import com.cyrarix.remote.service.RemoteMethodService;
import com.cyrarix.remote.service.RemoteServicePort;
import com.cyrarix.remote.service.soap.Text;
import com.cyrarix.remote.service.soap.Value;
import com.cyrarix.util.TLContext;

import java.net.URL;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.rpc.ServiceException;

/**
 * SOAP server providing the remote lookup and login methods.
 */
public class TopLogicSOAPServer implements RemoteServicePort {

    // names of the defined methods 
    public static final String RESOLVE                   = "resolve";
    public static final String RESOLVE_STRUCTURE         = "resolveStructure";
    public static final String RESOLVE_ME      = "resolveME";
    public static final String RESOLVE_MO      = "resolveMO";
    public static final String RESOLVE_BY_ATTRIBUTE      = "resolveByAttribute";
    public static final String LOGIN = "login";
    
	/**
	 * All methods that are provided by this implementation of the soap server.
	 * The key is the name of the method (which is something like the {@link #RESOLVE} constant.  
	 * The {@link RemoteMethodService}s are specialized for the needs of each method.  
	 */
    private Map<String, RemoteMethodService> methods = new HashMap<>();

	/**
	 * Create a new {@link TopLogicSOAPServer}.
	 */
	protected TopLogicSOAPServer() {
		// register the implementations of the defined methods
		registerMethod(RESOLVE_BY_ATTRIBUTE, new ResolveAllByAttributeService());
		registerMethod(RESOLVE_STRUCTURE, new ResolveStructureService());
		registerMethod(RESOLVE_ME, new ResolveAllOfMEService());
		registerMethod(RESOLVE_MO, new ResolveAllOfMOService());
		registerMethod(RESOLVE, new ResolveService());
		registerMethod(LOGIN, new LoginService());
	}

	@Override
	public RemoteMethodService getMethod(String aMethodName) {
		// Returns null for a name that was never registered.
		return methods.get(aMethodName);
	}
	
	/**
	 * Register a new {@link RemoteMethodService} that is associated with the name <code>aName</code>.
	 */
	protected void registerMethod(String aName, RemoteMethodService aMethod) {
		// HashMap.put replaces any service already stored under the same name, so a subclass
		// constructor can swap a built-in method by registering it again after the super
		// constructor has run.
		methods.put(aName, aMethod);
	}
	
	/**
	 * Shorthand for the three-argument form without a URL, so the resulting reference has no url
	 * attribute.
	 */
	public static Text getReference(Wrapper aWrapper, String anExternalID) throws ServiceException {
        return getReference(aWrapper, null, anExternalID);
    }

    /**
     * Reverse of getReference: parses aValue into a data object and resolves it back through
     * WrapperFactory from its identifier and type attributes. Returns null for a null value and
     * for a data object whose table is not named Reference. Any exception is logged and also
     * yields null instead of being thrown.
     */
    public static Wrapper getWrapper(Value aValue) {
        try {
            if (aValue != null) {
                DataObject theDO = TopLogicConnection.parseDataObject(aValue, "");

                if (!"Reference".equals(theDO.tTable().getName())) {
                    return null;
                }

                // getReference writes the identifier in external form, so it is converted back
                // into a TLID here before the lookup.
                TLID theID = IdentifierUtil.fromExternalForm((String) theDO.getAttributeValue("identifier"));
                String theType = (String) theDO.getAttributeValue("type");
                return WrapperFactory.getWrapper(theID, theType);
            }
            return null;
        } catch (Exception ex) {
            Logger.error("Unable to get wrapper from DataObject " + aValue, ex, TopLogicSOAPServer.class);
            return null;
        }
    }

	/**
	 * Builds a Reference data object for aWrapper and returns its XML as Text. For an
	 * ExternalReference, the identifier, type and metaElement are copied from its referenceID,
	 * referenceType and referenceMetaElement values, so a reference to a remote object passes
	 * through unchanged. For any other wrapper they come from its own object identifier, table
	 * name and model type.
	 */
	public static Text getReference(Wrapper aWrapper, URL anURL, String anExternalID)
			throws ServiceException {
	    DataObject theDO = new DefaultDataObject(MOReference.INSTANCE);
        try {
            boolean isRef = aWrapper instanceof ExternalReference;
            String  theID = isRef ? (String) aWrapper.getValue("referenceID")
                                  : IdentifierUtil.toExternalForm(KBUtils.getWrappedObjectName(aWrapper));
            String  theType = isRef ? (String) aWrapper.getValue("referenceType")
                                    : aWrapper.tHandle().tTable().getName();

            theDO.setAttributeValue("identifier", theID);
            theDO.setAttributeValue("type", theType);
			theDO.setAttributeValue("name", aWrapper.getName());
			theDO.setAttributeValue("externalID", anExternalID);

            String localSystemName = localSystemName();
			// The system attribute is left unset when localSystemName returns null.
			if ( localSystemName != null ) {
				theDO.setAttributeValue("system", localSystemName);
			}
            if (anURL != null) {
                theDO.setAttributeValue("url", anURL.toExternalForm());
            }
            if (isRef) {
                theDO.setAttributeValue("metaElement", aWrapper.getValue("referenceMetaElement"));
            } else {
                theDO.setAttributeValue("metaElement", aWrapper.tType().getName());
            }
            String theString = new DOXMLWriter().convertDO2XML(theDO);
			return new Text(theString);
        } catch (Exception ex) {
			// Any failure, including one during XML conversion, surfaces as a ServiceException
			// that names the wrapper.
			throw SOAPUtil.createServiceException(TopLogicSOAPServer.class, ex, I18NConstants.REFERENCE_GET_FAILS__WRAPPER, aWrapper);
		}
	}
	
    /**
     * Reads the stable window name from the application's LayoutConfig. Callers treat a null
     * result as having no system name.
     */
    private static String localSystemName() {
		LayoutConfig thePart = ApplicationConfig.getInstance().getConfig(LayoutConfig.class);
		return StringServices.nonEmpty(thePart.getStableWindowName());
	}

    public static class LoginService extends ContextAwareService {

        /**
         * Expects the user name and the remote IP as the first two arguments, plus an optional
         * third argument with a reference to attach to the ticket. On failure it returns a message
         * key, not a message text.
         */
        @Override
        protected String checkArguments(Value[] someArguments) {
            if (someArguments == null || someArguments.length < 2) {
                return "tl.remote.login.check.arguments";
            }
            return null;
        }

        @Override
        protected Value[] invoke(TLContext aContext, Value[] someArguments) throws ServiceException {
            String theUser = ((Text) someArguments[0]).getValue();
            String theIP = ((Text) someArguments[1]).getValue();
            try {
                // Both the group check and the login run inside this try. An
                // InMaintenanceModeException raised by either is mapped below to a message that
                // depends on the maintenance state.
                Login.getInstance().checkAllowedGroups(PersonManager.getManager().getPersonByName(theUser));
                if (someArguments.length > 2) {
                    return login(theUser, theIP, someArguments[2]);
                } else {
                    return login(theUser, theIP, null);
                }
            } catch (ServiceException e) {
                // ServiceExceptions are logged as warnings and rethrown unchanged, so the generic
                // catch below does not wrap them a second time.
                Logger.warn(e.getMessage(), Login.class);
                throw e;
            } catch (Login.InMaintenanceModeException e) {
                int theCurrentState = MaintenanceWindowManager.getInstance().getMaintenanceModeState();
                ResKey theKey;
                // State 1 selects the message that maintenance starts soon, and every other state
                // selects the message that maintenance is active.
                if (theCurrentState == 1) {
                    theKey = I18NConstants.MAINTENANCE_MODE_SOON__USERID;
                } else {
                    theKey = I18NConstants.MAINTENANCE_MODE_ACTIVE__USERID;
                }
                throw SOAPUtil.createServiceException(LoginService.class, theKey, theUser);
            } catch (Exception ex) {
                // Any other failure is reported as an unknown-person error for the given user
                // name.
                throw SOAPUtil.createServiceException(LoginService.class, ex, I18NConstants.PERSON_GET_UNKNOWN__USERID, theUser);
            } finally {
                // Clears the context's current person on every exit path, whether the login
                // succeeded or threw.
                if (aContext != null) {
                    aContext.setCurrentPerson(null);
                }
            }
        }

        @Override
        protected String getContextID(Value[] someArguments) {
            // Names the interaction context after the user, so user admin gives "admin (SOAP)".
            return ((Text) someArguments[0]).getValue() + " (SOAP)";
        }

        /**
         * Creates and commits a ticket, then returns a single Text holding the ticket URL that
         * AbstractTicketServlet builds from it.
         */
        protected Value[] login(String aUser, String aRemoteHost, Value aValue) throws ServiceException {
            TicketLogin theTicket = doLogin(aUser, aRemoteHost, aValue, true);
            String theURL = AbstractTicketServlet.getTicketURL(theTicket);
            return new Value[] { new Text(theURL) };
        }

        /**
         * Builds a TicketLogin for aUser and records the owner, the person, the remote host and an
         * optional attached wrapper. With doCommit false, no transaction is opened and the ticket
         * is returned uncommitted, so persisting it is left to the caller.
         */
        protected TicketLogin doLogin(String aUser, String aRemoteHost, Value aValue, boolean doCommit)
                throws ServiceException {
            Person thePerson = getPerson(aUser);
            // Expiry is fixed at 60 seconds after creation, so a ticket created at 10:00:00
            // expires at 10:01:00.
            Date theExpires = DateUtil.addSeconds(new Date(), 60);
            Transaction theTransaction = null;
            if (doCommit) {
                // The transaction is opened before the ticket is built, so its creation and all
                // setter calls below fall inside the transaction committed afterwards.
                theTransaction = thePerson.getKnowledgeBase().beginTransaction();
            }

            try {
                TicketLogin theTicket = TicketFactory.getInstance().newLogin();
                theTicket.setUid(TicketUtil.newUid());
                theTicket.setExpires(theExpires);
                theTicket.setOwner(aUser);
                theTicket.setPerson(thePerson);
                theTicket.setIpAddress(aRemoteHost);
                // getWrapper yields null for a missing or unparseable reference, and in that case
                // the ticket carries no wrapper value.
                Wrapper theWrapper = getWrapper(aValue);
                if (theWrapper != null) {
                    theTicket.setValue("wrapper", theWrapper);
                }

                if (!doCommit) {
                    return theTicket;
                }

                try {
                    theTransaction.commit();
                } catch (KnowledgeBaseException ex) {
                    // A failed commit becomes a ServiceException, and the finally block then rolls
                    // the transaction back.
                    throw SOAPUtil.createServiceException(LoginService.class, ex, I18NConstants.TICKET_COMMIT_FAILS__USERID,
                            aUser);
                }

                return theTicket;
            } finally {
                // Either rollback the running transaction or do nothing, if it already finished.
                if (theTransaction != null) {
                    theTransaction.rollback();
                }
            }
        }

        /**
         * Throws a ServiceException with the unknown-person key when no person has the given login
         * name.
         */
        protected Person getPerson(String aLoginID) throws ServiceException {
            Person thePerson = PersonManager.getManager().getPersonByName(aLoginID);
            if (thePerson != null) {
                return thePerson;
            } else {
                throw SOAPUtil.createServiceException(LoginService.class, I18NConstants.PERSON_GET_UNKNOWN__USERID,
                        aLoginID);
            }
        }

    }

    /**
     * Base class for {@link RemoteMethodService} implementations that should be invoked
     * in a {@link ThreadContextManager#inInteraction(String, Computation) separated context}.
     * 
     * @see #invoke(TLContext, Value[])
     */
    public static abstract class ContextAwareService implements RemoteMethodService {
        /**
         * Invokes this {@link RemoteMethodService}, using the given arguments.
         * 
         * @param aContext
         *        The current {@link TLContext}
         * @param someArguments
         *        The arguments
         * @return A list of results
         */
        protected abstract Value[] invoke(TLContext aContext, Value[] someArguments) throws ServiceException;

        /**
         * This method is called to check the arguments that are provided to
         * {@link #invoke(Value[])}. Normally this should check the length of the array
         * and the types of the arguments.
         * 
         * @param someArguments
         *        The given arguments, may be <code>null</code>.
         * @return <code>null</code> if the arguments are OK
         */
        protected abstract String checkArguments(Value[] someArguments);

        /**
         * Acts as the template for every subclass: checkArguments runs first, and a non-null
         * message is thrown as an IllegalArgumentException. The typed invoke then runs inside
         * ThreadContextManager.inInteraction under the context ID. Computation.run declares no
         * checked exceptions, so a ServiceException is wrapped in WrappedServiceException inside
         * and unwrapped outside, and the caller sees the original exception.
         */
        @Override
        public Value[] invoke(final Value[] someArguments) throws ServiceException {
            String theCheck = checkArguments(someArguments);
            if (theCheck != null) {
                throw new IllegalArgumentException(theCheck);
            }
            String contextID = getContextID(someArguments);
            try {
                return ThreadContextManager.inInteraction(contextID, new Computation<Value[]>() {
                    @Override
                    public Value[] run() {
                        // The super user is pushed only for this call and popped in finally, so it
                        // does not outlive the request even when invoke fails.
                        TLContext.pushSuperUser();
                        try {
                            return invoke(TLContext.getContext(), someArguments);
                        } catch (ServiceException ex) {
                            throw new WrappedServiceException(ContextAwareService.this, ex);
                        } finally {
                            TLContext.popSuperUser();
                        }
                    }
                });
            } catch (WrappedServiceException ex) {
                throw ex.unwrap();
            }
        }

        /**
         * Default context ID for every service that does not override it. LoginService overrides
         * it with the user name.
         */
        protected String getContextID(Value[] someArguments) {
            return "SOAP request";
        }
    }

	/**
	 * Service for {@link TopLogicSOAPServer#RESOLVE}.
	 */
	public static class ResolveService extends ContextAwareService {

        @Override
        protected Value[] invoke(TLContext aContext, Value[] someArguments) {
            // Resolves the single object described by the arguments and returns its XML as one
            // Text.
            DataObject theDO = getDataObject(someArguments);
            String theText = do2String(theDO);
            return new Value[] { new Text(theText) };
        }

        /**
         * Reads the arguments as type, ID, comma-separated attribute keys and optional
         * comma-separated structure names. A non-Text third argument means no keys. structures
         * stays null without a fourth Text argument, and becomes an empty list when that argument
         * is given but toList yields null.
         */
        protected DataObject getDataObject(Value[] someArguments) {
            final String theType = ((Text) someArguments[0]).getValue();
            final String theID = ((Text) someArguments[1]).getValue();
            final String theKeys;
            if (someArguments[2] instanceof Text) {
                theKeys = ((Text) someArguments[2]).getValue();
            } else {
                theKeys = "";
            }
            List<String> structures = null;
            if (someArguments.length == 4 && someArguments[3] instanceof Text) {
                String theStructureNames = ((Text) someArguments[3]).getValue();
                structures = StringServices.toList(theStructureNames, ',');
                if (structures == null) {
                    structures = Collections.emptyList();
                }
            }
            final List<String> theStructures = structures;
            // The object lookup itself runs in the system context of TLContext.
            return TLContext.inSystemContext(ResolveService.class, new Computation<DataObject>() {
                @Override
                public DataObject run() {
                    return Attributed2DataObject.INSTANCE.getDataObject(theID, theType, StringServices.toArray(theKeys),
                            theStructures);
                }
            });
        }

		@Override
		protected String checkArguments(Value[] someArguments) {
			// Three or four arguments are accepted, and the fourth one carries the structure
			// names.
			if (someArguments == null || !(someArguments.length == 3 || someArguments.length == 4) ) {
				return "Need the type, ID  and comma separated list of requested attributes of the knowledge object to be resolved.";
			}
			return null;
		}
		
		/**
		 * Create an XML representation of <code>aDO</code>.
		 */
		protected String do2String(DataObject aDO) {
			// Each call uses a fresh DOXMLWriter.
			return new DOXMLWriter().convertDO2XML(aDO);
		}
		
	}

	/**
	 * Service for {@link TopLogicSOAPServer#RESOLVE_MO}: all objects of a table, each as
	 * {@link ResolveService} gives it.
	 */
	public static class ResolveAllOfMOService extends ResolveService {

		@Override
		protected Value[] invoke(TLContext aContext, Value[] someArguments) {
			// The first argument is the name to match and the second holds the attribute keys. The
			// filter delegates to matches, so subclasses change the selection by overriding only
			// matches.
			final String theName = ((Text) someArguments[0]).getValue();
			return resolveAll(new Filter() {
				@Override
				public boolean accept(Object anObject) {
					return matches((KnowledgeObject) anObject, theName);
				}
			}, someArguments[1]);
		}

		/** Whether the given object lies in the table with the given name. */
		protected boolean matches(KnowledgeObject anObject, String aName) {
			return aName.equals(anObject.tTable().getName());
		}

		/**
		 * One {@link Text} for each object accepted by the given filter, holding the XML of its
		 * requested attributes (comma separated in <code>someKeys</code>).
		 */
		protected Value[] resolveAll(Filter aFilter, Value someKeys) {
			// A non-Text key argument means an empty key string, as in ResolveService. The result
			// holds one Text per data object, in list order, and is an empty array when nothing
			// matches.
			String theKeys = someKeys instanceof Text ? ((Text) someKeys).getValue() : "";
			List<DataObject> theDOs = Attributed2DataObject.INSTANCE.getDataObjects(aFilter, StringServices.toArray(theKeys));
			Value[] theResult = new Value[theDOs.size()];
			for (int n = 0; n < theResult.length; n++) {
				theResult[n] = new Text(do2String(theDOs.get(n)));
			}
			return theResult;
		}

		@Override
		protected String checkArguments(Value[] someArguments) {
			// Exactly two arguments are needed: the name to match and the attribute keys.
			if (someArguments == null || someArguments.length != 2) {
				return "Need the table and comma separated list of requested attributes of the knowledge objects to be resolved.";
			}
			return null;
		}

	}

	/**
	 * Service for {@link TopLogicSOAPServer#RESOLVE_ME}: all objects of a model type.
	 */
	public static class ResolveAllOfMEService extends ResolveAllOfMOService {

		/** Whether the given object is of the model type with the given name. */
		@Override
		protected boolean matches(KnowledgeObject anObject, String aName) {
			// Compares the name of the object's model type instead of the table name used by the
			// parent class.
			return aName.equals(anObject.getType().getName());
		}

		@Override
		protected String checkArguments(Value[] someArguments) {
			if (someArguments == null || someArguments.length != 2) {
				return "Need the type and comma separated list of requested attributes of the objects to be resolved.";
			}
			return null;
		}

	}

	/**
	 * Service for {@link TopLogicSOAPServer#RESOLVE_STRUCTURE}: all objects whose type lies in a
	 * module.
	 */
	public static class ResolveStructureService extends ResolveAllOfMOService {

		/** Whether the type of the given object lies in the module with the given name. */
		@Override
		protected boolean matches(KnowledgeObject anObject, String aName) {
			// Compares the name of the module that holds the object's type. With module name m,
			// every object whose type lies in m matches, whatever its table.
			return aName.equals(anObject.getType().getModule().getName());
		}

		@Override
		protected String checkArguments(Value[] someArguments) {
			if (someArguments == null || someArguments.length != 2) {
				return "Need the module and comma separated list of requested attributes of the objects to be resolved.";
			}
			return null;
		}

	}

	/**
	 * Service for {@link TopLogicSOAPServer#RESOLVE_BY_ATTRIBUTE}: the objects of a table whose
	 * attribute has the given text.
	 */
	public static class ResolveAllByAttributeService extends ResolveAllOfMOService {

		@Override
		protected Value[] invoke(TLContext aContext, Value[] someArguments) {
			// Reads the arguments as table, attribute name, expected text and attribute keys, so
			// the keys come fourth here instead of second as in the parent class.
			final String theTable = ((Text) someArguments[0]).getValue();
			final String theAttribute = ((Text) someArguments[1]).getValue();
			final String theValue = ((Text) someArguments[2]).getValue();
			return resolveAll(new Filter() {
				@Override
				public boolean accept(Object anObject) {
					KnowledgeObject theObject = (KnowledgeObject) anObject;
					// The table is tested first, so the attribute is read only for objects of that
					// table. The attribute value is compared in the text form produced by toText.
					// equals returns false for a null text, so such an object does not match.
					return matches(theObject, theTable)
						&& theValue.equals(Attributed2DataObject.INSTANCE.toText(theObject.getAttributeValue(theAttribute)));
				}
			}, someArguments[3]);
		}

		@Override
		protected String checkArguments(Value[] someArguments) {
			// Exactly four arguments are needed, one for each read in invoke.
			if (someArguments == null || someArguments.length != 4) {
				return "Need the table, attribute, value and comma separated list of requested attributes of the knowledge objects to be resolved.";
			}
			return null;
		}

	}

}
