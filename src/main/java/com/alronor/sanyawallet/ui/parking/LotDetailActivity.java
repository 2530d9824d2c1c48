/*
 * Shows one parking lot, passed as the Serializable "parkData" extra, together with an optional
 * "dis" text, and offers navigation to it. All wiring happens in bindParkingData after
 * ButterKnife.bind. Without parkData, only the back and confirm listeners are set. The navigate
 * button opens a choice dialog: choice 0 converts the lot's coordinates with gcj02ToBd09 and calls
 * navigateBaidu, and any other choice passes the raw coordinates to navigateGaode. The confirm
 * button opens RoadSideActivity and is hidden when the parking type is 0.
 */
package com.alronor.sanyawallet.ui.parking;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lms.support.widget.ChoiceDialog;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.parking.log.ParkingLogger;
import com.alronor.sanyawallet.ui.parking.model.response.ParkingLotResponse;
import com.alronor.sanyawallet.util.AppNavigator;
import com.alronor.sanyawallet.util.CoordinateTransform;
import com.alronor.sanyawallet.util.annotation.SingleClick;
import com.alronor.sanyawallet.widget.RippleView;

public class LotDetailActivity extends BaseActivity {


  @BindView(R.id.backImag)
  ImageView backImag;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.rl_title)
  RelativeLayout rlTitle;
  @BindView(R.id.iv_parking_icon)
  ImageView ivParkingIcon;
  @BindView(R.id.tv_arrears_order)
  TextView tvArrearsOrder;
  @BindView(R.id.tv_need_pay_tips)
  TextView tvNeedPayTips;
  @BindView(R.id.tv_arrears_charger)
  TextView tvArrearsCharger;
  @BindView(R.id.tv_bsb_dic)
  TextView tvBsbDic;
  @BindView(R.id.tv_bsb_parking_free)
  TextView tvBsbParkingFree;
  @BindView(R.id.tv_bsb_parking_all)
  TextView tvBsbParkingAll;
  @BindView(R.id.btn_pay_back)
  Button btnPayBack;
  @BindView(R.id.tv_1)
  TextView tv1;
  @BindView(R.id.tv_2)
  TextView tv2;
  @BindView(R.id.tv_3)
  TextView tv3;
  @BindView(R.id.tv_4)
  TextView tv4;
  @BindView(R.id.btn_sure)
  RippleView btnSure;
  @BindView(R.id.tv_park_type)
  TextView tvParkType;
  @BindView(R.id.tv_strategyInfo)
  TextView tvStrategyInfo;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    bindParkingData();
  }

  /**
   * The back and confirm listeners are set before the extra is checked, so they work even when no
   * lot data arrives.
   */
  private void bindParkingData() {
    backImag.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    btnSure.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
      @Override public void onComplete(RippleView rippleView) {
        Intent intent = new Intent(LotDetailActivity.this, RoadSideActivity.class);
        startActivity(intent);
      }
    });

    if (getIntent() != null) {
      final ParkingLotResponse.ParkingLotPage.ParkingLot parkingLot =
          (ParkingLotResponse.ParkingLotPage.ParkingLot) getIntent().getSerializableExtra("parkData");
      if (parkingLot != null) {
        ParkingLogger.debug(new Gson().toJson(parkingLot));
        tvArrearsOrder.setText(parkingLot.getParkingName());
        tvArrearsCharger.setText(parkingLot.getSeationAddress());
        try {
          // Counts arrive as strings. For total "50" and current "12", both counts are shown. For
          // total "10" and current "10", the free count is replaced by fixed text. Text that does
          // not parse is caught below, and both labels keep their layout defaults.
          if (Integer.valueOf(parkingLot.getTotalParkingNo())
              > Integer.valueOf(parkingLot.getCurrentParkingNo())) {
            tvBsbParkingAll.setText(String.format("共%s个", parkingLot.getTotalParkingNo()));
            tvBsbParkingFree.setText(String.format("空闲%s个", parkingLot.getCurrentParkingNo()));
          } else {
            tvBsbParkingAll.setText(String.format("共%s个", parkingLot.getTotalParkingNo()));
            tvBsbParkingFree.setText(String.format("空闲:%s", "按实际情况"));
          }
        } catch (Exception e) {
          e.printStackTrace();
        }

        String dis = getIntent().getStringExtra("dis");
        // A missing or empty "dis" extra clears the label instead of leaving layout text.
        tvBsbDic.setText(TextUtils.isEmpty(dis) ? "" : dis);
        // Type 0 selects the off-street label here, and the block below hides the confirm button
        // for it; every other value counts as on-street.
        tvParkType.setText(Integer.valueOf(parkingLot.getParkingType()) == 0 ? "路外停车场" : "路内泊位");
        tvStrategyInfo.setText(parkingLot.getStrategyInfo());
        if (Integer.valueOf(parkingLot.getParkingType()) == 0) {
          //路外停车场
          btnSure.setVisibility(View.GONE);
        } else {
          btnSure.setVisibility(View.VISIBLE);
        }
        btnPayBack.setOnClickListener(new View.OnClickListener() {
          @Override @SingleClick public void onClick(View v) {
            final CharSequence[] items =
                { getString(R.string.baidu_map), getString(R.string.gaode_map) };
            ChoiceDialog.show(LotDetailActivity.this, getString(R.string.select_nav), items,
                new ChoiceDialog.ChoiceListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    AppNavigator navigator = new AppNavigator();
                    if (which == 0) {
                      // Latitude and longitude are parsed from strings and converted, and pos[0]
                      // and pos[1] are passed on in the same latitude, longitude order.
                      double[] pos = CoordinateTransform.gcj02ToBd09(Double.parseDouble(parkingLot.getLatitude()),
                          Double.parseDouble(parkingLot.getLongitude()));
                      navigator.navigateBaidu(LotDetailActivity.this, pos[0], pos[1]);
                    } else {
                      navigator.navigateGaode(LotDetailActivity.this,
                          Double.parseDouble(parkingLot.getLatitude()),
                          Double.parseDouble(parkingLot.getLongitude()));
                    }
                  }
                });
          }
        });
      }
    }
  }

  /**
   * The layout has its own backImag, which calls finish, so the base class's left button is not
   * shown.
   */
  @Override public boolean isLeftVisible() {
    return false;
  }

  @Override public int getLayoutId() {
    return R.layout.activity_lot_detail;
  }
}
