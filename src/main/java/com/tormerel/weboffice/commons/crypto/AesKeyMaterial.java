/*
 * Holds one 16-byte seed per application environment for AesCipher's key derivation.
 * forEnvironment scans the constants for the one whose env matches.
 */
package com.tormerel.weboffice.commons.crypto;

enum AesKeyMaterial {

	EWA(ApplicationEnvironmentType.WEBOFFICE_ADMIN, new byte[] { 17, -115, 53, 59, -107, 111, -35, 15, -35, 46, 35, 64, -19, 16, -22, 45 }),

	EWU(ApplicationEnvironmentType.WEBOFFICE_USER, new byte[] { -26, 113, 24, -119, 57, 3, -95, -82, -11, -34, 109, 57, -105, 30, -41, 34 }),

	EWUDB(ApplicationEnvironmentType.WEBOFFICE_UMDB, new byte[] { 106, -87, -97, -16, -26, 105, 58, 108, 97, 111, -54, -10, -26, 111, 72, -111 });

	private final ApplicationEnvironmentType env;
	private final byte[] seed;


	private AesKeyMaterial(ApplicationEnvironmentType env, byte[] seed) {
		this.env = env;
		this.seed = seed;
	}


	/**
	 * Returns a copy, so a caller that changes the bytes cannot alter the stored seed.
	 */
	final byte[] getSeed() {
		return this.seed.clone();
	}


	static AesKeyMaterial forEnvironment(ApplicationEnvironmentType env) {
		if (env == null) {
			throw new NullPointerException("env");
		}

		for (AesKeyMaterial item : values()) {
			if (item.env == env) {
				return item;
			}
		}

		// Reached only if an environment has no constant here, which aborts AesCipher's key setup.
		throw new AssertionError("env");
	}

}
