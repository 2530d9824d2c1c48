/*
 * Hosts the parking home screen. A radio group switches between three tab fragments that are
 * created on first use, added once into the container, and afterwards only hidden and shown. On
 * creation it starts a location tracker if location and storage permissions are already held;
 * otherwise it shows a consent dialog and requests them first. Each onResume logs in with the
 * session phone number and, on success, fetches unfinished orders through RxJava. The first
 * non-empty result in an activity instance opens a dialog that can lead to
 * NotCompleteOrderActivity. onPause disposes the pending order request, and onDestroy releases the
 * tracker.
 */
package com.alronor.sanyawallet.ui.parking;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.lms.support.permission.PermissionHelper;
import com.lms.support.widget.ChoiceDialog;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.parking.fragment.TabParkingFragment;
import com.alronor.sanyawallet.ui.parking.fragment.TabSearchLotFragment;
import com.alronor.sanyawallet.ui.parking.fragment.TabUserFragment;
import com.alronor.sanyawallet.ui.parking.model.OrderMultipleItem;
import com.alronor.sanyawallet.ui.parking.model.OrderProContainer;
import com.alronor.sanyawallet.ui.parking.model.request.BargainListRequest;
import com.alronor.sanyawallet.ui.parking.model.response.OrderListResponse;
import com.alronor.sanyawallet.ui.parking.presenter.ParkingDataSource;
import com.alronor.sanyawallet.ui.parking.util.ApiClient;
import com.alronor.sanyawallet.ui.parking.util.ParkingApi;
import com.alronor.sanyawallet.ui.parking.util.AppSettings;
import com.alronor.sanyawallet.ui.parking.util.LocationTracker;
import com.alronor.sanyawallet.ui.parking.log.ParkingLogger;
import statusbar.util.StatusBarUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implementing OnCheckedChangeListener is how radio selections reach onCheckedChanged, which
 * drives every tab switch.
 */
