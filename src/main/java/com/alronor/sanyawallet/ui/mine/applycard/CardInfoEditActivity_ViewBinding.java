/*
 * Generated ButterKnife binder for CardInfoEditActivity: its constructor looks up fourteen view
 * fields in the given view tree and wires thirteen views to the activity's onClick, the seven ID
 * and proof images also to OnLongClick. Each listener-carrying view is kept in a field of its own,
 * so unbind can detach its listeners even when the activity has no field for it. unbind is the
 * teardown: it nulls the activity's fields, removes every listener and drops its own references,
 * and it may be called once.
 */
package com.alronor.sanyawallet.ui.mine.applycard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lms.support.widget.YiEditText;
import com.alronor.sanyawallet.R;

public class CardInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a repeated unbind is detected.
   */
  private CardInfoEditActivity target;

  /**
   * Views that get listeners in the constructor, kept so unbind can remove them; the first seven
   * get click and long-click listeners, the last six only a click listener.
   */
  private View idPositiveView;
  private View idNegativeView;
  private View idHanderedView;
  private View proveView;
  private View proveView2;
  private View proveView3;
  private View proveView4;
  private View avatarGridView;
  private View genderGridView;
  private View titleRightView;
  private View personHanderedCorrectView;
  private View personHanderedErrorView;
  private View idTypeView;

  @UiThread
  public CardInfoEditActivity_ViewBinding(CardInfoEditActivity target) {
    // Starting from the decor view lets every id in the window be found, including views such as
    // titleRightBtn that get a listener but no target field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardInfoEditActivity_ViewBinding(final CardInfoEditActivity target, View source) {
    this.target = target;

    // view is reused for each lookup that also needs a listener, so one View object is cast into
    // the field, stored for unbind and given its listeners.
    View view;
    // Required lookups throw IllegalStateException naming the field when the id is missing or the
    // view has another type, so a layout change shows up at bind time rather than as a later null.
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatarImg, "field 'avatarImg'", ImageView.class);
    target.nameExt = Utils.findRequiredViewAsType(source, R.id.nameExt, "field 'nameExt'", YiEditText.class);
    target.genderTxt = Utils.findRequiredViewAsType(source, R.id.genderTxt, "field 'genderTxt'", TextView.class);
    target.numberExt = Utils.findRequiredViewAsType(source, R.id.numberExt, "field 'numberExt'", YiEditText.class);
    // The description string only feeds the error message; it lists the field and both handler
    // methods, so a missing id names everything that depends on it.
    view = Utils.findRequiredView(source, R.id.idPositiveImg, "field 'idPositiveImg', method 'onClick', and method 'OnLongClick'");
    target.idPositiveImg = Utils.castView(view, R.id.idPositiveImg, "field 'idPositiveImg'", ImageView.class);
    idPositiveView = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable has run on the main
    // thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Long clicks are not debounced; the activity's return value decides whether the press is
    // consumed, and returning false lets a click fire as well on release.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.OnLongClick(v);
      }
    });
    // Same pattern as idPositiveImg: the field, the stored view, the debounced click and the long
    // click all share the one looked-up view.
    view = Utils.findRequiredView(source, R.id.idNegativeImg, "field 'idNegativeImg', method 'onClick', and method 'OnLongClick'");
    target.idNegativeImg = Utils.castView(view, R.id.idNegativeImg, "field 'idNegativeImg'", ImageView.class);
    idNegativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.OnLongClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.idHanderedImg, "field 'idHanderedImg', method 'onClick', and method 'OnLongClick'");
    target.idHanderedImg = Utils.castView(view, R.id.idHanderedImg, "field 'idHanderedImg'", ImageView.class);
    idHanderedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.OnLongClick(v);
      }
    });
    // Plain field lookups with no listener, so unbind only nulls them and has no listener to
    // clear.
    target.nameTypeTxt = Utils.findRequiredViewAsType(source, R.id.nameTypeTxt, "field 'nameTypeTxt'", TextView.class);
    target.isinhandimgLinear = Utils.findRequiredViewAsType(source, R.id.isinhandimgLinear, "field 'isinhandimgLinear'", LinearLayout.class);
    // Each of the four proof images follows the image pattern; proveimgLinear is bound between
    // them as a plain field.
    view = Utils.findRequiredView(source, R.id.proveImg, "field 'proveImg', method 'onClick', and method 'OnLongClick'");
    target.proveImg = Utils.castView(view, R.id.proveImg, "field 'proveImg'", ImageView.class);
    proveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.OnLongClick(v);
      }
    });
    target.proveimgLinear = Utils.findRequiredViewAsType(source, R.id.proveimgLinear, "field 'proveimgLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.proveImg2, "field 'proveImg2', method 'onClick', and method 'OnLongClick'");
    target.proveImg2 = Utils.castView(view, R.id.proveImg2, "field 'proveImg2'", ImageView.class);
    proveView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.OnLongClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.proveImg3, "field 'proveImg3', method 'onClick', and method 'OnLongClick'");
    target.proveImg3 = Utils.castView(view, R.id.proveImg3, "field 'proveImg3'", ImageView.class);
    proveView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.OnLongClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.proveImg4, "field 'proveImg4', method 'onClick', and method 'OnLongClick'");
    target.proveImg4 = Utils.castView(view, R.id.proveImg4, "field 'proveImg4'", ImageView.class);
    proveView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.OnLongClick(v);
      }
    });
    // From here the views get only a click listener and no target field, so the shared onClick has
    // to tell them apart by the View argument it receives.
    view = Utils.findRequiredView(source, R.id.avatarGridLayout, "method 'onClick'");
    avatarGridView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.genderGridLayout, "method 'onClick'");
    genderGridView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleRightBtn, "method 'onClick'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The correct and error images are separate click targets that both reach the same onClick
    // with the tapped view.
    view = Utils.findRequiredView(source, R.id.personHanderedCorrectImg, "method 'onClick'");
    personHanderedCorrectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personHanderedErrorImg, "method 'onClick'");
    personHanderedErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.idTypeLinear, "method 'onClick'");
    idTypeView = view;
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
    CardInfoEditActivity target = this.target;
    // The field is read into a local and nulled first, so a second call throws at the check
    // instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fourteen target fields are nulled so the activity keeps no stale view references after
    // unbinding.
    target.avatarImg = null;
    target.nameExt = null;
    target.genderTxt = null;
    target.numberExt = null;
    target.idPositiveImg = null;
    target.idNegativeImg = null;
    target.idHanderedImg = null;
    target.nameTypeTxt = null;
    target.isinhandimgLinear = null;
    target.proveImg = null;
    target.proveimgLinear = null;
    target.proveImg2 = null;
    target.proveImg3 = null;
    target.proveImg4 = null;

    // Listeners are removed before the references are dropped; the anonymous listeners capture
    // target, so leaving them on the views would keep the activity reachable through them.
    idPositiveView.setOnClickListener(null);
    idPositiveView.setOnLongClickListener(null);
    idPositiveView = null;
    idNegativeView.setOnClickListener(null);
    idNegativeView.setOnLongClickListener(null);
    idNegativeView = null;
    idHanderedView.setOnClickListener(null);
    idHanderedView.setOnLongClickListener(null);
    idHanderedView = null;
    proveView.setOnClickListener(null);
    proveView.setOnLongClickListener(null);
    proveView = null;
    proveView2.setOnClickListener(null);
    proveView2.setOnLongClickListener(null);
    proveView2 = null;
    proveView3.setOnClickListener(null);
    proveView3.setOnLongClickListener(null);
    proveView3 = null;
    proveView4.setOnClickListener(null);
    proveView4.setOnLongClickListener(null);
    proveView4 = null;
    // The click-only views have just a click listener to clear.
    avatarGridView.setOnClickListener(null);
    avatarGridView = null;
    genderGridView.setOnClickListener(null);
    genderGridView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    personHanderedCorrectView.setOnClickListener(null);
    personHanderedCorrectView = null;
    personHanderedErrorView.setOnClickListener(null);
    personHanderedErrorView = null;
    idTypeView.setOnClickListener(null);
    idTypeView = null;
  }
}
