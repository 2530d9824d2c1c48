/*
 * Shows a life-services screen made of a banner, a grid menu and a set of fixed shortcut views.
 * Taps from the grid adapter and from the shortcuts both become a MenuType position and go through
 * requestLocationAndOpen. That method opens the matching screen at once when both location
 * permissions are held, or after the user confirms a dialog and grants them. Permission results
 * arrive as EventBus events and are forwarded to the shared PermissionHelper, so the fragment
 * stays registered from onCreateView to onDestroyView. Advertisements load through a task and, for
 * a logged-in user, replace the banner's local image.
 */
package com.alronor.sanyawallet.ui.main.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.permission.PermissionHelper;
import com.lms.support.util.ScreenUtil;
import com.lms.support.widget.ChoiceDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.common.SpaceItemDecoration;
import com.alronor.sanyawallet.ui.base.BaseFragment;
import com.alronor.sanyawallet.ui.life.AMapPoiActivity;
import com.alronor.sanyawallet.ui.life.CheckInfoActivity;
import com.alronor.sanyawallet.ui.life.SearchPoisActivity;
import com.alronor.sanyawallet.ui.main.BannerImageLoader;
import com.alronor.sanyawallet.ui.main.PermissionResultEvent;
import com.alronor.sanyawallet.ui.main.adapter.LifeMenuAdapter;
import com.alronor.sanyawallet.ui.webview.CommonWebActivity;
import com.alronor.sanyawallet.util.AppNavigator;
import com.alronor.sanyawallet.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import io.swagger.client.ApiException;
import io.swagger.client.api.SysApi;
import io.swagger.client.model.AdvertisementModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class LifeFragment extends BaseFragment {

    @BindView(R.id.life_banner)
    Banner mBanner;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.advFrame)
    FrameLayout advFrame;

    Unbinder unbinder;
    /**
     * Drawable resource ids for the banner. setupBanner puts one entry in before advertisements
     * load, which is what lets the size check in onResult pass.
     */
    List<Integer> bannerImages;
    /**
     * Request code sent with the location permission request made after the user confirms the
     * dialog.
     */
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 102;

    /**
     * When true, ticket entries open through AppNavigator.openMiniProgram instead of building an
     * intent for CommonWebActivity.
     */
    private boolean useNativeBrowser = false;
    /**
     * Follows the last outcome of loadAdvertisements: true after a non-empty list, false after an
     * empty list or an ApiException.
     */
    private boolean hasAdvertisements = false;
    private List<AdvertisementModel> advertisements = new ArrayList<>();

    /**
     * Maps menu entries to the integer positions that the grid adapter reports and openMenuItem
     * switches on. UNKONW (-1) stands for any position with no entry.
     */
    private enum MenuType {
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

        MenuType(int p) {
            position = p;
        }

        /**
         * Scans values() in order and returns the first constant whose position equals p; for
         * example 4 gives CAR_SEARCH, while 9 or -5 give UNKONW. Taking an int keeps this overload
         * apart from the enum's generated valueOf(String).
         */
        public static MenuType valueOf(int p) {
            for (MenuType c : values()) {
                if (c.getPosition() == p) {
                    return c;
                }
            }
            return UNKONW;
        }

        public int getPosition() {
            return position;
        }
    }

    /**
     * Created on the first confirm and then reused, so the event handler forwards results to the
     * same helper that made the request. It is null until then.
     */
    PermissionHelper permissionHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_life, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        // Pairs with the unregister in onDestroyView. EventBus rejects registering the same
        // subscriber twice, so the two calls must stay balanced when the view is recreated.
        EventBus.getDefault().register(this);

        // Both setup steps use the bound views, so they must follow ButterKnife.bind.
        setupMenu();
        setupBanner();

        return contentView;
    }

    private void setupMenu() {
        int dividerHeight = DensityUtil.dp2px(getContext(), 0.5f);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(dividerHeight, getResources().getColor(R.color.life_line_color)));

        // Three columns laid out row by row, so position 4 is the middle cell of the second row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        // Each grid tap passes the adapter position straight on, so the adapter's positions must
        // match MenuType's numbers.
        LifeMenuAdapter adapter = new LifeMenuAdapter(new LifeMenuAdapter.OnMenuClickListener() {
            @Override
            public void onClick(int position) {
                requestLocationAndOpen(position);
            }
        });

        mRecyclerView.setAdapter(adapter);
    }

    private void setupBanner() {
        // The frame spans the full screen width and is two fifths as tall, using integer division;
        // a 1080 px screen gives 1080*2/5 = 432 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ScreenUtil.getScreenWidth(getActivity()),
                (ScreenUtil.getScreenWidth(getActivity()) * 2) / 5);
        advFrame.setLayoutParams(layoutParams);

        mBanner.setImageLoader(new BannerImageLoader());
        bannerImages = new ArrayList<>();

        // This single local image shows until advertisements arrive.
        bannerImages.add(R.mipmap.icon_life_banner_bg);
        mBanner.setDelayTime(4000);
        //设置banner样式
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setIndicatorGravity(BannerConfig.RIGHT);
        mBanner.setImages(bannerImages);
        mBanner.setBannerAnimation(Transformer.DepthPage);
        mBanner.start();

        // Runs after start, so the banner is already showing the local image while the request is
        // pending.
        loadAdvertisements();

    }

    private void loadAdvertisements() {
        // call returns either the ad list or the caught ApiException through the same generic
        // result, and onResult tells them apart by type.
        getTaskExecutor().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T call() {
                try {
                    SysApi api = new SysApi();
                    List<AdvertisementModel> response = api.getAdList(1, 0, 20);
                    return (T) response;
                } catch (ApiException ex) {
                    return (T) ex;
                }
            }

            @Override
            public <T> void onResult(T content) {
                // A null result matches neither branch, so the stored list and the flag keep their
                // previous values.
                if (content instanceof List) {
                    List<AdvertisementModel> response = (List<AdvertisementModel>) content;
                    // Clearing first makes the list mirror the latest response instead of piling
                    // up across loads.
                    advertisements.clear();
                    advertisements.addAll(response);

                    //图片加载
                    if (bannerImages.size() > 0 && UserSession.getInstance().isLoggedIn()) {
                        // Advertisements are stored for everyone but shown in the banner only to a
                        // logged-in user; otherwise the local image stays.
                        mBanner.update(advertisements);
                    }

                    if (advertisements.size() > 0) {
                        hasAdvertisements = true;
                    } else {
                        hasAdvertisements = false;
                    }
                } else if (content instanceof ApiException) {
                    hasAdvertisements = false;
                }
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends event delivery for this view lifetime. unbind then clears the bound fields and
        // click listeners.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @OnClick({R.id.garageLayout, R.id.drivingSchoolLinear, R.id.train_ticket,
            R.id.ll_market, R.id.bus_ticket, R.id.ll_check_driver, R.id.ll_check_car, R.id.petrolLayout,
            R.id.air_ticket})
    public void onViewClicked(View view) {
        // The view stands for the menu entry of the same kind; views with no entry give UNKONW.
        MenuType type = MenuType.UNKONW;
        // For example air_ticket yields PLANE_TICKET, whose position 0 is later turned back into
        // PLANE_TICKET by openMenuItem.
        switch (view.getId()) {
            case R.id.air_ticket: type = MenuType.PLANE_TICKET; break;
            case R.id.train_ticket: type = MenuType.TRAIN_TICKET; break;
            case R.id.bus_ticket: type = MenuType.BUS_TICKET; break;
            case R.id.garageLayout: type = MenuType.GARAGE; break;
            case R.id.ll_check_car: type = MenuType.CAR_SEARCH; break;
            case R.id.ll_check_driver: type = MenuType.DRIVER_SEARCH; break;
            case R.id.ll_market: type = MenuType.Mall; break;
        }
        // Even UNKONW (-1) goes through the permission check; openMenuItem then matches no case
        // for it and starts nothing.
        requestLocationAndOpen(type.getPosition());
    }

    private void openMenuItem(int id) {
        // Stays null for UNKONW and for entries that open by other means, which skips the common
        // start at the end.
        Intent new_intent = null;
        MenuType menuType = MenuType.valueOf(id);
        switch (menuType) {
            case PLANE_TICKET:
                // The three ticket entries share one shape: either openMiniProgram with a URL and
                // title, or a CommonWebActivity intent with page type, URL, hidden title bar and
                // title text.
                if (useNativeBrowser) {
                    AppNavigator.openMiniProgram(getActivity(), "https://m.ly.com/flightnew", getActivity().getString(R.string.home_item04));
                } else {
                    new_intent = new Intent(getActivity(), CommonWebActivity.class);
                    new_intent.putExtra("type", CommonWebActivity.WebPageType.DY_MENU);
                    new_intent.putExtra("url", "https://m.ly.com/flightnew");
                    new_intent.putExtra("IS_SHOW_TITLE", false);
                    new_intent.putExtra("SET_TITLE", getActivity().getString(R.string.home_item04));
                }
                // Each case sends its analytics event whichever way the page is opened.
                MobclickAgent.onEvent(getActivity(), "air_ticket");
                break;
            case TRAIN_TICKET:
                if (useNativeBrowser) {
                    AppNavigator.openMiniProgram(getActivity(), "https://m.ly.com/uniontrain/webapp/train/index.html?__platform=web",
                            getActivity().getString(R.string.home_item05));
                } else {
                    new_intent = new Intent(getActivity(), CommonWebActivity.class);
                    new_intent.putExtra("type", CommonWebActivity.WebPageType.DY_MENU);
                    new_intent.putExtra("url", "https://m.ly.com/uniontrain/webapp/train/index.html?__platform=web");
                    new_intent.putExtra("IS_SHOW_TITLE", false);
                    new_intent.putExtra("SET_TITLE", getActivity().getString(R.string.home_item05));
                }
                MobclickAgent.onEvent(getActivity(), "train_ticket");
                break;
            case BUS_TICKET:
                if (useNativeBrowser) {
                    AppNavigator.openMiniProgram(getActivity(), "http://haiqiwx.qudache.cn/Scheme?from=singlemessage",
                            getActivity().getString(R.string.home_item06));
                } else {
                    new_intent = new Intent(getActivity(), CommonWebActivity.class);
                    new_intent.putExtra("type", CommonWebActivity.WebPageType.DY_MENU);
                    new_intent.putExtra("url", "http://haiqiwx.qudache.cn/Scheme?from=singlemessage");
                    new_intent.putExtra("IS_SHOW_TITLE", false);
                    new_intent.putExtra("SET_TITLE", getActivity().getString(R.string.home_item06));
                }

                MobclickAgent.onEvent(getActivity(), "car_ticket");
                break;
            case GARAGE:
                new_intent = new Intent(getActivity(), SearchPoisActivity.class);
                new_intent.putExtra("type", SearchPoisActivity.TYPE_GARAGE);
                MobclickAgent.onEvent(getActivity(), "garage");
                break;
            case CAR_SEARCH:
                new_intent = new Intent(getActivity(), CheckInfoActivity.class);
                // flag 0 selects the car check and flag 1 the driver check in the same
                // CheckInfoActivity.
                new_intent.putExtra("flag", 0);
                MobclickAgent.onEvent(getActivity(), "car_search");
                break;
            case DRIVER_SEARCH:
                new_intent = new Intent(getActivity(), CheckInfoActivity.class);
                new_intent.putExtra("flag", 1);
                MobclickAgent.onEvent(getActivity(), "driver_search");
                break;
            case AMap_Poi:
                new_intent = new Intent(getActivity(), AMapPoiActivity.class);
                new_intent.putExtra("type", AMapPoiActivity.TYPE_SCENIC);
                MobclickAgent.onEvent(getActivity(), "scenic");
                break;
            case Mall:
                new_intent = new Intent(getActivity(), CommonWebActivity.class);
                new_intent.putExtra("type", CommonWebActivity.WebPageType.MALL);
                MobclickAgent.onEvent(getActivity(), "mall");

                // Mall starts through the host activity and then nulls the intent, so the common
                // start below does not launch the screen a second time.
                getActivity().startActivity(new_intent);
                new_intent = null;
                break;
        }
        if (new_intent != null) {
            startActivity(new_intent);
        }
    }

    private void requestLocationAndOpen(int id) {
        // hasPermissions is true only when every listed permission is held, so both coarse and
        // fine location are needed for the immediate path.
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(getActivity(), permissions)) {
            openMenuItem(id);
        } else {
            // Do not have permissions, request them now

            ChoiceDialog.show(getActivity(), "此功能需要定位权限，是否同意", new ChoiceDialog.PayWayDialogListener() {
                @Override
                public void onConfirm() {
                    // Confirm builds the helper once; cancelling the dialog opens nothing.
                    if (permissionHelper == null) {
                        permissionHelper = new PermissionHelper(getActivity());
                    }
                    // Each confirm replaces the callback, so a grant opens the id from the latest
                    // request, and a denial only shows a toast.
                    permissionHelper.setCallback(new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            openMenuItem(id);
                        }

                        @Override
                        public void onDenied() {
                            ToastUtil.showShort(getActivity(), R.string.home_permission_denied);
                        }
                    });
                    permissionHelper.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION},
                            LOCATION_PERMISSION_REQUEST_CODE);
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onMessageEvent(PermissionResultEvent event) {
        // Results that arrive before any confirm, while the helper is still null, are dropped.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(event.requestCode,
                    event.permissions, event.grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
