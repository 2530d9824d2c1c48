package com.alronor.sanyawallet.mpweex;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.belvabex.zq.adapter.UacPayAdapter;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

/**
 * Pay channel "uac.appOrder": UnionPay's secure-element pay (the phone maker's pay) through the
 * UnionPay payment control.
 */
public class MpUnionPay implements UacPayAdapter {
    @Override
    public String startPay(Context context, JSONObject request, String seTypeId) {
        int started = UPPayAssistEx.startSEPay(context, null, null, request.getString("tn"), "00", seTypeId);
        return started == UPPayAssistEx.PLUGIN_VALID ? "success" : "unionpay not installed";
    }

    @Override
    public void requestSeType(Context context, final UacCallback callback) {
        UPPayAssistEx.getSEPayInfo(context, new UPQuerySEPayInfoCallback() {
            @Override
            public void onResult(String seName, String seType, int cardNumbers, Bundle reserved) {
                callback.onUacResult("00", seType, cardNumbers, reserved);
            }

            @Override
            public void onError(String seName, String seType, String errorCode, String errorDesc) {
                callback.onUacResult(errorCode, seType, 0, null);
            }
        });
    }
}
