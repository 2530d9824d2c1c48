package com.alronor.sanyawallet.network.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * Car types offered in a city.
 */
public class CarTypeRequest extends BaseResponse implements Serializable {
    private List<CarTypeItem> data;

    public List<CarTypeItem> getData() {
        return data;
    }

    public void setData(List<CarTypeItem> data) {
        this.data = data;
    }

    public static class CarTypeItem implements Serializable {
        private String token;
        private String city;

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
