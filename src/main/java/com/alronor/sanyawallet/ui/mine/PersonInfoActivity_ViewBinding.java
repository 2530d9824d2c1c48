/*
 * Connects a PersonInfoActivity to its layout by looking up four views by id and storing them in
 * the activity's fields. It also attaches click listeners to three row views, and all three
 * forward to the activity's single onClick(View). The rows that carry listeners are kept in this
 * object's own fields so unbind can detach them later. Binding must happen before the activity
 * reads those fields, and unbind may run only once.
 */
package com.alronor.sanyawallet.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PersonInfoActivity target;

  private View avatarGridLayoutView;

  private View nameGridLayoutView;

  private View genderGridLayoutView;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // Binds against the window's decor view, so the ids are searched across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type, and the quoted text
    // names the member in that error.
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatarImg, "field 'avatarImg'", ImageView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
    target.genderTxt = Utils.findRequiredViewAsType(source, R.id.genderTxt, "field 'genderTxt'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.avatarGridLayout, "method 'onClick'");
    avatarGridLayoutView = view;
    // All three rows share onClick, which must branch on v's id to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nameGridLayout, "method 'onClick'");
    nameGridLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.genderGridLayout, "method 'onClick'");
    genderGridLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoActivity target = this.target;
    // A second call stops here instead of dereferencing view fields that the first call already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImg = null;
    target.nameTxt = null;
    target.genderTxt = null;
    target.root = null;

    // Each listener is removed before its reference is dropped, so the rows no longer call back
    // into the released activity.
    avatarGridLayoutView.setOnClickListener(null);
    avatarGridLayoutView = null;
    nameGridLayoutView.setOnClickListener(null);
    nameGridLayoutView = null;
    genderGridLayoutView.setOnClickListener(null);
    genderGridLayoutView = null;
  }
}
