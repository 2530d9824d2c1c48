/*
 * Activity that supplies only its layout; all other behaviour comes from BaseActivity.
 */
package com.alronor.sanyawallet.ui.parking;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;

public class ParkLotPlateActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_park_lot_plate;
    }
}
