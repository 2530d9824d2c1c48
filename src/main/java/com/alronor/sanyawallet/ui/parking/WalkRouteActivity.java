/*
 * Shows a walking route between two fixed coordinates on a map. onCreate sets the title, prepares
 * the map and its listeners, adds start and end markers, then sends one asynchronous walking-route
 * query. onWalkRouteSearched draws the first returned path with WalkRouteOverlay, zooms to fit it
 * and writes its duration and distance into the bottom panel. The MapView's lifecycle methods are
 * forwarded from the activity's own.
 */
package com.alronor.sanyawallet.ui.parking;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.routeplan.overlay.WalkRouteOverlay;
import com.alronor.sanyawallet.util.BusLineUtils;

public class WalkRouteActivity extends BaseActivity implements
        AMap.OnMapClickListener, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener,
        AMap.InfoWindowAdapter, RouteSearch.OnRouteSearchListener
{
    private AMap aMap;
    private MapView mapView;
    private Context context;
    private RouteSearch routeSearch;
    private WalkRouteResult walkRouteResult;//步行算路结果
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;
    private final int walkMode = 3;//步行路径规划类型
    private ProgressDialog progDialog = null;
    private RelativeLayout bottomLayout, headerLayout;
    private TextView firstLine, secondLine;

    /**
     * The points are fixed at construction as latitude, longitude, so every query uses the same
     * pair.
     */
    public WalkRouteActivity(){
        // 初始化起点和终点
        startPoint = new LatLonPoint(18.229967,109.522625);
        endPoint = new LatLonPoint(18.233075,109.520501);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getTitleText().setText("找车路径");
        getLeftButton().setText(R.string.icon_zuojiantou);

        // The application context is used only for toasts, which may appear after this activity
        // has gone.
        context = this.getApplicationContext();

        mapView = findViewById(R.id.route_map);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        // initMap must run before addMarkers, because aMap is first set inside it.
        initMap();
        addMarkers();
        // walkMode (3) selects the walking query. WALK_DEFAULT (0) is passed on as the walk mode.
        searchRoute(walkMode, RouteSearch.WALK_DEFAULT);
    }

    private void bindMapListeners() {
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
    }

    private void addMarkers() {
        aMap.addMarker(new MarkerOptions()
                .position(BusLineUtils.toLatLng(startPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.amap_start)));

        aMap.addMarker(new MarkerOptions()
                .position(BusLineUtils.toLatLng(endPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.amap_end)));
    }

    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        bindMapListeners();
        // The listener is registered here, before searchRoute sends any query.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        bottomLayout = findViewById(R.id.bottom_layout);
        headerLayout = findViewById(R.id.routemap_header);
        headerLayout.setVisibility(View.GONE);
        firstLine = findViewById(R.id.firstline);
        secondLine = findViewById(R.id.secondline);
    }

    public void searchRoute(int routeType, int mode) {
        // With no start point, a toast is shown and no query or progress dialog is started.
        if (startPoint == null) {
            Toast.makeText(context, "定位中，稍后再试...", Toast.LENGTH_SHORT).show();
            return;
        }
        if (endPoint == null) {
            Toast.makeText(context, "终点未设置", Toast.LENGTH_SHORT).show();
        }
        // The spinner stays up until onWalkRouteSearched dismisses it.
        showProgress();
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                startPoint, endPoint);
        // Only a routeType equal to walkMode (3) sends a query; any other value builds the from/to
        // pair but sends nothing.
        if (routeType == walkMode) {// 步行路径规划
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, mode);
            routeSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
        }

    }

    /**
     * 步行路线规划算路结果回调
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        dismissProgress();
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            // This also removes the start and end markers added in onCreate; on an error they stay.
            aMap.clear();// 清理地图上的所有覆盖物
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    walkRouteResult = result;
                    // Only the first path is drawn, even when several are returned.
                    WalkPath walkPath = walkRouteResult.getPaths().get(0);
                    if (walkPath == null) {
                        return;
                    }
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
                            this, aMap, walkPath, walkRouteResult.getStartPos(),
                            walkRouteResult.getTargetPos());
                    // Removing before adding keeps a repeated draw from stacking duplicate lines.
                    walkRouteOverlay.removeFromMap();
                    walkRouteOverlay.addToMap();
                    // This moves the camera so the whole path fits on screen.
                    walkRouteOverlay.zoomToSpan();
                    bottomLayout.setVisibility(View.VISIBLE);
                    // Both casts truncate: a distance of 356.8 m becomes 356 and a duration of
                    // 299.9 s becomes 299, before the format helpers turn them into the
                    // "duration(distance)" text.
                    int dis = (int) walkPath.getDistance();
                    int dur = (int) walkPath.getDuration();
                    String des = BusLineUtils.formatDuration(dur) + "(" + BusLineUtils.formatDistance(dis) + ")";
                    firstLine.setText(des);
                    secondLine.setVisibility(View.GONE);

                } else if (result != null) {
                    if (result.getPaths() == null) {
                        return ;
                    }
                }

            }
        } else {
            // Any non-success code shows the same no-result toast; the markers from onCreate stay
            // on the map.
            Toast.makeText(context, R.string.route_search_no_result, Toast.LENGTH_SHORT).show();
        }

    }

    private void showProgress() {
        // The dialog is created once and reused; the setters below reset its settings on every
        // show.
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        // Being cancelable lets the user dismiss the spinner with back before the result arrives.
        progDialog.setCancelable(true);
        progDialog.setMessage("正在搜索");
        progDialog.show();
    }

    private void dismissProgress() {
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    protected void onResume() {
        super.onResume();
         //此方法必须重写
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //此方法必须重写
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        //此方法必须重写
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        // Clearing the listener keeps a route result that arrives later from calling into this
        // destroyed activity.
        routeSearch.setRouteSearchListener(null);
        super.onDestroy();
        //此方法必须重写
        mapView.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_route;
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the map's default marker-click handling in place.
        return false;
    }


    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public View getInfoWindow(Marker marker) {
        // When both info-window methods return null, the map falls back to its default info
        // window.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

}
