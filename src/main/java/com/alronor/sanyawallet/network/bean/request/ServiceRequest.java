package com.alronor.sanyawallet.network.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * One invoice title by id (getInvoiceTitleById).
 */
public class ServiceRequest extends BaseResponse implements Serializable {
    private List<ServiceRequestData> data;

    public List<ServiceRequestData> getData() {
        return data;
    }

    public void setData(List<ServiceRequestData> data) {
        this.data = data;
    }

    public static class ServiceRequestData implements Serializable {
        private String token;
        private String id;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    }
}
