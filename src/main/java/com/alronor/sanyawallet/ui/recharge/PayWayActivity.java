/*
 * Shows the payment channels the server offers and lets the user pick one. onCreate wires a
 * vertical RecyclerView to PayWayAdapter over the payConfigs list. loadPayWays then fetches
 * configs off the main thread through the base activity's task executor. On success it refreshes
 * that shared list; on failure it shows the status view, whose button calls loadPayWays again.
 * Picking a row is handled by the adapter, which returns the choice to the caller.
 */
package com.alronor.sanyawallet.ui.recharge;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.widget.LoadingDialog;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.recharge.adapter.PayWayAdapter;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;

import io.swagger.client.ApiException;
import io.swagger.client.api.PayApi;
import io.swagger.client.model.PayConfigModel;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Widget.StatusView;
import leo.work.support.common.format.ListUtil;

public class PayWayActivity extends BaseActivity {

    @BindView(R.id.payWayRecycler)
    RecyclerView payWayRecycler;

    private PayWayAdapter adapter;

    /**
     * The same list object the adapter was built with, so it has to be filled in place; replacing
     * the field would leave the adapter on the old list.
     */
    private List<PayConfigModel> payConfigs;
    @BindView(R.id.mStatusView)
    StatusView mStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before payWayRecycler and mStatusView are used below.
        ButterKnife.bind(this);
        getTitleText().setText(R.string.pay_way);
        getLeftButton().setText(R.string.icon_zuojiantou);

        payConfigs = new ArrayList<>();
        adapter = new PayWayAdapter(this, payConfigs);
        new RecyclerViewLayouts().setupLinearLayout(this, payWayRecycler, RecyclerView.VERTICAL);

        payWayRecycler.setAdapter(adapter);
        loadPayWays();
        mStatusView.setOnBtnClickListener(new StatusView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                loadPayWays();
            }
        });
    }

    /**
     * Shows the loading dialog and calls getPayConfigs on a background task. Either the list or
     * the caught ApiException becomes the result, and onPostExecute branches on its runtime type.
     */
    public void loadPayWays() {
        LoadingDialog.show(this);
        getTaskExecutor().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T doInBackground() {
                PayApi apis = new PayApi();
                try {
                    List<PayConfigModel> payConfigModels = apis.getPayConfigs(0);
                    return (T) payConfigModels;
                } catch (ApiException e) {
                    e.printStackTrace();
                    return (T) e;
                }
            }

            @Override
            public <T> void onPostExecute(T result) {
                LoadingDialog.dismiss(PayWayActivity.this);
                // A List means success: merge into payConfigs, redraw, and hide a status view that
                // an earlier failure may have left visible.
                if (result instanceof List) {
                    List<PayConfigModel> configs = (List<PayConfigModel>) result;
                    ListUtil.mergeLists(payConfigs, configs, false);
                    adapter.notifyDataSetChanged();
                    mStatusView.setVisibility(View.GONE);
                } else if (result instanceof ApiException) {
                    mStatusView.showStatus("NullContent", PayWayActivity.this);
                    mStatusView.setTiShiText(getString(R.string.get_pay_way_failed));
                    mStatusView.setVisibility(View.VISIBLE);
                }
            }
        }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_way;
    }
}
