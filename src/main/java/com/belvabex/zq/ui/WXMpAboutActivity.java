/*
 * Weex host screen that slides in from the right and out to the right on every start and finish.
 * When a load succeeds with a JSON object, it passes the "address", "cryptokey" and "hash" keys
 * through copyStringParam with the result and launchParams, refreshes the title, and gives the
 * view launchParams instead of the raw result. Any other outcome is passed to the view unchanged.
 */
package com.belvabex.zq.ui;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.belvabex.mpweex.R;

import java.util.Map;

public class WXMpAboutActivity extends WXAbstractActivity {

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.mpweex_slide_right_in, R.anim.mpweex_slide_left_out);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.mpweex_slide_right_in, R.anim.mpweex_slide_left_out);
    }

    @Override
    protected void handleResult(boolean isSuccess, int opCode, Object result, Map<String, String> ext) {
        // Without a view there is nobody to notify, so the result is dropped.
        if (weexView == null) {
            return;
        }
        if (isSuccess && result instanceof JSONObject) {
            JSONObject resultData = (JSONObject) result;
            copyStringParam(resultData, launchParams, "address");
            copyStringParam(resultData, launchParams, "cryptokey");
            copyStringParam(resultData, launchParams, "hash");
            updateTitle();
            // The view receives launchParams, now holding the copied keys, in place of the JSON
            // result.
            weexView.onDataLoaded(isSuccess, opCode, launchParams, ext);
        } else {
            weexView.onDataLoaded(isSuccess, opCode, result, ext);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.mpweex_slide_left_in, R.anim.mpweex_slide_right_out);
    }

    @Override
    protected View createBodyView() {
        return null;
    }
}
