/*
 * Serves as the user tab of the parking screen. It lists parking order records that
 * TabUserPresenter delivers through the PlateDataView callbacks showLoading, hideLoading and
 * showRecords. Both the swipe gesture and the refresh text ask the presenter to reload. Tapping a
 * record opens either the charges detail for that car or the ongoing-order screen. The car plate,
 * cost query and month card buttons share one ripple callback that picks the activity by view id.
 * The presenter is created in onAttach, before onCreateView wires the listeners that call it.
 */
package com.alronor.sanyawallet.ui.parking.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseFragment;
import com.alronor.sanyawallet.ui.parking.AllParkOrderActivity;
import com.alronor.sanyawallet.ui.parking.ArrearsQueryActivity;
import com.alronor.sanyawallet.ui.parking.CarPlateActivity;
import com.alronor.sanyawallet.ui.parking.ChargesDetailActivity;
import com.alronor.sanyawallet.ui.parking.MonthCardActivity;
import com.alronor.sanyawallet.ui.parking.ParkOrderIngActivity;
import com.alronor.sanyawallet.ui.parking.ParkingActivity;
import com.alronor.sanyawallet.ui.parking.contract.PlateContract;
import com.alronor.sanyawallet.ui.parking.adapter.ParkingRecordAdapter;
import com.alronor.sanyawallet.ui.parking.model.OrderMultipleItem;
import com.alronor.sanyawallet.ui.parking.model.response.OrderListResponse;
import com.alronor.sanyawallet.ui.parking.presenter.TabUserPresenter;
import com.alronor.sanyawallet.widget.RippleView;

import java.util.List;

public class TabUserFragment extends BaseFragment<TabUserPresenter> implements PlateContract.PlateDataView, RippleView.OnRippleCompleteListener {


    @BindView(R.id.backImag)
    ImageView backImag;
    @BindView(R.id.iv_car_plate)
    ImageView ivCarPlate;
    @BindView(R.id.btn_parking_user_car_plate)
    RippleView btnParkingUserCarPlate;
    @BindView(R.id.iv_month_card)
    ImageView ivMonthCard;
    @BindView(R.id.btn_parking_month_card)
    RippleView btnParkingMonthCard;
    @BindView(R.id.iv_cost_query)
    ImageView ivCostQuery;
    @BindView(R.id.btn_parking_cost_query)
    RippleView btnParkingCostQuery;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.btn_all_record)
    RippleView btnAllRecord;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.rec_parking_record)
    RecyclerView recParkingRecord;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout swRefresh;
    /**
     * Set in onCreateView and used in onDestroyView. Unbinding also detaches the generated click
     * listener from the refresh text.
     */
    Unbinder unbinder;

    private ParkingRecordAdapter recordAdapter;

    public static TabUserFragment newInstance() {
        return new TabUserFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assigns the inherited presenter field here. The refresh listeners set up in onCreateView
        // therefore always find a presenter to call.
        presenter = new TabUserPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_user, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    private void setupViews() {
        // Starts with no data. Records arrive later through showRecords.
        recordAdapter = new ParkingRecordAdapter(null);
        recParkingRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        recParkingRecord.setAdapter(recordAdapter);
        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes into the adapter's current data list, which showRecords
                // replaces wholesale.
                OrderMultipleItem data = recordAdapter.getData().get(position);
                int itemType = data.getItemType();
                // Both checks are needed before the cast. The item type must say ParkingOrder and
                // the object must really be that class. Any other item opens ParkOrderIngActivity
                // with no extras.
                if (itemType == OrderMultipleItem.ParkingOrder && data instanceof OrderListResponse.OrderListPage.ParkingOrder) {
                    OrderListResponse.OrderListPage.ParkingOrder order = (OrderListResponse.OrderListPage.ParkingOrder) data;
                    double charge = order.getCharge();
                    // For example, a charge of 5.0 opens ChargesDetailActivity with the plate
                    // number under "CarNo". A charge of 0 or below shows a toast saying parking is
                    // currently free and needs no payment.
                    if (0 < charge) {
                        String carNo = order.getCarNo();
                        Intent intent = new Intent(getActivity(), ChargesDetailActivity.class);
                        intent.putExtra("CarNo", carNo);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(getActivity(), "正在免费停车，无需支付");
                    }
                } else {
                    Intent intent = new Intent(getActivity(), ParkOrderIngActivity.class);
                    startActivity(intent);
                }
            }
        });
        // All three buttons report to this fragment's onComplete, which branches on the button's
        // view id.
        btnParkingCostQuery.setOnRippleCompleteListener(this);
        btnParkingMonthCard.setOnRippleCompleteListener(this);
        btnParkingUserCarPlate.setOnRippleCompleteListener(this);

        btnAllRecord.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView v) {
                startActivity(new Intent(getActivity(), AllParkOrderActivity.class));
            }
        });

        // Pulling down and tapping the refresh text both run the same presenter reload.
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadOrders();
            }
        });
        // This replaces the debouncing listener that the generated binding put on tv_refresh
        // during ButterKnife.bind, because a view keeps only one click listener. Taps therefore
        // reload here and never reach onViewClicked.
        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadOrders();
            }
        });

        backImag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the back handling in the search tab: the tap only finishes a
                // ParkingActivity host whose checkParkingTab returns true.
                if (getActivity() != null && getActivity() instanceof ParkingActivity) {
                    if (((ParkingActivity) getActivity()).checkParkingTab()) {
                        getActivity().finish();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // Starts with no target class. Only the three buttons registered in setupViews use this
        // callback, so each call matches one case and the intent gets a class before
        // startActivity.
        Intent intent = new Intent();
        switch (rippleView.getId()) {
            case R.id.btn_parking_user_car_plate:
                intent.setClass(getActivity(), CarPlateActivity.class);
                break;
            case R.id.btn_parking_cost_query:
                intent.setClass(getActivity(), ArrearsQueryActivity.class);
                break;
            case R.id.btn_parking_month_card:
                intent.setClass(getActivity(), MonthCardActivity.class);
                break;
        }
        startActivity(intent);
    }




    @Override
    public void showLoading() {
        // Drives the swipe layout's spinner, so presenter-started loads look the same as
        // pull-to-refresh.
        swRefresh.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        // Stopping the spinner also ends a pull-to-refresh gesture that the user started.
        swRefresh.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showRecords(List<OrderMultipleItem> records) {
        // setNewData swaps in the whole list rather than appending, so each reload shows exactly
        // the latest records.
        recordAdapter.setNewData(records);
    }

    /**
     * The generated binding targets this method for tv_refresh clicks.
     */
    @OnClick(R.id.tv_refresh)
    public void onViewClicked() {
    }

}
