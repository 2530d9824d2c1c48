package com.alronor.sanyawallet.network.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * Deletes invoice titles (deleteInvoiceTitle); ids comma separated.
 */
public class CancelOrderRequest extends BaseResponse implements Serializable {
    private List<InvoiceTitleRequestItem> data;

    public List<InvoiceTitleRequestItem> getData() {
        return data;
    }

    public void setData(List<InvoiceTitleRequestItem> data) {
        this.data = data;
    }

    public static class InvoiceTitleRequestItem implements Serializable {
        private String token;
        private String ids;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getIds() {
            return ids;
        }

        public void setIds(String ids) {
            this.ids = ids;
        }

    }
}
