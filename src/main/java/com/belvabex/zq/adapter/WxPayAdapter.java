package com.belvabex.zq.adapter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

/**
 * Host payment channel "wx.appPreOrder"; startPay returns "success" or an error text.
 */
public interface WxPayAdapter {
    String startPay(Context context, JSONObject request);
}
