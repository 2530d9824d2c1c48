/*
 * Binds the detail layout's image view and two text views into PoiDetailActivity's fields and
 * clears them on unbind. Each lookup throws when its id is missing or the view has another type.
 * unbind may run only once; a second call throws IllegalStateException because target is already
 * null.
 */
package com.alronor.sanyawallet.ui.life;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class PoiDetailActivity_ViewBinding implements Unbinder {
  private PoiDetailActivity target;

  @UiThread
  public PoiDetailActivity_ViewBinding(PoiDetailActivity target) {
    // Searches for views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoiDetailActivity_ViewBinding(PoiDetailActivity target, View source) {
    this.target = target;

    target.ivDetailPoiPic = Utils.findRequiredViewAsType(source, R.id.iv_detail_poi_pic, "field 'ivDetailPoiPic'", ImageView.class);
    target.tvDetailPoiName = Utils.findRequiredViewAsType(source, R.id.tv_detail_poi_name, "field 'tvDetailPoiName'", TextView.class);
    target.tvDetailPoiAddr = Utils.findRequiredViewAsType(source, R.id.tv_detail_poi_addr, "field 'tvDetailPoiAddr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat call fail at the check above.
    this.target = null;

    target.ivDetailPoiPic = null;
    target.tvDetailPoiName = null;
    target.tvDetailPoiAddr = null;
  }
}
