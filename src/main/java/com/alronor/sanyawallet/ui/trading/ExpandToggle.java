/*
 * Wires a header so each tap toggles five views together between shown and collapsed, swapping the
 * icon text between two string resources to match.
 */
package com.alronor.sanyawallet.ui.trading;

import android.view.View;
import android.widget.LinearLayout;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.IconTextView;

public class ExpandToggle {

    public void bindToggle(LinearLayout header, final IconTextView icon
            , final View detailA, final View detailB, final LinearLayout content, final LinearLayout extra) {
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only content's visibility picks the direction, so if the other views were
                // changed elsewhere, one tap puts all five back in step.
                if (content.getVisibility() == View.VISIBLE) {
                    icon.setText(R.string.icon_xiajiantou);
                    detailA.setVisibility(View.GONE);
                    detailB.setVisibility(View.GONE);
                    content.setVisibility(View.GONE);
                    extra.setVisibility(View.GONE);
                } else {
                    icon.setText(R.string.icon_shangjiantou);
                    detailA.setVisibility(View.VISIBLE);
                    detailB.setVisibility(View.VISIBLE);
                    content.setVisibility(View.VISIBLE);
                    extra.setVisibility(View.VISIBLE);
                }
            }
        });
    }

}
