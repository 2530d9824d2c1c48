/*
 * Lets the user enter a new car plate or edit an existing bound one. A pop-up plate keyboard
 * appends characters to a single-line text view, whose text watcher mirrors each change into the
 * adapter that draws one cell per character. A type toggle swaps between a 7-column and an
 * 8-column grid and the matching character limit. The presenter's callbacks choose the mode:
 * showEmpty shows the add-mode inputs, and showOrderPlate loads a bound car, hides the inputs and
 * turns on the delete button and the contactless-payment switch. Confirm, delete and switch
 * changes are all sent to the presenter with the adapter's current plate.
 */
package com.alronor.sanyawallet.ui.parking;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.parking.adapter.InputPlateAdapter;
import com.alronor.sanyawallet.ui.parking.contract.OrderRecordContract;
import com.alronor.sanyawallet.ui.parking.fragment.CarPlateKeyBoardFragment;
import com.alronor.sanyawallet.ui.parking.model.response.BoundCarsResponse;
import com.alronor.sanyawallet.ui.parking.presenter.CarPlatePresenter;
import com.alronor.sanyawallet.ui.parking.log.ParkingLogger;
import com.alronor.sanyawallet.widget.RippleView;

public class AddCarPlateActivity extends BaseActivity<CarPlatePresenter> implements OrderRecordContract.OrderRecordActionView {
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
    @BindView(R.id.btn_sure)
    RippleView btnSure;
    @BindView(R.id.rl_defeat_plate)
    RelativeLayout rlDefeatPlate;
    @BindView(R.id.rl_open_not_feel)
    RelativeLayout rlOpenNotFeel;
    @BindView(R.id.btn_delete)
    RippleView btnDelete;
    @BindView(R.id.sw_defeat_plate)
    Switch swDefeatPlate;
    @BindView(R.id.sw_open_not_feel)
    Switch swOpenNotFeel;

    /**
     * Built once in initViews and reused each time the input is tapped, so its listener and index
     * persist between shows.
     */
    private CarPlateKeyBoardFragment keyboardFragment;
    /**
     * 8-column grid, paired with tag 1 on ckType and an 8-character limit.
     */
    private LinearLayoutManager normalLayoutManager;
    /**
     * 7-column grid, paired with tag 0 on ckType and a 7-character limit; it is also the starting
     * layout.
     */
    private LinearLayoutManager newEnergyLayoutManager;
    /**
     * Holds the plate shown in the grid; submit, delete and the payment switch all read the plate
     * from here, not from etInputCar.
     */
    private InputPlateAdapter plateAdapter;

