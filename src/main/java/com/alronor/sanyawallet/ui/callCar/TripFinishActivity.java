/*
 * Shows a trip that ended without a ride. The start and destination addresses and an optional
 * appointment time come from intent extras, and the integer "type" extra picks a title and reason:
 * 0 and 2 give the no-car reason, and 1 gives the late-driver cancellation. Any other value leaves
 * both texts as the layout set them. The back image and the system back key follow one rule: type
 * 2 just finishes, and any other type returns to CallCarActivity with the activities above it
 * cleared, then finishes.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TripFinishActivity extends BaseActivity {


    @BindView(R.id.back_imag)
    ImageView backImag;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.tv_appointment_time)
    TextView tvAppointmentTime;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.tv_start_place)
    TextView tvStartPlace;
    @BindView(R.id.rl_departure)
    RelativeLayout rlDeparture;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.tv_destination)
    TextView tvDestination;
    @BindView(R.id.rl_destination)
    RelativeLayout rlDestination;
    /**
     * Read from the "type" extra with default 0, so a missing extra behaves like the no-car case;
     * both back paths read it again.
     */
    private int tripType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            ButterKnife.bind(this);
            initData();
    }

    private void initData(){
        Intent intent = getIntent();
        String depAddress = intent.getStringExtra("depAddress");
        String desAddress = intent.getStringExtra("desAddress");
        // getSerializableExtra returns null when no time was passed, and the check below then
        // leaves the time view untouched.
        Date date = (Date) intent.getSerializableExtra("time");
        tripType = intent.getIntExtra("type",0);
        tvStartPlace.setText(depAddress);
        tvDestination.setText(desAddress);
        if(date != null){
            // The pattern gives month, day and 24-hour time, so 3 July at 09:05 renders as 07月03日
            // 09:05.
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
            tvAppointmentTime.setText(sdf.format(date));
        }
        switch (tripType){
            case 0:
                tvText.setText("无车接单");
                tvReason.setText("附近暂无车辆接单，请您稍后尝试");
                break;
            case 1:
                tvText.setText("已取消");
                tvReason.setText("司机接单4分钟未到达，免责取消");
                break;
            case 2:
                tvText.setText("已取消");
                tvReason.setText("附近暂无车辆接单，请您稍后尝试");
                break;
        }
        // Same branching as onBackPressed; changing only one of them makes the two back routes
        // behave differently.
        backImag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tripType == 2){
                    finish();
                }else {
                    Intent intent1 = new Intent(TripFinishActivity.this,CallCarActivity.class);
                    // CLEAR_TOP together with SINGLE_TOP reuses a CallCarActivity already in the
                    // task and hands it the intent through onNewIntent instead of creating a new
                    // instance.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent1);
                    finish();
                }
            }
        });
    }
    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trip_finish;
    }

    @Override
    public void onBackPressed() {
        if(tripType == 2){
            finish();
        }else {
            Intent intent = new Intent(TripFinishActivity.this,CallCarActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }
    }
}
