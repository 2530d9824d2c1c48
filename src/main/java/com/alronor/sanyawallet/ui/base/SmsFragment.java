/*
 * Runs an SMS verification-code step whose behaviour depends on the int "type" argument read in
 * onAttach. Tapping the code label sends a code to the session's phone number and starts a
 * 90-second countdown, and the next button submits the typed code. The countdown is a Handler
 * message that reposts itself each second, updating the label until it reaches zero and becomes
 * clickable again. onPause stops the loop and persists the remaining seconds with a timestamp
 * through EventDispatcher, and onResume restores them minus the time away before restarting the
 * loop. For type 4 the code is checked through UserApi2, and the returned token goes to the host's
 * OnTokenReceivedListener.
 */
package com.alronor.sanyawallet.ui.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.log.AppLogger;
import com.lms.support.core.EventDispatcher;
import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.util.StringUtils;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.lms.support.widget.YiEditText;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.network.ResponseCodes;

import io.swagger.client.ApiException;
import io.swagger.client.api.SmsApi;
import io.swagger.client.api.UserApi2;
import io.swagger.client.model.CheckPhonenoModel;
import io.swagger.client.model.CommonModel;

public class SmsFragment extends BaseFragment implements EventDispatcher.StateHolder {

    /**
     * Message "what" code for every countdown tick; handleMessage matches this value, every send
     * posts it, and onPause removes it.
     */
    final private int initialState = 1;
    /**
     * Seconds left before a new code may be requested; 0 means the label is idle and clickable.
     */
    int countdownSeconds = 0;

    @BindView(R.id.verificationExt)
    YiEditText verificationExt;

    @BindView(R.id.verificationClickTxt)
    TextView verificationClickTxt;

    /**
     * Taken from the "type" argument in onAttach; it selects the submit path, is sent with the SMS
     * request and picks the timer key.
     */
    int flowType;

