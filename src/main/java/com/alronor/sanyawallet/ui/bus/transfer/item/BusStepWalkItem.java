/*
 * Shows a walking leg as "步行N米", with the walk distance in whole metres, and logs the first
 * walking instruction.
 */
package com.alronor.sanyawallet.ui.bus.transfer.item;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.route.WalkStep;
import com.lms.support.log.AppLogger;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.common.CommonViewHolder;
import com.alronor.sanyawallet.ui.bus.transfer.BusStepItem;
import com.alronor.sanyawallet.widget.IconTextView;

public class BusStepWalkItem extends CommonViewHolder<BusStepItem> {

    @BindView(R.id.tipTxt)
    TextView tipTxt;
    @BindView(R.id.imgTxt)
    IconTextView imgTxt;


    public BusStepWalkItem(ViewGroup parent) {
        super(parent.getContext(), parent, R.layout.item_busstep_walk);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindItem(BusStepItem data) {
        // The cast truncates, e.g. 123.9 metres shows as 123.
        int distance = (int) data.getBusStep().getWalk().getDistance();
        tipTxt.setText("步行"+distance+"米");
        // Expects at least one walk step; an empty step list throws here.
        WalkStep walkStep = data.getBusStep().getWalk().getSteps().get(0);
        AppLogger.getInstance().debug(walkStep.getInstruction());
    }
}
