/*
 * Shows the signed-in user's shopping cart in a list, lets them tick items and change quantities,
 * and displays the total computed by the server. onCreate binds the views, wires the listeners and
 * requests the cart, and the reply reaches cartHandler, which fills the adapter. A tick change or
 * quantity change ends in syncCart, which posts each bound row's id, quantity and selected flag
 * and shows the returned total. A quantity change is first sent on its own, and its reply on
 * syncHandler then triggers the full sync. The buy button copies the ticked rows into
 * selectedGoods and opens the address screen.
 */
package com.alronor.sanyawallet.ui.mall.card;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.network.JsonHttpClient;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.login.LoginActivity;
import com.alronor.sanyawallet.ui.mall.adapter.ShoppingChartAdapter;
import com.alronor.sanyawallet.ui.mall.model.ShoppingChartModel;
import com.alronor.sanyawallet.util.AmmountView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingChartActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Same object as this, set in onCreate before any listener or request uses it, and passed as
     * the context to dialogs, the adapter and requests.
     */
    private ShoppingChartActivity instance;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.typeCheck)
    CheckBox typeCheck;
    @BindView(R.id.totalCheck)
    CheckBox totalCheck;
    @BindView(R.id.priceTxt)
    TextView priceTxt;
    @BindView(R.id.btn_submit)
    Button buyBtn;

    /**
     * Placeholder that the adapter shows when the cart comes back empty.
     */
    View emptyView;
    /**
     * Ticked goods, each carrying the amount read from its stepper, filled by the buy button just
     * before the address screen starts; being static, it can be reached without a reference to
     * this activity.
     */
    public static List<ShoppingChartModel> selectedGoods;

    /**
     * While true, the two select-all boxes ignore their own change events, so setting them from a
     * row tap does not re-tick every row.
     */
    private boolean suppressCheckEvents = false;
    /**
     * Backing list handed to the adapter and refilled by parseCartList from each cart response.
     */
    private List<ShoppingChartModel> cartItems = new ArrayList<>();
    private ShoppingChartAdapter adapter;

    /**
     * Receives the reply to a single quantity change; whatever the message holds, it then pushes
     * the whole cart state through syncCart so the total is recomputed.
     */
    @SuppressLint("HandlerLeak")
    protected Handler syncHandler = new Handler(){
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            syncCart();
        }
    };

    /**
     * Handles replies to the list request and the sync request: what 1000 carries the cart list
     * JSON and 2000 carries the total, while any other code only closes the loading dialog.
     */
    @SuppressLint("HandlerLeak")
    protected Handler cartHandler = new Handler(){
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            LoadingDialog.dismiss(instance);
            switch (msg.what) {
                case 1000:
                    parseCartList(msg.obj.toString());
                    break;
                case 2000:
                    showTotalPrice(msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before setupListeners, which reads the bound views.
        ButterKnife.bind(this);
        LinearLayout parentLayout = findViewById(R.id.ll_order);
        // Inflated against ll_order only to get its layout params and not attached, so the adapter
        // can take it as its empty view.
        emptyView = LayoutInflater.from(this).inflate(R.layout.activity_no_network, parentLayout, false);
        instance = this;

        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText("购物车");

        setupListeners();
        requestCartList();
    }

    private void setupListeners() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(instance));

        //设置分隔线
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        //初始化布局
        setupAdapter();

        // Ticking or clearing this box mirrors the state to totalCheck and to every row whose
        // checkbox view is bound, then syncs so the server recomputes the total.
        typeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (suppressCheckEvents)
                    return;

                totalCheck.setChecked(isChecked);
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    CheckBox checkBox = (CheckBox) adapter.getViewByPosition(i, R.id.checkBox);
                    if (checkBox != null)
                        checkBox.setChecked(isChecked);
                }
                syncCart();
            }
        });
        totalCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (suppressCheckEvents)
                    return;

                typeCheck.setChecked(isChecked);
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    CheckBox checkBox = (CheckBox) adapter.getViewByPosition(i, R.id.checkBox);
                    if (checkBox != null)
                        checkBox.setChecked(isChecked);
                }
                syncCart();
            }
        });

        // A row tap toggles that row's checkbox, then sets both select-all boxes to true if any
        // bound row is ticked; ticking one of three clear rows sets both to true, and clearing the
        // last ticked row sets both to false.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CheckBox checkBox = view.findViewById(R.id.checkBox);
                boolean isChecked = !checkBox.isChecked();
                checkBox.setChecked(isChecked);
                // The guard is switched on before the select-all boxes change and off afterwards,
                // so their listeners do not spread the new state back out to all rows.
                suppressCheckEvents = true;
                boolean anyChecked = false;
                for (int i = 0; i < ShoppingChartActivity.this.adapter.getItemCount(); i++) {
                    CheckBox itemCheckBox = (CheckBox) ShoppingChartActivity.this.adapter.getViewByPosition(i, R.id.checkBox);
                    if (itemCheckBox != null && itemCheckBox.isChecked()) {
                        anyChecked = true;
                        break;
                    }
                }
                typeCheck.setChecked(anyChecked);
                totalCheck.setChecked(anyChecked);
                suppressCheckEvents = false;
                syncCart();
            }
        });

        // A child click from the quantity stepper sends that cart line's new quantity, and the
        // reply lands on syncHandler, which then runs a full sync.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AmmountView ammountView;
                ShoppingChartModel goods;

                try {
                    ammountView = (AmmountView) view;
                    if (ammountView == null) {
                        return;
                    }

                    goods = (ShoppingChartModel) ShoppingChartActivity.this.adapter.getItem(position);
                    if (goods == null) {
                        return;
                    }

                    LoadingDialog.show(instance);

                    JSONObject json = new JSONObject();
                    json.put("user_id", deviceId);
                    json.put("cart_id", goods.shoppingId);
                    json.put("goods_num", ammountView.getAmount());
                    Log.i("zzz - goods_num", json.toString());
                    JsonHttpClient.sendJsonRequest(instance, "http://devmall.shop.example/Api/CartApi/changeN?data=%s", syncHandler, json, 3000, -3000);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Collects the ticked rows, writing each stepper's current amount into the model's num,
        // and stops with a toast when nothing is ticked.
        buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedGoods = new ArrayList<>();
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    CheckBox checkBox = (CheckBox) adapter.getViewByPosition(i, R.id.checkBox);
                    if (checkBox.isChecked()) {
                        AmmountView ammountView = (AmmountView) adapter.getViewByPosition(i, R.id.amount);
                        ShoppingChartModel goods = (ShoppingChartModel) adapter.getItem(i);
                        goods.num = ammountView.getAmount();
                        selectedGoods.add(goods);
                    }
                }

                if (selectedGoods.size() == 0){
                    ToastUtil.show(ShoppingChartActivity.this, "请选择购物商品");
                    return;
                }

                startActivity(new Intent(instance, CardWriteAddressActivity.class));
            }
        });
    }

    private void setupAdapter() {
        // The adapter shares cartItems, so clearing and refilling that list in parseCartList
        // changes what the adapter holds.
        adapter = new ShoppingChartAdapter(instance, cartItems);
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    /**
     * With no deviceId the login screen opens and no request is sent; otherwise the user id is
     * posted and the reply reaches cartHandler as what 1000.
     */
    private void requestCartList() {
        try {
            if (deviceId == null) {
                startActivity(new Intent(this, LoginActivity.class));
                return;
            }

            JSONObject json = new JSONObject();
            json.put("user_id", deviceId);

            LoadingDialog.show(instance);
            JsonHttpClient.sendJsonRequest(instance, "http://devmall.shop.example/Api/CartApi/getCartList?data=%s", cartHandler, json, 1000, -1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply must have status 1, otherwise its info text is shown as a toast. The data field is
     * decoded to JSON, and an empty cartList hides the top and bottom bars and shows emptyView
     * with a default image and message.
     */
    private void parseCartList(String text) {
        try {
            JSONObject json = new JSONObject(text);

            int status = json.getInt("status");
            if (status != 1) {
                ToastUtil.show(this, json.getString("info"));
                return;
            }

            JSONObject data = JsonHttpClient.decodeToJson(json.getString("data"));
            if (data == null)
                return;
            JSONArray cartList = data.getJSONArray("cartList");
            if (cartList == null || cartList.length() == 0) {
                llTop.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                adapter.setEmptyView(emptyView);
                adapter.notifyDataSetChanged();
                ImageView iv_default = emptyView.findViewById(R.id.iv_default);
                iv_default.setBackground(instance.getResources().getDrawable(R.mipmap.default_empty_page));
                TextView tv_default_message = emptyView.findViewById(R.id.tv_default_message);
                tv_default_message.setText("这里空空的什么也没有~~");
                return;
            }
            Log.i("zzz - 购物车列表",cartList.toString());
            // Cleared before refilling so that a repeated response does not duplicate rows.
            cartItems.clear();
            for (int i=0; i<cartList.length(); ++i) {
                JSONObject cart = cartList.getJSONObject(i);
                if (cart == null)
                    continue;

                // price and num are read as integers and the other fields as strings; a missing
                // key throws, so the new list never reaches setNewData.
                ShoppingChartModel item = new ShoppingChartModel();
                item.shoppingId = cart.getString("id");
                item.name = cart.getString("goods_name");
                item.desc = cart.getString("spec_key_name");
                item.price = cart.getInt("goods_price");
                item.imgUrl = cart.getString("original_img");
                item.num = cart.getInt("goods_num");
                item.itemId = cart.getString("spec_key");
                cartItems.add(item);
            }

            adapter.setNewData(cartItems);
            adapter.loadMoreEnd(true); // 不显示没有更多数据布局
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one entry for each row with a bound stepper and checkbox, and omits rows without
     * them. Two rows, the first ticked with amount 3 and the second clear with amount 1, give
     * [{id, goods_num:3, selected:1}, {id, goods_num:1, selected:0}]. The reply arrives as what
     * 2000 and is shown by showTotalPrice.
     */
    private void syncCart() {
        try {
            JSONArray cart = new JSONArray();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                ShoppingChartModel goods = (ShoppingChartModel) adapter.getItem(i);
                JSONObject data = new JSONObject();
                data.put("id", goods.shoppingId);

                AmmountView ammountView = (AmmountView) adapter.getViewByPosition(i, R.id.amount);
                CheckBox checkBox = (CheckBox) adapter.getViewByPosition(i, R.id.checkBox);
                if (ammountView == null || checkBox == null)
                    continue;
                data.put("goods_num", ammountView.getAmount());

                if (checkBox.isChecked()) {
                    data.put("selected", 1);
                } else {
                    data.put("selected", 0);
                }

                cart.put(data);
            }

            JSONObject json = new JSONObject();
            json.put("user_id", deviceId);
            json.put("cart", cart);

            LoadingDialog.show(instance);
            JsonHttpClient.sendJsonRequest(instance, "http://devmall.shop.example/Api/CartApi/updateCart?data=%s", cartHandler, json, 2000, -2000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same status-1 check as the list reply, then shows total_fee as a string after the
     * yuan sign, so "12.50" displays as ¥12.50.
     */
    private void showTotalPrice(String text) {
        try {
            JSONObject json = new JSONObject(text);
            int status = json.getInt("status");
            if (status != 1) {
                ToastUtil.show(this, json.getString("info"));
                return;
            }

            JSONObject data = JsonHttpClient.decodeToJson(json.getString("data"));
            if (data == null)
                return;
            String price = data.getString("total_fee");
            priceTxt.setText(String.format("¥%s",price));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_chart;
    }

    /**
     * Does nothing, since the cart is only fetched from onCreate.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * Does nothing, since parseCartList ends load-more once its single page arrives.
     */
    @Override
    public void onLoadMoreRequested() {

    }
}
