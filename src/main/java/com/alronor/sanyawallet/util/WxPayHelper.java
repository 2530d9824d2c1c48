/*
 * Starts a WeChat app payment from a server-built WxpayModel. A WeChat API object is created and
 * registered with the model's app id. The API level WeChat reports is then checked. If it is high
 * enough, the model's fields are copied into a PayReq and sent, and the method returns sendReq's
 * result. Otherwise a dialog explains that pay is not supported and the method returns false.
 */
package com.alronor.sanyawallet.util;

import android.content.Context;

import com.lms.support.log.AppLogger;
import com.lms.support.widget.ChoiceDialog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.alronor.sanyawallet.R;

import io.swagger.client.model.WxpayModel;

public class WxPayHelper {
    /** Returns whether the pay request went to WeChat. */
    public boolean payWithWeixin(Context context, WxpayModel payModel) {

        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(payModel.getAppid());

        // The level reported by the installed WeChat is compared with a fixed minimum; anything
        // below it takes the unsupported branch.
        boolean isPaySupported = api.getWXAppSupportAPI() >= 0x22000001;

        AppLogger.getInstance().debug("isPaySupported:" + isPaySupported);


        if (isPaySupported) {

            // Every field, including sign, is copied unchanged from the server model, so no
            // signing happens on the device.
            PayReq request = new PayReq();
            request.appId = payModel.getAppid();
            request.partnerId = payModel.getPartnerid();
            request.prepayId = payModel.getPrepayid();
            request.nonceStr = payModel.getNoncestr();
            request.timeStamp = payModel.getTimestamp();
            request.packageValue = payModel.getPackage();
            request.sign = payModel.getSign();

            AppLogger.getInstance().debug("weixin pay1");
            boolean sent = api.sendReq(request);
            AppLogger.getInstance().debug("weixin pay2");
            return sent;

        } else {
                 ChoiceDialog.show(context, context.getString(R.string.pay_wx_no_support));
                 return false;
        }


    }
}
