/*
 * Weex page activity that behaves differently when started as an index page through the
 * "isIndexPage" extra. An index page hides its back button, loads an activity coupon and, after a
 * successful load outside verify mode, reports usage and stores the returned "uniquesequence" as
 * the cache name for this mpid. Back on any other page, or in verify mode, re-renders the Weex
 * view. Entry and exit animations also depend on the index flag.
 */
package com.belvabex.zq.ui;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.belvabex.mpweex.MpWeexManager;
import com.belvabex.mpweex.R;
import com.belvabex.mpk.loader.ActivityStackManager;
import com.belvabex.mpk.loader.MpweexApi;

import java.util.Map;

public class WXPageActivity extends WXAbstractActivity {

    /**
     * Set from the "isIndexPage" intent extra in initExtras, false when absent.
     */
    private boolean indexPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(indexPage) {
            hideBackButton();
            loadActivityCoupon();
        }
        initShareCredentials();
    }

    @Override
    protected void handleBack() {
        // Only an index page outside verify mode uses the default back handling; in every other
        // case, in either mode, back re-runs checkSdkAndRender on the view.
        if (indexPage && !verifyMode) {
            super.handleBack();
        } else if (weexView != null) {
            if (verifyMode) {
                weexView.checkSdkAndRender();
            } else {
                weexView.checkSdkAndRender();
            }
        }
    }

    @Override
    protected void handleResult(boolean isSuccess, int opCode, Object result, Map<String, String> ext) {
        super.handleResult(isSuccess, opCode, result, ext);
        // Usage is reported only after a successful JSON load of an index page, outside verify
        // mode, for any mpid except the listed debug id, and only while the session is valid.
        if (indexPage && !verifyMode && isSuccess && result instanceof JSONObject
                && !"com.belvabex.zq.online.debug".equals(getMpid())
                && MpWeexManager.getInstance().hasValidSession()) {
            MpweexApi.getInstance().reportUsage(getMpid(), 1, null, new MpWeexManager.MpResultCallback() {
                @Override
                public void onResult(boolean isSuccess, int opCode, Object data, Map<String, String> ext) {
                    // The returned "uniquesequence" value becomes the cache name stored for this
                    // mpid; a failed or non-JSON reply stores nothing.
                    if (isSuccess && data instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) data;
                        String cacheName = jsonObject.getString("uniquesequence");
                        ActivityStackManager.putCacheName(getMpid(), cacheName);
                    }
                }
            });
        }
    }

    @Override
    protected void initExtras() {
        super.initExtras();
        indexPage = getIntent().getBooleanExtra("isIndexPage", false);
    }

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
    public void finish() {
        super.finish();
        // An index page closes with the scale and bottom animations; other pages slide back out to
        // the right.
        if (indexPage) {
            overridePendingTransition(R.anim.mpweex_scale_in, R.anim.mpweex_bottom_out);
        } else {
            overridePendingTransition(R.anim.mpweex_slide_left_in, R.anim.mpweex_slide_right_out);
        }
    }
}
