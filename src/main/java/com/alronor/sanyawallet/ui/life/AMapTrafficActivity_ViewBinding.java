/*
 * Binds the MapView from the activity's layout into AMapTrafficActivity.mapView and clears that
 * field on unbind; a binding can be unbound only once, and a second call throws
 * IllegalStateException.
 */
package com.alronor.sanyawallet.ui.life;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.alronor.sanyawallet.R;

public class AMapTrafficActivity_ViewBinding implements Unbinder {
  private AMapTrafficActivity target;

  @UiThread
  public AMapTrafficActivity_ViewBinding(AMapTrafficActivity target) {
    // The one-argument form searches for views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AMapTrafficActivity_ViewBinding(AMapTrafficActivity target, View source) {
    this.target = target;

    // Throws if R.id.map is missing from the layout or is not a MapView.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AMapTrafficActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}
