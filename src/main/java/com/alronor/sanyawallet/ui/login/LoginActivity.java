package com.alronor.sanyawallet.ui.login;

import statusbar.util.StatusBarUtil;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.util.StringUtils;
import com.lms.support.util.PhoneUtils;
import com.lms.support.widget.YiEditText;
import com.lms.support.widget.ToastUtil;
import com.lms.support.widget.ChoiceDialog;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.log.AppLogger;
import com.tencent.android.tpush.XGPushConfig;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.storage.CallCarPrefs;
import com.alronor.sanyawallet.storage.ElectricPrefs;
import com.alronor.sanyawallet.storage.MallPrefs;
import com.alronor.sanyawallet.storage.UserManager;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.model.UserModel;
import com.alronor.sanyawallet.network.api2.WalletRequests;
import com.alronor.sanyawallet.network.bean.charging.order.LoginRequest;
import com.alronor.sanyawallet.network.bean.responseBean.charging.TransactionResponse;
import com.alronor.sanyawallet.network.bean.responseBean.ApiResponse;
import com.alronor.sanyawallet.network.ResponseHandler;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.webview.CommonWebActivity;
import com.alronor.sanyawallet.ui.network.JsonHttpClient;
import com.alronor.sanyawallet.util.AppNavigator;
import com.alronor.sanyawallet.util.Base64Codec;
import com.alronor.sanyawallet.util.DebugLog;
import com.alronor.sanyawallet.util.ImageLoader2;
import com.alronor.sanyawallet.util.Md5Util;
import com.alronor.sanyawallet.util.OssManager;
import com.alronor.sanyawallet.util.WhiteBoxCrypto;

