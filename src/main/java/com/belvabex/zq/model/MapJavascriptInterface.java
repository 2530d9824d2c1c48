package com.belvabex.zq.model;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;

import org.apache.weex.utils.WXLogUtils;

/**
 * Bridge the map page calls (as "injectedObject.updatePosition(json)") whenever its position
 * changes; the parsed result reaches the listener on the main thread.
 */
public class MapJavascriptInterface {

    public interface OnUpdatePositionListener {
        void onUpdatePosition(PositionResult result);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnUpdatePositionListener listener;

    public void setOnUpdatePositionListener(OnUpdatePositionListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void updatePosition(String json) {
        final PositionResult result;
        try {
            result = JSON.parseObject(json, PositionResult.class);
        } catch (RuntimeException e) {
            WXLogUtils.e("mpweex", "bad position: " + e.getMessage());
            return;
        }
        if (result == null || result.getRegeocode() == null || result.getRegeocode().getPois() == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUpdatePosition(result);
                }
            }
        });
    }
}
