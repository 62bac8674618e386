package com.tormerel.weboffice.commons.crypto;

enum AesKeyMaterial {

	EWA(ApplicationEnvironmentType.WEBOFFICE_ADMIN, new byte[] {}),

	EWU(ApplicationEnvironmentType.WEBOFFICE_USER, new byte[] {}),

	EWUDB(ApplicationEnvironmentType.WEBOFFICE_UMDB, new byte[] {});

	private final ApplicationEnvironmentType env;
	private final byte[] seed;


	private AesKeyMaterial(ApplicationEnvironmentType env, byte[] seed) {
		this.env = env;
		this.seed = seed;
	}


	final byte[] getSeed() {
		return this.seed.clone();
	}


	static AesKeyMaterial forEnvironment(ApplicationEnvironmentType env) {
		if (env == null) {
			throw new NullPointerException("env");
		}

		for (AesKeyMaterial item : values().clone()) {
			if (item.env == env) {
				return item;
			}
		}

		throw new AssertionError("env");
	}

}
