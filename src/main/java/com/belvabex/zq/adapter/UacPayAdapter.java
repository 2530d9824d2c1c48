package com.belvabex.zq.adapter;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;

/**
 * Host payment channel "uac.appOrder" (secure-element pay); startPay returns "success" or an
 * error text.
 */
public interface UacPayAdapter {
    String startPay(Context context, JSONObject request, String seTypeId);

    /** Asks which secure element the device offers; the answer goes to callback. */
    void requestSeType(Context context, UacCallback callback);

    interface UacCallback {
        void onUacResult(String resultCode, String seTypeId, int seStatus, Bundle extra);
    }
}
