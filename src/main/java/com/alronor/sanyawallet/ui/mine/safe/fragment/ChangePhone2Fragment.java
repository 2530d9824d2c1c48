/*
 * Lets a signed-in user bind a new phone number in two steps: request an SMS code for the typed
 * number, then submit the number and the code. Requesting a code starts a 90-second countdown on
 * the code button, driven by messages sent to the fragment's handler one second apart. The count
 * is saved through EventDispatcher on pause and restored on resume, minus the time spent away. A
 * successful submit updates the in-memory UserSession and the stored UserModel, then sends a
 * fire-and-forget notice to a second endpoint before closing the activity. setUserNo must be
 * called before submit, because its value is sent with the new number.
 */
package com.alronor.sanyawallet.ui.mine.safe.fragment;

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

import com.lms.support.core.EventDispatcher;
import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.util.PhoneUtils;
import com.lms.support.util.StringUtils;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.lms.support.widget.YiEditText;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.model.UserModel;
import com.alronor.sanyawallet.storage.UserManager;
import com.alronor.sanyawallet.ui.base.BaseFragment;
import com.alronor.sanyawallet.util.Base64Codec;

import io.swagger.client.ApiException;
import io.swagger.client.api.SmsApi;
import io.swagger.client.api.UserApi2;
import io.swagger.client.model.CommonModel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePhone2Fragment extends BaseFragment implements EventDispatcher.StateHolder {

    @BindView(R.id.phoneExt)
    YiEditText phoneExt;
    @BindView(R.id.verificationExt)
    YiEditText verificationExt;
    @BindView(R.id.verificationClickTxt)
    TextView verificationClickTxt;

    /**
     * Message code that marks a countdown tick; onPause removes pending messages with this code so
     * ticks stop while the fragment is hidden.
     */
    private final int timerMessageWhat = 1;
    /**
     * Seconds left before a new code may be requested; 0 means the button is idle. The tick
     * handler, the SMS failure path and saveState/restoreState all share it.
     */
    int countdownSeconds = 0;

    /**
     * Account identifier sent with the new phone number; it stays null unless setUserNo is called.
     */
    private  String userNo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_change_phone2, container, false);
        ButterKnife.bind(this, root);
        initViews();
        return root;
    }

    @Override
    public void handleMessage(Message msg) {
        // Each tick either finishes or advances the countdown. Starting from 90, the first tick
        // shows 89 and reschedules itself. The tick that finds 0 restores the normal background
        // and text and re-enables the button, about 90 seconds after the request, and does not
        // reschedule, so the loop stops on its own.
        if(msg.what == timerMessageWhat){
            if(countdownSeconds == 0){
                verificationClickTxt.setBackgroundResource(R.drawable.shape_bg_verification);
                verificationClickTxt.setText(getString(R.string.get_verification_code));
                verificationClickTxt.setClickable(true);
            } else {
                countdownSeconds--;
                verificationClickTxt.setBackgroundResource(R.drawable.shape_bg_verification_select);
                // The number shown is the value after the decrement, followed by the localized
                // seconds suffix.
                verificationClickTxt.setText(countdownSeconds + getString(R.string.second));
                getHandler().sendEmptyMessageDelayed(timerMessageWhat, 1000);
            }
        }
    }

    public void initViews() {

    }

    public void onTimerEnd() {

    }

    @OnClick({R.id.verificationClickTxt, R.id.submitBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verificationClickTxt:// 获取验证码
                // Both checks run before the countdown starts, so an empty or malformed number
                // leaves the button clickable.
                final String phone = phoneExt.getText().toString();
                if (StringUtils.isEmpty(phone)) {
                    ToastUtil.show(getContext(), R.string.please_input_phone);
                    return;
                }
                if (!PhoneUtils.isMobile(phone)) {
                    ToastUtil.show(getContext(), R.string.loginname_error);
                    return;
                }
                // The button is disabled before the request goes out, so repeat taps cannot send a
                // second SMS while the first is in flight; the immediate message starts the
                // countdown display at once.
                countdownSeconds = 90;
                verificationClickTxt.setClickable(false);
                getHandler().sendEmptyMessage(timerMessageWhat);
                // doInBackground returns either the API result or the caught ApiException, and
                // onResult tells them apart with instanceof.
                getTaskExecutor().execute(new TaskRequest(new TaskCallable() {
                    @Override
                    public <T> T doInBackground() {
                        SmsApi apiInstance = new SmsApi();
                        try {
                            Object result = apiInstance.sendMsg(phone, 5, "");
                            return (T) result;
                        } catch (ApiException e) {
                            e.printStackTrace();
                            return (T) e;
                        }
                    }

                    @Override
                    public <T> void onResult(T t) {
                        // on failure the countdown is reset so the code can be requested again
                        if(!(t instanceof CommonModel)){
                            // Setting the count to 0 lets the next pending tick take the idle
                            // branch and restore the button's look; clickable is also set now so
                            // the user can retry before that tick arrives.
                            countdownSeconds = 0;
                            verificationClickTxt.setClickable(true);
                            ToastUtil.show(getActivity(), ResponseCodes.responseCode(t));
                        }
                    }
                }));
                break;
            case R.id.submitBtn:// 提交
                // The number is read again rather than reusing the one that got the code, so the
                // submitted number is whatever the field holds now.
                final String tel = phoneExt.getText().toString();
                final String code = verificationExt.getText().toString();
                if (StringUtils.isEmpty(tel)) {
                    ToastUtil.show(getContext(), R.string.please_input_phone);
                    return;
                }
                if (!PhoneUtils.isMobile(tel)) {
                    ToastUtil.show(getContext(), R.string.loginname_error);
                    return;
                }
                if (StringUtils.isEmpty(code)) {
                    ToastUtil.show(getContext(), R.string.register_code_no_empty);
                    return;
                }
                // The loading dialog is dismissed first thing in onResult, on both success and
                // error.
                LoadingDialog.show(getContext());
                getTaskExecutor().execute(new TaskRequest(new TaskCallable() {
                    @Override
                    public <T> T doInBackground() {
                        UserApi2 apiInstance = new UserApi2();
                        try {
                            Object result = apiInstance.setUserNewphone(tel, Integer.valueOf(code), userNo);
                            return (T) result;
                        } catch (ApiException e) {
                            e.printStackTrace();
                            return (T) e;
                        }
                    }

                    @Override
                    public <T> void onResult(T t) {
                        LoadingDialog.dismiss(getContext());
                        if(t instanceof CommonModel){
                            CommonModel result = (CommonModel)t;
                            // Only code 0 counts as success; a CommonModel with any other code
                            // closes the dialog and leaves the screen open with no message.
                            if(result.getCode()==0){
                                // The new number is written both to the session object, persisted
                                // through EventDispatcher, and to the UserModel kept by
                                // UserManager, so either source reads the same number afterwards.
                                UserSession user = UserSession.getInstance();
                                user.setPhone(tel);
                                EventDispatcher.save(getContext(), user);
                                UserModel userModel = new UserManager().getUser();
                                userModel.setPhoneno(tel);
                                new UserManager().saveUser(userModel);
                                // The server notice is sent before the activity finishes, and its
                                // outcome does not affect this flow.
                                updateMobile(userModel.getUno(),tel);
                               ToastUtil.show(getContext(), R.string.bind_new_phone_success);

                                getActivity().finish();
                            }
                        }else{
                            // Any result that is not a CommonModel here is expected to be the
                            // ApiException returned from doInBackground.
                            ApiException exception = (ApiException)t;
                            ToastUtil.show(getContext(), exception.getMessage());
                        }
                    }
                }));
                break;
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        // Pending ticks are dropped and the count and current time are saved, so no tick touches
        // the views while paused.
        getHandler().removeMessages(timerMessageWhat);
        EventDispatcher.save(getContext(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // restoreState recalculates the count before the first tick; when the count is 0, that
        // tick just resets the button to its idle state.
        EventDispatcher.restore(getContext(), this);
        getHandler().sendEmptyMessage(timerMessageWhat);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        EventDispatcher.save(getContext(), this);
    }

    @Override
    public void saveState(SharedPreferences.Editor editor) {
        // The count and the time it was saved are stored together so restoreState can subtract the
        // time spent away.
        editor.putInt("last_timer", countdownSeconds);
        editor.putLong("last_timer_time", System.currentTimeMillis());
    }

    @Override
    public void restoreState(SharedPreferences sharedPreferences) {
        countdownSeconds = sharedPreferences.getInt("last_timer", 0);
        // If no time was saved, the default is the current time, giving zero elapsed seconds.
        // Example: 60 saved and resumed 25 s later gives 60 - 25 = 35; resumed 100 s later gives
        // -40, which is clamped to 0 below. Integer division drops partial seconds, and -= narrows
        // the long result back to int.
        long lastTime = sharedPreferences.getLong("last_timer_time", System.currentTimeMillis());
        // subtract the seconds that passed since the timer was saved
        countdownSeconds -= (System.currentTimeMillis() - lastTime)/1000;
        if(countdownSeconds < 0) countdownSeconds = 0;
    }

    @Override
    public String getTimerKey() {
        // Fixed key this holder reports through EventDispatcher.StateHolder.
        return "change_p2_timer";
    }

    public void setUserNo(String message){
        userNo = message;
    }


    private void onCodeSent(String phone, Integer verificationType) {

    }

    private void updateMobile(String uno,String phone){
        try {
            // The request data is a JSON object with the user number as openid and the new phone
            // as mobile, encoded by Base64Codec and sent as the data query parameter of a GET.
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("openid", uno);
            jsonParam.put("mobile", phone);
            String param=Base64Codec.encode(jsonParam.toString().getBytes());
            // The host is the "stub.server" setting.
            String url =io.swagger.client.ApiClient.getServer()+"/Api/UserApi/updateMobile?data="+param;
            final Request request = new Request.Builder().url(url).build();
            // The call is enqueued on OkHttp's own threads and both outcomes are ignored; the
            // response is closed so its connection is released.
            new OkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    response.close();
                }
            });

        } catch (JSONException e) {
            // Only building the JSON can throw JSONException here, and in that case no request is
            // sent.
            e.printStackTrace();
        }

    }


}
