/*
 * Manages the user's bound plates. The list is empty until the presenter delivers items through
 * showBoundCars, and presenter messages appear as short toasts. Both entry points open
 * AddCarPlateActivity and tell it the mode through the "intoType" extra. The add button sends 1
 * with no plate. A child-view tap on a row sends 2 plus that row's plate item under
 * "carPlateInfo". The loading and refresh callbacks are empty.
 */
package com.alronor.sanyawallet.ui.parking;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.common.DividerItemDecoration;
import com.alronor.sanyawallet.common.SpaceItemDecoration;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.parking.contract.OrderRecordContract;
import com.alronor.sanyawallet.ui.parking.adapter.CarPlateManagerAdapter;
import com.alronor.sanyawallet.ui.parking.model.response.BoundCarsResponse;
import com.alronor.sanyawallet.ui.parking.presenter.PlateQueryPresenter;
import com.alronor.sanyawallet.util.DensityUtil;

import java.util.List;

/**
 * Lists the user's plates. The OrderRecordView callback showBoundCars receives plate items here.
 */
public class CarPlateActivity extends BaseActivity implements OrderRecordContract.OrderRecordView {
    private CarPlateManagerAdapter carPlateAdapter;

    @BindView(R.id.btn_add_car_plate)
    ImageButton btnAddCarPlate;
    @BindView(R.id.rec_car_plate_manage)
    RecyclerView recCarPlateManage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_plate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate; binding and initViews must follow it because initViews
        // uses the bound RecyclerView.
        presenter = new PlateQueryPresenter(this);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        getTitleText().setText("我的车牌");
        getLeftButton().setText(R.string.icon_zuojiantou);
        // Two item decorations are added, and RecyclerView applies both: this one and the 0.5 dp
        // coloured SpaceItemDecoration below. Their offsets and drawing stack.
        recCarPlateManage.addItemDecoration(new DividerItemDecoration(1));
        carPlateAdapter = new CarPlateManagerAdapter(null);
        recCarPlateManage.setLayoutManager(new LinearLayoutManager(this));
        recCarPlateManage.addItemDecoration(new SpaceItemDecoration(DensityUtil.dipToPx(this, 0.5f), getResources().getColor(R.color.life_line_color)));
        recCarPlateManage.setAdapter(carPlateAdapter);
        carPlateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's current data at the tapped position, so it
                // matches what is on screen.
                BoundCarsResponse.BoundCarsData.BoundCarItem carPlate = carPlateAdapter.getData().get(position);
                Intent intent = new Intent(CarPlateActivity.this, AddCarPlateActivity.class);
                intent.putExtra("carPlateInfo", carPlate);
                // Mode 2 pairs with the carPlateInfo extra; the add path uses mode 1 without it.
                intent.putExtra("intoType", 2);
                startActivity(intent);
            }
        });

    }

    @OnClick(R.id.btn_add_car_plate)
    public void onViewClicked() {
        Intent intent = new Intent(this, AddCarPlateActivity.class);
        intent.putExtra("intoType", 1);
        startActivity(intent);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {
        // Shown on the calling thread, so the presenter must call this from the main thread.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showBoundCars(List<BoundCarsResponse.BoundCarsData.BoundCarItem> items) {
        // Replaces the whole plate list with the delivered items.
        carPlateAdapter.setNewData(items);
    }
}
