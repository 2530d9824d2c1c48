package com.alronor.sanyawallet.ui.login;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.core.EventDispatcher;
import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.util.StringUtils;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.lms.support.widget.YiEditText;
import com.tencent.android.tpush.XGPushConfig;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.network.ResponseHandler;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.network.api2.WalletRequests;
import com.alronor.sanyawallet.network.bean.charging.order.LoginRequest;
import com.alronor.sanyawallet.network.bean.responseBean.ApiResponse;
import com.alronor.sanyawallet.network.bean.responseBean.charging.TransactionResponse;
import com.alronor.sanyawallet.storage.ElectricPrefs;
import com.alronor.sanyawallet.storage.MallPrefs;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.network.JsonHttpClient;
import com.alronor.sanyawallet.util.AppNavigator;
import com.alronor.sanyawallet.util.Base64Codec;
import com.alronor.sanyawallet.util.DebugLog;
import com.alronor.sanyawallet.util.Md5Util;
import com.alronor.sanyawallet.util.WhiteBoxCrypto;

import io.swagger.client.ApiException;
import io.swagger.client.api.SmsApi;
import io.swagger.client.api.UserApi2;
import io.swagger.client.model.CommonModel;
import io.swagger.client.model.LoginModel;
import io.swagger.client.model.UsersModel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsLoginActivity extends BaseActivity implements EventDispatcher.StateHolder {
    @BindView(R.id.verificationExt)
    YiEditText verificationExt;
    @BindView(R.id.verificationClickTxt)
    TextView verificationClickTxt;
    String loginPhone;
    String password;
    private final int timerMessageWhat = 1;
    int countdownSeconds = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sms_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(R.string.sms_login);

        initFromIntent();
    }

    private void initFromIntent() {
        loginPhone = getIntent().getStringExtra("loginPhone");
        password = getIntent().getStringExtra("password");
        countdownSeconds = 90;
        EventDispatcher.save(this, this);
        verificationClickTxt.setClickable(false);
        getUiHandler().sendEmptyMessage(timerMessageWhat);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == timerMessageWhat) {
            if (countdownSeconds == 0) {
                verificationClickTxt.setBackgroundResource(R.drawable.shape_bg_verification);
                verificationClickTxt.setText(this.getString(R.string.get_verification_code));
                verificationClickTxt.setClickable(true);
            } else {
                --countdownSeconds;
                verificationClickTxt.setBackgroundResource(R.drawable.shape_bg_verification_select);
                verificationClickTxt.setText(countdownSeconds + getString(R.string.second));
                getUiHandler().sendEmptyMessageDelayed(timerMessageWhat, 1000);
            }
        }
    }

    public void onCountdownFinished() {
    }

    @Override
    public String getTimerKey() {
        return "sms_login_timer";
    }

    public void sendVerificationCode() {
        countdownSeconds = 90;
        verificationClickTxt.setClickable(false);
        getUiHandler().sendEmptyMessage(timerMessageWhat);
        getTaskExecutor().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T doInBackground() {
                SmsApi smsApi = new SmsApi();
                try {
                    return (T) smsApi.sendMsg(loginPhone, 3, "");
                } catch (ApiException e) {
                    e.printStackTrace();
                    return (T) e;
                }
            }

            @Override
            public <T> void onResult(T data) {
                if (!(data instanceof CommonModel)) {
                    countdownSeconds = 0;
                    verificationClickTxt.setClickable(true);
                    ToastUtil.show(SmsLoginActivity.this, ResponseCodes.responseCode(data));
                }
            }
        }));
    }

    @OnClick({R.id.verificationClickTxt, R.id.nextBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.verificationClickTxt:
                sendVerificationCode();
                break;
            case R.id.nextBtn:
                final String code = verificationExt.getText().toString();
                if (StringUtils.isEmpty(code)) {
                    ToastUtil.show(this, R.string.register_code_no_empty);
                    return;
                }
                LoadingDialog.show(this);
                getTaskExecutor().execute(new TaskRequest(new TaskCallable() {
                    @Override
                    public <T> T doInBackground() {
                        UserApi2 st = new UserApi2();
                        try {
                            LoginModel user = st.userLogin(loginPhone, Md5Util.hash(password), 1,
                                    code, XGPushConfig.getToken(SmsLoginActivity.this), UserSession.getInstance().getClientId());
                            return (T) user;
                        } catch (ApiException e) {
                            return (T) e;
                        }
                    }

                    @Override
                    public <T> void onResult(T data) {
                        LoadingDialog.dismiss(SmsLoginActivity.this);
                        if (data instanceof LoginModel) {
                            LoginModel user = (LoginModel) data;

                            try {
                                WhiteBoxCrypto.getInstance().importPrivateKey(user.getUser().getPrivatekey());
                                WhiteBoxCrypto.getInstance().storeSessionKey(user.getUser().getSalt());
                            } catch (Exception ignore) {
                            }

                            reportUserLogin(user.getUser(), password);
                            bindUserAccount(user.getUser(), password);
                            new AppNavigator().onLoginSuccess(SmsLoginActivity.this, password, user);
                            if (LoginActivity.instance != null)
                                LoginActivity.instance.finish();
                        } else {
                            ApiException e = (ApiException) data;
                            ToastUtil.show(SmsLoginActivity.this, ResponseCodes.responseCode(e));
                        }
                    }
                }));
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        getUiHandler().removeMessages(timerMessageWhat);
        EventDispatcher.save(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        EventDispatcher.restore(this, this);
        getUiHandler().sendEmptyMessage(timerMessageWhat);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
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

    /**
     * 登录后上报用户信息，并保存返回的 user_id
     * */
    private void reportUserLogin(UsersModel model, String password) {
        if (model == null)
            return;

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("openid", model.getUno());
            jsonObject.put("mobile", model.getPhoneno());
            jsonObject.put("password", password);
            jsonObject.put("nickname", model.getNickname());
            String data = jsonObject.toString();
            byte[] bytes = data.getBytes();
            String data64Encode = Base64Codec.encode(bytes);
            // The shop host is the "stub.server" setting.
            String url = io.swagger.client.ApiClient.getServer() + "/Api/UserApi/usersLogin?data=" + data64Encode;

            Request request = new Request.Builder()
                    .url(url)
                    .build();
            OkHttpClient client = new OkHttpClient();
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        String responseJson = response.body().string();
                        if (StringUtils.isEmpty(responseJson))
                            return;

                        JSONObject json = new JSONObject(responseJson);
                        int status = json.getInt("status");
                        if (status == -1)
                            return;
                        JSONObject jsonData = JsonHttpClient.decodeToJson(json.getString("data"));
                        if (jsonData != null) {
                            if (json.getInt("status") == 2) {
                                String userId = jsonData.optString("user_id");
                                MallPrefs.setUserId(SmsLoginActivity.this, userId);
                            }
                            else if (json.getInt("status") == 1) {
                                JSONObject oldUserId = new JSONObject(jsonData.optString("Tyx_user_id"));
                                MallPrefs.setUserId(SmsLoginActivity.this, oldUserId.optString("user_id"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录后同步用户账号，并保存返回的 user_id
     * @param model 用户信息
     * @param password 密码
     */
    private void bindUserAccount(UsersModel model, String password) {
        if (model == null) {
            return;
        }

        LoginRequest request = new LoginRequest();
        request.setOpenid(model.getUno());
        request.setMobile(model.getPhoneno());
        request.setPassword(Md5Util.hash(password));
        request.setUsername(model.getPhoneno());
        WalletRequests.userLogin(request, new ResponseHandler(new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                TransactionResponse transactionResponse = (TransactionResponse) ((ApiResponse) response).getData();
                ElectricPrefs.setUserId(SmsLoginActivity.this, transactionResponse.getUser_id());
            }

            @Override
            public void onError(String message) {
                DebugLog.info(message);
            }
        }));
    }
}
