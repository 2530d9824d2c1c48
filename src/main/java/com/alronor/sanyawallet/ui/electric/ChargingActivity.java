/*
 * Lets the user pick a charging gun and an amount for a charging pile, then opens the payment
 * screen with those choices. The pile number, channel and an optional gun number arrive as intent
 * extras. A preset gun locks the gun choice; otherwise the gun radio group's listener fills gunNo.
 * The start button requires a gun, keeps the amount text before its first "元", and forwards pile,
 * gun, channel and amount to ChargingPayAcitivty. A BaseResponseBean event delivered to this
 * subscriber finishes the screen.
 */
package com.alronor.sanyawallet.ui.electric;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.bean.responseBean.charging.BaseResponseBean;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.util.annotation.SingleClick;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargingActivity extends BaseActivity {

    @BindView(R.id.rb_charging_first)
    RadioButton rbChargingFirst;
    @BindView(R.id.rb_charging_second)
    RadioButton rbChargingSecond;
    @BindView(R.id.rb_charging_three)
    RadioButton rbChargingThree;
    @BindView(R.id.rb_charging_four)
    RadioButton rbChargingFour;
    @BindView(R.id.rb_charging_five)
    RadioButton rbChargingFive;
    @BindView(R.id.rg_choose_charging)
    RadioGroup rgChooseCharging;
    @BindView(R.id.rg_choose_money)
    RadioGroup rgChooseMoney;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.btn_start)
    Button btnStart;

    private String pileNo;
    /**
     * Stays null unless the intent carries it or the user checks a gun; the start button tests it
     * before going on.
     */
    private String gunNo;
    private String channel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before setupViews, which touches the bound radio buttons.
        ButterKnife.bind(this);
        readIntent();
        setupViews();
    }

    private void readIntent() {
        Intent intent = getIntent();
        pileNo = intent.getStringExtra("pileNo");
        channel = intent.getStringExtra("channel");
        if (intent.hasExtra("gunNo")) {
            gunNo = intent.getStringExtra("gunNo");
        }
    }

    private void setupViews() {
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText("充电");
        //判断gunNo是否为空
        if (TextUtils.isEmpty(gunNo)) {
            rbChargingFirst.setClickable(true);
            rbChargingSecond.setClickable(true);
            rbChargingThree.setClickable(true);
            rbChargingFour.setClickable(true);
            rbChargingFive.setClickable(true);
        } else {
            // Locking the buttons stops the user from switching away from the gun given by the
            // intent.
            rbChargingFirst.setClickable(false);
            rbChargingSecond.setClickable(false);
            rbChargingThree.setClickable(false);
            rbChargingFour.setClickable(false);
            rbChargingFive.setClickable(false);
            // A value outside "1" to "5" checks no button but still leaves gunNo set. The start
            // button then goes ahead with that value while the locked buttons show no choice.
            switch (gunNo) {
                case "1":
                    rgChooseCharging.check(R.id.rb_charging_first);
                    break;
                case "2":
                    rgChooseCharging.check(R.id.rb_charging_second);
                    break;
                case "3":
                    rgChooseCharging.check(R.id.rb_charging_three);
                    break;
                case "4":
                    rgChooseCharging.check(R.id.rb_charging_four);
                    break;
                case "5":
                    rgChooseCharging.check(R.id.rb_charging_five);
                    break;
            }
        }
        // This default is checked before the listener is attached, so it does not update tvMoney,
        // which starts with the layout's text.
        rgChooseMoney.check(R.id.rb_mongey_second);
        rgChooseMoney.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Copies the checked button's label into tvMoney, the text the start button later
                // parses.
                RadioButton button = radioGroup.findViewById(checkedId);
                String money = button.getText().toString();
                tvMoney.setText(money);
            }
        });
        rgChooseCharging.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Ids other than the five gun buttons leave gunNo unchanged.
                switch (checkedId) {
                    case R.id.rb_charging_first:
                        gunNo = "1";
                        break;
                    case R.id.rb_charging_second:
                        gunNo = "2";
                        break;
                    case R.id.rb_charging_three:
                        gunNo = "3";
                        break;
                    case R.id.rb_charging_four:
                        gunNo = "4";
                        break;
                    case R.id.rb_charging_five:
                        gunNo = "5";
                        break;
                }
            }
        });


    }

    @SingleClick
    @OnClick(R.id.btn_start)
    public void onClick(View view) {
        // Stops with a toast when no gun has been chosen or preset.
        if (TextUtils.isEmpty(gunNo)) {
            ToastUtil.show(this,"请选择充电枪", Toast.LENGTH_LONG);
            return;
        }
        // Keeps the text before the first "元", so "30元" becomes "30"; text without that character
        // passes through whole.
        String money = tvMoney.getText().toString().split("元")[0];
        Intent intent = new Intent(this, ChargingPayAcitivty.class);
        intent.putExtra("pileNo", pileNo);
        intent.putExtra("gunNo", gunNo);
        intent.putExtra("channel", channel);
        intent.putExtra("money", money);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void close(BaseResponseBean baseResponseBean) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_charging;
    }
}
