/*
 * Shows a map of parking places near the user and a bottom sheet with details of the one tapped.
 * Creating the view binds the layout and runs initMap, which sets up the map once per view, a
 * location source backed by LocationTracker, and the sheet's two buttons. The first good location
 * fix centres the camera and requests nearby parking filtered by the search type passed to
 * newInstance. The results become markers that carry their lot as the marker object. A marker tap
 * fills the sheet, whose views then hold the lot and position as tags for the detail and
 * navigation buttons.
 */
package com.alronor.sanyawallet.ui.parking.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.google.gson.Gson;
import com.lms.support.widget.ChoiceDialog;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.ResponseHandler;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.ui.base.BaseFragment;
import com.alronor.sanyawallet.ui.parking.LotDetailActivity;
import com.alronor.sanyawallet.ui.parking.model.response.ParkingLotResponse;
import com.alronor.sanyawallet.ui.parking.presenter.ParkingDataSource;
import com.alronor.sanyawallet.ui.parking.util.LocationTracker;
import com.alronor.sanyawallet.ui.parking.log.ParkingLogger;
import com.alronor.sanyawallet.util.AppNavigator;
import com.alronor.sanyawallet.util.CoordinateTransform;
import com.alronor.sanyawallet.util.TextFormatter;
import com.alronor.sanyawallet.util.annotation.SingleClick;
import com.alronor.sanyawallet.widget.RippleView;

import java.io.Serializable;
import java.util.List;

/**
 * Receives its own location fixes and marker taps; both are wired up in initMap, so neither fires
 * before the view exists.
 */
public class SearchMapFragment extends BaseFragment implements AMapLocationListener, AMap.OnMarkerClickListener {
    @BindView(R.id.mapView)
    TextureMapView mapView;

    @BindView(R.id.cl_fragment_search)
    CoordinatorLayout clFragmentSearch;
    @BindView(R.id.iv_bsb_location_address)
    ImageView ivBsbLocationAddress;
    @BindView(R.id.tv_bsb_parking_lot_name)
    TextView tvBsbParkingLotName;
    @BindView(R.id.tv_bsb_parking_address)
    TextView tvBsbParkingAddress;
    @BindView(R.id.tv_bsb_parking_free)
    TextView tvBsbParkingFree;
    @BindView(R.id.tv_bsb_parking_all)
    TextView tvBsbParkingAll;
    @BindView(R.id.tv_bsb_distance)
    TextView tvBsbDistance;
    @BindView(R.id.iv_bsb_navigation)
    Button ivBsbNavigation;

    @BindView(R.id.rl_sheet)
    RelativeLayout rlSheet;
    @BindView(R.id.btn_goto_detail)
    RippleView btnGotoDetail;
    /**
     * Set in onCreateView and released in onDestroyView, after the map has been torn down.
     */
    Unbinder unbinder;
    /**
     * Callback handed over by the map in activate; non-null only between activate and deactivate,
     * and onLocationChanged ignores fixes while it is null.
     */
    private LocationSource.OnLocationChangedListener locationListener;
    /**
     * Decoded once in initMap; addParkingMarkers uses this one for any parking type other than
     * "0".
     */
    private BitmapDescriptor parkingMarkerIcon;
    private BitmapDescriptor outsideMarkerIcon;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Created lazily on the first activate and reused on later activations.
     */
    private LocationTracker nearbyLocator;
    private List<ParkingLotResponse.ParkingLotPage.ParkingLot> parkingLots;

