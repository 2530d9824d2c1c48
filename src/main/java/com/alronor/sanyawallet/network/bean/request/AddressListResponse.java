/*
 * Carries a list of mailing addresses, each with an id, token, recipient name, phone, area and
 * detail, on top of the datatype and op strings inherited from BaseResponse.
 */
package com.alronor.sanyawallet.network.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * Because the superclass is Serializable too, datatype and op are written out along with the list
 * when the object is serialized.
 */
public class AddressListResponse extends BaseResponse implements Serializable {

    /**
     * Null until setData runs; the setter keeps the caller's list itself, so later edits to that
     * list show up here.
     */
    private List<Address> data;

    public List<Address> getData() {
        return data;
    }

    public void setData(List<Address> data) {
        this.data = data;
    }

    /**
     * Must stay Serializable: Java serialization of the outer object walks into each list element
     * and throws NotSerializableException if an element cannot be serialized.
     */
    public static class Address implements Serializable {

        private int id;
        private String token;
        private String mailingAddress;
        private String mailingPhone;
        private String mailingName;
        private String mailingArea;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getMailingAddress() {
            return mailingAddress;
        }

        public void setMailingAddress(String mailingAddress) {
            this.mailingAddress = mailingAddress;
        }

        public String getMailingPhone() {
            return mailingPhone;
        }

        public void setMailingPhone(String mailingPhone) {
            this.mailingPhone = mailingPhone;
        }

        public String getMailingName() {
            return mailingName;
        }

        public void setMailingName(String mailingName) {
            this.mailingName = mailingName;
        }

        public String getMailingArea() {
            return mailingArea;
        }

        public void setMailingArea(String mailingArea) {
            this.mailingArea = mailingArea;
        }
    }
}
