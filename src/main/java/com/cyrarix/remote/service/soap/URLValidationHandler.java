package com.cyrarix.remote.service.soap;

import com.cyrarix.basic.Logger;
import com.cyrarix.basic.col.Filter;
import com.cyrarix.basic.col.filter.CIDRFilter;
import com.cyrarix.basic.col.filter.FilterFactory;
import com.cyrarix.basic.config.ApplicationConfig;
import com.cyrarix.basic.config.CommaSeparatedStrings;
import com.cyrarix.basic.config.ConfigurationItem;
import com.cyrarix.basic.config.annotation.Format;
import com.cyrarix.basic.config.annotation.Name;

import java.text.ParseException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.axis.AxisFault;
import org.apache.axis.MessageContext;
import org.apache.axis.handlers.BasicHandler;
import org.apache.axis.transport.http.HTTPConstants;

/**
 * {@link org.apache.axis.Handler Axis Handler} checking configured soap addresses against 'remoteAddr' of
 * incoming request.
 * 
 */
public class URLValidationHandler extends BasicHandler{
    
    /**
	 * {@link ConfigurationItem} for the {@link URLValidationHandler}.
	 */
	public interface Config extends ConfigurationItem {
		/** see {@link #getSoapAddresses()} */
		public String SOAP_ADDRESSES_PROPERTY = "soap-addresses";

		/**
		 * Addresses allowed to call SOAP.
		 */
		@Name(SOAP_ADDRESSES_PROPERTY)
		@Format(CommaSeparatedStrings.class)
		public List<String> getSoapAddresses();
	}

    private Filter allowedAddresses;

    /**
     * Validates client url according to application configuration.
     * 
     * @throws AxisFault
     *             if the client ip is not allowed to access soap interface.
     */
    @Override
    public void invoke(MessageContext aContext) throws AxisFault {
        HttpServletRequest theRequest = (HttpServletRequest) aContext.getProperty(HTTPConstants.MC_HTTP_SERVLETREQUEST);
        String theAddress = theRequest.getRemoteAddr();
        if (! allowAddress(theAddress)) {
            reject("Wrong machine is calling (" + theAddress +"!)");
        }
        // else: Passed validation.
    }

    
    /**
     * Returns whether the {@link URLValidationHandler} allows the given address.
     * 
     * @param anAddress
     *        the {@link String} representation of an internet address.
     */
    protected boolean allowAddress(String anAddress) {
        // Built on the first call and kept afterwards, so configuration changes after that first
        // check have no effect on this handler.
        if (allowedAddresses == null) {
            allowedAddresses = initAllowedAddresses();
        }
        return allowedAddresses.accept(anAddress);
    }

    /**
     * Creates the initial value for the {@link CIDRFilter} managing allowed
     * addresses.
     */
    protected Filter initAllowedAddresses() {
        // Starts from a filter that accepts nothing, so an empty address list rejects every
        // caller; each parsed entry widens it by OR.
        Filter addresses = FilterFactory.falseFilter();
		List<String> addressList = ApplicationConfig.getInstance().getConfig(Config.class).getSoapAddresses();
        for (String address : addressList) {
            try {
				addresses = FilterFactory.or(addresses, CIDRFilter.fromString(address));
            } catch (ParseException ex) {
                Logger.error("Unable to add address '" + address + "' to allowed addresses.", ex, URLValidationHandler.class);
            }
        }
        return addresses;
    }

    /**
     * Cancels the request and writes a log entry with given error message.
     */
    protected void reject(String aMessage) throws AxisFault {
        Logger.error("URL validation denies request: " + aMessage, this);
        // The AxisFault aborts processing of the request, and the message quoting the caller's
        // address reaches the client.
        throw new AxisFault(aMessage);
    }
    
}
