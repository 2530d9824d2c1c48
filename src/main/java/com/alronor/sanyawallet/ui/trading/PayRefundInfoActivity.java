/*
 * Shows the detail of one refund record, which is passed in whole as the serializable 'data'
 * extra, with no network request. onCreate reads the record and fills the screen through
 * showRecord. Tapping the detail row opens PayRecordInfoActivity for the related payment when the
 * record's trade type is not 6.
 */
package com.alronor.sanyawallet.ui.trading;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.storage.OrganizationStore;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.util.TextFormatter;

import io.swagger.client.model.TradeRecordModel;

public class PayRefundInfoActivity extends BaseActivity {
    @BindView(R.id.iv_Logo)
    ImageView iv_Logo;
    @BindView(R.id.tv_CompanyName)
    TextView tv_CompanyName;
    @BindView(R.id.tv_CreatTime)
    TextView tv_CreatTime;
    @BindView(R.id.tv_Tid)
    TextView tv_Tid;
    @BindView(R.id.tv_ShopTid)
    TextView tv_ShopTid;
    @BindView(R.id.tv_refundType)
    TextView tv_RefundType;
    @BindView(R.id.tv_refundMessage)
    TextView tv_RefundMessage;
    @BindView(R.id.tv_Status)
    TextView tv_Status;
    @BindView(R.id.tv_Price)
    TextView tv_Price;
    @BindView(R.id.LL_Detail)
    LinearLayout LL_Detail;

    /**
     * Set once in onCreate and read again by onViewClicked.
     */
    TradeRecordModel record;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        this.getLeftButton().setText(R.string.icon_zuojiantou);
        this.getTitleText().setText("退款详情");

        record = (TradeRecordModel) getIntent().getSerializableExtra("data");
        showRecord(record);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_refund_info;
    }

    /**
     * 显示记录信息
     *
     * @param record
     */
    private void showRecord(TradeRecordModel record) {
        Glide.with(this)
                .load(R.drawable.icon_tk)
                .into(iv_Logo);
        // The company name comes from the stored organization, not from the record.
        tv_CompanyName.setText(OrganizationStore.load().getServicename());
        // An isplus of 0 shows the amount with '- ', and any other value shows it with '+ '.
        if (this.record.getIsplus() == 0) {
            tv_Price.setText("- " + TextFormatter.centsToYuan(record.getAmount()));
        } else {
            tv_Price.setText("+ " + TextFormatter.centsToYuan(record.getAmount()));
        }
        // The refund method is always shown as the balance label, whatever the record holds.
        tv_RefundType.setText("余额");
        tv_RefundMessage.setText(this.record.getRemark());
        tv_CreatTime.setText(this.record.getCreatat());
        tv_Tid.setText(this.record.getTradeno());
        tv_ShopTid.setText(this.record.getOuttradeno());
    }

    @OnClick(R.id.LL_Detail)
    public void onViewClicked() {
        if (record.getTradetype() != 6 && record != null) {
            Intent intent = new Intent(this, PayRecordInfoActivity.class);
            // Only 'refundno' is passed, set from outtradeno. The opened screen therefore loads
            // that record with a null tradeNo and, lacking 'xg', uses the trading_info1 title.
            intent.putExtra("refundno", record.getOuttradeno());
            startActivity(intent);
        }
    }
}
