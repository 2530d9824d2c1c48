/*
 * Opens the host's address-selection page and hands the chosen address back to JS. pick stores the
 * callback in a field and launches the page, and onActivityResult later answers that stored
 * callback through MiniProgramModule.invokeCallback. Because each pick overwrites the field, only
 * the most recent pick's callback is ever answered.
 */
package com.belvabex.zq.module.address;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvabex.mpweex.MpWeexManager;
import com.belvabex.zq.module.mpweex.MiniProgramModule;

import org.apache.weex.bridge.JSCallback;
import org.apache.weex.annotation.JSMethod;
import org.apache.weex.WXSDKEngine;

/**
 * 选择地址
 */
public class AddressPickerModule extends WXSDKEngine.DestroyableModule {

    private JSCallback pendingCallback = null;

    @JSMethod
    public void pick(JSONObject params, JSCallback callback) {
        this.pendingCallback = callback;
        // Adds forSelector=true to the caller's own params object before it is passed on.
        params.put("forSelector", Boolean.TRUE);
        final Activity activity = (Activity) mWXSDKInstance.getContext();
        MpWeexManager.getInstance().openPageWithOptions(activity, MpWeexManager.MpPageType.PAGE_CHOOSEADDRESS, null, params, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with any other request code is ignored. Within this one, a non-OK result code,
        // a null intent or unparsable JSON all fall through to the 400 failed reply.
        if (requestCode == MpWeexManager.hostRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    String resultString = data.getStringExtra("result");
                    final JSONObject result = JSON.parseObject(resultString);
                    MiniProgramModule.invokeCallback(pendingCallback, true, 200, result, null);
                    return;
                } catch (Exception e) {
                    // Do nothing
                }
            }
            MiniProgramModule.invokeCallback(pendingCallback, false, 400, "failed", null);
        }
    }

    @Override
    public void destroy() {

    }

}
