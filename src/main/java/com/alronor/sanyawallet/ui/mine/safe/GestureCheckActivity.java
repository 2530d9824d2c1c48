/*
 * A fragment that covers the host activity's whole window with a lock-pattern screen and compares
 * each drawn pattern against the gesture stored in the current user setting. When the pattern
 * matches, it resets the stored failure count and runs the follow-up action chosen by the "type"
 * argument. When it fails, it increments and saves the count, and at the fifth failure it opens
 * GestureErrorFragment with the same type. show and dismiss add it to the back stack and remove
 * it, with the dismissed flag letting each run only once per cycle. The inflated view is attached
 * to the window's decor view rather than to a container, so onDestroyView has to detach it.
 */
package com.alronor.sanyawallet.ui.mine.safe;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lms.support.util.ScreenUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.constant.VerifyType;
import com.alronor.sanyawallet.model.ChangeTabEvent;
import com.alronor.sanyawallet.model.UserSettingModel;
import com.alronor.sanyawallet.storage.UserSettingDao;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.base.BaseFragment;
import com.alronor.sanyawallet.ui.mine.safe.fragment.GestureErrorFragment;
import com.alronor.sanyawallet.util.AppNavigator;
import com.alronor.sanyawallet.util.PatternUtils;
import com.alronor.sanyawallet.widget.IconTextView;
import com.alronor.sanyawallet.widget.LockPatternView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/** 核对旧手势 */
public class GestureCheckActivity extends BaseFragment {

  /**
   * How many milliseconds a wrong pattern stays drawn in the error style before the view clears
   * it.
   */
  private static final long ERROR_DELAY_MILLIS = 600L;
  LockPatternView patternView;
  TextView messageView;
  IconTextView closeView;
  ViewGroup decorView;
  View rootView;
  private UserSettingDao userSettingDao;
  private UserSettingModel userSetting;

