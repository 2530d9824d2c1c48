// Stand-in for the XG push server: delivers a text message to this app the way the real service would.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;

/**
 * Not part of the real SDK. A start command or a test calls deliverTextMessage to push a message;
 * the app's XGPushBaseReceiver subclass gets it in onTextMessage.
 */
public class XGPushStandIn {
    private XGPushStandIn() {
    }

    /** Returns false, delivering nothing, while the device is not registered for push. */
    public static boolean deliverTextMessage(Context context, String title, String content, String customContent) {
        if (!XGPushManager.isRegistered(context)) {
            return false;
        }
        Intent intent = new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_TITLE, title)
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, content)
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, customContent);
        context.sendBroadcast(intent);
        return true;
    }
}