    /**
     * Travels through the arguments Bundle, so it must stay Serializable; each constant maps to
     * the type code sent in the nearby search.
     */
    public enum SearchParkingType implements Serializable {
        nearby, roadSide, parkingLot
    }
    private String TAG = "SearchMapFragment";
    /**
     * Defaults to nearby when the arguments carry no type.
     */
    private SearchParkingType searchType;
    /**
     * Null until initMap runs and again after onDestroyView, so a recreated view sets up a fresh
     * map.
     */
    private AMap aMap;
    /**
     * Stores the type under the same key that initMap reads back.
     */
    public static SearchMapFragment newInstance(SearchParkingType searchParkingType) {
        SearchMapFragment instance = new SearchMapFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("SearchParkingType", searchParkingType);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * The map view must receive onCreate with the saved state before initMap asks it for its map.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_map, container, false);
        unbinder = ButterKnife.bind(this, view);
        mapView.onCreate(savedInstanceState);
        initMap();
        return view;
    }

    /**
     * Runs for every new view; only the map setup is guarded by aMap being null, while the button
     * listeners are reattached each time because the views are new.
     */
    private void initMap() {
        searchType = SearchParkingType.nearby;
        if (getArguments() != null) {
            if (getArguments().getSerializable("SearchParkingType") != null)
                searchType = (SearchParkingType) getArguments().getSerializable("SearchParkingType");
        }
        Log.d(TAG, String.format("searchParkingType=%s amap==null?== %s", searchType.toString(), aMap == null));
        // The sheet starts hidden and is opened only by showParkingInfo when a marker is tapped.
        bottomSheetBehavior = BottomSheetBehavior.from(rlSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
            // The map calls activate once my-location is enabled below and deactivate when it
            // stops; each fix then comes back through onLocationChanged on this fragment.
            aMap.setLocationSource(new LocationSource() {
                @Override
                public void activate(OnLocationChangedListener onLocationChangedListener) {
                    locationListener = onLocationChangedListener;
                    if (nearbyLocator == null) {
                        nearbyLocator = new LocationTracker(getActivity());
                    }
                    nearbyLocator.start(SearchMapFragment.this);
                }

                @Override
                public void deactivate() {
                    locationListener = null;
                    if (nearbyLocator != null) {
                        nearbyLocator.stop();
                        nearbyLocator.destroy();
                    }
                }
            });
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            // Updates every 2000 ms and rotates the dot without moving the camera to it, so the
            // single move in onLocationChanged is the only automatic recentring.
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
            myLocationStyle.showMyLocation(true);
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_parking_search_location)));
            myLocationStyle.interval(2000);
            myLocationStyle.strokeColor(Color.parseColor("#40399BFB"));
            myLocationStyle.radiusFillColor(Color.parseColor("#26399BFB"));
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.setMyLocationEnabled(true);

            parkingMarkerIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                    R.drawable.icon_map_parking_marker));
            outsideMarkerIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                    R.drawable.icon_map_parking_outsize_marker));
            aMap.setOnMarkerClickListener(this);
            aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
                @Override
                public void onTouch(MotionEvent motionEvent) {
                }
            });
        }

        // Opens the detail screen with the lot that showParkingInfo stored as the sheet's tag and
        // the distance text shown in the sheet; before any marker tap the tag is null.
        btnGotoDetail.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Intent intent = new Intent(getActivity(), LotDetailActivity.class);
                intent.putExtra("parkData", (ParkingLotResponse.ParkingLotPage.ParkingLot) rlSheet.getTag());
                intent.putExtra("dis", tvBsbDistance.getText());
                startActivity(intent);
            }
        });
        ivBsbNavigation.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
                CharSequence [] choiceList = new CharSequence[] {getString(R.string.baidu_map),
                getString(R.string.gaode_map)};
                // The handler below relies on the list order: item 0 is the Baidu entry and item 1
                // the AMap one.
                ChoiceDialog.show(getActivity(), getString(R.string.select_nav),
                        choiceList, new ChoiceDialog.ChoiceListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean checked) {
                                AppNavigator appNavigator = new AppNavigator();
                                // Position saved by showParkingInfo; if no marker has been tapped
                                // yet it is null and the choice does nothing.
                                LatLng latLng = (LatLng) ivBsbNavigation.getTag();
                                if (latLng != null) {
                                    if (which == 0) {// 百度
                                        // Map positions are GCJ-02, so they are converted to BD-09
                                        // before going to Baidu; index 0 is passed as latitude and
                                        // index 1 as longitude.
                                        double[] bdLocations = CoordinateTransform.gcj02ToBd09(latLng.latitude, latLng.longitude);
                                        appNavigator.navigateBaidu(getActivity(), bdLocations[0], bdLocations[1]);
                                    } else {
                                        appNavigator.navigateGaodeDirect(getActivity(), latLng.latitude, latLng.longitude);
                                    }
                                }
                            }
                        });

            }
        });
    }


    /**
     * Adds one marker per lot and attaches the lot as the marker object, which showParkingInfo and
     * onMarkerClick read back. The try wraps the whole loop, so a lot whose latitude or longitude
     * string fails to parse stops it: earlier markers stay and later lots get none.
     */
    private void addParkingMarkers(List<ParkingLotResponse.ParkingLotPage.ParkingLot> parkingLotList) {
        try {
            for (int i = 0; i < parkingLotList.size(); i++) {
                ParkingLotResponse.ParkingLotPage.ParkingLot parkingLot = parkingLotList.get(i);
                MarkerOptions optionSelf = new MarkerOptions();
                // A parking type of exactly "0" gets the outside icon; any other value, null
                // included, gets the regular one.
                optionSelf.icon(TextUtils.equals(parkingLot.getParkingType(), "0") ? outsideMarkerIcon : parkingMarkerIcon);

                LatLng latLngS = new LatLng(Double.valueOf(parkingLotList.get(i).getLatitude()),
                        Double.valueOf(parkingLotList.get(i).getLongitude()));

                CoordinateConverter converter = new CoordinateConverter(getActivity());
                // CoordType.GPS 待转换坐标类型
                converter.from(CoordinateConverter.CoordType.GPS);
                // 待转换坐标点 LatLng类型
                converter.coord(latLngS);
                // 执行转换操作
                converter.convert();

                optionSelf.position(latLngS);

                Marker rdMarker = aMap.addMarker(optionSelf);
                rdMarker.setObject(parkingLot);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the bottom sheet for a tapped marker, opening it to collapsed if it is hidden and
     * leaving it as is otherwise. Distance and navigation target come from the marker alone; name,
     * address and counts are set only when the marker carries a lot.
     */
    private void showParkingInfo(Marker marker) {
        ParkingLotResponse.ParkingLotPage.ParkingLot parkingLot = (ParkingLotResponse.ParkingLotPage.ParkingLot) marker.getObject();
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        // Straight-line distance in metres from the current my-location fix to the marker, passed
        // to TextFormatter for display.
        String distanceStr = TextFormatter.formatDistance(Double.valueOf(AMapUtils.calculateLineDistance(new LatLng(aMap.getMyLocation().getLatitude(),
                aMap.getMyLocation().getLongitude()),marker.getPosition())));
        tvBsbDistance.setText(distanceStr);
        ivBsbNavigation.setTag(marker.getPosition());
        if (parkingLot != null) {
            rlSheet.setTag(parkingLot);
            tvBsbParkingLotName.setText(parkingLot.getParkingName());
            // Puts a fixed city name and three spaces before the lot's address.
            tvBsbParkingAddress.setText(String.format("%s   %s", "三亚市", parkingLot.getSeationAddress()));
            try {
                // Counts are shown only when the total is strictly greater than the free count:
                // total "50" with free "12" shows both numbers, while "10" with "10" shows "--"
                // for both. A count that is not an integer throws here and leaves the previous
                // lot's texts in place.
                if (Integer.valueOf(parkingLot.getTotalParkingNo()) > Integer.valueOf(parkingLot.getCurrentParkingNo())) {
                    tvBsbParkingAll.setText(String.format("共%s个", parkingLot.getTotalParkingNo()));
                    tvBsbParkingFree.setText(String.format("空闲%s个", parkingLot.getCurrentParkingNo()));
                } else {
                    tvBsbParkingAll.setText(String.format("共%s个", "--"));
                    tvBsbParkingFree.setText(String.format("空闲%s个", "--"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The texture map view needs the fragment's lifecycle forwarded to it; the null checks cover
     * calls after the bindings are cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null)
            mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null)
            mapView.onPause();
    }

    /**
     * The map view's state goes into the same Bundle that onCreateView later hands to
     * mapView.onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null)
            mapView.onSaveInstanceState(outState);
        if (nearbyLocator != null)
            nearbyLocator.stop();
    }


    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();
    }

    /**
     * Tears down in order: markers are cleared and aMap is nulled so the next view rebuilds the
     * map, then the map view and locator are destroyed. The bindings are released last because the
     * earlier steps still read mapView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView");
        if (aMap != null)
            aMap.clear();
        aMap = null;
        if (mapView != null)
            mapView.onDestroy();
        if (nearbyLocator != null)
            nearbyLocator.destroy();
        unbinder.unbind();
    }

    /**
     * Fills the sheet, then searches by the lot's name with the same code used for the nearby
     * search; returning false leaves the tap unconsumed, so the map's default marker handling
     * still runs.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        showParkingInfo(marker);
        ParkingLotResponse.ParkingLotPage.ParkingLot parkingLot = (ParkingLotResponse.ParkingLotPage.ParkingLot) marker.getObject();
        ParkingDataSource.searchParkingByName(String.valueOf(parkingLot.getParkingName()), "460200");
        return false;
    }

    /**
     * Cleared after the first successful fix, so the camera move and nearby search happen once per
     * fragment instance; it is not reset when the view is recreated.
     */
    private boolean firstLocate = true;

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are dropped while the location source is inactive; error code 0 means success and
        // is the only case passed on to the map.
        if (locationListener != null && amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                locationListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                if (firstLocate) {
                    LatLng llBegin = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(llBegin, 15, 0, 0));
                    aMap.animateCamera(cameraUpdate);
                    String type = "";
                    // nearby has no case and keeps the empty type; roadSide sends "1" and
                    // parkingLot sends "0".
                    switch (searchType) {
                        case roadSide:
                            type = "1";
                            break;
                        case parkingLot:
                            type = "0";
                            break;
                    }
                    Log.d(TAG + searchType.toString(), (String.format("location lng=%s,long=%s", amapLocation.getLatitude(), amapLocation.getLongitude())));
                    // The position is sent as longitude then latitude, so a fix at latitude 18.25,
                    // longitude 109.5 gives "109.5,18.25".
                    ParkingDataSource.searchNearbyParking(type, "460200", amapLocation.getLongitude() + "," + amapLocation.getLatitude()
                            , new ResponseHandler(new ResultCallback() {
                                @Override
                                public void onSuccess(Object result) {
                                    ParkingLotResponse parkingLotResult = (ParkingLotResponse) result;
                                    ParkingLogger.debug(new Gson().toJson(parkingLotResult));
                                    // Markers are added only for a zero return code with non-null
                                    // data and items; anything else shows the service message as a
                                    // toast, and onError only logs.
                                    if (parkingLotResult.getRetCode() == 0 && parkingLotResult.getData() != null && parkingLotResult.getData().getItems() != null) {
                                        addParkingMarkers(parkingLotResult.getData().getItems());
                                    } else {
                                        Toast.makeText(getActivity(), parkingLotResult.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onError(String error) {
                                    ParkingLogger.debug(error);
                                }
                            }));
                    // Set once the request is sent, not when it answers, so a failed search is not
                    // retried on later fixes.
                    firstLocate = false;
                }
            } else {
                // ErrCode是错误码，errInfo是错误信息
                Log.e("AmapErr", "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
            }
        }
    }
}
