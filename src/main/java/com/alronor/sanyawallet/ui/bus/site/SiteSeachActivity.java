/*
 * Station search screen. It opens on the stations stored by BusStationStore, in delete mode. A
 * search tap checks the keyword and the network, shows a loading dialog and asks for one location
 * fix. Only when that fix arrives does searchSites run. searchSites queries BusApi with the city,
 * the coordinates and the keyword, then replaces the shown list with the results. The loading
 * dialog is closed either by the location failure callback or by onResult.
 */
package com.alronor.sanyawallet.ui.bus.site;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.util.NetworkUtil;
import com.lms.support.util.StringUtils;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.lms.support.widget.YiEditText;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.model.PositionModel;
import com.alronor.sanyawallet.storage.BusStationStore;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.bus.site.adapter.SiteSearchAdapter;
import com.alronor.sanyawallet.util.LocationHelper2;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;

import io.swagger.client.ApiException;
import io.swagger.client.api.BusApi;
import io.swagger.client.model.BusStationModel;

import java.util.ArrayList;
import java.util.List;

public class SiteSeachActivity extends BaseActivity {
    @BindView(R.id.searchExt)
    YiEditText searchExt;

    /**
     * Shared with the adapter, so it is refilled in place and never reassigned after onCreate.
     */
    List<BusStationModel> stations;
    SiteSearchAdapter adapter;
    /**
     * Created in onCreate. Its success callback is the only caller of searchSites in this class.
     */
    LocationHelper2 locationHelper;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // setStatusBarColor needs API level 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary2));
        }

        new RecyclerViewLayouts().setupLinearLayout(this, recyclerView, RecyclerView.VERTICAL);
        searchExt.setHint(R.string.hint_site_name);
        stations = new ArrayList<>();

        // Stored stations are shown before any search; a null or empty result leaves the list
        // empty.
        List<BusStationModel> temp = new BusStationStore().loadAll();
        if (temp != null && temp.size() > 0) {
            stations.addAll(temp);
        }
        adapter = new SiteSearchAdapter(this, stations);
        // Delete mode enables long-press removal of stored entries and is passed to the clear row
        // when it is bound.
        adapter.setDeleteMode(true);
        recyclerView.setAdapter(adapter);
        locationHelper = new LocationHelper2();
        locationHelper.setCallback(new LocationHelper2.LocationCallback() {
            @Override
            public void onLocationSuccess(PositionModel positionModel) {
                searchSites(positionModel);
            }

            @Override
            public void onLocationFailure(String error) {
                // A location failure ends the flow here because searchSites never runs, so the
                // dialog opened in onClick must be closed here.
                LoadingDialog.hideLoading(SiteSeachActivity.this);
                ToastUtil.show(SiteSeachActivity.this, error);
            }
        });
    }

    public void searchSites(final PositionModel position) {
        // The keyword is read when the location fix arrives, not at tap time, so edits made while
        // locating are included.
        final String keyword = searchExt.getText().toString();
        getTaskExecutor().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T call() {
                try {
                    // Coordinates go longitude first, each turned into a string with
                    // String.valueOf. An ApiException is returned rather than thrown so onResult
                    // can tell failure by type.
                    return (T) new BusApi().searchStation(Integer.valueOf(UserSession.getInstance().getCityId()), String.valueOf(position.getLongitude()), String.valueOf(position.getLatitue()), 0, Integer.MAX_VALUE, keyword == null ? null : keyword);
                } catch (ApiException e) {
                    e.printStackTrace();
                    return (T) e;
                }
            }

            @Override
            public <T> void onResult(T result) {
                LoadingDialog.hideLoading(SiteSeachActivity.this);
                if (result instanceof List) {
                    List<BusStationModel> stations = (List<BusStationModel>) result;
                    SiteSeachActivity.this.stations.clear();
                    SiteSeachActivity.this.stations.addAll(stations);
                    // Search results replace the stored list, so delete mode is turned off. It is
                    // set before notifyDataSetChanged so rebound rows use the new mode.
                    adapter.setDeleteMode(false);
                    adapter.notifyDataSetChanged();
                } else {
                    // Non-list results, including the returned ApiException, become a toast
                    // through ResponseCodes.responseCode.
                    ToastUtil.show(SiteSeachActivity.this, ResponseCodes.responseCode(result));
                }
            }
        }));
    }

    @Override
    public boolean isLeftVisible() {
        // Hides BaseActivity's left button; the cancelTxt view closes this screen instead.
        return false;
    }

    @Override
    public int getLayoutId() {
        // This screen uses the activity_line_search layout.
        return R.layout.activity_line_search;
    }

    @OnClick({R.id.cancelTxt, R.id.searchTxt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancelTxt:
                finish();
                break;
            case R.id.searchTxt:
                // An empty keyword shows the hint as a toast and returns before the loading dialog
                // opens, so no dialog is left showing.
                if (StringUtils.isEmpty(searchExt.getText().toString())) {
                    ToastUtil.show(SiteSeachActivity.this, R.string.hint_site_name);
                    return;
                }
                if (!NetworkUtil.isConnected(SiteSeachActivity.this)) {
                    ToastUtil.show(SiteSeachActivity.this, R.string.no_network);
                    return;
                }
                LoadingDialog.showLoading(SiteSeachActivity.this);
                // searchSites runs only after this one-shot location request succeeds.
                locationHelper.startOnceLocation();
                break;
        }
    }
}
