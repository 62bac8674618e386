/*
 * Encrypts and decrypts raw bytes with AES in CBC mode, choosing the key by application
 * environment. Keys for all environments are built once, while the single constant is constructed,
 * by hashing AesKeyMaterial seeds with SHA-1. Each call then creates its own Cipher, sharing only
 * the key map and the IV.
 */
package com.tormerel.weboffice.commons.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

enum AesCipher {

	INSTANCE;

	/**
	 * This runs during constant construction, before the static iv below is assigned, so
	 * createKeys must not read iv.
	 */
	private final Map<ApplicationEnvironmentType, Key> keys = createKeys();

	/**
	 * These 16 bytes are one AES block, reused for every call in both directions, so decryption
	 * recovers only data encrypted with these same bytes.
	 */
	private static byte[] iv = new byte[] { -110, 25, -77, 100, -21, 2, 114, 12, -6, -71, 109, -120, 61, -5, 121, 42 };


	public final byte[] encrypt(byte[] input, ApplicationEnvironmentType env) {
		try {
			// ISO10126 padding rounds output up to the next 16-byte block: 5 input bytes give 16,
			// and 16 give 32. The padding bytes are random, and the last byte holds the pad
			// length.
			final Cipher cipher = Cipher.getInstance("AES/CBC/ISO10126Padding");
			cipher.init(Cipher.ENCRYPT_MODE, this.keys.get(env), new IvParameterSpec(iv));
			return cipher.doFinal(input);
		} catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
			throw new CryptoFailedException(CryptoFaultCode.GENERIC_ERROR, "Error while encrypting", e);
		}
	}


	public final byte[] decrypt(byte[] input, ApplicationEnvironmentType env) {
		try {
			final Cipher cipher = Cipher.getInstance("AES/CBC/ISO10126Padding");
			cipher.init(Cipher.DECRYPT_MODE, this.keys.get(env), new IvParameterSpec(iv));
			// Input whose length is not a multiple of 16, or whose pad-length byte is out of
			// range, ends in a CryptoFailedException, which CryptoFacade catches to try TDES
			// instead.
			return cipher.doFinal(input);
		} catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
			throw new CryptoFailedException(CryptoFaultCode.GENERIC_ERROR, "Error while decrypting", e);
		}
	}


	/**
	 * A failure here escapes the constant's construction, so the first use of AesCipher fails with
	 * ExceptionInInitializerError rather than a CryptoFailedException.
	 */
	private static Map<ApplicationEnvironmentType, Key> createKeys() {
		try {
			final Map<ApplicationEnvironmentType, Key> retVal = new EnumMap<ApplicationEnvironmentType, Key>(ApplicationEnvironmentType.class);
			for (final ApplicationEnvironmentType env : ApplicationEnvironmentType.values()) {
				final byte[] seed = AesKeyMaterial.forEnvironment(env).getSeed();
				final MessageDigest sha = MessageDigest.getInstance("SHA-1");
				// the AES key is the first 16 bytes of the SHA-1 digest of the seed
				final byte[] keyBytes = Arrays.copyOf(sha.digest(seed), 16);
				final Key key = new SecretKeySpec(keyBytes, "AES");
				retVal.put(env, key);
			}
			return retVal;
		} catch (NoSuchAlgorithmException e) {
			throw new CryptoFailedException(CryptoFaultCode.GENERIC_ERROR, "Error while creating AES K", e);
		}
	}

}
