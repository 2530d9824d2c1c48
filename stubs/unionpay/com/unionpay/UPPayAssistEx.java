// Stand-in for the UnionPay payment control: no control and no secure element here, so nothing is paid.
package com.unionpay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UPPayAssistEx {
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    /** Answers, on the main thread, that the device offers no secure-element pay. */
    public static int getSEPayInfo(Context context, final UPQuerySEPayInfoCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(null, null, "01", "no secure element pay on this device");
            }
        });
        return PLUGIN_VALID;
    }

    /** The payment control is not installed, so no payment starts. */
    public static int startSEPay(Context context, String spId, String sysProvider, String orderInfo, String mode, String seType) {
        return PLUGIN_NOT_FOUND;
    }
}
