/*
 * Weex module that vibrates the device for 500 ms, and stops any vibration when destroyed.
 */
package com.belvabex.zq.module.vibrator;

import android.content.Context;
import android.os.Vibrator;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.WXSDKEngine;

/**
 * Vibrator module is used to make phone to vibrate.
 */

public class VibratorModule extends WXSDKEngine.DestroyableModule {

  @JSMethod(uiThread = true)
  public void vibrate() {
    Vibrator vibrator = (Vibrator) mWXSDKInstance.getContext().getSystemService(Context.VIBRATOR_SERVICE);
    // Cancels first, so repeated calls restart the 500 ms buzz instead of overlapping.
    vibrator.cancel();
    vibrator.vibrate(500);
  }

  @Override
  public void destroy() {
    ((Vibrator) mWXSDKInstance.getContext().getSystemService(Context.VIBRATOR_SERVICE)).cancel();
  }
}