    /**
     * Set only for type 4 and only when the host context implements the interface; otherwise it
     * stays null.
     */
    OnTokenReceivedListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_phone1, container, false);
        ButterKnife.bind(this, view);
        this.initViews();
        return view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == initialState) {
            if (this.countdownSeconds == 0) {
                verificationClickTxt.setBackgroundResource(R.drawable.shape_bg_verification);
                verificationClickTxt.setText(this.getString(R.string.get_verification_code));
                verificationClickTxt.setClickable(true);
            } else {
                this.countdownSeconds--;
                verificationClickTxt.setBackgroundResource(R.drawable.shape_bg_verification_select);
                verificationClickTxt.setText(countdownSeconds + this.getString(R.string.second));
                this.getHandler().sendEmptyMessageDelayed(initialState, 1000);
            }
        }
    }

    @OnClick({R.id.nextBtn, R.id.verificationClickTxt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nextBtn: {
                final String verification = verificationExt.getText().toString();
                // Blank input stops here with a toast, so neither submit path runs.
                if (StringUtils.isEmpty(verification)) {
                    ToastUtil.show(this.getContext(),R.string.register_code_no_empty);
                    return;
                }

                // Types other than 4 and 7 pass the blank check but submit nothing.
                if (this.flowType == 4) {
                    this.checkPhone(verification);
                } else if (this.flowType == 7) {
                    this.verifyCode(verification);
                }
                break;
            }
            case R.id.verificationClickTxt: {

                // The count, disabling and first tick come before the request so the label
                // switches at once; the first tick is sent without delay.
                countdownSeconds = 90;
                verificationClickTxt.setClickable(false);
                getHandler().sendEmptyMessage(initialState);

                this.getTaskExecutor().execute(new
                        TaskRequest(new TaskCallable() {
                            @Override
                            public <T> T doInBackground() {
                                SmsApi api = new SmsApi();
                                try {
                                    // An ApiException is returned as the result rather than
                                    // thrown, so onPostExecute sees either the response model or
                                    // the exception.
                                    return (T) api.sendMsg(UserSession.getInstance().getPhoneNo(), flowType, "");
                                } catch (ApiException e) {
                                    e.printStackTrace();
                                    return (T) e;
                                }
                            }

                            @Override
                            public <T> void onPostExecute(T result) {
                                // On any non-CommonModel result the count drops to 0 and the label
                                // is re-enabled; the next pending tick then restores the idle
                                // text.
                                if (!(result instanceof CommonModel)) {
                                    countdownSeconds = 0;
                                    verificationClickTxt.setClickable(true);
                                    ToastUtil.show(getActivity(), ResponseCodes.responseCode(result));
                                }
                            }
                        })
                );
                break;
            }
        }
    }

    /**
     * Shows a loading dialog, then submits the code in the background; onPostExecute closes the
     * dialog for every result.
     */
    public void checkPhone(String token) {
        LoadingDialog.show(this.getContext());
        this.getTaskExecutor().execute(new
                TaskRequest(new TaskCallable() {
                    @Override
                    public <T> T doInBackground() {
                        UserApi2 request = new UserApi2();
                        try {
                            // The code must be digits that fit in an int. Leading zeros are lost,
                            // so "0123" is sent as 123. Other input throws NumberFormatException,
                            // which is caught and returned so that the dialog still closes.
                            return (T) request.checkPhoneno(Integer.valueOf(token));
                        } catch (ApiException | NumberFormatException e) {
                            e.printStackTrace();
                            return (T) e;
                        }
                    }

                    @Override
                    public <T> void onPostExecute(T result) {
                        LoadingDialog.dismiss(getContext());
                        // A NumberFormatException result matches neither branch, so it only closes
                        // the dialog.
                        if (result instanceof CheckPhonenoModel) {
                            CheckPhonenoModel model = (CheckPhonenoModel) result;
                            if (listener != null) {
                                listener.onTokenReceived(model.getToken());
                            }
                        } else if (result instanceof ApiException) {
                            ApiException exception = (ApiException) result;
                            ToastUtil.show(getContext(), exception.getMessage());
                        }
                    }
                })
        );
    }

    public void verifyCode(String token) {
        LoadingDialog.show(this.getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending tick halts the countdown while paused; onResume sends a fresh tick,
        // so only one loop runs at a time.
        getHandler().removeMessages(initialState);
        EventDispatcher.save(getContext(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restoring before the tick is sent makes the first tick use the adjusted count; with a
        // count of 0 that tick just resets the label.
        EventDispatcher.restore(getContext(), this);
        getHandler().sendEmptyMessage(initialState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        EventDispatcher.save(this.getContext(), this);
    }

    @Override
    public void saveState(SharedPreferences.Editor editor) {
        editor.putInt("last_timer", countdownSeconds);
        editor.putLong("last_timer_time", System.currentTimeMillis());
    }

    @Override
    public void restoreState(SharedPreferences sharedPref) {
        countdownSeconds = sharedPref.getInt("last_timer", 0);
        // Without a saved time the default is now, so nothing is subtracted. Example: 60 saved and
        // restored 25.5 s later gives 60 - 25 = 35, since the division truncates.
        long time = sharedPref.getLong("last_timer_time", System.currentTimeMillis());
        // subtract the seconds elapsed since the timer was saved
        countdownSeconds -= (System.currentTimeMillis() - time) / 1000;

        // A long absence drives the count negative; clamping to 0 makes the next tick show the
        // idle label.
        if (countdownSeconds < 0) {
            countdownSeconds = 0;
        }
    }

    @Override
    public String getTimerKey() {
        if (this.flowType == 4) {
            return "change_p1_timer";
        } else if (this.flowType == 7) {
            return "switch_area_timer";
        }
        return "";
    }

    public void onCountdownEnd() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments must be set before attach; a Bundle without "type" yields 0, which matches
        // neither flow.
        this.flowType = this.getArguments().getInt("type");
        // Only type 4 looks for a listener, since only checkPhone delivers a token.
        if (this.flowType == 4) {
            if (context instanceof OnTokenReceivedListener) {
                this.listener = (OnTokenReceivedListener) context;
            } else {
                AppLogger.getInstance().error("ChangePhoneActivity must implements OnChangePhone1FragmentListener");
            }
        }
    }

    public void initViews() {

    }

    /**
     * Implemented by the hosting activity to receive the token from a successful type 4 check.
     */
    public interface OnTokenReceivedListener {
        void onTokenReceived(String token);
    }
}
