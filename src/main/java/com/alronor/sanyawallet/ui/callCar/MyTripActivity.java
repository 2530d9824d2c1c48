/*
 * Shows the user's trips as a paged list and opens a different screen for a tapped trip, chosen by
 * its state. onCreate binds the views, sets up the listeners in initView, then loads the first
 * page. loadTrips sends one travelQuery for the stored token and the shared page field. A
 * pull-to-refresh or a tap on the empty view resets page to 0 and replaces the list, while
 * load-more appends to it. The callback dismisses the loading dialog, stops any refresh or
 * load-more animation, and moves page forward on success.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.network.OnSuccessFaultCallback;
import com.alronor.sanyawallet.network.api2.CallCarApi;
import com.alronor.sanyawallet.network.bean.request.OrderInvoiceRequest;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.TripListResponse;
import com.alronor.sanyawallet.storage.CallCarPrefs;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.callCar.adapter.DestinationAdapter;
import com.alronor.sanyawallet.ui.callCar.adapter.MyTripAdapter;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MyTripActivity extends BaseActivity {

    @BindView(R.id.back_imag)
    ImageView backImag;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    /**
     * Zero-based page index sent with the next query. It goes up after every successful reply and
     * is set back to 0 by pull-to-refresh and by the empty-view reload.
     */
    private int page=0;
    /**
     * Holds the trip rows. loadTrips calls setTrips to replace them on a first load or refresh,
     * and addTrips to append them on load-more.
     */
    private MyTripAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_trip;
    }

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before initView, which uses the bound views at once. The returned
        // Unbinder is not kept here.
        ButterKnife.bind(this);

        initView();
        // The first load is neither a refresh nor a load-more, so it replaces the list and
        // switches between the list and the empty view without finishing any animation.
        loadTrips(false,false);
    }

    private void initView() {
        backImag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rlEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty view retries from the first page as a plain load.
                page = 0;
                loadTrips(false,false);
            }
        });
        new RecyclerViewLayouts().setupLinearLayout(this,recyclerView, LinearLayoutManager.VERTICAL, 0);
        adapter = new MyTripAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnTripClickListener(new MyTripAdapter.OnTripClickListener() {
            @Override
            public void onTripClick(TripListResponse.Trip trip) {
                // The pattern stops at minutes. A string that does not match makes parse throw
                // ParseException, which is printed, and that time extra is then left out.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // Routing by state: 7, 8 or 14 opens TripFinishActivity. 0 to 5 or 13 opens
                // CallingActivity for order types 0 and 2, and ScanCodeDrivingActivity otherwise.
                // 6 opens TripCommentActivity. Any other state does nothing.
                if (trip.getState()==7||trip.getState()==8||trip.getState()==14){
                    //已完成订单
                    Intent intent = new Intent(MyTripActivity.this,TripFinishActivity.class);
                    intent.putExtra("depAddress",trip.getDep());
                    intent.putExtra("desAddress",trip.getDes());
                    intent.putExtra("type",2);
                    try {
                        // An empty order time skips parsing, so TripFinishActivity gets no time
                        // extra instead of the parse failing.
                        if (!TextUtils.isEmpty(trip.getOrderTime())) {
                            intent.putExtra("time", format.parse(trip.getOrderTime()));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    startActivity(intent);

                }else if (trip.getState()==0||trip.getState()==1||trip.getState()==2||trip.getState()==3||trip.getState()==4||trip.getState()==5||trip.getState()==13){
                    //行程中
                    if (trip.getOrderType()==0||trip.getOrderType()==2){
                        // Only the details text of each Destination is filled in from the trip;
                        // its other fields keep their defaults.
                        DestinationAdapter.Destination departureInfo = new DestinationAdapter.Destination();
                        DestinationAdapter.Destination destinationInfo = new DestinationAdapter.Destination();
                        departureInfo.setDetails(trip.getDep());
                        destinationInfo.setDetails(trip.getDes());
                        Intent intent = new Intent(MyTripActivity.this,CallingActivity.class);
                        intent.putExtra("departureInfo",departureInfo);
                        intent.putExtra("destinationInfo",destinationInfo);
                        intent.putExtra("orderNumber",trip.getOrderNumber());
                        intent.putExtra("hasOrder",true);
                        try {
                            // The order time is sent as a parsed Date. If parsing fails the extra
                            // is omitted, but CallingActivity still starts.
                            intent.putExtra("orderTime",format.parse(trip.getOrderTime()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (trip.getOrderType()==2){
                            // Order type 2 appends seconds to the booking time, so a value ending
                            // in 10:30 becomes 10:30:00, and marks the call as an appointment.
                            intent.putExtra("appointmentTime",trip.getBookTime()+":00");
                            intent.putExtra("isAppointment",true);
                        }
                        startActivity(intent);
                    }else {
                        // Other order types in these states get only the order number and
                        // hasOrder.
                        Intent intent = new Intent(MyTripActivity.this, ScanCodeDrivingActivity.class);
                        intent.putExtra("orderNumber",trip.getOrderNumber());
                        intent.putExtra("hasOrder",true);
                        startActivity(intent);
                    }
                }else if (trip.getState()==6){
                    //待完成评价
                    Intent intent = new Intent(MyTripActivity.this, TripCommentActivity.class);
                    // Unlike the other branches, state 6 passes orderTime as the raw string rather
                    // than a parsed Date, along with the evaluation flag and vehicle level.
                    intent.putExtra("orderNumber",trip.getOrderNumber());
                    intent.putExtra("isEvaluate",trip.isEvaluate());
                    intent.putExtra("orderTime",trip.getOrderTime());
                    intent.putExtra("dep",trip.getDep());
                    intent.putExtra("des",trip.getDes());
                    intent.putExtra("vechileLevel",trip.getVechileLevel());
                    startActivity(intent);
                }
            }
        });

        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts again from page 0 and replaces the list. After it succeeds, page
                // is 1, ready for the next load-more.
                page = 0;
                loadTrips(true,false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more reuses the current page, which the last successful reply already moved
                // forward.
                loadTrips(false,true);
            }
        });
    }

    /**
     * Requests one page of ten trips for the stored token and applies the reply according to the
     * two flags; every caller here sets at most one of them. The single TripQueryParams is wrapped
     * in a list and sent with datatype travelQuery and op transformdata. The anonymous callback
     * captures both flags, so each reply is handled in the mode of the call that sent it.
     */
    private void loadTrips(boolean isRefresh,boolean isLoadMore) {
        String token = CallCarPrefs.getString(this,"token");
        OrderInvoiceRequest request = new OrderInvoiceRequest();
        List<OrderInvoiceRequest.TripQueryParams> list =new ArrayList<>();
        OrderInvoiceRequest.TripQueryParams params = new OrderInvoiceRequest.TripQueryParams();
        params.setToken(token);
        params.setPage(page);
        params.setUserType(0);
        params.setPageSize(10);
        list.add(params);
        request.setData(list);
        request.setDatatype("travelQuery");
        request.setOp("transformdata");
        LoadingDialog.show(this);
        CallCarApi.travelQuery(request, new OnSuccessFaultCallback<TripListResponse>(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LoadingDialog.dismiss(MyTripActivity.this);
                TripListResponse response = (TripListResponse) result;
                // Only a refresh or load-more has an animation running. Both finish calls are made
                // because the caller could be either one.
                if (isRefresh||isLoadMore){
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                if (isLoadMore){
                    // The reply goes to addTrips before it is checked. A null or empty page shows
                    // a toast and turns load-more off until a later non-append load turns it back
                    // on.
                    adapter.addTrips(response.getData());
                    if (response.getData()==null||response.getData().size()==0){
                        ToastUtil.show(MyTripActivity.this,"数据已加载到底",Toast.LENGTH_LONG);
                        refreshLayout.setEnableLoadMore(false);
                    }
                }else {
                    // A non-append load replaces the rows and turns load-more back on, since an
                    // earlier end-of-data reply may have turned it off.
                    adapter.setTrips(response.getData());
                    refreshLayout.setEnableLoadMore(true);
                    // A null or empty first page hides the refresh layout and shows the tappable
                    // empty view; any rows show the list and hide the empty view.
                    if (response.getData()==null||response.getData().size()==0){
                        refreshLayout.setVisibility(View.GONE);
                        rlEmpty.setVisibility(View.VISIBLE);
                    }else {
                        refreshLayout.setVisibility(View.VISIBLE);
                        rlEmpty.setVisibility(View.GONE);
                    }
                }
                // Runs on every success, even for an empty page, so the next load-more asks for
                // the following index.
                page++;
            }

            @Override
            public void onError(String errorMsg) {
                // On failure page stays as it is, so the next load-more asks for the same page
                // again. The message passed to the callback is shown as a toast.
                LoadingDialog.dismiss(MyTripActivity.this);
                if (isRefresh||isLoadMore){
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                ToastUtil.show(MyTripActivity.this,errorMsg,Toast.LENGTH_LONG);
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
