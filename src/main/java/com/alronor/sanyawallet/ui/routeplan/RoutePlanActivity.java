package com.alronor.sanyawallet.ui.routeplan;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.lms.support.util.StringUtils;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.model.PositionModel;
import com.alronor.sanyawallet.model.TransferNoteModel;
import com.alronor.sanyawallet.model.TransferSearchModel;
import com.alronor.sanyawallet.storage.TransferNoteDao;
import com.alronor.sanyawallet.storage.TransferSearchDao;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.bus.transfer.adapter.RouteResultAdapter;
import com.alronor.sanyawallet.ui.routeplan.overlay.RouteOverlay;
import com.alronor.sanyawallet.ui.routeplan.overlay.WalkRouteOverlay;
import com.alronor.sanyawallet.util.AppNavigator;
import com.alronor.sanyawallet.util.BusLineUtils;
import com.alronor.sanyawallet.util.LocationHelper2;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Route planning from the home screen: a start (my location unless chosen) and a destination
 * (picked through the transfer search screen, the home/work notes or the history), then routes by
 * bus (listed; a row opens its steps), by car or on foot (drawn on the map with time, distance and
 * steps). The navigate buttons hand the destination to an installed map app.
 */
public class RoutePlanActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {
    static final int MODE_BUS = 0;
    static final int MODE_DRIVE = 1;
    static final int MODE_WALK = 2;

    @BindView(R.id.topLayout)
    RelativeLayout mTopLayout;
    @BindView(R.id.route_plan_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.route_plan_map)
    TextureMapView mMapView;
    @BindView(R.id.route_plan_loca_btn)
    ImageView mImageViewBtn;
    @BindView(R.id.coordinatorlayout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.route_plan_from_edit)
    TextView mFromText;
    @BindView(R.id.route_plan_to_edit)
    TextView mTargetText;
    @BindView(R.id.bus_result_recyclerView)
    RecyclerView mBusResultRview;
    @BindView(R.id.history_layout)
    LinearLayout mHistoryLayout;
    @BindView(R.id.home_name_text)
    TextView mHomeText;
    @BindView(R.id.home_ad_text)
    TextView mHomeAdText;
    @BindView(R.id.company_name_text)
    TextView mCompanyText;
    @BindView(R.id.company_ad_text)
    TextView mCompanyAdText;
    @BindView(R.id.history_recyclerView)
    RecyclerView mHistoryRView;
    @BindView(R.id.sheet_head_layout)
    LinearLayout mSheetHeadLayout;
    @BindView(R.id.route_plan_poi_title)
    TextView mPoiTitleText;
    @BindView(R.id.bottom_sheet)
    NestedScrollView mNesteScrollView;
    @BindView(R.id.route_plan_poi_desc)
    TextView mPoiDescText;
    @BindView(R.id.route_plan_poi_detail_layout)
    LinearLayout mPoiDetailLayout;
    @BindView(R.id.path_detail_recyclerView)
    RecyclerView mPathDetailRecView;
    @BindView(R.id.path_general_time)
    TextView mPathDurText;
    @BindView(R.id.path_general_distance)
    TextView mPathDisText;
    @BindView(R.id.path_detail_traffic_light_text)
    TextView mTLightsText;
    @BindView(R.id.navi_start_btn_1)
    TextView mNaviText;
    @BindView(R.id.navi_start_btn)
    Button mNaviBtn;

    private AMap aMap;
    private RouteSearch routeSearch;
    private LocationHelper2 locationHelper;
    private boolean moveToLocation = true;

    private int mode = MODE_BUS;
    /** Start and destination of the plan; its type is unused here. */
    private final TransferSearchModel plan = new TransferSearchModel();

    private TransferNoteDao noteDao;
    private TransferSearchDao searchDao;
    private TransferNoteModel homeNote;
    private TransferNoteModel companyNote;

    private final List<TransferSearchModel> history = new ArrayList<>();
    private final List<BusPath> busPaths = new ArrayList<>();
    private final List<String> stepTexts = new ArrayList<>();
    private RouteResultAdapter busAdapter;
    private TextAdapter historyAdapter;
    private TextAdapter stepAdapter;

