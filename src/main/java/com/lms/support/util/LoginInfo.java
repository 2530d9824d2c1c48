package com.lms.support.util;

import android.content.Context;

/**
 * The installed app as the user sees it.
 */
public class LoginInfo {

    private final Context context;

    private LoginInfo(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static LoginInfo of(Context context) {
        return new LoginInfo(context);
    }

    /** The app's name from its manifest label. */
    public String getDisplayName() {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
