/*
 * Common response shape holding a return code and a message, with success() as the check on that
 * code.
 */
package com.alronor.sanyawallet.ui.parking.model.response;

import java.io.Serializable;

public class BaseResponse implements Serializable {

    /**
     * 返回码，0 表示成功
     */
    private int RetCode;

    /**
     * 返回的错误信息字符串，或正常信息
     */
    private String Message;

    public int getRetCode() {
        return RetCode;
    }

    public void setRetCode(int retCode) {
        RetCode = retCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    /**
     * An instance whose RetCode was never set holds the int default 0, so success() returns true
     * for it.
     */
    public boolean success() {
        return RetCode == 0;
    }
}
