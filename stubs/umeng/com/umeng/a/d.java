// Stand-in for Umeng analytics under its shrunk name d (= MobclickAgent), as the app's callers use it.
package com.umeng.a;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class d {
    private d() {
    }

    /** onEvent. */
    public static void c(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /** onProfileSignIn. */
    public static void c(String userId) {
        MobclickAgent.onProfileSignIn(userId);
    }
}
