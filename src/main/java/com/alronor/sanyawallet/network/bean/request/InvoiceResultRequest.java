package com.alronor.sanyawallet.network.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * Issuing result of one invoice (getInvoiceResultById).
 */
public class InvoiceResultRequest extends BaseResponse implements Serializable {
    private List<InvoiceResultParam> data;

    public List<InvoiceResultParam> getData() {
        return data;
    }

    public void setData(List<InvoiceResultParam> data) {
        this.data = data;
    }

    public static class InvoiceResultParam implements Serializable {
        private String token;
        private String id;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    }
}
