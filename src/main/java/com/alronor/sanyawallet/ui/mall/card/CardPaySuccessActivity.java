/*
 * Shows the payment success page for a card order, with a colored status bar and no left button.
 * The back action closes the page, and the detail action opens CardWaitSendDetailActivity for the
 * same order.
 */
package com.alronor.sanyawallet.ui.mall.card;

import statusbar.util.StatusBarUtil;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;

public class CardPaySuccessActivity extends BaseActivity
{
    private static CardPaySuccessActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        instance = this;

        // Sets an orange status bar using the parsed color; the white resource color is passed as
        // the second color value.
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFAD27"), getResources().getColor(R.color.white));
        StatusBarUtil.setStatusBarMode(this, false, true);
    }

    public void onBackClick(View v)
    {
        finish();
    }

    public void onDetailClick(View v)
    {
        // Forwards the order_id extra from the launching intent unchanged, so it is null if the
        // launching intent did not supply it.
        Intent intent = new Intent(instance, CardWaitSendDetailActivity.class);
        intent.putExtra("order_id", getIntent().getStringExtra("order_id"));
        startActivity(intent);
    }

    @Override
    public boolean isLeftVisible()
    {
        // Returning false hides the left button that BaseActivity would otherwise show.
        return false;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_mall_card_pay_success;
    }
}
