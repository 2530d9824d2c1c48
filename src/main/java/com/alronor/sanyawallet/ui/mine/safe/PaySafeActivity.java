/*
 * The payment-security settings screen, where fingerprint and gesture verification can each be
 * switched on or off, backed by the current UserSettingModel in UserSettingDao. onCreate hides the
 * fingerprint row when the device has no fingerprint hardware or no enrolled fingerprints, and it
 * creates a setting record if fingerprints are usable and none exists. Tapping a switch does not
 * save anything: onClick flips the switch's checked state back and starts verification through
 * AppNavigator. The EventBus subscribers then flip the switch again and save the result once
 * verification reports back. Turning either mode on turns the other off, in the saved setting and
 * on screen.
 */
package com.alronor.sanyawallet.ui.mine.safe;

import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.lms.support.log.AppLogger;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.constant.VerifyType;
import com.alronor.sanyawallet.model.UserSettingModel;
import com.alronor.sanyawallet.storage.UserSettingDao;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.mine.safe.fragment.FingerValidationFragment;
import com.alronor.sanyawallet.util.AppNavigator;

import org.greenrobot.eventbus.Subscribe;

/** 支付安全 */
public class PaySafeActivity extends BaseActivity {

  FingerprintManagerCompat fingerprintManager;
  /**
   * Loaded once in onCreate and loaded again in each subscriber, so changes saved elsewhere are
   * picked up.
   */
  UserSettingModel userSetting;
  UserSettingDao userSettingDao;

  @BindView(R.id.fingerSwitch)
  SwitchButton fingerSwitch;
  @BindView(R.id.gestureVSwitch)
  SwitchButton gestureVSwitch;
  @BindView(R.id.showGestureSwitch)
  SwitchButton showGestureSwitch;
  @BindView(R.id.figerRelative)
  RelativeLayout figerRelative;
  @BindView(R.id.gestureLinear)
  LinearLayout gestureLinear;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before any bound view is touched; the switches and rows below are null until
    // binding fills them.
    ButterKnife.bind(this);
    getLeftButton().setText(R.string.icon_zuojiantou);
    getTitleText().setText(R.string.pay_safe);
    userSettingDao = new UserSettingDao();
    userSetting = userSettingDao.findCurrent();
    // 初始化指纹管理类
    fingerprintManager = FingerprintManagerCompat.from(this);
    // 判断当前手机是否有指纹硬件
    if (!fingerprintManager.isHardwareDetected()) {
      figerRelative.setVisibility(View.GONE);
    } else if (!fingerprintManager.hasEnrolledFingerprints()) {
      // 判断当前是否录入了指纹
      figerRelative.setVisibility(View.GONE);
    } else {
      // Reached only when fingerprints are usable; it creates and saves a record holding the
      // current user id and the finger marker.
      if (userSetting == null) {
        userSetting = new UserSettingModel();
        userSetting.setUid(UserSession.getInstance().getUid());
        userSetting.setFinger("not null");
        userSettingDao.save(userSetting);
      }
      figerRelative.setVisibility(View.VISIBLE);
    }
    // Still null when fingerprint is unavailable and no record exists; the switches then keep
    // their layout defaults.
    if (userSetting != null) {
      if (userSetting.getIsFingerPrint() == 1) {
        // 指纹打开
        fingerSwitch.setChecked(true);
      } else {
        fingerSwitch.setChecked(false);
      }

      if (userSetting.getIsGesture() == 1) {
        // The gesture options row is made visible only when gesture verification is on; otherwise
        // it keeps the visibility set in the layout.
        gestureLinear.setVisibility(View.VISIBLE);
        gestureVSwitch.setChecked(true);
      } else {
        gestureVSwitch.setChecked(false);
      }
    }
  }

  @OnClick({
      R.id.changeGePwdGridLayout, R.id.showGestureSwitch, R.id.fingerSwitch, R.id.gestureVSwitch,
  })
  public void onClick(View view) {
    AppNavigator navigator = new AppNavigator();
    switch (view.getId()) {
      case R.id.changeGePwdGridLayout:
        // Changing the gesture requires verification first; AppNavigator runs it with the
        // CHANGE_GESTURE type.
        navigator.navigateWithVerification(PaySafeActivity.this, VerifyType.CHANGE_GESTURE);
        break;
      case R.id.fingerSwitch:
        // Inverts the checked state before verification starts; onMessageEvent inverts it again
        // when the result arrives.
        fingerSwitch.setChecked(!fingerSwitch.isChecked());
        navigator.navigateWithVerificationMode(PaySafeActivity.this, VerifyType.FINGER_STATUS, 1);
        break;
      case R.id.gestureVSwitch:
        gestureVSwitch.setChecked(!gestureVSwitch.isChecked());
        navigator.navigateWithVerificationMode(PaySafeActivity.this, VerifyType.GESTURE_STATUS, 2);
        break;
    }
  }

  @Subscribe
  public void onMessageEvent(FingerValidationFragment.Placeholder event) {

    fingerSwitch.setChecked(!fingerSwitch.isChecked());
    userSetting = userSettingDao.findCurrent();
    if (fingerSwitch.isChecked()) {
      userSetting.setIsGesture(0);
      userSetting.setIsFingerPrint(1);
      userSettingDao.updateSetting(userSetting);
      gestureVSwitch.setChecked(false);
      gestureLinear.setVisibility(View.GONE);
    } else {
      userSetting.setIsFingerPrint(0);
      userSettingDao.updateSetting(userSetting);
    }
  }

  @Subscribe
  public void onMessageEvent(GestureCheckActivity.GestureVerifiedEvent event) {
    AppLogger.getInstance().d("onMessageEvent");
    gestureVSwitch.setChecked(!gestureVSwitch.isChecked());
    userSetting = userSettingDao.findCurrent();
    if (userSetting == null) {
      userSetting = new UserSettingModel();
      userSetting.setUid(UserSession.getInstance().getUid());
      userSettingDao.save(userSetting);
    }
    if (gestureVSwitch.isChecked()) {
      fingerSwitch.setChecked(false);
      gestureLinear.setVisibility(View.VISIBLE);
      userSetting.setIsGesture(1);
      userSetting.setIsFingerPrint(0);
      userSettingDao.updateSetting(userSetting);
    } else {
      gestureLinear.setVisibility(View.GONE);
      userSetting.setIsGesture(0);
      userSettingDao.updateSetting(userSetting);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_pay_safe;
  }
}
