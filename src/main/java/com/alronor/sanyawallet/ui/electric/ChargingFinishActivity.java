/*
 * Shows the result of a charging order after ChargingDetailActivity ends. showResult branches on
 * the type extra: "1" reads the fee, energy and order-state extras sent when the order ended
 * during polling. Any other value reads the ChargeOrderResponse bean from a user stop, and its res
 * code and data choose the normal summary, the processing view or the abnormal layout. The return
 * buttons and the back key go to ElectricActivity with CLEAR_TOP and SINGLE_TOP. The contact
 * button places a call, asking for the call permission through EasyPermissions when needed and
 * calling from onPermissionsGranted once it is granted.
 */
package com.alronor.sanyawallet.ui.electric;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.permission.PermissionHelper;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.bean.responseBean.charging.ChargeOrderResponse;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.util.annotation.SingleClick;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * PermissionCallbacks lets EasyPermissions report the result of the call-permission request back
 * to this activity.
 */
public class ChargingFinishActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.img_abnormal)
    ImageView imgAbnormal;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_return)
    Button btnReturn;
    @BindView(R.id.btn_contract)
    Button btnContract;
    @BindView(R.id.ll_abnormal)
    RelativeLayout llAbnormal;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_consume)
    TextView tvConsume;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_pile_no)
    TextView tvPileNo;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.tv_electric_num)
    TextView tvElectricNum;
    @BindView(R.id.tv_return_money)
    TextView tvReturnMoney;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_finish)
    LinearLayout llFinish;
    @BindView(R.id.ll_deal_with)
    LinearLayout llDealWith;
    @BindView(R.id.submitBtn)
    Button submitBtn;

    PermissionHelper loadingHelper;
    private ChargeOrderResponse chargeResult;
    private double restFee;
    private double consumeFee;
    private String electricNum;
    private String orderStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_charging_finish;
    }

    @Override
    public boolean isRightVisible() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        showResult();
    }

    private void showResult() {
        Intent intent = getIntent();

        // Order ended while the detail screen was polling (type="1")
        if (intent.getStringExtra("type").equals("1")) {
            // Missing fee extras read as 0.
            restFee = intent.getDoubleExtra("rest_fee", 0);
            consumeFee = intent.getDoubleExtra("consume_fee", 0);
            electricNum = intent.getStringExtra("electricNum");
            orderStatus = intent.getStringExtra("orderStatus");

            // Only states "32", "33" and "34" replace tv with a failure message; any other state,
            // or an empty one, leaves the layout's own text.
            if (!TextUtils.isEmpty(orderStatus)) {
                switch (orderStatus) {
                    case "32":
                        tv.setText("充电失败，数据上报异常");
                        break;
                    case "34":
                        tv.setText("充电失败，预约启动失败");
                        break;
                    case "33":
                        tv.setText("充电失败，启动充电失败");
                        break;
                }
            }

            // Appending a double to "" gives Java's default form, for example 12.5 becomes "12.5"
            // and 3 becomes "3.0".
            tvConsume.setText(consumeFee + "");
            tvElectricNum.setText(electricNum);
            tvReturnMoney.setText(restFee + "");
            tvStatus.setText("处理中");
            // Same panel set as a user stop with data: the normal summary plus the finish panel.
            llAbnormal.setVisibility(View.GONE);
            llNormal.setVisibility(View.VISIBLE);
            llFinish.setVisibility(View.VISIBLE);
            llDealWith.setVisibility(View.GONE);
        } else {
            // Charging stopped by the user (type="2")
            chargeResult = (ChargeOrderResponse) intent.getSerializableExtra("bean");
            // Res 1 with data shows the normal summary and res 0 with data the processing view.
            // Res 1 or 0 without data, any other res, or no bean shows the abnormal layout.
            if (chargeResult != null) {
                if (chargeResult.getRes() == 1) {
                    ChargeOrderResponse.ChargeOrderSummary result = chargeResult.getData();
                    if (result != null) {
                        llAbnormal.setVisibility(View.GONE);
                        llNormal.setVisibility(View.VISIBLE);
                        llFinish.setVisibility(View.VISIBLE);
                        llDealWith.setVisibility(View.GONE);

                        tv1.setText("消费金额（元）");
                        // Consumed amount, energy and refund come from the bean's summary, not
                        // from extras.
                        tvConsume.setText(result.getCharge_total_fee());
                        tvElectricNum.setText(result.getCharge_energy());
                        tvReturnMoney.setText(result.getReturn_fee() + "");
                        tvStatus.setText("处理中");
                    } else {
                        // Exception order
                        llAbnormal.setVisibility(View.VISIBLE);
                        llNormal.setVisibility(View.GONE);
                        tvTitle.setText("订单异常");
                    }
                } else if (chargeResult.getRes() == 0 && chargeResult.getData() != null) {
                    // Order still being processed
                    ChargeOrderResponse.ChargeOrderSummary result = chargeResult.getData();
                    llAbnormal.setVisibility(View.GONE);
                    llNormal.setVisibility(View.VISIBLE);
                    // The processing view hides the finish panel and instead shows the deal-with
                    // panel with the order id, pile and start time.
                    llFinish.setVisibility(View.GONE);
                    llDealWith.setVisibility(View.VISIBLE);

                    tvTitle.setText("处理中");
                    tv.setText("充电已结束，后台将尽快为您处理订单");
                    // tv1 gets a different label here, because tvConsume shows the reserve fee
                    // instead of a consumed total.
                    tv1.setText("充值金额（元）");
                    tvConsume.setText(result.getReserve_fee());
                    tvOrderNum.setText(result.getId());
                    tvPileNo.setText(result.getPile_id());
                    tvStartTime.setText(result.getCharge_start_time());
                } else {
                    // Exception order
                    llAbnormal.setVisibility(View.VISIBLE);
                    llNormal.setVisibility(View.GONE);
                    tvTitle.setText("订单异常");
                }
            } else {
                // Exception order
                llAbnormal.setVisibility(View.VISIBLE);
                llNormal.setVisibility(View.GONE);
                tvTitle.setText("订单异常");
            }
        }
    }

    @SingleClick
    @OnClick({R.id.btn_return, R.id.btn_contract, R.id.submitBtn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_return:
            // Both buttons navigate the same way. CLEAR_TOP finishes the activities above an
            // existing ElectricActivity in the task, which removes this screen when
            // ElectricActivity is below it.
            case R.id.submitBtn:
                Intent intent2 = new Intent(this, ElectricActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent2);
                break;
            case R.id.btn_contract:
                callCustomerService();
                break;
            default:
                break;
        }
    }

    // Calls the service line, asking for the call permission first if needed
    private void callCustomerService() {
        // The number is fixed here and repeated in onPermissionsGranted, so the two must be
        // changed together.
        String phoneNum = "55501";
        String[] perms = {Manifest.permission.CALL_PHONE};
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        // ACTION_CALL needs CALL_PHONE at runtime; without it the request goes out with code 1001
        // and a rationale text, and the call waits for onPermissionsGranted.
        if (ActivityCompat.checkSelfPermission(ChargingFinishActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(intent);
        } else {
            EasyPermissions.requestPermissions(ChargingFinishActivity.this, "请拨打电话权限", 1001, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Intent intent1 = new Intent(Intent.ACTION_CALL);
        Uri data1 = Uri.parse("tel:55501");
        intent1.setData(data1);
        // The permission is checked again before starting the call intent.
        if (ActivityCompat.checkSelfPermission(ChargingFinishActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(intent1);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial only shows a toast; no call is placed.
        ToastUtil.show(this, "申请拨打电话权限", Toast.LENGTH_LONG);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Starts ElectricActivity on the back key and still passes the key to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, ElectricActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        return super.onKeyDown(keyCode, event);
    }
}
