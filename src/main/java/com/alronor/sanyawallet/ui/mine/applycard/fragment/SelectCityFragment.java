/*
 * Shows a fixed list of three city names for the card application, plus a separate entry that
 * opens the traffic card screen. Of the base-class hooks overridden here, only initViews does any
 * work: it builds the list with the adapter and the CityListener.
 */
package com.alronor.sanyawallet.ui.mine.applycard.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.ui.card.TrafficCardActivity;
import com.alronor.sanyawallet.ui.login.LoginActivity;
import com.alronor.sanyawallet.ui.mine.applycard.adapter.SelectCityAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.common.RecyclerViewUtil;

/**
 * 选择申请城市类型
 */
public class SelectCityFragment extends BaseFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    Unbinder unbinder;
    /**
     * Handed to the adapter in initViews. A listener set after that does not reach the adapter
     * already built, so setListener must be called first.
     */
    private CityListener listener;
    private SelectCityAdapter adapter;
    private List<String> cities;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_selectcity;
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void initViews() {
        //三亚市、陵水县、万宁市
        cities = new ArrayList<>();
        // The list order is the order shown on screen.
        cities.add("三亚市");
        cities.add("陵水县");
        cities.add("万宁市");

        adapter = new SelectCityAdapter(activity, context, cities, listener);
        RecyclerViewUtil.setLinearLayout(context, mRecyclerView);
        RecyclerViewUtil.addDivider(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {

    }

    public void setListener(CityListener listener) {
        this.listener = listener;
    }

    public interface CityListener {
        void onCitySelected(String city);
    }

    /**
     * The generated binding attaches this to the ll_entity_card view through a debouncing click
     * listener.
     */
    @OnClick(R.id.ll_entity_card)
    public void onViewClicked() {
        Intent intent;
        // When logged in, this opens TrafficCardActivity and calls MobclickAgent.onEvent with "bus_card". Otherwise
        // it opens the login screen and skips that call.
        if (UserSession.getInstance().isLoggedIn()) {
            intent = new Intent(activity, TrafficCardActivity.class);
            MobclickAgent.onEvent(activity, "bus_card");
        } else {
            intent = new Intent(activity, LoginActivity.class);
        }
        startActivity(intent);
    }
}
