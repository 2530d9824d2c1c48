/*
 * Lists the individual steps of one BusPath in a vertical RecyclerView. The path comes from the
 * "busPath" fragment argument, and BusStepAdapter renders each step.
 */
package com.alronor.sanyawallet.ui.bus.transfer.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.route.BusPath;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseFragment;
import com.alronor.sanyawallet.ui.bus.transfer.adapter.BusStepAdapter;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;

public class BusStepFragment extends BaseFragment {

    @BindView(R.id.stepRecycler)
    RecyclerView stepRecycler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bus_step, container, false);
        ButterKnife.bind(this, view);
        setupSteps();
        return view;
    }

    /**
     * Installs the layout manager before the adapter, then hands the adapter the path's step list
     * unchanged. It is called from onCreateView after view binding, so stepRecycler is non-null
     * here.
     */
    private void setupSteps() {
        RecyclerViewLayouts recyclerViewLayouts = new RecyclerViewLayouts();
        recyclerViewLayouts.setupLinearLayout(getActivity(), stepRecycler, RecyclerView.VERTICAL, -1);
        // A missing "busPath" argument yields null, and the getSteps call below then throws.
        BusPath busPath = getArguments().getParcelable("busPath");
        BusStepAdapter busStepAdapter = new BusStepAdapter(getActivity(), busPath.getSteps());
        stepRecycler.setAdapter(busStepAdapter);
    }
}
