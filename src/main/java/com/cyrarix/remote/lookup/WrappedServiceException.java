package com.cyrarix.remote.lookup;

import javax.xml.rpc.ServiceException;

/** {@link RuntimeException} that wraps a {@link ServiceException}.
 * 
 * This exception is thrown by {@link TopLogicSOAPServer.ContextAwareService#invoke(com.cyrarix.remote.service.soap.Value[])} and unwrapped there
 * to properly rethrow the {@link ServiceException} thrown by {@link TopLogicSOAPServer.ContextAwareService#invoke(com.cyrarix.util.TLContext, com.cyrarix.remote.service.soap.Value[])}.
 */
class WrappedServiceException extends RuntimeException {

    /**
     * The service whose invocation raised the wrapped exception.
     */
    final TopLogicSOAPServer.ContextAwareService contextAwareService;

    public WrappedServiceException(TopLogicSOAPServer.ContextAwareService contextAwareService, ServiceException cause) {
        super(cause);
        this.contextAwareService = contextAwareService;
    }
    
    public ServiceException unwrap() {
        // The constructor only accepts a ServiceException as cause, so this cast cannot fail.
        return (ServiceException) getCause();
    }
}
