/*
 * Shows a live charging order and moves to the finish screen when it ends. onCreate reads the
 * order, pile and gun ids from the intent and the user id from ElectricPrefs, then
 * fetchOrderStatus asks the server for the order and fills the energy, fee, percent and
 * remaining-time views. State "31", or "30" without a match, shows the wait panel and fetches
 * again after 5 s; a matched "30" shows the stop button and starts one 15 s poll; any other state
 * opens ChargingFinishActivity with type "1". The stop button may first ask for confirmation, then
 * calls powerCut and opens the finish screen with type "2". The poll, the re-fetches, the stop
 * flow and the exit paths coordinate through one main-thread handler and the finished and
 * stopRequested flags.
 */
package com.alronor.sanyawallet.ui.electric;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.widget.LoadingDialog;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.network.ResponseHandler;
import com.alronor.sanyawallet.network.api2.WalletRequests;
import com.alronor.sanyawallet.network.bean.charging.order.BankCardRequest;
import com.alronor.sanyawallet.network.bean.charging.order.GunOrderInfo;
import com.alronor.sanyawallet.network.bean.responseBean.ApiResponse;
import com.alronor.sanyawallet.network.bean.responseBean.charging.ChargeOrderResponse;
import com.alronor.sanyawallet.network.bean.responseBean.charging.ChargeOrderStatus;
import com.alronor.sanyawallet.storage.ElectricPrefs;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.dialog.DialogManager;
import com.alronor.sanyawallet.util.annotation.SingleClick;

public class ChargingDetailActivity extends BaseActivity {

