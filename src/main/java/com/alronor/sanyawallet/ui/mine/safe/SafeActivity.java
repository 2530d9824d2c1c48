/*
 * Security-settings screen for the account: it routes taps on its rows to password and phone
 * changes, payment security, about and agreement pages, and handles logout and account
 * cancellation. Tapping the cancel-account row opens a dialog where sending an SMS code starts a
 * 90-second countdown driven by handleMessage. Submitting the dialog calls the cancel-account API
 * on a background task, and success runs the same local sign-out steps as logout. The userManager
 * field, set in refreshUserInfo, must hold the current user before any dialog or request reads it.
 */
package com.alronor.sanyawallet.ui.mine.safe;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.core.EventDispatcher;
import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.widget.ChoiceDialog;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.tencent.android.tpush.XGPushManager;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.storage.CallCarPrefs;
import com.alronor.sanyawallet.storage.MallPrefs;
import com.alronor.sanyawallet.storage.UserManager;
import com.alronor.sanyawallet.constant.VerifyType;
import com.alronor.sanyawallet.model.UserModel;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.dialog.DialogManager;
import com.alronor.sanyawallet.ui.main.MainActivity;
import com.alronor.sanyawallet.ui.mine.about.AboutActivity;
import com.alronor.sanyawallet.ui.webview.CommonWebActivity;
import com.alronor.sanyawallet.util.AppNavigator;

import io.swagger.client.ApiException;
import io.swagger.client.api.SmsApi;
import io.swagger.client.api.UserApi;
import io.swagger.client.model.CommonModel;

/**
 * @description:设置
 */

public class SafeActivity extends BaseActivity {

    /**
     * Replaced on each refreshUserInfo call; the dialog, SMS and cancel methods read the current
     * user through it.
     */
    UserManager userManager;


