/*
 * Searches for parking lots from the user's location, from typed address suggestions or from saved
 * keywords. Each location fix makes the presenter search for nearby lots. Typed text goes to
 * presenter.emitQuery. Picking a suggestion, or pressing the keyboard's search key, searches lots
 * around that point and saves its title to history. Results come back through showPoiItems and
 * showSearchResults. Whether the history panel is visible depends on the edit field's focus, and
 * that visibility decides whether cancelling or picking closes the screen or only clears focus.
 */
package com.alronor.sanyawallet.ui.parking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lms.support.widget.LoadingDialog;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.parking.contract.PoiSearchContract;
import com.alronor.sanyawallet.ui.parking.adapter.SearchAddressAdapter;
import com.alronor.sanyawallet.ui.parking.adapter.SearchParkLotAdapter;
import com.alronor.sanyawallet.ui.parking.adapter.SearchTagAdapter;
import com.alronor.sanyawallet.ui.parking.util.LocationTracker;
import com.alronor.sanyawallet.ui.parking.log.ParkingLogger;
import com.alronor.sanyawallet.ui.parking.model.response.ParkingLotResponse;
import com.alronor.sanyawallet.ui.parking.presenter.SearchPresenter;
import com.alronor.sanyawallet.util.ApkInstaller;
import android.support.v7.widget.DividerItemDecoration;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * desc: 停车场搜索界面 <br>
 */
