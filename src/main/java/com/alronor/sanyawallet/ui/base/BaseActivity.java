/*
 * Base for the app's activities. It locks the screen to portrait, builds the title bar through
 * ActionBarHelper, and forwards create, resume, pause and destroy to an optional presenter. It
 * also listens on the default EventBus for three kinds of push events, all of which pass their
 * custom JSON content to handlePushMessage, which acts only while the activity is in the
 * foreground. A touch-down outside the focused EditText hides the soft keyboard, and the touch is
 * then dispatched normally.
 */
package com.alronor.sanyawallet.ui.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lms.support.log.AppLogger;
import com.lms.support.ui.YiBaseActivity;
import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.alronor.sanyawallet.storage.MallPrefs;
import com.alronor.sanyawallet.ui.toolbar.ActionBarHelper;
import com.alronor.sanyawallet.ui.dialog.NofityPayDialog;
import com.alronor.sanyawallet.ui.parking.presenter.PresenterLifecycle;
import com.alronor.sanyawallet.ui.trading.PaySuccessActivity;
import com.alronor.sanyawallet.util.IconFontLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * P is the presenter type; subclasses assign presenter themselves, and it must be set before
 * super.onCreate for its onCreate callback to fire.
 */
public abstract class BaseActivity<P extends PresenterLifecycle> extends YiBaseActivity implements ActionBarHelper.ActionBarViews{

    private ActionBarHelper titleBarHelper;

    /**
     * True between onResume and onPause; it gates handlePushMessage so only the foreground
     * activity reacts, although every live instance stays registered with EventBus until
     * onDestroy.
     */
    protected boolean resumed = false;
    protected  P presenter;

    public String deviceId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built before any title-bar getter is used; those getters dereference titleBarHelper and
        // would throw if called earlier.
        this.titleBarHelper = new ActionBarHelper(this, getSupportActionBar(), isLeftVisible(), isRightVisible());

        //竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        EventBus.getDefault().register(this);

