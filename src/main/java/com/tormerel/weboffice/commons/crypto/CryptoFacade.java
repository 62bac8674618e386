/*
 * Encrypts and decrypts strings for callers. Encryption turns text into UTF-8 bytes, passes them
 * through AesCipher or TdesCipher keyed by environment, and returns Base64; decryption reverses
 * these steps. Both directions check their inputs first and report problems as
 * CryptoFailedException with INVALID_INPUT. AES is the default, and a failed AES decryption falls
 * back to TDES, which the returned CryptoResult records in its algorithm and warning.
 */
package com.tormerel.weboffice.commons.crypto;

import jakarta.xml.bind.DatatypeConverter;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public enum CryptoFacade {

	INSTANCE;

	public final CryptoResult encrypt(String input, ApplicationEnvironmentType env) {
		return encrypt(input, CryptoAlgorithmType.AES, env);
	}


	/**
	 * Differs from the private method only in parameter order; the overloads resolve by argument
	 * types.
	 */
	public final CryptoResult encrypt(String input, ApplicationEnvironmentType env, CryptoAlgorithmType algorithm) {
		return encrypt(input, algorithm, env);
	}


	public final CryptoResult decrypt(String input, ApplicationEnvironmentType env) {
		return decrypt(input, CryptoAlgorithmType.AES, env);
	}


	public final CryptoResult decrypt(String input, ApplicationEnvironmentType env, CryptoAlgorithmType algorithm) {
		return decrypt(input, algorithm, env);
	}


	/**
	 * Example: "hello" is 5 UTF-8 bytes, AES pads them to 16, and Base64 of 16 bytes is 24
	 * characters.
	 */
	private static CryptoResult encrypt(String input, CryptoAlgorithmType algorithm, ApplicationEnvironmentType env) {
		if (input == null || input.trim().isEmpty()) {
			throw new CryptoFailedException(CryptoFaultCode.INVALID_INPUT, "input is blank");
		}

		if (algorithm == null) {
			throw new CryptoFailedException(CryptoFaultCode.INVALID_INPUT, "algorithm");
		}

		if (env == null) {
			throw new CryptoFailedException(CryptoFaultCode.INVALID_INPUT, "application environment");
		}

		try {
			final byte[] inputBytes = input.getBytes("UTF-8");
			byte[] encoded;

			switch (algorithm) {
				case TDES:
					encoded = TdesCipher.INSTANCE.encrypt(inputBytes, env);
					break;

				case AES:
					encoded = AesCipher.INSTANCE.encrypt(inputBytes, env);
					break;

				default:
					throw new AssertionError("algorithm");
			}

			final String result = DatatypeConverter.printBase64Binary(encoded);
			return new CryptoResult(algorithm, env, result);
		} catch (UnsupportedEncodingException e) {
			throw new CryptoFailedException(CryptoFaultCode.GENERIC_ERROR, "Error while encoding input", e);
		}
	}


	private static CryptoResult decrypt(String input, CryptoAlgorithmType algorithm, ApplicationEnvironmentType env) {
		if (input == null || input.trim().isEmpty()) {
			throw new CryptoFailedException(CryptoFaultCode.INVALID_INPUT, "input is blank");
		}

		if (algorithm == null) {
			throw new CryptoFailedException(CryptoFaultCode.INVALID_INPUT, "algorithm");
		}

		if (env == null) {
			throw new CryptoFailedException(CryptoFaultCode.INVALID_INPUT, "application environment");
		}

		// The check runs on the trimmed text, so surrounding whitespace passes validation.
		if (!validateBase64EncodedString(input.trim())) {
			throw new CryptoFailedException(CryptoFaultCode.INVALID_INPUT, "Base64 encoded String expected.");
		}

		try {
			final byte[] inputBytes = DatatypeConverter.parseBase64Binary(input);
			byte[] decoded = null;
			CryptoAlgorithmType usedAlgorithm = algorithm;
			String warning = null;

			switch (usedAlgorithm) {
				case TDES:
					decoded = TdesCipher.INSTANCE.decrypt(inputBytes, env);
					break;

				case AES:
					// Example: a 24-byte TDES ciphertext is not a multiple of AES's 16-byte block,
					// so AES throws and the catch decrypts it with TDES. If TDES also fails, its
					// exception propagates uncaught.
					try {
						decoded = AesCipher.INSTANCE.decrypt(inputBytes, env);
					} catch (CryptoFailedException e) {
						// AES failed: retry with TDES and report this as a warning
						decoded = TdesCipher.INSTANCE.decrypt(inputBytes, env);
						usedAlgorithm = CryptoAlgorithmType.TDES;
						warning = "FAILED :: AES decryption :: TDES algorithm was used as fallback for: " + input + ": " + e;
					}
					break;

				default:
					throw new AssertionError("algorithm");
			}

			// Reads the bytes as UTF-8, matching the conversion in encrypt.
			final String result = new String(decoded, "UTF-8");
			final CryptoResult retVal = new CryptoResult(usedAlgorithm, env, result);
			retVal.setWarning(warning);
			return retVal;
		} catch (UnsupportedEncodingException e) {
			throw new CryptoFailedException(CryptoFaultCode.GENERIC_ERROR, "Error while encoding result", e);
		}
	}


	private static boolean validateBase64EncodedString(String input) {
		// Requires whole groups of four characters, with at most one final padded group: "QUJD"
		// and "QUI=" pass, "QUJ" fails. The ^ and $ anchors make find() cover the whole string.
		final String base64Pattern = "^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{2}==|[A-Za-z0-9+/]{3}=)?$";
		final Pattern pattern = Pattern.compile(base64Pattern);
		final Matcher matcher = pattern.matcher(input);
		return matcher.find();
	}

}
