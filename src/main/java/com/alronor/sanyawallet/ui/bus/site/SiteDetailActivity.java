/*
 * Shows the bus lines that pass through one station and offers navigation to that station.
 * onCreate reads the station from the launching intent and sets up the title bar. It then attaches
 * an adapter to the `lines` list and calls loadLines. loadLines fetches the lines through
 * TaskRequest and refills that same list in place. The adapter keeps a reference to that exact
 * list object, so the list must not be replaced.
 */
package com.alronor.sanyawallet.ui.bus.site;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.widget.ChoiceDialog;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.bus.site.adapter.SiteDetailAdapter;
import com.alronor.sanyawallet.util.AppNavigator;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;

import io.swagger.client.ApiException;
import io.swagger.client.api.BusApi;
import io.swagger.client.model.BusLineModel;
import io.swagger.client.model.BusStationModel;

import java.util.ArrayList;
import java.util.List;

public class SiteDetailActivity extends BaseActivity {
    @BindView(R.id.siteDetailRecycler)
    RecyclerView siteDetailRecycler;
    /**
     * Set once in onCreate from the "busStationModel" extra. Both loadLines and the navigation
     * choice handler read it, so it must be set before either runs.
     */
    BusStationModel station;
    /**
     * Shared with the adapter created in onCreate, so updates must be clear/addAll on this object
     * followed by a notify.
     */
    List<BusLineModel> lines;
    SiteDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before siteDetailRecycler is used below.
        ButterKnife.bind(this);
        station = (BusStationModel) getIntent().getSerializableExtra("busStationModel");
        getTitleText().setText(station.getStationname());
        getLeftButton().setText(R.string.icon_zuojiantou);
        getRightButton().setText(R.string.nav_icon);
        getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order of this array fixes what `which` means below: index 0 calls
                // navigateBaidu and any other index calls navigateGaode.
                CharSequence[] types = new CharSequence[]{getString(R.string.baidu_map), getString(R.string.gaode_map)};
                ChoiceDialog.showChoices(SiteDetailActivity.this, getString(R.string.select_nav), types, new ChoiceDialog.ChoiceListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        AppNavigator appNavigator = new AppNavigator();
                        if (which == 0) {
                            // The station's lat and lon are parsed with Double.valueOf and passed
                            // latitude first.
                            appNavigator.navigateBaidu(SiteDetailActivity.this, Double.valueOf(station.getLat()), Double.valueOf(station.getLon()));
                        } else {
                            appNavigator.navigateGaode(SiteDetailActivity.this, Double.valueOf(station.getLat()), Double.valueOf(station.getLon()));
                        }
                    }
                });
            }
        });

        // The horizontal-margin dimension is converted from float to int before it goes to
        // setupLinearLayout.
        new RecyclerViewLayouts().setupLinearLayout(this, siteDetailRecycler, RecyclerView.VERTICAL, (int) getResources().getDimension(R.dimen.activity_horizontal_margin));
        lines = new ArrayList<>();
        adapter = new SiteDetailAdapter(this, lines);
        siteDetailRecycler.setAdapter(adapter);
        // The adapter is attached before loading starts, so the list shows empty until onResult
        // fills it.
        loadLines();
    }

    public void loadLines() {
        // onResult hides this dialog on both the success and the failure path.
        LoadingDialog.showLoading(this);
        getTaskExecutor().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T call() {
                try {
                    // The city id from UserSession is parsed with Integer.valueOf and sent
                    // together with the station's id.
                    return (T) new BusApi().getStationPassLine(Integer.valueOf(UserSession.getInstance().getCityId()), station.getStationid());
                } catch (ApiException e) {
                    e.printStackTrace();
                    // The exception is returned as the result rather than thrown, so onResult
                    // tells success from failure by the result's type.
                    return (T) e;
                }
            }

            @Override
            public <T> void onResult(T result) {
                LoadingDialog.hideLoading(SiteDetailActivity.this);
                // Any List counts as success. Anything else, including the returned ApiException,
                // is turned into a message by ResponseCodes.responseCode and shown as a toast.
                if (result instanceof List) {
                    List<BusLineModel> lines = (List<BusLineModel>) result;
                    // The local `lines` shadows the field, hence the qualified
                    // SiteDetailActivity.this.lines.
                    SiteDetailActivity.this.lines.clear();
                    SiteDetailActivity.this.lines.addAll(lines);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(SiteDetailActivity.this, ResponseCodes.responseCode(result));
                }

            }
        }));
    }

    @Override
    public int getLayoutId() {
        // BaseActivity uses this layout for the screen.
        return R.layout.activity_site_detail;
    }


}
