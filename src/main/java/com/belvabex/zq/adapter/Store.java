package com.belvabex.zq.adapter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

/**
 * Host payment channel "trade.precreate"; startPay returns "success" or an error text.
 */
public interface Store {
    String startPay(Context context, JSONObject request);
}
