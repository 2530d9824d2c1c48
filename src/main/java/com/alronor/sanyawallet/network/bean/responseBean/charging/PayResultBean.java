package com.alronor.sanyawallet.network.bean.responseBean.charging;

/** A WeChat pay result for the charging and parking screens ("0" paid, "-1" not). */
public class PayResultBean extends BaseResponseBean {
    private String result;

    public String getResult() { return result; }
    public void setResult(String result) { this.result = result; }
}
