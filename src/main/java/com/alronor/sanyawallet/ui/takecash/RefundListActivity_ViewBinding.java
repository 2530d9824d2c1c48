/*
 * ButterKnife binder for RefundListActivity: the constructors look up the pull-to-refresh layout,
 * list and status view and assign them into the activity's fields, and unbind nulls those fields
 * again.
 */
package com.alronor.sanyawallet.ui.takecash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.alronor.sanyawallet.R;

import leo.work.support.Widget.StatusView;

public class RefundListActivity_ViewBinding implements Unbinder {
	private RefundListActivity target;

	@UiThread
	public RefundListActivity_ViewBinding(RefundListActivity target) {
		// With no source view given, views are searched from the window's decor view, which holds
		// the whole content layout.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public RefundListActivity_ViewBinding(RefundListActivity target, View source) {
		this.target = target;

		// Each lookup throws if the view is missing or has a different type, naming the field in
		// the message.
		target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
		target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
		target.mStatusView = Utils.findRequiredViewAsType(source, R.id.mStatusView, "field 'mStatusView'", StatusView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		RefundListActivity target = this.target;
		// Only the first unbind works, since it clears target, and any later call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mPullToRefreshLayout = null;
		target.mListView = null;
		target.mStatusView = null;
	}
}
