/*
 * Splash screen that prepares the session and the signing core, checks for a push-notification
 * launch, and asks for the storage permissions. Only after those permissions are granted does it
 * post a delayed message that opens either the guide or the main screen. loadData drives the whole
 * sequence. The Handler message, the PermissionHelper callback and onRequestPermissionsResult all
 * have to connect for navigation to happen. onDestroy cancels a pending navigation.
 */
package com.alronor.sanyawallet.ui.splash;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lms.support.permission.PermissionHelper;
import com.lms.support.core.EventDispatcher;
import com.tencent.android.tpush.XGPushManager;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.common.GlobalConfig;
import com.alronor.sanyawallet.ui.main.MainActivity;
import com.alronor.sanyawallet.util.StringUtils;
import com.alronor.txmcore.TXMCore;

import leo.work.support.Base.Activity.BaseActivity;

public class SplashTestActivity extends BaseActivity {

    private static final int MSG_GO_MAIN = 1;

    @BindView(R.id.iv_Adv)
    ImageView iv_Adv;

    /**
     * Built on the main thread with no Looper argument, so messages run on that thread's looper;
     * only MSG_GO_MAIN triggers navigation and any other code is ignored.
     */
    private Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_GO_MAIN) {
                navigateToNext();
            }
        }
    };

    private PermissionHelper permissionHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void loadData() {
        // Any exception during session or TXMCore setup is caught here, so the push check and
        // permission request below still run.
        try {
            UserSession session = UserSession.getInstance();
            // A missing sign key means there is no usable login, so the session is marked logged
            // out and saved before its key and salt are read back.
            if (TextUtils.isEmpty(session.getSignKey())) {
                session.setLoggedIn(false);
                EventDispatcher.save(this, session);
            }
            String signKey = session.getSignKey();

            // Empty key or salt values are not passed to TXMCore.
            if (!StringUtils.isEqual(signKey, "")) {
                TXMCore.setSignKey(signKey);
            }
            String signSalt = session.getSignSalt();

            if (!StringUtils.isEqual(signSalt, "")) {
                TXMCore.setSignSalt(signSalt);
            }
        } catch (Exception e) {

        }

        // Started from a push notification
        Object clickedResult = XGPushManager.onActivityStarted(this);
        if (clickedResult != null) {
            // When the notification opened this activity as the task root, loadData stops here: no
            // permission request is made and no navigation is scheduled. Otherwise finish() only
            // marks the activity to close, so the steps below still execute.
            if (isTaskRoot()) {
                return;
            }
            finish();
        }

        GlobalConfig.screenDensity = getScreenDensity();

        permissionHelper = new PermissionHelper(this);
        permissionHelper.setCallback(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                // Navigation waits 1000 ms after the grant; onDestroy removes this message if the
                // activity is destroyed first.
                delayHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, 1000);
            }

            @Override
            public void onDenied() {
                finish();
            }
        });

        // 检查权限
        String[] p = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };

        // The outcome comes back through onRequestPermissionsResult, which has to forward to the
        // helper for onGranted or onDenied to fire.
        permissionHelper.requestPermissions(p);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The same splash drawable serves as the error image, so the view shows it even if loading
        // fails.
        Glide.with(context).load(Integer.valueOf(R.mipmap.splash)).error(R.mipmap.splash).into(iv_Adv);
    }

    /**
     * A first launch goes to GuideActivity and clears the flag so that later launches go to
     * MainActivity; finish() keeps the splash screen off the back stack.
     */
    private void navigateToNext() {
        Intent intent;
        UserSession session = UserSession.getInstance();
        if (session.isFirstLaunch()) {
            intent = new Intent(context, GuideActivity.class);
            session.setFirstLaunch(false);
        } else {
            intent = new Intent(context, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }

    private float getScreenDensity() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.density;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        delayHandler.removeMessages(MSG_GO_MAIN);
    }

}