    @BindView(R.id.backImag)
    ImageView backImag;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_electric_num)
    TextView tvElectricNum;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.tv_electric_percent)
    TextView tvElectricPercent;
    @BindView(R.id.ll_num)
    LinearLayout llNum;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.btn_stop)
    Button btnStop;
    @BindView(R.id.ll_wait)
    LinearLayout llWait;

    /**
     * userId comes from ElectricPrefs and the rest from the intent; orderId, pileNo and gunNo are
     * overwritten by each successful fetch, so a stop request sends the ids the server last
     * returned.
     */
    private String userId;
    private String orderId;
    private String pid;
    private String pileNo;
    private String gunNo;

    /**
     * Delay in milliseconds before the first poll and between later polls; it is static, so every
     * instance of this screen shares it.
     */
    private static int pollIntervalMs = 15000;
    /**
     * Created with no looper argument, so it posts to the thread that builds the activity (the
     * main thread), and posted runs may update views.
     */
    private Handler handler = new Handler();
    /**
     * Assigned only in startPolling, so it stays null until a matched "30" state has been seen.
     */
    private Runnable pollRunnable;
    /** The 5 s one-shot re-fetch of the "31" and unmatched "30" states; finished stops it once the screen is gone. */
    private final Runnable refetchRunnable = new Runnable() {
        @Override
        public void run() {
            if (!finished) {
                fetchOrderStatus(false);
            }
        }
    };
    /**
     * Every matched "30" response reaches the start branch; this flag keeps it to a single
     * self-reposting poll chain.
     */
    private boolean pollStarted = false;
    /**
     * Set when the stop button is tapped; while it is true, a fetch that reports an ended order
     * does not navigate, and the powerCut response opens the finish screen instead. It is cleared
     * when the dialog is cancelled or powerCut fails.
     */
    private boolean stopRequested = false;
    /**
     * Checked inside pollRunnable and the 5 s re-fetches. Removing callbacks only drops a pending
     * post, and this flag stops a run that is already executing from posting again.
     */
    private boolean finished = false;
    /**
     * Empty unless the ChargingListActivity extra was sent; empty makes both back paths return to
     * ElectricActivity instead of simply finishing.
     */
    String chargingListSource = "";
    /**
     * Both fees are cached from the latest successful fetch and passed as extras when the order
     * ends during polling.
     */
    private double restFee;
    private double consumeFee;

    @Override
    public int getLayoutId() {
        return R.layout.activity_charging_detail;
    }

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Must run before the first fetch, because the request is built from orderId, userId and
        // pid.
        readIntentExtras();
        // Only this first fetch passes true, which shows the loading dialog. Every later fetch
        // passes false, and onError uses that to tell a re-fetch from the first load.
        fetchOrderStatus(true);
    }

    private void readIntentExtras() {
        userId = ElectricPrefs.getUserId(this);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        pid = intent.getStringExtra("pid");
        pileNo = intent.getStringExtra("pileNo");
        gunNo = intent.getStringExtra("gunNo");
        if (intent.hasExtra("ChargingListActivity")) {
            chargingListSource = intent.getStringExtra("ChargingListActivity");
        }
    }

    /**
     * showLoading controls the loading dialog and also marks the initial load: in onError, only a
     * false value with no poll running posts another 5 s re-fetch.
     */
    private void fetchOrderStatus(final boolean showLoading) {
        if (showLoading) {
            LoadingDialog.show(this);
        }

        BankCardRequest request = new BankCardRequest();
        request.setOid(orderId);
        request.setUid(userId);
        request.setPid(pid);

        WalletRequests.chargingInfo(request, new ResponseHandler(new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                if (showLoading) {
                    LoadingDialog.dismiss(ChargingDetailActivity.this);
                }
                ChargeOrderStatus status = (ChargeOrderStatus) ((ApiResponse) response).getData();

                tvElectricNum.setText(status.getRated_electric() + "");
                tvCost.setText(status.getRest_fee() + "");
                tvElectricPercent.setText(status.getRated_soc() + "");

                // A rest_time of -1 hides the time and its label. INVISIBLE keeps their space, so
                // the layout does not shift when a later fetch shows them again.
                if (status.getRest_time() == -1) {
                    tvTime.setVisibility(View.INVISIBLE);
                    tv.setVisibility(View.INVISIBLE);
                } else {
                    // Example: 125 seconds gives "02:05".
                    String timeStr = formatDuration(status.getRest_time());
                    tvTime.setText(timeStr);
                    tvTime.setVisibility(View.VISIBLE);
                    tv.setVisibility(View.VISIBLE);
                }

                // Store financial data for finish screen
                restFee = status.getRest_fee();
                consumeFee = status.getConsume_fee();

                // Update order/device metadata
                orderId = status.getId();
                // Pile and gun ids from the server replace the intent values and are used by
                // requestStopCharging.
                pileNo = status.getPile_id();
                gunNo = status.getCharge_port_index();

                // Each re-fetch that still sees "31" posts the next one, so the screen checks
                // every 5 s until the state changes.
                if (status.getOrder_state().equals("31")) {
                    btnStop.setVisibility(View.GONE);
                    llWait.setVisibility(View.VISIBLE);
                    handler.postDelayed(refetchRunnable, 5000);
                } else if (status.getOrder_state().equals("30")) {
                    // Only a matched order shows the stop button and starts the periodic poll; an
                    // unmatched "30" waits like "31".
                    if (status.getOrder_match() == 1) {
                        btnStop.setVisibility(View.VISIBLE);
                        llWait.setVisibility(View.GONE);
                        if (!pollStarted) {
                            startPolling();
                            pollStarted = true;
                        }
                    } else {
                        btnStop.setVisibility(View.GONE);
                        llWait.setVisibility(View.VISIBLE);
                        handler.postDelayed(refetchRunnable, 5000);
                    }
                } else {
                    // Order ended — navigate to finish screen (only if user didn't trigger stop)
                    if (!stopRequested) {
                        // finished is set before the callbacks are removed, so a poll run that is
                        // already executing does not post itself again.
                        finished = true;
                        handler.removeCallbacks(pollRunnable);

                        // Read from the view that this same response has just filled, so it holds
                        // the final energy value.
                        String electricNum = tvElectricNum.getText().toString();
                        Intent intent = new Intent(ChargingDetailActivity.this, ChargingFinishActivity.class);
                        intent.putExtra("rest_fee", restFee);
                        intent.putExtra("consume_fee", consumeFee);
                        intent.putExtra("electricNum", electricNum);
                        intent.putExtra("orderStatus", status.getOrder_state());
                        // Type "1" makes the finish screen read the fee, energy and state extras
                        // instead of a bean.
                        intent.putExtra("type", "1");
                        startActivity(intent);
                        ChargingDetailActivity.this.finish();
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (showLoading) {
                    LoadingDialog.dismiss(ChargingDetailActivity.this);
                }
                Toast.makeText(ChargingDetailActivity.this,
                        errorMessage, Toast.LENGTH_LONG).show();
                // A failed 5 s re-fetch (no polling yet) posts the next one, as a successful one in
                // state "31" or unmatched "30" does; the periodic poll posts itself again anyway.
                if (!showLoading && !pollStarted) {
                    handler.postDelayed(refetchRunnable, 5000);
                }
            }
        }));
    }

    /**
     * The first run comes after one interval. Each run fetches and then re-posts itself, so
     * fetches repeat every 15 s until finished is set.
     */
    private void startPolling() {
        pollRunnable = new Runnable() {
            @Override
            public void run() {
                if (!finished) {
                    fetchOrderStatus(false);
                    handler.postDelayed(this, pollIntervalMs);
                }
            }
        };
        handler.postDelayed(pollRunnable, pollIntervalMs);
    }

    @SingleClick
    @OnClick({R.id.ll_back, R.id.btn_stop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Marks the screen finished before leaving, so a pending 5 s re-fetch that runs
                // before onDestroy does nothing.
                finished = true;
                handler.removeCallbacks(pollRunnable);
                // With no list source, CLEAR_TOP plus SINGLE_TOP brings an existing
                // ElectricActivity to the front and finishes the activities above it; otherwise
                // finishing alone returns to the previous screen.
                if (TextUtils.isEmpty(chargingListSource)) {
                    Intent intent = new Intent(this, ElectricActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.btn_stop:
                // Set before the dialog appears, so a fetch that completes while the dialog is
                // open cannot leave the screen.
                stopRequested = true;
                confirmStop();
                break;
            default:
                break;
        }
    }

    private void confirmStop() {
        // Only the exact text "100" in the percent view skips the confirmation dialog.
        boolean isFull = tvElectricPercent.getText().toString().equals("100");
        if (isFull) {
            requestStopCharging();
        } else {
            DialogManager.getInstance().showConfirm(this,
                    "车辆未充满，您确定现在停止充电吗？",
                    "确定", "取消",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogManager.getInstance().dismiss();
                            requestStopCharging();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling clears the flag, so the next fetch that sees an ended
                            // order navigates again.
                            stopRequested = false;
                            DialogManager.getInstance().dismiss();
                        }
                    });
        }
    }

    /**
     * Sends the order, gun and pile ids, which are possibly refreshed by earlier fetches.
     */
    private void requestStopCharging() {
        GunOrderInfo gunOrderInfo = new GunOrderInfo();
        gunOrderInfo.setOid(orderId);
        gunOrderInfo.setGun_id(gunNo);
        gunOrderInfo.setPile_id(pileNo);

        WalletRequests.powerCut(gunOrderInfo, new ResponseHandler(new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // Stops polling, as the ended-order path does, before opening the finish screen.
                finished = true;
                handler.removeCallbacks(pollRunnable);

                ChargeOrderResponse chargeResult = (ChargeOrderResponse) ((ApiResponse) response).getData();
                Intent intent = new Intent(ChargingDetailActivity.this, ChargingFinishActivity.class);
                // The ChargeOrderResponse goes as a Serializable extra, and type "2" tells the
                // finish screen to read it.
                intent.putExtra("bean", chargeResult);
                intent.putExtra("type", "2");
                startActivity(intent);
                ChargingDetailActivity.this.finish();
            }

            @Override
            public void onError(String errorMessage) {
                // After a failure the flag is reset, so polling can again navigate when the order
                // ends.
                stopRequested = false;
                Toast.makeText(ChargingDetailActivity.this,
                        errorMessage, Toast.LENGTH_LONG).show();
            }
        }, this));
    }

    /**
     * Minutes are not wrapped into hours. Example: 3725 s gives 62 minutes and 5 seconds, shown as
     * "62:05".
     */
    private String formatDuration(int totalSeconds) {
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        String minStr = minutes < 10 ? "0" + minutes : "" + minutes;
        String secStr = seconds < 10 ? "0" + seconds : "" + seconds;
        return minStr + ":" + secStr;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only with no list source does this path stop polling and jump to ElectricActivity;
        // otherwise super handles the key, and onDestroy clears the handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (TextUtils.isEmpty(chargingListSource)) {
                finished = true;
                handler.removeCallbacks(pollRunnable);
                Intent intent = new Intent(this, ElectricActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending periodic poll and 5 s re-fetches so they do not run after the
        // activity is gone; finished turns one that a fetch still under way posts into a no-op.
        finished = true;
        // Passing null removes every callback and message posted to this handler, including the
        // periodic poll and any pending 5 s re-fetch.
        handler.removeCallbacksAndMessages(null);
    }
}
