package com.alronor.sanyawallet;

import android.app.Application;
import android.content.Context;

import com.alronor.sanyawallet.model.MyObjectBox;
import com.alronor.sanyawallet.mpweex.MpAlipay;
import com.alronor.sanyawallet.mpweex.MpImageLoader;
import com.alronor.sanyawallet.mpweex.MpLocationService;
import com.alronor.sanyawallet.mpweex.MpLoginAdapter;
import com.alronor.sanyawallet.mpweex.MpShareHelper;
import com.alronor.sanyawallet.mpweex.MpUnionPay;
import com.alronor.sanyawallet.mpweex.MpWxPay;
import com.alronor.sanyawallet.util.WhiteBoxCrypto;
import com.alronor.txmcore.TXMCore;
import com.belvabex.mpweex.MpWeexManager;

import io.objectbox.BoxStore;

import org.apache.weex.WXSDKManager;

/**
 * The Application class that the manifest names. It runs the start-up that no screen runs: the
 * object box store, the native core, the white-box keys and the mini-program runtime.
 */
public class App extends Application {

    private static App instance;

    private BoxStore boxStore;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        boxStore = MyObjectBox.builder().androidContext(this).build();
        // The native core and the white-box keys may refuse (no licence): the app still starts.
        try {
            TXMCore.initCore(getAssets(), this, false);
        } catch (Throwable e) {
            android.util.Log.w("App", "native core not started", e);
        }
        WhiteBoxCrypto.getInstance().init(this);
        // The mini programs' host adapters; the engine config has no slot for the login check.
        MpWeexManager.getInstance().initialize(this, new org.apache.weex.InitConfig.Builder().setLocationService(new MpLocationService())
                .setCouponShareHelper(new MpShareHelper()).setImgAdapter(new MpImageLoader()).setWxPayAdapter(new MpWxPay()).setStore(new MpAlipay()).setUacPayAdapter(new MpUnionPay()).build(), false);
        WXSDKManager.getInstance().setLoginAdapter(new MpLoginAdapter());
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getInstance() {
        return instance;
    }

    /** The object box store. */
    public static BoxStore getBoxStore() {
        return instance.boxStore;
    }
}
