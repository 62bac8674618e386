package com.tormerel.weboffice.commons.crypto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class CryptoFacadeTest {

	private static final CryptoFacade FACADE = CryptoFacade.INSTANCE;

	private static final ApplicationEnvironmentType ENV = ApplicationEnvironmentType.WEBOFFICE_USER;


	@Test
	void refusesBlankTextMissingAlgorithmAndMissingEnvironment() {
		assertInvalidInput(() -> FACADE.encrypt(" ", ENV));
		assertInvalidInput(() -> FACADE.encrypt("text", ENV, null));
		assertInvalidInput(() -> FACADE.encrypt("text", null));
		assertInvalidInput(() -> FACADE.decrypt(null, ENV));
		assertInvalidInput(() -> FACADE.decrypt("dGV4dA==", ENV, null));
		assertInvalidInput(() -> FACADE.decrypt("dGV4dA==", null));
	}


	private static CryptoFailedException assertInvalidInput(Executable call) {
		final CryptoFailedException e = assertThrows(CryptoFailedException.class, call);
		assertEquals(CryptoFaultCode.INVALID_INPUT, e.getCode());
		return e;
	}

}
