/*
 * Maps each application environment to a 24-byte DESede seed for TdesCipher. All constants hold
 * the same seed bytes, so the lookup selects only the constant.
 */
package com.tormerel.weboffice.commons.crypto;

enum TdesKeyMaterial {

	EWA(ApplicationEnvironmentType.WEBOFFICE_ADMIN),

	EWU(ApplicationEnvironmentType.WEBOFFICE_USER),

	EWUDB(ApplicationEnvironmentType.WEBOFFICE_UMDB);

	private final ApplicationEnvironmentType env;
	private final byte[] seed = new byte[] { 27, -72, 69, -25, -104, 78, 28, 11, 21, 35, -10, -88, 95, -62, -61, -7, 76, 29, -4, 84, -20, 1, 51, 78 };


	private TdesKeyMaterial(ApplicationEnvironmentType env) {
		this.env = env;
	}


	/**
	 * Returns a fresh copy each call, so callers cannot change the stored seed.
	 */
	final byte[] getSeed() {
		return this.seed.clone();
	}


	static TdesKeyMaterial forEnvironment(ApplicationEnvironmentType env) {
		if (env == null) {
			throw new NullPointerException("env");
		}

		for (TdesKeyMaterial item : values()) {
			if (item.env == env) {
				return item;
			}
		}

		// Reached only if an environment lacks a constant here, which aborts TdesCipher's key
		// setup.
		throw new AssertionError("env");
	}

}
