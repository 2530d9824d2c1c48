/*
 * Shows one point of interest from the extras of the intent that opened it. An image is loaded
 * with Glide from "picUrl", the "name" and "addr" texts fill two views, and the name also becomes
 * the title. Views are bound in onCreate before populateViews reads the extras.
 */
package com.alronor.sanyawallet.ui.life;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;

public class PoiDetailActivity extends BaseActivity {

    @BindView(R.id.iv_detail_poi_pic)
    ImageView ivDetailPoiPic;
    @BindView(R.id.tv_detail_poi_name)
    TextView tvDetailPoiName;
    @BindView(R.id.tv_detail_poi_addr)
    TextView tvDetailPoiAddr;
    /**
     * These defaults are replaced by getStringExtra, which returns null for an absent extra.
     */
    private String picUrl = "";
    private String poiName = "";
    private String poiAddress = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getLeftButton().setText(R.string.icon_zuojiantou);
        // Must run after ButterKnife.bind, because it writes into the bound views.
        populateViews();
    }

    private void populateViews() {
        picUrl = getIntent().getStringExtra("picUrl");
        poiName = getIntent().getStringExtra("name");
        poiAddress = getIntent().getStringExtra("addr");
        Glide.with(this).load(picUrl).into(ivDetailPoiPic);
        tvDetailPoiName.setText(poiName);
        tvDetailPoiAddr.setText(poiAddress);
        getTitleText().setText(poiName);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_poi_detail;
    }
}
