/*
 * Shows a personal-center screen of rows that each open another screen when tapped. After onCreate
 * calls ButterKnife.bind, MallMineActivity_ViewBinding fills the @BindView fields and routes
 * clicks on twelve views to onViewClicked. That method switches on the tapped view's ID: six order
 * rows and two "all orders" views start NewAllStatusOrderActivity with a "title" and an
 * "orderType" extra, and the remaining rows start their own activities with no extras. getLayoutId
 * names the layout that must contain every bound ID.
 */
package com.alronor.sanyawallet.ui.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.mall.address.AddressListActivity;
import com.alronor.sanyawallet.ui.mall.card.ShoppingChartActivity;
import com.alronor.sanyawallet.ui.mall.comment.MyAllCommentActivity;
import com.alronor.sanyawallet.ui.mall.mine.CollectListActivity;
import com.alronor.sanyawallet.ui.mall.order.NewAllStatusOrderActivity;

public class MallMineActivity extends BaseActivity {


    /**
     * Each field below is filled by the generated binding class, which throws during bind if the
     * ID is not in the layout.
     */
    @BindView(R.id.rl_all_order)
    RelativeLayout rlAllOrder;
    @BindView(R.id.ll_wait_pay)
    LinearLayout llWaitPay;
    @BindView(R.id.ll_wait_use)
    LinearLayout llWaitUse;
    @BindView(R.id.ll_wait_sent)
    LinearLayout llWaitSent;
    @BindView(R.id.ll_wait_get)
    LinearLayout llWaitGet;
    @BindView(R.id.ll_wait_evaluate)
    LinearLayout llWaitEvaluate;
    @BindView(R.id.ll_refund)
    LinearLayout llRefund;
    @BindView(R.id.ll_all_order)
    LinearLayout llAllOrder;
    @BindView(R.id.ll_my_shopping_chart)
    LinearLayout llMyShoppingChart;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;

    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.ll_adress_btn)
    LinearLayout llAdressBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; the binding looks views up in the window's decor view, so the
        // layout must already be in place here.
        ButterKnife.bind(this);
        setupHeader();
    }


    /**
     * Sets the header's left button text from a string resource and the title to "个人中心"; both
     * views come from BaseActivity.
     */
    private void setupHeader() {
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText("个人中心");
    }

    /**
     * All twelve IDs here have a case in the switch below, and removing an ID from this list also
     * stops its click reaching this method.
     */
    @OnClick({R.id.rl_all_order, R.id.ll_collect, R.id.ll_wait_evaluate, R.id.ll_wait_get, R.id.ll_wait_sent, R.id.ll_wait_use, R.id.ll_wait_pay, R.id.ll_refund, R.id.ll_all_order, R.id.ll_my_shopping_chart, R.id.ll_comment, R.id.ll_adress_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_collect:
                startActivity(new Intent(MallMineActivity.this, CollectListActivity.class));
                break;
            case R.id.ll_adress_btn:
                startActivity(new Intent(MallMineActivity.this, AddressListActivity.class));
                break;

            // Each order row sends the same two extras, a display title and an orderType code; the
            // code is passed exactly as written, for example "WAITPAY" for the pending-payment
            // row.
            case R.id.ll_wait_pay:
                Intent payIntent = new Intent(MallMineActivity.this, NewAllStatusOrderActivity.class);
                payIntent.putExtra("title", "待付款");
                payIntent.putExtra("orderType", "WAITPAY");
                startActivity(payIntent);
                break;
            case R.id.ll_wait_use:
                Intent userIntent = new Intent(MallMineActivity.this, NewAllStatusOrderActivity.class);
                userIntent.putExtra("title", "待使用");
                userIntent.putExtra("orderType", "WAITUSE");
                startActivity(userIntent);
                break;
            case R.id.ll_wait_sent:
                Intent sendIntent = new Intent(MallMineActivity.this, NewAllStatusOrderActivity.class);
                sendIntent.putExtra("title", "待发货");
                sendIntent.putExtra("orderType", "WAITSEND");
                startActivity(sendIntent);
                break;
            case R.id.ll_wait_get:
                Intent getIntent = new Intent(MallMineActivity.this, NewAllStatusOrderActivity.class);
                getIntent.putExtra("title", "待收货");
                // Note the code sent for the awaiting-receipt row is "WAITRECEIVE2", not a name
                // matching the row's ID.
                getIntent.putExtra("orderType", "WAITRECEIVE2");
                startActivity(getIntent);
                break;
            case R.id.ll_wait_evaluate:
                Intent commentIntent = new Intent(MallMineActivity.this, NewAllStatusOrderActivity.class);
                commentIntent.putExtra("title", "待评价");
                commentIntent.putExtra("orderType", "WAITCCOMMENT");
                startActivity(commentIntent);
                break;
            case R.id.ll_refund:
                Intent refundIntent = new Intent(MallMineActivity.this, NewAllStatusOrderActivity.class);
                refundIntent.putExtra("title", "退款/售后");
                refundIntent.putExtra("orderType", "REFUND");
                startActivity(refundIntent);
                break;
            // The header row and the list row share this branch, so both open the same all-orders
            // list titled "全部订单".
            case R.id.rl_all_order:
            case R.id.ll_all_order:
                Intent allIntent = new Intent(MallMineActivity.this, NewAllStatusOrderActivity.class);
                allIntent.putExtra("title", "全部订单");
                allIntent.putExtra("orderType", "");
                startActivity(allIntent);
                break;
            case R.id.ll_my_shopping_chart:
                startActivity(new Intent(MallMineActivity.this, ShoppingChartActivity.class));
                break;
            case R.id.ll_comment:
                startActivity(new Intent(MallMineActivity.this, MyAllCommentActivity.class));
                break;
            // Unreached for the registered IDs, since every one of them has its own case above.
            default:
                break;
        }
    }

    /**
     * Supplies the layout resource to BaseActivity; it must contain every ID bound above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_mine;
    }
}
