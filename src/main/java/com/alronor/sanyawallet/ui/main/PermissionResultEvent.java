/*
 * Carries a single permission result from MainActivity to EventBus subscribers; both arrays are
 * stored as given.
 */
package com.alronor.sanyawallet.ui.main;

public class PermissionResultEvent {
  public int requestCode;
  public String[] permissions;
  public int[] grantResults;

  public PermissionResultEvent(int requestCode, String[] permissions, int[] grantResults) {
    this.requestCode = requestCode;
    this.permissions = permissions;
    this.grantResults = grantResults;
  }
}
