/*
 * Runs the roadside-berth parking screen, where the user supplies a berth number (scanned from a
 * QR code or typed), a parking duration and a plate, sees the fee, and moves on to payment. Typed
 * text flows through a filtered, debounced Rx stream into presenter.queryBerth, and a scan result
 * calls it directly. Berth, duration and plate changes each trigger presenter.queryParkingFee,
 * whose result fills tvPayCharges. The chosen duration in minutes is kept as the tag of
 * tvParkingTime, and later fee queries and the payment hand-off read it from there.
 */
package com.alronor.sanyawallet.ui.parking;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.permission.PermissionHelper;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.parking.contract.PaymentContract;
import com.alronor.sanyawallet.ui.parking.model.response.BerthInfoResponse;
import com.alronor.sanyawallet.ui.parking.model.response.ParkOrderDetail.ParkOrderDetailResult.PriceInfo;
import com.alronor.sanyawallet.ui.parking.model.response.StartParkingResponse.PricingResult.PricingStrategy;
import com.alronor.sanyawallet.ui.parking.presenter.BerthPresenter;
import com.alronor.sanyawallet.ui.parking.log.ParkingLogger;
import statusbar.util.StatusBarUtil;
import com.alronor.sanyawallet.util.zbar.CaptureActivity;
import com.alronor.sanyawallet.widget.RippleView;
import com.alronor.sanyawallet.widget.wheel.WheelPickerDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RoadSideActivity extends BaseActivity<BerthPresenter> implements PaymentContract.PaymentStatusView {

    @BindView(R.id.backImag)
    ImageView backImag;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_parking_location_address)
    TextView tvParkingLocationAddress;
    @BindView(R.id.tv_berth_number_tips)
    TextView tvBerthNumberTips;
    @BindView(R.id.tv_berth_number_tips2)
    TextView tvBerthNumberTips2;
    @BindView(R.id.et_berth_number)
    EditText etBerthNumber;
    @BindView(R.id.tv_parking_time_tips)
    TextView tvParkingTimeTips;
    @BindView(R.id.tv_parking_time)
    EditText tvParkingTime;
    @BindView(R.id.tv_pay_charges)
    TextView tvPayCharges;
    @BindView(R.id.tv_pay_charges_tips)
    TextView tvPayChargesTips;
    @BindView(R.id.btn_sure)
    RippleView btnSure;
    @BindView(R.id.ck_input_type)
    CheckBox ckInputType;
    @BindView(R.id.tv_default_plate)
    TextView tvDefaultPlate;
    @BindView(R.id.rl_choose_plate)
    RelativeLayout rlChoosePlate;
    private PermissionHelper permissionHelper;
    /**
     * Both request codes are final ints set from constants, which lets onActivityResult use them
     * as switch case labels.
     */
    private final int captureRequestCode = 100;
    public final int plateRequestCode = 10001;
    /**
     * Holds the subscription to the berth-text stream so onDestroy can end it, which also detaches
     * the TextWatcher.
     */
    private Disposable berthInputDisposable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the presenter is already non-null during the base class's
        // onCreate.
        presenter = new BerthPresenter(this);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#697CFF"));
        initViews();
        initListeners();

    }

    /**
     * Starts the berth field in scan mode, read-only with no cursor; initListeners then switches
     * it to manual mode.
     */
    private void initViews() {
        tvParkingLocationAddress.setVisibility(View.GONE);
        etBerthNumber.setHint("-扫描识别泊位号-");
        etBerthNumber.setCursorVisible(false);
        etBerthNumber.setFocusable(false);
        etBerthNumber.setFocusableInTouchMode(false);
        ckInputType.setText("点击手动输入");
    }

    private void initListeners() {
        btnSure.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // If the fee text is empty or not a number, the parse throws and price stays 0.
                // That case, like a real 0, shows the free-parking toast instead of starting a
                // session.
                double price = 0;
                try {
                    price = Double.valueOf(tvPayCharges.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (price > 0) {
                    presenter.startParking(etBerthNumber.getText().toString(), null, 0, null);
                } else {
                    ToastUtil.show(RoadSideActivity.this, "该时段免费可停车");
                }
            }
        });

        ckInputType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    etBerthNumber.setHint("-请输入泊位号-");
                    etBerthNumber.setCursorVisible(true);
                    etBerthNumber.setFocusable(true);
                    etBerthNumber.setFocusableInTouchMode(true);
                    ckInputType.setText("扫描泊位上的二维码");
                } else {
                    etBerthNumber.setHint("-扫描识别泊位号-");
                    etBerthNumber.setCursorVisible(false);
                    etBerthNumber.setFocusable(false);
                    etBerthNumber.setFocusableInTouchMode(false);
                    ckInputType.setText("点击手动输入");
                }
            }
        });
        // Checking the box after its listener is attached runs the manual-entry branch, so the
        // screen opens with the berth field editable.
        ckInputType.setChecked(true);

        // Debounce emits on a background scheduler by default, so results are moved to the main
        // thread before the presenter and views are used.
        createBerthInputObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                berthInputDisposable = d;
            }

            @Override
            public void onNext(String s) {
                handleText(s);
            }

            // Calls the presenter for each berth number that outlasts the debounce. The answer
            // comes back through showBerthInfo.
            public void handleText(String key) {
                ParkingLogger.debug("createTextChangeObservable: " + key);
                presenter.queryBerth(key);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    protected void onDestroy() {
        if (berthInputDisposable != null) {
            berthInputDisposable.dispose();
        }
        super.onDestroy();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_road_side;
    }

    /**
     * Offers hours 00 to 24 and minutes 00 or 30, then turns the pick into total minutes as hour ×
     * 60 + minute.
     */
    public void showTimePicker() {
        final List<String> list1 = new ArrayList<>();
        for (int i = 0; i <= 24; i++) {
            String title = i < 10 ? "0" + i : "" + i;
            list1.add(title);
        }

        final List<String> list2 = new ArrayList<>();
        list2.add("00");
        list2.add("30");
        final WheelPickerDialog picker = new WheelPickerDialog(this, list1, list2);
        picker.setDividerVisible(true);
        picker.setTopBackgroundColor(getResources().getColor(R.color.windowBackground));
        picker.setSelectedTextColor(getResources().getColor(R.color.parking_style_color));
        picker.setUnselectedTextColor(getResources().getColor(R.color.textDefualt3));
        picker.setCycleEnabled(false);
        picker.setLineSpaceMultiplier(2.2f);
        picker.setTextSize(15);
        picker.setContentPadding(10, 8);
        picker.setUseWeight(true);
        picker.setFirstLabel("", "时");
        picker.setSecondLabel("", "分");
        picker.show();

        picker.getSubmitButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int total = Integer.valueOf(list1.get(picker.getSelectedFirstIndex())) * 60
                        + Integer.valueOf(list2.get(picker.getSelectedSecondIndex()));
                // Picking 24 and 30 gives 1470, which is over the 1440 limit, and 00 and 30 gives
                // 30, which is under the one-hour minimum. Both leave the dialog open, and submit
                // only runs for 60 to 1440 minutes.
                if (total > 24 * 60) {
                    showMessage("最长时间为24小时");
                    return;
                }

                if(total<60){
                    showMessage("首次购买至少一个小时");
                    return;
                }

                picker.onSubmit();
                picker.dismiss();
            }
        });
        picker.setOnTimeSelectedListener(new WheelPickerDialog.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(int indexH, int indexM) {
                // For example, 02 and 30 gives 150 minutes. This value is sent with the fee query
                // and stored as the tag that later fee queries and showBillStatus read.
                int total = Integer.valueOf(list1.get(indexH)) * 60 + Integer.valueOf(list2.get(indexM));
                tvParkingTime.setText(String.format("%s时%s分", list1.get(indexH), list2.get(indexM)));
                presenter.queryParkingFee(etBerthNumber.getText().toString(), total, tvDefaultPlate.getText().toString().trim());
                tvParkingTime.setTag(total);
            }
        });
    }

    @Override
    public void showLoading() {
        LoadingDialog.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss(this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(RoadSideActivity.this, message);
    }


    /**
     * One handler serves every click wired up by the view binding, branching on the view id.
     */
    @OnClick({R.id.backImag, R.id.tv_right_title, R.id.tv_parking_time, R.id.rl_choose_plate, R.id.et_berth_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backImag:
                finish();
                break;
            case R.id.tv_right_title:
                startActivity(new Intent(this, SearchParkLotActivity.class));
                presenter.prefetchData();
                break;
            case R.id.tv_parking_time:
                /** 弹出时间选择 */
                showTimePicker();
                break;
            case R.id.rl_choose_plate: {
                Intent intent = new Intent(this, ChooseCarPlateActivity.class);
                intent.putExtra("inputType", "selectPlateRet");
                startActivityForResult(intent, plateRequestCode);
            }
            break;
            case R.id.et_berth_number:
                // A tap on the berth field opens the scanner only in scan mode (box unchecked). In
                // manual mode the tap just focuses the field for typing.
                if (!ckInputType.isChecked()) {
                    requestCameraPermission();
                }
                break;
        }
    }

    /**
     * The helper is created once and kept, but its callback is replaced on every request. A grant
     * of the requested permissions opens the QR scanner for a result under captureRequestCode.
     */
    private void requestCameraPermission() {
        if (permissionHelper == null) {
            permissionHelper = new PermissionHelper(this);
        }

        permissionHelper.setPermissionCallback(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(RoadSideActivity.this, CaptureActivity.class);
                startActivityForResult(intent, captureRequestCode);
            }

            @Override
            public void onDenied() {
                ToastUtil.showWarning(RoadSideActivity.this, "照相机授权失败");
            }
        });

        permissionHelper.requestPermissions(new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from the scanner or the plate picker are ignored, so the
        // current fields stay as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case captureRequestCode:
                if (data != null) {
                    String key = data.getStringExtra("extra_string");
                    // The scanned key is queried at once. setText then fires the TextWatcher too,
                    // so a key longer than 2 characters is queried a second time after the 1.5 s
                    // debounce.
                    presenter.queryBerth(key);
                    etBerthNumber.setText(key);
                }
                break;
            case plateRequestCode:
                if (data != null) {
                    String plateNumber = data.getStringExtra(ChooseCarPlateActivity.carPlateExtraKey);
                    tvDefaultPlate.setText(plateNumber);
                    // The fee is queried again for the new plate only if a duration is stored and
                    // the berth field is not blank.
                    if (tvParkingTime.getTag() != null && !TextUtils.isEmpty(etBerthNumber.getText().toString().trim())) {
                        int time = (int) tvParkingTime.getTag();
                        presenter.queryParkingFee(etBerthNumber.getText().toString(), time, tvDefaultPlate.getText().toString().trim());
                    }

                }
                break;
        }
    }

    @Override
    public void showBerthInfo(BerthInfoResponse.BerthInfoData.BerthItem item) {
        tvParkingLocationAddress.setVisibility(View.VISIBLE);
        tvParkingLocationAddress.setText(item.getBerthRemark());
        if (tvParkingTime.getTag() != null) {
            int time = (int) tvParkingTime.getTag();
            presenter.queryParkingFee(etBerthNumber.getText().toString(), time, tvDefaultPlate.getText().toString().trim());
        }
    }

    @Override
    public void showParkingFee(PriceInfo priceInfo) {
        // The price string is shown as is. The confirm button later parses this text to decide
        // whether to start parking.
        tvPayCharges.setText(priceInfo.getPrice());
    }

    @Override
    public void showDefaultPlate(String plate) {
        tvDefaultPlate.setText(plate);
    }

    @Override
    public void showBillStatus(PricingStrategy billStatus) {
        Intent intent = new Intent(this, ParkPayActivity.class);
        intent.putExtra("berthcode", etBerthNumber.getText().toString().trim());
        intent.putExtra("PayPrice", tvPayCharges.getText().toString().trim());
        intent.putExtra("ParkTime", (int) tvParkingTime.getTag());
        intent.putExtra("PlateNumber", tvDefaultPlate.getText().toString().trim());
        startActivity(intent);
    }

    @Override
    public void setParkingInProgress(boolean parking) {
        if (parking) {
            AlertDialog dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("您已有一辆正在路内泊位停车的订单，请结束订单在停车！")
                    .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Turns edits of the berth field into a stream of its full text. Strings of 2 characters or
     * fewer are dropped, and a value is emitted only after 1500 ms with no newer one. Typing A12
     * and then A123 within 1.5 s emits only A123.
     */
    private Observable<String> createBerthInputObservable() {

        return Observable.<String>create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                final TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        emitter.onNext(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                etBerthNumber.addTextChangedListener(watcher);
                // When the subscription is disposed, the watcher is removed from the field, so it
                // does not keep emitting into a finished stream.
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        etBerthNumber.removeTextChangedListener(watcher);
                    }
                });
            }
        }).filter(new Predicate<String>() {
            @Override
            public boolean test(String s) throws Exception {
                return s.length() > 2;
            }
        }).debounce(1500, TimeUnit.MILLISECONDS);
    }

}
