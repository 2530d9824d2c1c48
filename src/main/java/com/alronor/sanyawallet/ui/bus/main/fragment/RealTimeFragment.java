/*
 * Lists saved bus lines from BusLineStore and reloads them whenever a LinesUpdatedEvent is posted
 * on the default EventBus. setupViews fills the list from the store, attaches the adapter and
 * registers for events. onDestroyView unregisters, so the registration lasts as long as the view.
 */
package com.alronor.sanyawallet.ui.bus.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.log.AppLogger;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.storage.BusLineStore;
import com.alronor.sanyawallet.ui.base.BaseFragment;
import com.alronor.sanyawallet.ui.bus.main.adapter.RealTimeAdapter;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;

import io.swagger.client.model.BusLineModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RealTimeFragment extends BaseFragment {

    @BindView(R.id.lineRecycler)
    RecyclerView lineRecycler;


    RealTimeAdapter adapter;
    BusLineStore busLineCache;
    /**
     * Shared by reference with RealTimeAdapter; it is only changed in place, followed by a notify.
     */
    List<BusLineModel> lines;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_real_time, container, false);
        ButterKnife.bind(this, view);
        AppLogger.getInstance().debug("onCreateView");
        setupViews();
        return view;
    }

    public void setupViews() {

        RecyclerViewLayouts layouts = new RecyclerViewLayouts();
        layouts.setupLinearLayout(getActivity(), lineRecycler, RecyclerView.VERTICAL, (int) getResources().getDimension(R.dimen.activity_horizontal_margin));
        lines = new ArrayList<>();
        busLineCache = new BusLineStore();
        List<BusLineModel> lineModelList = busLineCache.loadAll();
        if (lineModelList != null && lineModelList.size() > 0) {
            lines.addAll(lineModelList);
        }
        adapter = new RealTimeAdapter(getActivity(), lines);
        lineRecycler.setAdapter(adapter);
        // Registered after the store and adapter exist, since the event handler uses both.
        EventBus.getDefault().register(this);
    }

    /**
     * Clears the list before checking the store, so a null or empty result empties the display.
     * Any instance of the event triggers a full reload.
     */
    @Subscribe
    public void onMessageEvent(LinesUpdatedEvent event) {
        List<BusLineModel> lineModelList = busLineCache.loadAll();
        lines.clear();
        if (lineModelList != null && lineModelList.size() > 0) {
            lines.addAll(lineModelList);
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register in setupViews. Without it the bus would keep delivering events
        // to a fragment whose views are gone, and registering again on the next onCreateView would
        // throw.
        EventBus.getDefault().unregister(this);
        AppLogger.getInstance().debug("onDestroyView");
    }


    /**
     * Carries no data; it only signals that the store contents changed and should be read again.
     */
    public static class LinesUpdatedEvent {

    }


}
