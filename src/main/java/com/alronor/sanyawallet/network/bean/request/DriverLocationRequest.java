package com.alronor.sanyawallet.network.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * Trips that can still be invoiced, in a date range (travelQueryForInvoice).
 */
public class DriverLocationRequest extends BaseResponse implements Serializable {
    private List<TravelQueryItem> data;

    public List<TravelQueryItem> getData() {
        return data;
    }

    public void setData(List<TravelQueryItem> data) {
        this.data = data;
    }

    public static class TravelQueryItem implements Serializable {
        private String token;
        private String startDate;
        private String endDate;
        private int page;
        private int pageSize;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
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

    }
}
