/*
 * A checked exception that carries a YiCryptoErrorCode, whose message becomes the exception
 * message.
 */
package net.galdaza.yicrypto;

public class YiCryptoException extends Exception{
	YiCryptoErrorCode errorCode;
	
	public YiCryptoException(YiCryptoErrorCode errorCode) {
		super(errorCode.getMessage());
		this.errorCode = errorCode;
	}
	
	public YiCryptoErrorCode getErrorCode() {
		return errorCode;
	}
	
	/**
	 * Reports both the numeric code and the message of the error code.
	 */
	public String toString() {
		return "net.galdaza.yicrypto.YiCryptoException: {code: " + errorCode.getCode() + ", message: " + errorCode.getMessage() + "}";
	}
}
