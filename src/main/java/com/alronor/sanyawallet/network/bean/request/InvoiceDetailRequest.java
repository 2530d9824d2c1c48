package com.alronor.sanyawallet.network.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * Orders inside one invoice, paged (getInvoiceInfoDetailByInvoiceId).
 */
public class InvoiceDetailRequest extends BaseResponse implements Serializable {
    private List<InvoiceDetailParam> data;

    public List<InvoiceDetailParam> getData() {
        return data;
    }

    public void setData(List<InvoiceDetailParam> data) {
        this.data = data;
    }

    public static class InvoiceDetailParam implements Serializable {
        private String token;
        private int invoiceid;
        private int page;
        private int pageSize;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getInvoiceid() {
            return invoiceid;
        }

        public void setInvoiceid(int invoiceid) {
            this.invoiceid = invoiceid;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

    }
}