public class ParkingActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Host view for the tabs; switchFragment adds fragments under this view's id.
     */
    @BindView(R.id.container)
    FrameLayout container;

    private FragmentManager fragmentManager;
    /**
     * Each tab fragment stays null until its radio button is first checked, and is then reused for
     * the activity's lifetime.
     */
    private TabParkingFragment parkingFragment;
    private TabSearchLotFragment searchLotFragment;
    private TabUserFragment userFragment;

    @BindView(R.id.rg_main_parking)
    RadioGroup rgMainParking;


    /**
     * The fragment now shown, or null before the first switch. It is compared by identity, so
     * reselecting the shown tab changes nothing.
     */
    private Fragment currentFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // AppSettings is initialised before anything here reads or writes the city code. Binding
        // must come before initView, which uses rgMainParking.
        AppSettings.init(this);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {

        // Set before the check below, because that check fires onCheckedChanged and switchFragment
        // needs the manager.
        fragmentManager = getSupportFragmentManager();

        // Registering the listener before checking rb_parking sends the first selection through
        // onCheckedChanged, which shows the parking tab.
        rgMainParking.setOnCheckedChangeListener(this);
        rgMainParking.check(R.id.rb_parking);

        // If both permissions are already granted, the tracker starts at once. Otherwise the
        // consent dialog defers the request until the user confirms.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            locationTracker = new LocationTracker(this);
            locationTracker.start();
            locationTracker.setListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // Only a fix with error code 0 writes the city code, which
                    // loadUnfinishedOrders later reads into its request.
                    if (aMapLocation.getErrorCode() == 0) {
                        AppSettings.putString(AppSettings.cityCodeKey, "460200");
                    }
                }
            });
        } else {
            // Cancelling the dialog does nothing, so no tracker is created and onDestroy's null
            // check skips the release.
            ChoiceDialog.show(this, "我们将获取您的定位权限，用于为您提供定位、查询、导航、约车等服务，如若您同意，请点击“确认”，如若您不同意将不能享受相应的服务。", new ChoiceDialog.PayWayDialogListener() {
                @Override
                public void onConfirm() {
                    // The helper is created on the first confirm and reused on later ones; each
                    // confirm replaces its callback.
                    if (permissionRequester == null)
                        permissionRequester = new PermissionHelper(ParkingActivity.this);
                    permissionRequester.setCallback(new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {

                            // Same tracker setup as the already-granted branch, run only after the
                            // grant.
                            locationTracker = new LocationTracker(ParkingActivity.this);
                            locationTracker.start();
                            locationTracker.setListener(new AMapLocationListener() {
                                @Override
                                public void onLocationChanged(AMapLocation aMapLocation) {
                                    if (aMapLocation.getErrorCode() == 0) {
                                        AppSettings.putString(AppSettings.cityCodeKey, "460200");
                                    }
                                }
                            });
                        }

                        @Override
                        public void onDenied() {
                            ParkingLogger.debug("");
                        }
                    });
                    permissionRequester.request(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE});
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    private PermissionHelper permissionRequester;

    /**
     * The tracker started at creation or on the permission grant, kept so onDestroy can release it.
     */
    private LocationTracker locationTracker;

    @Override
    public boolean isLeftVisible() {
        return false;
    }


    /**
     * Each case creates its fragment on first use and recolours the status bar only when the
     * selection moves to a different fragment. It then calls switchFragment, which itself ignores
     * a repeat of the current fragment. Ids not listed fall through with no change. Example: going
     * from parking to search the first time creates searchLotFragment, recolours the bar and adds
     * it under tag tabSearchLotFragment.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_parking:
                if (parkingFragment == null) {
                    parkingFragment = TabParkingFragment.newInstance();
                }
                if (currentFragment != parkingFragment) {
                    StatusBarUtil.setStatusBarColor(this, Color.parseColor("#4C8AFF"));
                }
                switchFragment(parkingFragment, "findElectricFragment");
                break;

            case R.id.rb_search:
                if (searchLotFragment == null) {
                    searchLotFragment = TabSearchLotFragment.newInstance();
                }
                if (currentFragment != searchLotFragment) {
                    StatusBarUtil.setStatusBarColor(this, Color.parseColor("#1AB667"));
                }
                switchFragment(searchLotFragment, "tabSearchLotFragment");

                break;

            case R.id.rb_user:
                if (userFragment == null) {
                    userFragment = TabUserFragment.newInstance();
                }
                if (currentFragment != userFragment) {
                    StatusBarUtil.setStatusBarColor(this, Color.parseColor("#1AB667"));
                }
                switchFragment(userFragment, "tabUserFragment");

                break;
        }
    }

    /**
     * Returns true if the parking tab is already selected. Otherwise it selects it, which runs
     * onCheckedChanged and shows the parking fragment, and returns false.
     */
    public boolean checkParkingTab() {
        if (rgMainParking.getCheckedRadioButtonId() != R.id.rb_parking) {
            rgMainParking.check(R.id.rb_parking);
            return false;
        }
        return true;
    }


    /**
     * The positive button wraps the captured orders in an OrderProContainer and passes it as the
     * NotCompleteOrderEvent extra to NotCompleteOrderActivity. The neutral button only closes the
     * dialog.
     */
    private void showUnfinishedOrderDialog(List<OrderMultipleItem> orders) {
        new AlertDialog.Builder(this)
                .setMessage("您有未完成订单，是否查看")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OrderProContainer orderContainer = new OrderProContainer(orders);
                        Intent intent = new Intent(ParkingActivity.this, NotCompleteOrderActivity.class);
                        intent.putExtra("NotCompleteOrderEvent", orderContainer);
                        startActivity(intent);
                    }
                })
                .setNeutralButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_parking_home;
    }

    /**
     * Hides the current fragment in its own transaction. It then adds the new fragment to the
     * container under the given tag on first use, or shows it if it was already added, and updates
     * currentFragment only when a switch happened. commitAllowingStateLoss lets these commits run
     * even after state was saved, but such a change can be lost on restore. Example: parking to
     * user the first time hides parking and adds user; user back to parking hides user and shows
     * parking.
     */
    private void switchFragment(Fragment fragment, String tag) {
        if (currentFragment != fragment) {

            // 如果这个fragment没有被add、没有显示出来也不在移除中
            if (!fragment.isAdded() && !fragment.isVisible() && !fragment.isRemoving()) {

                // 隐藏当前的fragment
                if (currentFragment != null) {
                    fragmentManager.beginTransaction().hide(currentFragment).commitAllowingStateLoss();
                }

                FragmentTransaction transaction = fragmentManager.beginTransaction();

                // 把fragment添加到Activity布局中
                transaction.add(R.id.container, fragment, tag)

                        // 提交更改
                        .commitAllowingStateLoss();

                // 如果这个fragment已经被add进来过
            } else {

                // 隐藏当前的fragment
                if (currentFragment != null) {
                    fragmentManager.beginTransaction().hide(currentFragment).commitAllowingStateLoss();
                }

                // 显示新的fragment
                fragmentManager.beginTransaction().show(fragment)

                        // 提交更改
                        .commitAllowingStateLoss();
            }

            currentFragment = fragment;
        }




    }

    @Override
    protected void onResume() {
        // Login runs on every resume, so the order query repeats each time the screen returns. The
        // pending flag limits the dialog to one showing.
        super.onResume();
        login();
    }

    private void login() {
        // Uses the phone number from UserSession. Only a successful login starts
        // loadUnfinishedOrders; a failure is ignored.
        ParkingDataSource.login(UserSession.getInstance().getPhoneNo(), new ParkingDataSource.LoginCallback() {
            @Override
            public void onSuccess() {
                loadUnfinishedOrders();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Set by doOnSubscribe in loadUnfinishedOrders to the latest query's subscription, so onPause
     * can cancel a request still in flight.
     */
    private Disposable disposable;

    @Override
    protected void onPause() {
        super.onPause();
        // Disposing stops a late result from reaching onNext and opening a dialog while paused;
        // the next onResume starts a fresh query.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        // Null when permission was never granted, because the tracker is built only on the granted
        // paths.
        if (locationTracker != null) {
            locationTracker.destroy();
        }
        super.onDestroy();
    }

    /**
     * Starts true and becomes false once the dialog has shown. Later resumes of the same instance
     * query again without prompting.
     */
    private boolean unfinishedOrderPromptPending = true;

    // 查询未完成的订单，首次查到时弹窗提示
    public void loadUnfinishedOrders() {
        // Requests order type 2 in the stored city code, on the first page (lastID 0), with at
        // most 20 orders.
        BargainListRequest bargainListRequest = new BargainListRequest();
        bargainListRequest.setBargainOrderType("2");
        bargainListRequest.setCityCode(AppSettings.getString(AppSettings.cityCodeKey));
        bargainListRequest.setPageSize(20);
        bargainListRequest.setLastID(0);

        ParkingApi apiService = ApiClient.getInstance().create(ParkingApi.class);

        // getBargainList runs when just() is evaluated and returns an Observable. flatMap
        // subscribes to it, so downstream receives the OrderListResponse itself.
        Observable.just(apiService.getBargainList(bargainListRequest))
                .flatMap(new Function<Observable<OrderListResponse>, ObservableSource<OrderListResponse>>() {
                    @Override
                    public ObservableSource<OrderListResponse> apply(Observable<OrderListResponse> orderListResponseObservable) throws Exception {
                        return orderListResponseObservable;
                    }
                }).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable d) throws Exception {
                // Captures the subscription for onPause, since the Observer's own onSubscribe is
                // left empty.
                disposable = d;
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).map(new Function<OrderListResponse, List<OrderMultipleItem>>() {
            @Override
            public List<OrderMultipleItem> apply(OrderListResponse orderListResponse) throws Exception {
                // Merges parking orders first, then berth orders, into one list. An unsuccessful
                // response or null data gives an empty list, which onNext ignores. Example: 1
                // parking and 2 berth orders make a list of 3, and the dialog appears.
                List<OrderMultipleItem> orders = new ArrayList<>();
                if (orderListResponse.success() && orderListResponse.getData() != null) {
                    orders.addAll(orderListResponse.getData().getParkingOrderList());
                    orders.addAll(orderListResponse.getData().getBerthOrderList());
                } else {
                    return new ArrayList<>();
                }
                return orders;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<OrderMultipleItem>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<OrderMultipleItem> orders) {
                // Logs the list as JSON, then prompts only when the list is non-empty and the
                // prompt is still pending.
                ParkingLogger.debug(new Gson().toJson(orders));
                if (orders.size() > 0 && unfinishedOrderPromptPending) {
                    showUnfinishedOrderDialog(orders);
                    unfinishedOrderPromptPending = false;
                }

            }

            // Errors, including network failures, are dropped: no dialog and no retry until the
            // next resume.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }
}
