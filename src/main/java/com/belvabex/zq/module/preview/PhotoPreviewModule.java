/*
 * Opens a full-screen photo viewer for a list of image URLs passed from Weex script. show reads
 * "urls" and "startIndex" from the params, builds the viewer's intent, merges the instance's
 * navigation config into it, adds the instance id and two colours, and starts the activity from
 * the instance's context.
 */
package com.belvabex.zq.module.preview;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belvabex.zq.ui.WXPhotoPreviewActivity;
import com.belvabex.mpk.loader.NavigationHelper;

import org.apache.weex.bridge.JSCallback;
import org.apache.weex.annotation.JSMethod;
import org.apache.weex.common.WXModule;

public class PhotoPreviewModule extends WXModule {
    private static final String URLS_KEY = "urls";
    private static final String START_INDEX_KEY = "startIndex";

    private JSCallback mCallback = null;

    @JSMethod
    public void show(JSONObject params, JSCallback callback) {
        mCallback = callback;
        // A missing startIndex reads as 0, so the viewer opens on the first image.
        int startIndex = params.getIntValue(START_INDEX_KEY);
        JSONArray jsonArray = params.getJSONArray(URLS_KEY);
        int len = jsonArray.size();
        String[] _urls = new String[len];
        for (int i=0;i<len; i++){
            // Each element is cast to String, so a non-string entry throws ClassCastException.
            _urls[i] =  (String)jsonArray.get(i);
        }
        // The instance context is cast to Activity, so show only works when the Weex page is
        // hosted directly by an Activity.
        Intent intent = WXPhotoPreviewActivity.createIntent(
                (Activity) mWXSDKInstance.getContext(),
                _urls,
                startIndex
        );
        JSONObject query = new JSONObject();
        // An empty query object is passed, so only the instance's config is merged into the
        // intent.
        NavigationHelper.mergeParams(intent, mWXSDKInstance.getMpConfig(), query);


        intent.putExtra("wxInstanceId", mWXSDKInstance.getInstanceId());
        // Without explicit colours the viewer gets an opaque black background and opaque white
        // tint.
        intent.putExtra("backgroundColor", NavigationHelper.getColorOrDefault(params, "backgroundColor", "#FF000000"));
        intent.putExtra("tintColor", NavigationHelper.getColorOrDefault(params, "tintColor", "#FFFFFFFF"));

        mWXSDKInstance.getContext().startActivity(intent);
    }

}
