/*
 * Shows nearby charging stations under a promotional banner, with pull-to-refresh and paged
 * loading. When the view is created, it either locates the device once (if both location
 * permissions are already held) or asks for them behind a consent dialog. A location fix, a
 * location failure, a permission denial and a dialog cancel each lead to loadBanners. A successful
 * banner load requests the first station page, and that first page, whether it succeeds or fails,
 * then checks for ongoing charging orders. These asynchronous steps pass state to each other
 * through pageIndex, the optional location and the one loading dialog.
 */
package com.alronor.sanyawallet.ui.electric.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.model.LatLng;
import com.lms.support.permission.PermissionHelper;
import com.lms.support.widget.ChoiceDialog;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.model.PositionModel;
import com.alronor.sanyawallet.network.ResponseHandler;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.network.api2.WalletRequests;
import com.alronor.sanyawallet.network.bean.charging.order.AccountRequest;
import com.alronor.sanyawallet.network.bean.charging.order.OrderRequest;
import com.alronor.sanyawallet.network.bean.responseBean.ApiResponse;
import com.alronor.sanyawallet.network.bean.responseBean.charging.BannerResponse;
import com.alronor.sanyawallet.network.bean.responseBean.charging.ChargingListResponse;
import com.alronor.sanyawallet.network.bean.responseBean.charging.OrderResponse;
import com.alronor.sanyawallet.storage.ElectricPrefs;
import com.alronor.sanyawallet.ui.base.BaseFragment;
import com.alronor.sanyawallet.ui.dialog.DialogManager;
import com.alronor.sanyawallet.ui.electric.ChargingDetailActivity;
import com.alronor.sanyawallet.ui.electric.ChargingListActivity;
import com.alronor.sanyawallet.ui.electric.MapFindElectricActivity;
import com.alronor.sanyawallet.ui.electric.SearchElectricActivity;
import com.alronor.sanyawallet.ui.electric.adapter.FindElectricAdapter;
import com.alronor.sanyawallet.ui.main.BannerImageLoader;
import com.alronor.sanyawallet.ui.webview.CommonWebActivity;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;
import com.alronor.sanyawallet.util.CoordinateTransform;
import com.alronor.sanyawallet.util.LocationHelper2;
import com.alronor.sanyawallet.util.annotation.SingleClick;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class FindElectricFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {
    public static final String TAG = "FindElectricFragment";
    @BindView(R.id.backImag)
    ImageView backImag;
    @BindView(R.id.tv_bg)
    TextView tvBg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.linearMap)
    LinearLayout linearMap;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    Unbinder unbinder;
    private FindElectricAdapter adapter;
    /**
     * Next page number to request. It starts at 0, pull-to-refresh resets it to 0, and every
     * successful station response increments it, so the first load fetches page 0 and the first
     * load-more fetches page 1.
     */
    private int pageIndex = 0;
    private PermissionHelper locationHelper;
    /**
     * Kept so onDestroyView can destroy the locator when the view goes away.
     */
    private LocationHelper2 locator;
    /**
     * Null until a location fix arrives. After that it holds latitude then longitude as returned
     * by CoordinateTransform.gcj02ToWgs84Approx, and it is sent with station requests, given to
     * the adapter and passed to the search screen.
     */
    private double[] location;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_find_electric, container, false);
        // The unbinder is kept for onDestroyView; after unbinding, the view fields are null, and
        // the network callbacks check for that.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        new RecyclerViewLayouts().setupLinearLayout(getActivity(), recyclerView, LinearLayoutManager.VERTICAL, 0);
        adapter = new FindElectricAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        final String[] permission = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // Both coarse and fine location must already be granted to skip the consent dialog and
        // start locating at once.
        if (EasyPermissions.hasPermissions(getActivity(), permission)) {
            startLocating();
        } else {
            //请求定位权限
            ChoiceDialog.show(getActivity(), "我们将获取您的定位权限，用于为您提供定位、查询、导航、约车等服务，如若您同意，请点击“确认”，如若您不同意将不能享受相应的服务。", new ChoiceDialog.PayWayDialogListener() {
                @Override
                public void onConfirm() {
                    // The permission callbacks below ignore the request code 1001; the result
                    // arrives in onRequestPermissionsResult, which hands it to EasyPermissions.
                    requestPermissions(permission, 1001);
                }

                @Override
                public void onCancel() {
                    // Declining still loads banners and then stations, but with location null, so
                    // station requests carry no coordinates.
                    loadBanners();
                }
            });
        }
        //加载刷新下拉头信息
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        //配置下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Restart from page 0; loadStations replaces the list on refresh, and its success
                // path moves pageIndex on to 1.
                pageIndex = 0;
                loadStations(true, false, pageIndex);
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Uses the current pageIndex, which already points one past the last page loaded
                // successfully.
                loadStations(false, true, pageIndex);
            }

        });
    }

    /**
     * 获取配置信息，首页banner
     */
    private void loadBanners() {
        // The loading dialog opened here stays up through the banner request, the first station
        // page and the order check, and is closed by whichever step ends the chain.
        LoadingDialog.show(getActivity());
        WalletRequests.getBanner(new ResponseHandler(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // banner becomes null once onDestroyView has unbound the views, so a late response
                // only closes the dialog.
                if (banner == null) {
                    LoadingDialog.dismiss(getActivity());
                    return;
                }
                BannerResponse bannerResponse = (BannerResponse) ((ApiResponse) result).getData();

                final List<String> images = new ArrayList<>();
                final List<String> urls = new ArrayList<>();
                // images and urls are filled in step, so a banner position indexes both lists; an
                // item whose link url is empty is shown but does nothing when tapped.
                for (BannerResponse.BannerItem item : bannerResponse.getBanner_list()) {
                    images.add(item.getImg_path());
                    urls.add(item.getImg_url());
                }
                banner.setImageLoader(new BannerImageLoader());
                banner.setImages(images);
                banner.setDelayTime(4000);
                banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                // The indicator is moved to the right only when there is more than one image.
                if (images.size() > 1) {
                    banner.setIndicatorGravity(BannerConfig.RIGHT);
                }
                banner.setBannerAnimation(Transformer.DepthPage);
                //設置監聽事件
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        String url = urls.get(position);
                        if (!TextUtils.isEmpty(url)) {
                            Intent i = new Intent(getActivity(), CommonWebActivity.class);
                            i.putExtra("type", CommonWebActivity.WebPageType.ACTIVITY);
                            i.putExtra("IS_SHOW_TITLE", true);
                            i.putExtra("URL", url);
                            startActivity(i);
                        }
                    }
                });
                //开始播放
                banner.start();
                // Stations are first requested only after banners succeed; on a banner error the
                // chain stops with the dialog closed and an error toast.
                loadStations(false, false, pageIndex);
            }


            @Override
            public void onError(String msg) {
                LoadingDialog.dismiss(getActivity());
                ToastUtil.show(getActivity(), msg, Toast.LENGTH_LONG);
            }
        }));
    }

    /**
     * 分页获取附近充电站列表
     */
    private void loadStations(final boolean isRefresh, final boolean isLoadMore, int pageIndex) {
        //页码、关键字，当前位置的经度/纬度
        OrderRequest orderRequest = new OrderRequest();
        // The pageIndex parameter shadows the field, which is why the success path increments
        // FindElectricFragment.this.pageIndex rather than the parameter.
        orderRequest.setPage(pageIndex + "");
        orderRequest.setKey("");
        // Without a fix, the request is sent with no latitude or longitude set.
        if (location != null) {
            //location[0]为纬度，location[1]为经度
            orderRequest.setLng(location[1] + "");
            orderRequest.setLat(location[0] + "");
        }
        WalletRequests.pileGroup(orderRequest, new ResponseHandler(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // refreshLayout is null after the view was destroyed, so only the dialog is
                // closed.
                if (refreshLayout == null) {
                    LoadingDialog.dismiss(getActivity());
                    return;
                }
                // The initial load (both flags false) goes on to the ongoing-order check, while
                // refresh and load-more only stop their header or footer animation.
                if (!isRefresh && !isLoadMore) {
                    checkOngoingOrder();
                    LoadingDialog.dismiss(getActivity());
                } else {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                ApiResponse<OrderResponse> httpData =  (ApiResponse<OrderResponse>) result;
                Log.i("httpData", httpData.toString());

                if (location != null){
                    adapter.setLocation(new LatLng(location[0],location[1]));
                }
                // Load-more appends the page. A null or empty page shows the end-of-data toast and
                // turns load-more off, and the replace branch below turns it back on after the
                // next refresh or initial load.
                if (isLoadMore) {
                  adapter.appendItems(httpData.getData().getStation_list());
                    if (httpData.getData().getStation_list() == null || httpData.getData().getStation_list().size() == 0) {
                        ToastUtil.show(getActivity(), "数据已加载到底", Toast.LENGTH_LONG);
                        refreshLayout.setEnableLoadMore(false);
                    }
                } else {

                    adapter.setItems(httpData.getData().getStation_list());
                    refreshLayout.setEnableLoadMore(true);
                }
                adapter.notifyDataSetChanged();
                // Incremented after every successful response, including an empty load-more page.
                // For example, the initial load sends page 0 and leaves 1, load-more sends 1 and
                // leaves 2, and refresh resets to 0 and leaves 1.
                FindElectricFragment.this.pageIndex++;
            }

            @Override
            public void onError(String msg) {

                if (refreshLayout == null) {
                    LoadingDialog.dismiss(getActivity());
                    return;
                }
                // On failure the initial load still runs the order check, whose callbacks close
                // the loading dialog. pageIndex is not advanced, so the next load-more asks for
                // the same page again.
                if (!isRefresh && !isLoadMore) {

                    checkOngoingOrder();
                } else {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                ToastUtil.show(getActivity(), msg, Toast.LENGTH_LONG);
            }
        }));
    }


    /**
     * Requests the charging orders of the user id stored in ElectricPrefs. Both callbacks close
     * the loading dialog because this is the last step of the initial load chain. If the total is
     * above zero, a confirm dialog offers to show them; "否" only closes it.
     */
    private void checkOngoingOrder() {
        final String userId = ElectricPrefs.getUserId(getActivity());
        AccountRequest repuestData = new AccountRequest();
        repuestData.setUid(userId);
        WalletRequests.chargingList(repuestData, new ResponseHandler<>(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LoadingDialog.dismiss(getActivity());

                final ApiResponse<ChargingListResponse> httpData = (ApiResponse<ChargingListResponse>) result;
                if (httpData.getData() != null && httpData.getData().getTotal_num() > 0) {
                    DialogManager.getInstance().showConfirm(getActivity(), "您有进行中的订单，是否查看？", "否", "是",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogManager.getInstance().dismiss();

                                }
                            }, new View.OnClickListener() {
                                @Override
                                @SingleClick
                                public void onClick(View v) {
                                    DialogManager.getInstance().dismiss();
                                    Intent i;

                                    // The detail screen receives orderId, pileNo and gunNo taken
                                    // from the first entry of the order list; with two or more
                                    // orders, the list screen opens without extras.
                                    if (httpData.getData().getTotal_num() == 1) {//只有一个订单,则跳转到订单详情
                                        i = new Intent(getActivity(), ChargingDetailActivity.class);
                                        i.putExtra("orderId", httpData.getData().getOrder_list().get(0).getId());
                                        i.putExtra("pileNo", httpData.getData()
                                                .getOrder_list().get(0).getDevice_id());
                                        i.putExtra("gunNo", httpData.getData()
                                                .getOrder_list().get(0).getCharge_port_index());
                                    } else {
                                        i = new Intent(getActivity(), ChargingListActivity.class);
                                    }
                                    startActivity(i);
                                }
                            });
                }
            }

            @Override
            public void onError(String msg) {
                LoadingDialog.dismiss(getActivity());
                ToastUtil.show(getActivity(), msg, Toast.LENGTH_LONG);
            }
        }));
    }

    /**
     * Requests a single location fix. On success the coordinates are converted and stored before
     * banners load, so the first station page carries them; on failure banners load with location
     * still null.
     */
    private void startLocating() {
        locator = new LocationHelper2();
        locator.setCallback(new LocationHelper2.LocationCallback() {
            @Override
            public void onLocationSuccess(PositionModel positionModel) {
                Log.d(TAG, "纬度：" + positionModel.getLatitue() + "经度：" + positionModel.getLongitude());
               location = CoordinateTransform.gcj02ToWgs84Approx(positionModel.getLatitue(), positionModel.getLongitude());
                Log.d(TAG, "纬度：" + location[0] + "经度：" + location[1]);
                loadBanners();
            }

            @Override
            public void onLocationFailure(String msg) {
                loadBanners();
            }
        });
        locator.startOnceLocation();
    }

    @SingleClick
    @OnClick({R.id.backImag, R.id.tv_bg, R.id.linearMap})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImag:
                getActivity().finish();
                break;
            case R.id.tv_bg:
                Intent intent = new Intent(getActivity(), SearchElectricActivity.class);
                if (location != null) {
                    intent.putExtra("LatLng",location);
                }
                startActivity(intent);
                break;
            case R.id.linearMap:
                adapter.getItems();
                startActivity(new Intent(getActivity(), MapFindElectricActivity.class));
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions split the results into onPermissionsGranted and
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (locator != null) {
            locator.destroy();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //用户成功授予权限, start locating
        if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            startLocating();
        }
    }

    /**
     * Goes on without a location: banners load, then stations are requested without coordinates.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //用户拒绝了权限请求
        loadBanners();
    }
}
