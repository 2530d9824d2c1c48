package com.belvabex.zq.module.vibrator;

import android.content.Context;
import android.os.Vibrator;

import org.apache.weex.c.b_2;
import org.apache.weex.c_2;

/**
 * Vibrator module is used to make phone to vibrate.
 */

public class VibratorModule extends c_2.a_2 {

  /**
   * The bridge exposes this method to script callers.
   */
  @b_2(a = true)
  public void vibrate() {
    // The current vibration is cancelled first, so each call restarts a fresh 500 ms vibration
    // instead of queuing one.
    Vibrator vibrator = (Vibrator) mWXSDKInstance.H().getSystemService(Context.VIBRATOR_SERVICE);
    vibrator.cancel();
    vibrator.vibrate(500);
  }

  /**
   * Stops any vibration still running when the module is torn down.
   */
  @Override
  public void destroy() {
    ((Vibrator) mWXSDKInstance.H().getSystemService(Context.VIBRATOR_SERVICE)).cancel();
  }
}
