/*
 * Builds Axis clients for the remote service. The constructor registers a bean serializer and a
 * bean deserializer for each wire type. The getTlRemoteSOAP methods then turn the default address,
 * or a given one, into a dynamic proxy of TlRemote_PortType that uses these mappings.
 */
package com.cyrarix.remote.service.soap;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.encoding.TypeMapping;

import org.apache.axis.Constants;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Client side {@link TlRemote_Service} calling the server through Axis, with the bean mappings of
 * the server's <code>server-config.wsdd</code>.
 */
public class TlRemote_ServiceLocator extends Service implements TlRemote_Service {

	/** The namespace of the wire types. */
	public static final String NAMESPACE = "http://soap.service.remote.cyrarix.com";

	/**
	 * Each class here is mapped under its simple name in NAMESPACE, so Text becomes the qualified
	 * name NAMESPACE plus Text; a wire type left out of this list has no bean mapping.
	 */
	private static final Class<?>[] BEANS = { Value.class, Text.class, Response.class, Failure.class, ModelElement.class,
		TypePattern.class, ElementAttribute.class };

	/** Creates a {@link TlRemote_ServiceLocator} with the bean mappings of the wire types. */
	public TlRemote_ServiceLocator() {
		TypeMapping theMapping = getTypeMappingRegistry().getTypeMapping(Constants.URI_SOAP11_ENC);
		for (Class<?> theBean : BEANS) {
			QName theName = new QName(NAMESPACE, theBean.getSimpleName());
			theMapping.register(theBean, theName, new BeanSerializerFactory(theBean, theName), new BeanDeserializerFactory(theBean, theName));
		}
	}

	@Override
	public String getTlRemoteSOAPAddress() {
		return "http://localhost:8080/services/TlRemoteSOAP";
	}

	@Override
	public TlRemote_PortType getTlRemoteSOAP() throws ServiceException {
		try {
			// A malformed address surfaces as a ServiceException, the one checked exception that
			// callers of the port methods already handle.
			return getTlRemoteSOAP(new URL(getTlRemoteSOAPAddress()));
		} catch (MalformedURLException ex) {
			throw new ServiceException(ex);
		}
	}

	@Override
	public TlRemote_PortType getTlRemoteSOAP(URL portAddress) throws ServiceException {
		return (TlRemote_PortType) getPort(portAddress.toExternalForm(), TlRemote_PortType.class);
	}

}
