package com.alronor.sanyawallet.network;

import com.alronor.sanyawallet.App;
import com.lms.support.util.NetworkUtil;

/** Whether the device is online now, for code that holds no Context. */
public class NetworkStatusHolder {
    public static boolean isNetworkAvailable() {
        return NetworkUtil.isNetworkAvailable(App.getContext());
    }
}
