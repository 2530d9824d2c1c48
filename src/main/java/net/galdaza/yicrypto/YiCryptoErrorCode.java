package net.galdaza.yicrypto;

/**
 * The library's error codes. A native call reports one as its int result or as the first byte of
 * its byte-array result (0 = ok).
 */
public enum YiCryptoErrorCode {
    ERR_ALGORITHM_INIT_FAILED(1, "algorithm init failed"),
    ERR_ALGORITHM_NOT_INIT(2, "algorithm not initialized"),
    ERR_CRYPT_FAILED(3, "crypt failed"),
    ERR_ILLEGAL_INPUT(4, "illegal input"),
    ERR_ILLEGAL_KEY(5, "illegal key"),
    ERR_ILLEGAL_IV(6, "illegal iv"),
    ERR_ILLEGAL_PADDING(7, "illegal padding"),
    ERR_ILLEGAL_PARAMS(8, "illegal params"),
    ERR_NO_SUCH_ALGORITHM(9, "no such algorithm"),
    ERR_VERIFY_FAILED(10, "verify failed"),
    ERR_ILLEGAL_ALGORITHM(11, "illegal algorithm"),
    ERR_DES_DIVERSIFY_FAILED(12, "des diversify failed");

    private final int code;
    private final String message;

    YiCryptoErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** The error of a native code; a code this table does not know reads as ERR_CRYPT_FAILED. */
    public static YiCryptoErrorCode valuesOf(int code) {
        for (YiCryptoErrorCode e : values()) {
            if (e.code == code) {
                return e;
            }
        }
        return ERR_CRYPT_FAILED;
    }
}
