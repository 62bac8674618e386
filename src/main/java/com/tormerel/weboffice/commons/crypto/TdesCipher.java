/*
 * Encrypts and decrypts raw bytes with Triple DES (DESede) in CBC mode, keyed per application
 * environment. Keys come from TdesKeyMaterial seeds and are built once, while the single constant
 * is constructed. Each call builds its own Cipher from the shared key map and the fixed IV.
 * CryptoFacade uses this class for TDES requests and as the fallback when AES decryption fails.
 */
package com.tormerel.weboffice.commons.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.EnumMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

enum TdesCipher {

	INSTANCE;

	/**
	 * These 8 bytes are one DESede block. A static final array is not a compile-time constant, so
	 * it is assigned after INSTANCE is built, and createKeys must not use it.
	 */
	private static final byte[] iv = new byte[] { 21, -45, 103, 4, 91, 51, 66, 22 };

	private final Map<ApplicationEnvironmentType, Key> keys = createKeys();


	public final byte[] encrypt(byte[] input, ApplicationEnvironmentType env) {
		try {
			// Output is rounded up to the 8-byte block: 5 input bytes give 8, and 8 give 16.
			final Cipher cipher = Cipher.getInstance("DESede/CBC/ISO10126Padding");
			cipher.init(Cipher.ENCRYPT_MODE, this.keys.get(env), new IvParameterSpec(iv));
			return cipher.doFinal(input);
		} catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException exception) {
			throw new CryptoFailedException(CryptoFaultCode.GENERIC_ERROR, "Error while encrypting", exception);
		}
	}


	public final byte[] decrypt(byte[] input, ApplicationEnvironmentType env) {
		try {
			final Cipher cipher = Cipher.getInstance("DESede/CBC/ISO10126Padding");
			cipher.init(Cipher.DECRYPT_MODE, this.keys.get(env), new IvParameterSpec(iv));
			return cipher.doFinal(input);
		} catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException exception) {
			throw new CryptoFailedException(CryptoFaultCode.GENERIC_ERROR, "Error while decrypting", exception);
		}
	}


	private static Map<ApplicationEnvironmentType, Key> createKeys() {
		try {
			final Map<ApplicationEnvironmentType, Key> retVal = new EnumMap<ApplicationEnvironmentType, Key>(ApplicationEnvironmentType.class);
			for (final ApplicationEnvironmentType env : ApplicationEnvironmentType.values()) {
				final byte[] seed = TdesKeyMaterial.forEnvironment(env).getSeed();
				// DESedeKeySpec uses the first 24 bytes of the seed and throws InvalidKeyException
				// if it gets fewer.
				final DESedeKeySpec keySpec = new DESedeKeySpec(seed);
				retVal.put(env, SecretKeyFactory.getInstance("DESede").generateSecret(keySpec));
			}
			return retVal;
		} catch (NoSuchAlgorithmException | InvalidKeyException | InvalidKeySpecException exception) {
			// Thrown during constant construction, so callers see it as
			// ExceptionInInitializerError on first use.
			throw new CryptoFailedException(CryptoFaultCode.GENERIC_ERROR, "Error while creating K", exception);
		}
	}

}
