package com.alronor.sanyawallet.mpweex;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.util.WxPayHelper;
import com.belvabex.zq.adapter.WxPayAdapter;

import io.swagger.client.model.WxpayModel;

/**
 * Pay channel "wx.appPreOrder": hands the order to WeChat; its answer comes to WXPayEntryActivity.
 */
public class MpWxPay implements WxPayAdapter {
    @Override
    public String startPay(Context context, JSONObject request) {
        boolean sent = new WxPayHelper().payWithWeixin(context, request.toJavaObject(WxpayModel.class));
        return sent ? "success" : context.getString(R.string.pay_wx_no_support);
    }
}
