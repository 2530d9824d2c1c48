/*
 * Screen for choosing or typing a car plate. What the confirm button does depends on the
 * "inputType" intent extra: it opens WalkRouteActivity, returns the plate to the caller as an
 * activity result, or asks PlateQueryPresenter to query it. The plate field is edited only through
 * CarPlateKeyBoardFragment callbacks, which append a key or drop the last character. A text
 * watcher on that field calls setIndex(0) on the keyboard when the field is empty and setIndex(1)
 * otherwise. The presenter reports back through showBoundCars, which fills the plate list, and
 * finishRefresh, which opens ChargesDetailActivity for the queried plate.
 */
package com.alronor.sanyawallet.ui.parking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.parking.contract.OrderRecordContract;
import com.alronor.sanyawallet.ui.parking.adapter.PlateChooseAdapter;
import com.alronor.sanyawallet.ui.parking.log.ParkingLogger;
import com.alronor.sanyawallet.ui.parking.model.response.BoundCarsResponse;
import com.alronor.sanyawallet.ui.parking.presenter.PlateQueryPresenter;
import com.alronor.sanyawallet.ui.parking.fragment.CarPlateKeyBoardFragment;
import com.alronor.sanyawallet.widget.RippleView;

import java.util.List;

public class ChooseCarPlateActivity extends BaseActivity<PlateQueryPresenter> implements
    OrderRecordContract.OrderRecordView {

  @BindView(R.id.tv_parking_location_address)
  TextView tvParkingLocationAddress;
  @BindView(R.id.tv_my_card_title)
  TextView tvMyCardTitle;
  @BindView(R.id.rec_my_month_card)
  RecyclerView recMyMonthCard;
  @BindView(R.id.btn_sure)
  RippleView btnSure;


  private CarPlateKeyBoardFragment keyBoardFragment;


  /**
   * The constant names must match the "inputType" extra exactly, because initViews resolves that
   * extra with valueOf.
   */
  public enum PlateInputMode {
    searchCar, selectPlateRet, InputType {}
  }

  ;

  @BindView(R.id.tv_input_plate)
  TextView tvInputPlate;

  /**
   * Key under which the chosen plate is returned to the caller in selectPlateRet mode.
   */
  public static String carPlateExtraKey = "EXTRA_CAR_PLATE";

  /**
   * Stays null when no "inputType" extra is given; the confirm handler then takes its final branch
   * and queries the plate.
   */
  private PlateInputMode inputMode;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The presenter is assigned before super.onCreate, so it is already non-null for anything the
    // base class does during creation.
    presenter = new PlateQueryPresenter(this);
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    initViews();
  }

  private PlateChooseAdapter plateAdapter;

  private void initViews() {
    getTitleText().setText("选择车牌");
    getLeftButton().setText(R.string.icon_zuojiantou);
    recMyMonthCard.setLayoutManager(new LinearLayoutManager(this));
    // The list starts with no data and is filled later by showBoundCars.
    plateAdapter = new PlateChooseAdapter(null);
    recMyMonthCard.setAdapter(plateAdapter);
    // valueOf throws IllegalArgumentException for any text that is not one of the three constant
    // names.
    if (!TextUtils.isEmpty(getIntent().getStringExtra("inputType"))) {
      inputMode = PlateInputMode.valueOf(getIntent().getStringExtra("inputType"));
    }
    btnSure.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
      @Override public void onComplete(RippleView rippleView) {
        if (inputMode == PlateInputMode.searchCar) {
          Intent intent = new Intent(ChooseCarPlateActivity.this, WalkRouteActivity.class);
          startActivity(intent);
        } else if (inputMode == PlateInputMode.selectPlateRet) {
          // A typed plate wins over the checked list item. With an empty field and an empty list,
          // an empty string is returned.
          String plateNo = "";
          if (TextUtils.isEmpty(tvInputPlate.getText().toString().trim())) {
            if (plateAdapter.getData().size() > 0) {
              plateNo = plateAdapter.getCheckedPlateNo();
            }
          } else {
            plateNo = tvInputPlate.getText().toString().trim();
          }
          Intent intent = new Intent();
          intent.putExtra(carPlateExtraKey, plateNo);
          setResult(Activity.RESULT_OK, intent);
          finish();
        } else {
          // Reached for InputType and for a null mode. A typed plate wins; otherwise the checked
          // list item is used; otherwise the user gets a toast.
          String inputPlate = tvInputPlate.getText().toString().trim();
          if (!TextUtils.isEmpty(inputPlate)) {
            presenter.queryPlate(inputPlate);
          } else {
            if (!TextUtils.isEmpty(plateAdapter.getCheckedPlateNo())) {
              presenter.queryPlate(plateAdapter.getCheckedPlateNo());
            } else {
              ToastUtil.show(ChooseCarPlateActivity.this, "请添加车牌或填写车牌");
            }
          }
        }
      }
    });
    // This watcher runs on every setText made by the keyboard callbacks. It reads
    // keyBoardFragment, which is assigned further down, before any text can change.
    tvInputPlate.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable editable) {
        ParkingLogger.debug("afterTextChanged:%s", editable.toString());
        if (editable.toString().length() > 0) {
          keyBoardFragment.setIndex(1);
        } else {
          keyBoardFragment.setIndex(0);
        }
      }
    });
    keyBoardFragment = new CarPlateKeyBoardFragment();
    keyBoardFragment.setListener(new CarPlateKeyBoardFragment.KeyBoardListener() {
      @Override public void onKeySelected(String key) {
        ParkingLogger.debug(key);
        // Appends one key to the current text, for example "AB" plus "C" gives "ABC".
        tvInputPlate.setText(String.format("%s%s", tvInputPlate.getText().toString(), key));
      }

      @Override public void onDelete() {
        // The length check avoids substring(0, -1), which would throw on an empty field.
        if (tvInputPlate.getText().toString().length() > 0) {
          String plate = tvInputPlate.getText().toString();
          tvInputPlate.setText(plate.substring(0, plate.length() - 1));
        }
      }
    });
  }

  @Override public int getLayoutId() {
    return R.layout.activity_choose_car_plate;
  }

  @Override public void showBoundCars(List<BoundCarsResponse.BoundCarsData.BoundCarItem> cars) {
    // Replaces the whole list with the presenter's bound cars.
    plateAdapter.setNewData(cars);
  }

  /**
   * CarNo is the plate that was queried: the typed one, else the checked list item.
   */
  @Override public void finishRefresh() {
    String plate = tvInputPlate.getText().toString().trim();
    if (TextUtils.isEmpty(plate)) plate = plateAdapter.getCheckedPlateNo();
    Intent intent = new Intent(this, ChargesDetailActivity.class);
    intent.putExtra("CarNo", plate);
    startActivity(intent);
  }

  @Override public void showLoading() {
    LoadingDialog.show(this);
  }

  @Override public void hideLoading() {
    LoadingDialog.dismiss(this);
  }

  @Override public void showMessage(String message) {
    ToastUtil.show(this, message);
  }

  @OnClick(R.id.tv_input_plate) public void onViewClicked() {
    keyBoardFragment.show(getSupportFragmentManager(), CarPlateKeyBoardFragment.class.getSimpleName());
    // Uses the same rule as the text watcher, so the keyboard opens on index 0 for an empty field
    // and on index 1 otherwise.
    keyBoardFragment.setIndex(tvInputPlate.getText().length() == 0 ? 0 : 1);
  }
}
