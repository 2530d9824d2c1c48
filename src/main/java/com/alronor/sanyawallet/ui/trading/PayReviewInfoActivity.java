/*
 * Shows the details of one refund complaint passed in by the starting Intent, and links to the
 * related payment record. onCreate binds the views, sets the title, reads the ComplaintsModel
 * extra and hands it to fillViews. fillViews fills the text fields and wires the expandable order
 * section. The model is also kept in a field, so the associated-order tap can pass its refund
 * number on to PayRecordInfoActivity.
 */
package com.alronor.sanyawallet.ui.trading;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.storage.OrganizationStore;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.util.ImageLoader2;
import com.alronor.sanyawallet.util.DateUtils;
import com.alronor.sanyawallet.util.OssManager;
import com.alronor.sanyawallet.widget.IconTextView;

import io.swagger.client.model.ComplaintsModel;

public class PayReviewInfoActivity extends BaseActivity {

    @BindView(R.id.avatarImg)
    ImageView avatarImg;
    @BindView(R.id.busCompanyTxt)
    TextView busCompanyTxt;
	@BindView(R.id.applyDescTxt)
    TextView applyDescTxt;
	@BindView(R.id.reviewDescTxt)
    TextView reviewDescTxt;
	@BindView(R.id.tradingTimeTxt)
    TextView tradingTimeTxt;
	@BindView(R.id.orderArrowTxt)
    IconTextView orderArrowTxt;
	@BindView(R.id.orderNumTxt)
    TextView orderNumTxt;
	@BindView(R.id.orderNumLinear)
    LinearLayout orderNumLinear;
	@BindView(R.id.businessOrderNumTxt)
    TextView businessOrderNumTxt;
	@BindView(R.id.businessOrderNumLinear)
    LinearLayout businessOrderNumLinear;
	@BindView(R.id.orderLine1View)
    View orderLine1View;
	@BindView(R.id.orderLine2View)
    View orderLine2View;
	@BindView(R.id.orderTimeLinear)
    LinearLayout orderTimeLinear;
	@BindView(R.id.statusTxt)
    TextView statusTxt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_review_info;
    }

    /**
     * Set once in onCreate from the Intent and read later by onViewClicked.
     */
    ComplaintsModel complaintsModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before fillViews, because fillViews writes into the bound view fields.
        butterknife.ButterKnife.bind(this);
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText("退款详情");
        // The extra must be stored under "revieworderModel" as a Serializable ComplaintsModel; a
        // missing extra gives null here.
        complaintsModel = (ComplaintsModel) getIntent().getSerializableExtra("revieworderModel");
        fillViews(complaintsModel);

    }

    private void fillViews(ComplaintsModel complaintsModel) {
        // The logo and company name come from the stored organization through
        // OrganizationStore.load(), not from the complaint. OssManager turns the stored logo path
        // into a URL before ImageLoader2 displays it.
        ImageLoader2.displayCompanyLogo(this, OssManager.getInstance().getMidUrl(OrganizationStore.load().getServicelog()), avatarImg);
        applyDescTxt.setText(complaintsModel.getContent());
        busCompanyTxt.setText(OrganizationStore.load().getServicename());
        reviewDescTxt.setText("gandiao");
        // Status codes 1, 2 and 3 each pick a label; any other code leaves statusTxt with whatever
        // text the layout gave it.
        switch (complaintsModel.getStatus()) {
            case 1:
                statusTxt.setText("复核中");
                break;
            case 2:
                statusTxt.setText("已退款");
                break;
            case 3:
                statusTxt.setText("驳回");
                break;
        }
        tradingTimeTxt.setText(DateUtils.format(complaintsModel.getCreatat()));
        orderNumTxt.setText(complaintsModel.getRefundno());
        businessOrderNumTxt.setText(complaintsModel.getOuttradeno());
        ExpandToggle expandToggle = new ExpandToggle();
        // Hands ExpandToggle the order-time row, its arrow, the two divider views and the two
        // order-number rows together.
        expandToggle.bindToggle(orderTimeLinear, orderArrowTxt, orderLine1View, orderLine2View, orderNumLinear,businessOrderNumLinear);
    }

    @OnClick(R.id.associationOrderTxt)
    public void onViewClicked() {
        // Opens the payment record screen keyed by this complaint's refund number; nothing happens
        // while the model is null.
        if (complaintsModel != null) {
            Intent intent = new Intent(PayReviewInfoActivity.this, PayRecordInfoActivity.class);
            intent.putExtra("refundno", complaintsModel.getRefundno());
            startActivity(intent);
        }
    }

}
