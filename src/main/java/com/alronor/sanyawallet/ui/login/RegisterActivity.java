package com.alronor.sanyawallet.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.log.AppLogger;
import com.lms.support.core.EventDispatcher;
import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.util.PhoneUtils;
import com.lms.support.util.StringUtils;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.lms.support.widget.YiEditText;
import com.tencent.android.tpush.XGPushConfig;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.model.UserModel;
import com.alronor.sanyawallet.model.UserModel_;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.webview.CommonWebActivity;
import com.alronor.sanyawallet.util.AppNavigator;
import com.alronor.sanyawallet.util.ModelConverter;
import com.alronor.sanyawallet.util.Md5Util;
import com.alronor.sanyawallet.util.ObjectBoxHelper;
import com.alronor.sanyawallet.util.WhiteBoxCrypto;

import io.swagger.client.ApiException;
import io.swagger.client.api.SmsApi;
import io.swagger.client.api.UserApi2;
import io.swagger.client.model.CommonModel;
import io.swagger.client.model.LoginModel;
import leo.work.support.common.format.CommonUtil;

public class RegisterActivity extends BaseActivity implements EventDispatcher.StateHolder {
    @BindView(R.id.phoneExt)
    YiEditText phoneExt;
    @BindView(R.id.verificationExt)
    YiEditText verificationExt;
    @BindView(R.id.passwordExt)
    YiEditText passwordExt;
    @BindView(R.id.verificationClickTxt)
    TextView verificationClickTxt;
    @BindView(R.id.ck)
    CheckBox ck;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    private boolean agreed;
    private final int defaultState = 1;
    int countdownSeconds = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(R.string.register);
        setupPrivacyText();
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == defaultState) {
            if (countdownSeconds == 0) {
                verificationClickTxt.setBackgroundResource(R.drawable.shape_bg_verification);
                verificationClickTxt.setText(this.getString(R.string.get_verification_code));
                verificationClickTxt.setClickable(true);
            } else {
                --countdownSeconds;
                verificationClickTxt.setBackgroundResource(R.drawable.shape_bg_verification_select);
                verificationClickTxt.setText(countdownSeconds + getString(R.string.second));
                getUiHandler().sendEmptyMessageDelayed(defaultState, 1000);
            }
        }
    }

    public void onCountdownFinished() {
    }

    @Override
    public String getTimerKey() {
        return "register_timer";
    }

    private void setupPrivacyText() {
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());

        String text = "请您认真阅读《畅游通APP用户协议》和《畅游通APP隐私政策》";

        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#0085fe")), 6, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#0085fe")), 19, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent i = new Intent(RegisterActivity.this, CommonWebActivity.class);
                i.putExtra("type", CommonWebActivity.WebPageType.REGISTER_RULE);
                i.putExtra("IS_HTML_TITLE", "《畅游通用户协议》");
                startActivity(i);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 6, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent i = new Intent(RegisterActivity.this, CommonWebActivity.class);
                i.putExtra("type", CommonWebActivity.WebPageType.PRIVATE_CONTACT);
                i.putExtra("IS_HTML_TITLE", "《畅游通隐私政策》");
                startActivity(i);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 19, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrivacy.setText(ss);
    }

    @OnClick({R.id.submitBtn, R.id.verificationClickTxt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.verificationClickTxt:
                doSendMsg();
                break;
            case R.id.submitBtn:
                doRegister();
                break;
        }
    }

    private void doSendMsg() {
        final String phone = phoneExt.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.show(this, R.string.please_input_phone);
            return;
        } else if (!PhoneUtils.isPhoneNumber(phone)) {
            ToastUtil.show(this, R.string.loginname_error);
            return;
        }
        countdownSeconds = 90;
        verificationClickTxt.setClickable(false);
        getUiHandler().sendEmptyMessage(defaultState);
        getTaskExecutor().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T doInBackground() {
                SmsApi smsApi = new SmsApi();
                try {
                    return (T) smsApi.sendMsg(phone, 1, "");
                } catch (ApiException e) {
                    return (T) e;
                }
            }

            @Override
            public <T> void onResult(T data) {
                if (!(data instanceof CommonModel)) {
                    countdownSeconds = 0;
                    verificationClickTxt.setClickable(true);
                    ToastUtil.show(RegisterActivity.this, ResponseCodes.responseCode(data));
                }
            }
        }));
    }

    private void doRegister() {
        final String phone = phoneExt.getText().toString();
        final String password = passwordExt.getText().toString();
        final String code = verificationExt.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.show(this, R.string.please_input_phone);
            return;
        } else if (!PhoneUtils.isPhoneNumber(phone)) {
            ToastUtil.show(this, R.string.loginname_error);
            return;
        } else if (StringUtils.isEmpty(code)) {
            ToastUtil.show(this, R.string.register_code_no_empty);
            return;
        } else if (StringUtils.isEmpty(password)) {
            ToastUtil.show(this, R.string.register_pwd_no_empty);
            return;
        } else if (password.length() < 6 || password.length() > 20) {
            ToastUtil.show(this, R.string.register_pwd_not_six_and_twenty);
            return;
        } else if (!ck.isChecked()) {
            ToastUtil.show(this, "请先阅读并同意《畅游通APP用户协议》和《畅游通APP隐私政策》");
            return;
        }
        agreed = true;
        LoadingDialog.show(this);

        final String token = XGPushConfig.getToken(this);
        AppLogger.getInstance().d("push token:" + token);
        getTaskExecutor().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T doInBackground() {
                UserApi2 st = new UserApi2();
                try {
                    LoginModel user = st.register(phone, Md5Util.hash(password), Integer.valueOf(code), token,
                            UserSession.getInstance().getClientId());
                    return (T) user;
                } catch (ApiException e) {
                    return (T) e;
                }
            }

            @Override
            public <T> void onResult(T data) {
                LoadingDialog.dismiss(RegisterActivity.this);

                if (data instanceof LoginModel) {
                    LoginModel user = (LoginModel) data;
                    UserSession.getInstance().setLoggedIn(true);

                    final UserModel userModel = ModelConverter.toUserModel(user.getUser());
                    ObjectBoxHelper.removeByPrefix(UserModel.class, UserModel_.leo, "leo");
                    ObjectBoxHelper.insert(userModel);
                    try {
                        WhiteBoxCrypto.getInstance().importPrivateKey(userModel.getPrivatekey());
                        WhiteBoxCrypto.getInstance().storeSessionKey(user.getUser().getSalt());
                    } catch (Exception ignore) {
                    }

                    final UserSession session = UserSession.getInstance();
                    session.setSecurityInfo(user.getSecurityinfo());
                    session.setLoggedIn(true);
                    session.setUno(CommonUtil.parseInt(userModel.getUno()));
                    session.setPhoneNo(userModel.getPhoneno());
                    session.setPrivateKey(userModel.getPrivatekey());
                    session.setPublicKey(userModel.getPublickey());
                    session.setSalt(userModel.getSalt());
                    EventDispatcher.save(RegisterActivity.this, session);
                    setResult(Activity.RESULT_OK, new Intent().putExtra("loginname", phone).putExtra("password", password));
                    new AppNavigator().onLoginSuccess(RegisterActivity.this, password, user);
                    if (LoginActivity.instance != null)
                        LoginActivity.instance.finish();
                } else {
                    ApiException e = (ApiException) data;
                    ToastUtil.show(RegisterActivity.this, e.getMessage());
                }
            }
        }));
    }

    @Override
    protected void onPause() {
        super.onPause();

        getUiHandler().removeMessages(defaultState);
        EventDispatcher.save(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        EventDispatcher.restore(this, this);
        getUiHandler().sendEmptyMessage(defaultState);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(savedInstanceState, outPersistentState);
        EventDispatcher.save(this, this);
    }

    @Override
    public void saveState(SharedPreferences.Editor prefs) {
        prefs.putInt("last_timer", countdownSeconds);
        prefs.putLong("last_timer_time", System.currentTimeMillis());
    }

    @Override
    public void restoreState(SharedPreferences prefs) {
        countdownSeconds = prefs.getInt("last_timer", 0);
        long lastTime = prefs.getLong("last_timer_time", System.currentTimeMillis());
        // subtract the seconds that passed since the countdown was saved
        countdownSeconds -= ((System.currentTimeMillis() - lastTime) / 1000);
        if (countdownSeconds < 0) countdownSeconds = 0;
    }

}
