/*
 * Shows the user's saved delivery addresses in a pull-to-refresh list, fetched page by page from a
 * remote API. onCreate binds views, builds the adapter and requests page 0; each reply arrives on
 * the handler, which dismisses the loading dialog and hands the body to handleAddressResponse to
 * parse into AddressItem rows. The page field is shared by three paths: pull-to-refresh and
 * returning from the add or edit screen reset it to 0 so the list is replaced, while load-more
 * increments it so rows are appended. Adding and editing happen in other activities started for a
 * result.
 */
package com.alronor.sanyawallet.ui.mall.address;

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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lms.support.widget.LoadingDialog;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.mall.card.AddNewAddressActivity;
import com.alronor.sanyawallet.ui.network.JsonHttpClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Holds the latest page parsed; it is given to the adapter at creation and replaced by each
     * response.
     */
    private List<AddressItem> addressList = new ArrayList<>();
    /**
     * Placeholder the adapter shows when a response has no addresses; inflated once in onCreate.
     */
    View emptyView;

    private MyAdapter adapter = null;
    private int page = 0;
    /**
     * Static reference to the current instance, used as the context for the loading dialog and the
     * request.
     */
    private static AddressListActivity activity = null;

    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // The dialog is dismissed for every message before the switch, but only what 1000, the
            // code loadAddressList passes with its request, is parsed; other codes are ignored.
            LoadingDialog.dismiss(activity);
            switch (msg.what) {
                case 1000:
                    handleAddressResponse(msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        LinearLayout linearLayout = findViewById(R.id.ll_order);
        // Inflated with attachToRoot false, so it only appears once the adapter is given it as its
        // empty view.
        emptyView = LayoutInflater.from(this).inflate(R.layout.activity_no_network, linearLayout, false);
        activity = this;
        activity = this;
        initViews();
        loadAddressList();
    }


    private void initViews() {
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText("常用地址");
        getRightButton().setText("添加新地址");

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.guide1));

        adapter = new MyAdapter(R.layout.item_address_list, addressList);
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1000 for adding; onActivityResult reloads the list whatever request
                // or result code comes back.
                startActivityForResult(new Intent(AddressListActivity.this, AddNewAddressActivity.class), 1000);
            }
        });
    }

    /**
     * Sends the device id as user_id with the current page; the dialog shown here is dismissed by
     * the handler when the reply arrives, and a JSONException while building the params is only
     * printed.
     */
    private void loadAddressList() {
        try {
            LoadingDialog.show(activity);
            JSONObject params = new JSONObject();
            params.put("user_id", deviceId);
            params.put("page", page);
            JsonHttpClient.sendJsonRequest(activity, "http://mall.example/Api/UserApi/addressList?data=%s", handler, params, 1000, 3000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // reload data
        page = 0;
        loadAddressList();
        // Re-enables load-more, which onRefresh turns off and loadMoreEnd ends after every page.
        adapter.setEnableLoadMore(true);
    }

    /**
     * A status other than 1, a null decoded payload or any JSON error ends without touching the
     * list; an empty address_lists shows the empty view; otherwise each entry becomes an
     * AddressItem, and page 0 replaces the adapter data while other pages append.
     */
    private void handleAddressResponse(String content) {
        try {
            JSONObject json = new JSONObject(content);
            if (json.getInt("status") != 1) {
                return;
            }

            // The payload sits in "data" and is decoded through JsonHttpClient before use; a null
            // result ends handling.
            json = JsonHttpClient.decodeToJson(json.getString("data"));
            if (json == null) {
                return;
            }

            JSONArray addressArray = json.getJSONArray("address_lists");
            // getJSONArray throws rather than returning null for a missing key, so a missing key
            // ends in the catch block and only an empty array reaches this branch.
            if (addressArray == null || addressArray.length() == 0) {
                // The spinner is stopped here as well, because this early return skips the call at
                // the end.
                mSwipeRefresh.setRefreshing(false);
                adapter.setEmptyView(emptyView);
                adapter.notifyDataSetChanged();
                ((ImageView) emptyView.findViewById(R.id.iv_default)).setBackground(activity.getResources().getDrawable(R.mipmap.default_empty_page));
                ((TextView) emptyView.findViewById(R.id.tv_default_message)).setText("这里空空的什么也没有~~");
                return;
            }

            List<AddressItem> data = new ArrayList<>();
            for (int i=0; i<addressArray.length(); i++) {
                JSONObject item = addressArray.getJSONObject(i);
                if (item != null) {
                    AddressItem addressItem = new AddressItem();
                    addressItem.addressId = item.getString("address_id");
                    addressItem.consignee = item.getString("consignee");
                    addressItem.mobile = item.getString("mobile");
                    addressItem.totalAddress = item.getString("total_address");
                    // Any is_default value other than 1 counts as not default.
                    addressItem.isDefault = item.getInt("is_default") == 1;
                    data.add(addressItem);
                }
            }

            addressList = data;
            // For example, page 0 after a refresh replaces all rows, while page 2 from load-more
            // is appended after the rows already shown.
            if (page == 0) {
                adapter.setNewData(addressList);
            } else {
                adapter.addData(addressList);
            }
            // Every non-empty page ends load-more; the true argument hides the end footer.
            adapter.loadMoreEnd(true);
            mSwipeRefresh.setRefreshing(false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is off while the refresh waits so a page increment cannot land between the
        // reset to 0 and the request; after 1 s page 0 is requested and load-more is turned back
        // on.
        adapter.setEnableLoadMore(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 0;
                loadAddressList();
                adapter.setEnableLoadMore(true);
            }
        }, 1000);
    }

    /**
     * Binds each AddressItem to an item_address_list row; convert only delegates to bindItem.
     */
    public class MyAdapter extends BaseQuickAdapter<AddressItem, BaseViewHolder> {

        @Override
        protected void convert(BaseViewHolder helper, AddressItem item) {
            bindItem(helper, item);
        }

        public MyAdapter(int layoutResId, @Nullable List<AddressItem> data) {
            super(layoutResId, data);
        }

        protected void bindItem(BaseViewHolder helper, AddressItem addressItem) {
            helper.setText(R.id.nameTxt, addressItem.consignee);
            helper.setText(R.id.addressTxt, addressItem.totalAddress);
            helper.setText(R.id.phoneTxt, addressItem.mobile);
            // Both branches are needed because rows are recycled and may still show the default
            // marker.
            if (addressItem.isDefault) {
                helper.getConvertView().findViewById(R.id.defaultTxt).setVisibility(View.VISIBLE);
            } else {
                helper.getConvertView().findViewById(R.id.defaultTxt).setVisibility(View.GONE);
            }

            // A new listener is set on every bind and captures this row's item, so a recycled row
            // opens the address it currently shows.
            helper.getConvertView().findViewById(R.id.editorBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(AddressListActivity.this, EditAddressActivity.class);
                    intent.putExtra("addressid", addressItem.addressId);
                    // Request code 2000; onActivityResult reloads the list for this as well.
                    startActivityForResult(intent, 2000);
                }
            });


        }
    }

    @Override
    public void onLoadMoreRequested() {
        // After 1 s on the RecyclerView's queue the next page is requested, and
        // handleAddressResponse appends it because page is no longer 0.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page += 1;
                loadAddressList();
            }
        }, 1000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_list;
    }

    /**
     * Row model filled from one address_lists entry; isDefault is true only when is_default was 1.
     */
    public class AddressItem {
        public String addressId;
        public String consignee;
        public String mobile;
        public String totalAddress;
        public boolean isDefault;
    }
}
