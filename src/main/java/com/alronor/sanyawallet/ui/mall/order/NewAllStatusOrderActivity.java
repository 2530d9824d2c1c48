/*
 * Shows the user's shop orders page by page, or their refunds when the intent's orderType is
 * "REFUND", with pull-to-refresh and load-more on scroll. onCreate, onRefresh and the scroll
 * listener each adjust page and then call requestOrders or requestRefunds. Both methods send the
 * query with reply code 1000, and the handler passes the reply text to handleOrderResponse. That
 * method turns each order into a title row, one row per goods item and a pay row, and appends them
 * to the shared items list, which is replaced only when page is 0.
 */
package com.alronor.sanyawallet.ui.mall.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.widget.LoadingDialog;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.mall.adapter.MultiOrderAdapter;
import com.alronor.sanyawallet.ui.mall.bean.GoodListBean;
import com.alronor.sanyawallet.ui.mall.bean.MultiBaseBean;
import com.alronor.sanyawallet.ui.mall.bean.OrderListBean;
import com.alronor.sanyawallet.ui.mall.bean.PayListBean;
import com.alronor.sanyawallet.ui.network.JsonHttpClient;
import com.alronor.sanyawallet.util.EndLessRecyclerOnScrollListener;
import com.alronor.sanyawallet.util.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewAllStatusOrderActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private MultiOrderAdapter orderAdapter;
    /**
     * Order or refund array from the latest reply; load-more uses its length to decide whether to
     * ask for another page.
     */
    private JSONArray orderArray;
    /**
     * Zero-based page index sent with every request; refresh resets it to 0 and load-more
     * increments it, and 0 makes handleOrderResponse replace the rows instead of appending.
     */
    private int page = 0;
    private NewAllStatusOrderActivity instance;
    /**
     * Flat row list handed to the adapter: for each order a TYPE_TITLE row, then its goods as
     * TYPE_DATA rows, then one TYPE_PAY row.
     */
    private List<MultiBaseBean> items = new ArrayList<>();
    /**
     * Sent as "type" with order requests; the value "REFUND" switches requests and reply parsing
     * to the refund list.
     */
    private String orderType = "";
    private LinearLayoutManager layoutManager = new LinearLayoutManager(this);

    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {

        @Override
        public void dispatchMessage(Message message) {
            super.dispatchMessage(message);
            // The loading dialog is dismissed for every message, and only code 1000, the code both
            // request methods use, is parsed.
            LoadingDialog.dismiss(NewAllStatusOrderActivity.this);
            switch (message.what) {
                case 1000:
                    handleOrderResponse(message.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        instance = this;
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(getIntent().getStringExtra("title"));

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.guide1));

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(20));
        initRecyclerView();
        // A missing extra gives null, which is not "REFUND", so the order branch runs.
        orderType = getIntent().getStringExtra("orderType");
        if (!"REFUND".equals(orderType)) {
            requestOrders(orderType);
        } else {
            requestRefunds();
        }
    }

    private void initRecyclerView() {
        orderAdapter = new MultiOrderAdapter();
        recyclerView.addOnScrollListener(new EndLessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                orderAdapter.setFooterState(1);
                // With 8 or more entries in the last reply, page is incremented and the next page
                // is requested. With, say, 5 entries, the footer is set to 3 and page is left
                // unchanged.
                if (page < 0 || orderArray.length() >= 8) {
                    if (!"REFUND".equals(orderType)) {
                        page++;
                        requestOrders(orderType);
                    } else {
                        page++;
                        requestRefunds();
                    }
                    orderAdapter.setFooterState(1);
                } else {
                    orderAdapter.setFooterState(3);
                }
            }
        });

    }
    /**
     * 获取订单列表
     */
    private void requestOrders(String type) {
        // The loading dialog is shown only after the object is built, so a JSONException sends
        // nothing and shows no dialog.
        JSONObject dataJson = new JSONObject();
        try {
            // deviceId is the inherited field; user_id is left out when it is null.
            if (deviceId != null) {
                dataJson.put("user_id", deviceId);
            }
            dataJson.put("page", page);
            dataJson.put("type", type);
            LoadingDialog.show(NewAllStatusOrderActivity.this);
            // The reply reaches handler as message code 1000, which routes it to
            // handleOrderResponse.
            JsonHttpClient.sendJsonRequest(instance, "http://shop-dev.example/Api/OrderApi/orderList?data=%s", handler, dataJson, 1000, 3000);
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * 我的退货
     */
    private void requestRefunds() {
        // Same as requestOrders but without a type. Both requests use reply code 1000, so
        // handleOrderResponse tells them apart by orderType, not by the message.
        JSONObject dataJson = new JSONObject();
        try {
            if (deviceId != null) {
                dataJson.put("user_id", deviceId);
            }
            dataJson.put("page", page);
            LoadingDialog.show(NewAllStatusOrderActivity.this);
            JsonHttpClient.sendJsonRequest(instance, "http://shop-dev.example/Api/OrderApi/refundList?data=%s", handler, dataJson, 1000, 3000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleOrderResponse(String response) {
        String decodeResult = JsonHttpClient.decodeResponse(instance, response);
        // An empty decoded result skips every update, including stopping the refresh indicator.
        if (!TextUtils.isEmpty(decodeResult)) {
            try {
                JSONObject orderObj = new JSONObject(decodeResult);
                if (!"REFUND".equals(orderType)) {
                    // The array key follows orderType: order_list for orders, refund_list for
                    // refunds.
                    orderArray = orderObj.optJSONArray("order_list");
                } else {
                    orderArray = orderObj.optJSONArray("refund_list");
                }
                int totalCount = orderObj.optInt("total_count");
                // A total_count of 0, or a missing one since optInt defaults to 0, empties the
                // list on screen whatever the page.
                if (totalCount != 0) {
                    // Only page 0 replaces the existing rows; later pages append. For example,
                    // page 0 with 3 orders of 2 goods each gives 3×(1+2+1)=12 rows, and page 1
                    // adds its rows after those 12.
                    if (page == 0) {
                        clearItems();
                    }
                    for (int i = 0; i < orderArray.length(); i++) {
                        JSONObject order = orderArray.optJSONObject(i);
                        OrderListBean bean = new OrderListBean();
                        // One pay row per order; each goods iteration overwrites its name, rec_id,
                        // time and image, so it ends up holding those of the last goods item.
                        PayListBean payListBean = new PayListBean();
                        bean.setProm_type(order.optInt("prom_type"));
                        bean.setOrder_status_code(order.optString("order_status_code"));
                        bean.setOrder_sn(order.optString("order_sn"));
                        bean.setOrder_status_desc(order.optString("order_status_desc"));
                        bean.setOrder_status_code(order.optString("order_status_code"));
                        bean.setOrder_id(order.optString("order_id"));
                        bean.setViewType(MultiOrderAdapter.TYPE_TITLE);
                        items.add(bean);
                        // Each TYPE_DATA row also carries the parent order's status code and sn.
                        JSONArray goodsArray = order.optJSONArray("goods_list");
                        for (int j = 0; j < goodsArray.length(); j++) {
                            // Unlike the opt calls, getJSONObject throws on a non-object entry,
                            // which jumps to the catch below.
                            JSONObject goodsList = goodsArray.getJSONObject(j);
                            GoodListBean listBean = new GoodListBean();
                            listBean.setGoods_id(goodsList.optString("goods_id"));
                            listBean.setGoods_name(goodsList.optString("goods_name"));
                            listBean.setOriginal_img(goodsList.optString("original_img"));
                            listBean.setSpec_key_name(goodsList.optString("spec_key_name"));
                            listBean.setGoods_price(goodsList.optString("goods_price"));
                            listBean.setGoods_num(goodsList.optString("goods_num"));
                            listBean.setOrder_id(goodsList.optString("order_id"));
                            listBean.setProm_type(goodsList.optString("prom_type"));
                            listBean.setOrder_status_code(order.optString("order_status_code"));
                            listBean.setOrder_sn(order.optString("order_sn"));

                            payListBean.setGoods_name(goodsList.optString("goods_name"));
                            payListBean.setRec_id(goodsList.optString("rec_id"));

                            payListBean.setAdd_time(order.optString("add_time"));
                            payListBean.setPicUrl(goodsList.optString("original_img"));
                            listBean.setViewType(MultiOrderAdapter.TYPE_DATA);
                            items.add(listBean);
                        }
                        payListBean.setOrder_amount(order.optString("order_amount"));
                        payListBean.setCount_goods_num(order.optString("count_goods_num"));
                        payListBean.setPay_status(order.optString("pay_status"));
                        payListBean.setProm_type(order.optInt("prom_type"));
                        payListBean.setOrder_id(order.optString("order_id"));
                        payListBean.setOrder_sn(order.optString("order_sn"));
                        payListBean.setOrder_status_desc(order.optString("order_status_desc"));
                        payListBean.setOrder_status_code(order.optString("order_status_code"));
                        payListBean.setViewType(MultiOrderAdapter.TYPE_PAY);
                        items.add(payListBean);
                        // Runs once per order inside the loop, so the adapter is reset and
                        // reattached after each order and shows all rows after the last one.
                        orderAdapter.setData(instance, items);
                        recyclerView.setAdapter(orderAdapter);
                        orderAdapter.notifyDataSetChanged();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }else {
                    // Clears items whatever the page, then shows the now-empty list.
                    clearItems();
                    orderAdapter.setData(instance, items);
                    recyclerView.setAdapter(orderAdapter);
                    orderAdapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);
                }

            } catch (JSONException e) {
                // Rows parsed before the error stay in items; only the refresh indicator is
                // stopped.
                e.printStackTrace();
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    private void clearItems() {
        if (items.size() > 0) {
            items.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_order;
    }

    @Override
    public void onRefresh() {
        // Waits 1000 ms, then resets page to 0 so the reply replaces the list instead of appending
        // to it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!"REFUND".equals(orderType)) {
                    page = 0;
                    requestOrders(orderType);
                } else {
                    page = 0;
                    requestRefunds();
                }

            }
        }, 1000);
    }
}
