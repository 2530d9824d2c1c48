/*
 * Shows organization details and offers the service line by text message or by phone call. Tapping
 * the service row opens a two-item choice dialog. The first item opens a messaging app addressed
 * to the stored service phone. The second requests CALL_PHONE through a PermissionHelper and
 * places the call once it is granted. The permission result reaches that helper only because
 * onRequestPermissionsResult forwards to the permissionRequester field, so the helper must exist
 * before any result arrives.
 */
package com.alronor.sanyawallet.ui.mine.about;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.log.AppLogger;
import com.lms.support.permission.PermissionHelper;
import com.lms.support.util.StringUtils;
import com.lms.support.widget.ChoiceDialog;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.storage.OrganizationStore;
import com.alronor.sanyawallet.storage.UserManager;
import com.alronor.sanyawallet.model.UserModel;
import com.alronor.sanyawallet.ui.base.BaseActivity;

public class BelongingInfoActivity extends BaseActivity {
    @BindView(R.id.cityTxt)
    TextView cityTxt;
    @BindView(R.id.companyTxt)
    TextView companyTxt;
    @BindView(R.id.addressTxt)
    TextView addressTxt;
    @BindView(R.id.setvicePhoneTxt)
    TextView setvicePhoneTxt;


    PermissionHelper permissionRequester;

    /**
     * Only whether this is null is used, to choose between the stored service phone and a fixed
     * fallback number.
     */
    UserModel userModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(R.string.belonging_info);


        // Read once here, so a later sign-in is not seen until the screen is created again.
        userModel = new UserManager().getUser();
    }

    @OnClick({R.id.introductionGrid, R.id.serviceGridLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.introductionGrid:
                startActivity(new Intent(this, IntroductionActivity.class));
                break;
            case R.id.serviceGridLayout:
                // which is the index of the chosen item: 0 for the first label, and anything else
                // for the second.
                ChoiceDialog.show(this, null, new CharSequence[]{"发送短信", "拨打电话"}, new ChoiceDialog.ChoiceListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        if (which == 0) {
                            // The service phone is reloaded from OrganizationStore on each choice
                            // rather than cached.
                            Uri smsToUri = Uri.parse("smsto:" + OrganizationStore.load().getServicephone());
                            Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);
                            intent.putExtra("sms_body", android.R.id.message);
                            startActivity(intent);
                        } else {
                            // The field is set before the request is made, so the forwarded result
                            // finds this helper.
                            permissionRequester = new PermissionHelper(BelongingInfoActivity.this);
                            permissionRequester.setCallback(new PermissionHelper.PermissionCallback() {

                                @Override
                                public void onGranted() {
                                    AppLogger.getInstance().debug("onRequestSuccess");
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    // Dials the fixed literal number when nobody is signed in or
                                    // the stored phone is empty, and the stored phone otherwise.
                                    // ACTION_CALL places the call directly instead of opening a
                                    // dialer.
                                    intent.setData(Uri.parse("tel:" + (userModel == null || StringUtils.isEmpty(OrganizationStore.load().getServicephone()) ? "55501" : OrganizationStore.load().getServicephone())));
                                    startActivity(intent);
                                }

                                @Override
                                public void onDenied() {

                                }
                            });
                            // Unlike the About screen, this request passes no request code.
                            permissionRequester.requestPermissions(new String[]{Manifest.permission.CALL_PHONE});
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AppLogger.getInstance().debug("onRequestPermissionsResult1");
        // Forwards every result to the helper without checking the request code.
        permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_belonging_info;
    }
}
