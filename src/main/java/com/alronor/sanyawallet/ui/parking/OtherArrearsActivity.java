/*
 * Lets the user type a licence plate on a custom keyboard dialog and lists the unpaid parking
 * orders the presenter finds for that plate. Keys from CarPlateKeyBoardFragment are appended to
 * etInputCar, and its text watcher copies every change into InputPlateAdapter. That adapter's
 * plate number is what each query reads: the confirm button, onStart, refresh and a successful
 * payment event. Presenter results arrive through showPlateItems and replace the rows of
 * AllOrderAdapter, and tapping a row opens OrderDetailActivity. The tag on ckType holds the
 * plate-type toggle, which switches the grid column count and the plate length limit together.
 */
package com.alronor.sanyawallet.ui.parking;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.bean.responseBean.charging.PayResultBean;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.parking.contract.PlateContract;
import com.alronor.sanyawallet.ui.parking.adapter.AllOrderAdapter;
import com.alronor.sanyawallet.ui.parking.adapter.InputPlateAdapter;
import com.alronor.sanyawallet.ui.parking.log.ParkingLogger;
import com.alronor.sanyawallet.ui.parking.model.response.BargainOrderResponse;
import com.alronor.sanyawallet.ui.parking.presenter.ParkingPayPresenter2;
import com.alronor.sanyawallet.ui.parking.fragment.CarPlateKeyBoardFragment;
import com.alronor.sanyawallet.widget.RippleView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherArrearsActivity extends BaseActivity<ParkingPayPresenter2> implements PlateContract.PlateManageView {
    @BindView(R.id.tv_tips1)
    TextView tvTips1;
    @BindView(R.id.tv_tips2)
    TextView tvTips2;
    @BindView(R.id.rec_input_car_plate)
    RecyclerView recInputCarPlate;
    @BindView(R.id.et_input_car)
    TextView etInputCar;
    @BindView(R.id.fl_input)
    FrameLayout flInput;
    @BindView(R.id.ck_type)
    TextView ckType;
    @BindView(R.id.rec_arrears_order)
    RecyclerView recArrearsOrder;
    @BindView(R.id.btn_sure)
    RippleView btnSure;
    /**
     * Holds the order rows; showPlateItems replaces its whole data set.
     */
    private AllOrderAdapter orderAdapter;
    /**
     * Mirrors the typed plate through the text watcher and is the source of the plate for every
     * query.
     */
    private InputPlateAdapter inputPlateAdapter;
    /**
     * Seven-column grid, used while the ckType tag is 0.
     */
    private LinearLayoutManager newEnergyLayoutManager;
    /**
     * Eight-column grid, used while the ckType tag is 1.
     */
    private LinearLayoutManager normalPlateLayoutManager;
    /**
     * Created once and reused for every show, so the listener set in initView stays attached.
     */
    private CarPlateKeyBoardFragment keyboardFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the presenter is already non-null while the base
        // class's onCreate runs.
        presenter = new ParkingPayPresenter2(this);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        getTitleText().setText("查询欠费订单");
        keyboardFragment = new CarPlateKeyBoardFragment();
        getLeftButton().setText(R.string.icon_zuojiantou);
        newEnergyLayoutManager = new GridLayoutManager(this, 7);
        normalPlateLayoutManager = new GridLayoutManager(this, 8);
        recInputCarPlate.setLayoutManager(newEnergyLayoutManager);
        inputPlateAdapter = new InputPlateAdapter(null);
        recInputCarPlate.setAdapter(inputPlateAdapter);
        etInputCar.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ParkingLogger.debug("afterTextChanged:%s", s.toString());
                if (s.toString().length() > 0) {
                    // Keyboard index is 0 while the text is empty and 1 once there is at least one
                    // character.
                    keyboardFragment.setIndex(1);
                } else {
                    keyboardFragment.setIndex(0);
                }
                inputPlateAdapter.setPlateNumber(s);
            }
        });
        etInputCar.setSingleLine(true);
        // The maxEms value also serves as the length limit that onKeySelected checks, so it must
        // match the chosen plate type.
        etInputCar.setMaxEms(7);
        // Tag 0 is the starting state of the toggle that onViewClicked reads and flips.
        ckType.setTag(0);
        ckType.setText("新能源车辆");
        inputPlateAdapter.setPlateType(InputPlateAdapter.PLATE_TYPE_NORMAL);

        btnSure.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // The query runs with whatever the adapter holds, including an empty plate.
                presenter.loadOrdersByPlate(inputPlateAdapter.getPlateNumber());
            }
        });
        recArrearsOrder.setLayoutManager(new LinearLayoutManager(this));

        orderAdapter = new AllOrderAdapter(null);
        // Binding the adapter to the RecyclerView lets BaseQuickAdapter resolve child views for
        // item-child click callbacks.
        orderAdapter.bindToRecyclerView(recArrearsOrder);
        recArrearsOrder.setAdapter(orderAdapter);
        // Child-view clicks and whole-row clicks lead to the same screen, each passing the record
        // at the clicked position.
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(OtherArrearsActivity.this, OrderDetailActivity.class);
                intent.putExtra("ParkOrderDetail", orderAdapter.getData().get(position));
                startActivity(intent);
            }

        });
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(OtherArrearsActivity.this, OrderDetailActivity.class);
                intent.putExtra("ParkOrderDetail", orderAdapter.getData().get(position));
                startActivity(intent);
            }
        });
        keyboardFragment.setListener(new CarPlateKeyBoardFragment.KeyBoardListener() {
            @Override
            public void onKeySelected(String key) {
                ParkingLogger.debug(key);
                // A key is appended only while the text is shorter than the limit. With a limit of
                // 7, a 6-character plate takes a seventh key, and any further keys are dropped.
                if (etInputCar.getText().length() < etInputCar.getMaxEms()) {
                    // Replacing the whole text fires the watcher, which pushes the new plate into
                    // inputPlateAdapter.
                    etInputCar.setText(String.format("%s%s", etInputCar.getText().toString(), key));
                }
            }

            @Override
            public void onDelete() {
                // Delete on empty text does nothing. Otherwise it drops the last character, so
                // "AB12" becomes "AB1".
                if (etInputCar.getText().toString().length() > 0) {
                    String plate = etInputCar.getText().toString();
                    etInputCar.setText(plate.substring(0,plate.length()-1));
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_other_arrears;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showPlateItems(List<BargainOrderResponse.BargainOrderPage.BargainOrderRecord> plateRecords) {
        // Replaces the list rather than appending to it, so each query shows only its own results.
        orderAdapter.setNewData(plateRecords);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Reloads each time the screen becomes visible again, for example after returning from the
        // detail screen, but only once a plate has been entered.
        if (!TextUtils.isEmpty(inputPlateAdapter.getPlateNumber())) {
            presenter.loadOrdersByPlate(inputPlateAdapter.getPlateNumber());
        }
    }

    @Override
    public void refresh() {
        // Reloads with the current plate and no empty check, unlike onStart.
        presenter.loadOrdersByPlate(inputPlateAdapter.getPlateNumber());
    }

    @OnClick({R.id.et_input_car, R.id.ck_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_input_car:
                keyboardFragment.show(getSupportFragmentManager(), CarPlateKeyBoardFragment.class.getSimpleName());
                // Opens the keyboard on the index matching the current text, the same rule the
                // watcher applies.
                keyboardFragment.setIndex(etInputCar.getText().length() == 0 ? 0 : 1);
                break;
            case R.id.ck_type:
                // Each branch flips the tag, swaps the grid, sets the adapter type and the length
                // limit (8 or 7), and clears the text. Clearing fires the watcher, which resets
                // the adapter plate and the keyboard index to 0.
                switch ((int) ckType.getTag()) {
                    case 0:
                        ckType.setTag(1);
                        ckType.setText("普通车辆");
                        recInputCarPlate.setLayoutManager(normalPlateLayoutManager);
                        inputPlateAdapter.setPlateType(InputPlateAdapter.PLATE_TYPE_NEW);
                        etInputCar.setText("");
                        etInputCar.setMaxEms(8);
                        break;
                    case 1:
                        ckType.setTag(0);
                        ckType.setText("新能源车辆");
                        recInputCarPlate.setLayoutManager(newEnergyLayoutManager);
                        inputPlateAdapter.setPlateType(InputPlateAdapter.PLATE_TYPE_NORMAL);
                        etInputCar.setText("");
                        etInputCar.setMaxEms(7);
                        break;
                }
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void hideLoading() {

    }
    /**
     * 监听微信支付结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayResult(PayResultBean wxResult) {
        // A result of "0" is treated as success and reloads the orders. Every other value only
        // shows a failure toast.
        if (wxResult.getResult().equals("0")) {
            ToastUtil.show(this, "支付成功");
            presenter.loadOrdersByPlate(inputPlateAdapter.getPlateNumber());
        } else {
            ToastUtil.show(this, "微信支付失败", Toast.LENGTH_LONG);
        }
    }
}
