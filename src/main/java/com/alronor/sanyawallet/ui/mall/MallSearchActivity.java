/*
 * Runs a paged keyword search for goods. A query typed in either search box, or picked from the
 * hot-keyword grid, is sent as a JSON request, and the reply comes back through messageHandler.
 * The handler switches the screen from the keyword grid to the result list and fills
 * TicketAdapter. keyword and pageIndex are shared by the trigger methods, searchGoods and the
 * handler: page 0 replaces the list, later pages append, and a failed later page steps pageIndex
 * back. Pull-to-refresh reloads page 0 and the adapter's load-more asks for the next page, each
 * after a one-second delay.
 */
package com.alronor.sanyawallet.ui.mall;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.network.JsonHttpClient;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.mall.model.GoodsResultModel;
import com.alronor.sanyawallet.ui.mall.model.TicketModel;
import com.alronor.sanyawallet.ui.mall.ticket.TicketAdapter;
import com.alronor.sanyawallet.util.ApkInstaller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for pull-to-refresh, clicks, the keyboard search action and adapter
 * load-more, so every search trigger ends in searchGoods.
 */
public class MallSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, TextView.OnEditorActionListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.et_search1)
    EditText etSearch1;
    @BindView(R.id.recent_gridview)
    GridView recentGridView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.ll_gridview)
    LinearLayout llGridView;
    @BindView(R.id.ll_list)
    LinearLayout llList;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_not_search)
    RelativeLayout rlNotSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tv_search_name)
    TextView tvSearchInfo;
    /**
     * Labels for the hot-keyword grid; a grid click indexes this array by position, so the grid
     * order must match it.
     */
    private String[] hotKeywords = {"天涯海角", "鹿回头", "大小洞天", "槟榔谷", "呀诺达", "南湾猴岛", "千古情", "三亚站", "信息中心"};
    private String keyword = "";
    /**
     * Page number sent to the server; 0 is a fresh search whose results replace the list, and
     * higher values append to it.
     */
    private int pageIndex = 0;
    /**
     * Starts as the adapter's initial data; after a successful response it points to the latest
     * page only, not to everything the adapter holds.
     */
    private List<TicketModel> goodsList = new ArrayList<>();
    /**
     * Set in onCreate and used as the Context for dialogs, toasts and requests; being static, it
     * refers to the most recently created screen.
     */
    public static MallSearchActivity instance;
    private TicketAdapter ticketAdapter;
    View emptyView;
    /**
     * Chooses the visible layout and which box the keyboard action reads: false shows the grid and
     * etSearch, true shows the result list and etSearch1. Each handled response sets it true.
     */
    private boolean hasSearched = false;
    /**
     * Format filled in showSearchResult with the total count and then the keyword.
     */
    private String searchInfoFormat = "";

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_search;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binding must come before any use of the annotated fields below.
        ButterKnife.bind(this);
        LinearLayout layOrder = findViewById(R.id.ll_order);
        // With attachToRoot false, inflate returns the empty layout itself, not yet added to any
        // parent, so the lookups below search inside it.
        emptyView = LayoutInflater.from(this).inflate(R.layout.activity_empty_order, layOrder, false);
        searchInfoFormat = getResources().getString(R.string.txt_mall_search);

        ImageView ivDefault = emptyView.findViewById(R.id.iv_default);
        TextView tvFirst = emptyView.findViewById(R.id.tv_first);
        TextView tvMall = emptyView.findViewById(R.id.tv_mall);
        // This local tvRight shadows the bound field, which is why the field is reached as
        // this.tvRight further down.
        TextView tvRight = emptyView.findViewById(R.id.tv_right);
        ivDefault.setBackground(getApplicationContext().getResources().getDrawable(R.mipmap.default_search));
        tvFirst.setText("搜索不到,");
        tvMall.setText("换个词");
        tvRight.setText("试试");

        // Must be set before the SimpleAdapter below, which takes instance as its Context.
        instance = this;
        ApkInstaller.setHint(etSearch, getString(R.string.txt_search_hint), 12);
        etSearch.setOnEditorActionListener(this);
        ApkInstaller.setHint(etSearch1, getString(R.string.txt_search_hint), 12);
        etSearch1.setOnEditorActionListener(this);
        ivLeft.setOnClickListener(this);
        this.tvRight.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.guide1));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        setupRecyclerView();
        // hasSearched is still false here, so this shows the keyword grid and clears etSearch.
        updateSearchView();

        // 热门搜索
        List<Map<String, String>> keywordList = new ArrayList<>();
        for (int i = 0; i < hotKeywords.length; i++) {
            Map<String, String> item = new HashMap<>();
            item.put("name", hotKeywords[i]);
            keywordList.add(item);
        }
        // Each map's "name" value is bound to R.id.name_tv in item_search_list, giving one grid
        // cell per hot keyword.
        SimpleAdapter gridViewRule = new SimpleAdapter(instance, keywordList, R.layout.item_search_list, new String[]{"name"}, new int[]{R.id.name_tv});
        recentGridView.setAdapter(gridViewRule);
        recentGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // pageIndex goes back to zero, so a new keyword starts from its first page.
                keyword = hotKeywords[position];
                pageIndex = 0;
                searchGoods();
            }
        });
    }

    private void setupRecyclerView() {
        ticketAdapter = new TicketAdapter(this, goodsList);
        // Keeps the load-more footer off while the items don't fill the RecyclerView.
        ticketAdapter.disableLoadMoreIfNotFullPage(recyclerView);
        recyclerView.setAdapter(ticketAdapter);
        // Registers this activity so reaching the end of the list calls onLoadMoreRequested.
        ticketAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Before the first response only etSearch is in view, afterwards only etSearch1, so
            // the keyword is read from the box the user can see.
            if (!hasSearched) {
                keyword = etSearch.getText().toString().trim();
            } else {
                keyword = etSearch1.getText().toString().trim();
            }
            // A blank or whitespace-only query shows a toast and sends nothing; pageIndex stays as
            // it was.
            if (!TextUtils.isEmpty(keyword)) {
                pageIndex = 0;
                searchGoods();
            } else {
                ToastUtil.show(instance, "请输入搜索关键字");
            }
        }
        // Returning false leaves the editor action to its default handling as well.
        return false;
    }

    private void searchGoods() {
        // The body carries the current keyword and page, e.g. page 2 after two load-mores from a
        // fresh search.
        JSONObject params = new JSONObject();
        try {
            params.put("keywords", keyword);
            params.put("page", pageIndex);

            // messageHandler dismisses this dialog for both result codes.
            LoadingDialog.show(MallSearchActivity.instance);
            String url = "http://shop-api.example/Api/TourGoodsApi/search?data=%s";
            // 1000: success, 3000: exception
            JsonHttpClient.sendJsonRequest(MallSearchActivity.instance, url, messageHandler, params,
                    1000, 3000);
        } catch (JSONException e) {
            // If building the JSON fails, no request is sent and the dialog is never shown.
            e.printStackTrace();
        }
    }

    private void updateSearchView() {
        if (!hasSearched) {
            // Clears the first box when going back to the grid; the keyword field itself is kept.
            etSearch.setText("");
            llGridView.setVisibility(View.VISIBLE);
            llList.setVisibility(View.GONE);
            rlNotSearch.setVisibility(View.VISIBLE);
            rlSearch.setVisibility(View.GONE);
        } else {
            // Copies the active keyword into the result-page box so a later keyboard search reads
            // it from there.
            etSearch1.setText(keyword);
            llGridView.setVisibility(View.GONE);
            llList.setVisibility(View.VISIBLE);
            rlNotSearch.setVisibility(View.GONE);
            rlSearch.setVisibility(View.VISIBLE);
        }
    }

    private void showSearchResult(String result) {
        // The raw message text is decoded by JsonHttpClient before Gson parses it into
        // GoodsResultModel.
        result = JsonHttpClient.decodeResponse(instance, result);

        Gson gson = new Gson();
        GoodsResultModel goodsResultModel = gson.fromJson(result, new TypeToken<GoodsResultModel>() {
        }.getType());
        if (goodsResultModel != null) {
            // total_count is a string: it fills the format here and is parsed as an int further
            // down.
            String text = String.format(searchInfoFormat, goodsResultModel.total_count, keyword);
            // The first occurrence of the count in the text marks where the colour starts; e.g.
            // total_count "12" first found at index 3 colours characters 3 to 5.
            int index = text.indexOf(goodsResultModel.total_count);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // 设置文字颜色
            style.setSpan(new ForegroundColorSpan(instance.getResources().getColor(R.color.guide1)), index, index + goodsResultModel.total_count.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvSearchInfo.setText(style);
        }
        // A null model or an empty page goes to the else branch, which shows emptyView.
        if (goodsResultModel != null && goodsResultModel.goods_list.size() > 0) {
            goodsList = goodsResultModel.goods_list;
            if (pageIndex == 0) {
                ticketAdapter.setNewData(goodsList);
            } else {
                ticketAdapter.addData(goodsList);
            }
            // Load-more ends once the adapter holds at least total_count items; e.g. 20 of 20
            // calls loadMoreEnd(true), while 10 of 20 calls loadMoreComplete so the next scroll
            // asks for page pageIndex + 1.
            if (ticketAdapter.getData().size() >= Integer.parseInt(goodsResultModel.total_count)) {
                ticketAdapter.loadMoreEnd(true);
            } else {
                ticketAdapter.loadMoreComplete();
            }
            swipeRefreshLayout.setRefreshing(false);
        } else {
            swipeRefreshLayout.setRefreshing(false);
            // emptyView is what the adapter shows when it holds no items; notifyDataSetChanged
            // redraws the list.
            ticketAdapter.setEmptyView(emptyView);
            ticketAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is off while the refresh is pending, so a page append cannot run at the same
        // time. It is turned back on when the response arrives.
        ticketAdapter.setEnableLoadMore(false);
        // The reload runs one second after the pull, through a Handler on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex = 0;
                searchGoods();
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {
        // Delayed one second on the RecyclerView; pageIndex is raised before the request, and
        // messageHandler lowers it again if that request fails.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex++;
                searchGoods();
            }
        }, 1000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                // keyword and pageIndex are kept; a search from the grid starts again from the
                // first page.
                hasSearched = false;
                updateSearchView();
                break;
            case R.id.tv_right:
                // tv_right closes the screen.
                finish();
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    protected Handler messageHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // 等待提示框
            LoadingDialog.dismiss(instance);
            // Turns load-more back on after onRefresh disabled it, whatever the outcome.
            ticketAdapter.setEnableLoadMore(true);
            switch (msg.what) {
                case 1000:
                    // Any response, even a failure, switches the screen to the result layout.
                    hasSearched = true;
                    updateSearchView();
                    // msg.obj carries the response body text.
                    String result = msg.obj.toString();
                    showSearchResult(result);
                    break;
                case 3000:
                    hasSearched = true;
                    updateSearchView();
                    swipeRefreshLayout.setRefreshing(false);
                    // A failed later page undoes the pageIndex++ from onLoadMoreRequested and lets
                    // the adapter offer a retry; a failed page 0 only stops the refresh spinner.
                    if (pageIndex > 0) {
                        pageIndex--;
                        ticketAdapter.loadMoreFail();
                    }
                    break;
            }

        }
    };
}
