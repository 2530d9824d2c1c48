/*
 * A dialog that collects a card number, an 11-character phone number and an SMS code. The send
 * button checks the first two fields, then requestVerifyCode calls SmsApi.sendMsg through a
 * LoadTask. On success sendState becomes sentText, and the one-second timer started in initViews
 * counts 60 ticks down on the button before it can be pressed again. The bind button checks all
 * three fields and hands them to the OnBindListener; the dialog makes no bind request itself.
 * onDestroyView stops the timer and onDismiss empties the fields.
 */
package com.alronor.sanyawallet.ui.card;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;

import io.swagger.client.ApiException;
import io.swagger.client.api.SmsApi;
import io.swagger.client.model.CommonModel;

import java.util.Timer;
import java.util.TimerTask;

import leo.work.support.Base.Dialog.BaseDialog;
import leo.work.support.common.async.LoadTask;
import leo.work.support.common.async.TaskState;

public class BindCardDialog extends BaseDialog {
    @BindView(R.id.et_PhoneNumber)
    EditText et_PhoneNumber;
    @BindView(R.id.et_Cord)
    EditText et_Cord;
    @BindView(R.id.tv_Send)
    TextView tv_Send;
    @BindView(R.id.btn_Bind)
    Button btn_Bind;
    @BindView(R.id.et_Card)
    EditText et_Card;
    /**
     * Static, so one reference is shared by all instances: initViews overwrites it and
     * onDestroyView cancels and nulls whatever it holds.
     */
    private static Timer timer = null;
    private final String readyText = "可发送";
    private final String sentText = "已发送";
    /**
     * Only ever readyText or sentText; the countdown advances only while it equals sentText.
     */
    private String sendState = readyText;
    /**
     * Ticks counted since the code was sent; reset to 0 when the countdown ends or when sending
     * fails.
     */
    private int elapsedSeconds = 0;
    private int countdownSeconds = 60;
    @BindView(R.id.iv_Close)
    ImageView iv_Close;

    @Override
    protected int getThemeStyle() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bindcard;
    }

    @Override
    protected boolean isFullWidth() {
        return false;
    }

    @Override
    protected void initViews() {
        timer = new Timer();
        // Ticks once per second; while a code has been sent, counts down until resending is allowed.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Views are touched only on the main thread: each tick is handed to it.
                tv_Send.post(new Runnable() { @Override public void run() {
                // In the ready state ticks change nothing, so the timer can keep running for the
                // dialog's whole life.
                if (!sendState.equals(sentText)) return;

                ++elapsedSeconds;
                // Example: after a send, tick 1 gives elapsed 1 and shows "59秒", tick 59 shows
                // "1秒", and tick 60 reaches countdownSeconds, restores the label, returns to
                // readyText and makes the button clickable again.
                if (elapsedSeconds >= countdownSeconds) {
                    elapsedSeconds = 0;
                    tv_Send.setText("发送验证码");
                    sendState = readyText;
                    tv_Send.setClickable(true);
                } else {
                    int left = countdownSeconds - elapsedSeconds;
                    // Keeps the shown number from going below 0.
                    if (left < 0) left = 0;
                    try {
                        tv_Send.setText(left + "秒");
                    } catch (Exception e) {
                        Log.d("msgg", "错误：" + e.getMessage() + left + "秒");
                    }
                }
                }});
            }
        }, 0, 1000);
    }

    @Override
    protected void initListeners() {
        et_Cord.setText("");
    }

    @Override
    protected void loadData() {
        tv_Send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the presence of a card number and the exact length of the phone number are
                // checked, not the characters themselves.
                if (et_Card.getText().length() <= 0) {
                    ToastUtil.show(getActivity(), "请输入公交卡号！");
                    return;
                }
                if (et_PhoneNumber.getText().length() != 11) {
                    ToastUtil.show(getActivity(), "您输入的手机号码有误！");
                    return;
                }
                // Disabled before the request so repeated taps can't send several messages;
                // deliver turns it back on, or keeps it off for the countdown.
                tv_Send.setClickable(false);
                requestVerifyCode();
            }
        });
        btn_Bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (et_Card.getText().length() <= 0) {
                    ToastUtil.show(getActivity(), "请输入公交卡号！");
                    return;
                }
                if (et_PhoneNumber.getText().length() != 11) {
                    ToastUtil.show(getActivity(), "您输入的手机号码有误！");
                    return;
                }
                if (et_Cord.getText().length() <= 0) {
                    ToastUtil.show(getActivity(), "请输入验证码！");
                    return;
                }
                // setListener must have been called before this tap; the three texts are passed
                // exactly as entered.
                listener.onBind(et_Card.getText().toString(), et_PhoneNumber.getText()
                        .toString(), et_Cord.getText().toString());
            }
        });
        iv_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               dismiss();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * load reads both text fields and returns either sendMsg's result or the ApiException it
     * threw, so deliver branches on the result's type.
     */
    private void requestVerifyCode() {
        new LoadTask().execute(new TaskState(new TaskState.Loader() {
            @Override
            public <T> T load() {
                SmsApi smsApi = new SmsApi();
                try {
                    return (T) smsApi.sendMsg(et_PhoneNumber.getText().toString(), 7, et_Card.getText().toString());
                } catch (ApiException e) {
                    return (T) e;
                }
            }

            @Override
            public <T> void deliver(T result) {
                // Clickable is restored first, so a result of neither expected type still leaves
                // the button usable.
                tv_Send.setClickable(true);
                if (result instanceof CommonModel) {
                    CommonModel data = (CommonModel) result;
                    sendState = sentText;
                    // On success the button is disabled again and stays so until the timer's
                    // countdown re-enables it.
                    tv_Send.setClickable(false);
                } else if (result instanceof ApiException) {
                    // A failed send does not touch sendState, so no countdown starts; the server's
                    // message is shown as a toast.
                    elapsedSeconds=0;
                    tv_Send.setClickable(true);
                    ApiException e = (ApiException) result;
                    ToastUtil.showMessage(getActivity().getApplicationContext(), e.getMessage());
                }
            }
        }));
    }

    /**
     * Receives card number, phone number and code, in that order, once the bind button's checks
     * pass.
     */
    public interface OnBindListener {
        void onBind(String cardNo, String phoneNo, String verifyCode);
    }

    private OnBindListener listener;

    public void setListener(OnBindListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the ticks so no further updates are posted to the dialog's views after they are
        // gone.
        timer.cancel();
        timer = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clears all three inputs on every dismissal; any exception raised while doing so is
        // ignored.
        try {

            et_PhoneNumber.setText("");
            et_Card.setText("");
            et_Cord.setText("");
        } catch (Exception e) {

        }

    }
}
