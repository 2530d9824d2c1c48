package com.alronor.sanyawallet.network.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * Query keyed by token only: saved addresses, invoice titles, mailing addresses, order lists.
 */
public class AddressQueryRequest extends BaseResponse implements Serializable {
    private List<AddressQueryParam> data;

    public List<AddressQueryParam> getData() {
        return data;
    }

    public void setData(List<AddressQueryParam> data) {
        this.data = data;
    }

    public static class AddressQueryParam implements Serializable {
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

    }
}
