/*
 * Lists car plates in a RecyclerView through CarPlateManagerAdapter, and opens AddCarPlateActivity
 * when a child view inside an item is clicked.
 */
package com.alronor.sanyawallet.ui.parking;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.parking.adapter.CarPlateManagerAdapter;

public class PlateManagerActivity extends BaseActivity {

    @BindView(R.id.rec_plate_manager)
    RecyclerView recPlateManager;
    private CarPlateManagerAdapter carPlateAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        getTitleText().setText("车牌管理");
        getLeftButton().setText(R.string.icon_zuojiantou);
        // The adapter starts with null data and uses a vertical linear layout.
        carPlateAdapter = new CarPlateManagerAdapter(null);
        recPlateManager.setLayoutManager(new LinearLayoutManager(this));
        recPlateManager.setAdapter(carPlateAdapter);

        // Every child click, whatever the view or position, starts the same AddCarPlateActivity
        // with no extras.
        carPlateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(PlateManagerActivity.this, AddCarPlateActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plate_manager;
    }
}
