/*
 * Shows the user's invoice mailing addresses and hands a chosen one back to the screen that
 * started it. onCreate binds the views, initView sets up the list adapter and pull-to-refresh, and
 * then loadData runs once. Later reloads come from a pull or from a successful return from the
 * add/edit screen, and each one replaces the adapter's whole list. Tapping a row puts that address
 * in the result intent with RESULT_OK and finishes, so callers start this activity for a result.
 * When the server returns no addresses, the refresh layout is hidden and the empty-state layout is
 * shown instead.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.api2.CallCarApi;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.network.OnSuccessFaultCallback;
import com.alronor.sanyawallet.network.bean.request.AddressQueryRequest;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.MailingAddressResponseBean;
import com.alronor.sanyawallet.storage.CallCarPrefs;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.callCar.adapter.InvoiceMailingInfoAdapter;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;

import java.util.ArrayList;
import java.util.List;

public class InvoiceMailingInfoActivity extends BaseActivity {

    /**
     * onActivityResult reloads only for these two request codes. REQUEST_CODE_ADD is also sent as
     * the "type" extra, so the add/edit screen can tell which mode it was opened in.
     */
    public static int REQUEST_CODE_ADD = 1000;
    public static int REQUEST_CODE_EDIT = 1001;

    @BindView(R.id.back_imag)
    ImageView backImag;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    /**
     * Created once in initView. Each successful load replaces its contents through setInfos.
     */
    private InvoiceMailingInfoAdapter mailingInfoAdapter;

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_mailing_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, because initView uses recyclerView and refreshLayout, which
        // stay null until they are bound.
        ButterKnife.bind(this);
        initView();
        loadData(false, false);
    }

    private void initView() {
        new RecyclerViewLayouts().setupLinearLayout(this, recyclerView, LinearLayoutManager.VERTICAL, 0);
        // A pull calls loadData with refresh=true, so the callback knows to end the header
        // animation.
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true, false);
            }
        });

        mailingInfoAdapter = new InvoiceMailingInfoAdapter(this);
        recyclerView.setAdapter(mailingInfoAdapter);
        mailingInfoAdapter.setListener(new InvoiceMailingInfoAdapter.OnInfoSelectedListener() {
            @Override
            public void onInfoSelected(MailingAddressResponseBean.MailingAddress mailingAddress) {
                Intent i = new Intent();
                i.putExtra("bean", mailingAddress);
                setResult(RESULT_OK, i);
                finish();
            }
        });

    }

    /**
     * refresh and loadMore only decide whether the refresh indicators are finished. The
     * adapter's list is always replaced as a whole, never appended to.
     */
    private void loadData(final boolean refresh, final boolean loadMore) {
        // The session token comes from CallCarPrefs under "token". It is wrapped in a one-element
        // param list, and the datatype and op strings name the query the server should run.
        String token = CallCarPrefs.getString(this, "token");
        AddressQueryRequest request = new AddressQueryRequest();
        AddressQueryRequest.AddressQueryParam addressQueryParam = new AddressQueryRequest.AddressQueryParam();
        List<AddressQueryRequest.AddressQueryParam> list = new ArrayList<>();
        addressQueryParam.setToken(token);
        list.add(addressQueryParam);
        request.setData(list);
        request.setDatatype("getInvoiceMailingInfo");
        request.setOp("getdata");

        // The dialog is shown for every load, including pull refreshes, and each callback
        // dismisses it first.
        LoadingDialog.show(this);
        CallCarApi.queryMailingAddress(request, new OnSuccessFaultCallback<>(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                LoadingDialog.dismiss(InvoiceMailingInfoActivity.this);
                MailingAddressResponseBean response = (MailingAddressResponseBean) data;
                // The first load passes false for both flags, so no finish call is made for an
                // indicator that never started.
                if (refresh || loadMore) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }

                // The raw list goes to the adapter, even when it is null. Only then does the check
                // below choose what to show: with null or size 0, refreshLayout becomes GONE and
                // rlEmpty becomes VISIBLE; with one address, the reverse.
                mailingInfoAdapter.setInfos(response.getData());
                if (response.getData() == null || response.getData().size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    rlEmpty.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout.setVisibility(View.VISIBLE);
                    rlEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String error) {
                LoadingDialog.dismiss(InvoiceMailingInfoActivity.this);
                if (refresh || loadMore) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                // The server or network message is shown as a long toast, and the current list and
                // visibility stay as they were.
                ToastUtil.show(InvoiceMailingInfoActivity.this, error, Toast.LENGTH_LONG);
            }
        }));
    }

    @OnClick({R.id.back_imag, R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_imag:
                finish();
                break;
            case R.id.tv_add:
                Intent intent = new Intent(InvoiceMailingInfoActivity.this, AddOrEditInvoiceMailingInfoAddressActivity.class);
                // The add screen gets the add code both as its "type" extra and as the request
                // code. A successful return therefore reaches onActivityResult with
                // REQUEST_CODE_ADD.
                intent.putExtra("type", REQUEST_CODE_ADD);
                startActivityForResult(intent, REQUEST_CODE_ADD);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed return leaves the list alone. refresh=true makes the callback call
        // the finish methods, even though no pull started this load.
        if (resultCode == RESULT_OK && (requestCode == REQUEST_CODE_ADD || requestCode == REQUEST_CODE_EDIT)) {
            loadData(true, false);
        }

    }
}
