/*
 * Shows the user's collected goods as a paged list with pull-to-refresh. onCreate binds the views,
 * builds the adapter over items and requests page 0. The request is given the handler and the code
 * 1000, which the handler matches to parse the reply into rows. Pull-to-refresh sets page back to
 * 0 so the reply replaces the list, while reaching the list end raises page so the reply is
 * appended; page must therefore be set before fetchCollectList runs. Tapping a row opens a ticket
 * or card detail screen depending on the item's virtual flag.
 */
package com.alronor.sanyawallet.ui.mall.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lms.support.widget.LoadingDialog;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.mall.card.CardDetailActivity;
import com.alronor.sanyawallet.ui.mall.ticket.TicketDetailActivity;
import com.alronor.sanyawallet.ui.network.JsonHttpClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏夹
 */
public class CollectListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Set in onCreate to the newest instance and used as the context for the loading dialog, the
     * request, Glide and the detail intents.
     */
    private static CollectListActivity instance;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    View emptyView;

    /**
     * One row parsed from a result entry; the string fields come from optString, so a missing key
     * leaves an empty string, not null.
     */
    public class CollectItem {
        public String goodsName;
        public String goodsId;
        public String imageUrl;
        public String shopPrice;
        public String storeCount;
        public String marketPrice;
        /**
         * True only when is_virtual is 1; it shows the market price line and sends taps to the
         * ticket screen instead of the card screen.
         */
        public boolean isVirtual;
    }

    private List<CollectItem> items = new ArrayList<>();
    private MyAdapter adapter = null;

    /**
     * Zero-based page sent with each request; 0 makes the reply replace the adapter data, and any
     * higher value makes it append.
     */
    private int page = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect__list;
    }

    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        // The loading dialog is dismissed for every message, and only code 1000 is parsed as a
        // list reply.
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            LoadingDialog.dismiss(instance);
            if (msg.what == 1000) {
                onCollectListResponse(msg.obj.toString());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        instance = this;

        initViews();
        fetchCollectList();
    }

    private void initViews() {
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText("收藏夹");

        // Inflated once and reused as the adapter's empty view whenever a reply has no results.
        emptyView = getLayoutInflater().inflate(R.layout.activity_no_network, null);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.guide1));

        adapter = new MyAdapter(R.layout.item_collect_list, items);
        // Keeps a first page shorter than the screen from firing a load-more.
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);

        mRecyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(this,mRecyclerView);
    }


    /**
     * Shows the loading dialog, which the handler closes, then sends deviceId as the user id
     * together with the current page.
     */
    private void fetchCollectList() {
        try {
            LoadingDialog.show(instance);
            JSONObject json = new JSONObject();
            json.put("user_id", deviceId);
            json.put("page", page);
            JsonHttpClient.sendJsonRequest(instance, "http://devmall.wallet.example/Api/UserApi/get_goods_collect?data=%s", handler, json, 1000, 3000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Status must be 1 and data must decode to JSON, or it returns without touching the rows, the
     * spinner or the load-more state; a missing result array ends in the JSONException catch.
     */
    private void onCollectListResponse(String resp) {
        try {
            JSONObject respJson = new JSONObject(resp);
            int errCode = respJson.getInt("status");
            if (1 != errCode) {
                return;
            }
            respJson = JsonHttpClient.decodeToJson(respJson.getString("data"));
            if (respJson == null) {
                return;
            }

            JSONArray arr = respJson.getJSONArray("result");
            if (arr == null || arr.length() == 0) {
                // An empty page 0 clears old rows, so refreshing an emptied collection shows the
                // empty view; an empty later page keeps the rows and only ends load-more.
                if (0==page){
                    adapter.getData().clear();
                }
                adapter.loadMoreEnd(true);
                mSwipeRefresh.setRefreshing(false);
                adapter.setEmptyView(emptyView);
                adapter.notifyDataSetChanged();
                ImageView defaultImage = emptyView.findViewById(R.id.iv_default);
                defaultImage.setBackground(instance.getResources().getDrawable(R.mipmap.default_empty_page));
                TextView defaultTextView = emptyView.findViewById(R.id.tv_default_message);
                defaultTextView.setText("这里空空的什么也没有~~");
                return;
            }
            List<CollectItem> list = new ArrayList<>();
            for (int i = 0; i < arr.length(); ++i) {
                JSONObject goods = arr.getJSONObject(i);
                if (goods == null) {
                    continue;
                }

                CollectItem item = new CollectItem();
                item.goodsName = goods.optString("goods_name");
                item.goodsId = goods.optString("goods_id");
                item.imageUrl = goods.optString("original_img");
                item.shopPrice = goods.optString("shop_price");
                item.storeCount = goods.optString("store_count");
                item.marketPrice = goods.optString("market_price");
                item.isVirtual = goods.optInt("is_virtual") == 1;
                list.add(item);
            }
            // items now holds this page only: page 0 passes it to setNewData to replace the rows,
            // and later pages append it with addData, so pages 0 and 1 of 10 goods each leave 20
            // rows.
            items = list;
            if (0==page){
                adapter.setNewData(items);
            }else {
                adapter.addData(items);
            }
            // Ends the load-more cycle so the next scroll to the end can request another page, and
            // stops the refresh spinner.
            adapter.loadMoreComplete();
            mSwipeRefresh.setRefreshing(false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is off during the one-second delay, so a scroll to the end cannot raise page
        // before it is reset to 0; it is turned back on once the fetch is sent.
        adapter.setEnableLoadMore(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page=0;
                fetchCollectList();
                adapter.setEnableLoadMore(true);
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // page is raised before the fetch, so its reply is appended.
                page++;
                fetchCollectList();
            }
        }, 1000);
    }

    public class MyAdapter extends BaseQuickAdapter<CollectItem, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<CollectItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CollectItem item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder baseViewHolder, final CollectItem item) {
            baseViewHolder.setText(R.id.tv_ticket_name, item.goodsName);
            baseViewHolder.setText(R.id.tv_start_price, item.shopPrice);
            baseViewHolder.setText(R.id.tv_sale_count, String.format("%s%s", "已售", item.storeCount));

            Glide.with(instance).load("http://" + item.imageUrl).into((ImageView) baseViewHolder.getView(R.id.iv_ticket));


            // Both branches set visibility because row views are recycled; without the GONE branch
            // a card row could keep a market price line left visible by a virtual row.
            if (item.isVirtual) {
                baseViewHolder.getConvertView().findViewById(R.id.tv_market_price).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tv_market_price, String.format("%s%s", "门市价", item.marketPrice));
            } else {
                baseViewHolder.getConvertView().findViewById(R.id.tv_market_price).setVisibility(View.GONE);
            }

            // A new listener is set on every bind, replacing the one a recycled view held, so a
            // tap opens the item now shown; goodsId travels as the id extra.
            baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    if (item.isVirtual) {
                        intent.setClass(instance, TicketDetailActivity.class);
                    } else {
                        intent.setClass(instance, CardDetailActivity.class);
                    }
                    intent.putExtra("id", item.goodsId);
                    startActivity(intent);
                }
            });
        }
    }

}
