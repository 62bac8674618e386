package com.tormerel.weboffice.commons.crypto;

enum TdesKeyMaterial {

	EWA(ApplicationEnvironmentType.WEBOFFICE_ADMIN),

	EWU(ApplicationEnvironmentType.WEBOFFICE_USER),

	EWUDB(ApplicationEnvironmentType.WEBOFFICE_UMDB);

	private final ApplicationEnvironmentType env;
	private final byte[] seed = new byte[] {};


	private TdesKeyMaterial(ApplicationEnvironmentType env) {
		this.env = env;
	}


	final byte[] getSeed() {
		return this.seed.clone();
	}


	static TdesKeyMaterial forEnvironment(ApplicationEnvironmentType env) {
		if (env == null) {
			throw new NullPointerException("env");
		}

		for (TdesKeyMaterial item : values().clone()) {
			if (item.env == env) {
				return item;
			}
		}

		throw new AssertionError("env");
	}

}
