package com.alronor.sanyawallet.network.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * Ride sign-in of the logged-in wallet user (passengerLogin): the phone gets the call-car token.
 */
public class CallCarInfoRequest extends BaseResponse implements Serializable {
    private List<CallCarInfoItem> data;

    public List<CallCarInfoItem> getData() {
        return data;
    }

    public void setData(List<CallCarInfoItem> data) {
        this.data = data;
    }

    public static class CallCarInfoItem implements Serializable {
        private String phone;
        private String token;
        private String city;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

    }
}
