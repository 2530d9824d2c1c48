package com.alronor.sanyawallet.network.bean.responseBean.CallCar;

import java.io.Serializable;
import java.util.List;

/**
 * The user's invoice applications.
 */
public class InvoiceRecordResponse extends CommonResponse implements Serializable {
    private List<InvoiceRecord> data;

    public List<InvoiceRecord> getData() {
        return data;
    }

    public void setData(List<InvoiceRecord> data) {
        this.data = data;
    }

    public static class InvoiceRecord implements Serializable {
        private int id;
        private String amount;
        private String createtime;
        private String invoicetype;
        private int invoicestatus;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getInvoicetype() {
            return invoicetype;
        }

        public void setInvoicetype(String invoicetype) {
            this.invoicetype = invoicetype;
        }

        public int getInvoicestatus() {
            return invoicestatus;
        }

        public void setInvoicestatus(int invoicestatus) {
            this.invoicestatus = invoicestatus;
        }

    }
}
