/*
 * Loads the member card on creation and shows either a live countdown to the card's expiry (status
 * 1 or 2) or the growth amounts (status 3). The reply reaches the handler as message 1000;
 * onVipCardResponse splits the time left into days, hours, minutes and seconds and starts a Timer
 * that sends message 1001 every second. The handler counts those fields down on the main thread
 * and redraws the date line, and onDestroy stops the timer and drops queued ticks.
 */
package com.alronor.sanyawallet.ui.mall.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.widget.LoadingDialog;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.storage.MallPrefs;
import com.alronor.sanyawallet.ui.network.JsonHttpClient;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的会员卡
 */
public class MyVipCardActivity extends BaseActivity {

    private static MyVipCardActivity instance;


    @BindView(R.id.vip_info)
    TextView vipInfo;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_amount_info)
    TextView tvAmountInfo;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_grow)
    LinearLayout llGrow;

    /**
     * Taken in onCreate before the request, so the countdown starts from creation time rather than
     * from reply time; it is parsed with the yyyy-MM-dd HH:mm:ss pattern.
     */
    private String currentTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        instance = this;
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(R.string.my_vip_card);
        currentTime = DateUtils.getCurrentTime();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", deviceId);
            LoadingDialog.show(instance);
            JsonHttpClient.sendJsonRequest(instance, "http://devmall.wallet.example/Api/UserApi/MemberCard?data=%s", handler, jsonObject, 1000, 3000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_vip_card;
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops further ticks from being scheduled; removeMessages then drops
        // those already queued.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeMessages(1001);
        super.onDestroy();
    }


    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Runs for every message, ticks included.
            LoadingDialog.dismiss(instance);
            switch (msg.what) {
                case 1000:
                    onVipCardResponse(msg.obj.toString());
                    break;
                // countdown tick sent by the timer once per second
                case 1001:
                    // Borrows down the chain: 2 days 0:00:00 becomes 1 day 23 hours 59 minutes 59
                    // seconds on the next tick.
                    seconds--;
                    if (seconds < 0) {
                        minutes--;
                        seconds = 59;
                    }
                    if (minutes < 0) {
                        hours--;
                        minutes = 59;
                    }
                    if (hours < 0) {
                        days--;
                        hours = 23;
                    }
                    tvDate.setText(String.format("%s", "剩余" + days + "天" + hours + "小时" + minutes + "分钟" + seconds + "秒"));
                    break;
            }
        }
    };

    /**
     * Status -1 returns, 1 or 2 show the countdown and 3 shows the growth section; MemberCard
     * holds a JSON string, so it is parsed a second time.
     */
    private void onVipCardResponse(String resp) {
        if (resp != null) {
            try {
                JSONObject jsonObject = new JSONObject(resp);
                int code = jsonObject.optInt("status");
                JSONObject responseJson = JsonHttpClient.decodeToJson(jsonObject.optString("data"));
                if (resp == null || -1 == code) {
                    return;
                }
                if (1 == code || 2 == code) {
                    // The expiry is reformatted to the same pattern as currentTime, so both parse
                    // with one SimpleDateFormat.
                    String date = new JSONObject(responseJson.optString("MemberCard")).optString("tem_indate");
                    date = DateUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss");
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        Date today = sdf.parse(currentTime);
                        Date endDate = sdf.parse(date);
                        long diff = endDate.getTime() - today.getTime();
                        // Integer division splits the millisecond difference: 90,061,000 ms gives
                        // 1 day, and the 3,661,000 ms left give 1 hour, 1 minute and 1 second.
                        days = diff / (1000 * 60 * 60 * 24);
                        hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                        minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                        seconds = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / (1000);
                        // Fires at once and then every 1000 ms on the timer's own thread, which
                        // only posts 1001, so the fields change on the main thread.
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handler.sendEmptyMessage(1001);
                            }
                        }, 0, 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    vipInfo.setText(jsonObject.optString("info"));
                    tvDate.setVisibility(View.VISIBLE);
                    llGrow.setVisibility(View.GONE);
                    MallPrefs.setDate(getApplicationContext(), true);
                    // Read before any tick is handled, since this method runs on the main thread;
                    // a past expiry yields negative parts through truncating division, and a
                    // negative seconds value hides the date line and stores false.
                    if (seconds < 0) {
                        tvDate.setVisibility(View.GONE);
                        MallPrefs.setDate(getApplicationContext(), false);
                    }
                } else if (3 == code) {
                    // Status 3 fills the amount fields from MemberCard's total_amount and distance
                    // and shows the growth section.
                    vipInfo.setText(jsonObject.optString("info"));
                    tvAmount.setText(new JSONObject(responseJson.optString("MemberCard")).optString("total_amount"));
                    tvAmountInfo.setText(new JSONObject(responseJson.optString("MemberCard")).optString("distance"));
                    llGrow.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Set by the reply parser and counted down by the tick handler; timer is kept so onDestroy can
     * cancel it.
     */
    private long days, hours, minutes, seconds;
    private Timer timer;
}
