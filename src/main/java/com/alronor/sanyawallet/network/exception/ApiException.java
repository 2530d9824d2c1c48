package com.alronor.sanyawallet.network.exception;

import java.io.IOException;

/**
 * A charging-server reply that is not a success: its status and info text, or a reply that could
 * not be read. Thrown from the response converter, so it reaches the observer's onError.
 */
public class ApiException extends IOException {
    private final int code;

    public ApiException(String message) {
        this(-1, message);
    }

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
