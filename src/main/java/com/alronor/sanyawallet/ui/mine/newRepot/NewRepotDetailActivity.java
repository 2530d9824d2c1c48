/*
 * Shows one complaint's details from a NewComplaintsModel passed in as the "complaintsModel"
 * serializable extra. onCreate binds the views, then fills in content, type, payment and creation
 * time. Finish time and reply text are set only when present. Payment-channel codes and status
 * numbers are turned into readable labels, and unrecognised values are left as they are.
 */
package com.alronor.sanyawallet.ui.mine.newRepot;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.util.DateUtils;

import io.swagger.client.model.NewComplaintsModel;

public class NewRepotDetailActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_route)
    TextView tvRoute;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_expain)
    TextView tvExpain;
    @BindView(R.id.tv_finush_time)
    TextView tvFinushTime;

    NewComplaintsModel complaint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(R.string.report_detail);

        // The extra is used directly with no null check, so a caller must always supply it.
        complaint = (NewComplaintsModel) getIntent().getSerializableExtra("complaintsModel");

        tvContent.setText(complaint.getContent());
        tvType.setText(complaint.getTypename());
        // Shows the raw channel code first. The switch below replaces it for elcard, encard and
        // cash; any other code stays as it is.
        tvPay.setText(complaint.getPaychannel());
        tvTime.setText(DateUtils.formatDate(complaint.getCreatat()));

        // When the field is empty, the view keeps whatever text the layout gives it.
        if(!TextUtils.isEmpty(complaint.getHandat())){
            tvFinushTime.setText(DateUtils.formatDate(complaint.getHandat()));
        }
        if(!TextUtils.isEmpty(complaint.getReplycontent())){
            tvExpain.setText(complaint.getReplycontent());
        }

        if(!TextUtils.isEmpty(complaint.getPaychannel())){
            switch (complaint.getPaychannel()) {
                case "elcard":
                    tvPay.setText("电子公交卡");
                    break;
                case "encard":
                    tvPay.setText("实体公交卡");
                    break;
                case "cash":
                    tvPay.setText("现金");
                    break;
            }
        }

        // getStatus returns a boxed value, so the null check avoids an unboxing exception in the
        // switch; null or values outside 1 to 4 leave tvStatus unchanged.
        if(complaint.getStatus()!=null){
            switch (complaint.getStatus()){
                case  1:tvStatus.setText(getString(R.string.report_status_be));break;
                case  2:tvStatus.setText(getString(R.string.report_status_ed));break;
                case  3:tvStatus.setText(getString(R.string.report_status_ing));break;
                case  4:tvStatus.setText("已退款");break; //已退款
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_repot_detail;
    }
}
