/*
 * Lets the user search charging stations by keyword, keeping up to MAX_HISTORY recent keywords as
 * tags and listing results in a paged, pull-to-refresh list. onCreate loads the JSON history from
 * SharedPreferences and an optional position extra, then initViews wires the tags, the text
 * watcher and the refresh layout. A search key press or a tag tap resets page and calls search,
 * refresh and load-more call it too, and every successful reply advances page. setResultVisible
 * switches between the result list and the empty view, and history is written back in onDestroy.
 */
package com.alronor.sanyawallet.ui.electric;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.ResponseHandler;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.network.api2.WalletRequests;
import com.alronor.sanyawallet.network.bean.charging.order.OrderRequest;
import com.alronor.sanyawallet.network.bean.responseBean.ApiResponse;
import com.alronor.sanyawallet.network.bean.responseBean.charging.OrderResponse;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.electric.adapter.FindElectricAdapter;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;
import com.alronor.sanyawallet.util.annotation.SingleClick;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchElectricActivity extends BaseActivity
        implements TextView.OnEditorActionListener {
    public static final String TAG = "SearchElectricActivity";
    /**
     * Cap on stored keywords; once it is reached, the oldest entry at index 0 is dropped before a
     * new one is added.
     */
    public static int MAX_HISTORY = 6;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_gridview)
    LinearLayout llGridview;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.backImag)
    ImageView backImag;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    private FindElectricAdapter adapter;
    private SharedPreferences prefs;
    /**
     * Preferences file that holds the history as a JSON string array under the key "data".
     */
    public static final String PREFS_NAME = "electric_search_data";
    /**
     * Next page to request. It is reset to 0 for a new search or a refresh and incremented after
     * each successful reply.
     */
    private int page = 0;
    /**
     * The tag adapter keeps this same list object, so later additions appear after
     * notifyDataChanged. loadHistory must replace the list before initViews builds the adapter.
     */
    private List<String> history = new ArrayList<>();
    private String keyword;
    /**
     * Read from the "LatLng" extra, with index 0 as latitude and index 1 as longitude; null when
     * the extra is absent.
     */
    private double[] lastLatLng;
    /**
     * True while results are on screen; it stops the text watcher from switching back to the
     * history tags when the box is cleared.
     */
    private boolean showingResults = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_electric_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The order matters: loadHistory replaces the history list, and initViews hands that list
        // to the tag adapter.
        loadHistory();
        initViews();

    }

    private void loadHistory() {
        prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String data = prefs.getString("data", "");
        // Empty or missing data leaves the initial empty list in place.
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<String>>() {
            }.getType();
            history = gson.fromJson(data, type);
        }
        Intent intent = getIntent();
        if (intent.hasExtra("LatLng")) {
            lastLatLng = intent.getDoubleArrayExtra("LatLng");
        }
    }

    private void initViews() {
        etSearch.setOnEditorActionListener(this);
        final LayoutInflater inflater = LayoutInflater.from(this);
        TagAdapter<String> tagAdapter = new TagAdapter<String>(history) {
            @Override
            public View getView(FlowLayout parent, int position, String entry) {
                TextView tv = (TextView) inflater.inflate(R.layout.item_tv, flowlayout, false);
                tv.setText(entry);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @SingleClick
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping a tag reruns that keyword from page 0 without reordering the history.
                etSearch.setText(history.get(position));
                keyword = history.get(position);
                page = 0;
                LoadingDialog.show(SearchElectricActivity.this);
                search(false, false, page, keyword);
                return true;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box brings back the history tags, unless results are showing.
                if (s.length() == 0) {
                    if (!showingResults) {
                        llGridview.setVisibility(View.VISIBLE);
                        rlEmpty.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        // Refreshes the tags so that keywords added since the adapter was built
                        // appear.
                        flowlayout.getAdapter().notifyDataChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        new RecyclerViewLayouts().setupLinearLayout(this, recyclerView, LinearLayoutManager.VERTICAL,
                20);
        adapter = new FindElectricAdapter(this);

        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull to refresh reloads from page 0 with the current keyword.
                page = 0;
                search(true, false,
                        page, keyword);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load more asks for the current page, which the last successful reply has already
                // advanced.
                search(false, true,
                        page, keyword);
            }
        });
    }

    /**
     * Serialises the history to JSON and writes it synchronously with commit, replacing the stored
     * list.
     */
    private void saveHistory() {
        Gson gson = new Gson();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("data", gson.toJson(history));
        editor.commit();
    }

    @OnClick({R.id.tv_right, R.id.backImag})
    public void onClick(View v) {
        // Both the back image and the right text close the screen.
        switch (v.getId()) {
            case R.id.backImag:
            case R.id.tv_right:
                this.finish();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A keyword already in the history is neither re-added nor moved, and a new one is
        // appended. For example, with six entries stored, searching a seventh keyword removes
        // entry 0 and adds the new keyword at the end.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) { //按下了搜索键
            String keyword = etSearch.getText().toString().trim();
            if (!history.contains(keyword)) {
                if (history.size() >= MAX_HISTORY) {
                    history.remove(0);
                }
                history.add(keyword);
            }
            this.keyword = keyword;
            page = 0;
            LoadingDialog.show(this);
            search(false, false,
                    page, this.keyword);
        }
        // Returning false leaves the editor's default handling of the action in place.
        return false;
    }

    private void search(final boolean isRefresh, final boolean isLoadMore,
                        final int page, String keyword) {
        // Sends the page and keyword as strings, plus coordinates when known, through pileGroup.
        // isRefresh or isLoadMore decides which progress indicator to stop; for a fresh search,
        // the caller shows the loading dialog and this callback dismisses it.
        OrderRequest request = new OrderRequest();
        request.setPage(page + "");
        request.setKey(keyword);
        if (lastLatLng != null) {
            request.setLng(lastLatLng[1] + "");
            request.setLat(lastLatLng[0] + "");
        }
        WalletRequests.pileGroup(request,
                new ResponseHandler(new ResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        if (isRefresh || isLoadMore) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        } else {
                            LoadingDialog.dismiss(SearchElectricActivity.this);
                        }
                        ApiResponse apiResponse = (ApiResponse) response;
                        Log.i("httpData", apiResponse.toString());
                        // Passes the same position on to the adapter whenever one was supplied.
                        if (lastLatLng != null) {
                            adapter.setLocation(new LatLng(lastLatLng[0],
                                    lastLatLng[1]));
                        }
                        OrderResponse data = (OrderResponse) apiResponse.getData();
                        // Load more appends the page. An empty or null page shows a bottom-reached
                        // toast and turns off further load more.
                        if (isLoadMore) {
                            adapter.appendItems(data.getStation_list());
                            if (data.getStation_list() == null ||
                                    data.getStation_list().size() == 0) {
                                ToastUtil.show(SearchElectricActivity.this,
                                        "数据已加载到底", Toast.LENGTH_LONG);
                                refreshLayout.setEnableLoadMore(false);
                            }
                            adapter.notifyDataSetChanged();
                            setResultVisible(true);
                        } else {
                            // A fresh search or refresh replaces the list. Nothing found switches
                            // to the empty view; otherwise load more is re-enabled, in case an
                            // earlier exhausted search had turned it off.
                            if (data.getStation_list() == null ||
                                    data.getStation_list().size() == 0) {
                                setResultVisible(false);
                            } else {
                                adapter.setItems(data.getStation_list());
                                refreshLayout.setEnableLoadMore(true);
                                adapter.notifyDataSetChanged();
                                setResultVisible(true);
                            }


                        }
                        // Advances even after an empty load-more page. For example, a search
                        // fetches page 0 and sets page to 1, and the next load more fetches page 1
                        // and sets it to 2.
                        SearchElectricActivity.this.page++;
                    }

                    @Override
                    public void onError(String message) {
                        if (isRefresh || isLoadMore) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        } else {
                            LoadingDialog.dismiss(SearchElectricActivity.this);
                        }
                        ToastUtil.show(SearchElectricActivity.this, message,
                                Toast.LENGTH_LONG);
                        // A failed load more keeps the list already shown; any other failure shows
                        // the empty view.
                        if (!isLoadMore) {
                            setResultVisible(false);
                        }
                    }
                }));
    }

    /**
     * 搜索结果界面/空结果界面切换
     *
     * @param visiable true搜索结果，false空结果界面
     */
    private void setResultVisible(boolean visiable) {
        // The false branch also hides the history grid, so the empty view stands alone, and it
        // swaps the back image for the right text.
        showingResults = visiable;
        if (visiable) {
            refreshLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            llGridview.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.GONE);
            backImag.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            llGridview.setVisibility(View.GONE);
            showingResults = false;
            rlEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            backImag.setVisibility(View.GONE);
            tvRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // History reaches the preferences only here, so keywords from this visit are kept once the
        // activity is destroyed.
        saveHistory();
    }

    @Override
    public boolean isLeftVisible() {
        return false;
    }
}
