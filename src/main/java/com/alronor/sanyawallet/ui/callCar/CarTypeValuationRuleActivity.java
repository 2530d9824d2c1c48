/*
 * Shows the car types from the launching intent in a three-column grid, leaving out type "4", and
 * opens ValuationRuleActivity for the type the user taps. onCreate binds views, filters the list,
 * then builds the grid. The filter must run first, because the adapter is given this same list
 * object and shows whatever it holds.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.common.DividerGridItem;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.CarTypeResponseBean;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.callCar.adapter.ValuationRuleAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarTypeValuationRuleActivity extends BaseActivity {


    @BindView(R.id.back_imag)
    ImageView backImag;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Replaced by the intent's list in loadCarTypes, so the initial empty list is never handed to
     * the adapter.
     */
    private List<CarTypeResponseBean.DataBean> carTypes=new ArrayList<>();

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_type_valuation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        loadCarTypes();
        initRecyclerView();
    }

    /**
     * 加载车辆
     */
    private void loadCarTypes() {
        // Requires the carTypes parcelable extra; the filter below edits this list in place.
        carTypes=getIntent().getParcelableArrayListExtra("carTypes");
        for (int i = 0; i < carTypes.size(); i++) {
            if (carTypes.get(i).getCarType().equals("4")){
                carTypes.remove(i);
                // After remove, later items shift down one place, so i steps back to recheck the
                // same index; for types [1,4,4,2] the loop removes at i=1 twice and ends with
                // [1,2].
                i--;
            }
        }
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(CarTypeValuationRuleActivity.this, 3);
        // The divider is given the same span count, 3, as the grid has columns.
        recyclerView.addItemDecoration(new DividerGridItem(R.color.grey_b2b2b2,3));
        recyclerView.setLayoutManager(gridLayoutManager);
        ValuationRuleAdapter adapter = new ValuationRuleAdapter(CarTypeValuationRuleActivity.this, carTypes, R.mipmap.icon_select_boxl_business_purpose_vehicle);
        recyclerView.setAdapter(adapter);
        // position is unused; only the tapped carType string is passed on, as the type extra.
        adapter.setCarTypeSelectListener(new ValuationRuleAdapter.CarTypeSelectListener() {
            @Override
            public void onCarTypeSelected(String carType, int position) {
                Intent intent = new Intent(CarTypeValuationRuleActivity.this, ValuationRuleActivity.class);
                intent.putExtra("type",carType);
                startActivity(intent);
            }
        });
        // Back is wired by hand here because this class binds no click methods through
        // annotations.
        backImag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
