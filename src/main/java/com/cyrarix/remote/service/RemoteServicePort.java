package com.cyrarix.remote.service;

/**
 * A single named port.
 *
 * @see RemoteServiceRegistry#lookupPort(String)
 */
public interface RemoteServicePort {

	/**
	 * Lookup a service method in this port. 
	 * 
	 * @param name
	 *        A (service-) method name.
	 * @return The service method with the given name or <code>null</code>, if no method with that name can be found.
	 */
	public RemoteMethodService getMethod(String name);

}
