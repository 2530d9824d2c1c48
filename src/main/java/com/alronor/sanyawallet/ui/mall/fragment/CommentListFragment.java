package com.alronor.sanyawallet.ui.mall.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lms.support.widget.LoadingDialog;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.storage.MallPrefs;
import com.alronor.sanyawallet.ui.base.LazyFragment;
import com.alronor.sanyawallet.ui.mall.adapter.CommentFinishAdapter;
import com.alronor.sanyawallet.ui.mall.bean.CommentBean;
import com.alronor.sanyawallet.ui.mall.bean.CommentResultBean;
import com.alronor.sanyawallet.ui.network.JsonHttpClient;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已评论: the user's own reviews (orderApi/commentList {user_id,page}), paged; a review deleted in
 * CommentFinishAdapter announces "com.delete.comment" and the list reloads.
 */
public class CommentListFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private CommentFinishAdapter adapter;
    private View emptyView;
    private boolean viewCreated;
    private int page = 0;

    private final BroadcastReceiver deleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The delete call is still on its way; ask again once it has had time to land.
            swipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRefresh();
                }
            }, 500);
        }
    };

    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            LoadingDialog.dismiss(getActivity());
            swipeRefreshLayout.setRefreshing(false);
            if (msg.what == 1000) {
                showComments(JsonHttpClient.decodeResponse(getActivity(), msg.obj.toString()));
            } else {
                loadMoreFailed();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_order, container, false);
        swipeRefreshLayout = view.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommentFinishAdapter(getActivity(), new ArrayList<CommentBean>());
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        emptyView = inflater.inflate(R.layout.activity_empty_order, null);
        ((TextView) emptyView.findViewById(R.id.tv_first)).setText("还没有评论");
        getActivity().registerReceiver(deleteReceiver, new IntentFilter("com.delete.comment"));
        viewCreated = true;
        lazyLoad();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(deleteReceiver);
        viewCreated = false;
    }

    @Override
    protected void lazyLoad() {
        if (viewCreated && userVisible) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        page = 0;
        requestComments();
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        requestComments();
    }

    private void requestComments() {
        String userId = MallPrefs.getUserId(getActivity());
        if (TextUtils.isEmpty(userId)) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", userId);
            json.put("page", page);
            LoadingDialog.show(getActivity());
            JsonHttpClient.sendJsonRequest(getActivity(), "http://devmall.example/Api/orderApi/commentList?data=%s", handler, json, 1000, 3000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadMoreFailed() {
        if (page > 0) {
            page--;
            adapter.loadMoreFail();
        }
    }

    private void showComments(String result) {
        if (TextUtils.isEmpty(result)) {
            loadMoreFailed();
            return;
        }
        CommentResultBean bean = new Gson().fromJson(result, CommentResultBean.class);
        if (bean == null || bean.commentInfo == null) {
            loadMoreFailed();
            return;
        }
        if (page == 0) {
            adapter.setNewData(bean.commentInfo);
            if (bean.commentInfo.isEmpty()) {
                adapter.setEmptyView(emptyView);
            }
        } else {
            adapter.addData(bean.commentInfo);
        }
        if (adapter.getData().size() >= bean.total_count) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
    }
}
