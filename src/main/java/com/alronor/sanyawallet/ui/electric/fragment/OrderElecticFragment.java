/*
 * Shows the user's charging orders: each resume fetches the order list for the stored user id,
 * then switches between a banner (count plus battery animation), the order list and an empty state
 * according to two counts in the response. The first resume shows a blocking loading dialog, while
 * later resumes and pull-to-refresh reload quietly and end the refresh spinner instead, so the
 * refresh flag passed to loadOrders decides which of the two gets closed. The full order list is
 * kept in a field so a tap on the banner can open either one order's detail page or the list page.
 * Views are bound in onCreateView and unbound in onDestroyView, and both network callbacks check
 * for that unbound state before touching any view.
 */
package com.alronor.sanyawallet.ui.electric.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lms.support.widget.ToastUtil;
import com.lms.support.widget.LoadingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.bean.charging.order.AccountRequest;
import com.alronor.sanyawallet.network.bean.responseBean.charging.ChargingOrderListBean;
import com.alronor.sanyawallet.network.bean.responseBean.ApiResponse;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.network.ResponseHandler;
import com.alronor.sanyawallet.network.api2.WalletRequests;
import com.alronor.sanyawallet.storage.ElectricPrefs;
import com.alronor.sanyawallet.ui.base.BaseFragment;
import com.alronor.sanyawallet.ui.electric.ChargingDetailActivity;
import com.alronor.sanyawallet.ui.electric.ChargingListActivity;
import com.alronor.sanyawallet.ui.electric.adapter.OrderRecordAdapter;
import com.alronor.sanyawallet.util.annotation.SingleClick;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;

import java.util.ArrayList;
import java.util.List;

public class OrderElecticFragment extends BaseFragment {

