// Stand-in for the WeChat SDK's API on a device without WeChat: a payment comes back cancelled (unpaid).
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * A PayReq comes back the way WeChat answers: the app's {@code <package>.wxapi.WXPayEntryActivity}
 * is started and its handleIntent call hands a PayResp to onResp, cancelled (errCode -2) unless a
 * test set WXAPIFactory.answerPaidForTests. Other requests are not sent.
 */
class WXApiStandIn implements IWXAPI {
    static final int ERR_OK = 0;
    static final int ERR_USER_CANCEL = -2;

    private static final String EXTRA_TYPE = "wx_stand_in.type";
    private static final String EXTRA_ERR_CODE = "wx_stand_in.err_code";
    private static final String EXTRA_ERR_STR = "wx_stand_in.err_str";
    private static final String EXTRA_TRANSACTION = "wx_stand_in.transaction";
    private static final String EXTRA_EXT_DATA = "wx_stand_in.ext_data";

    private final Context context;

    WXApiStandIn(Context context) {
        this.context = context;
    }

    /** False: without WeChat there is nothing to register the app with. */
    @Override
    public boolean registerApp(String appId) {
        return false;
    }

    /** 0: WeChat is not installed, so no API level is supported. */
    @Override
    public int getWXAppSupportAPI() {
        return 0;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (!(req instanceof PayReq)) {
            return false;
        }
        PayReq pay = (PayReq) req;
        boolean paid = WXAPIFactory.answerPaidForTests;
        String pkg = context.getPackageName();
        Intent intent = new Intent().setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity");
        intent.putExtra(EXTRA_TYPE, pay.getType());
        intent.putExtra(EXTRA_ERR_CODE, paid ? ERR_OK : ERR_USER_CANCEL);
        intent.putExtra(EXTRA_ERR_STR, paid ? null : "cancelled");
        intent.putExtra(EXTRA_TRANSACTION, pay.transaction);
        intent.putExtra(EXTRA_EXT_DATA, pay.extData);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null || intent.getIntExtra(EXTRA_TYPE, 0) != PayReq.TYPE) {
            return false;
        }
        PayResp resp = new PayResp();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, ERR_USER_CANCEL);
        resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
        resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        resp.extData = intent.getStringExtra(EXTRA_EXT_DATA);
        handler.onResp(resp);
        return true;
    }
}
