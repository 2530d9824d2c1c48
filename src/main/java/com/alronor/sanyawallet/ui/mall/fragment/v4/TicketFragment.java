/*
 * Shows the goods of the category stored in MallPrefs as a grid and opens a detail screen for the
 * tapped item. Loading waits until the view exists and the fragment is visible; lazyLoad then
 * sends a JSON request whose reply comes back on handler. showTickets parses that reply into the
 * shared tips list behind the grid adapter, and onItemClick reads the same list by position, so
 * grid and list must stay in step.
 */
package com.alronor.sanyawallet.ui.mall.fragment.v4;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lms.support.widget.LoadingDialog;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.storage.MallPrefs;
import com.alronor.sanyawallet.ui.base.LazyFragment;
import com.alronor.sanyawallet.ui.mall.adapter.GoodsGridAdapter;
import com.alronor.sanyawallet.ui.mall.card.CardDetailActivity;
import com.alronor.sanyawallet.ui.mall.model.TipModel;
import com.alronor.sanyawallet.ui.mall.ticket.TicketDetailActivity;
import com.alronor.sanyawallet.ui.network.JsonHttpClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketFragment extends LazyFragment implements AdapterView.OnItemClickListener{

    Unbinder unbinder;

    private GoodsGridAdapter adapter;
    /**
     * Set once the layout is inflated and bound; lazyLoad checks it so no request is sent while
     * there is no grid to fill.
     */
    private boolean viewCreated;//view是否创建成功
    @BindView(R.id.ticket_gridview)
    GridView gridView;

    /**
     * Backs the grid; it is cleared and refilled on each response, so click positions index the
     * latest load.
     */
    private List<TipModel> tips = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ticket_v4, container, false);
        unbinder = ButterKnife.bind(this, view);
        viewCreated = true;
        // Loads at once if the fragment is already visible; otherwise lazyLoad returns early.
        lazyLoad();
        return view;
    }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Unbinding nulls gridView, so handler's null check skips a reply that arrives after
            // the view is destroyed.
            unbinder.unbind();
        }

    @Override
    protected void lazyLoad() {
        if (!viewCreated || !userVisible) {
            return;
        }

        requestTickets(MallPrefs.getCatId(getActivity()));
    }

    private void requestTickets(String catId){
        JSONObject json = new JSONObject();
        try {
            json.put("cat_id", catId);
            // Always asks for page 0, so only the first page of the category is fetched.
            json.put("page", 0);
            LoadingDialog.show(getActivity());
            // The reply comes back on handler, which dismisses the dialog shown above for every
            // message but fills the grid only when what is 1000.
            JsonHttpClient.sendJsonRequest(getActivity(),
                    "http://devmall.mall.example/Api/IndexApi/categoryGoodsList?data=%s", handler, json, 1000, 3000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            LoadingDialog.dismiss(getActivity());
            if (msg.what == 1000 && gridView != null) {
                showTickets(msg.obj.toString());
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void showTickets(String response) {
        if (tips.size() > 0) {
            tips.clear();
        }
        if (response == null || response.length() <= 0) {
            return;
        }
        try {
            JSONObject json = new JSONObject(response);
            // Status is read from the raw reply; only on "1" is the body run through
            // decodeResponse and reparsed for goods_list, otherwise its info text is toasted.
            if ("1".equals(json.optString("status"))) {
                response = JsonHttpClient.decodeResponse(getActivity(), response);
                json = new JSONObject(response);
                JSONArray array = json.optJSONArray("goods_list");
                // A missing goods_list gives an empty list rather than an error.
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject goods = array.optJSONObject(i);
                    TipModel model = new TipModel();
                    model.setName(goods.optString("goods_name"));
                    model.setId(goods.optString("goods_id"));
                    model.setPicUrl(goods.optString("original_img"));
                    model.setIsVirtual(goods.optString("is_virtual"));
                    // Display strings are built here: sales_sum 25 becomes 已售: 25, market_price
                    // 9.9 becomes ¥9.9.
                    model.setNum(String.format("已售: %s",goods.optString("sales_sum")));
                    model.setPrice(String.format("¥%s",goods.optString("market_price")));
                    model.setGoodsExt(goods.optString("goods_ext"));
                    tips.add(model);
                }
                // A new adapter is built for each response over the same tips list, and clicks are
                // handled only once goods have loaded.
                adapter = new GoodsGridAdapter(getActivity(), tips);
                gridView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                gridView.setOnItemClickListener(this);
            } else {
                Toast.makeText(getActivity(), json.optString("info"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TipModel model = tips.get(position);
        Intent intent = new Intent();
        // is_virtual "1" opens the ticket detail screen and "0" the card detail screen, both given
        // the goods id and name.
        if ("1".equals(model.getIsVirtual())) {
            intent.setClass(getActivity(), TicketDetailActivity.class);
            intent.putExtra("id", model.getId());
            intent.putExtra("name", model.getName());
        } else if ("0".equals(model.getIsVirtual())){
            intent.setClass(getActivity(), CardDetailActivity.class);
            intent.putExtra("id", model.getId());
            intent.putExtra("name", model.getName());
        }
        startActivity(intent);
    }
}
