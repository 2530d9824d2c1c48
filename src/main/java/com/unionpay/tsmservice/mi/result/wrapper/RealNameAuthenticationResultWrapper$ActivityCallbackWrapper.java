/*
 * Relays callbacks from the TSM service to a wrapped ITsmCallback. When a result bundle sets
 * startActivity to 1, it starts the named activity in another package through the stored context
 * and does not forward that result. A null target turns each forwarded callback into a no-op.
 */
package com.unionpay.tsmservice.mi.result.wrapper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.unionpay.tsmservice.mi.ITsmCallback;

class RealNameAuthenticationResultWrapper$ActivityCallbackWrapper extends ITsmCallback.Stub {
  private final Context mActivityContext;
  
  private final ITsmCallback mTarget;
  
  RealNameAuthenticationResultWrapper$ActivityCallbackWrapper(ITsmCallback target, Context activityContext) {
    this.mActivityContext = activityContext;
    this.mTarget = target;
  }
  
  public void onError(String errorCode, String errorMessage) throws RemoteException {
    ITsmCallback target = this.mTarget;
    if (target != null)
      target.onError(errorCode, errorMessage); 
  }
  
  public void onResult(Bundle result) throws RemoteException {
    // The service may ask for an activity to be launched instead of delivering the result
    if (result.getInt("startActivity", -1) == 1) {
      String packageName = result.getString("activityPackageName", "");
      String activityPath = result.getString("activityPath", "");
      int flags = result.getInt("startActivityFlag", -1);
      Context context = this.mActivityContext;
      // The activity starts only if a context exists, both names are non-empty and the package
      // differs from the caller's own; otherwise the request is dropped.
      if (context != null && !TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(activityPath)
          && !packageName.equals(context.getPackageName())) {
        ComponentName componentName = new ComponentName(packageName, activityPath);
        Intent intent = new Intent();
        Bundle extras = new Bundle();
        // Only these two values from the result are copied into the launched activity's extras.
        extras.putString("packageName", result.getString("packageName"));
        extras.putString("encryptData", result.getString("encryptData"));
        intent.putExtras(extras);
        // -1 is the default when startActivityFlag is absent, so the intent keeps its default
        // flags; any other value, such as 0, replaces them.
        if (flags != -1)
          intent.setFlags(flags); 
        intent.setComponent(componentName);
        this.mActivityContext.startActivity(intent);
      } 
      // Because of this return, the target gets no onResult for a launch request, even when the
      // launch was skipped.
      return;
    } 
    ITsmCallback target = this.mTarget;
    if (target != null)
      target.onResult(result); 
  }
}
