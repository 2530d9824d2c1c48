/*
 * Lists the user's coupons page by page in a RecyclerView with pull-to-refresh and load-more. Each
 * request sends user_id, the current pageIndex and an atype read from MallPrefs; the reply comes
 * back on handler, which either merges the page into the adapter through showCoupons or rolls back
 * through onCouponsFailed. pageIndex is shared state: onRefresh resets it to 0,
 * onLoadMoreRequested raises it before requesting, and a failure takes that increase back.
 */
package com.alronor.sanyawallet.ui.mall.fragment.v4;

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
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lms.support.widget.LoadingDialog;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.constant.EventConstants;
import com.alronor.sanyawallet.storage.MallPrefs;
import com.alronor.sanyawallet.ui.base.LazyFragment;
import com.alronor.sanyawallet.ui.mall.NewMallActivity;
import com.alronor.sanyawallet.ui.mall.adapter.CouponAdapter;
import com.alronor.sanyawallet.ui.mall.model.CouponModel;
import com.alronor.sanyawallet.ui.mall.model.CouponResultModel;
import com.alronor.sanyawallet.ui.network.JsonHttpClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WaitUseCouponFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private boolean viewCreated;//view是否创建成功
    private CouponAdapter adapter;
    /**
     * Zero-based page sent with each request; 0 replaces the list, anything higher appends to it.
     */
    private int pageIndex = 0;//页码
    private List<CouponModel> coupons = new ArrayList<>();
    private String userId = "";
    /**
     * Inflated once with no parent and handed to the adapter when the first page comes back empty.
     */
    View emptyView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_order, container, false);
        ButterKnife.bind(this, view);
        emptyView = inflater.inflate(R.layout.activity_empty_order, null);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.guide1));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        viewCreated = true;
        lazyLoad();
        setupAdapter();
        return view;
    }

    @Override
    protected void lazyLoad() {
        if (!viewCreated || !userVisible) {
            return;
        }

        requestCoupons();
    }

    private void setupAdapter() {
        adapter = new CouponAdapter(getActivity(), coupons);
        // Keeps load-more from triggering while the list is shorter than one screen.
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(WaitUseCouponFragment.this, recyclerView);
    }

    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            LoadingDialog.dismiss(getActivity());
            // Any message other than 1000 counts as a failed request.
            if (msg.what == 1000) {
                showCoupons(msg.obj.toString());
            } else {
                onCouponsFailed();
            }
        }
    };

    /**
     * Takes back the increase from onLoadMoreRequested: a failed page 3 leaves pageIndex at 2, so
     * the retry asks for page 3 again, while page 0 stays 0.
     */
    private void onCouponsFailed() {
        swipeRefreshLayout.setRefreshing(false);
        if (pageIndex > 0) {
            pageIndex--;
        }
        adapter.loadMoreFail();
    }

    private void requestCoupons() {
        JSONObject json = new JSONObject();
        userId = MallPrefs.getUserId(getActivity());
        try {
            json.put("user_id", userId);
            json.put("page", pageIndex);
            json.put("atype", MallPrefs.getString(getActivity(), EventConstants.ATYPE_KEY));
            // The dialog and request are skipped only when MallPrefs returns null; an empty id is
            // still sent.
            if (userId != null) {
                LoadingDialog.show(getActivity());
                JsonHttpClient.sendJsonRequest(
                        getActivity(), "http://devmall.mall.example/Api/UserApi/couponList?data=%s", handler, json, 1000, 3000);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showCoupons(String response) {
        try {
            JSONObject json = new JSONObject(response);

            // Status is checked on the raw reply; only status 1 is decoded with decodeResponse and
            // mapped by Gson into CouponResultModel.
            if (1 == json.optInt("status")){
                CouponResultModel result = new Gson().fromJson(JsonHttpClient.decodeResponse(getActivity(), response),
                        new TypeToken<CouponResultModel>(){}.getType());

                if (result != null && result.coupon.size() > 0) {
                    coupons = result.coupon;
                    if (pageIndex == 0) {
                        adapter.setNewData(coupons);
                    }else {
                        adapter.addData(coupons);
                    }

                    // count is the server's total: once the adapter holds that many, e.g. 20 of
                    // 20, load-more ends with its footer hidden; otherwise it stays ready for the
                    // next page.
                    if (adapter.getData().size() >= result.count) {
                        adapter.loadMoreEnd(true); //true is gone,false is visible
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else if (pageIndex > 0) {
                    adapter.loadMoreEnd(true);
                } else {
                    adapter.setNewData(null);
                    swipeRefreshLayout.setRefreshing(false);
                    adapter.setEmptyView(emptyView);
                    adapter.notifyDataSetChanged();
                    TextView content1 = emptyView.findViewById(R.id.tv_first);
                    TextView content2 = emptyView.findViewById(R.id.tv_mall);
                    TextView content3 = emptyView.findViewById(R.id.tv_right);
                    content1.setText("还没有优惠券呢，去");
                    content2.setText("商城");
                    content3.setText("看看");
                    content2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getActivity(), NewMallActivity.class));
                        }
                    });
                    // Returns early because refreshing was already stopped above.
                    return;
                }

                swipeRefreshLayout.setRefreshing(false);
            } else {
                onCouponsFailed();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed reply is handled like a failed request.
            onCouponsFailed();
        }
    }

    @Override
    public void onRefresh() {
        adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        // After one second the list restarts from page 0 and load-more is turned back on.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex = 0;
                requestCoupons();
                adapter.setEnableLoadMore(true);
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {
        // pageIndex rises only when the delayed task runs, one second after the adapter asks for
        // more.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex++;
                requestCoupons();
            }
        }, 1000);
    }
}
