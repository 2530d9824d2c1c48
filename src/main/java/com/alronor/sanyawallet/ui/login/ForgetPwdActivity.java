/*
 * Drives the forgot-password screen, or the change-password screen when started with extra "type"
 * equal to 2; only the title differs between them. The user enters a phone number, an SMS code and
 * a new password. Tapping the code button checks the phone, starts a 90-second countdown and
 * requests an SMS on a background task. Handler messages tick that countdown once a second. Submit
 * validates the input, then sends a reset request with the password MD5-hashed. On success it
 * clears the session and stored user and opens MainActivity. The countdown survives pauses: it is
 * saved with a timestamp through EventDispatcher and reduced by the elapsed seconds on resume.
 */
package com.alronor.sanyawallet.ui.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.core.EventDispatcher;
import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.util.PhoneUtils;
import com.lms.support.util.StringUtils;
import com.lms.support.widget.YiEditText;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.tencent.android.tpush.XGPushManager;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.storage.UserManager;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.main.MainActivity;
import com.alronor.sanyawallet.util.Md5Util;

import io.swagger.client.ApiException;
import io.swagger.client.api.SmsApi;
import io.swagger.client.api.UserApi2;
import io.swagger.client.model.CommonModel;

/***
 * 忘记密码页面
 */
public class ForgetPwdActivity extends BaseActivity implements EventDispatcher.StateHolder {

    /**
     * Value of the "type" intent extra that switches the title to change-password; any other
     * value, or no extra at all, gives the forget-password title.
     */
    public static final int CHANGE_PWD_TYPE = 2;

    @BindView(R.id.phoneExt)
    YiEditText phoneExt;

    @BindView(R.id.verificationExt)
    EditText verificationExt;

    @BindView(R.id.passwordExt)
    YiEditText passwordExt;

    @BindView(R.id.verificationClickTxt)
    TextView verificationClickTxt;

    /**
     * The what code of the message that ticks the countdown; handleMessage ignores every other
     * code.
     */
    private final int TIMER_MSG = 1;

    /**
     * Seconds left before the code button is re-enabled, with 0 meaning idle; set to 90 on
     * request, decremented per tick, then saved and restored across pauses.
     */
    int countdown = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getLeftButton().setText(R.string.icon_zuojiantou);
        // The -1 default never equals CHANGE_PWD_TYPE, so a missing extra falls through to the
        // forget-password title.
        if(getIntent().hasExtra("type") && getIntent().getIntExtra("type",-1) == CHANGE_PWD_TYPE){
            getTitleText().setText(R.string.change_password);
        }else {
            getTitleText().setText(R.string.forget_pwd);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Each tick either restores the button at zero or decrements and schedules the next tick
        // in 1000 ms. Starting from 90, the first tick shows 89, and the tick after the value
        // reaches 0 re-enables the button and stops the chain because nothing is rescheduled.
        if(msg.what == TIMER_MSG){
            if(countdown  == 0){
                verificationClickTxt.setBackgroundResource(R.drawable.shape_bg_verification);
                verificationClickTxt.setText(getString(R.string.get_verification_code));
                verificationClickTxt.setClickable(true);
            }else{
                countdown --;
                verificationClickTxt.setBackgroundResource(R.drawable.shape_bg_verification_select);
                verificationClickTxt.setText(countdown+getString(R.string.second));
                getHandler().sendEmptyMessageDelayed(TIMER_MSG,1000);
            }
        }
    }

