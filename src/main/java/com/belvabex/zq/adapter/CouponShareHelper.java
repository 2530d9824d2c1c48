package com.belvabex.zq.adapter;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONObject;

/**
 * Host share channel (WeChat): app registration and link sharing.
 */
public interface CouponShareHelper {
    /** Registers the WeChat app id and secret with the share SDK. */
    void registerWxApp(String appKey, String appSecret);

    /** Sets the WeChat app id and secret used by the next shares. */
    void initWx(String appKey, String appSecret);

    /** Shares a link; type 0 is a chat, 1 the moments timeline. */
    void share(Context context, String url, String title, String desc, Bitmap thumb, int type, ShareCallback callback);

    interface ShareCallback {
        void onShareSuccess(JSONObject result);

        void onShareFailure(JSONObject result);
    }
}