    private RouteOverlay driveOverlay;
    private WalkRouteOverlay walkOverlay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_route_plan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getTitleText().setText(R.string.route_plan_title);
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);

        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.route_mode_bus));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.route_mode_drive));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.route_mode_walk));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mode = tab.getPosition();
                searchRoute();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        busAdapter = new RouteResultAdapter(this, busPaths);
        mBusResultRview.setLayoutManager(new LinearLayoutManager(this));
        mBusResultRview.setAdapter(busAdapter);

        historyAdapter = new TextAdapter(new TextAdapter.Source() {
            @Override
            public int count() {
                return history.size();
            }

            @Override
            public String text(int position) {
                TransferSearchModel item = history.get(position);
                return item.getStartadr() + " → " + item.getEndadr();
            }

            @Override
            public void onClick(int position) {
                TransferSearchModel item = history.get(position);
                setStart(item.getStartadr(), item.getStartLat(), item.getStartLon());
                setTarget(item.getEndadr(), item.getEndLat(), item.getEndLon());
                searchRoute();
            }
        });
        mHistoryRView.setLayoutManager(new LinearLayoutManager(this));
        mHistoryRView.setAdapter(historyAdapter);

        stepAdapter = new TextAdapter(new TextAdapter.Source() {
            @Override
            public int count() {
                return stepTexts.size();
            }

            @Override
            public String text(int position) {
                return stepTexts.get(position);
            }

            @Override
            public void onClick(int position) {
            }
        });
        mPathDetailRecView.setLayoutManager(new LinearLayoutManager(this));
        mPathDetailRecView.setAdapter(stepAdapter);

        noteDao = new TransferNoteDao();
        searchDao = new TransferSearchDao();
        loadNotes();
        loadHistory();
        showResultViews(false, false);
        mFromText.setText(R.string.my_loc);

        locationHelper = new LocationHelper2();
        locationHelper.setCallback(new LocationHelper2.LocationCallback() {
            @Override
            public void onLocationSuccess(PositionModel position) {
                // Until the user picks a start, the plan starts where the user is.
                if (StringUtils.isEmpty(plan.getStartadr()) || getString(R.string.my_loc).equals(mFromText.getText().toString())) {
                    plan.setStartadr(position.getAddress());
                    plan.setStartLat(position.getLatitue());
                    plan.setStartLon(position.getLongitude());
                }
                if (moveToLocation) {
                    moveToLocation = false;
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(position.getLatitue(), position.getLongitude()), 15));
                }
            }

            @Override
            public void onLocationFailure(String msg) {
                ToastUtil.show(RoutePlanActivity.this, msg);
            }
        });
        locationHelper.startOnceLocation();
    }

    /** Home and work are the transfer notes of those names; they are created when missing. */
    private void loadNotes() {
        homeNote = findOrCreateNote(getString(R.string.go_home));
        companyNote = findOrCreateNote(getString(R.string.go_work));
        mHomeText.setText(homeNote.getSize());
        mHomeAdText.setText(StringUtils.isEmpty(homeNote.getEndadr()) ? getString(R.string.transfer_note_unset) : homeNote.getEndadr());
        mCompanyText.setText(companyNote.getSize());
        mCompanyAdText.setText(StringUtils.isEmpty(companyNote.getEndadr()) ? getString(R.string.transfer_note_unset) : companyNote.getEndadr());
    }

    private TransferNoteModel findOrCreateNote(String size) {
        TransferNoteModel note = noteDao.findBySize(size);
        if (note == null) {
            note = new TransferNoteModel();
            note.setSize(size);
            noteDao.save(note);
            TransferNoteModel stored = noteDao.findBySize(size);
            if (stored != null) {
                note = stored;
            }
        }
        return note;
    }

    private void loadHistory() {
        history.clear();
        history.addAll(searchDao.findAll());
        historyAdapter.notifyDataSetChanged();
    }

    private void setStart(String name, double lat, double lon) {
        plan.setStartadr(name);
        plan.setStartLat(lat);
        plan.setStartLon(lon);
        mFromText.setText(name);
    }

    private void setTarget(String name, double lat, double lon) {
        plan.setEndadr(name);
        plan.setEndLat(lat);
        plan.setEndLon(lon);
        mTargetText.setText(name);
        mPoiTitleText.setText(name);
    }

    /** Searches the plan in the current mode once both ends are set and differ. */
    private void searchRoute() {
        if (StringUtils.isEmpty(plan.getStartadr()) || StringUtils.isEmpty(plan.getEndadr())) {
            return;
        }
        if (plan.getStartadr().equals(plan.getEndadr())) {
            ToastUtil.show(this, R.string.tip_start_end_same);
            return;
        }
        mPoiDescText.setText(plan.getStartadr() + " → " + plan.getEndadr());
        clearOverlays();
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(plan.getStartLat(), plan.getStartLon()),
                new LatLonPoint(plan.getEndLat(), plan.getEndLon()));
        LoadingDialog.show(this);
        switch (mode) {
            case MODE_DRIVE:
                routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo,
                        RouteSearch.DRIVING_SINGLE_DEFAULT, null, null, ""));
                break;
            case MODE_WALK:
                routeSearch.calculateWalkRouteAsyn(new RouteSearch.WalkRouteQuery(fromAndTo, RouteSearch.WALK_DEFAULT));
                break;
            default:
                routeSearch.calculateBusRouteAsyn(new RouteSearch.BusRouteQuery(fromAndTo,
                        RouteSearch.BUS_DEFAULT, UserSession.getInstance().getCity(), 0));
                break;
        }
        TransferSearchModel saved = new TransferSearchModel();
        saved.setStartadr(plan.getStartadr());
        saved.setStartLat(plan.getStartLat());
        saved.setStartLon(plan.getStartLon());
        saved.setEndadr(plan.getEndadr());
        saved.setEndLat(plan.getEndLat());
        saved.setEndLon(plan.getEndLon());
        searchDao.save(saved);
        loadHistory();
    }

    private void clearOverlays() {
        if (driveOverlay != null) {
            aMap.clear();
            driveOverlay = null;
        }
        if (walkOverlay != null) {
            walkOverlay.removeFromMap();
            walkOverlay = null;
        }
    }

    /** Bus results replace the history list; car and walk results show the path sheet. */
    private void showResultViews(boolean busList, boolean pathSheet) {
        mHistoryLayout.setVisibility(busList || pathSheet ? View.GONE : View.VISIBLE);
        mHistoryRView.setVisibility(busList || pathSheet ? View.GONE : View.VISIBLE);
        mBusResultRview.setVisibility(busList ? View.VISIBLE : View.GONE);
        mNesteScrollView.setVisibility(pathSheet ? View.VISIBLE : View.GONE);
        mPathDetailRecView.setVisibility(pathSheet ? View.VISIBLE : View.GONE);
        mPathDurText.setVisibility(pathSheet ? View.VISIBLE : View.GONE);
        mPathDisText.setVisibility(pathSheet ? View.VISIBLE : View.GONE);
        // The route answers carry no count of traffic lights.
        mTLightsText.setVisibility(View.GONE);
    }

    private void showPath(long durationSeconds, float distanceMeters, List<String> steps) {
        mPathDurText.setText(BusLineUtils.formatDuration((int) durationSeconds));
        mPathDisText.setText(BusLineUtils.formatDistance((int) distanceMeters));
        stepTexts.clear();
        stepTexts.addAll(steps);
        stepAdapter.notifyDataSetChanged();
        showResultViews(false, true);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int code) {
        LoadingDialog.dismiss(this);
        if (code == AMapException.CODE_AMAP_SUCCESS && result != null && result.getPaths() != null
                && result.getPaths().size() > 0) {
            busPaths.clear();
            busPaths.addAll(result.getPaths());
            busAdapter.setSearchModel(plan);
            busAdapter.notifyDataSetChanged();
            showResultViews(true, false);
        } else {
            ToastUtil.show(this, R.string.route_search_no_result);
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int code) {
        LoadingDialog.dismiss(this);
        if (code != AMapException.CODE_AMAP_SUCCESS || result == null || result.getPaths() == null
                || result.getPaths().isEmpty()) {
            ToastUtil.show(this, R.string.route_search_no_result);
            return;
        }
        DrivePath path = result.getPaths().get(0);
        List<LatLng> points = new ArrayList<>();
        List<String> steps = new ArrayList<>();
        for (DriveStep step : path.getSteps()) {
            steps.add(step.getInstruction());
            if (step.getPolyline() != null) {
                for (LatLonPoint point : step.getPolyline()) {
                    points.add(new LatLng(point.getLatitude(), point.getLongitude()));
                }
            }
        }
        driveOverlay = new RouteOverlay(aMap, points, plan.getStartadr());
        showPath(path.getDuration(), path.getDistance(), steps);
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int code) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int code) {
        LoadingDialog.dismiss(this);
        if (code != AMapException.CODE_AMAP_SUCCESS || result == null || result.getPaths() == null
                || result.getPaths().isEmpty()) {
            ToastUtil.show(this, R.string.route_search_no_result);
            return;
        }
        WalkPath path = result.getPaths().get(0);
        walkOverlay = new WalkRouteOverlay(this, aMap, path, result.getStartPos(), result.getTargetPos());
        walkOverlay.addToMap();
        walkOverlay.zoomToSpan();
        List<String> steps = new ArrayList<>();
        for (WalkStep step : path.getSteps()) {
            steps.add(step.getInstruction());
        }
        showPath(path.getDuration(), path.getDistance(), steps);
    }

    @OnClick(R.id.route_plan_loca_btn)
    public void LocaBtnOnclick() {
        moveToLocation = true;
        locationHelper.startOnceLocation();
    }

    @OnClick({R.id.navi_start_btn_1, R.id.navi_start_btn, R.id.route_plan_return_btn, R.id.home_set_layout,
            R.id.company_set_layout, R.id.route_plan_start_edit_layout, R.id.route_plan_to_edit_layout,
            R.id.route_plan_exchange_btn, R.id.route_plan_float_btn})
    public void onViewclik(View view) {
        switch (view.getId()) {
            case R.id.navi_start_btn_1:
            case R.id.navi_start_btn:
                if (StringUtils.isEmpty(plan.getEndadr())) {
                    ToastUtil.show(this, R.string.tip_start_end);
                } else {
                    new AppNavigator().navigateGaode(this, plan.getEndLat(), plan.getEndLon());
                }
                break;
            case R.id.route_plan_return_btn:
                finish();
                break;
            case R.id.home_set_layout:
                goToNote(homeNote);
                break;
            case R.id.company_set_layout:
                goToNote(companyNote);
                break;
            case R.id.route_plan_start_edit_layout:
                pickPlace(1);
                break;
            case R.id.route_plan_to_edit_layout:
                pickPlace(2);
                break;
            case R.id.route_plan_exchange_btn:
                if (StringUtils.isEmpty(plan.getStartadr()) || StringUtils.isEmpty(plan.getEndadr())) {
                    ToastUtil.show(this, R.string.tip_start_end);
                    break;
                }
                String name = plan.getStartadr();
                double lat = plan.getStartLat();
                double lon = plan.getStartLon();
                setStart(plan.getEndadr(), plan.getEndLat(), plan.getEndLon());
                setTarget(name, lat, lon);
                searchRoute();
                break;
            case R.id.route_plan_float_btn:
                // Shows or hides the sheet with the path's steps.
                mNesteScrollView.setVisibility(mNesteScrollView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
    }

    /** A long press on home or work opens the note editor to change its place. */
    @OnLongClick({R.id.home_set_layout, R.id.company_set_layout})
    public boolean onViewLongClick(View view) {
        new AppNavigator().openTransferNote(this, view.getId() == R.id.home_set_layout ? homeNote : companyNote);
        return true;
    }

    private void goToNote(TransferNoteModel note) {
        if (StringUtils.isEmpty(note.getEndadr())) {
            new AppNavigator().openTransferNote(this, note);
            return;
        }
        setTarget(note.getEndadr(), note.getEndLat(), note.getEndLon());
        searchRoute();
    }

    /** Opens the place search for the start (1) or the destination (2); the pick comes back as an event. */
    private void pickPlace(int type) {
        TransferSearchModel model = new TransferSearchModel();
        model.setType(type);
        new AppNavigator().openTransferSearch(this, model);
    }

    @Subscribe
    public void onMessageEvent(TransferSearchModel model) {
        if (model.getType() == 1 && !StringUtils.isEmpty(model.getStartadr())) {
            setStart(model.getStartadr(), model.getStartLat(), model.getStartLon());
        } else if (model.getType() == 2 && !StringUtils.isEmpty(model.getEndadr())) {
            setTarget(model.getEndadr(), model.getEndLat(), model.getEndLon());
        } else {
            return;
        }
        searchRoute();
    }

    /** A home or work place chosen in the note editor is stored and shown. */
    @Subscribe
    public void onMessageEvent(TransferNoteModel model) {
        if (model.getId() > 0) {
            noteDao.updateNote(model);
        } else {
            noteDao.save(model);
        }
        loadNotes();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        locationHelper.destroy();
        mMapView.onDestroy();
        super.onDestroy();
    }

    /** One line of text a row, for the history and the path steps. */
    static class TextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        interface Source {
            int count();

            String text(int position);

            void onClick(int position);
        }

        private final Source source;

        TextAdapter(Source source) {
            this.source = source;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            int padding = (int) (10 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(source.text(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    source.onClick(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return source.count();
        }
    }
}
