package com.belvabex.zq.adapter;

import android.app.Activity;

/**
 * Host check whether the app user is signed in; mini programs that need a login are refused
 * otherwise.
 */
public interface LoginAdapter {
    boolean isLoggedIn(Activity activity);
}
