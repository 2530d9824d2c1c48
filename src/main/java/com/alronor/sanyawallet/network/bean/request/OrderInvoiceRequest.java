package com.alronor.sanyawallet.network.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * Trip list page (travelQuery).
 */
public class OrderInvoiceRequest extends BaseResponse implements Serializable {
    private List<TripQueryParams> data;

    public List<TripQueryParams> getData() {
        return data;
    }

    public void setData(List<TripQueryParams> data) {
        this.data = data;
    }

    public static class TripQueryParams implements Serializable {
        private String token;
        private int page;
        private int pageSize;
        private int userType;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

    }
}
