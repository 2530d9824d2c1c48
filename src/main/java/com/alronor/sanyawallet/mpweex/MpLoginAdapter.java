package com.alronor.sanyawallet.mpweex;

import android.app.Activity;

import com.alronor.sanyawallet.UserSession;
import com.belvabex.zq.adapter.LoginAdapter;

/**
 * Tells the mini programs whether the app's user is signed in.
 */
public class MpLoginAdapter implements LoginAdapter {
    @Override
    public boolean isLoggedIn(Activity activity) {
        return UserSession.getInstance().isLoggedIn();
    }
}