    @BindView(R.id.login_out)
    GridLayout exitGridLayout;
    @BindView(R.id.clearAccount)
    GridLayout clearAccount;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(R.string.safe_setting);
        // Runs after ButterKnife.bind so exitGridLayout exists when its visibility is set.
        refreshUserInfo();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_safe;
    }


    @OnClick({R.id.changePwdeGridLayout, R.id.changePhoneGridLayout, R.id.paySafeGridLayout, R.id.clearAccount,
            R.id.login_out, R.id.aboutGridLayout, R.id.privateGridLayout, R.id.userGridLayout})
    public void onClick(View view) {
        AppNavigator navigator = new AppNavigator();
        // Each case matches one id listed in the @OnClick annotation; an id added there without a
        // case here does nothing.
        switch (view.getId()) {
            case R.id.changePwdeGridLayout:
                navigator.navigateWithVerification(this, VerifyType.CHANGE_LOGIN_PWD);
                break;
            case R.id.changePhoneGridLayout:
                navigator.navigateWithVerification(this, VerifyType.CHANGE_PHONE);
                break;
            case R.id.paySafeGridLayout:
                startActivity(new Intent(this, PaySafeActivity.class));
                break;
            case R.id.aboutGridLayout:
               startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.privateGridLayout:
                Intent mIntent1 = new Intent(this, CommonWebActivity.class);
                mIntent1.putExtra("type", CommonWebActivity.WebPageType.PRIVATE_CONTACT);
                mIntent1.putExtra("IS_HTML_TITLE", "《天涯行隐私政策》");
                startActivity(mIntent1);
                break;
            case R.id.userGridLayout:
                Intent intent = new Intent(this, CommonWebActivity.class);
                intent.putExtra("type", CommonWebActivity.WebPageType.REGISTER_RULE);
                intent.putExtra("IS_HTML_TITLE", "《天涯行用户协议》");
                startActivity(intent);
                break;
            case R.id.login_out:
                // Sign-out runs only after the user confirms; cancelling leaves everything
                // unchanged.
                ChoiceDialog.show(SafeActivity.this, getString(R.string.is_exit_login), new ChoiceDialog.PayWayDialogListener() {
                    @Override
                    public void onConfirm() {
                        // 反注册信鸽推送
                        XGPushManager.unregisterPush(SafeActivity.this);
                        //发送退出广播
                        UserSession session = UserSession.getInstance();
                        // Local state is cleared after the session change is dispatched; the same
                        // sequence appears in unregisterAccount, so keep the two in step.
                        session.logout();
                        EventDispatcher.save(SafeActivity.this, session);

                        startActivity(new Intent(SafeActivity.this, MainActivity.class));
                        userManager.clearUser();
                        MallPrefs.setUserId(SafeActivity.this, "");
                        CallCarPrefs.putString(SafeActivity.this, "token", "");
                        CallCarPrefs.putString(SafeActivity.this, "akey", "");
                        // The user was just cleared, so this reloads a null user and hides the
                        // logout row.
                        refreshUserInfo();
                        com.belvabex.mpweex.MpWeexManager.getInstance().logout();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.clearAccount://注销账号
                showClearAccountDialog();
                break;
        }
    }


    /**
     * Building a new UserManager re-reads the stored user rather than reusing the old instance's
     * view of it.
     */
    public void refreshUserInfo() {
        userManager = new UserManager();
        showExitButton(userManager.getUser());
    }

    /**
     * 显示退出按钮
     */
    private void showExitButton(UserModel mUser) {
        // The logout row shows only while a user is stored.
        if (mUser == null) {
            exitGridLayout.setVisibility(View.GONE);
        } else {
            exitGridLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Countdown label of the open cancel-account dialog, shared by the tick handler and the SMS
     * callbacks.
     */
    TextView codeTextView;
    /**
     * Seconds left before another SMS code can be requested; 0 means the label is back to its idle
     * state.
     */
    int countdown = 90;//验证码
    /**
     * Message id for the one-second countdown tick handled in handleMessage.
     */
    private final int tickWhat = 1;//计时

    /**
     * 注销账号
     */
    private void showClearAccountDialog() {
        // Resets the counter but does not start ticking; ticking starts only in
        // sendVerificationCode.
        countdown = 90;
        View inflate = DialogManager.getInstance().showClearAccount(SafeActivity.this);
        TextView tvContent = inflate.findViewById(R.id.tv_content);
        TextView cancle = inflate.findViewById(R.id.tv_cancel);
        TextView sure = inflate.findViewById(R.id.tv_sure);
        EditText editText = inflate.findViewById(R.id.verificationExt);
        String phoneno = userManager.getUser().getPhoneno();
        // Masks the middle digits, e.g. "12345678901" becomes "123****8901"; this needs a stored
        // user and a number at least 7 characters long, or getUser or substring throws.
        String userPhone = phoneno.substring(0, 3) + "****" + phoneno.substring(7, phoneno.length());
        tvContent.setText("我们发送验证码到您的手机" + userPhone);
        codeTextView = inflate.findViewById(R.id.verificationClickTxt);
        codeTextView.setClickable(true);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw text is passed on; unregisterAccount rejects an empty code.
                String trim = editText.getText().toString();
                unregisterAccount(trim);

            }
        });
        codeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVerificationCode();
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
        // Ticks stop once the dialog is dismissed, since no further message is scheduled.
        if (msg.what == tickWhat && DialogManager.getInstance().dialog.isShowing()) {
            // Reached when the countdown runs out or a failed request sets it to 0, restoring the
            // clickable "get code" label.
            if (countdown == 0) {
                codeTextView.setBackgroundResource(R.drawable.shape_bg_verification);
                codeTextView.setText("获取验证码");
                codeTextView.setClickable(true);
            } else {
                // Decrement comes before display, so the first tick after a request shows 89 and
                // the label reaches 0 ninety seconds later.
                countdown--;
                codeTextView.setBackgroundResource(R.drawable.shape_bg_verification_select);
                codeTextView.setText(countdown + getString(R.string.second));
                // Schedules the next tick one second later, so the chain continues only through
                // this branch.
                getHandler().sendEmptyMessageDelayed(tickWhat, 1000);
            }
        }
    }

    private  void setupAgreementText() {
        // Without LinkMovementMethod the clickable spans below would not respond to taps.
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spanText = new SpannableString("为保障您的资金及账户安全，建议您至少设置一种支付安全认证方式《天涯行用户协议》和《天涯行隐私政策》");
        // The offset pairs 30–39 and 40–49 are character positions of the two bracketed titles in
        // the literal above; editing the text means moving these and the click-span ranges
        // together.
        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#0085fe")),30,39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#0085fe")),40,49, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Same range as the first colour span, so tapping the coloured user-agreement title opens
        // that page.
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(SafeActivity.this, CommonWebActivity.class);
                mIntent.putExtra("type", CommonWebActivity.WebPageType.REGISTER_RULE);
                mIntent.putExtra("IS_HTML_TITLE", "《天涯行用户协议》");
                startActivity(mIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the link coloured by the ForegroundColorSpan but without an underline.
                ds.setUnderlineText(false); //去掉下划线
            }
        }, 30, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置点击事件
       spanText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent mIntent1 = new Intent(SafeActivity.this, CommonWebActivity.class);
                mIntent1.putExtra("type", CommonWebActivity.WebPageType.PRIVATE_CONTACT);
                mIntent1.putExtra("IS_HTML_TITLE", "《天涯行隐私政策》");
                startActivity(mIntent1);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //去掉下划线
            }
        }, 40, 49, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置点击事件

        tvTip.setText(spanText);
    }

    /**
     * 获取验证码
     */

    public void sendVerificationCode() {
        // Restarts the counter so a request made after an earlier failure counts down from 90
        // again.
        countdown = 90;
        // Blocks repeat requests while the countdown runs; it becomes clickable again when the
        // counter hits 0 or the request fails.
        codeTextView.setClickable(false);
        // The first tick is sent with no delay, so the label changes at once.
        getHandler().sendEmptyMessage(tickWhat);
        final String phoneNo = userManager.getUser().getPhoneno();
        getTaskExecutor().execute(new TaskRequest[]{new TaskRequest(new TaskCallable() {

            @Override
            public <T> T doInBackground() {

                SmsApi smsApi = new SmsApi();

                try {
                    // An ApiException is returned rather than thrown, so onPostExecute tells
                    // success from failure by the result's type.
                    return (T) smsApi.sendMsg(phoneNo, 8, "");
                } catch (ApiException e) {
                    e.printStackTrace();
                    return (T) e;
                }
            }

            @Override
            public <T> void onPostExecute(T result) {

                // Any result other than CommonModel is a failure: zeroing countdown makes the next
                // pending tick restore the button, and the error is shown through ResponseCodes.
                if (!(result instanceof CommonModel)) {
                    countdown = 0;
                    codeTextView.setClickable(true);
                    ToastUtil.show(SafeActivity.this, ResponseCodes.responseCode(result));
                }
            }
        })});

    }

    /**
     * 注销账号
     *
     * @param code
     */
    public void unregisterAccount(final String code) {
        // Read before the empty-code check, so a missing stored user fails here even when no code
        // was entered.
        final String uno = userManager.getUser().getUno();
        // An empty code shows a prompt and sends no request.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(SafeActivity.this, "请填写验证码", Toast.LENGTH_LONG);
            return;
        }
        // The loading dialog is dismissed first in onPostExecute on every outcome.
        LoadingDialog.show(SafeActivity.this);
        getTaskExecutor().execute(new TaskRequest[]{new TaskRequest(new TaskCallable() {


            @Override
            public <T> T doInBackground() {
                UserApi apiInstance = new UserApi();
                try {
                    return (T) apiInstance.cancelAccount(uno, code);
                } catch (ApiException e) {
                    e.printStackTrace();
                    return (T) e;
                }
            }

            @Override
            public <T> void onPostExecute(T result) {
                LoadingDialog.dismiss(SafeActivity.this);
                if (result instanceof CommonModel) {
                    CommonModel resultModel = (CommonModel) result;
                    // A code of 0 means cancellation succeeded; any other code keeps the dialog
                    // open and shows the server message.
                    if (resultModel.getCode() == 0) {//注销成功
                        DialogManager.getInstance().dismiss();
                        // 反注册信鸽推送
                        XGPushManager.unregisterPush(SafeActivity.this);
                        //发送退出广播
                        UserSession session = UserSession.getInstance();
                        session.logout();
                        EventDispatcher.save(SafeActivity.this, session);

                        startActivity(new Intent(SafeActivity.this, MainActivity.class));
                        userManager.clearUser();
                        MallPrefs.setUserId(SafeActivity.this, "");
                        CallCarPrefs.putString(SafeActivity.this, "token", "");
                        CallCarPrefs.putString(SafeActivity.this, "akey", "");
                        refreshUserInfo();
                        com.belvabex.mpweex.MpWeexManager.getInstance().logout();
                    } else {
                        ToastUtil.show(SafeActivity.this, resultModel.getMessage());
                    }
                } else {
                    // Transport failure also frees the countdown button so a new code can be
                    // requested.
                    countdown = 0;
                    codeTextView.setClickable(true);
                    ToastUtil.show(SafeActivity.this, ResponseCodes.responseCode(result));
                }
            }
        })});
    }
}
