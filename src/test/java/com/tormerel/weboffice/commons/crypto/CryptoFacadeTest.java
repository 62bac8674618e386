/*
 * Tests the shared CryptoFacade for round trips in every environment, with AES by default and with
 * TDES when named. It also covers the fallback of default decryption to TDES with a warning, and
 * the INVALID_INPUT fault code for bad input. Ciphertext is taken from getString() and fed back to
 * decrypt, so each round trip depends on encryption succeeding first.
 */
package com.tormerel.weboffice.commons.crypto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class CryptoFacadeTest {

	private static final CryptoFacade FACADE = CryptoFacade.INSTANCE;

	private static final ApplicationEnvironmentType ENV = ApplicationEnvironmentType.WEBOFFICE_USER;


	@Test
	void roundTripsWithAesByDefaultAndWithTdesInEveryEnvironment() {
		for (final ApplicationEnvironmentType env : ApplicationEnvironmentType.values()) {
			// The sample text has non-ASCII characters, so the round trip covers more than plain
			// ASCII.
			final CryptoResult aes = FACADE.decrypt(FACADE.encrypt("Grüße", env).getString(), env);
			assertEquals("Grüße", aes.getString());
			assertEquals(CryptoAlgorithmType.AES, aes.getUsedAlgorithm());
			assertFalse(aes.containsWarning());

			final CryptoResult tdes = FACADE.decrypt(FACADE.encrypt("Grüße", env, CryptoAlgorithmType.TDES).getString(), env, CryptoAlgorithmType.TDES);
			assertEquals("Grüße", tdes.getString());
			assertEquals(CryptoAlgorithmType.TDES, tdes.getUsedAlgorithm());
		}
	}


	@Test
	void aesDecryptFallsBackToTdesWithWarning() {
		// Text encrypted explicitly with TDES is decrypted by the call without an algorithm, which
		// is expected to succeed through TDES and report a warning.
		final String legacy = FACADE.encrypt("hello", ENV, CryptoAlgorithmType.TDES).getString();
		final CryptoResult result = FACADE.decrypt(legacy, ENV);
		assertEquals("hello", result.getString());
		assertEquals(CryptoAlgorithmType.TDES, result.getUsedAlgorithm());
		assertTrue(result.containsWarning());
	}


	@Test
	void refusesBlankTextMissingAlgorithmAndMissingEnvironment() {
		assertInvalidInput(() -> FACADE.encrypt(" ", ENV));
		assertInvalidInput(() -> FACADE.encrypt("text", ENV, null));
		assertInvalidInput(() -> FACADE.encrypt("text", null));
		assertInvalidInput(() -> FACADE.decrypt(null, ENV));
		// The text here is well-formed Base64, so these calls must fail because the algorithm or
		// environment is null, not because of the text.
		assertInvalidInput(() -> FACADE.decrypt("dGV4dA==", ENV, null));
		assertInvalidInput(() -> FACADE.decrypt("dGV4dA==", null));
	}


	@Test
	void refusesDecryptOfTextThatIsNotBase64() {
		final CryptoFailedException e = assertInvalidInput(() -> FACADE.decrypt("not base64!", ENV));
		assertEquals("FAILED :: Base64 encoded String expected.", e.getMessage());
	}


	/**
	 * Checks that the call throws CryptoFailedException with code INVALID_INPUT, and returns the
	 * exception so the caller can also check its message.
	 */
	private static CryptoFailedException assertInvalidInput(Executable call) {
		final CryptoFailedException e = assertThrows(CryptoFailedException.class, call);
		assertEquals(CryptoFaultCode.INVALID_INPUT, e.getCode());
		return e;
	}

}
