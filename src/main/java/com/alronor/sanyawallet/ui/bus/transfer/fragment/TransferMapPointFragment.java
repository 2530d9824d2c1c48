/*
 * Lets the user pick a place by panning a map; on confirm, the place is written into whichever
 * model the host intent carried. State flows in one direction: onCameraChangeFinish sets
 * centerPoint and clears address, onRegeocodeSearched fills address, and the OK handler proceeds
 * only once both are set. A one-shot location fix centres the camera when the map first activates
 * location and again when the my-location button is pressed. Unless start and end match,
 * confirming saves the chosen Tip, may open the route results, posts the model on the default
 * EventBus and finishes the host activity.
 */
package com.alronor.sanyawallet.ui.bus.transfer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.lms.support.log.AppLogger;
import com.lms.support.util.StringUtils;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.storage.TipDao;
import com.alronor.sanyawallet.storage.TransferSearchDao;
import com.alronor.sanyawallet.model.TransferNoteModel;
import com.alronor.sanyawallet.model.TransferSearchModel;
import com.alronor.sanyawallet.ui.base.BaseFragment;
import com.alronor.sanyawallet.ui.bus.transfer.RouteResultActivity;
import com.alronor.sanyawallet.ui.bus.transfer.TransferSearchActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *      说明:地图选取地理位置
 * </pre>
 */

