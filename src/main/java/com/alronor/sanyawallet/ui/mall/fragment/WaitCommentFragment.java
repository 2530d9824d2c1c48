package com.alronor.sanyawallet.ui.mall.fragment;

import android.annotation.SuppressLint;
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

import com.google.gson.Gson;
import com.lms.support.widget.LoadingDialog;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.storage.MallPrefs;
import com.alronor.sanyawallet.ui.base.LazyFragment;
import com.alronor.sanyawallet.ui.mall.adapter.WaitCommentAdapter;
import com.alronor.sanyawallet.ui.mall.model.CommentModel;
import com.alronor.sanyawallet.ui.mall.model.CommentResultModel;
import com.alronor.sanyawallet.ui.network.JsonHttpClient;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待评论: the bought goods the user has not reviewed yet (orderApi/waitComment {user_id}); a row opens
 * WriteCommentActivity. Reloads each time the tab shows, so a review just written drops out.
 */
public class WaitCommentFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private WaitCommentAdapter adapter;
    private View emptyView;
    private boolean viewCreated;

    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            LoadingDialog.dismiss(getActivity());
            swipeRefreshLayout.setRefreshing(false);
            if (msg.what == 1000) {
                showComments(JsonHttpClient.decodeResponse(getActivity(), msg.obj.toString()));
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
        adapter = new WaitCommentAdapter(getActivity(), new ArrayList<CommentModel>());
        recyclerView.setAdapter(adapter);
        emptyView = inflater.inflate(R.layout.activity_empty_order, null);
        ((TextView) emptyView.findViewById(R.id.tv_first)).setText("没有待评论的商品");
        viewCreated = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        if (viewCreated && userVisible) {
            requestComments();
        }
    }

    @Override
    public void onRefresh() {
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
            LoadingDialog.show(getActivity());
            JsonHttpClient.sendJsonRequest(getActivity(), "http://devmall.example/Api/orderApi/waitComment?data=%s", handler, json, 1000, 3000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showComments(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        CommentResultModel model = new Gson().fromJson(result, CommentResultModel.class);
        if (model == null || model.result == null || model.result.isEmpty()) {
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);
        } else {
            adapter.setNewData(model.result);
        }
    }
}
