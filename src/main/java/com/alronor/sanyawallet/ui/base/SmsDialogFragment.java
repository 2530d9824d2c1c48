/*
 * Dialog for requesting and entering an SMS verification code. Tapping the code button checks the
 * phone number, starts a 90-second countdown driven by timerHandler messages, and sends the
 * request on a TaskExecutor; a failed send cancels the countdown. The countdown value is saved
 * through EventDispatcher on pause and restored, minus the elapsed time, on resume. The next
 * button hands a non-empty code to the onCodeEntered hook.
 */
package com.alronor.sanyawallet.ui.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.log.AppLogger;
import com.lms.support.core.EventDispatcher;
import com.lms.support.task.TaskExecutor;
import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.util.PhoneUtils;
import com.lms.support.util.StringUtils;
import com.lms.support.widget.YiEditText;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.ResponseCodes;

import io.swagger.client.ApiException;
import io.swagger.client.api.SmsApi;
import io.swagger.client.api.UserApi2;
import io.swagger.client.model.CommonModel;

public class SmsDialogFragment extends DialogFragment  implements EventDispatcher.StateHolder {

    @BindView(R.id.phoneExt)
    YiEditText phoneExt;
    @BindView(R.id.verificationExt)
    YiEditText verificationExt;
    @BindView(R.id.verificationClickTxt)
    TextView verificationClickTxt;

    /**
     * Message code for every countdown tick; removing it on pause stops the countdown.
     */
    private final int tickWhat = 1;

    /**
     * Read from the "type" argument in onAttach, so arguments must be set before the fragment is
     * attached; type 8 changes the number sent.
     */
    int verificationType;
    String phoneNumber;
    /**
     * Seconds left; 0 means the code button is usable.
     */
    int countdownSeconds = 0;
    OnVerificationListener listener;
    TaskExecutor sendCodeTask;

    /**
     * Static, so a phone set here is shared by every instance and filled into the field each time
     * the view is created.
     */
    public static String presetPhone = "";
    public static String presetStatus = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_sms, container,false);
        ButterKnife.bind(this, view);
        fillPhone();
        return view;
    }

    public void fillPhone(){
        phoneExt.setText(presetPhone);
    }

    @OnClick({R.id.nextBtn, R.id.verificationClickTxt})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.verificationClickTxt:
                // Re-read from the field on each tap, which also discards any prefix added for
                // type 8 on an earlier send.
                phoneNumber = phoneExt.getText().toString();

                if (StringUtils.isEmpty(phoneNumber)) {
                    ToastUtil.show(getActivity(), R.string.please_input_phone);
                    return;
                }

                if (!PhoneUtils.isPhoneNumber(phoneNumber)) {
                    ToastUtil.show(getActivity(), R.string.loginname_error);
                    return;
                }

                // The countdown starts before the request goes out, so the button is locked even
                // while the send is pending.
                countdownSeconds = 90; //设置倒计时时间
                verificationClickTxt.setClickable(false);
                timerHandler.sendEmptyMessage(tickWhat);

                sendCodeTask = new TaskExecutor();
                sendCodeTask.execute(new TaskRequest[]{new TaskRequest(new TaskCallable() {

                    @Override
                    public <T> T doInBackground() {
                        SmsApi smsApi = new SmsApi();
                        UserApi2 userApi = new UserApi2();
                        // 发送获取验证码
                        try {
                            if (verificationType == 8) {
                                // For type 8 the "obj" argument and a '|' separator are prepended
                                // to the number sent.
                                phoneNumber = getArguments().getString("obj") +"|"+ phoneNumber;
                            }
                            return (T) smsApi.sendMsg(phoneNumber, Integer.valueOf(verificationType), "");
                        } catch (ApiException e) {
                            e.printStackTrace();
                            return (T) e;
                        }
                    }

                    @Override
                    public <T> void onResult(T result) {
                        // Anything other than a CommonModel, such as the returned ApiException,
                        // resets the countdown so the next tick restores the button, and shows the
                        // message ResponseCodes maps it to.
                        if (!(result instanceof CommonModel)) {
                            countdownSeconds = 0;
                            verificationClickTxt.setClickable(true);
                            ToastUtil.show(getActivity(), ResponseCodes.responseCode(result));
                        }
                    }

                })});
                break;
            case R.id.nextBtn:
                String code = verificationExt.getText().toString();


                if(StringUtils.isEmpty(code)){
                    ToastUtil.show(getContext(), R.string.register_code_no_empty);
                    return;
                }

                onCodeEntered(code);
                break;
        }
    }

    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case tickWhat:
                    // At 0 the button is restored; otherwise the count drops by one, is shown, and
                    // the tick reschedules itself a second later. Starting from 90, the labels run
                    // from 89 down to 0, and the tick after that shows the normal text again.
                    if (countdownSeconds == 0) {
                        verificationClickTxt.setBackgroundResource(R.drawable.shape_bg_verification);
                        verificationClickTxt.setText(getString(R.string.get_verification_code));
                        verificationClickTxt.setClickable(true);
                    } else {
                        --countdownSeconds;

                        verificationClickTxt.setBackgroundResource(R.drawable.shape_bg_verification_select);
                        verificationClickTxt.setText(countdownSeconds + getString(R.string.second));

                        timerHandler.sendEmptyMessageDelayed(tickWhat, 1000);

                    }
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();

        // Pending ticks are dropped before saving, so the countdown is frozen while paused.
        timerHandler.removeMessages(tickWhat);
        EventDispatcher.save(getContext(), SmsDialogFragment.this);
    }

    @Override
    public void onResume() {
        super.onResume();

        EventDispatcher.restore(getContext(), this);

        // One immediate tick either resumes the countdown or, at 0, resets the button.
        timerHandler.sendEmptyMessage(tickWhat);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (null != sendCodeTask) {
            // Cancels any send still running and drops the task.
            sendCodeTask.cancel(true);
            sendCodeTask = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        EventDispatcher.save(getContext(), this);
    }

    @Override
    public void saveState(SharedPreferences.Editor editor) {
        // 保存最后计时值
        editor.putInt("last_timer", countdownSeconds);
        editor.putLong("last_timer_time", System.currentTimeMillis());
    }

    @Override
    public void restoreState(SharedPreferences settings) {
        // 恢复计时
        countdownSeconds = settings.getInt("last_timer", 0);
        // Elapsed whole seconds since the save are subtracted: 60 saved and resumed 25.4 s later
        // gives 60 − 25 = 35. A gap longer than the saved value clamps to 0, and a missing time
        // counts as no gap.
        long lastTime = settings.getLong("last_timer_time", System.currentTimeMillis());
        long lastGap = System.currentTimeMillis() - lastTime;
        countdownSeconds -= lastGap / 1000;
        if (countdownSeconds < 0) {
            countdownSeconds = 0;
        }
    }

    @Override
    public String getTimerKey() {
        // The same key for every instance of this dialog.
        return "iccard_timer";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        verificationType = getArguments().getInt("type");

        // A host that doesn't implement the interface only gets a warning, and listener stays
        // null.
        if(context instanceof OnVerificationListener) {
            this.listener = (OnVerificationListener) context;
        } else {
            AppLogger.getInstance().warn("Activity must implements OnVerificationFragmentListener");
        }
    }

    /**
     * Empty hook for subclasses to override.
     */
    public  void onDismissed(){

    }

    /**
     * Called from the next button with a code already checked to be non-empty; does nothing unless
     * overridden.
     */
    public void onCodeEntered(String code){

    }

    public interface OnVerificationListener {
        void onDismissed();
        void onSendCode(int type, int countdown_time);
    }
}
