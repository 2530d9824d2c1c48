// Stand-in for the Weex SDK's error code table (only the codes in use).
package org.apache.weex.common;

public enum WXErrorCode {
    WX_ERR_JSBUNDLE_DOWNLOAD("-1002", "|JSBundle download error|"),
    WX_DEGRAD_ERR_NETWORK_CHECK_CONTENT_LENGTH_FAILED("-1006", "|network check content-length failed|");

    private final String errorCode;
    private final String errorMsg;

    WXErrorCode(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
