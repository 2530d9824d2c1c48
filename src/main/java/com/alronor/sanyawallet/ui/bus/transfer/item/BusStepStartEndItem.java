/*
 * Shows the first or last row of a route. Position code 101 draws the start in the accent colour
 * with a fixed "我的位置" label, and any other code draws the end in red.
 */
package com.alronor.sanyawallet.ui.bus.transfer.item;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.common.CommonViewHolder;
import com.alronor.sanyawallet.ui.bus.transfer.BusStepItem;
import com.alronor.sanyawallet.widget.IconTextView;

public class BusStepStartEndItem extends CommonViewHolder<BusStepItem> {

    @BindView(R.id.startTxt)
    TextView startTxt;
    @BindView(R.id.imgTxt)
    IconTextView imgTxt;

    public BusStepStartEndItem(ViewGroup parent) {
        super(parent.getContext(), parent, R.layout.item_busstep_start_end);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindItem(BusStepItem data) {
        // 101：起点
        if (data.getPosition() == 101) {
            // The label is fixed text; the row shows no address from the item.
            imgTxt.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
            startTxt.setText("我的位置");
        } else {
            imgTxt.setTextColor(getContext().getResources().getColor(R.color.red));
            startTxt.setText("到达终点");
        }
    }
}
