// Stand-in for the XG push SDK's manager: registration is local; messages come from XGPushStandIn.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class XGPushManager {
    private XGPushManager() {
    }

    /** Marks this device as registered and reports its token to the callback on the main thread. */
    public static void registerPush(Context context, final XGIOperateCallback callback) {
        final String token = XGPushConfig.getToken(context);
        XGPushConfig.prefs(context).edit().putBoolean(XGPushConfig.KEY_REGISTERED, true).apply();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(token, 0);
                }
            });
        }
    }

    /** After this no message reaches the app until it registers again. */
    public static void unregisterPush(Context context) {
        XGPushConfig.prefs(context).edit().putBoolean(XGPushConfig.KEY_REGISTERED, false).apply();
    }

    /** The click that opened the activity; the stand-in shows no notifications, so there is none. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }

    static boolean isRegistered(Context context) {
        return XGPushConfig.prefs(context).getBoolean(XGPushConfig.KEY_REGISTERED, false);
    }
}
