// Stand-in for the WeChat SDK's factory: hands out a WeChat pay stand-in that always answers unpaid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    /**
     * Test-only switch. While false (always, in the app and every start command) a PayReq is
     * answered as cancelled (errCode -2, unpaid). Only code among the tests may set it to true,
     * to have a PayReq answered as paid (errCode 0).
     */
    public static volatile boolean answerPaidForTests = false;

    private WXAPIFactory() {
    }

    /** Keeps the context as given: callers create the API in field initialisers, before attach. */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXApiStandIn(context);
    }
}
