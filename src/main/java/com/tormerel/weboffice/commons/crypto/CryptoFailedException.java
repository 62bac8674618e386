/*
 * Unchecked exception that carries a CryptoFaultCode and a message prefixed "FAILED :: ", thrown
 * by the cipher and facade code when a step fails.
 */
package com.tormerel.weboffice.commons.crypto;

public class CryptoFailedException extends RuntimeException {

	private static final long serialVersionUID = -9128567406745236005L;

	private final String message;
	private final CryptoFaultCode code;


	public CryptoFailedException(CryptoFaultCode code, String message) {
		this.message = (message == null || message.trim().isEmpty()) ? "" : "FAILED :: " + message;
		this.code = code;
	}


	public CryptoFailedException(CryptoFaultCode code, String message, Exception ex) {
		super(ex);
		// For example, "Error while decrypting" with a cause message "X" becomes "FAILED :: Error
		// while decrypting :: X". A blank message gives "" even when there is a cause.
		this.message = (message == null || message.trim().isEmpty()) ? "" : "FAILED :: " + message + (ex == null ? "" : " :: " + ex.getMessage());
		this.code = code;
	}


	@Override
	public String getMessage() {
		return this.message;
	}


	public CryptoFaultCode getCode() {
		return this.code;
	}


	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("code=" + this.code + "\n");
		sb.append("message=" + this.message);
		return sb.toString();
	}

}
