/*
 * Validates recipient numbers with WXCallModule's phone-number pattern and opens the messaging app
 * through an smsto intent that carries the text as sms_body. Checking stops at the first invalid
 * number. Failures and success are both reported through an optional callback map keyed by result.
 */
package com.belvabex.zq.module.communication;

import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import org.apache.weex.bridge.JSCallback;
import org.apache.weex.annotation.JSMethod;
import org.apache.weex.common.WXModule;

/**
 * 发送短信
 */
public class SmsModule extends WXModule {

    @JSMethod
    public void invoke(String[] to, String message, JSCallback callback) {
        if (to != null && to.length > 0) {
            for (String number : to) {
                if (!WXCallModule.isValidPhoneNumber(number)) {
                    if (callback != null) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("result", "error");
                        params.put("message", "illegal number");
                        callback.invoke(params);
                    }
                    return;
                }
            }
        } else {
            if (callback != null) {
                Map<String, Object> params = new HashMap<>();
                params.put("result", "error");
                params.put("message", "non-number");
                callback.invoke(params);
            }
            return;
        }
        String toNumber = "";
        for (int i = 0; i < to.length; i++) {
            // Numbers are joined with semicolons, e.g. [123, 456] gives smsto:123;456.
            toNumber += to[i] + (i == to.length - 1 ? "" : ";");
        }
        Uri uri = Uri.parse("smsto:" + toNumber);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        // A null message is sent as an empty body rather than left out.
        it.putExtra("sms_body", message == null ? "" : message);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ACTIVITY_NEW_TASK lets the intent start from the instance context even when that
        // context is not an Activity.
        mWXSDKInstance.getContext().startActivity(it);
        if (callback != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("result", "success");
            callback.invoke(params);
        }
    }
}
