/*
 * Shows the paged detail lines of one invoice, identified by the "id" extra, in a list with
 * pull-to-refresh and load-more. loadInvoiceDetail sends the page, page size, invoice id and token
 * to CallCarApi. On success it either replaces or appends the adapter's rows and then advances
 * page. The page field is the shared cursor: onCreate loads from 0, refresh resets it to 0, and
 * load-more continues from wherever the last success left it.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.storage.CallCarPrefs;
import com.alronor.sanyawallet.network.bean.request.InvoiceDetailRequest;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.InvoiceDetailResponse;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.network.OnSuccessFaultCallback;
import com.alronor.sanyawallet.network.api2.CallCarApi;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.callCar.adapter.InvoiceInfoDetailAdapter;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;

import java.util.ArrayList;
import java.util.List;

public class InvoiceInfoDetailActivity extends BaseActivity {
    @BindView(R.id.back_imag)
    ImageView backImag;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private InvoiceInfoDetailAdapter adapter;
    /**
     * Next page to request, starting at 0; only a successful reply advances it, so after a failure
     * the same page is requested again.
     */
    private int page;
    private int pageSize = 10;
    /**
     * Falls back to 0 when the "id" extra is missing.
     */
    private int invoiceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        // The first load passes neither flag, so it replaces the rows and there is no refresh or
        // load-more indicator to stop.
        loadInvoiceDetail(false, false);
    }

    private void initView() {
        Intent intent = getIntent();
        invoiceId = intent.getIntExtra("id", 0);
        new RecyclerViewLayouts().setupLinearLayout(this, recyclerView, LinearLayoutManager.VERTICAL,
                0);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page first makes the refresh fetch page 0 and, through the
                // non-loadMore branch, replace the rows and re-enable load-more.
                page = 0;
                loadInvoiceDetail(true, false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadInvoiceDetail(false, true);
            }
        });

        adapter = new InvoiceInfoDetailAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    private void loadInvoiceDetail(final boolean refresh, final boolean loadMore) {
        String token = CallCarPrefs.getString(this, "token");
        InvoiceDetailRequest request = new InvoiceDetailRequest();
        List<InvoiceDetailRequest.InvoiceDetailParam> data = new ArrayList<>();
        InvoiceDetailRequest.InvoiceDetailParam param = new InvoiceDetailRequest.InvoiceDetailParam();
        param.setToken(token);
        param.setPage(page);
        param.setPageSize(pageSize);
        param.setInvoiceid(invoiceId);
        data.add(param);
        request.setData(data);
        request.setDatatype("getInvoiceInfoDetailByInvoiceId");
        request.setOp("getdata");
        LoadingDialog.show(this);
        CallCarApi.getInvoiceDetail(request, new OnSuccessFaultCallback<InvoiceDetailResponse>(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                LoadingDialog.dismiss(InvoiceInfoDetailActivity.this);
                InvoiceDetailResponse response = (InvoiceDetailResponse) data;
                // Both indicators are stopped because either one may be spinning; the first load
                // skips this step.
                if (refresh || loadMore) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                // Trace: the first load fetches page 0, sets the rows and page becomes 1;
                // load-more fetches page 1, appends and page becomes 2; an empty page 2 shows a
                // toast and disables load-more, yet page still moves to 3 until a refresh resets
                // it.
                if (loadMore) {
                    adapter.addOrders(response.getData());
                    if (response.getData() == null || response.getData().size() == 0) {
                        ToastUtil.show(InvoiceInfoDetailActivity.this, "数据已加载到底", Toast.LENGTH_LONG);
                        refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    adapter.setOrders(response.getData());
                    refreshLayout.setEnableLoadMore(true);
                }
                page++;
            }

            // An error leaves page and the rows untouched, stops the indicators and shows the
            // message.
            @Override
            public void onError(String msg) {
                LoadingDialog.dismiss(InvoiceInfoDetailActivity.this);
                if (refresh || loadMore) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                ToastUtil.show(InvoiceInfoDetailActivity.this, msg, Toast.LENGTH_LONG);
            }
        }));
    }

    @OnClick({R.id.back_imag})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_imag:
                finish();
                break;
        }
    }

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_info_detail;
    }
}
