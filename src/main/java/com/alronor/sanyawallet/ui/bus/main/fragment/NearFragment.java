/*
 * Shows bus stations near the user's current position in a pull-to-refresh list with a search row
 * at the top. setupViews builds the list and starts a one-shot location request. Each successful
 * fix goes to loadStations, which queries the bus API and refills the stations list that the
 * adapter reads. Pull-to-refresh repeats the location request. Both the location-failure callback
 * and the station result stop the refresh indicator. The location helper created in setupViews is
 * released in onDestroyView.
 */
package com.alronor.sanyawallet.ui.bus.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.log.AppLogger;
import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.common.HeaderAndFooterWrapper;
import com.alronor.sanyawallet.common.RefreshListener;
import com.alronor.sanyawallet.model.PositionModel;
import com.alronor.sanyawallet.ui.base.BaseFragment;
import com.alronor.sanyawallet.ui.bus.main.adapter.NearAdapter;
import com.alronor.sanyawallet.ui.bus.site.SiteSeachActivity;
import com.alronor.sanyawallet.util.LocationHelper2;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;
import com.alronor.sanyawallet.widget.RefreshLayout;

import io.swagger.client.ApiException;
import io.swagger.client.api.BusApi;
import io.swagger.client.model.BusStationModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NearFragment extends BaseFragment {

    @BindView(R.id.siteRecycler)
    RecyclerView siteRecycler;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;


    /**
     * Created once in setupViews; the first load and every pull-to-refresh call startOnceLocation
     * on this same instance.
     */
    LocationHelper2 locationHelper;
    /**
     * The same list instance is handed to NearAdapter, so loadStations changes it in place and
     * then notifies the wrapper instead of building a new list.
     */
    List<BusStationModel> stations;
    /**
     * Wraps the NearAdapter to add the search header as an extra row; this wrapper is the adapter
     * set on the RecyclerView, so change notifications go through it.
     */
    HeaderAndFooterWrapper adapterWrapper;

    /**
     * Set only by pull-to-refresh; while it is false a failed load shows no toast, so the
     * automatic load at startup fails silently.
     */
    boolean refreshing=false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bus_near, container, false);
        ButterKnife.bind(this, view);
        AppLogger.getInstance().debug("onCreateView");
        setupViews();
        return view;
    }

    public void setupViews() {

        RecyclerViewLayouts layouts = new RecyclerViewLayouts();
        layouts.setupLinearLayout(getActivity(), siteRecycler, RecyclerView.VERTICAL, (int) getResources().getDimension(R.dimen.activity_horizontal_margin));
        stations = new ArrayList<>();
        NearAdapter adapter = new NearAdapter(getActivity(), stations);
        // Must run before setAdapter, because addHeader is what creates adapterWrapper; swapping
        // the two lines would set a null adapter.
        addHeader(adapter);
        siteRecycler.setAdapter(adapterWrapper);
        locationHelper = new LocationHelper2();
        locationHelper.setCallback(new LocationHelper2.LocationCallback() {


            @Override
            public void onLocationSuccess(PositionModel positionModel) {
                loadStations(positionModel);
            }

            @Override
            public void onLocationFailure(String msg) {
                // Without a position no query is made, so only the spinner stops and the current
                // list stays as it was.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListener() {

            @Override
            public void onRefresh() {
                refreshing=true;
                locationHelper.startOnceLocation();
            }
        });
        // Initial load without a pull gesture, so refreshing is still false here.
        locationHelper.startOnceLocation();
    }

    /**
     * Fetches stations around the given position for the session's city and replaces the list
     * contents. The callable returns either the station list or the caught ApiException, and
     * onResult tells them apart with instanceof.
     */
    public void loadStations(final PositionModel model) {
        newTask().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T call() {
                try {
                    BusApi busApi = new BusApi();
                    // Coordinates are sent as strings, longitude before latitude, and the city id
                    // string from the session is parsed to an Integer.
                    List<BusStationModel> busStationModels = busApi.searchStation(Integer.valueOf(UserSession.getInstance().getCityId()), String.valueOf(model.getLongitude()), String.valueOf(model.getLatitue()), 0, 30, null);
                    return (T) busStationModels;
                } catch (ApiException e) {
                    e.printStackTrace();
                    // Returning the exception instead of rethrowing lets onResult receive errors
                    // through the same channel as data.
                    return (T) e;
                }
            }

            @Override
            public <T> void onResult(T result) {
                // Stopped first, so the indicator ends whatever the outcome.
                refreshLayout.finishRefresh();
                if (result instanceof List) {
                    List<BusStationModel> models = (List<BusStationModel>) result;
                    // The list is cleared before refilling, so a new result replaces the previous
                    // one rather than adding to it. Stations with an empty name are dropped: 30
                    // returned with 2 unnamed gives 28 station rows below the header.
                    stations.clear();
                    for (BusStationModel stationModel : models) {
                        if (!stationModel.getStationname().equals("")){
                            stations.add(stationModel);
                        }
                    }
                    adapterWrapper.notifyDataSetChanged();
                } else {
                    if (result instanceof ApiException){
                        ApiException exception=(ApiException) result;
                        // For error code 1003 the old stations are removed, so the list shows
                        // empty instead of stale results; other errors keep the last list.
                        if (exception.getCode()==1003){
                            stations.clear();
                            adapterWrapper.notifyDataSetChanged();
                        }
                    }
                    if (refreshing){
                        // The message text comes from ResponseCodes for whatever object arrived.
                        ToastUtil.show(getActivity(), ResponseCodes.responseCode(result));
                    }
                }
            }
        }));
    }


    /**
     * Builds the search row, which opens SiteSeachActivity on tap, and creates adapterWrapper
     * around the given adapter with that row as its header. The row is inflated against
     * siteRecycler without being attached, so it gets layout params that fit the list.
     */
    public void addHeader(NearAdapter adapter) {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_search, siteRecycler, false);
        LinearLayout searchLinear = headerView.findViewById(R.id.searchLinear);
        searchLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SiteSeachActivity.class);
                startActivity(intent);
            }
        });
        TextView tipTxt = headerView.findViewById(R.id.tipTxt);
        tipTxt.setText(R.string.hint_site_name);
        adapterWrapper = new HeaderAndFooterWrapper(adapter);
        adapterWrapper.addHeaderView(headerView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLogger.getInstance().debug("onDestroyView");
        // locationHelper was created in setupViews, so it is never null here.
        locationHelper.destroy();
    }
}
