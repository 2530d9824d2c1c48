package com.alronor.sanyawallet.network.bean.responseBean.CallCar;

import java.io.Serializable;

/**
 * Reply of every call-car operation: code "0" is success, desc the message.
 */
public class CommonResponse implements Serializable {
    private String code;
    private String desc;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