  /**
   * Starts true so the first show() goes ahead; show sets it false and dismiss sets it back, so
   * repeated calls of either are ignored.
   */
  boolean dismissed = true;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Not attached here; show() adds the fragment without a container id, so the fragment manager
    // never places this view, and initView adds it to the decor view itself.
    rootView = inflater.inflate(R.layout.activity_gesture_check, container, false);
    initView();
    return rootView;
  }

  private void initView() {

    // Hides the soft keyboard if any view in the host activity still has focus, so the keyboard
    // does not cover the pattern grid.
    InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(
        Context.INPUT_METHOD_SERVICE);
    if (manager.isActive()){
      View view1 = getActivity().getCurrentFocus();
      if (view1 != null){
        manager.hideSoftInputFromWindow(view1.getWindowToken(), 0);
      }
    }
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |  WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    decorView = (ViewGroup) getActivity().getWindow().getDecorView();
    // Added to the decor view, the overlay sits above all of the activity's content, including the
    // area under the status bar.
    decorView.addView(rootView);
    // Returning true consumes every touch that reaches the overlay, so taps do not fall through to
    // the screen underneath.
    rootView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return true;
      }
    });

    closeView = rootView.findViewById(R.id.closeTxt);
    closeView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });

    RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    // The overlay spans the status bar area, so the close button is pushed down by the status bar
    // height to stay clear of it.
    p.setMargins(0, ScreenUtil.getStatusBarHeight(getContext()), 0, 0);
    closeView.setLayoutParams(p);

    messageView = rootView.findViewById(R.id.messageTxt);
    patternView = rootView.findViewById(R.id.lockPatternView);
    userSettingDao = new UserSettingDao();
    // Assumes a current setting record exists; its stored gesture string is what every completed
    // pattern is matched against.
    userSetting = userSettingDao.findCurrent();
    savedGesture = userSetting.getGesture();
    patternView.setOnPatternListener(patternListener);
  }

  private String savedGesture;

  /**
   * Each status pairs the message text with its color; showStatus applies both and then picks the
   * pattern display mode.
   */
  private enum GestureStatus {
    DEFAULT(R.string.gesture_default, R.color.textDefualt3),
    ERROR(R.string.gesture_error, R.color.red_f3323b),
    CORRECT(R.string.gesture_correct, R.color.textDefualt3),;

    private int strId;
    private int colorId;

    GestureStatus(int strId, int colorId) {
      this.strId = strId;
      this.colorId = colorId;
    }
  }

  /**
   * For example, a wrong pattern gives ERROR, which shows the error text in red, draws the pattern
   * in error mode and schedules a clear after 600 ms. CORRECT restores the default mode and then
   * runs onGestureVerified.
   */
  private void showStatus(GestureStatus status) {
    messageView.setText(status.strId);
    messageView.setTextColor(getResources().getColor(status.colorId));
    switch (status) {
      case DEFAULT:
        patternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
        break;
      case ERROR:
        patternView.setPattern(LockPatternView.DisplayMode.ERROR);
        // The pending clear is cancelled in onPatternStart if the user begins a new stroke within
        // the delay.
        patternView.clearPatternDelayed(ERROR_DELAY_MILLIS);
        break;
      case CORRECT:
        patternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
        onGestureVerified();
        break;
    }
  }

  private void onGestureVerified() {
    Bundle bundle = getArguments();
    // Requires a "type" argument. DRIVE_CAR switches tabs through ChangeTabEvent(QRCODE) instead of
    // dispatching a navigation.
    VerifyType verifyType = (VerifyType) bundle.getSerializable("type");

    if (verifyType == VerifyType.DRIVE_CAR) {
      EventBus.getDefault().post(new ChangeTabEvent(ChangeTabEvent.QRCODE));
    } else {
      // The host activity is cast to BaseActivity, so this fragment must only be shown from a
      // BaseActivity.
      new AppNavigator().dispatchVerifiedAction((BaseActivity) getActivity(), verifyType);
    }
    // Called on both branches, so the overlay closes whatever the verify type is.
    dismiss();
  }

  private LockPatternView.PatternListener patternListener =
      new LockPatternView.PatternListener() {

        @Override
        public void onPatternStart() {

          // Stops the delayed clear left over from a previous error, so it cannot wipe the stroke
          // now being drawn.
          patternView.cancelClearPattern();
        }

        @Override
        public void onPatternComplete(List<LockPatternView.PatternCell> pattern) {
          if (pattern != null) {
            if (PatternUtils.matchesString(pattern, savedGesture)) {
              // A match resets the saved failure count to 0 before the success status runs the
              // verified action.
              userSetting.setGestureCheckCount(0);
              userSettingDao.updateSetting(userSetting);
              showStatus(GestureStatus.CORRECT);
            } else {
              showStatus(GestureStatus.ERROR);
              // Each miss is saved straight away, so the count survives leaving the screen. For
              // example, a stored 4 becomes 5 here and opens the error screen.
              userSetting.setGestureCheckCount(userSetting.getGestureCheckCount() + 1);
              userSettingDao.updateSetting(userSetting);
              // Fires only when the count equals exactly 5.
              if (userSetting.getGestureCheckCount() == 5) {
                Bundle bundle = getArguments();
                VerifyType verifyType = (VerifyType) bundle.getSerializable("type");
                GestureErrorFragment gestureErrorFragment = (GestureErrorFragment) Fragment.instantiate(
                    getContext(), GestureErrorFragment.class.getName());
                Bundle bundle2 = new Bundle();
                // The verify type is passed on to the error fragment, and then this overlay closes
                // itself.
                bundle2.putSerializable("type", verifyType);
                gestureErrorFragment.setArguments(bundle2);
                gestureErrorFragment.show(getActivity().getSupportFragmentManager(),
                    "GestureErrorFragment");
                dismiss();
              }
            }
          }
        }
      };

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The fragment manager does not own this view, so it must be detached from the decor view by
    // hand.
    decorView.removeView(rootView);

  }

  /**
   * Adding to the back stack lets a back press pop the overlay. A call made while it is already
   * showing does nothing.
   */
  public void show(FragmentManager fragmentManager, String tag) {
    if (!dismissed) return;

    dismissed = false;
    final FragmentTransaction ft = fragmentManager.beginTransaction();
    ft.add(this, tag);
    ft.addToBackStack(null);
    ft.commit();
  }

  public void dismiss() {
    if (dismissed) return;
    dismissed = true;
    // A fragment no longer attached has no manager, so the flag is still reset but no transaction
    // runs.
    if (getFragmentManager() != null) {
      getFragmentManager().popBackStack();
      final FragmentTransaction ft = getFragmentManager().beginTransaction();
      ft.remove(this);
      ft.commit();
    }
  }

  public static class GestureVerifiedEvent {
  }
}
