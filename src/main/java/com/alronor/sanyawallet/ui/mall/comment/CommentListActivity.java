/*
 * Shows a goods item's comments in a pull-to-refresh, paged list and lets the user like a comment
 * or reply to it. onCreate reads the goods id from the intent, builds the adapter and requests
 * page 0. Every request goes through JsonHttpClient with a message code, and the shared handler
 * routes each reply by that code. Comment pages (1000) are parsed into the adapter, and like
 * (1005) and reply (1001) results reset to page 0 and reload. An item child click must set
 * commentId, goodsId and replyPath before likeComment or the reply dialog reads them.
 */
package com.alronor.sanyawallet.ui.mall.comment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.mall.NewMallActivity;
import com.alronor.sanyawallet.ui.mall.model.ReplyCommentModel;
import com.alronor.sanyawallet.ui.mall.model.ReplyListModel;
import com.alronor.sanyawallet.ui.mall.model.ReplyResultModel;
import com.alronor.sanyawallet.ui.network.JsonHttpClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品评论列表
 */
public class CommentListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Filled in by ButterKnife.bind in onCreate; null before that call.
     */
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    /**
     * Same object as this, kept so anonymous listeners and runnables can pass the activity as a
     * Context.
     */
    private CommentListActivity instance;
    /**
     * Inflated once in onCreate and handed to the adapter whenever a response has no comments.
     */
    View emptyView;
    /**
     * Zero-based page sent with each comment request: 0 replaces the list, higher values append.
     * Refresh, like and reply reset it to 0, and load more increments it.
     */
    private int page = 0;
    /**
     * Starts as the adapter's data list, but after a non-empty response it points to the last page
     * only, so it does not track what the adapter shows.
     */
    private List<ReplyCommentModel> comments = new ArrayList<>();
    private CommentListAdapter adapter;
    /**
     * Set from the intent, then overwritten by the goods_id of whichever item was last clicked.
     */
    private String goodsId = "";
    /**
     * Set by an item click and sent by both submitReply and likeComment.
     */
    private String commentId = "";
    private String replyPath = "";
    /**
     * Static, so it outlives this activity; holds the JSON text of the last element of the most
     * recent comment array.
     */
    public static String lastComment = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        instance = this;

        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(getString(R.string.comment_list));
        // getStringExtra returns null when the extra is absent, replacing the empty default.
        goodsId = getIntent().getStringExtra("id");
        emptyView = getLayoutInflater().inflate(R.layout.activity_empty_order, null);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.guide1));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(instance));
        // 添加下划线
        recyclerView.addItemDecoration(new DividerItemDecoration(instance, DividerItemDecoration.VERTICAL));
        // The adapter exists before the first request, so the handler's reply always has a target.
        setupAdapter();
        loadComments(goodsId);
    }

    /**
     * 加载商品评论
     */
    private void loadComments(String goodsId) {
        // Sends goods_id and the current page; the reply comes back on handler with what 1000.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goods_id", goodsId);
            jsonObject.put("page", page);
            // The dialog is dismissed in the handler for every message, whatever its code.
            LoadingDialog.show(instance);
            JsonHttpClient.sendJsonRequest(instance, "http://api.example/Api/TourGoodsApi/commentInfo?data=%s", handler, jsonObject, 1000, 3000);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    private void setupAdapter() {
        adapter = new CommentListAdapter(instance, comments);
        // 不满一页时禁用加载更多
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        recyclerView.setAdapter(adapter);
        // Registers this activity's onLoadMoreRequested for when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(CommentListActivity.this, recyclerView);
    }

    /**
     * 提交评论
     */
    private void submitReply(String content) {
        // Posts a reply to the comment in commentId, with deviceId as user_id and replyPath; the
        // result arrives as 1001.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("comment_id", commentId);
            jsonObject.put("goods_id", goodsId);
            jsonObject.put("user_id", deviceId);
            jsonObject.put("path", replyPath);
            jsonObject.put("content", content);
            LoadingDialog.show(instance);
            JsonHttpClient.sendJsonRequest(instance, "http://api.example/Api/UserApi/commentReply?data=%s", handler, jsonObject, 1001, 3000);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            LoadingDialog.dismiss(instance);

            switch (msg.what) {
                case 1000:
                    handleCommentResponse(msg.obj.toString());
                    break;
                case 1001:
                    page = 0;
                    loadComments(goodsId);
                    break;
                case 1005:
                    page = 0;
                    loadComments(goodsId);
                    break;
            }
        }
    };

    private void handleCommentResponse(final String result) {
        // An empty decoded string returns at once, leaving the list, the refresh spinner and the
        // load-more state as they were.
        String jsonString = JsonHttpClient.decodeResponse(instance, result);
        if (TextUtils.isEmpty(jsonString)) {
            return;
        } else {
            try {
                JSONObject json = new JSONObject(jsonString);
                JSONArray commentJson = json.optJSONArray("comment");
                JSONObject tempJson;
                // Leaves lastComment holding the last element's JSON; a missing or empty array
                // keeps its previous value.
                for (int i = 0; commentJson != null && i < commentJson.length(); i++) {
                    tempJson = commentJson.optJSONObject(i);
                    lastComment = tempJson.toString();

                }
                // Count across all pages, compared below with the number of items the adapter
                // holds.
                String totalCount = json.optString("total_count");
                // Gson maps the whole response onto ReplyResultModel; the comment list is read
                // from that object.
                ReplyResultModel replyResult = new Gson().fromJson(jsonString, new TypeToken<ReplyResultModel>() {
                }.getType());
                if (replyResult != null && replyResult.comment != null && replyResult.comment.size() > 0) {
                    comments = replyResult.comment;
                    if (page == 0) {
                        adapter.setNewData(comments);
                    } else {
                        adapter.addData(comments);
                    }

                    final int currentSize = adapter.getData().size();
                    // Example: total_count 25 and pages of 10 items. After page 0 the size is 10 <
                    // 25, so loadMoreComplete. After page 2 the size is 25, so loadMoreEnd(true)
                    // stops further requests.
                    if (currentSize >= Integer.parseInt(totalCount)) {
                        //数据全部加载完毕
                        adapter.loadMoreEnd(true);
                    } else {
                        //成功获取更多数据
                        adapter.loadMoreComplete();
                    }
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    // Any empty result ends here, including an empty later page.
                    if(comments.size()>0){
                        comments.clear();
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    adapter.setEmptyView(emptyView);
                    adapter.notifyDataSetChanged();
                    // The mall link's listener is set again on each empty response; clicking it
                    // opens NewMallActivity.
                    TextView go_mall = emptyView.findViewById(R.id.tv_mall);
                    go_mall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(instance, NewMallActivity.class));
                        }
                    });

                }

            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            // Re-registered after every decoded response, even when parsing threw JSONException.
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // 位置对应适配器中的全部数据，而不只是最后加载的一页
                    ReplyCommentModel item = (ReplyCommentModel) adapter.getData().get(position);
                    // Becomes the path of the last reply, or stays "" when there are none;
                    // replyList must be non-null.
                    replyPath = "";
                    for(ReplyListModel model : item.replyList){
                        replyPath = model.path;
                    }

                    // Overwrites goodsId, so later reloads use the clicked item's goods id.
                    commentId = item.comment_id;
                    goodsId = item.goods_id;
                    switch (view.getId()) {
                        case R.id.iv_like:
                            likeComment();
                            break;
                        case R.id.iv_write_comment:
                            showCommentDialog();
                            break;
                    }
                }
            });
        }
    }

    private void showCommentDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(instance);
        View view =  LayoutInflater.from(instance).inflate(R.layout.comment_dialog_layout, null);
        final EditText commentInput = view.findViewById(R.id.dialog_comment_et);
        final Button button = view.findViewById(R.id.dialog_comment_bt);
        dialog.setContentView(view);
        // view.getParent() is the sheet container only after setContentView has run.
        final BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) view.getParent());
        // measure(0,0) uses UNSPECIFIED specs, so the peek height equals the dialog content's
        // natural height and the whole sheet shows at once.
        view.measure(0,0);
        mBehavior.setPeekHeight(view.getMeasuredHeight());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String comment = commentInput.getText().toString().trim();
                // The dialog closes and the success toast shows as soon as the request is sent;
                // the list reloads only when 1001 arrives.
                if(!TextUtils.isEmpty(comment)){
                    submitReply(comment);
                    dialog.dismiss();
                    ToastUtil.show(instance,"评论成功");
                }else{
                    ToastUtil.show(instance,"评论内容不能为空");
                }
            }
        });

        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Only the button color depends on the length being over 2; the click handler
                // accepts any non-empty trimmed text.
                if(!TextUtils.isEmpty(charSequence) && charSequence.length()>2){
                    button.setBackgroundColor(Color.parseColor("#FFB568"));
                }else{
                    button.setBackgroundColor(Color.parseColor("#D8D8D8"));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        dialog.show();
    }

    /**
     * Sends deviceId and commentId; the 1005 reply reloads from page 0.
     */
    private void likeComment() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", deviceId);
            jsonObject.put("comment_id", commentId);
            LoadingDialog.show(instance);
            JsonHttpClient.sendJsonRequest(instance, "http://api.example/Api/UserApi/ajaxZan?data=%s", handler, jsonObject, 1005, 3000);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // Load more stays off during the 1000 ms delay and is turned back on once the request is
        // sent, not when it returns.
        adapter.setEnableLoadMore(false);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 0;
                loadComments(goodsId);
                adapter.setEnableLoadMore(true);
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page is incremented inside the delayed runnable, just before the request.
                page++;
                loadComments(goodsId);
            }
        }, 1000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    /**
     * On each broadcast received, reloads the comments for goodsId at the current page.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {

        public String tag = "MyBroadcastReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getStringExtra("name");
            // 执行接收到信息之后的UI操作方法
            loadComments(goodsId);
        }
    }
}
