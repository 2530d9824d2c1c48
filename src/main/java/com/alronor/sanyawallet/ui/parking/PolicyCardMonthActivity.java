/*
 * Lists monthly cards for purchase and hands the chosen one back through EventBus. As an
 * OrderContract.OrderListView it receives cards from CarPlatePresenter2 through showOrders. Its
 * loading and message callbacks do nothing.
 */
package com.alronor.sanyawallet.ui.parking;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.parking.adapter.MonthCardAdapter;
import com.alronor.sanyawallet.ui.parking.contract.OrderContract;
import com.alronor.sanyawallet.ui.parking.model.MonthCardInfo;
import com.alronor.sanyawallet.ui.parking.model.response.MonthlyCardResponse;
import com.alronor.sanyawallet.ui.parking.presenter.CarPlatePresenter2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PolicyCardMonthActivity extends BaseActivity implements OrderContract.OrderListView {


    @BindView(R.id.rec_policy_month_card)
    RecyclerView recPolicyMonthCard;
    private MonthCardAdapter monthCardAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigns the presenter field, declared outside this class, before super.onCreate runs, so
        // it is set by the time the base creation code executes.
        presenter = new CarPlatePresenter2(this);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        getTitleText().setText("购买月卡");
        getLeftButton().setText(R.string.icon_zuojiantou);

        // Starts empty and is filled only when showOrders delivers cards.
        monthCardAdapter = new MonthCardAdapter(null);
        recPolicyMonthCard.setLayoutManager(new LinearLayoutManager(this));
        recPolicyMonthCard.setAdapter(monthCardAdapter);

        monthCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Wraps the tapped card in a MonthCardInfo marked OpenMonthCard and posts it as a
                // sticky event, so a subscriber that registers after this screen closes still
                // receives it. The activity then finishes.
                MonthlyCardResponse.MonthlyCardPage.MonthlyCard item = monthCardAdapter.getItem(position);
                MonthCardInfo monthCardInfo = new MonthCardInfo();
                monthCardInfo.setItemsBean(item);
                monthCardInfo.setOpenMonthType(MonthCardInfo.OpenMonthType.OpenMonthCard);
                EventBus.getDefault().postSticky(monthCardInfo);
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_policy_card_month;
    }

    /**
     * Exposes this activity to the presenter through the view contract.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showOrders(List<MonthlyCardResponse.MonthlyCardPage.MonthlyCard> orders) {
        // setNewData replaces the whole list, so each delivery overwrites the earlier cards.
        monthCardAdapter.setNewData(orders);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void hideLoading() {

    }
}
