/*
 * Hosts the recharge flow: onCreate puts RechargeFragment into rootFrame. When a PayResult2Event
 * arrives, the activity either confirms the payment with the server and returns a result to its
 * caller, or swaps in RechargeResultFragment to show the outcome. The "tag" extra, read once in
 * onCreate, picks the path; only "electric" selects confirm-and-return.
 */
package com.alronor.sanyawallet.ui.recharge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.log.AppLogger;
import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.widget.LoadingDialog;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.model.PayResult2Event;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.recharge.fragment.RechargeFragment;
import com.alronor.sanyawallet.ui.recharge.fragment.RechargeResultFragment;

import io.swagger.client.ApiException;
import io.swagger.client.api.PayApi;
import io.swagger.client.model.CommonModel;

import org.greenrobot.eventbus.Subscribe;

public class RechargeActivity extends BaseActivity {


    FragmentManager fragmentManager;
    RechargeResultFragment resultFragment;
    /**
     * Defaults to empty so that tag.equals in onMessageEvent works when no extra was passed.
     */
    private String tag = "";

    /**
     * Starts the activity without a "tag" extra, so payment results from this launch go to the
     * result fragment.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RechargeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        //是否来自充电页面
        Intent intent = getIntent();
        if (intent.hasExtra("tag"))
            tag = intent.getStringExtra("tag");

        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(R.string.recharge);
        fragmentManager = getSupportFragmentManager();
        RechargeFragment rechargeFragment = new RechargeFragment();
        // commitAllowingStateLoss lets the replace run even after state has been saved, at the
        // cost that it can be lost if the activity is recreated.
        fragmentManager.beginTransaction().replace(R.id.rootFrame, rechargeFragment, "rechargeFragment").commitAllowingStateLoss();
    }

    @OnClick(R.id.titleLeftbtn)
    public void onClick() {
        finish();
    }

    /**
     * 支付结果事件的回调
     */
    @Subscribe
    public void onMessageEvent(PayResult2Event event) {
        // The event's money, orderid and paychannel are passed on unchanged to whichever path tag
        // selects.
        AppLogger.getInstance().d("onMessageEvent");
        if (tag.equals("electric")) {
            submitRecharge(event.money, event.orderid, event.paychannel);

        } else {
            // A new result fragment is built for each event; the field keeps only the latest. Its
            // arguments use the keys "money", "paychannel" and "orderid".
            resultFragment = new RechargeResultFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Bundle data = new Bundle();
            data.putInt("money", event.money);
            data.putString("paychannel", event.paychannel);
            data.putString("orderid", event.orderid);
            resultFragment.setArguments(data);
            transaction.replace(R.id.rootFrame, resultFragment, "rechargeResultFragment").commitAllowingStateLoss();
        }
    }


    //提交充电请求
    public void submitRecharge(final int money, final String orderid, final String paychannel) {
        // Confirms the order on a background task, then finishes with RESULT_OK whatever the
        // outcome; the caller reads success from the "result" extra.
        LoadingDialog.show(this);
        getTaskExecutor().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T doInBackground() {
                try {
                    PayApi apis = new PayApi();
                    CommonModel commonModel = apis.confirmPay(orderid, paychannel);
                    return (T) commonModel;
                } catch (ApiException e) {
                    e.printStackTrace();
                    return (T) e;
                }
            }

            @Override
            public <T> void onPostExecute(T result) {
                LoadingDialog.dismiss(RechargeActivity.this);
                Bundle bundle = new Bundle();
                // Only a returned CommonModel counts as success; a caught ApiException or any
                // other result gives 0. Example: money 50 with a successful confirm yields extras
                // result=1, money=50.
                if (result instanceof CommonModel) {
                    bundle.putInt("result", 1);
                } else {
                    bundle.putInt("result", 0);
                }
                bundle.putInt("money", money);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);  // 把返回数据存入Intent
                finish(); // 返回原来的Activity
            }
        }));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
