/*
 * Shows one charging station. On launch it reads the station and a distance text from the Intent,
 * then requests the station's details page by page. The first page fills the header, the
 * time-of-use and default price rows, and the pile list, and pull-up appends further pages.
 * Tapping a pile that has a gun with status 0 asks for camera and storage permission, then opens
 * the QR scanner for a result; the scanned string is sent to the server for analysis before the
 * charging screen opens. Every request needs stationBean set first, and the pageIndex field is
 * shared by the first load, refresh and load-more.
 */
package com.alronor.sanyawallet.ui.electric;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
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
import com.alronor.sanyawallet.network.api2.WalletRequests;
import com.alronor.sanyawallet.network.bean.charging.order.AnalyseUrlRequest;
import com.alronor.sanyawallet.network.bean.charging.order.PileInfo;
import com.alronor.sanyawallet.network.bean.charging.order.ProfileRequest;
import com.alronor.sanyawallet.network.bean.responseBean.ApiResponse;
import com.alronor.sanyawallet.network.bean.responseBean.charging.DeviceStatusBean;
import com.alronor.sanyawallet.network.bean.responseBean.charging.OrderResponse;
import com.alronor.sanyawallet.network.bean.responseBean.charging.QrCodeAnalysisBean;
import com.alronor.sanyawallet.network.bean.responseBean.charging.QueryResponse;
import com.alronor.sanyawallet.network.ResponseHandler;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.electric.adapter.ElectricDetailAdapter;
import com.alronor.sanyawallet.util.AppNavigator;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;
import com.alronor.sanyawallet.util.annotation.SingleClick;
import com.alronor.sanyawallet.util.zbar.CaptureActivity;

/**
 * 充电站详细信息界面
 */
