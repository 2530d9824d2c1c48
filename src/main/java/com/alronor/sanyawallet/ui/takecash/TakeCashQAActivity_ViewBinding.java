/*
 * Binds the one view field of TakeCashQAActivity, mListView, from the activity's window or from a
 * given root view. unbind sets it back to null and throws if it is called a second time.
 */
package com.alronor.sanyawallet.ui.takecash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class TakeCashQAActivity_ViewBinding implements Unbinder {
  private TakeCashQAActivity target;

  @UiThread
  public TakeCashQAActivity_ViewBinding(TakeCashQAActivity target) {
    // Uses the decor view, so qa_listview must exist in the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeCashQAActivity_ViewBinding(TakeCashQAActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.qa_listview, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeCashQAActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
