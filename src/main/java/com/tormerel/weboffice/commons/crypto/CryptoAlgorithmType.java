/*
 * Names the two cipher choices, TDES and AES, that CryptoFacade dispatches on.
 */
package com.tormerel.weboffice.commons.crypto;

public enum CryptoAlgorithmType {

	TDES("tdes"), AES("aes");

	private final String name;


	private CryptoAlgorithmType(String name) {
		this.name = name;
	}


	public final String getName() {
		return this.name;
	}


	/**
	 * "aes" and "AES" both match. Blank input throws NullPointerException, while an unknown name
	 * returns null rather than throwing.
	 */
	public static CryptoAlgorithmType forName(String name) {
		if (name == null || name.trim().isEmpty()) {
			throw new NullPointerException("name");
		}

		for (CryptoAlgorithmType algorithm : values()) {
			if (algorithm.name.equalsIgnoreCase(name)) {
				return algorithm;
			}
		}

		return null;
	}

}