    /**
     * One handler serves both buttons and branches on the clicked view's id.
     */
    @OnClick({R.id.submitBtn,R.id.verificationClickTxt})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.submitBtn) {
            final String phone = phoneExt.getText().toString();
            final String password = passwordExt.getText().toString();
            final String code = verificationExt.getText().toString();

            // Checks run in a fixed order: empty phone, phone format, empty code, empty password,
            // then length. The first failure shows a toast and returns before any network call.
            if (StringUtils.isEmpty(phone)) {
                ToastUtil.show(ForgetPwdActivity.this, R.string.please_input_phone);
                return;
            }

            if (!PhoneUtils.isPhoneNumber(phone)) {
                ToastUtil.show(ForgetPwdActivity.this, R.string.loginname_error);
                return;
            }

            if (StringUtils.isEmpty(code)) {
                ToastUtil.show(ForgetPwdActivity.this, R.string.register_code_no_empty);
                return;
            }

            if (StringUtils.isEmpty(password)) {
                ToastUtil.show(ForgetPwdActivity.this, R.string.register_pwd_no_empty);
                return;
            }

            // Accepts lengths 6 through 20 inclusive: 5 and 21 are rejected, 6 and 20 pass.
            if (password.length() < 6 || password.length() > 20) {
                ToastUtil.show(ForgetPwdActivity.this, R.string.register_pwd_not_six_and_twenty);
                return;
            }

            // Every path through onResult dismisses this dialog, whether the result is a success,
            // an error code or an exception.
            LoadingDialog.show(this);
            getTaskExecutor().execute(
                    new TaskRequest(new TaskCallable() {
                        @Override
                        public <T> T doInBackground() {
                            UserApi2 userApi =
                                    new UserApi2();
                            try {
                                // An ApiException is returned as the result instead of being
                                // thrown, so onResult tells failure apart by its type.
                                return (T) userApi.resetPassword(phone,Integer.valueOf(code),Md5Util.hash(password));
                            } catch (ApiException e) {
                                e.printStackTrace();
                                return (T) e;
                            }
                        }

                        @Override
                        public <T> void onResult(T result) {
                            LoadingDialog.dismiss(ForgetPwdActivity.this);
                            // Code 0 is success; any other code, or an exception result, is turned
                            // into a message by ResponseCodes.responseCode.
                            if(result instanceof CommonModel){
                                CommonModel model = (CommonModel) result;
                                if(model.getCode()== 0){
                                    ToastUtil.show(ForgetPwdActivity.this, R.string.edit_success);
                                    // On success the push registration, the session singleton and
                                    // the stored user are cleared, and the cleared session is
                                    // persisted before MainActivity opens; this activity is not
                                    // finished here.
                                    XGPushManager.unregisterPush(ForgetPwdActivity.this);
                                    UserSession session = UserSession.getInstance();
                                    session.clear();
                                    new UserManager().clearUser();
                                    EventDispatcher.save(ForgetPwdActivity.this, session);
                                    startActivity(new Intent(ForgetPwdActivity.this, MainActivity.class));
                                    new UserManager().clearUser();
                                }else {
                                    ToastUtil.show(ForgetPwdActivity.this,ResponseCodes
                                            .responseCode(model.getCode()));
                                }
                            }else {
                                ToastUtil.show(ForgetPwdActivity.this,ResponseCodes
                                        .responseCode(result));
                            }
                        }
                    })
            );
        }else if(id == R.id.verificationClickTxt){
            // Runs the same two phone checks as submit before a code may be requested.
            final String phone = phoneExt.getText().toString();
            if (StringUtils.isEmpty(phone)) {
                ToastUtil.show(ForgetPwdActivity.this, R.string.please_input_phone);
                return;
            }

            if (!PhoneUtils.isPhoneNumber(phone)) {
                ToastUtil.show(ForgetPwdActivity.this, R.string.loginname_error);
                return;
            }

            // Disables the button and starts ticking before the request goes out, so a second tap
            // cannot fire during the request; sendEmptyMessage delivers the first tick without
            // delay.
            countdown = 90;
            verificationClickTxt.setClickable(false);
            getHandler().sendEmptyMessage(TIMER_MSG);

            getTaskExecutor().execute(
                    new TaskRequest(new TaskCallable() {
                        @Override
                        public <T> T doInBackground() {
                            SmsApi api = new SmsApi();
                            try {
                                return (T) api.sendMsg(phone, 2,"");
                            } catch (ApiException e) {
                                e.printStackTrace();
                                return (T) e;
                            }
                        }

                        @Override
                        public <T> void onResult(T result) {
                            if (result instanceof CommonModel) {
                                CommonModel model = (CommonModel) result;
                                ToastUtil.show(ForgetPwdActivity.this,"发送验证码成功！");
                            } else if (result instanceof ApiException) {
                                ApiException ex = (ApiException) result;
                                countdown = 0;
                                verificationClickTxt.setClickable(true);
                                ToastUtil.show(ForgetPwdActivity.this, ex.getMessage());
                            }
                        }
                    })
            );
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops ticking and saves the countdown; onResume restores it and restarts the ticks.
        getHandler().removeMessages(TIMER_MSG);
        EventDispatcher.save(this,this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventDispatcher.restore(this,this);
        // Runs after restore so the first tick sees the adjusted countdown; when idle, it only
        // redraws the enabled button.
        getHandler().sendEmptyMessage(TIMER_MSG);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        EventDispatcher.save(this,this);
    }

    @Override
    public void saveState(SharedPreferences.Editor editor) {
        // Saves wall-clock time alongside the seconds so that restoreState can deduct the time
        // spent away.
        editor.putInt("last_timer",countdown);
        editor.putLong("last_timer_time",System.currentTimeMillis());
    }

    @Override
    public void restoreState(SharedPreferences sp) {

        countdown = sp.getInt("last_timer",0);
        // Defaulting to the current time means no saved value counts as zero elapsed. For example,
        // 60 seconds saved and a resume 25.4 s later gives 60 − 25 = 35, because of integer
        // division; a resume 100 s later gives −40, which is clamped to 0.
        long lastTime = sp.getLong("last_timer_time",System.currentTimeMillis());

        // subtract the seconds that passed while the screen was away
        countdown -= (System.currentTimeMillis()-lastTime)/1000L;
        if(countdown < 0){
            countdown = 0;
        }
    }

    public void onTimerFinished() {

    }

    @Override
    public String getTimerKey() {
        return "forget_pwd_timer";
    }
}
