/*
 * Shows a non-cancelable dialog where the user confirms identity by password after gesture checks
 * have failed. validatePassword checks the input and signs in again in the background. On success
 * it stores the new security info, sets the stored gesture failure count back to 0, and runs the
 * same navigation as the fingerprint dialog, based on the "type" argument. The user settings are
 * loaded once when the view is created and written back only on success.
 */
package com.alronor.sanyawallet.ui.mine.safe.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.core.EventDispatcher;
import com.lms.support.task.TaskExecutor;
import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.util.StringUtils;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.lms.support.widget.YiEditText;
import com.tencent.android.tpush.XGPushConfig;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.constant.VerifyType;
import com.alronor.sanyawallet.model.ChangeTabEvent;
import com.alronor.sanyawallet.model.UserSettingModel;
import com.alronor.sanyawallet.storage.UserSettingDao;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.util.AppNavigator;
import com.alronor.sanyawallet.util.Md5Util;
import com.alronor.sanyawallet.util.WhiteBoxCrypto;

import io.swagger.client.ApiException;
import io.swagger.client.api.UserApi2;
import io.swagger.client.model.LoginModel;

import org.greenrobot.eventbus.EventBus;

public class GestureErrorFragment extends DialogFragment {

    @BindView(R.id.pwdExt)
    YiEditText pwdExt;


    /**
     * Store and record for the current user's settings, set in initSettings; the success path in
     * validatePassword uses both, so the view must be created before validation runs.
     */
    UserSettingDao settingStore;
    UserSettingModel userSetting;

    public GestureErrorFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_gesture_dialog, container, false);
        ButterKnife.bind(this, contentView);
        initSettings();
        return contentView;
    }

    private void initSettings() {
        // Not cancelable, so the dialog closes only through the close button or after a password
        // attempt.
        setCancelable(false);
        settingStore = new UserSettingDao();
        // The record is read once here and changed in place on success before being written back.
        userSetting = settingStore.findCurrent();
    }


    @OnClick({R.id.closeTxt, R.id.validatePwdTxt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeTxt:
                dismiss();
                break;
            case R.id.validatePwdTxt:
                validatePassword();
                break;
        }
    }

    public void validatePassword() {
        final String password = pwdExt.getText().toString();
        if (StringUtils.isEmpty(password)) {
            ToastUtil.show(getContext(), R.string.register_pwd_no_empty);
            return;
        }
        // Inclusive range of 6 to 20 characters, matching the fingerprint dialog's password check.
        if (password.length() < 6 || password.length() > 20) {
            ToastUtil.show(getContext(), R.string.register_pwd_not_six_and_twenty);
            return;
        }
        LoadingDialog.show(getActivity());
        TaskExecutor executor = new TaskExecutor();
        executor.execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T doInBackground() {

                UserApi2 apiInstance = new UserApi2();
                // Signs in again with the session's account and the MD5 hash of the password; a
                // null or empty encrypted key is replaced by an empty string.
                String passwordStr = Md5Util.hash(password);
                String encrytedKey = WhiteBoxCrypto.getInstance().getEncryptedKey();
                if (TextUtils.isEmpty(encrytedKey))
                    encrytedKey = "";
                try {
                    Object result = apiInstance.userLogin(UserSession.getInstance().getAccount(), passwordStr, 0, encrytedKey, XGPushConfig.getToken(getActivity()), UserSession.getInstance().getDeviceId());
                    return (T) result;
                } catch (ApiException e) {
                    e.printStackTrace();
                    return (T) e;
                }
            }

            @Override
            public <T> void onResult(T t) {
                LoadingDialog.dismiss(getContext());
                // Only a LoginModel means success; an ApiException or any other result shows the
                // validation error.
                if (t instanceof LoginModel) {
                    // The check signs in again, so the session goes on with the new token.
                    UserSession.getInstance().setSecurityInfo(((LoginModel) t).getSecurityinfo());
                    EventDispatcher.save(getContext(), UserSession.getInstance());
                    // reset the failed gesture attempts after a successful password check
                    userSetting.setGestureCheckCount(0);
                    settingStore.updateSetting(userSetting);
                    navigateAfterValidation();
                } else {
                    ToastUtil.show(getContext(), R.string.validate_error);
                }
                // The dialog is dismissed after both outcomes; on failure the gesture count is
                // left unchanged.
                dismiss();
            }
        }));
    }

    private void navigateAfterValidation() {
        // DRIVE_CAR posts a ChangeTabEvent for the QR code tab on the default EventBus. Any other
        // value, including null, is passed to AppNavigator with the host activity cast to
        // BaseActivity, so the host must be one.
        final VerifyType type = (VerifyType) getArguments().getSerializable("type");
        if (type == VerifyType.DRIVE_CAR) {
            EventBus.getDefault().post(new ChangeTabEvent(ChangeTabEvent.QRCODE));
        } else {
            AppNavigator appNavigator = new AppNavigator();
            appNavigator.dispatchVerifiedAction((BaseActivity) getActivity(), type);
        }
    }
}
