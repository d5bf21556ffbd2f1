package com.cyrarix.knowledge.wrap;

import com.cyrarix.basic.IdentifierUtil;
import com.cyrarix.basic.TLID;
import com.cyrarix.knowledge.objects.KnowledgeObject;
import com.cyrarix.knowledge.service.PersistencyLayer;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Creates the {@link Wrapper}s of {@link KnowledgeObject}s: instances of the Java interface of
 * their type, whose default methods work on the wrapped object.
 */
public class WrapperFactory {

	/** The wrapper of the given object, <code>null</code> for <code>null</code>. */
	public static Wrapper getWrapper(KnowledgeObject anObject) {
		if (anObject == null) {
			return null;
		}
		try {
			// The interface is loaded by name through the class loader of this class, so it must
			// be visible there.
			Class<?> theInterface = Class.forName(anObject.getType().getInterface());
			// Each call creates a new proxy, so two wrappers of one object are equal by equals but
			// not by ==.
			return (Wrapper) Proxy.newProxyInstance(theInterface.getClassLoader(), new Class<?>[] { theInterface }, new Handler(anObject));
		} catch (ClassNotFoundException ex) {
			throw new IllegalStateException("No interface for type " + anObject.getType(), ex);
		}
	}

	/** The wrapper of the object with the given identifier in the given table, <code>null</code> if there is none. */
	public static Wrapper getWrapper(TLID anID, String aTable) {
		KnowledgeObject theObject = PersistencyLayer.getKnowledgeBase().getObject(anID);
		// An object found under the identifier but stored in another table counts as absent.
		return theObject != null && theObject.tTable().getName().equals(aTable) ? getWrapper(theObject) : null;
	}

	private static class Handler implements InvocationHandler {

		private final KnowledgeObject _handle;

		Handler(KnowledgeObject aHandle) {
			_handle = aHandle;
		}

		@Override
		public Object invoke(Object aProxy, Method aMethod, Object[] someArgs) throws Throwable {
			// Default methods such as getName run their interface code on the proxy and so reach
			// the wrapped object through getValue.
			if (aMethod.isDefault()) {
				return InvocationHandler.invokeDefault(aProxy, aMethod, someArgs);
			}
			switch (aMethod.getName()) {
				case "getValue":
					Object theValue = _handle.getAttributeValue((String) someArgs[0]);
					// Referenced stored objects come back as wrappers.
					return theValue instanceof KnowledgeObject ? getWrapper((KnowledgeObject) theValue) : theValue;
				case "setValue":
					// A wrapper is stored as its wrapped object, the inverse of getValue.
					_handle.setAttributeValue((String) someArgs[0], someArgs[1] instanceof Wrapper ? ((Wrapper) someArgs[1]).tHandle() : someArgs[1]);
					return null;
				case "tHandle":
					return _handle;
				case "tType":
					return _handle.getType();
				case "getKnowledgeBase":
					return _handle.getKnowledgeBase();
				case "equals":
					// Equal only when both wrap the same object instance; hashCode uses the
					// handle's hash, which keeps the two consistent.
					return someArgs[0] instanceof Wrapper && ((Wrapper) someArgs[0]).tHandle() == _handle;
				case "hashCode":
					return _handle.hashCode();
				default:
					// Every other method, toString among them, answers with the type and the
					// external identifier.
					return _handle.getType() + "(" + IdentifierUtil.toExternalForm(_handle.getObjectName()) + ")";
			}
		}
	}

}
