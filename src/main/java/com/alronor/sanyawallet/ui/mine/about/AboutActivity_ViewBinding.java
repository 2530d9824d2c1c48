/*
 * Wires an AboutActivity to its views: six fields are filled by id lookup, and six clickable views
 * get listeners that forward to the activity's onClick(View), which switches on the id. The
 * clickable views are held here so unbind can remove their listeners and release them. unbind also
 * clears the activity's fields and can run only once.
 */
package com.alronor.sanyawallet.ui.mine.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private AboutActivity target;

  /**
   * Each of these six fields keeps one click target reachable until unbind detaches it.
   */
  private View versionGridLayoutView;

  private View adviseGridLayoutView;

  private View belongingInfoGridLayoutView;

  private View officeSiteTxtView;

  private View ruleTxtView;

  private View serviceGridLayoutView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searches the whole window content for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatarImg, "field 'avatarImg'", ImageView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
    target.versionTxt = Utils.findRequiredViewAsType(source, R.id.versionTxt, "field 'versionTxt'", TextView.class);
    target.versionTipTxt = Utils.findRequiredViewAsType(source, R.id.versionTipTxt, "field 'versionTipTxt'", TextView.class);
    // The layout id setvicePhoneTxt is stored into the field phoneTxt; the names differ, but the
    // lookup uses only the id.
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.setvicePhoneTxt, "field 'phoneTxt'", TextView.class);
    target.copyRightTxt = Utils.findRequiredViewAsType(source, R.id.copyRightTxt, "field 'copyRightTxt'", TextView.class);
    // A missing clickable id throws here, and the message names onClick as the handler that needed
    // it.
    view = Utils.findRequiredView(source, R.id.versionGridLayout, "method 'onClick'");
    versionGridLayoutView = view;
    // The debouncing listener ignores a second tap that arrives before the first one has been
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.adviseGridLayout, "method 'onClick'");
    adviseGridLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.belongingInfoGridLayout, "method 'onClick'");
    belongingInfoGridLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.officeSiteTxt, "method 'onClick'");
    officeSiteTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ruleTxt, "method 'onClick'");
    ruleTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.serviceGridLayout, "method 'onClick'");
    serviceGridLayoutView = view;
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
    AboutActivity target = this.target;
    // A second unbind fails here rather than on the view fields below, which the first call set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImg = null;
    target.nameTxt = null;
    target.versionTxt = null;
    target.versionTipTxt = null;
    target.phoneTxt = null;
    target.copyRightTxt = null;

    // Listeners are removed before each reference is dropped, so the views stop calling into the
    // released activity.
    versionGridLayoutView.setOnClickListener(null);
    versionGridLayoutView = null;
    adviseGridLayoutView.setOnClickListener(null);
    adviseGridLayoutView = null;
    belongingInfoGridLayoutView.setOnClickListener(null);
    belongingInfoGridLayoutView = null;
    officeSiteTxtView.setOnClickListener(null);
    officeSiteTxtView = null;
    ruleTxtView.setOnClickListener(null);
    ruleTxtView = null;
    serviceGridLayoutView.setOnClickListener(null);
    serviceGridLayoutView = null;
  }
}
