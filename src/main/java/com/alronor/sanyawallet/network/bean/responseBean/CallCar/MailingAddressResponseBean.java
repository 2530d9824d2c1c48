/*
 * Holds a response whose data is a list of MailingAddress entries; each entry keeps
 * mailingAddress, mailingName, mailingPhone and mailingArea strings plus an int id, all set and
 * read directly with no validation.
 */
package com.alronor.sanyawallet.network.bean.responseBean.CallCar;

import java.io.Serializable;
import java.util.List;

public class MailingAddressResponseBean extends CommonResponse implements Serializable {


    public static class MailingAddress implements Serializable{

        private String mailingAddress;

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

        /**
         * Declared below the accessors that use them; declaration order within the class does not
         * change behaviour.
         */
        private String mailingName;
        private String mailingPhone;
        /**
         * A primitive int, so an entry whose id was never set reads as 0 and cannot be told apart
         * from one whose id really is 0.
         */
        private int id;
        private String mailingArea;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMailingArea() {
            return mailingArea;
        }

        public void setMailingArea(String mailingArea) {
            this.mailingArea = mailingArea;
        }
    }

    private List<MailingAddress> data;

    public List<MailingAddress> getData() {
        return data;
    }

    public void setData(List<MailingAddress> data) {
        this.data = data;
    }
}
