package com.alronor.sanyawallet.network.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * Saves an invoice title (setInvoiceTitle); id 0 adds one.
 */
public class OrderPayRequest extends BaseResponse implements Serializable {
    private List<OrderPayItem> data;

    public List<OrderPayItem> getData() {
        return data;
    }

    public void setData(List<OrderPayItem> data) {
        this.data = data;
    }

    public static class OrderPayItem implements Serializable {
        private String token;
        private int id;
        private String type;
        private String name;
        private String phonenumber;
        private int isdefault;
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

        public int getIsdefault() {
            return isdefault;
        }

        public void setIsdefault(int isdefault) {
            this.isdefault = isdefault;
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
