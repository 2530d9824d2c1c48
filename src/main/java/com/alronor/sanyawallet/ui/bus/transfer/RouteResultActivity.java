/*
 * Lists the bus routes between two points taken from a TransferSearchModel in the starting intent,
 * and lets the user run the search again with another route preference. onCreate sets this
 * activity as the listener of a RouteSearch, starts the first query and binds an adapter over the
 * busPaths list. searchRoute shows a loading dialog and starts an asynchronous bus query.
 * onBusRouteSearched then refills the list or shows a toast, and dismisses the dialog.
 */
package com.alronor.sanyawallet.ui.bus.transfer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.lms.support.widget.ChoiceDialog;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.model.TransferSearchModel;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.bus.transfer.adapter.RouteResultAdapter;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;

import java.util.ArrayList;
import java.util.List;

public class RouteResultActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {

    /**
     * Holds the same busPaths list instance, so refills of that list become visible after
     * notifyDataSetChanged.
     */
    RouteResultAdapter adapter;
    List<BusPath> busPaths;

    @BindView(R.id.routeRecycler)
    RecyclerView routeRecycler;

    RouteSearch routeSearch;
    TransferSearchModel searchModel;

    /**
     * Index of the last choice in the filter dialog, passed back so the dialog opens with it
     * checked; 0 matches the default mode of the first search.
     */
    int selectedFilter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // The caller must put a TransferSearchModel under this key; it supplies the title, both
        // coordinates and the adapter's search model.
        searchModel = (TransferSearchModel) intent.getSerializableExtra("transferSearchModel");

        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(getString(R.string.wang, searchModel.getEndadr()));

        getRightButton().setText(R.string.filter);

        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);

        searchRoute(RouteSearch.BUS_DEFAULT);

        RecyclerViewLayouts viewLayouts = new RecyclerViewLayouts();
        viewLayouts.setupLinearLayout(this,
                routeRecycler,
                LinearLayoutManager.VERTICAL,
                (int) getResources().getDimension(R.dimen.space04));

        busPaths = new ArrayList<>();

        adapter = new RouteResultAdapter(this, busPaths);
        adapter.setSearchModel(searchModel);

        routeRecycler.setAdapter(adapter);
    }

    /**
     * Builds a bus query from the stored start and end coordinates, the given RouteSearch mode
     * constant and the city held by UserSession, then starts it asynchronously; the answer arrives
     * in onBusRouteSearched.
     */
    private void searchRoute(int mode) {
        LoadingDialog.show(this);

        LatLonPoint startPoint = new LatLonPoint(searchModel.getStartLat(), searchModel.getStartLon());
        LatLonPoint endPoint = new LatLonPoint(searchModel.getEndLat(), searchModel.getEndLon());

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo,
                mode,
                UserSession.getInstance().getCity(),
                1);

        routeSearch.calculateBusRouteAsyn(query);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_route_result;
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (busRouteResult != null && busRouteResult.getPaths() != null) {
                if (busRouteResult.getPaths().size() > 0) {
                    busPaths.clear();
                    busPaths.addAll(busRouteResult.getPaths());

                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(this, R.string.route_search_no_result);
                }
            } else {
                ToastUtil.show(this, R.string.route_search_no_result);
            }
        } else {
            ToastUtil.show(this, String.valueOf(rCode));
        }
        // Reached on every branch, so the dialog opened by searchRoute is always closed.
        LoadingDialog.dismiss(this);
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    /**
     * The six labels match the cases below by position, so reordering one means reordering the
     * other; index 3 starts the same mode as index 0. Old routes stay listed until the new result
     * arrives.
     */
    @OnClick({R.id.titleRightBtn})
    public void onClick() {
        ChoiceDialog.show(RouteResultActivity.this, null, new CharSequence[]{"推荐路线", "少步行", "少换乘", "时间短", "最舒适", "不坐地铁"}, selectedFilter, new ChoiceDialog.ChoiceListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                selectedFilter = which;

                switch (which) {
                    case 0:
                        searchRoute(RouteSearch.BUS_DEFAULT);
                        break;
                    case 1:
                        searchRoute(RouteSearch.BUS_LEASE_WALK);
                        break;
                    case 2:
                        searchRoute(RouteSearch.BUS_LEASE_CHANGE);
                        break;
                    case 3:
                        searchRoute(RouteSearch.BUS_DEFAULT);
                        break;
                    case 4:
                        searchRoute(RouteSearch.BUS_COMFORTABLE);
                        break;
                    case 5:
                        searchRoute(RouteSearch.BUS_NO_SUBWAY);
                        break;
                }
            }
        });
    }
}
