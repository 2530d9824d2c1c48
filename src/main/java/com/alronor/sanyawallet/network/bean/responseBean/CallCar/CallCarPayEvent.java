package com.alronor.sanyawallet.network.bean.responseBean.CallCar;

/** A WeChat pay result for the call-car screens ("0" paid, "-1" not). */
public class CallCarPayEvent {
    private String result;

    public String getResult() { return result; }
    public void setResult(String result) { this.result = result; }
}
