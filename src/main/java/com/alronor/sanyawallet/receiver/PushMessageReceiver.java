package com.alronor.sanyawallet.receiver;

import android.content.Context;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushTextMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands each push text message to the screens: BaseActivity subscribes to XGPushTextMessage.
 */
public class PushMessageReceiver extends XGPushBaseReceiver {

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        EventBus.getDefault().post(message);
    }
}
