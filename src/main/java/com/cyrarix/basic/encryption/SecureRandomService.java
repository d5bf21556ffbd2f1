package com.cyrarix.basic.encryption;

import java.security.SecureRandom;

/**
 * Service providing the application's source of secure random numbers.
 */
public class SecureRandomService {

	private static final SecureRandomService INSTANCE = new SecureRandomService();

	/**
	 * One generator shared by all callers; SecureRandom is thread-safe, so no extra locking is
	 * needed.
	 */
	private final SecureRandom _random = new SecureRandom();

	/** The single instance. */
	public static SecureRandomService getInstance() {
		return INSTANCE;
	}

	/** The secure random number generator. */
	public SecureRandom getRandom() {
		return _random;
	}

}