        // When the left button is shown, both title buttons get the icon font and the left one
        // closes the activity.
        if (isLeftVisible()) {
            getLeftButton().setTypeface(IconFontLoader.loadIconFontFrom(this));
            getRightButton().setTypeface(IconFontLoader.loadIconFontFrom(this));

            getLeftButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        deviceId = MallPrefs.getUserId(this);

        // Only a presenter assigned before this super call gets onCreate; one set later misses it
        // but still receives the remaining callbacks.
        if(presenter != null){
            presenter.onCreate();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if(presenter != null){
            presenter.onResume();
        }
    }

    /**
     * Parses the payload and dispatches on its numeric type: 1 opens PaySuccessActivity carrying
     * the raw JSON, 2 shows a payment dialog built from outtradeno, money and tradedesc, and any
     * other type, including a missing one read as 0, does nothing.
     */
    public void handlePushMessage(String msgCustomContent)
    {
        // A paused or background activity drops the message; it is not queued.
        if(!resumed){
            return;
        }

        Intent intent = null;

        try {
            AppLogger.getInstance().debug("handleXingeMsg:" + msgCustomContent);
            JSONObject jsonObject = new JSONObject(msgCustomContent);
            int msgType = jsonObject.optInt("type", 0);
            switch (msgType){
                default:
                    break;

                case 1: //订单支付成功
                    intent = new Intent(this, PaySuccessActivity.class);
                    intent.putExtra("customContent", msgCustomContent);
                    break;

                case 2:
                    // 顶部推送
                    NofityPayDialog dialog = new NofityPayDialog();
                    // getString and getInt throw when a field is missing or not convertible; the
                    // catch below only logs it, so no dialog appears.
                    dialog.setInfo(jsonObject.getString("outtradeno"),
                            jsonObject.getInt("money"), jsonObject.getString("tradedesc"));
                    dialog.showDialog(this);
                    break;
            }

            if (null != intent) {
                startActivity(intent);
            }

        } catch (Exception e) {
            AppLogger.getInstance().error(e, "handleXingeMsg exception");
        }
    }

    /**
     * 接收到推送消息处理类
     */
    @Subscribe
    public void onMessageEvent(XGPushTextMessage event) {
        String msgCustomContent = event.getCustomContent();
        handlePushMessage(msgCustomContent);
    }

    /**
     * 接收到Notification(通知)消息处理类
     */
    @Subscribe
    public void onMessageEvent(XGPushClickedResult event) {
        AppLogger.getInstance().debug("onMessageEvent XGPushClickedResult");
        String msgCustomContent = event.getCustomContent();
        handlePushMessage(msgCustomContent);
    }

    /**
     * 通知消息处理类
     */
    @Subscribe
    public void onMessageEvent(XGNotifaction event) {
        String msgCustomContent = event.getCustomContent();

        handlePushMessage(msgCustomContent);
    }


    @Override
    protected void onDestroy() {
        // The presenter is notified and released before super.onDestroy, so anything running after
        // this sees a null presenter.
        if(presenter != null){
            presenter.onDestroy();
            presenter = null;
        }

        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        if(presenter != null){
            presenter.onPause();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, so a gesture hides the keyboard at most once; the event
        // always continues to normal dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // isTouchOutside returns false for a null or non-EditText focus, so v is non-null
            // whenever hideKeyboard is reached.
            if (isTouchOutside(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Compares the touch point with the view's rectangle from getLocationInWindow, with edges
     * exclusive. Example: an EditText at (20, 100) sized 200x50 spans x 20–220 and y 100–150, so a
     * touch at (100, 120) is inside (false) and one at (100, 200) is outside (true).
     */
    private boolean isTouchOutside(View view, MotionEvent event){
        if(view != null && view instanceof EditText){
            int boundaries[] = {0, 0};
            view.getLocationInWindow(boundaries);
            int left = boundaries[0], top = boundaries[1];
            int bottom = top + view.getHeight(), right = left + view.getWidth();
            if ( (event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && (event.getY() < bottom)) {
                // click inside the EditText
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void hideKeyboard(IBinder token){
        if(token != null){
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard unless it was forced open.
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }



    @Override
    public boolean isLeftVisible()
    {
        return true;
    }

    @Override
    public boolean isRightVisible()
    {
        return true;
    }

    /**
     * Each title-bar getter only logs a warning when the helper has no action bar, then still
     * delegates to the helper.
     */
    @Override
    public ImageButton getLeftImageButton() {
        if (null == titleBarHelper.getActionBar()) {
            AppLogger.getInstance().warn("please openCustomActionBar and set true");
        }
        return titleBarHelper.getLeftImageButton();
    }

    @Override
    public ImageButton getRightImageButton() {
        if (null == titleBarHelper.getActionBar()) {
            AppLogger.getInstance().warn("please openCustomActionBar and set true");
        }
        return titleBarHelper.getRightImageButton();
    }

    @Override
    public TextView getLeftButton() {
        if (null == titleBarHelper.getActionBar()) {
            AppLogger.getInstance().warn("please openCustomActionBar and set true");
        }
        return titleBarHelper.getLeftButton();
    }

    @Override
    public TextView getRightButton() {
        if (null == titleBarHelper.getActionBar()) {
            AppLogger.getInstance().warn("please openCustomActionBar and set true");
        }
        return titleBarHelper.getRightButton();
    }

    @Override
    public TextView getTitleText() {
        if (null == titleBarHelper.getActionBar()) {
            AppLogger.getInstance().warn("please openCustomActionBar and set true");
        }
        return titleBarHelper.getTitleText();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: at density 2.0, 48 dp gives
     * 96.5 → 96; at density 1.5, 15 dp gives 23.0 → 23.
     */
    public static int dipToPx(Context context, float dipValue)
    {//將dip或dp值轉換為px值，保證尺寸大小不變
        float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dipValue * scale + 0.5f);
    }
}
