package com.alronor.sanyawallet.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alronor.sanyawallet.ui.base.BaseFragment;
import com.alronor.sanyawallet.ui.home.adapter.FixAdapter;

/**
 * One page of the home menu: the fixed tiles of FixAdapter, four to a row.
 */
public class FixMenuFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView menu = new RecyclerView(getContext());
        menu.setLayoutManager(new GridLayoutManager(getContext(), 4));
        menu.setAdapter(new FixAdapter(getActivity()));
        return menu;
    }
}
