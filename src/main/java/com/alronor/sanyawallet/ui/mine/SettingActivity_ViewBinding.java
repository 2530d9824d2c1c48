/*
 * Connects SettingActivity's annotated fields and its onClick handler to views found under a given
 * root view, and later undoes that. The constructor looks up each required view by id, casts the
 * ones that back fields to their declared types and stores them on the target. It attaches a
 * debouncing click listener that forwards to target.onClick on each of the nine tappable views.
 * Those nine views are also kept in this object's own fields so unbind can detach their listeners.
 * unbind clears the target's view fields, removes the listeners and drops the target, and it can
 * succeed only once.
 */
package com.alronor.sanyawallet.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.IconTextView;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  private View avatarView;
  private View applyCardView;
  private View personInfoView;
  private View safeView;
  private View clearCacheView;
  private View aboutView;
  private View switchAreaView;
  private View shareView;
  private View exitView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.avatarImg, "field 'avatarImg' and method 'onClick'");
    target.avatarImg = Utils.castView(view, R.id.avatarImg, "field 'avatarImg'", ImageView.class);
    avatarView = view;
    // The debouncing listener ignores a tap that arrives while an earlier one is still pending, so
    // a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
    target.cityTxt = Utils.findRequiredViewAsType(source, R.id.cityTxt, "field 'cityTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.applyCardGridLayout, "field 'applyCardGridLayout' and method 'onClick'");
    target.applyCardGridLayout = Utils.castView(view, R.id.applyCardGridLayout, "field 'applyCardGridLayout'", GridLayout.class);
    applyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personInfoGridLayout, "field 'personInfoGridLayout' and method 'onClick'");
    target.personInfoGridLayout = Utils.castView(view, R.id.personInfoGridLayout, "field 'personInfoGridLayout'", GridLayout.class);
    personInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.personArrrowTxt = Utils.findRequiredViewAsType(source, R.id.personArrrowTxt, "field 'personArrrowTxt'", IconTextView.class);
    target.applyCardTxt = Utils.findRequiredViewAsType(source, R.id.applyCardTxt, "field 'applyCardTxt'", TextView.class);
    target.applyCardIcon = Utils.findRequiredViewAsType(source, R.id.applyCardIcon, "field 'applyCardIcon'", IconTextView.class);
    target.applyStatusTxt = Utils.findRequiredViewAsType(source, R.id.applyStatusTxt, "field 'applyStatusTxt'", IconTextView.class);
    // The six menu rows from here on have no field on the target; they are bound only for clicks
    // and kept here so unbind can clear them.
    view = Utils.findRequiredView(source, R.id.safeGridLayout, "method 'onClick'");
    safeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearCacheGridLayout, "method 'onClick'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutGridLayout, "method 'onClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switchAreaGridLayout, "method 'onClick'");
    switchAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareGridLayout, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exitGridLayout, "method 'onClick'");
    exitView = view;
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
    T target = this.target;
    // A second call finds target already null and throws, so each binding is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatarImg = null;
    target.nameTxt = null;
    target.cityTxt = null;
    target.applyCardGridLayout = null;
    target.personInfoGridLayout = null;
    target.personArrrowTxt = null;
    target.applyCardTxt = null;
    target.applyCardIcon = null;
    target.applyStatusTxt = null;

    // Listeners are removed before the references are dropped so the views stop forwarding clicks
    // to the released activity.
    avatarView.setOnClickListener(null);
    avatarView = null;
    applyCardView.setOnClickListener(null);
    applyCardView = null;
    personInfoView.setOnClickListener(null);
    personInfoView = null;
    safeView.setOnClickListener(null);
    safeView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    switchAreaView.setOnClickListener(null);
    switchAreaView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    exitView.setOnClickListener(null);
    exitView = null;

    // Clearing target last is what makes a later unbind call fail the check above.
    this.target = null;
  }
}
