/*
 * Shows a summary card for one bus route. A from/to line comes from the host activity's search
 * model, and a title and description come from BusLineUtils applied to the BusPath in this
 * fragment's arguments. All of it is filled in once, inside onCreateView, right after the views
 * are bound.
 */
package com.alronor.sanyawallet.ui.bus.transfer.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.route.BusPath;
import com.lms.support.log.AppLogger;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.model.TransferSearchModel;
import com.alronor.sanyawallet.ui.base.BaseFragment;
import com.alronor.sanyawallet.util.BusLineUtils;

public class BusPathPagerFragment extends BaseFragment {

    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.desTxt)
    TextView desTxt;
    @BindView(R.id.directionTxt)
    TextView directionTxt;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buspath_pager, container, false);
        ButterKnife.bind(this, view);
        // Must run after ButterKnife.bind, because it writes into the bound TextViews.
        bindPathInfo();
        return view;
    }

    /**
     * 绑定路线信息数据
     */
    private void bindPathInfo() {
        AppLogger.getInstance().debug("BusPathPagerFragment");
        BusPath busPath = getArguments().getParcelable("busPath");
        // The host activity's intent must carry "transferSearchModel"; without it the next line
        // throws a NullPointerException.
        TransferSearchModel transferSearchModel = (TransferSearchModel) getActivity().getIntent().getSerializableExtra("transferSearchModel");
        // Produces two lines, the start address and then the end address, each after a label and a
        // tab.
        directionTxt.setText("从\t" + transferSearchModel.getStartadr() + "\n到\t" + transferSearchModel.getEndadr());
        titleTxt.setText( BusLineUtils.getBusLineTitle(busPath));
        desTxt.setText(BusLineUtils.getBusLineDescription(busPath));
    }


}
