/*
 * Shows the signed-in user's profile summary and a settings menu, and keeps the card-application
 * status in step with the server. onCreate reads the stored user from a UserManager and fills the
 * header through updateUserInfo. onResume calls refreshApplyStatus, which may fetch the
 * application record, write it into the stored user and the UserSession, and set the status label.
 * A status of 2 posts an ApplyCardNotifyEvent that this same screen receives; it then reloads user
 * info from the server and redraws the header. Menu taps all go through one onClick switch, and
 * every network call runs in a TaskCallable whose doInBackground returns either the result model
 * or the caught ApiException, which onPostExecute tells apart with instanceof.
 */
package com.alronor.sanyawallet.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.core.EventDispatcher;
import com.lms.support.log.AppLogger;
import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.util.FileUtils;
import com.lms.support.util.StringUtils;
import com.lms.support.util.TimeUtils;
import com.lms.support.widget.ChoiceDialog;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.tencent.android.tpush.XGPushManager;
import com.alronor.sanyawallet.App;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.model.UserModel;
import com.alronor.sanyawallet.storage.UserManager;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.util.ImageLoader2;
import com.alronor.sanyawallet.util.OssManager;
import com.alronor.sanyawallet.util.TextFormatter;
import com.alronor.sanyawallet.util.ShareHelper;
import com.alronor.sanyawallet.model.ApplyCardNotifyEvent;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.main.MainActivity;
import com.alronor.sanyawallet.ui.mine.about.AboutActivity;
import com.alronor.sanyawallet.ui.mine.applycard.SelectCardActivity;
import com.alronor.sanyawallet.ui.mine.safe.SafeActivity;
import com.alronor.sanyawallet.widget.IconTextView;
import com.alronor.sanyawallet.widget.PhotoViewDialog;
import com.umeng.socialize.UMShareAPI;

import io.swagger.client.ApiException;
import io.swagger.client.api.MainCardApi;
import io.swagger.client.api.ShareConfigApi;
import io.swagger.client.api.UserApi2;
import io.swagger.client.model.ApplyCardModel;
import io.swagger.client.model.ShareConfigModel;
import io.swagger.client.model.UsersModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen laid out from fragment_mine; its annotated views and click handler are wired by
 * SettingActivity_ViewBinding.
 */
public class SettingActivity extends BaseActivity {


    @BindView(R.id.avatarImg)
    ImageView avatarImg;
    @BindView(R.id.nameTxt)
    TextView nameTxt;
    @BindView(R.id.cityTxt)
    TextView cityTxt;

