package com.alronor.sanyawallet.ui.parking.model.response;

import java.io.Serializable;

/**
 * Reply to a parking payment (month card, roadside prepay, arrears, lot order). ApplyMenth 1: the
 * app starts the channel's SDK with Result; 0: the server settled the payment (WebResponse set).
 */
public class PayResponse extends BaseResponse {

    private PayData Data;

    public PayData getData() {
        return Data;
    }

    public void setData(PayData data) {
        Data = data;
    }

    public static class PayData implements Serializable {
        private int ApplyMenth;
        private String WebResponse;
        private ResultInfo Result;

        public int getApplyMenth() {
            return ApplyMenth;
        }

        public void setApplyMenth(int applyMenth) {
            ApplyMenth = applyMenth;
        }

        public String getWebResponse() {
            return WebResponse;
        }

        public void setWebResponse(String webResponse) {
            WebResponse = webResponse;
        }

        public ResultInfo getResult() {
            return Result;
        }

        public void setResult(ResultInfo result) {
            Result = result;
        }

        /** The SDK order of the chosen channel: WeChat or Alipay. */
        public static class ResultInfo implements Serializable {
            private WeChatPayInfo WxResponse;
            private AliPayInfo AliResponse;

            public WeChatPayInfo getWxResponse() {
                return WxResponse;
            }

            public AliPayInfo getAliResponse() {
                return AliResponse;
            }

            public static class WeChatPayInfo implements Serializable {
                private String appid;
                private String partnerid;
                private String prepayid;
                private String noncestr;
                private String timestamp;
                private String sign;

                public String getAppid() {
                    return appid;
                }

                public String getPartnerid() {
                    return partnerid;
                }

                public String getPrepayid() {
                    return prepayid;
                }

                public String getNoncestr() {
                    return noncestr;
                }

                public String getTimestamp() {
                    return timestamp;
                }

                public String getSign() {
                    return sign;
                }
            }

            public static class AliPayInfo implements Serializable {
                private String content;

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
