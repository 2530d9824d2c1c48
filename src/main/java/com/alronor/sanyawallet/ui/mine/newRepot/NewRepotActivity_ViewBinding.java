/*
 * Connects NewRepotActivity to its layout. The constructor looks up the required recycler view,
 * refresh layout and title right button, and makes the button call onViewClicked through a
 * debouncing listener. unbind clears these references and the listener. A second unbind throws
 * because target is already null.
 */
package com.alronor.sanyawallet.ui.mine.newRepot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.RefreshLayout;

public class NewRepotActivity_ViewBinding implements Unbinder {
    private NewRepotActivity target;

    private View titleRightButton;

    @UiThread
    public NewRepotActivity_ViewBinding(NewRepotActivity target) {
        // The one-argument form searches from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewRepotActivity_ViewBinding(final NewRepotActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.titleRightBtn, "method 'onViewClicked'");
        // Kept so unbind can detach the listener set on it.
        titleRightButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewRepotActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind fail at the check above.
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;

        titleRightButton.setOnClickListener(null);
        titleRightButton = null;
    }
}
