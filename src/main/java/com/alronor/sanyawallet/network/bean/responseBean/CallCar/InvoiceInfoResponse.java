package com.alronor.sanyawallet.network.bean.responseBean.CallCar;

import java.io.Serializable;
import java.util.List;

/**
 * One invoice application (getInvoiceInfoById).
 */
public class InvoiceInfoResponse extends CommonResponse implements Serializable {
    private List<InvoiceInfoData> data;

    public List<InvoiceInfoData> getData() {
        return data;
    }

    public void setData(List<InvoiceInfoData> data) {
        this.data = data;
    }

    public static class InvoiceInfoData implements Serializable {
        private int id;
        private int invoicetype;
        private int invoicestatus;
        private String type;
        private String name;
        private String tax;
        private String phonenumber;
        private String email;
        private String amount;
        private String content;
        private String createtime;
        private List<String> orderlist;
        private String mailingName;
        private String mailingPhone;
        private String mailingAddress;
        private String trackingNo;
        private String logisticsCompany;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getInvoicetype() {
            return invoicetype;
        }

        public void setInvoicetype(int invoicetype) {
            this.invoicetype = invoicetype;
        }

        public int getInvoicestatus() {
            return invoicestatus;
        }

        public void setInvoicestatus(int invoicestatus) {
            this.invoicestatus = invoicestatus;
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

        public String getTax() {
            return tax;
        }

        public void setTax(String tax) {
            this.tax = tax;
        }

        public String getPhonenumber() {
            return phonenumber;
        }

        public void setPhonenumber(String phonenumber) {
            this.phonenumber = phonenumber;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public List<String> getOrderlist() {
            return orderlist;
        }

        public void setOrderlist(List<String> orderlist) {
            this.orderlist = orderlist;
        }

        public String getMailingName() {
            return mailingName;
        }

        public void setMailingName(String mailingName) {
            this.mailingName = mailingName;
        }

        public String getMailingPhone() {
            return mailingPhone;
        }

        public void setMailingPhone(String mailingPhone) {
            this.mailingPhone = mailingPhone;
        }

        public String getMailingAddress() {
            return mailingAddress;
        }

        public void setMailingAddress(String mailingAddress) {
            this.mailingAddress = mailingAddress;
        }

        public String getTrackingNo() {
            return trackingNo;
        }

        public void setTrackingNo(String trackingNo) {
            this.trackingNo = trackingNo;
        }

        public String getLogisticsCompany() {
            return logisticsCompany;
        }

        public void setLogisticsCompany(String logisticsCompany) {
            this.logisticsCompany = logisticsCompany;
        }

    }
}