    @BindView(R.id.img_battery)
    ImageView imgBattery;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_charging_count)
    TextView tvChargingCount;
    @BindView(R.id.rl_chraging)
    RelativeLayout rlChraging;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.rl_include)
    RelativeLayout rlInclude;

    /**
     * True until the first onResume, so only that first load shows the blocking loading dialog;
     * every later resume reloads through the refresh path.
     */
    private boolean firstLoad = true;

    OrderRecordAdapter adapter;

    Unbinder unbinder;
    /**
     * Replaced with the unfiltered list on each successful load; openChargingPage searches it for
     * states "30" and "31", so it must still hold those items even though the adapter never
     * receives them.
     */
    private List<ChargingOrderListBean.OrderItem> orders = new ArrayList<>();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_electric, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;

    }

    private void initView() {
        adapter = new OrderRecordAdapter(getActivity());
        new RecyclerViewLayouts().setupLinearLayout(getActivity(), recyclerView, LinearLayoutManager.VERTICAL, 0);
        recyclerView.setAdapter(adapter);
        tv.setText("您还没有订单，快去充电吧");
        // Only pull-to-refresh is enabled, because the request carries just the user id and the
        // whole list comes back at once.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // refresh=true tells the callbacks to end this spinner rather than dismiss a
                // loading dialog, since none was shown for it.
                loadOrders(true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first visit has nothing on screen yet, so it blocks with a dialog; returning to the
        // fragment reloads in refresh mode so the counts stay current without a dialog.
        if (firstLoad) {
            LoadingDialog.show(getActivity());
            loadOrders(false);
            firstLoad = false;
        } else {
            loadOrders(true);
        }
    }


    /**
     * Each callback must close exactly the indicator its caller opened: a LoadingDialog when
     * refresh is false, the refresh header when it is true.
     */
    private void loadOrders(final boolean refresh) {
        String user_id = ElectricPrefs.getUserId(getActivity());
        AccountRequest request = new AccountRequest();
        request.setUid(user_id);
        WalletRequests.chargeOrderList(request, new ResponseHandler<>(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // refreshLayout is null once unbind has run in onDestroyView and getActivity() is
                // null once detached; then no view is touched, but a dialog shown for a
                // non-refresh load is still dismissed if an activity remains.
                if (refreshLayout == null || getActivity() == null) {
                    if (!refresh && getActivity() != null) {
                        LoadingDialog.dismiss(getActivity());
                    }
                    return;
                }
                ApiResponse<ChargingOrderListBean> response = (ApiResponse<ChargingOrderListBean>) result;
                orders = (response.getData()).getOrder_list();
                if (!refresh) {
                    LoadingDialog.dismiss(getActivity());
                } else {
                    refreshLayout.finishRefresh();
                }
                // Both counts arrive as strings; any parse failure, including a null value, leaves
                // the count at 0, which the branches below treat as none.
                int count = 0;
                try {
                    count = Integer.parseInt((response.getData()).getCharging_num());
                } catch (Exception e) {
                }
                int orderCount = 0;
                try {
                    orderCount = Integer.parseInt((response.getData()).getTotal_num());
                } catch (Exception e) {
                }

                // Worked cases: count 2 with total 5 shows the banner reading "2" plus the list of
                // orders outside states "30" and "31"; count 3 with total 3 shows only the banner;
                // total 0 shows only the empty state and hides the banner even when count was
                // non-zero.
                if (count == 0) {//没有进行中的订单
                    rlChraging.setVisibility(View.GONE);
                } else {
                    rlChraging.setVisibility(View.VISIBLE);
                    rlEmpty.setVisibility(View.GONE);
                    rlInclude.setVisibility(View.GONE);
                    tvChargingCount.setText(count + "");
                    showChargingAnimation();
                }
                if (orderCount == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    rlChraging.setVisibility(View.GONE);
                    rlEmpty.setVisibility(View.VISIBLE);
                    rlInclude.setVisibility(View.VISIBLE);
                    tv.setText("您还没有订单呢，快去充电吧");
                } else {
                    // The adapter keeps its previous records in this branch, but they stay hidden
                    // along with refreshLayout.
                    if (orderCount == count) {//全部是进行中订单
                        refreshLayout.setVisibility(View.GONE);
                        rlEmpty.setVisibility(View.GONE);
                        rlInclude.setVisibility(View.GONE);
                    } else {
                        refreshLayout.setVisibility(View.VISIBLE);
                        rlEmpty.setVisibility(View.GONE);
                        rlInclude.setVisibility(View.GONE);
                        List<ChargingOrderListBean.OrderItem> list = response.getData().getOrder_list();
                        List<ChargingOrderListBean.OrderItem> list_end = new ArrayList<>();
                        // Orders in states "30" and "31" are left out of the list; they are the
                        // ones the banner's tap handler picks from.
                        for (ChargingOrderListBean.OrderItem item : list) {
                            if (!item.getOrder_state().equals("30") && !item.getOrder_state().equals("31")) {
                                list_end.add(item);
                            }
                        }
                        adapter.setRecords(list_end);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Same guard and indicator handling as onSuccess; on failure the list and banner
                // are hidden and the tappable empty view is shown so a tap can retry.
                if (refreshLayout == null || getActivity() == null) {
                    if (!refresh && getActivity() != null) {
                        LoadingDialog.dismiss(getActivity());
                    }
                    return;
                }
                if (!refresh) {
                    LoadingDialog.dismiss(getActivity());
                } else {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.setVisibility(View.GONE);
                rlChraging.setVisibility(View.GONE);
                rlEmpty.setVisibility(View.VISIBLE);
                ToastUtil.show(getActivity(), errorMsg, Toast.LENGTH_LONG);
            }
        }));
    }

    /**
     * The drawable resource must be an animation-list, otherwise the cast fails; the animation is
     * restarted on every load that reports a non-zero count.
     */
    private void showChargingAnimation() {
        imgBattery.setImageResource(R.drawable.animation_charging_order_battery);
        AnimationDrawable animationDrawable = (AnimationDrawable) imgBattery.getDrawable();
        animationDrawable.start();
    }


    @SingleClick
    @OnClick({R.id.rl_chraging, R.id.rl_empty})
    public void onClick(View v) {
        // rl_empty doubles as a retry button: it reloads with a blocking dialog, as on the first
        // resume.
        switch (v.getId()) {
            case R.id.rl_chraging:
                openChargingPage();
                break;
            case R.id.rl_empty:
                LoadingDialog.show(getActivity());
                loadOrders(false);
                break;
        }
    }

    /**
     * The count is read back from the banner text set by the last successful load, which is the
     * only time the banner is visible and tappable. With exactly 1, the first order in state "30"
     * or "31" in orders is opened on its detail page by id; any other count opens the list page
     * instead.
     */
    private void openChargingPage() {
        if (Integer.parseInt(tvChargingCount.getText().toString()) == 1) {
            ChargingOrderListBean.OrderItem order = null;
            for (ChargingOrderListBean.OrderItem item : orders) {
                if (item.getOrder_state().equals("30") || item.getOrder_state().equals("31")) {
                    order = item;
                    break;
                }
            }
            if (order == null) {
                ToastUtil.show(getActivity(), "寻找不到进行中订单", Toast.LENGTH_LONG);
            } else {
                Intent intent = new Intent(getContext(), ChargingDetailActivity.class);
                intent.putExtra("orderId", order.getId());
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(getContext(), ChargingListActivity.class);
            startActivity(intent);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; the pending network callbacks rely on the resulting null
        // refreshLayout to skip UI work after the view is gone.
        unbinder.unbind();
    }
}
