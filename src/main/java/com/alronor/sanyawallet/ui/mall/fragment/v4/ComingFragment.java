/*
 * Shows the fragment_coming layout and nothing more: onCreateView inflates it without attaching it
 * to the container and binds it with ButterKnife, and onDestroyView releases that binding through
 * the stored Unbinder, so the two must run in that order. Pause and resume only call the base
 * class.
 */
package com.alronor.sanyawallet.ui.mall.fragment.v4;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseFragment;

public class ComingFragment extends BaseFragment {

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coming, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
