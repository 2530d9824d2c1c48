/*
 * Shows the user's saved invoice titles and returns the tapped one to the caller.
 * loadInvoiceTitles sends a getInvoiceTitle request carrying only the stored token and puts the
 * whole response into the adapter. There is no paging, so load-more is disabled and a refresh
 * reloads everything. Tapping a title sets RESULT_OK with the CompanyInfo under "bean" and
 * finishes. A result for INVOICE_TITLE_REQUEST that carries a true "success" extra triggers a
 * reload.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.api2.CallCarApi;
import com.alronor.sanyawallet.network.OnSuccessFaultCallback;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.network.bean.request.AddressQueryRequest;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.InvoiceTitleResponse;
import com.alronor.sanyawallet.storage.CallCarPrefs;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.callCar.adapter.ChooseInvoiceTitleAdapter;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;

import java.util.ArrayList;
import java.util.List;

public class ChooseInvoiceTitleActivity extends BaseActivity {

    /**
     * Request code checked in onActivityResult. Only a result with this code and RESULT_OK can
     * lead to a reload.
     */
    public static int INVOICE_TITLE_REQUEST = 1001;


    @BindView(R.id.back_imag)
    ImageView backImag;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ChooseInvoiceTitleAdapter titleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();
        loadInvoiceTitles(false, false);
    }

    private void initViews() {
        RecyclerViewLayouts mRecyclerViewLayouts = new RecyclerViewLayouts();
        mRecyclerViewLayouts.setupLinearLayout(this, recyclerView, LinearLayoutManager.VERTICAL, 0);

        titleAdapter = new ChooseInvoiceTitleAdapter(this);
        recyclerView.setAdapter(titleAdapter);

        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        // All titles arrive in one response, so load-more stays off and its listener does nothing.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> loadInvoiceTitles(true, false));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {

        });

        titleAdapter.setListener(new ChooseInvoiceTitleAdapter.OnTitleSelectedListener() {
            @Override
            public void onTitleSelected(InvoiceTitleResponse.CompanyInfo companyInfo) {
                // The caller receives the chosen CompanyInfo under "bean" with RESULT_OK. The
                // activity then finishes, so one tap ends the selection.
                Intent data = new Intent();
                data.putExtra("bean", companyInfo);
                setResult(RESULT_OK, data);
                finish();
            }
        });

    }


    private void loadInvoiceTitles(boolean isRefresh, boolean isLoadMore) {
        String token = CallCarPrefs.getString(this, "token");

        AddressQueryRequest request = new AddressQueryRequest();
        AddressQueryRequest.AddressQueryParam param = new AddressQueryRequest.AddressQueryParam();
        List<AddressQueryRequest.AddressQueryParam> items = new ArrayList<>();
        param.setToken(token);
        items.add(param);
        request.setData(items);
        request.setDatatype("getInvoiceTitle");
        request.setOp("getdata");

        LoadingDialog.show(this);

        CallCarApi.queryInvoiceTitles(request,new OnSuccessFaultCallback<>(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LoadingDialog.dismiss(ChooseInvoiceTitleActivity.this);
                InvoiceTitleResponse response = (InvoiceTitleResponse) result;
                // The adapter gets the new list and is redrawn in full.
                titleAdapter.setTitles(response.getData());
                titleAdapter.notifyDataSetChanged();
                // Only the refresh path has a spinner to stop, and both the success and error
                // branches stop it.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(String message) {
                LoadingDialog.dismiss(ChooseInvoiceTitleActivity.this);

                ToastUtil.show(ChooseInvoiceTitleActivity.this, message, Toast.LENGTH_LONG);
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                }
            }
        }));
    }


    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_invoice_title;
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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == INVOICE_TITLE_REQUEST ) {
            // The "success" flag defaults to false, so only an explicit true reloads. The reload
            // passes isRefresh as true, so finishRefresh is called when it completes.
            boolean isRefresh = data.getBooleanExtra("success", false);
            if (isRefresh) {
                loadInvoiceTitles(true, false);
            }
        }
    }
}
