/*
 * Wires a search activity's views and click handlers, and tears them down again in unbind. The
 * constructor looks up the search field and the result list by id and stores them on the activity.
 * It then attaches debounced click listeners to the cancel and search buttons, and both forward to
 * the activity's single onClick. The button views are kept here so unbind can detach their
 * listeners. unbind works once: a second call finds the target cleared and throws.
 */
package com.alronor.sanyawallet.ui.bus.line;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lms.support.widget.YiEditText;
import com.alronor.sanyawallet.R;

public class LineSeachActivity_ViewBinding implements Unbinder {
    private LineSeachActivity target;

    private View cancelTxtView;
    private View searchTxtView;

    @UiThread
    public LineSeachActivity_ViewBinding(LineSeachActivity target) {
        // Looks views up from the window's decor view, so the activity's content view must already
        // be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LineSeachActivity_ViewBinding(final LineSeachActivity target, View source) {
        this.target = target;

        View view;
        target.searchExt = Utils.findRequiredViewAsType(source, R.id.searchExt, "field 'searchExt'", YiEditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.cancelTxt, "method 'onClick'");
        cancelTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.searchTxt, "method 'onClick'");
        searchTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LineSeachActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchExt = null;
        target.recyclerView = null;

        cancelTxtView.setOnClickListener(null);
        cancelTxtView = null;
        searchTxtView.setOnClickListener(null);
        searchTxtView = null;
    }
}
