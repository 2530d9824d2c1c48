/*
 * ButterKnife binding for MapFindElectricActivity. The constructor finds R.id.mapView in the decor
 * view, or in a given view, and assigns it to the activity's mapView field, failing if the view is
 * missing or of another type. unbind clears that field and may run only once.
 */
package com.alronor.sanyawallet.ui.electric;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.alronor.sanyawallet.R;

public class MapFindElectricActivity_ViewBinding implements Unbinder {
  private MapFindElectricActivity target;

  @UiThread
  public MapFindElectricActivity_ViewBinding(MapFindElectricActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapFindElectricActivity_ViewBinding(MapFindElectricActivity target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapFindElectricActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}
