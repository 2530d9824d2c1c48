/*
 * Base for request bodies: each instance copies the current access token from AppSettings when
 * constructed.
 */
package com.alronor.sanyawallet.ui.parking.model.request;

import com.alronor.sanyawallet.ui.parking.util.AppSettings;

import java.io.Serializable;

/**
 * 所有Request 都应继承此Requst
 */
public class BaseRequest implements Serializable{

    private String AccessToken ;

    public BaseRequest() {
        // Read once here, so a later token change in AppSettings needs another setAccessToken
        // call.
        setAccessToken(AppSettings.getAccessToken());
    }

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String AccessToken) {
        this.AccessToken = AccessToken;
    }
}
