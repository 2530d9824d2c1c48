// Stand-in for the AMap search SDK's checked error with its result code.
package com.amap.api.services.core;

import com.amap.stub.StubServer;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = StubServer.CODE_SUCCESS;
    /** The search server could not be reached or did not answer in time. */
    public static final int CODE_AMAP_CLIENT_NETWORK_EXCEPTION = StubServer.CODE_NETWORK;
    /** The search server's answer could not be read. */
    public static final int CODE_AMAP_CLIENT_ERROR_PROTOCOL = StubServer.CODE_PROTOCOL;
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = StubServer.CODE_INVALID_PARAMETER;

    private final int errorCode;

    public AMapException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
