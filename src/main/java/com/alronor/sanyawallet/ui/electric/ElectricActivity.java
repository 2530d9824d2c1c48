/*
 * Shows two tabs, one for finding charging piles and one for orders, and lets the user scan a
 * pile's QR code to start charging. The radio group drives switchFragment, which adds each
 * fragment the first time and afterwards only hides and shows it, using currentFragment to track
 * the visible one. The scan button checks the camera and storage permissions, asking through a
 * dialog if either is missing, then opens CaptureActivity. The returned URL is resolved by the
 * server, and ChargingActivity opens only when the reported device status is 1. The back key on
 * the order tab returns to the find tab instead of closing the screen.
 */
package com.alronor.sanyawallet.ui.electric;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.permission.PermissionHelper;
import com.lms.support.widget.ChoiceDialog;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.network.ResponseHandler;
import com.alronor.sanyawallet.network.bean.charging.order.AnalyseUrlRequest;
import com.alronor.sanyawallet.network.bean.charging.order.PileInfo;
import com.alronor.sanyawallet.network.bean.responseBean.ApiResponse;
import com.alronor.sanyawallet.network.bean.responseBean.charging.DeviceStatusBean;
import com.alronor.sanyawallet.network.bean.responseBean.charging.QrCodeAnalysisBean;
import com.alronor.sanyawallet.network.api2.WalletRequests;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.electric.fragment.FindElectricFragment;
import com.alronor.sanyawallet.ui.electric.fragment.OrderElecticFragment;
import com.alronor.sanyawallet.util.annotation.SingleClick;
import com.alronor.sanyawallet.util.zbar.CaptureActivity;

import pub.devrel.easypermissions.EasyPermissions;

