package com.alronor.sanyawallet.network.bean.responseBean.CallCar;

import java.io.Serializable;
import java.util.List;

/**
 * Invoice title list (getInvoiceTitleList).
 */
public class InvoiceTitleResponse2 extends CommonResponse implements Serializable {
    private List<InvoiceTitle> data;

    public List<InvoiceTitle> getData() {
        return data;
    }

    public void setData(List<InvoiceTitle> data) {
        this.data = data;
    }

    public static class InvoiceTitle implements Serializable {
        private int id;
        private String type;
        private String name;
        private int isdefault;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIsdefault() {
            return isdefault;
        }

        public void setIsdefault(int isdefault) {
            this.isdefault = isdefault;
        }

    }
}
