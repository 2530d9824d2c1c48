/*
 * Shows a three-column grid of service entries and opens the screen for the tapped entry, but only
 * once fine location permission is held. A tap passes the adapter position to
 * checkLocationPermissionAndOpen. If permission is already granted, that method calls
 * onMenuItemClick directly. Otherwise it shows a confirm dialog whose LocationPermissionCallback
 * requests the permission through the PermissionHelper kept on this activity, and only a grant
 * then reaches onMenuItemClick. onMenuItemClick maps the position to a LifeMenuItem, builds an
 * Intent with the extras the target screen reads, logs an analytics event and starts it.
 */
package com.alronor.sanyawallet.ui.main;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.widget.ChoiceDialog;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.common.SpaceItemDecoration;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.life.AMapPoiActivity;
import com.alronor.sanyawallet.ui.life.CheckInfoActivity;
import com.alronor.sanyawallet.ui.life.SearchPoisActivity;
import com.alronor.sanyawallet.ui.main.adapter.LifeMenuAdapter;
import com.alronor.sanyawallet.ui.webview.CommonWebActivity;
import com.alronor.sanyawallet.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;

import com.lms.support.permission.PermissionHelper;

import pub.devrel.easypermissions.EasyPermissions;

public class LifeActivity extends BaseActivity {

    @BindView(R.id.advFrame)
    FrameLayout advFrame;
    @BindView(R.id.life_banner)
    Banner mBanner;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created lazily by LocationPermissionCallback.onConfirm and reused on later taps.
     */
    PermissionHelper permissionHelper;
    private boolean hasLoaded = false;

    /**
     * Request code passed with the location permission request made by LocationPermissionCallback.
     */
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 102;

    private void setupRecyclerView() {
        // Dividers are 0.5dp, converted to pixels for the current screen density.
        mRecyclerView.addItemDecoration(
                new SpaceItemDecoration(
                        DensityUtil.dip2px(this, 0.5F),
                        getResources().getColor(R.color.life_line_color)));
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // Every cell goes through the permission check, including the ticket web pages.
        LifeMenuAdapter adapter = new LifeMenuAdapter(clickPosition -> checkLocationPermissionAndOpen(clickPosition));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Package-private so PermissionCallbackAdapter can open the remembered entry after the
     * permission is granted.
     */
    final void onMenuItemClick(int position) {
        // Positions outside 0 to 8 resolve to UNKONW, so such a tap starts nothing.
        LifeMenuItem menuItem = LifeMenuItem.valueOf(position);
        Intent intent = null;
        switch (menuItem) {
            case PLANE_TICKET:
                // Ticket entries open the shared web screen with the page type, the address, a
                // flag hiding the title bar and the title text taken from a string resource.
                intent = new Intent(this, CommonWebActivity.class);
                intent.putExtra("type", CommonWebActivity.WebPageType.DY_MENU);
                intent.putExtra("url", "https://m.ly.com/flightnew");
                intent.putExtra("IS_SHOW_TITLE", false);
                intent.putExtra("SET_TITLE", getString(R.string.home_item04));
                MobclickAgent.onEvent(this, "air_ticket");
                break;
            case TRAIN_TICKET:
                intent = new Intent(this, CommonWebActivity.class);
                intent.putExtra("type", CommonWebActivity.WebPageType.DY_MENU);
                intent.putExtra("url", "https://m.ly.com/uniontrain/webapp/train/index.html?__platform=web");
                intent.putExtra("IS_SHOW_TITLE", false);
                intent.putExtra("SET_TITLE", getString(R.string.home_item05));
                MobclickAgent.onEvent(this, "train_ticket");
                break;
            case BUS_TICKET:
                intent = new Intent(this, CommonWebActivity.class);
                intent.putExtra("type", CommonWebActivity.WebPageType.DY_MENU);
                intent.putExtra("url", "http://haiqiwx.qudache.cn/Scheme?from=singlemessage");
                intent.putExtra("IS_SHOW_TITLE", false);
                intent.putExtra("SET_TITLE", getString(R.string.home_item06));
                MobclickAgent.onEvent(this, "car_ticket");
                break;

            case GARAGE:
                // The "type" extra here and for AMap_Poi selects what the target screen searches for.
                intent = new Intent(this, SearchPoisActivity.class);
                intent.putExtra("type", SearchPoisActivity.TYPE_GARAGE);
                MobclickAgent.onEvent(this, "garage");
                break;
            case CAR_SEARCH:
                intent = new Intent(this, CheckInfoActivity.class);
                // The car and driver entries open the same screen and differ only in this flag: 0
                // for car, 1 for driver.
                intent.putExtra("flag", 0);
                MobclickAgent.onEvent(this, "car_search");
                break;
            case DRIVER_SEARCH:
                intent = new Intent(this, CheckInfoActivity.class);
                intent.putExtra("flag", 1);
                MobclickAgent.onEvent(this, "driver_search");
                break;
            case Mall:
                intent = new Intent(this, CommonWebActivity.class);
                intent.putExtra("type", CommonWebActivity.WebPageType.MALL);
                MobclickAgent.onEvent(this, "mall");
                break;
            case AMap_Poi:
                intent = new Intent(this, AMapPoiActivity.class);
                intent.putExtra("type", AMapPoiActivity.TYPE_SCENIC);
                MobclickAgent.onEvent(this, "scenic");
                break;
            // TravelMall and UNKONW leave intent null, so the null check below skips
            // startActivity.
            case TravelMall:
                break;
            case UNKONW:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void checkLocationPermissionAndOpen(int position) {
        // With permission already held the entry opens at once. Otherwise a dialog asks the user
        // to agree, and the position is kept in the callback so the same entry opens after a
        // grant.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            ChoiceDialog.show(this, "此功能需要定位权限，是否同意",
                    new LocationPermissionCallback(this, position));
        } else {
            onMenuItemClick(position);
        }
    }

    /**
     * Each constant's position equals its cell index in the grid, and -1 marks the fallback.
     */
    private enum LifeMenuItem {
        PLANE_TICKET(0),
        TRAIN_TICKET(1),
        BUS_TICKET(2),
        GARAGE(3),
        CAR_SEARCH(4),
        DRIVER_SEARCH(5),
        Mall(6),
        AMap_Poi(7),
        TravelMall(8),
        UNKONW(-1);

        private int position;

        private LifeMenuItem(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        /**
         * Overloads the inherited valueOf(String) and matches by scanning every constant. For
         * example, 7 returns AMap_Poi and 9 returns UNKONW.
         */
        public static LifeMenuItem valueOf(int val) {
            for (LifeMenuItem item : LifeMenuItem.values()) {
                if (item.getPosition() == val) {
                    return item;
                }
            }
            return UNKONW;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come first because setupRecyclerView uses mRecyclerView.
        ButterKnife.bind(this);
        setupRecyclerView();
        initEvents();
    }

    private void initEvents() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_life;
    }

    public boolean isSwipeBackEnabled() {
        return false;
    }
}
