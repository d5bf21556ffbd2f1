package com.cyrarix.remote.service;

import com.cyrarix.basic.SingletonRegistry;
import com.cyrarix.basic.TypeKeyProvider;

/**
 * Dispatcher that maps the name of a port (the set of methods exposed by a specific service impl class) to the 
 * {@link RemoteServicePort} implementing that port.
 */
public class RemoteServiceRegistry extends SingletonRegistry<RemoteServicePort> {
	
	private static RemoteServiceRegistry SINGLETON = new RemoteServiceRegistry();

	@Override
	protected RemoteServicePort getGlobalDefault() {
	    // No global default exists, so a port name without its own entry has no fallback.
	    return null;
    }
	
    public String getName() {
        return "Remote Method Registry";
    }
	
    public String getDescription() {
        return "Dispatch from method names to implementation classes";
    }

    /**
     * Looks up the port with the given name. 
     * 
     * @param portName
     *        The name of the port.
     * @return The port or <code>null</code> if no such port exists.
     */
    public RemoteServicePort lookupPort(String portName) {
        // A new key is built for each lookup and identifies the port only by its configuration
        // name.
        return lookupEntry(new NameKey(portName));
    }

    @Override
    protected RemoteServicePort wrap(Object pathValue) {
        // Every entry value is cast to a port, so a value of any other type fails here with a
        // ClassCastException.
        return (RemoteServicePort) pathValue;
    }

    /**
     * the singleton instance.
     */
    public static RemoteServiceRegistry getInstance() {
        return SINGLETON;
    }

    /**
     * Registry key identifying a port by its name.
     */
    public class NameKey implements TypeKeyProvider.Key {
        private final String name;

        public NameKey(String name) {
            this.name = name;
        }

        @Override
        public String getConfigurationName() {
            return name;
        }

        @Override
        public TypeKeyProvider.Key getDefaultKey() {
            // Without a default key, a name never falls back to another key.
            return null;
        }

        @Override
        public boolean isHistoric() {
            return false;
        }
    }

}