    /**
     * TYPE_NORMAL is the value passed to setPlateType when switching to the 8-column layout.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_CUSTOM = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the presenter is already set while the base class's
        // onCreate runs.
        presenter = new CarPlatePresenter(this);
        ParkingLogger.debug("-");
        super.onCreate(savedInstanceState);
        // Views are bound after super.onCreate and before initViews, which uses every bound field.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {

        keyboardFragment = new CarPlateKeyBoardFragment();
        getTitleText().setText("添加新车牌");
        getLeftButton().setText(R.string.icon_zuojiantou);
        newEnergyLayoutManager = new GridLayoutManager(this, 7);
        normalLayoutManager = new GridLayoutManager(this, 8);
        recInputCarPlate.setLayoutManager(newEnergyLayoutManager);
        plateAdapter = new InputPlateAdapter(null);
        recInputCarPlate.setAdapter(plateAdapter);
        etInputCar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ParkingLogger.debug(s.toString());
                // Keyboard index is 0 while the text is empty and 1 once it holds any character;
                // setText calls from the keyboard and the type toggle also arrive here, so the
                // index and grid stay in step.
                if (s.toString().length() > 0) {
                    keyboardFragment.setIndex(1);
                } else {
                    keyboardFragment.setIndex(0);
                }
                // Every edit pushes the whole text to the adapter, so the grid always shows
                // exactly the current input.
                plateAdapter.setPlateNumber(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etInputCar.setSingleLine(true);
        // getMaxEms is read back as the character cap in onKeySelected, so this 7 limits input to
        // seven characters.
        etInputCar.setMaxEms(7);
        // Tag 0 means the 7-column layout is active; onViewClicked switches on this value.
        ckType.setTag(0);
        ckType.setText("新能源车辆");
        plateAdapter.setPlateType(InputPlateAdapter.PLATE_TYPE_NORMAL);
        btnSure.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                String plateNumber = plateAdapter.getPlateNumber();
                // Submits only when the adapter reports every cell filled; otherwise a toast asks
                // for a valid plate and nothing is sent.
                if (plateAdapter.isFilled()) {
                    presenter.submit(plateNumber);
                } else {
                    showMessage("请输入正确车牌号");
                }
            }
        });
        btnDelete.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Deletion waits for confirmation; only the positive button calls the presenter,
                // and the neutral button just cancels the dialog.
                AlertDialog alertDialog = new AlertDialog.Builder(AddCarPlateActivity.this)
                        .setTitle("提示")
                        .setMessage("是否删除该车牌号")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The plate is read when the user confirms, not when the dialog is
                                // built.
                                String plateNumber = plateAdapter.getPlateNumber();
                                presenter.deleteCarPlate(plateNumber);
                            }
                        }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                            }
                        }).create();
                alertDialog.show();
            }
        });
        keyboardFragment.setListener(new CarPlateKeyBoardFragment.KeyBoardListener() {
            @Override
            public void onKeySelected(String key) {
                ParkingLogger.debug(key);
                // A key is ignored once the text reaches the cap; with a cap of 7 and "ABCDEFG"
                // entered, an eighth key changes nothing.
                if (etInputCar.getText().length() < etInputCar.getMaxEms()) {
                    etInputCar.setText(String.format("%s%s", etInputCar.getText().toString(), key));
                }
            }

            @Override
            public void onDelete() {
                // Deleting from empty text does nothing, so substring never gets a negative end
                // index.
                if (etInputCar.getText().toString().length() > 0) {
                    String origin = etInputCar.getText().toString();
                    etInputCar.setText(origin.substring(0, origin.length() - 1));
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_car_plate;
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    /**
     * Handles taps on the input view, which opens the keyboard, and on the type toggle, which
     * switches layout and clears the input.
     */
    @OnClick({R.id.et_input_car, R.id.ck_type})
    public void onViewClicked(View view) {
        int tag;
        switch (view.getId()) {
            case R.id.et_input_car:
                keyboardFragment.show(getSupportFragmentManager(), CarPlateKeyBoardFragment.class.getSimpleName());
                // Sets the index to match the current text, since the keyboard may have been
                // dismissed with text still present.
                keyboardFragment.setIndex(etInputCar.getText().toString().trim().length() == 0 ? 0 : 1);
                break;
            case R.id.ck_type:
                // The tag (0 or 1) tracks which plate layout is currently active
                tag = (int) ckType.getTag();
                switch (tag) {
                    case 0:
                        ckType.setTag(1);
                        ckType.setText("普通车辆");
                        recInputCarPlate.setLayoutManager(normalLayoutManager);
                        plateAdapter.setPlateType(TYPE_NORMAL);
                        // Clearing the text fires onTextChanged, which sets keyboard index 0 and
                        // empties the grid before the new, wider limit applies.
                        etInputCar.setText("");
                        etInputCar.setMaxEms(8);
                        break;
                    case 1:
                        ckType.setTag(0);
                        ckType.setText("新能源车辆");
                        recInputCarPlate.setLayoutManager(newEnergyLayoutManager);
                        plateAdapter.setPlateType(InputPlateAdapter.PLATE_TYPE_NORMAL);
                        etInputCar.setText("");
                        etInputCar.setMaxEms(7);
                        break;
                }
                break;
        }
        ParkingLogger.debug(keyboardFragment.getShowsDialog() + "");

    }

    @Override
    public void showMessage(String msg) {
        // Empty or null messages are skipped, so callers may pass them without showing a blank
        // toast.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {
        etInputCar.setVisibility(View.VISIBLE);
        btnDelete.setVisibility(View.GONE);
        rlOpenNotFeel.setVisibility(View.GONE);
        ckType.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOrderPlate(BoundCarsResponse.BoundCarsData.BoundCarItem order) {
        // The title changes even when order is null, but nothing else in the view is updated in
        // that case.
        getTitleText().setText("编辑车牌");
        if (order == null) return;
        if (plateAdapter != null) {
            // The layout follows the stored plate length: a 7-character number gets the 7-column
            // grid, any other length the 8-column grid.
            if (order.getCarNo().length() == 7) {
                recInputCarPlate.setLayoutManager(newEnergyLayoutManager);
                plateAdapter.setPlateType(InputPlateAdapter.PLATE_TYPE_NORMAL);
            } else {
                recInputCarPlate.setLayoutManager(normalLayoutManager);
                plateAdapter.setPlateType(InputPlateAdapter.PLATE_TYPE_NEW);
            }
            plateAdapter.setPlateNumber(order.getCarNo());
        }
        // When bind is 1 the switch is on and locked; any other value leaves it off and clickable.
        if (order.getBind() == 1) {
            swDefeatPlate.setChecked(true);
            swDefeatPlate.setClickable(false);
        } else {
            swDefeatPlate.setChecked(false);
            swDefeatPlate.setClickable(true);
        }
        swOpenNotFeel.setChecked(order.getIsAutomatic() == 1);
        etInputCar.setVisibility(View.GONE);
        btnDelete.setVisibility(View.VISIBLE);
        rlOpenNotFeel.setVisibility(View.VISIBLE);
        ckType.setVisibility(View.INVISIBLE);
        // The listener is added after setChecked, so loading the stored state does not call the
        // presenter; only later user toggles send 1 or 0.
        swOpenNotFeel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                String plateNumber = plateAdapter.getPlateNumber();
                presenter.openContactlessPayment(plateNumber, isChecked ? 1 : 0);
            }
        });

    }

    @Override
    public void showRetry() {
        finish();
    }
}
