/*
 * Checks that RemoteServiceRegistry finds the configured lookup port with its login method and
 * returns the same port object on a second lookup. An unknown port name gives null.
 */
package com.cyrarix.remote.service;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * Test of {@link RemoteServiceRegistry}.
 */
class RemoteServiceRegistryTest {

	@Test
	void findsConfiguredPortOnlyOnce() {
		RemoteServicePort thePort = RemoteServiceRegistry.getInstance().lookupPort("lookup");
		assertNotNull(thePort.getMethod("login"));
		// A repeated lookup gives the identical object, so ports are not rebuilt per call.
		assertSame(thePort, RemoteServiceRegistry.getInstance().lookupPort("lookup"));
		assertNull(RemoteServiceRegistry.getInstance().lookupPort("unknown"));
	}

}