public class ElectricDetailActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvFree)
    TextView tvFree;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.ll_electric_time_price)
    LinearLayout llElectricTimePrice;
    @BindView(R.id.ll_electric_default_price)
    LinearLayout llElectricDefaultPrice;//非分时电价
    @BindView(R.id.tv_nav)
    TextView tvNav;//导航
    @BindView(R.id.tv_open_time)
    TextView tvOpenTime;//开放时间

    /**
     * Holds the pile rows: a first load or refresh replaces them and a load-more appends to them.
     */
    private ElectricDetailAdapter adapter;
    private String distance;//电站与用户之间的距离
    /**
     * Station passed in by the caller under "stationListBean"; its id keys every detail request
     * and its latitude and longitude strings drive navigation.
     */
    private OrderResponse.Station stationBean;


    //扫码请求码
    public static final int scanRequestCode = 100;
    /**
     * Next page for load-more to request. It starts at 0 for the first load, becomes 1 after any
     * successful full load, and grows by one per non-empty load-more page.
     */
    private int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initViews, which touches the bound views directly. initData
        // runs first because it reads stationBean, which loadData needs for the request.
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    /**
     * Created in initViews and shared by every pile tap; onRequestPermissionsResult forwards to
     * it, so it must exist before any permission result arrives.
     */
    PermissionHelper permissionHelper;

    private void initViews() {
        if (permissionHelper == null)
            permissionHelper = new PermissionHelper(this);

        RecyclerViewLayouts layout = new RecyclerViewLayouts();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        /* 启用平滑滚动条 */
        mLinearLayoutManager.setSmoothScrollbarEnabled(true);
        // Auto-measure lets the list take the height of its content inside the page layout rather
        // than a fixed height.
        mLinearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ElectricDetailAdapter(this);
        recyclerView.setAdapter(adapter);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Pull-down shows a MaterialHeader while the refresh request is in flight; loadData's
        // callbacks close it.
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setNestedScrollingEnabled(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                Log.i("refreshLayout", "下拉刷新");
                // Requests the first page instead of continuing from the current one. The field is
                // reset only when the refresh succeeds.
                loadData(true, false, 0);
            }
        });
        // Passes the field as the page to fetch. After the first load it is 1, so the first
        // pull-up asks for page 1, the next for page 2, and so on.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                Log.i("refreshLayout", "上啦加载");
                loadData(false, true, pageIndex);
            }
        });
        tvNav.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // The order here fixes the positions checked below: 0 is the first map app and any
                // other position the second.
                CharSequence[] naviNames = {getString(R.string.baidu_map), getString(R.string.gaode_map)};
                ChoiceDialog.show(ElectricDetailActivity.this, getString(R.string.select_nav), naviNames, new ChoiceDialog.ChoiceListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int position, boolean isChecked) {
                        AppNavigator navigator = new AppNavigator();
                        if (position == 0) {
                            // Coordinates are stored as strings and parsed here; a string that is
                            // not a number makes Double.parseDouble throw NumberFormatException.
                            navigator.navigateBaidu(ElectricDetailActivity.this,
                                    Double.parseDouble(stationBean.getLatitude()),
                                    Double.parseDouble(stationBean.getLongitude()));
                        } else {
                            navigator.navigateGaode(ElectricDetailActivity.this,
                                    Double.parseDouble(stationBean.getLatitude()),
                                    Double.parseDouble(stationBean.getLongitude()));
                        }

                    }
                });
            }
        });
        adapter.setItemClickListener(new ElectricDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, QueryResponse.PileInfo bean) {
                // A pile with no gun list is treated the same as a pile whose guns are all busy.
                if (bean.getGun_list() == null) {
                    ToastUtil.show(ElectricDetailActivity.this, "该桩没有空闲电枪");
                } else {

                    // The first gun with status 0 is enough to allow scanning. The gun actually
                    // used comes from the scanned code, not from this loop.
                    for (QueryResponse.PileInfo.GunInfo gunInfo : bean.getGun_list()) {
                        //寻找空闲的电枪
                        if (gunInfo.getGun_status() == 0) {
                            // The callback is replaced on every tap before the request, so the
                            // forwarded permission result reaches the listener for the current
                            // tap.
                            permissionHelper.setCallback(new PermissionHelper.PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    Intent intent = new Intent(ElectricDetailActivity.this, CaptureActivity.class);
                                    // The scanner's answer comes back through onActivityResult and
                                    // is matched by scanRequestCode.
                                    startActivityForResult(intent, scanRequestCode);
                                }

                                @Override
                                public void onDenied() {
                                    ToastUtil.show(ElectricDetailActivity.this, "照相机授权失败");
                                }
                            });
                            permissionHelper.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE});
                            // Returning stops the loop, so one tap makes only one permission
                            // request even if several guns are free.
                            return;
                        }
                    }
                    // Reached when the gun list is empty or no gun has status 0.
                    ToastUtil.show(ElectricDetailActivity.this, "该桩没有空闲电枪");
                }
            }
        });


    }

    private void initData() {
        Intent intent = getIntent();
        stationBean = (OrderResponse.Station) intent.getSerializableExtra("stationListBean");
        distance = intent.getStringExtra("distance");
        // The first load passes neither flag, so loadData shows the modal loading dialog instead
        // of a refresh or load-more indicator.
        loadData(false, false, pageIndex);

    }

    /**
     * 获取充电站桩枪信息
     */
    public void loadData(boolean isRefresh, boolean loadMore, int pageIndex) {
        // The pageIndex parameter hides the field of the same name, so the callback below writes
        // the field through ElectricDetailActivity.this. The flags select both which progress UI
        // to close and whether to append or rebuild the screen.
        final ProfileRequest request = new ProfileRequest();
        request.setSid(stationBean.getId());
        // The page goes out as a decimal string, for example 0 becomes "0".
        request.setPage(pageIndex + "");

        // Only a plain load shows the modal dialog; refresh and load-more rely on the
        // SmartRefreshLayout's own header and footer.
        if (!isRefresh && !loadMore) {
            LoadingDialog.show(this);
        }

        WalletRequests.stationInfo(request, new ResponseHandler(new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // Both finish calls run whichever gesture started the load, which closes the
                // active indicator without tracking which one it was.
                if (isRefresh || loadMore) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                } else {
                    LoadingDialog.dismiss(ElectricDetailActivity.this);
                }
                ApiResponse result = (ApiResponse) response;
                QueryResponse bean = (QueryResponse) result.getData();

                // Load-more only appends piles; the station header and prices from the first page
                // stay as they are.
                if (loadMore) {

                    adapter.appendItems(bean.getPiles_list());
                    // An empty or null page marks the end: load-more is switched off and the field
                    // is not advanced, so the same page is never asked for twice.
                    if (bean.getPiles_list() == null || bean.getPiles_list().size() == 0) {
                        refreshLayout.setEnableLoadMore(false);
                        ToastUtil.showWithDuration(ElectricDetailActivity.this, "数据已加载到底", Toast.LENGTH_LONG);
                    } else {
                        // Example: after pages 0 and 1 have loaded, the field goes from 1 to 2,
                        // ready for the next pull-up.
                        ElectricDetailActivity.this.pageIndex++;
                    }
                } else {
                    // A first load or refresh rebuilds the whole screen from the response.
                    tvName.setText(bean.getStation_name());
                    tvAddress.setText(bean.getAddr());
                    if (distance.equals("定位失败")) {
                        tvDistance.setText(distance);
                    } else {
                        tvDistance.setText(distance);
                    }

                    // The placeholder image stays until the station image has loaded.
                    Glide.with(ElectricDetailActivity.this)
                            .load(bean.getStation_img())
                            .placeholder(R.mipmap.electric)
                            .into(img);
                    // Example: a free_num of 3 and a total_num of 8 show "空闲3个" and "共8个".
                    tvFree.setText("空闲" + bean.getFree_num() + "个");
                    tvAll.setText("共" + bean.getTotal_num() + "个");
                    tvOpenTime.setText(bean.getOpen_time());
                    // Old rows are cleared first so that a refresh does not add a second copy of
                    // every price line.
                    llElectricTimePrice.removeAllViews();
                    for (QueryResponse.TimeQuantumBean timeQuantum : bean.getTimeQuantum()) {
                        TextView tv = (TextView) LayoutInflater.from(ElectricDetailActivity.this).inflate(R.layout.item_electric_price, llElectricTimePrice, false);
                        // Example: start 08:00, end 12:00, power 1.2 and service 0.8 give
                        // "(08:00-12:00)  1.2元/kwh，服务费0.8元/kwh".
                        tv.setText("(" + timeQuantum.getStart() + "-" + timeQuantum.getEnd() + ")  " + timeQuantum.getPower() + "元/kwh，服务费" + timeQuantum.getService() + "元/kwh");
                        llElectricTimePrice.addView(tv);
                    }
                    llElectricDefaultPrice.removeAllViews();
                    // Exactly one default-price row is built, covering every time outside the
                    // periods listed above.
                    TextView tv = (TextView) LayoutInflater.from(ElectricDetailActivity.this).inflate(R.layout.item_electric_price, llElectricDefaultPrice, false);
                    tv.setText("(除分时电价外的时间段)  " + bean.getDefaultPower() + "元/kwh，服务费" + bean.getDefaultService() + "元/kwh");
                    llElectricDefaultPrice.addView(tv);


                    // Replaces the adapter's rows, dropping any pages appended before the refresh.
                    adapter.setItems(bean.getPiles_list());
                    // Turns load-more back on in case an earlier empty page switched it off.
                    refreshLayout.setEnableLoadMore(true);
                    // Page 0 was just loaded, so the next load-more asks for page 1 whatever the
                    // field held before.
                    ElectricDetailActivity.this.pageIndex = 1;
                }

            }

            @Override
            public void onError(String msg) {
                // The field is left unchanged on failure, so retrying load-more asks for the same
                // page again.
                if (isRefresh || loadMore) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                } else {
                    LoadingDialog.dismiss(ElectricDetailActivity.this);
                }
                ToastUtil.showWithDuration(ElectricDetailActivity.this, msg, Toast.LENGTH_LONG);
            }
        }));


    }

    /**
     * Asks the server for the pile's status. Only a device_status of 1 opens ChargingActivity,
     * carrying both the pile and gun ids; any other status shows the offline message. The loading
     * dialog closes in both callbacks.
     */
    private void startCharging(String pileId, String gunId) {
        LoadingDialog.show(ElectricDetailActivity.this);
        PileInfo request = new PileInfo();

        request.setPile_id(pileId);
        WalletRequests.pileStatus(request, new ResponseHandler(new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                LoadingDialog.dismiss(ElectricDetailActivity.this);
                ApiResponse result = (ApiResponse) response;
                DeviceStatusBean bean = (DeviceStatusBean) result.getData();
                if (bean.getDevice_status() == 1) {
                    Intent intent = new Intent(ElectricDetailActivity.this, ChargingActivity.class);
                    intent.putExtra("pileNo", pileId);
                    intent.putExtra("gunNo", gunId);
                    startActivity(intent);
                } else {
                    ToastUtil.showWithDuration(ElectricDetailActivity.this, "此充电桩已经离线，请更换别的充电桩使用", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onError(String msg) {
                LoadingDialog.dismiss(ElectricDetailActivity.this);
                ToastUtil.showWithDuration(ElectricDetailActivity.this, msg, Toast.LENGTH_LONG);
            }
        }));
    }

    /**
     * Sends the raw scanned string to the server, which returns the pile, gun, channel and device
     * status it encodes. The loading dialog is closed in both callbacks before anything else
     * happens.
     */
    private void handleScanResult(String data) {
        AnalyseUrlRequest request = new AnalyseUrlRequest();
        request.setUrl(data);
        LoadingDialog.show(this);
        WalletRequests.analyseUrl(request, new ResponseHandler(new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                LoadingDialog.dismiss(ElectricDetailActivity.this);
                ApiResponse result = (ApiResponse) response;
                QrCodeAnalysisBean bean = (QrCodeAnalysisBean) result.getData();
                // Any status other than 1 is treated as offline, and the charging screen is not
                // opened.
                if (bean.getDevice_status() != 1) {
                    ToastUtil.showWithDuration(ElectricDetailActivity.this, "此充电桩已经离线，请更换别的充电桩使用", Toast.LENGTH_LONG);
                } else {
                    String gunNo = bean.getGun_id();
                    String pileNo = bean.getPile_id();
                    // The channel is forwarded as received, even when it is empty.
                    String channel = bean.getChannel();
                    Intent intent = new Intent(ElectricDetailActivity.this, ChargingActivity.class);
                    intent.putExtra("pileNo", pileNo);
                    intent.putExtra("channel", channel);
                    // The gun extra is added only when the server returned a gun id, so
                    // ChargingActivity gets no "gunNo" for a code that names only a pile.
                    if (!TextUtils.isEmpty(gunNo))
                        intent.putExtra("gunNo", gunNo);
                    startActivity(intent);
                }

            }

            @Override
            public void onError(String msg) {
                LoadingDialog.dismiss(ElectricDetailActivity.this);
                ToastUtil.showWithDuration(ElectricDetailActivity.this, msg, Toast.LENGTH_LONG);
            }
        }));


    }


    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_electirc_detail;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding here is what makes the PermissionHelper call the onGranted or onDenied
        // callback set by the pile tap.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, another request code, or a null Intent is ignored. A successful scan
        // carries its text under "extra_string".
        if (requestCode == scanRequestCode && resultCode == RESULT_OK && data != null) {
            String qrcodeStr = data.getStringExtra("extra_string");
            handleScanResult(qrcodeStr);
        }

    }

}
