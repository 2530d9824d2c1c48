/*
 * Shows the second guide page by inflating its layout without attaching it, because the fragment
 * manager adds the returned view to the container itself.
 */
package com.alronor.sanyawallet.ui.splash.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseFragment;

public class Guide2Fragment extends BaseFragment {

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_guide2, container, false);
	}

}
