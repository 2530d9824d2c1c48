package com.alronor.sanyawallet.network.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * Invoice application (setInvoiceInfo).
 */
public class InvoiceSubmitRequest extends BaseResponse implements Serializable {
    private List<InvoiceSubmitItem> data;

    public List<InvoiceSubmitItem> getData() {
        return data;
    }

    public void setData(List<InvoiceSubmitItem> data) {
        this.data = data;
    }

    public static class InvoiceSubmitItem implements Serializable {
        private String token;
        private int id;
        private String type;
        private String invoicetype;
        private String name;
        private String phonenumber;
        private String email;
        private String content;
        private String amount;
        private String createtime;
        private List<String> orderlist;
        private String mailingAddress;
        private String mailingName;
        private String mailingPhone;
        private double mailingFee;
        private String tax;
        private String companyaddress;
        private String telePhone;
        private String accountnumber;
        private String bank;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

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

        public String getInvoicetype() {
            return invoicetype;
        }

        public void setInvoicetype(String invoicetype) {
            this.invoicetype = invoicetype;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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

        public List<String> getOrderlist() {
            return orderlist;
        }

        public void setOrderlist(List<String> orderlist) {
            this.orderlist = orderlist;
        }

        public String getMailingAddress() {
            return mailingAddress;
        }

        public void setMailingAddress(String mailingAddress) {
            this.mailingAddress = mailingAddress;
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

        public double getMailingFee() {
            return mailingFee;
        }

        public void setMailingFee(double mailingFee) {
            this.mailingFee = mailingFee;
        }

        public String getTax() {
            return tax;
        }

        public void setTax(String tax) {
            this.tax = tax;
        }

        public String getCompanyaddress() {
            return companyaddress;
        }

        public void setCompanyaddress(String companyaddress) {
            this.companyaddress = companyaddress;
        }

        public String getTelePhone() {
            return telePhone;
        }

        public void setTelePhone(String telePhone) {
            this.telePhone = telePhone;
        }

        public String getAccountnumber() {
            return accountnumber;
        }

        public void setAccountnumber(String accountnumber) {
            this.accountnumber = accountnumber;
        }

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

    }
}
