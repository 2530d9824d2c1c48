package com.alronor.sanyawallet.network.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * One invoice by id (getInvoiceInfoById, deleteInvoice, sendInvoice).
 */
public class InvoiceInfoRequest extends BaseResponse implements Serializable {
    private List<InvoiceInfoParam> data;

    public List<InvoiceInfoParam> getData() {
        return data;
    }

    public void setData(List<InvoiceInfoParam> data) {
        this.data = data;
    }

    public static class InvoiceInfoParam implements Serializable {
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