import io.swagger.client.api.SmsApi;
import io.swagger.client.api.UserApi2;
import io.swagger.client.ApiException;
import io.swagger.client.model.CommonModel;
import io.swagger.client.model.LoginModel;
import io.swagger.client.model.UsersModel;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {


    public enum LoginMode {
        NORMAL,
        CONFLICT
    }

    @BindView(R.id.avatarImg)ImageView avatarImg;
    @BindView(R.id.phoneExt)YiEditText phoneExt;
    @BindView(R.id.passwordExt)YiEditText passwordExt;
    @BindView(R.id.forgetPwdTxt)TextView forgetPwdTxt;
    @BindView(R.id.registerTxt)TextView registerTxt;
    @BindView(R.id.tv_privacy)TextView tvPrivacy;
    @BindView(R.id.ck)CheckBox ck;

    private static final int REQUEST_REGISTER = 1001;
    private static final int REQUEST_FORGET_PWD = 1002;

    private boolean loginFlag;
    private static final int LOGIN_SMS = 1007;
    private static final int SMSLOGINERROR = 1013;
    public static LoginActivity instance;
    List<UserModel> userModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusBarUtil.setStatusBarMode(this, false, true);
        instance = this;

        if(savedInstanceState != null){
            LoginMode mode = (LoginMode) savedInstanceState.getSerializable("type");
            if (mode != null) {
                switch (mode){
                    case NORMAL:
                        break;
                    case CONFLICT:
                        ChoiceDialog.show(this, getString(R.string.referral_notice), savedInstanceState.getString("tipmsg"), (ChoiceDialog.PayWayDialogListener) null);
                        break;
                }
            }
        }

        Intent intent = getIntent();
        if(intent.hasExtra("type")){
            LoginMode mode = (LoginMode) intent.getSerializableExtra("type");
            switch (mode){
                case NORMAL:
                    break;
                case CONFLICT:
                    ChoiceDialog.show(this, getString(R.string.referral_notice), intent.getStringExtra("tipmsg"), (ChoiceDialog.PayWayDialogListener) null);
                    break;
            }
        }

        UserManager userManager = new UserManager();
        userModels = userManager.getAllUsers();
        UserSession userSession = UserSession.getInstance();
        if (!StringUtils.isEmpty(userSession.getLastPhone())) {
            phoneExt.setText(userSession.getLastPhone());
            phoneExt.setSelection(userSession.getLastPhone().length());

            if (userModels!= null && userModels.size() > 0) {
                for (UserModel user : userModels) {
                    if (user.getPhoneno().equals(userSession.getLastPhone())) {
                        ImageLoader2.display(LoginActivity.this, OssManager.getInstance().getUrl(user.getAvatar()), avatarImg);
                        break;
                    }
                }
            }
        }

        phoneExt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editText = phoneExt.getText().toString();
                if (userModels != null  && !StringUtils.isEmpty(editText) && editText.length() == 11) {
                    for (UserModel user : userModels) {
                        if (user.getPhoneno().equals(editText)) {
                            try {
                                ImageLoader2.display(LoginActivity.this, OssManager.getInstance().getUrl(user.getAvatar()), avatarImg);
                            } catch (Exception ex) {
                            }
                            return;
                        }
                    }
                } else {
                    avatarImg.setImageResource(R.drawable.icon_default_avatar);
                }
            }
        });

        setupPrivacyAgreement();
    }

    /**
     * 设置服务协议和隐私政策文字
     */
    private void setupPrivacyAgreement() {
        // 设置可点击链接
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());

        // 完整的文字内容
        String fullText = "请您认真阅读《云帆通APP用户协议》和《云帆通APP隐私政策》";

        // 创建SpannableString
        SpannableString spannableString = new SpannableString(fullText);

        // 设置《用户协议》为蓝色
        int userAgreementStart = 6; // 用户协议部分的起始位置
        int userAgreementEnd = 18;  // 协议部分的结束位置

        spannableString.setSpan(
            new ForegroundColorSpan(Color.parseColor("#0085fe")),
            userAgreementStart,
            userAgreementEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // 设置《隐私政策》为蓝色
        int privacyStart = 19; // 隐私政策部分的起始位置
        int privacyEnd = 31;   // 隐私政策部分的结束位置

        spannableString.setSpan(
            new ForegroundColorSpan(Color.parseColor("#0085fe")),
            privacyStart,
            privacyEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // 创建用户协议链接点击事件
        spannableString.setSpan(
            new android.text.style.ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // 跳转到用户协议
                    Intent intent = new Intent(LoginActivity.this, CommonWebActivity.class);
                    intent.putExtra("type", CommonWebActivity.WebPageType.REGISTER_RULE);
                    intent.putExtra("IS_HTML_TITLE", "《云帆通APP用户协议》");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false); // 去掉下划线
                }
            },
            userAgreementStart,
            userAgreementEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // 创建隐私政策链接点击事件
        spannableString.setSpan(
            new android.text.style.ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // 跳转到隐私政策
                    Intent intent = new Intent(LoginActivity.this, CommonWebActivity.class);
                    intent.putExtra("type", CommonWebActivity.WebPageType.PRIVATE_CONTACT);
                    intent.putExtra("IS_HTML_TITLE", "《云帆通APP隐私政策》");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false); // 去掉下划线
                }
            },
            privacyStart,
            privacyEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        tvPrivacy.setText(spannableString);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }


    @OnClick({R.id.loginBtn, R.id.closeTxt, R.id.forgetPwdTxt, R.id.registerTxt})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.loginBtn:
                String loginname = phoneExt.getText().toString();
                String password = passwordExt.getText().toString();
                if(StringUtils.isEmpty(loginname)){
                    ToastUtil.show(this, R.string.please_input_phone);
                    return;
                }
                if (!PhoneUtils.isPhoneNumber(loginname)) {
                    ToastUtil.show(this, R.string.loginname_error);
                    return;
                }
                if(StringUtils.isEmpty(password)){
                    ToastUtil.show(this, R.string.register_pwd_no_empty);
                    return;
                }
                if(password.length() < 6 || password.length() > 20){
                    ToastUtil.show(this, R.string.register_pwd_not_six_and_twenty);
                    return;
                }
                LoadingDialog.show(this);

                String Push_Token = XGPushConfig.getToken(this);
                AppLogger.getInstance().d("push token:" + Push_Token);
                loginWithPhone(loginname, password, Push_Token);
                break;
            case R.id.closeTxt:
                finish();
                break;
            case R.id.forgetPwdTxt:
                startActivityForResult(new Intent(this, ForgetPwdActivity.class), REQUEST_FORGET_PWD);
                break;
            case R.id.registerTxt:
                startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_REGISTER);
                break;
        }
    }

    public void loginWithPhone(final String phone, final String password, final String Push_Token) {
        getTaskExecutor().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T call() {
                UserApi2 userApi = new UserApi2();
                String key = WhiteBoxCrypto.getInstance().getEncryptedKey();
                if (key == null) {
                    key = "";
                }
                try {
                    return (T) userApi.userLogin(phone, Md5Util.hash(password), 0, key, Push_Token, UserSession.getInstance().getDeviceId());
                } catch (ApiException e) {
                    return (T) e;
                }
            }

            @Override
            public <T> void onResult(T result) {
                LoadingDialog.dismiss(LoginActivity.this);
                if (result instanceof LoginModel) {
                    LoginModel model = (LoginModel) result;
                    try {
                        WhiteBoxCrypto.getInstance().importPrivateKey(model.getUser().getPrivatekey());
                        WhiteBoxCrypto.getInstance().storeSessionKey(model.getUser().getSalt());
                    } catch (Exception ex) {

                    }
                    model.getSecurityinfo();

                    //上传登录用户信息
                    reportUserLogin(model.getUser(), password);
                    uploadUserBinding(model.getUser(), password);

                    CallCarPrefs.putString(LoginActivity.this, "token", "");
                    CallCarPrefs.putString(LoginActivity.this, "akey", "");

                    new AppNavigator().onLoginSuccess(LoginActivity.this, password, model);
                } else {
                    ApiException e = (ApiException) result;
                    switch (e.getCode()) {
                        case LOGIN_SMS:
                        case SMSLOGINERROR:
                            checkSmsLoginAvailable();
                            break;

                        default:
                            ToastUtil.show(LoginActivity.this, e.getMessage());
                            break;
                    }
                }
            }
        }));
    }

    public void checkSmsLoginAvailable() {
        getTaskExecutor().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T call() {
                SmsApi api = new SmsApi();
                try {
                    return (T) api.sendMsg(phoneExt.getText().toString(), 3, "");
                } catch (ApiException e) {
                    e.printStackTrace();
                    return (T) e;
                }
            }

            @Override
            public <T> void onResult(T result) {
                LoadingDialog.dismiss(LoginActivity.this);
                if (result instanceof CommonModel) {
                    Intent intent = new Intent(LoginActivity.this, SmsLoginActivity.class);
                    intent.putExtra("loginPhone", phoneExt.getText().toString());
                    intent.putExtra("password", passwordExt.getText().toString());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(LoginActivity.this, SmsLoginActivity.class);
                    intent.putExtra("loginPhone", phoneExt.getText().toString());
                    intent.putExtra("password", passwordExt.getText().toString());
                    startActivity(intent);
                    ToastUtil.show(LoginActivity.this, R.string.error_relogin);
                }
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case REQUEST_REGISTER:
                    String loginname = data.getStringExtra("loginname");
                    String password = data.getStringExtra("password");
                    phoneExt.setText(loginname);
                    passwordExt.setText(password);
                    phoneExt.setSelection(loginname.length());
                    passwordExt.setSelection(password.length());
                    break;
                case REQUEST_FORGET_PWD:
                    String _loginname = data.getStringExtra("loginname");
                    phoneExt.setText(_loginname);
                    phoneExt.setSelection(_loginname.length());
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(getIntent().hasExtra("type")){
            LoginMode mode = (LoginMode) getIntent().getSerializableExtra("type");
            switch (mode){
                case NORMAL:
                    break;
                case CONFLICT:
                    outState.putSerializable("type", mode);
                    outState.putString("tipmsg", getIntent().getStringExtra("tipmsg"));
                    break;
            }
        }
    }

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    private void reportUserLogin(UsersModel userInfo, String password) {
        if (userInfo == null) {
            return;
        }
        String url = null;
        try {
            OkHttpClient okHttpClient = new OkHttpClient();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("openid", userInfo.getUno());
            jsonObject.put("mobile", userInfo.getPhoneno());
            jsonObject.put("password", password);
            jsonObject.put("nickname", userInfo.getNickname());
            // The shop host is the "stub.server" setting.
            url = io.swagger.client.ApiClient.getServer() + "/Api/UserApi/usersLogin?data=" + Base64Codec.encode(jsonObject.toString().getBytes());

            Request request = new Request.Builder()
                    .url(url)
                    .build();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    try {
                        String responseJson = response.body().string();
                        if (StringUtils.isEmpty(responseJson)) {
                            return;
                        }
                        JSONObject jsonObjectReqult = new JSONObject(responseJson);
                        int status = jsonObjectReqult.getInt("status");
                        if (status == -1) {
                            return;
                        }
                        JSONObject dataObject = JsonHttpClient.decodeToJson(jsonObjectReqult.getString("data"));
                        if (dataObject != null) {
                            if (jsonObjectReqult.getInt("status") == 2) {
                                MallPrefs.setUserId(LoginActivity.this, dataObject.optString("user_id"));
                            } else if (jsonObjectReqult.getInt("status") == 1) {
                                JSONObject txyuserJson = new JSONObject(dataObject.optString("Tyx_user_id"));
                                MallPrefs.setUserId(LoginActivity.this, txyuserJson.optString("user_id"));
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void uploadUserBinding(UsersModel userModel, String password) {
        if (userModel == null) {
            return;
        }
        LoginRequest request = new LoginRequest();
        request.setOpenid(userModel.getUno());
        request.setMobile(userModel.getPhoneno());
        request.setPassword(Md5Util.hash(password));
        request.setUsername(userModel.getPhoneno());
        WalletRequests.userLogin(request, new ResponseHandler(new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                TransactionResponse transactionResponse = (TransactionResponse) ((ApiResponse) response).getData();
                ElectricPrefs.setUserId(LoginActivity.this, transactionResponse.getUser_id());
            }

            @Override
            public void onError(String errorMsg) {
                DebugLog.info(errorMsg);
            }
        }));
    }

}
