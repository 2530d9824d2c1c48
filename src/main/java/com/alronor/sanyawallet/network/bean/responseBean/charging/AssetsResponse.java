package com.alronor.sanyawallet.network.bean.responseBean.charging;

import java.io.Serializable;

/** A charging order made for payment: its id, and what the chosen channel needs to pay it. */
public class AssetsResponse implements Serializable {
    private String pid;
    /** Alipay's order string. */
    private String orderinfo;
    private WxPayData wx_data;

    public String getPid() { return pid; }
    public String getOrderinfo() { return orderinfo; }
    public WxPayData getWx_data() { return wx_data; }

    /** The WeChat pay request's fields. */
    public static class WxPayData implements Serializable {
        private String appid;
        private String mch_id;
        private String prepay_id;
        private String noncestr;
        private long timestamp;
        private String sign;

        public String getAppid() { return appid; }
        public String getMch_id() { return mch_id; }
        public String getPrepay_id() { return prepay_id; }
        public String getNoncestr() { return noncestr; }
        public long getTimestamp() { return timestamp; }
        public String getSign() { return sign; }
    }
}