public class ElectricActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
    @BindView(R.id.scanBtn)
    Button scanBtn;
    @BindView(R.id.findTabBtn)
    RadioButton findTabBtn;
    @BindView(R.id.orderTabBtn)
    RadioButton orderTabBtn;
    @BindView(R.id.mainRadioGroup)
    RadioGroup mainRadioGroup;
    @BindView(R.id.contentFrame)
    FrameLayout contentFrame;

    /**
     * The tab fragments are created on first selection and then reused, so their state survives
     * tab switches; currentFragment stays null until the first switch.
     */
    FragmentManager fragmentManager;
    Fragment currentFragment = null;
    FindElectricFragment findFragment;
    OrderElecticFragment orderFragment;

    PermissionHelper permissionHelper;
    /**
     * Links the scan launch in startScan and in the permission callback to the check in
     * onActivityResult.
     */
    private int requestCode = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initTabs, because initTabs uses mainRadioGroup, which is a
        // bound view.
        ButterKnife.bind(this);
        initTabs();
    }

    private void initTabs() {
        fragmentManager = getSupportFragmentManager();
        mainRadioGroup.setOnCheckedChangeListener(this);
        // The listener is set before check, so this call fires onCheckedChanged and shows the find
        // fragment at startup; in the reverse order the frame would stay empty.
        mainRadioGroup.check(R.id.findTabBtn);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than the two tabs falls through and changes nothing.
        switch (checkedId) {
            case R.id.findTabBtn:
                if (findFragment == null) {
                    findFragment = new FindElectricFragment();
                }
                switchFragment(findFragment, "findElectricFragment");
                break;
            case R.id.orderTabBtn:
                if (orderFragment == null) {
                    orderFragment = new OrderElecticFragment();
                }
                switchFragment(orderFragment, "orderElecticFragment");
                break;
        }
    }

    /**
     * Does nothing if f is already current. A fragment that has never been added is added to
     * contentFrame under tag; one already added is just shown. In both cases the previous fragment
     * is hidden, not removed. commitAllowingStateLoss lets these transactions run even after the
     * activity state is saved.
     */
    private void switchFragment(Fragment f,String tag) {
        if (currentFragment != f) {
            //如果这个fragment没有被添加
            if (!f.isAdded() && !f.isVisible() && !f.isRemoving()) {
                //如果当前fragment不为空，则隐藏起来
                if (currentFragment != null) {
                    fragmentManager.beginTransaction().hide(currentFragment).commitAllowingStateLoss();
                }
                //添加fragment
                fragmentManager.beginTransaction().add(R.id.contentFrame, f, tag).commitAllowingStateLoss();
            } else {
                if (currentFragment != null) {
                    fragmentManager.beginTransaction().hide(currentFragment).commitAllowingStateLoss();
                }
                fragmentManager.beginTransaction().show(f).commitAllowingStateLoss();
            }
            // Set in both branches so the next switch, and onKeyDown, compare against the fragment
            // now on screen.
            currentFragment = f;
        }
    }

    @SingleClick
    @OnClick(R.id.scanBtn)
    public void onClick(View v) {
        startScan();
    }

    private void startScan() {
        // Both permissions must already be held to skip the dialog; if either one is missing, the
        // user is asked.
        if(EasyPermissions.hasPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})){
            startActivityForResult(new Intent(this, CaptureActivity.class), requestCode);
        }else{
            ChoiceDialog.show(ElectricActivity.this,"此功能需要相机权限，是否同意", new ChoiceDialog.PayWayDialogListener() {
                @Override
                public void onConfirm() {
                    if (permissionHelper == null) {
                        permissionHelper = new PermissionHelper(ElectricActivity.this);
                    }
                    // The callback is replaced on every confirm, so only the latest request
                    // decides whether the scanner opens.
                    permissionHelper.setCallback(new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            Intent intent = new Intent(ElectricActivity.this, CaptureActivity.class);
                            startActivityForResult(intent, requestCode);
                        }

                        @Override
                        public void onDenied() {
                            ToastUtil.showShort(ElectricActivity.this, "照相机授权失败");
                        }
                    });
                    permissionHelper.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE});
                }

                @Override
                public void onCancel() {
                    // Declining closes the whole activity, not only the dialog.
                    finish();
                }
            });
        }

    }

    /**
     * Asks the server for the pile's status by id only. Status 1 opens ChargingActivity with
     * pileNo and gunNo; any other value, such as 0, shows the offline toast. The loading dialog is
     * dismissed on both success and error.
     */
    private void startCharging(final String pileNo, final String gunNo){
        LoadingDialog.show(this);
        PileInfo pileInfo = new PileInfo();
        pileInfo.setPile_id(pileNo);
        WalletRequests.pileStatus(pileInfo, new ResponseHandler(new ResultCallback(){
            @Override
            public void onSuccess(Object result) {
                LoadingDialog.dismiss(ElectricActivity.this);
                ApiResponse<DeviceStatusBean> response = (ApiResponse<DeviceStatusBean>) result;
                int deviceStatus = response.getData().getDevice_status();
                if(deviceStatus == 1){
                    Intent intent = new Intent(ElectricActivity.this, ChargingActivity.class);
                    intent.putExtra("pileNo",pileNo);
                    intent.putExtra("gunNo",gunNo);
                    startActivity(intent);
                }else {
                    ToastUtil.show(ElectricActivity.this, "此充电桩已经离线，请更换别的充电桩使用", Toast.LENGTH_LONG);
                }


            }

            @Override
            public void onError(String msg) {
                LoadingDialog.dismiss(ElectricActivity.this);
                ToastUtil.show(ElectricActivity.this, msg, Toast.LENGTH_LONG);
            }
        }));

    }

    /**
     * Sends the scanned URL to the server, which returns the pile id, gun id, channel and device
     * status. Only status 1 leads to ChargingActivity; every other value shows the offline toast.
     */
    private void loadPileFromUrl(String url){
        AnalyseUrlRequest urlRequest = new AnalyseUrlRequest();
        urlRequest.setUrl(url);
        LoadingDialog.show(this);
        WalletRequests.analyseUrl(urlRequest, new ResponseHandler(new ResultCallback(){
            @Override
            public void onSuccess(Object result) {
                LoadingDialog.dismiss(ElectricActivity.this);
                ApiResponse<QrCodeAnalysisBean> response = (ApiResponse<QrCodeAnalysisBean>) result;
                QrCodeAnalysisBean bean = response.getData();
                int deviceStatus = bean.getDevice_status();
                if(deviceStatus != 1){
                    ToastUtil.show(ElectricActivity.this, "此充电桩已经离线，请更换别的充电桩使用", Toast.LENGTH_LONG);
                }else {

                    String pileNo = bean.getPile_id();
                    String gunNo = bean.getGun_id();
                    String channel = bean.getChannel();

                    Intent intent = new Intent(ElectricActivity.this, ChargingActivity.class);
                    intent.putExtra("pileNo",pileNo);
                    intent.putExtra("channel",channel);
                    // When the gun id is null or empty, no "gunNo" extra is added, so
                    // ChargingActivity gets no such key.
                    if (!TextUtils.isEmpty(gunNo))
                        intent.putExtra("gunNo",gunNo);
                    startActivity(intent);
                }


            }

            @Override
            public void onError(String msg) {
                LoadingDialog.dismiss(ElectricActivity.this);
                ToastUtil.show(ElectricActivity.this, msg, Toast.LENGTH_LONG);
            }
        }));
    }

    @Override
    public void onActivityResult(int req, int res, Intent data) {
        super.onActivityResult(req, res, data);
        // Only a completed scan from this screen's request code is handled; cancelled scans and a
        // null intent are ignored.
        if (req == requestCode && res == RESULT_OK) {
            if (data != null) {
                // The URL is read from CaptureActivity's "extra_string" extra and passed on
                // without a check for null or empty.
                String resultUrl = data.getStringExtra("extra_string");
                loadPileFromUrl(resultUrl);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_electric_home;
    }

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the order tab, back switches to the find tab and consumes the event. findFragment is
        // set by then, because it is created at startup. The check call also runs
        // onCheckedChanged, which moves currentFragment to findFragment and keeps the radio button
        // in sync. On the find tab, back falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentFragment != null) {
                if (orderFragment != null && currentFragment == orderFragment) {
                    fragmentManager.beginTransaction().hide(currentFragment).commitAllowingStateLoss();
                    fragmentManager.beginTransaction().show(findFragment).commitAllowingStateLoss();
                    mainRadioGroup.check(R.id.findTabBtn);
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
