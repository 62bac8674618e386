/*
 * Checks the forName lookups of both enums. Names match in any letter case, an unknown name gives
 * null, and a blank or empty name throws NullPointerException instead of returning null.
 */
package com.tormerel.weboffice.commons.crypto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class TypeLookupTest {

	@Test
	void forNameFindsAnyCaseAnswersNullForUnknownAndThrowsForBlank() {
		assertEquals(ApplicationEnvironmentType.WEBOFFICE_UMDB, ApplicationEnvironmentType.forName("WebOffice_UMDB"));
		// An unmatched name gives null rather than an exception, so callers must check the result
		// before using it.
		assertNull(ApplicationEnvironmentType.forName("weboffice_guest"));
		assertThrows(NullPointerException.class, () -> ApplicationEnvironmentType.forName(" "));

		assertEquals(CryptoAlgorithmType.TDES, CryptoAlgorithmType.forName("TDes"));
		assertNull(CryptoAlgorithmType.forName("rsa"));
		assertThrows(NullPointerException.class, () -> CryptoAlgorithmType.forName(""));
	}

}
