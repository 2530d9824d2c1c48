/*
 * Shows two saved addresses, filling tvAddressHome for label 0 and tvAddressCompany for label 1,
 * and lets the user edit either one in SettingHomeAndCompanyActivity. initView sets the title from
 * the cityName extra, reads the stored token and runs addressQuery. Each item in the reply writes
 * its details into the view that matches its label. An edit icon starts the editor for a result
 * with the label as an extra. onActivityResult then writes the first returned item into the
 * matching view without reloading the list.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.widget.LoadingDialog;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.network.OnSuccessFaultCallback;
import com.alronor.sanyawallet.network.api2.CallCarApi;
import com.alronor.sanyawallet.network.bean.request.AddressQueryRequest;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.AddressListResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.LocationResponseBean;
import com.alronor.sanyawallet.storage.CallCarPrefs;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.util.annotation.SingleClick;

import java.util.ArrayList;
import java.util.List;

public class OftenUseAddressActivity extends BaseActivity {
    @BindView(R.id.back_imag)
    ImageView backImag;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_address_home)
    TextView tvAddressHome;
    @BindView(R.id.img_edit1)
    ImageView imgEdit1;
    @BindView(R.id.rl_home)
    RelativeLayout rlHome;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.tv_address_company)
    TextView tvAddressCompany;
    @BindView(R.id.img_edit2)
    ImageView imgEdit2;
    @BindView(R.id.rl_company)
    RelativeLayout rlCompany;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Read once in initView and sent with the address query.
     */
    private String token;
    /**
     * Both edit launches share this one request code. onActivityResult tells them apart by the
     * returned item's label, not by the code.
     */
    private static int requestCode = 100;

    @Override
    public int getLayoutId() {
        return R.layout.activity_often_address;
    }

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initView writes the title and before the query reply fills
        // the address views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        String cityName = getIntent().getStringExtra("cityName");
        // A missing cityName extra gives null, which setText accepts.
        tvTitle.setText(cityName);

        token = CallCarPrefs.getString(this, "token");
        loadAddresses();
    }

    private void loadAddresses() {
        LoadingDialog.show(this);
        AddressQueryRequest request = new AddressQueryRequest();
        AddressQueryRequest.AddressQueryParam param = new AddressQueryRequest.AddressQueryParam();
        param.setToken(token);
        List<AddressQueryRequest.AddressQueryParam> params = new ArrayList<>();
        params.add(param);
        request.setDatatype("addressQuery");
        request.setOp("transformdata");
        request.setData(params);
        CallCarApi.queryAddressList(request, new OnSuccessFaultCallback<AddressListResponse>(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LoadingDialog.dismiss(OftenUseAddressActivity.this);
                AddressListResponse response = (AddressListResponse) result;
                List<AddressListResponse.AddressItem> items = response.getData();
                // A null list leaves both views as they are. Items with other labels are ignored,
                // and if several items share a label the last one in the list wins.
                if (items != null) {

                    for (AddressListResponse.AddressItem item : items) {
                        if (item.getLabel() == 0) {
                            tvAddressHome.setText(item.getDetails());
                        }
                        if (item.getLabel() == 1) {
                            tvAddressCompany.setText(item.getDetails());
                        }
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                LoadingDialog.dismiss(OftenUseAddressActivity.this);
                // A failure shows the error message as a toast and leaves both address views
                // unchanged.
                Toast.makeText(OftenUseAddressActivity.this, errorMsg, Toast.LENGTH_LONG).show();
            }
        }));
    }

    /**
     * Handles the three ids wired in the view binding. Both edit icons open the same screen and
     * differ only in the label extra, 0 or 1.
     */
    @SingleClick
    @OnClick({R.id.img_edit1, R.id.img_edit2, R.id.back_imag})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_imag:
                finish();
                break;
            case R.id.img_edit1:
                Intent intent = new Intent(this, SettingHomeAndCompanyActivity.class);
                intent.putExtra("label", 0);
                startActivityForResult(intent, requestCode);
                break;
            case R.id.img_edit2:
                Intent intent1 = new Intent(this, SettingHomeAndCompanyActivity.class);
                intent1.putExtra("label", 1);
                startActivityForResult(intent1, requestCode);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // this.requestCode reads the static field, while the plain requestCode is the parameter
        // that hides it. Only a RESULT_OK reply is handled; a cancelled edit changes nothing.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            LocationResponseBean responseBean = (LocationResponseBean) data.getSerializableExtra("data");
            // Only the first item of the returned bean is used, and its label, not which icon was
            // tapped, decides which view gets updated.
            LocationResponseBean.LocationItem item = responseBean.getData().get(0);
            if (item.getLabel()==0){
                tvAddressHome.setText(item.getDetails());
            }
            if (item.getLabel()==1){
                tvAddressCompany.setText(item.getDetails());
            }
        }
    }
}
