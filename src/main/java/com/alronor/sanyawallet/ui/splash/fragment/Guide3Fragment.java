/*
 * Last guide page: it inflates its layout, binds the start view's click through ButterKnife, and
 * on that click opens the main screen and closes the hosting activity.
 */
package com.alronor.sanyawallet.ui.splash.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseFragment;
import com.alronor.sanyawallet.ui.main.MainActivity;

public class Guide3Fragment extends BaseFragment {

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_guide3, container, false);
		// The Unbinder returned by bind is discarded, so the click listener on the start view is
		// never detached here.
		ButterKnife.bind(this, contentView);
		return contentView;
	}

	@OnClick(R.id.startAppTxt)
	public void onClick() {
		startActivity(new Intent(getActivity(), MainActivity.class));
		// Finishing the host takes the guide off the back stack, so Back from the main screen does
		// not lead back to it.
		this.getActivity().finish();
	}

}
