/*
 * Shows the details of one frozen order, passed in the starting Intent as a serializable extra
 * under "frozenorderModel", next to the organisation loaded from OrganizationStore. onCreate binds
 * views, sets the title, reads both objects and hands the order to bindData. bindData fills in the
 * logo, name, signed amount, optional remark, creation time and out-trade number. bindData reads
 * both objects directly, so both must be non-null when it runs.
 */
package com.alronor.sanyawallet.ui.purse;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.model.OrganizationModel;
import com.alronor.sanyawallet.storage.OrganizationStore;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.util.DateUtils;
import com.alronor.sanyawallet.util.ImageLoader2;
import com.alronor.sanyawallet.util.OssManager;
import com.alronor.sanyawallet.util.TextFormatter;

import io.swagger.client.model.FrozenOrderModel;

public class FrozenDetailActivity extends BaseActivity {


    @BindView(R.id.iv_Logo)
    ImageView iv_Logo;
    @BindView(R.id.tv_CompanyName)
    TextView tv_CompanyName;
    @BindView(R.id.tv_Status)
    TextView tv_Status;
    @BindView(R.id.tv_Price)
    TextView tv_Price;
    @BindView(R.id.tv_Remark)
    TextView tv_Remark;
    @BindView(R.id.tv_CreatTime)
    TextView tv_CreatTime;
    @BindView(R.id.tv_ShopTid)
    TextView tv_ShopTid;
    /**
     * Set once in onCreate before bindData, which reads its logo and name.
     */
    private OrganizationModel organization;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText("分段收费预支付详情");

        FrozenOrderModel frozenOrderModel = (FrozenOrderModel) getIntent().getSerializableExtra("frozenorderModel");

        organization = OrganizationStore.load();


        bindData(frozenOrderModel);
    }

    private void bindData(FrozenOrderModel order) {
        // The logo URL comes from OssManager's getMidUrl applied to the organisation's servicelog
        // value.
        ImageLoader2.displayCompanyLogo(this, OssManager.getInstance().getMidUrl(organization.getServicelog()), iv_Logo);
        tv_CompanyName.setText(organization.getServicename());
        // 金额
        String displayPrice = "+" +TextFormatter.centsToYuan(order.getAmount());
        SpannableStringBuilder displayPrice2 = TextFormatter.buildSizedText(displayPrice,getString(R.string.yuan2),20);
        tv_Price.setText(displayPrice2);
        // 备注
        String remark = order.getRemark();

        // A null or empty remark hides the row. Otherwise the row is filled and set VISIBLE
        // explicitly, so it does not depend on the layout's default visibility.
        if(remark == null || remark.equals("")){
            tv_Remark.setVisibility(View.GONE);
        }else {
            tv_Remark.setText(remark);
            tv_Remark.setVisibility(View.VISIBLE);
        }
        tv_CreatTime.setText(DateUtils.formatDate(order.getCreatat()));
        tv_ShopTid.setText(order.getOuttradeno());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_frozen_detail;
    }
}
