/*
 * Looks up either a vehicle by plate number or a driver by card number, name or ID number, chosen
 * by the "flag" intent extra. The check button reads the keyword and calls search, which posts a
 * JSON body through JsonHttpClient. responseHandler then receives the reply, treating what 1000 as
 * success and anything else as failure. handleResponse decodes the Base64 "data" field and fills
 * either the single-vehicle panel or the paged driver list. The fields keyword, pageIndex and
 * driverSearchType carry the query between the button, pull-to-refresh and load-more, all of which
 * go back through search.
 */
package com.alronor.sanyawallet.ui.life;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.lms.support.widget.YiEditText;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.model.ResultBean;
import com.alronor.sanyawallet.model.SearchCarModel;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.network.JsonHttpClient;
import com.alronor.sanyawallet.util.Base64Codec;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckInfoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * 0 selects the vehicle query and 1 the driver query; a missing extra gives 0.
     */
    private int queryType = 0;
    private ArrayAdapter<String> spinnerAdapter;
    private List<String> spinnerItems;
    @BindView(R.id.sp_driver)
    Spinner spDriver;
    @BindView(R.id.tv_check)
    TextView mCheck;
    @BindView(R.id.tv_check_info)
    TextView tvCheckInfo;
    @BindView(R.id.ll_car_infos)
    LinearLayout llCarInfos;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_orgname)
    TextView tvOrgName;
    @BindView(R.id.tv_short_name)
    TextView tvShortName;
    @BindView(R.id.verificationExt)
    YiEditText mCheckEdit;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    private SearchCarAdapter searchCarAdapter;
    /**
     * Last submitted keyword, reused by refresh and load-more so they repeat the same query.
     */
    private String keyword = "";
    /**
     * Sent to the server as a string, set to the spinner position plus one: "1" for card number,
     * "2" for name, "3" for ID number.
     */
    private String driverSearchType = "1";
    /**
     * Zero-based page sent with driver queries. It is reset to 0 by a new search, a refresh or a
     * type change, raised by one per load-more, and lowered again when that request fails.
     */
    private int pageIndex = 0;//默认为0
    /**
     * Initial list handed to the adapter; each driver response later replaces this reference with
     * that page's list.
     */
    private List<SearchCarModel> searchCars = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getLeftButton().setText(R.string.icon_zuojiantou);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.guide1));
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        queryType = getIntent().getIntExtra("flag", 0);
        if (queryType == 0) {
            getTitleText().setText(getString(R.string.txt_check_car));
            spinnerItems = new ArrayList<>();
            // Only one plate prefix is offered; onClick prepends it to the keyword when the
            // keyword lacks it.
            spinnerItems.add("琼B");
            setupCarSpinner();
            mCheckEdit.setHint("请输入车牌号后五位");
        } else if (1 == queryType) {
            getTitleText().setText(getString(R.string.txt_check_driver));
            spinnerItems = new ArrayList<>();
            spinnerItems.add("监督卡号");
            spinnerItems.add("司机姓名");
            spinnerItems.add("身份证号");
            setupDriverSpinner();
        }
        setupRecyclerView();
        mCheck.setOnClickListener(this);

    }

    private void setupRecyclerView() {
        searchCarAdapter = new SearchCarAdapter(this, searchCars);
        // Keeps the load-more footer off while the rows do not fill the screen.
        searchCarAdapter.disableLoadMoreIfNotFullPage(recyclerView);
        recyclerView.setAdapter(searchCarAdapter);
        // Reaching the end of the list calls onLoadMoreRequested.
        searchCarAdapter.setOnLoadMoreListener(this, recyclerView);
    }


    private void setupDriverSpinner() {
        spinnerAdapter = new ArrayAdapter<>(this,
                R.layout.spinner_item, spinnerItems);
        spinnerAdapter.setDropDownViewResource(R.layout.drop_down_item);
        spDriver.setAdapter(spinnerAdapter);
        mCheckEdit.setHint("请输入监督卡号");
        spDriver.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Switching the search type restarts paging at the first page.
                pageIndex = 0;
                switch (position) {
                    case 0:
                        mCheckEdit.setHint("请输入监督卡号");
                        break;
                    case 1:
                        mCheckEdit.setHint("请输入司机姓名");
                        break;
                    case 2:
                        mCheckEdit.setHint("请输入身份证号");
                        break;
                }
                // Example: position 2 (ID number) gives "3".
                driverSearchType = (position + 1) + "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setupCarSpinner() {
        spinnerAdapter = new ArrayAdapter<>(this,
                R.layout.spinner_item, spinnerItems);
        spinnerAdapter.setDropDownViewResource(R.layout.drop_down_item);
        spDriver.setAdapter(spinnerAdapter);
        mCheckEdit.setHint("琼B");
        spDriver.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                switch (position) {
                    case 0:
                        mCheckEdit.setHint("请输入车牌号后五位");
                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void search(String content) {
        // The dialog is closed by responseHandler when the reply or failure arrives.
        LoadingDialog.show(this);
        JSONObject jsonObject = new JSONObject();
        try {
            if (queryType == 0) {
                jsonObject.put("vehiclename", content);
                // The vehicle query sends only the plate and has no paging; responseHandler
                // receives the outcome.
                JsonHttpClient.sendJsonRequest(this, "http://traffic.example:28008/Api/Traffic/getVehicle?appid=YOUR_APP_ID&data=%s", responseHandler, jsonObject, 1000, 3000);
            } else if (1 == queryType) {
                jsonObject.put("certid", content);
                jsonObject.put("type", driverSearchType);
                // The page number is sent as a string, e.g. "0" for the first page.
                jsonObject.put("page", pageIndex+"");
                JsonHttpClient.sendJsonRequest(this, "http://traffic.example:28008/Api/Traffic/getDriver?appid=YOUR_APP_ID&data=%s", responseHandler, jsonObject, 1000, 3000);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_info;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_check:
                // The text is trimmed, so input made only of spaces counts as empty and shows a
                // toast instead of searching.
                keyword = mCheckEdit.getText().toString().trim();
                pageIndex = 0;
                if ("".equals(keyword)) {
                    ToastUtil.show(getApplicationContext(), R.string.key_word_no_empty);
                } else {
                    if (queryType == 0) {
                        // Example: input "12345" is sent as "琼B12345", while input that already
                        // contains "琼B" anywhere is sent unchanged.
                        if (keyword.contains("琼B")) {
                            search(keyword);
                        } else {
                            search("琼B" + keyword);
                        }
                    } else {
                        search(keyword);
                    }
                }
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    protected Handler responseHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // The default dispatch runs first, then the loading dialog is dismissed for every
            // message, whether success or failure.
            super.dispatchMessage(msg);
            LoadingDialog.dismiss(CheckInfoActivity.this);
            if (msg.what == 1000) {
                // msg.obj holds the raw response body.
                handleResponse(msg.obj.toString());
            } else {
                swipeRefreshLayout.setRefreshing(false);
                // A failed load-more rolls the page back, so the next load-more asks for the same
                // page again. Example: page 2 fails, pageIndex returns to 1, and the next attempt
                // requests 2. A first-page failure leaves pageIndex at 0.
                if (pageIndex > 0) {
                    pageIndex--;
                    searchCarAdapter.loadMoreFail();
                }
                ToastUtil.show(CheckInfoActivity.this, "网络请求失败");
            }
        }

    };

    private void handleResponse(String response) {
        // A null or empty body changes nothing on screen.
        if (response != null) {
            if (response.length() > 0) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    // Status "1" carries a Base64 payload in "data", status "0" carries a message
                    // in "info", and any other status is ignored.
                    if ("1".equals(jsonObject.optString("status"))) {
                        byte[] data = Base64Codec.decode(jsonObject.optString("data"));
                        // The decoded bytes are turned into text with the platform default
                        // charset.
                        String result = new String(data);
                        if (queryType == 0) {
                            llCarInfos.setVisibility(View.VISIBLE);
                            tvCheckInfo.setVisibility(View.GONE);
                            swipeRefreshLayout.setVisibility(View.GONE);

                            // A vehicle payload is a single JSON object whose three fields fill
                            // the info panel.
                            JSONObject json = new JSONObject(result);
                            tvCarNum.setText(json.optString("vehiclename"));
                            tvOrgName.setText(json.optString("orgname"));
                            tvShortName.setText(json.optString("orgshortname"));
                        } else if (1 == queryType) {
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            llCarInfos.setVisibility(View.GONE);
                            tvCheckInfo.setVisibility(View.GONE);
                            Gson gson = new Gson();
                            // A driver payload maps onto ResultBean, which holds driverList and
                            // totalCount, the latter as a string.
                            ResultBean resultBean = gson.fromJson(result, new TypeToken<ResultBean>() {
                            }.getType());
                            if (resultBean != null) {
                                if (resultBean.driverList.size() > 0) {
                                    searchCars = resultBean.driverList;
                                    // Page 0 replaces the list's rows and later pages append to
                                    // them.
                                    if (pageIndex == 0) {
                                        searchCarAdapter.setNewData(searchCars);
                                    } else {
                                        searchCarAdapter.addData(searchCars);
                                    }
                                    // Loading stops once the adapter holds at least totalCount
                                    // rows. Example: with totalCount "25", 20 rows call
                                    // loadMoreComplete; after the next page of 5, 25 ≥ 25 calls
                                    // loadMoreEnd(true), which hides the footer.
                                    if (searchCarAdapter.getData().size() >= Integer.parseInt(resultBean.totalCount)) {
                                        //data全部加载完毕
                                        searchCarAdapter.loadMoreEnd(true);
                                    }else {
                                        //成功获取更多数据
                                        searchCarAdapter.loadMoreComplete();
                                    }
                                } else {
                                    // An empty page clears the list only when it is the first
                                    // page, and in every case ends load-more.
                                    if (pageIndex == 0) {
                                        searchCarAdapter.setNewData(new ArrayList<SearchCarModel>());
                                    }
                                    searchCarAdapter.loadMoreEnd(true);
                                }
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    } else if ("0".equals(jsonObject.optString("status"))) {
                        swipeRefreshLayout.setRefreshing(false);
                        // Status "0" on a later page just ends loading and keeps the rows already
                        // shown. On the first page it hides the list and shows the server's
                        // message instead.
                        if (pageIndex > 0) {
                            searchCarAdapter.loadMoreEnd(true);
                        } else {
                            llCarInfos.setVisibility(View.GONE);
                            tvCheckInfo.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setVisibility(View.GONE);
                            String result = JsonHttpClient.unescapeUnicode(jsonObject.optString("info"));
                            tvCheckInfo.setText(result);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off during a refresh so both cannot request at once, and turned back
        // on after the refresh request has been sent.
        searchCarAdapter.setEnableLoadMore(false);
        // After 1000 ms the stored keyword is queried again from page 0.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //加载新数据
                pageIndex = 0;
                search(keyword);
                searchCarAdapter.setEnableLoadMore(true);
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {
        // After 1000 ms the next page is requested with the stored keyword and driver type.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                //加载更多数据
                pageIndex = pageIndex + 1;
                search(keyword);
            }
        }, 1000);
    }
}
