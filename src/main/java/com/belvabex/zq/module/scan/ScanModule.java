/*
 * Starts a scanning activity for script code and returns its text result. scan stores the callback
 * and launches the scan activity with a localized title and a base64 flag. onActivityResult
 * answers that callback once with "success" plus data, or "cancel". If the module is destroyed
 * while a scan is pending, destroy answers "cancel" so the script is not left waiting.
 */
package com.belvabex.zq.module.scan;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.belvabex.mpweex.ResourceIds;
import com.belvabex.mpk.loader.NavigationHelper;
import com.belvabex.zq.ui.WXAbstractActivity;
import com.belvabex.zq.ui.WXScanActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.weex.bridge.JSCallback;
import org.apache.weex.annotation.JSMethod;
import org.apache.weex.WXSDKEngine;

public class ScanModule extends WXSDKEngine.DestroyableModule {

    private static final int REQUEST_SCAN = 1;
    private static final String SUCCESS = "success";
    private static final String CANCEL = "cancel";
    private static final String RESULT_KEY = "result";
    private static final String DATA_KEY = "data";

    /**
     * Only one scan can be pending. A new scan call replaces the stored callback.
     */
    private JSCallback callback = null;

    @JSMethod
    public void scan(JSONObject config, JSCallback callback) {
        this.callback = callback;
        Intent intent = new Intent(mWXSDKInstance.getContext(), WXScanActivity.class);
        JSONObject json = new JSONObject();
        json.put("title", mWXSDKInstance.getContext().getString(ResourceIds.StringRes.mpweex_scan));
        NavigationHelper.mergeParams(intent, mWXSDKInstance.getMpConfig(), json);
        // getBooleanValue yields false when "base64" is absent from the config.
        intent.putExtra("base64", config.getBooleanValue("base64"));
        ((WXAbstractActivity) mWXSDKInstance.getContext()).startActivityForResult(intent, REQUEST_SCAN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored and leave the callback pending.
        if (requestCode == REQUEST_SCAN) {
            Map<String, Object> result = new HashMap<>();
            if (resultCode == Activity.RESULT_OK) {
                result.put(RESULT_KEY, SUCCESS);
                // An OK result with no Intent still reports "success", just without a "data" key.
                if (data != null) {
                    result.put(DATA_KEY, data.getStringExtra("result"));
                }
            } else {
                result.put(RESULT_KEY, CANCEL);
            }
            if (callback != null) {
                callback.invoke(result);
                callback = null;
            }
        }
    }

    @Override
    public void destroy() {
        // Settles any scan still in flight before the module goes away.
        if (callback != null) {
            Map<String, Object> result = new HashMap<>();
            result.put(RESULT_KEY, CANCEL);
            callback.invoke(result);
            callback = null;
        }
    }

}