    /**
     * Created in onCreate and shared by the header refresh, the status refresh and both event
     * handlers as the source of the locally stored user.
     */
    UserManager userStore;
    @BindView(R.id.applyCardGridLayout)
    GridLayout applyCardGridLayout;
    @BindView(R.id.personInfoGridLayout)
    GridLayout personInfoGridLayout;
    @BindView(R.id.personArrrowTxt)
    IconTextView personArrrowTxt;
    @BindView(R.id.applyCardTxt)
    TextView applyCardTxt;
    @BindView(R.id.applyCardIcon)
    IconTextView applyCardIcon;
    @BindView(R.id.applyStatusTxt)
    IconTextView applyStatusTxt;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before updateUserInfo below, which writes straight into the bound
        // views.
        ButterKnife.bind(this);
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(R.string.setting);
        // BaseActivity registers this screen on the bus and unregisters it in onDestroy.
        userStore = new UserManager();
        updateUserInfo(userStore.getUser());

    }

    /**
     * Redraws the header from the given user and the session: the avatar through its OSS URL, the
     * name with a gender span, a city/card line, and then the applied or not-applied look of the
     * apply row.
     */
    private void updateUserInfo(UserModel usersModel) {
        ImageLoader2.display(this, OssManager.getInstance().getUrl(usersModel.getAvatar()), avatarImg);
        nameTxt.setText(TextFormatter.buildGenderSpan(App.getInstance(), usersModel.getNickname(false), usersModel.getGender()));
        // City and card name are joined with a full-width comma: city A and card B give "A，B",
        // card only gives "B", city only gives "A，", and neither gives an empty line.
        StringBuilder builder = new StringBuilder();
        if (!StringUtils.isEmpty(UserSession.getInstance().getCityName())) {
            builder.append(UserSession.getInstance().getCityName()).append("，");
        }
        if (!StringUtils.isEmpty(usersModel.getMaincardname())) {
            builder.append(usersModel.getMaincardname());
        }
        cityTxt.setText(builder.toString());
        // Once applied, the personal-info row is made non-clickable with its arrow hidden, and the
        // apply row is relabelled as the user's card; otherwise both return to their tappable,
        // apply-for-card form.
        if (UserSession.getInstance().isApplied()) {
            personInfoGridLayout.setClickable(false);
            personArrrowTxt.setVisibility(View.GONE);
            applyCardTxt.setText(R.string.mine_special_card);
            applyCardIcon.setText(R.string.icon_card);
        } else {
            personInfoGridLayout.setClickable(true);
            personArrrowTxt.setVisibility(View.VISIBLE);
            applyCardTxt.setText(R.string.apply_special_card);
            applyCardIcon.setText(R.string.icon_bi);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a status that changed while another screen was
        // open shows up without recreating the activity.
        refreshApplyStatus();
    }

    @OnClick({R.id.personInfoGridLayout, R.id.applyCardGridLayout, R.id.avatarImg, R.id.clearCacheGridLayout, R.id.aboutGridLayout,
            R.id.exitGridLayout, R.id.safeGridLayout, R.id.switchAreaGridLayout, R.id.shareGridLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.avatarImg:
                //查看大头像
                new PhotoViewDialog().show(this, R.mipmap.icon_default_avatar, userStore.getUser().getAvatar());
                break;
            case R.id.shareGridLayout:
                // The loading dialog is dismissed in onPostExecute on both the success and the
                // failure branch.
                LoadingDialog.show(this);
                getTaskExecutor().execute(new TaskRequest(new TaskCallable() {
                    @Override
                    public <T> T doInBackground() {
                        ShareConfigApi shareApi = new ShareConfigApi();
                        try {
                            // The checked exception is returned instead of thrown, so
                            // onPostExecute receives either a ShareConfigModel or an ApiException
                            // and picks its branch by type.
                            return (T) shareApi.getShareConfigInfo(1);
                        } catch (ApiException e) {
                            e.printStackTrace();
                            return (T) e;
                        }
                    }

                    @Override
                    public <T> void onPostExecute(T t) {
                        LoadingDialog.dismiss(SettingActivity.this);
                        if (t instanceof ShareConfigModel) {
                            ShareConfigModel temp = (ShareConfigModel) t;
                            ShareHelper shareHelper = new ShareHelper(SettingActivity.this, temp);
                            shareHelper.share();
                        } else {
                            // Any non-model result, here the ApiException, is turned into a
                            // message by ResponseCodes.
                            ToastUtil.showMessage(SettingActivity.this, ResponseCodes.responseCode(t));
                        }
                    }
                }));
                break;
            case R.id.personInfoGridLayout:
                startActivity(new Intent(this, PersonInfoActivity.class));
                break;
            case R.id.switchAreaGridLayout:
                startActivity(new Intent(SettingActivity.this, SelectCardActivity.class));
                break;
            case R.id.applyCardGridLayout:
                //未选择过地区时先选择地区
                // The city is the app's own, so the card list opens at once.
                startActivity(new Intent(this, SelectCardActivity.class));
                break;
            case R.id.safeGridLayout:
                startActivity(new Intent(this, SafeActivity.class));
                break;
            case R.id.aboutGridLayout:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.clearCacheGridLayout:
                // Nothing is cleared until the user confirms; cancelling does nothing.
                ChoiceDialog.show(this, getString(R.string.is_clear), new ChoiceDialog.PayWayDialogListener() {
                    @Override
                    public void onConfirm() {
                        //清除缓存
                        ImageLoader2.clearDiskCache(SettingActivity.this);
                        // Image caches go first: the disk cache, then the in-memory cache.
                        ImageLoader2.trimMemory(SettingActivity.this);
                        //清空webview的缓存
                        AppLogger.getInstance().d("asdsadasdasd");
                        AppLogger.getInstance().d("getDir(app_webview)getPath():" + getDir("app_webview", 0).getPath());
                        // The WebView databases and directories are removed in turn; an exception
                        // skips the deletions after it in this block but is only printed, and the
                        // success toast below is shown either way.
                        try {
                            deleteDatabase("webview.db");
                            deleteDatabase("webviewCache.db");
                            deleteDatabase("webviewDatabases.db");
                            FileUtils.deleteDir(getDir("app_webview", 0).getPath());
                            FileUtils.deleteDir(getDir("app_webviewCache", 0).getPath());
                            FileUtils.deleteDir(getDir("app_webviewDatabases", 0).getPath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ToastUtil.show(SettingActivity.this, R.string.clear_success);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.exitGridLayout:
                // Logout also waits for confirmation; cancelling leaves the session as it is.
                ChoiceDialog.show(this, getString(R.string.is_exit_login), new ChoiceDialog.PayWayDialogListener() {
                    @Override
                    public void onConfirm() {
                        // Order: push unregistration, session clear, then the emptied session
                        // passed to EventDispatcher.save, and only then is the home screen opened
                        // and this screen finished.
                        XGPushManager.unregisterPush(SettingActivity.this);
                        UserSession accountManager = UserSession.getInstance();
                        accountManager.clear();
                        EventDispatcher.save(SettingActivity.this, accountManager);
                        //返回到首页
                        startActivity(new Intent(SettingActivity.this, MainActivity.class));
                        SettingActivity.this.finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
        }
    }

    /**
     * Receives UserModel posts on the bus and redraws the header from that model; with no thread
     * mode given, EventBus calls it on the thread that posted.
     */
    @Subscribe
    public void onMessageEvent(UserModel usersModel) {
        updateUserInfo(usersModel);
    }

    /**
     * Triggered by the ApplyCardNotifyEvent that refreshApplyStatus posts for status 2, or by any
     * other poster of that event; it fetches fresh user info in the background.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApplyCardNotifyEvent event) {
        getTaskExecutor().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T doInBackground() {
                UserApi2 userApi = new UserApi2();
                try {
                    return (T) userApi.getUserinfo();
                } catch (ApiException e) {
                    e.printStackTrace();
                    return (T) e;
                }
            }

            @Override
            public <T> void onPostExecute(T t) {
                // Only a UsersModel result is merged into the stored user and redrawn; a returned
                // ApiException is dropped with no message.
                if (t instanceof UsersModel) {
                    userStore.mergeRemoteUser((UsersModel) t);
                    updateUserInfo(userStore.getUser());
                }
            }
        }));
    }

    /**
     * 刷新申请状态
     */
    public void refreshApplyStatus() {
        // Captured as final so the background callback updates and saves this same instance.
        final UserModel usersModel = userStore.getUser();
        // afterat is converted to milliseconds so it can be compared with System.currentTimeMillis
        // below.
        long afterat = TimeUtils.toMillis(usersModel.getAfterat());
        AppLogger.getInstance().d("afterat:" + afterat + "\ncurrent:" + System.currentTimeMillis());
        // The server is asked only when the user has not applied yet or afterat has passed; for
        // example, an applied user whose afterat is an hour ahead skips the call and just gets the
        // plain arrow.
        if (!UserSession.getInstance().isApplied() || System.currentTimeMillis() >= afterat) {
            getTaskExecutor().execute(new TaskRequest(new TaskCallable() {
                @Override
                public <T> T doInBackground() {
                    MainCardApi applyCardApi = new MainCardApi();
                    try {
                        return (T) applyCardApi.getApplyInfo();
                    } catch (ApiException e) {
                        e.printStackTrace();
                        return (T) e;
                    }
                }

                @Override
                public <T> void onPostExecute(T t) {
                    if (t instanceof ApplyCardModel) {
                        ApplyCardModel temp = (ApplyCardModel) t;
                        // The application record overwrites local profile fields, including the
                        // nickname with the real name, before the user is saved.
                        usersModel.setAfterat(temp.getAfterat());
                        usersModel.setNickname(temp.getRealname());
                        usersModel.setGender(temp.getGender());
                        usersModel.setMaincardname(temp.getMaincardname());
                        usersModel.setAvatar(temp.getAvatar());
                        userStore.saveUser(usersModel);
                        int status = temp.getStatus();
                        UserSession accountManager = UserSession.getInstance();
                        // Status 2 marks the session applied; 1, 3, 4 and 5 mark it not applied
                        // and show their own audit text with an arrow. Any other value leaves the
                        // flag and the label as they were, though the session is still saved
                        // below.
                        switch (status) {
                            case 1:
                                accountManager.setApplied(false);
                                applyStatusTxt.setText(TextFormatter.buildArrowSpan(SettingActivity.this, getString(R.string.audit_status1)));
                                break;
                            case 2:
                                accountManager.setApplied(true);
                                //发消息更新信息
                                EventBus.getDefault().post(new ApplyCardNotifyEvent(true));
                                applyStatusTxt.setText(R.string.icon_youjiantou);
                                break;
                            case 3:
                                accountManager.setApplied(false);
                                applyStatusTxt.setText(TextFormatter.buildArrowSpan(SettingActivity.this, getString(R.string.audit_status3)));
                                break;
                            case 4:
                                accountManager.setApplied(false);
                                applyStatusTxt.setText(TextFormatter.buildArrowSpan(SettingActivity.this, getString(R.string.audit_status4)));
                                break;
                            case 5:
                                accountManager.setApplied(false);
                                applyStatusTxt.setText(TextFormatter.buildArrowSpan(SettingActivity.this, getString(R.string.audit_status5)));
                                break;
                        }
                        EventDispatcher.save(SettingActivity.this, accountManager);
                    } else {
                        // A failed fetch leaves the stored user and the session untouched and only
                        // shows the arrow.
                        applyStatusTxt.setText(R.string.icon_youjiantou);
                    }
                }
            }));
        } else {
            applyStatusTxt.setText(R.string.icon_youjiantou);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the default EventBus so its two subscriber methods stop being
        // called once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the UMeng share API so share flows started from this screen can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