public class TransferMapPointFragment extends BaseFragment implements
        AMapLocationListener ,
        AMap.OnCameraChangeListener ,
        LocationSource ,
        GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Looked up by id rather than bound, because its onCreate must run in onCreateView before
     * initMap asks it for its map.
     */
    TextureMapView mapView;
    AMap aMap;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged ignores fixes while it is null.
     */
    OnLocationChangedListener locationChangedListener;
    AMapLocationClient locationClient;
    AMapLocationClientOption clientOption;
    GeocodeSearch geocodeSearch;
    /**
     * Holds the map centre after the last camera move; address holds the matching reverse-geocoded
     * text, or null while that lookup is pending or after it has failed.
     */
    LatLonPoint centerPoint;
    String address;
    /**
     * If the intent carries both extras, the OK action updates only searchModel.
     */
    TransferSearchModel searchModel;
    TransferNoteModel noteModel;
    @BindView(R.id.locationErrInfoTxt)
    TextView locationErrInfoTxt;
    @BindView(R.id.selectAddressTxt)
    TextView selectAddressTxt;
    @BindView(R.id.bottomLinear)
    LinearLayout bottomLinear;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmnet_transfer_map, container, false);
        mapView = view.findViewById(R.id.mapView);
        // Forwards the saved state to the map view before anything asks it for its map.
        mapView.onCreate(savedInstanceState);
        ButterKnife.bind(this, view);
        initMap();
        return view;
    }

    /**
     * Reads the optional model extras, then configures the map once per fragment instance. The
     * built-in location and zoom buttons are turned off, since myLocTxt, addTxt and reduceTxt
     * drive these actions through onClick. The fragment also becomes the location source, and
     * camera events are routed here.
     */
    private void initMap(){
        Intent intent = getActivity().getIntent();
        if(intent.hasExtra("transferSearchModel")){
            searchModel = (TransferSearchModel) intent.getSerializableExtra("transferSearchModel");
        }
        if(intent.hasExtra("transferNoteModel")){
            noteModel = (TransferNoteModel) intent.getSerializableExtra("transferNoteModel");
        }
        if(aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.setLocationSource(this);
            // With my-location enabled and this fragment as the source, the map calls activate,
            // which starts the first location fix.
            aMap.setMyLocationEnabled(true);
            aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
            aMap.setOnCameraChangeListener(this);
        }
        geocodeSearch = new GeocodeSearch(getContext());
        geocodeSearch.setOnGeocodeSearchListener(this);
    }


    @OnClick({R.id.okTxt,R.id.myLocTxt,R.id.addTxt,R.id.reduceTxt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.myLocTxt:
                // Only restarts an existing client; before activate has created one, the button
                // does nothing.
                if (locationClient != null && clientOption != null) {
                    locationClient.startLocation();
                }
                break;
            case R.id.addTxt:
                moveCamera(CameraUpdateFactory.zoomIn(),null);
                break;
            case R.id.reduceTxt:
                moveCamera(CameraUpdateFactory.zoomOut(),null);
                break;
            case R.id.okTxt:
                // Does nothing until a reverse geocode has filled address for the current centre,
                // so a tap during a camera move or a pending lookup has no effect.
                if(centerPoint == null || StringUtils.isEmpty(address))
                    return;
                // The picked place is wrapped as a Tip, so the same object fills the model and is
                // stored through TipDao below.
                Tip tip = new Tip();
                tip.setName(address);
                tip.setPostion(centerPoint);
                if(searchModel != null){
                    // Type 1 fills the start of the search and type 2 the end; any other value
                    // leaves the model's addresses as they were.
                    switch (searchModel.getType()) {
                        case 1:
                            searchModel.setStartadr(tip.getName());
                            searchModel.setStartLon(tip.getPoint().getLongitude());
                            searchModel.setStartLat(tip.getPoint().getLatitude());
                            break;
                        case 2:
                            searchModel.setEndadr(tip.getName());
                            searchModel.setEndLon(tip.getPoint().getLongitude());
                            searchModel.setEndLat(tip.getPoint().getLatitude());
                            break;
                    }
                    AppLogger.getInstance().debug("route check");
                    //check the data
                    if(StringUtils.isEmpty(searchModel.getEndadr()) || StringUtils.isEmpty(searchModel.getStartadr())){

                    }else if(searchModel.getEndadr().equals(searchModel.getStartadr())){
                        ToastUtil.show(getContext(),R.string.tip_start_end_same);
                        return;
                    }else{
                        AppLogger.getInstance().debug("start route");
                        AppLogger.getInstance().debug("success");
                        // Both ends are set and differ, so this opens the route results, stores
                        // the search through TransferSearchDao and posts a SearchStub event before
                        // the model itself is posted below.
                        Intent intent = new Intent(getActivity(),RouteResultActivity.class);
                        intent.putExtra("transferSearchModel",searchModel);
                        startActivity(intent);
                        TransferSearchDao transferSearchDao = new TransferSearchDao();
                        transferSearchDao.save(searchModel);
                        EventBus.getDefault().post(new TransferSearchActivity.SearchStub());
                    }
                    EventBus.getDefault().post(searchModel);
                }else if(noteModel != null){
                    // The note flow only ever sets the end point.
                    noteModel.setEndadr(tip.getName());
                    noteModel.setEndLon(tip.getPoint().getLongitude());
                    noteModel.setEndLat(tip.getPoint().getLatitude());
                    EventBus.getDefault().post(noteModel);
                }
                // Reached from every path except the early returns, after which the host activity
                // closes.
                new TipDao().save(tip);
                getActivity().finish();
                break;
        }
    }

    /**
     * Every zoom button animates over 1000 ms; callback may be null.
     */
    private void moveCamera(CameraUpdate cameraUpdate, AMap.CancelableCallback callback){
        aMap.animateCamera(cameraUpdate,1000,callback);
    }


    @Override
    public void onResume() {
        //在activity执行onResume时必须调用mapView.onResume()，重新绘制加载地图
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        //在activity执行onPause时必须调用mapView.onPause()，暂停地图的绘制
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLogger.getInstance().error("onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.getInstance().error("onDestroy");
        //在activity执行onDestroy时必须调用mapView.onDestroy()，销毁地图
        mapView.onDestroy();
    }

    /**
     * Called by the map once this fragment is its location source. A live client is reused;
     * otherwise a high-accuracy client is built with a 30 s HTTP timeout and address data turned
     * on. After deactivate has discarded the client, the next call builds a new one the same way.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        AppLogger.getInstance().debug("activate");
        locationChangedListener = onLocationChangedListener;
        if (locationClient != null && clientOption != null) {
            locationClient.startLocation();
        } else {
            locationClient = new AMapLocationClient(getContext());
            clientOption = new AMapLocationClientOption();
            clientOption.setHttpTimeOut(30000);

            clientOption.setNeedAddress( true);

            // Each startLocation call yields a single fix, so every re-centre needs a new
            // startLocation call, like the one the my-location button makes.
            clientOption.setOnceLocation( true);
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            locationClient.setLocationListener(this);
            locationClient.setLocationOption(clientOption);

            locationClient.startLocation();
        }
    }


    @Override
    public void deactivate() {
        AppLogger.getInstance().debug("deactivate");
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            // The client is destroyed here, so activate must build a new one next time.
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        AppLogger.getInstance().debug("onLocationChanged1");
        if (locationChangedListener != null && aMapLocation != null) {
            // Error code 0 marks a usable fix; any other code puts the code and message in the
            // error banner instead.
            if (aMapLocation != null&& aMapLocation.getErrorCode() == 0) {
                AppLogger.getInstance().debug("onLocationChanged2");
                locationErrInfoTxt.setVisibility(View.GONE);
                locationChangedListener.onLocationChanged(aMapLocation);
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // Flies the camera to the fix at zoom 15, with 30 degrees of tilt and bearing,
                // over one second; the onCameraChangeFinish that follows then geocodes this spot.
                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng,15,30,30)),1000,null);
                MarkerOptions options = new MarkerOptions();
                options.position(latLng);
                options.icon(BitmapDescriptorFactory.defaultMarker(120.0F));
                Marker marker = aMap.addMarker(options);
                // Places the marker at the map view's centre pixel, the same point that
                // onCameraChangeFinish reads as the camera target.
                marker.setPositionByPixels(mapView.getWidth()/2, mapView.getHeight()/2);

            } else {
                String err = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                AppLogger.getInstance().errorFormat("AmapErr:%s",err);
                locationErrInfoTxt.setVisibility(View.VISIBLE);
                locationErrInfoTxt.setText(err);
            }
        }

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // The address panel is hidden while the map moves and shown again in onCameraChangeFinish.
        bottomLinear.setVisibility(View.GONE);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        AppLogger.getInstance().debug("onCameraChangeFinish");
        bottomLinear.setVisibility(View.VISIBLE);
        // Every finished move replaces the centre and clears address, so OK stays inactive until
        // the new lookup succeeds.
        centerPoint = new LatLonPoint(cameraPosition.target.latitude,cameraPosition.target.longitude);
        address = null;
        // Searches within a 200 m radius of the centre; the result arrives asynchronously in
        // onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(centerPoint,200,"autonavi");
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Only CODE_AMAP_SUCCESS (1000) with a non-null formatted address updates address;
        // otherwise address stays empty.
        if(rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                // Drops everything up to and including the first 市, so "A省B市C路" becomes "C路". With
                // no 市, indexOf gives -1, the start index becomes 0 and the whole address is kept.
                int cityIndex = address.indexOf("市") + 1;
                address = address.substring(cityIndex, address.length());
                selectAddressTxt.setText(address);
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}
