/*
 * Lists the user's invoice titles and lets the user add titles or delete selected ones. loadData
 * fetches the list with the stored token on create, on a pull, and after a successful return from
 * the add/edit screen. The right-hand text view holds the screen's mode in its own label: "管理"
 * means browsing, and any other label means selection mode, where a tap asks the adapter to delete
 * the checked titles. Tapping add first resets the label and turns selection mode off, then opens
 * AddInvoiceTitleActivity for a result.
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.api2.CallCarApi;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.network.OnSuccessFaultCallback;
import com.alronor.sanyawallet.network.bean.request.AddressQueryRequest;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.InvoiceTitleResponse2;
import com.alronor.sanyawallet.storage.CallCarPrefs;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.callCar.adapter.InvoiceTitleAdapter;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;

import java.util.ArrayList;
import java.util.List;

public class InvoiceTitileActivity extends BaseActivity {
    /**
     * Only REQUEST_CODE_ADD is started in this class, but onActivityResult accepts both codes.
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
    @BindView(R.id.tv_add_title)
    TextView tvAddTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Holds the titles, the selection-mode flag and the delete operation that onClick drives.
     */
    private InvoiceTitleAdapter titleAdapter;

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        loadData(false, false);
    }

    private void initView() {
        new RecyclerViewLayouts().setupLinearLayout(this, recyclerView, LinearLayoutManager.VERTICAL, 0);
        titleAdapter = new InvoiceTitleAdapter(this);
        recyclerView.setAdapter(titleAdapter);

        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        // Load-more is turned off, so only a pull reloads the list, and every call passes
        // loadMore=false.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true, false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });


    }

    /**
     * Builds the same token-in-a-list request as the mailing screen, but with datatype
     * "getInvoiceTitleList". Only refresh is read, to decide whether finishRefresh runs; loadMore
     * is never consulted.
     */
    private void loadData(final boolean refresh, final boolean loadMore) {
        String token = CallCarPrefs.getString(this, "token");
        AddressQueryRequest request = new AddressQueryRequest();
        AddressQueryRequest.AddressQueryParam addressQueryParam = new AddressQueryRequest.AddressQueryParam();
        List<AddressQueryRequest.AddressQueryParam> list = new ArrayList<>();
        addressQueryParam.setToken(token);
        list.add(addressQueryParam);
        request.setData(list);
        request.setDatatype("getInvoiceTitleList");
        request.setOp("getdata");

        LoadingDialog.show(this);
        CallCarApi.getInvoiceTitleList(request, new OnSuccessFaultCallback<>(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                LoadingDialog.dismiss(InvoiceTitileActivity.this);
                InvoiceTitleResponse2 response = (InvoiceTitleResponse2) data;

                // The whole list is replaced and the adapter redrawn. This screen has no
                // empty-state switch, so an empty result just shows an empty list.
                titleAdapter.setTitles(response.getData());
                titleAdapter.notifyDataSetChanged();
                // Only pull-started loads end the header. The first load and the reload after an
                // add pass false and true respectively.
                if (refresh) {
                    refreshLayout.finishRefresh();
                }


            }

            @Override
            public void onError(String error) {
                LoadingDialog.dismiss(InvoiceTitileActivity.this);
                // On error, the list is left unchanged and the message is shown as a long toast.
                ToastUtil.show(InvoiceTitileActivity.this, error, Toast.LENGTH_LONG);
                if (refresh) {
                    refreshLayout.finishRefresh();
                }
            }
        }));
    }

    @OnClick({R.id.back_imag, R.id.tv_add_title, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_imag:
                finish();
                break;
            case R.id.tv_right:
                // The label text is the only record of the mode. In browse mode, a tap enters
                // selection mode, but only if the adapter has at least one item; otherwise a toast
                // asks the user to add a title.
                if (tvRight.getText().equals("管理")) {
                    if (titleAdapter.getItemCount() > 0) {
                        tvRight.setText("删除");
                        titleAdapter.setSelectionMode(true);
                    } else {
                        Toast.makeText(this, "您还没有发票抬头，请新增", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // In selection mode, the adapter performs the deletion and reports back. The
                    // label returns to "管理" only when it reports success, so after a failure the
                    // screen stays in delete mode.
                    titleAdapter.deleteSelected(new InvoiceTitleAdapter.TitleDeleteCallback() {
                        @Override
                        public void onResult(boolean isSuccess) {
                            if (isSuccess) {
                                tvRight.setText("管理");

                            }
                        }
                    });
                }
                break;
            case R.id.tv_add_title:
                // Leaving selection mode before opening the add screen means the list is in browse
                // mode when the reload arrives.
                tvRight.setText("管理");
                titleAdapter.setSelectionMode(false);
                Intent intent = new Intent(InvoiceTitileActivity.this, AddInvoiceTitleActivity.class);
                // Here "type" carries the string "add", unlike the integer code the mailing screen
                // sends.
                intent.putExtra("type", "add");
                startActivityForResult(intent, REQUEST_CODE_ADD);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after an add or an edit (InvoiceTitleAdapter), when the result carries success=true.
        if (resultCode == RESULT_OK && (requestCode == REQUEST_CODE_ADD || requestCode == REQUEST_CODE_EDIT)) {
            // A result without the "success" extra reads as false and does not reload.
            if (data.getBooleanExtra("success", false)) {
                loadData(true, false);
            }
        }
    }
}
