package com.alronor.sanyawallet.ui.parking.model.response;

import java.io.Serializable;

/**
 * Reply to the parking backend's login: the access token that later requests carry.
 */
public class LoginResponse extends BaseResponse {

    private LoginData Data;

    public LoginData getData() {
        return Data;
    }

    public static class LoginData implements Serializable {
        private String AccessToken;

        public String getAccessToken() {
            return AccessToken;
        }
    }
}
