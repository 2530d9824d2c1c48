package com.alronor.sanyawallet.ui.mine.about;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.log.AppLogger;
import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.util.LoginInfo;
import com.lms.support.permission.PermissionHelper;
import com.lms.support.util.StringUtils;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.storage.OrganizationStore;
import com.alronor.sanyawallet.storage.UserManager;
import com.alronor.sanyawallet.model.OrganizationModel;
import com.alronor.sanyawallet.model.UserModel;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.webview.CommonWebActivity;
import com.alronor.sanyawallet.util.ApkInstaller;
import com.alronor.sanyawallet.util.AppUpdater;

import io.swagger.client.api.SysApi;
import io.swagger.client.model.AppVersionModel;
import io.swagger.client.model.UsersModel;
import io.swagger.client.ApiException;

import java.util.Calendar;

public class AboutActivity extends BaseActivity {
    /**
     * Request codes must differ so onRequestPermissionsResult can route each result; 0b10 is 2,
     * distinct from 1.
     */
    private static final int REQUEST_CALL_PERMISSION = 1;
    private static final int REQUEST_SERVICE_PERMISSION = 0b10;

    @BindView(R.id.avatarImg)
    ImageView avatarImg;
    @BindView(R.id.nameTxt)
    TextView nameTxt;
    @BindView(R.id.versionTxt)
    TextView versionTxt;
    @BindView(R.id.versionTipTxt)
    TextView versionTipTxt;
    @BindView(R.id.setvicePhoneTxt)
    TextView phoneTxt;
    @BindView(R.id.copyRightTxt)
    TextView copyRightTxt;

    UsersModel usersModel;
    private UserModel userModel;
    /**
     * Loaded in onCreate and read afterwards by the phone text and by both call handlers.
     */
    private OrganizationModel organizationModel;

    /**
     * Created anew on each service-row tap; onRequestPermissionsResult forwards to whichever
     * instance was made last.
     */
    PermissionHelper permissionRequester;

    /**
     * Holds the last version answer from the server, or null until a query succeeds; a failed
     * query leaves it unchanged.
     */
    AppVersionModel appVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Loaded before the phone text is set, because the service phone is read from it.
        organizationModel = OrganizationStore.load();
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(R.string.about);
        ((TextView) findViewById(R.id.copyRightTxt)).setText(getString(R.string.copyright, String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));

        userModel = new UserManager().getUser();
        if (userModel != null) {
            phoneTxt.setText(organizationModel.getServicephone());
        } else {
            phoneTxt.setText(organizationModel.getServicephone());
        }

