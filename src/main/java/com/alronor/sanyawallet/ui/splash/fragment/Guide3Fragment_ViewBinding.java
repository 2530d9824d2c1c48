/*
 * ButterKnife binder for Guide3Fragment: the constructor finds the required start view and sends
 * its clicks to the fragment's onClick, and unbind detaches that listener and drops both
 * references.
 */
package com.alronor.sanyawallet.ui.splash.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class Guide3Fragment_ViewBinding implements Unbinder {
	private Guide3Fragment target;

	private View startAppView;

	@UiThread
	public Guide3Fragment_ViewBinding(final Guide3Fragment target, View source) {
		this.target = target;

		View view;
		// Throws if the layout has no startAppTxt view, naming the onClick method in the message.
		view = Utils.findRequiredView(source, R.id.startAppTxt, "method 'onClick'");
		startAppView = view;
		// The debouncing listener drops extra taps until the current one is dispatched, so a
		// double tap starts the main screen once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		Guide3Fragment target = this.target;
		// A second unbind throws because the first one nulled target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		startAppView.setOnClickListener(null);
		startAppView = null;
	}
}