public class SearchParkLotActivity extends BaseActivity<SearchPresenter> implements TextView.OnEditorActionListener, PoiSearchContract.PoiView {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel_search)
    TextView tvCancelSearch;
    @BindView(R.id.tv_n)
    TextView tvN;
    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;
    @BindView(R.id.tv_parking_location_address)
    TextView tvParkingLocationAddress;
    @BindView(R.id.rec_park_lot_list)
    RecyclerView rec_park_lot_list;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_search_history)
    RelativeLayout rlSearchHistory;
    @BindView(R.id.rec_search_add)
    RecyclerView recSearchAdd;

    private SearchTagAdapter historyAdapter;
    private SearchAddressAdapter addressAdapter;
    private SearchParkLotAdapter parkLotAdapter;

    private LocationTracker locationHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is assigned before super.onCreate, so it is already set while the base
        // class sets up.
        presenter = new SearchPresenter(this);
        super.onCreate(savedInstanceState);
        // Binding must come before initViews, because every @BindView field stays null until then.
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    private void initData() {
    }


    /**
     * 初始化界面
     */
    private void initViews() {
        //取消按钮 点击事件
        tvCancelSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history panel is GONE only while the edit field lacks focus, so GONE means
                // the results list is showing.
                if (rlSearchHistory.getVisibility() == View.GONE) {//当前是在结果页，直接跳出
                    finish();
                } else {//当前在历史页，取消编辑框焦点
                    etSearch.clearFocus();
                }
                // This runs in both branches; the TextWatcher ignores the resulting empty text, so
                // no query is emitted.
                etSearch.setText("");
            }
        });

        //初始化历史记录列表
        historyAdapter = new SearchTagAdapter(presenter.loadSearchHistory());
        // The adapter keeps the list returned here; later focus changes only call
        // notifyDataChanged on it.
        flowlayout.setAdapter(historyAdapter);

        //初始化停车场列表显示
        parkLotAdapter = new SearchParkLotAdapter(null);
        rec_park_lot_list.setLayoutManager(new LinearLayoutManager(this));
        rec_park_lot_list.setAdapter(parkLotAdapter);
        // Binding the adapter to its RecyclerView is what lets getViewByPosition find row views in
        // the lot click handler.
        parkLotAdapter.bindToRecyclerView(rec_park_lot_list);

        //初始化地址列表
        addressAdapter = new SearchAddressAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recSearchAdd.setLayoutManager(manager);
        recSearchAdd.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recSearchAdd.setAdapter(addressAdapter);

        //开始定位，定位回调中搜索附近停车场
        locationHelper = new LocationTracker(this);
        locationHelper.startLocation();
        locationHelper.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                //设置用户当前经纬度
                LatLng centerPoi = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // Each fix updates the presenter's location, resets the list's distance centre and
                // starts a new nearby search. An empty keyword is passed with the code "460200".
                presenter.setLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                //设置列表的 距离计算中心点
                parkLotAdapter.setCenterPoint(centerPoi);
                //搜索附近停车场
                presenter.searchNearbyParking("", "460200", centerPoi);
            }
        });

        //编辑框输入内容改变的回调
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field (for example with setText("")) reaches here with length 0 and
                // is skipped.
                if (s.length() == 0) return;
                //提交输入内容
                presenter.emitQuery(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //编辑框获得焦点时，切换界面至历史搜索记录显示界面
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    rlSearchHistory.setVisibility(View.VISIBLE);
                    // This logs whether the history list is null, not its contents.
                    ParkingLogger.debug("历史页面显示 數據：%s", presenter.loadSearchHistory() == null);
                    historyAdapter.notifyDataChanged();
                } else {
                    rlSearchHistory.setVisibility(View.GONE);
                }
            }
        });

        //编辑框的确认搜索按钮
        etSearch.setOnEditorActionListener(this);

        //历史记录点击时，即搜索
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String keyword = historyAdapter.getItem(position);
                etSearch.setText(keyword);
                // A saved keyword searches by text with no point. An address pick does the
                // opposite: empty keyword plus coordinates.
                presenter.searchParkingLots(keyword, null);
                // Dropping focus hides the history panel and reveals the results list.
                etSearch.clearFocus();
                return true;
            }
        });

        //停车场点击时，直接跳转至 停车场详情界面
        parkLotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearchParkLotActivity.this, LotDetailActivity.class);
                intent.putExtra("parkData", parkLotAdapter.getItem(position));
                // The distance text is copied from the row's rendered btn_pay_back view rather
                // than recomputed, so it matches what the user saw.
                intent.putExtra("dis", ((TextView) parkLotAdapter.getViewByPosition(position, R.id.btn_pay_back)).getText());
                startActivity(intent);
            }
        });

        //搜索结果 列表,点击时设置内容为 地址 的 标题
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                double latitude = addressAdapter.getData().get(position).getLatLonPoint().getLatitude();
                double longitude = addressAdapter.getData().get(position).getLatLonPoint().getLongitude();
                LatLng poi = new LatLng(latitude, longitude);
                // The chosen address's coordinates are searched with an empty keyword, and its
                // title is recorded as history.
                presenter.searchParkingLots("", poi);
                presenter.addSearchHistory(addressAdapter.getData().get(position).getTitle());
                if (rlSearchHistory.getVisibility() == View.GONE) {//当前是在结果页，直接跳出
                    finish();
                } else {//当前在历史页，取消编辑框焦点
                    etSearch.clearFocus();
                }
                // Setting the title fires the TextWatcher, so the title is also emitted as a new
                // query.
                etSearch.setText(addressAdapter.getData().get(position).getTitle());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_park_lot;
    }

    @Override
    public boolean isLeftVisible() {
        return false;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Locating stops whenever the screen pauses. destroy releases the tracker in onDestroy.
        if (locationHelper != null){
            locationHelper.stopLocation();
        }
    }

    @Override
    protected void onDestroy() {
        if (locationHelper != null){
            locationHelper.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void showLoading() {
        LoadingDialog.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss(this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showSearchResults(List<ParkingLotResponse.ParkingLotPage.ParkingLot> parkList,
                                  SearchPresenter.SearchMode type, int keyWordCount) {
        // A null or empty list still replaces the adapter data before the empty view is shown, so
        // stale lots do not remain.
        if (parkList == null || parkList.size() == 0) {//列表为空时显示空白页
            parkLotAdapter.setNewData(parkList);
            parkLotAdapter.showEmptyView();
            tvParkingLocationAddress.setVisibility(View.INVISIBLE);
        } else {//显示列表
            parkLotAdapter.setNewData(parkList);
            tvParkingLocationAddress.setVisibility(View.VISIBLE);
            switch (type) {
                case nearby://根据当前位置搜索
                    tvParkingLocationAddress.setText("以下为您搜索附近的停车场");
                    break;
                case search://根据搜索内容搜索
                    // The count shown is keyWordCount, not parkList.size(); keyWordCount 5 gives
                    // "为您搜索到5条停车场信息".
                    tvParkingLocationAddress.setText(String.format("为您搜索到%s条停车场信息", keyWordCount));
                    break;
                // Other modes keep whatever header text was set before.
                default:
                    break;
            }
        }
    }

    @Override
    public void showPoiItems(List<PoiItem> poiItems) {
        addressAdapter.setNewData(poiItems);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        //点击编辑框中的搜索按钮时，搜索第一条地址的停车场
        if (actionId == EditorInfo.IME_ACTION_SEARCH && addressAdapter.getData().size() > 0) {
            if (rlSearchHistory.getVisibility() == View.GONE) {//当前是在结果页，直接跳出
                finish();
            } else {//当前在历史页，取消编辑框焦点
                etSearch.clearFocus();
            }
            ApkInstaller.hideSoftInput(v);
            double latitude = addressAdapter.getData().get(0).getLatLonPoint().getLatitude();
            double longitude = addressAdapter.getData().get(0).getLatLonPoint().getLongitude();
            LatLng poi = new LatLng(latitude, longitude);
            presenter.searchParkingLots("", poi);
            presenter.addSearchHistory(addressAdapter.getData().get(0).getTitle());
            etSearch.setText(addressAdapter.getData().get(0).getTitle());
            // Both paths return false, leaving the editor's default handling of the action in
            // place.
            return false;
        }
        return false;
    }
}