        // The display name comes from stored login info, not from userModel.
        nameTxt.setText(LoginInfo.of(AboutActivity.this).getDisplayName());
        versionTxt.setText("");
        // The query starts right away, so appVersion may already be filled when the version row is
        // tapped. A newer build opens the update prompt without any tap.
        checkVersion();
    }

    @OnClick({R.id.versionGridLayout, R.id.adviseGridLayout, R.id.serviceGridLayout, R.id.belongingInfoGridLayout, R.id.ruleTxt, R.id.officeSiteTxt})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.versionGridLayout:
                // With a cached answer no request is made. For example, server code 12 against
                // installed 11 shows the update prompt, while 11 against 11 only shows the
                // up-to-date toast.
                if (appVersion != null) {
                    if (appVersion.getVersioncode() > ApkInstaller.getVersionCode(this)) {
                        new AppUpdater(this, this, appVersion).showUpdatePrompt();
                    } else {
                        ToastUtil.show(this, R.string.version_real);
                    }
                } else {
                    // check for version
                    getExecutor().execute(new TaskRequest(new TaskCallable() {
                        @Override
                        public <T> T call() {
                            // This is the same query as checkVersion; the exception is returned
                            // rather than thrown, so onResult receives it and tells the two cases
                            // apart with instanceof.
                            try {
                                AppVersionModel appInfo = new SysApi().checkAppUpdate("android", getPackageName(), ApkInstaller.getVersionCode(AboutActivity.this));
                                return (T) appInfo;
                            } catch (ApiException e) {
                                e.printStackTrace();
                                return (T) e;
                            }
                        }

                        @Override
                        public <T> void onResult(T result) {
                            // Anything other than a version model, such as the returned exception,
                            // is reported as up to date, the same as a current build.
                            if (result instanceof AppVersionModel) {
                                appVersion = (AppVersionModel) result;
                                if (appVersion.getVersioncode() > ApkInstaller.getVersionCode(AboutActivity.this)) {
                                    new AppUpdater(AboutActivity.this, AboutActivity.this, appVersion).showUpdatePrompt();
                                } else {
                                    versionTipTxt.setText(R.string.version_real);
                                    ToastUtil.show(AboutActivity.this, R.string.version_real);
                                }
                            } else {
                                versionTipTxt.setText(R.string.version_real);
                                ToastUtil.show(AboutActivity.this, R.string.version_real);
                            }
                        }
                    }));

                }


                break;
            case R.id.adviseGridLayout:
                intent = new Intent(this, AdviseRepotActivity.class);
                startActivity(intent);
                break;
            case R.id.serviceGridLayout:
                // A new helper and callback are made on each tap. The request code passed below is
                // the one onRequestPermissionsResult matches to forward the result to this helper.
                permissionRequester = new PermissionHelper(this);
                permissionRequester.setCallback(new PermissionHelper.PermissionCallback() {

                    @Override
                    public void onGranted() {
                        AppLogger.getInstance().debug("onRequestSuccess");
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // With no signed-in user, or an empty service phone, the URI is just
                        // "tel:" with nothing after it. ACTION_VIEW hands the URI to a dialer
                        // rather than placing the call.
                        intent.setData(Uri.parse("tel:" + (userModel == null || StringUtils.isEmpty(organizationModel.getServicephone()) ? "" : organizationModel.getServicephone())));
                        // If the permission is not held at this point, the tap ends without
                        // opening anything.
                        if (ActivityCompat.checkSelfPermission(AboutActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        startActivity(intent);
                    }

                    @Override
                    public void onDenied() {

                    }
                });
                permissionRequester.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_SERVICE_PERMISSION);

                break;
            case R.id.ruleTxt:
                intent = new Intent(this, CommonWebActivity.class);
                // Both web rows launch the same activity; the type extra selects the page, and
                // IS_HTML_TITLE carries the title text.
                intent.putExtra("type", CommonWebActivity.WebPageType.SERVICE_RULE);
                intent.putExtra("IS_HTML_TITLE", getString(R.string.service_rule));
                startActivity(intent);
                break;
            case R.id.officeSiteTxt:
                intent = new Intent(this, CommonWebActivity.class);
                intent.putExtra("type", CommonWebActivity.WebPageType.OFFICE_SITE);
                intent.putExtra("IS_HTML_TITLE", getString(R.string.office_site));
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 2 is forwarded to the helper, while code 1 is handled directly here.
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                // An empty grantResults array, which the platform delivers when a request is
                // interrupted, counts as a denial.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    AppLogger.getInstance().debug("user denied the permission!");

                } else {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("" + organizationModel.getServicephone()));
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intent);
                    AppLogger.getInstance().debug("user granted the permission!");
                }
                break;
            case REQUEST_SERVICE_PERMISSION:
                permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Also runs from onCreate. The result updates appVersion and then either shows the update
     * prompt or marks the screen as current.
     */
    public void checkVersion() {
        getExecutor().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T call() {
                try {
                    AppVersionModel appInfo = new SysApi().checkAppUpdate("android", getPackageName(), ApkInstaller.getVersionCode(AboutActivity.this));
                    return (T) appInfo;
                } catch (ApiException e) {
                    e.printStackTrace();
                    return (T) e;
                }
            }

            @Override
            public <T> void onResult(T result) {
                if (result instanceof AppVersionModel) {
                    appVersion = (AppVersionModel) result;
                    // Uses a strict greater-than against the installed version code, so equal
                    // codes count as current.
                    if (appVersion.getVersioncode() > ApkInstaller.getVersionCode(AboutActivity.this)) {
                        new AppUpdater(AboutActivity.this, AboutActivity.this, appVersion).showUpdatePrompt();
                    } else {
                        versionTipTxt.setText(R.string.version_real);
                        ToastUtil.show(AboutActivity.this, R.string.version_real);
                    }
                } else {
                    // Failed queries land here and are shown as current too.
                    versionTipTxt.setText(R.string.version_real);
                    ToastUtil.show(AboutActivity.this, R.string.version_real);
                }
            }
        }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }
}
