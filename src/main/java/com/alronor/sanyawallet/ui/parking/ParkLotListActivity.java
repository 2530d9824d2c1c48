/*
 * Lists parking lots and opens a lot's detail screen when a row is tapped. The list is requested
 * once during creation and filled only on a zero return code. The AMap location client reports the
 * device position, and each valid fix sets the adapter's centre point and redraws every row. The
 * detail screen receives both the lot record and the distance text currently shown on the tapped
 * row. The location client is created in onCreate and stopped and destroyed in onDestroy.
 */
package com.alronor.sanyawallet.ui.parking;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.ResponseHandler;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.parking.adapter.SearchParkLotAdapter;
import com.alronor.sanyawallet.ui.parking.model.response.ParkingLotResponse;
import com.alronor.sanyawallet.ui.parking.presenter.ParkingDataSource;

public class ParkLotListActivity extends BaseActivity {
    @BindView(R.id.tv_parking_location_address)
    TextView tvParkingLocationAddress;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.tv_cancel_search)
    TextView tvCancelSearch;
    @BindView(R.id.rec_park_lot_list)
    RecyclerView recParkLotList;
    /**
     * Starts empty and receives the lot items from the nearby search. Its centre point comes from
     * the location listener.
     */
    SearchParkLotAdapter searchAdapter;
    public AMapLocationClient locationClient = null;
    public AMapLocationListener locationListener;
    public AMapLocationClientOption locationOption = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_park_lot_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initContent();
    }

    private void initContent() {
        tvCancelSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ParkLotListActivity.this, SearchParkLotActivity.class);
                startActivity(intent);
            }
        });

        // 初始化列表
        searchAdapter = new SearchParkLotAdapter(null);
        recParkLotList.setLayoutManager(new LinearLayoutManager(this));
        recParkLotList.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ParkLotListActivity.this, LotDetailActivity.class);
                // The record is taken from the adapter data at the tapped position.
                intent.putExtra("parkData", searchAdapter.getData().get(position));
                //传入列表项上显示的距离
                intent.putExtra("dis",((TextView) view.findViewById(R.id.btn_pay_back)).getText());
                startActivity(intent);
            }

        });

        //初始化定位
        locationClient = new AMapLocationClient(getApplicationContext());
        locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // Each successful location fix replaces the centre point and redraws every row.
                if (amapLocation == null || amapLocation.getErrorCode() != 0) {
                    return;
                }
                searchAdapter.setCenterPoint(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));
                searchAdapter.notifyDataSetChanged();
            }
        };
        locationClient.setLocationListener(locationListener);
        /*AMapLocationClientOption可以对定位请求进行相关设置*/
        locationOption = new AMapLocationClientOption();
        /*设置定位场景为签到*/
        locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        if (locationClient != null) {
            locationClient.setLocationOption(locationOption);
            // 先停止再重新开始定位
            locationClient.stopLocation();
            locationClient.startLocation();
        }
        // Runs in parallel with location, so rows can appear before any centre point is set and
        // are redrawn when a fix arrives.
        ParkingDataSource.searchNearbyParking("", "460200", "`", new ResponseHandler(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // The cast assumes the handler delivers a ParkingLotResponse. Any non-zero
                // retCode, like onError, leaves the list as it was.
                ParkingLotResponse lotResponse = (ParkingLotResponse) data;
                if (lotResponse.getRetCode() == 0) {
                    searchAdapter.setNewData(lotResponse.getData().getItems());
                }
            }

            @Override
            public void onError(String message) {

            }
        }));
    }

    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            // Location is stopped before the client is destroyed, and both happen before the base
            // class's onDestroy.
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean isLeftVisible() {
        return false;
    }
}
