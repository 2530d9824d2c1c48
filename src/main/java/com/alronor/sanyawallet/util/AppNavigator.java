/*
 * Central navigation for the wallet app: it finishes a login, opens the main screen and a mini
 * program, gates sensitive screens behind fingerprint or gesture checks, and opens bus line,
 * station and transfer screens or an external map app for navigation. Verification reads the
 * current UserSettingModel through a UserSettingDao. The stored fingerprint and gesture flags
 * choose a dialog, and when none applies the VerifyType picks the target directly, much as
 * dispatchVerifiedAction does. Bus screens start only when NetworkUtil reports a connection;
 * otherwise a toast is shown. Login stores the user and session first and only then opens the main
 * page, possibly after an account call on MpWeexManager.
 */
package com.alronor.sanyawallet.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lms.support.core.EventDispatcher;
import com.lms.support.util.AppUtil;
import com.lms.support.util.NetworkUtil;
import com.lms.support.util.StringUtils;
import com.lms.support.widget.ToastUtil;
import com.belvabex.mpweex.MpWeexManager;
import com.belvabex.mpk.loader.NavigationHelper;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.constant.VerifyType;
import com.alronor.sanyawallet.storage.UserManager;
import com.alronor.sanyawallet.storage.UserSettingDao;
import com.alronor.sanyawallet.model.TransferNoteModel;
import com.alronor.sanyawallet.model.TransferSearchModel;
import com.alronor.sanyawallet.model.UserSettingModel;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.bus.line.LineDetailActivity;
import com.alronor.sanyawallet.ui.bus.site.SiteDetailActivity;
import com.alronor.sanyawallet.ui.bus.transfer.TransferSearchActivity;
import com.alronor.sanyawallet.ui.home.DriveByQrActivity;
import com.alronor.sanyawallet.ui.login.ForgetPwdActivity;
import com.alronor.sanyawallet.ui.main.MainActivity;
import com.alronor.sanyawallet.ui.mine.safe.ChangePhoneActivity;
import com.alronor.sanyawallet.ui.mine.safe.CreateGestureActivity;
import com.alronor.sanyawallet.ui.mine.safe.GestureCheckActivity;
import com.alronor.sanyawallet.ui.mine.safe.fragment.FingerValidationFragment;
import com.alronor.sanyawallet.ui.mine.safe.fragment.GestureErrorFragment;

import io.swagger.client.model.BusStationModel;
import io.swagger.client.model.LoginModel;
import io.swagger.client.model.UsersModel;

import leo.work.support.common.format.CommonUtil;

import org.greenrobot.eventbus.EventBus;

import java.net.URISyntaxException;
import java.util.Map;

/**
 * App 页面导航管理器
 * 集中处理跨模块的页面跳转逻辑，如验证、跳转等
 */
public class AppNavigator {

    /**
     * 登录成功后保存用户信息并跳转到主页
     */
    public void onLoginSuccess(final Activity activity, String phone, LoginModel body) {
        // Order matters: the stored user and every session field are set before
        // EventDispatcher.save, so listeners receive a complete session.
        UserSession userSession = UserSession.getInstance();
        body.getSecurityinfo();
        // Security info, and below it the user's number, phone, keys and salt, are copied from the
        // login response into the singleton session.
        userSession.setSecurityInfo(body.getSecurityinfo());
        UsersModel user = body.getUser();
        UserManager userManager = new UserManager();
        // The user is deleted by phone number and then the converted user is saved, so the record
        // for this number is replaced rather than added to.
        userManager.deleteByPhoneno(user.getPhoneno());
        userManager.saveUser(ModelConverter.toUserModel(user));
        userSession.setLogin(true);
        userSession.setUno(user.getUno());
        userSession.setPhoneNo(user.getPhoneno());
        userSession.setPrivateKey(user.getPrivatekey());
        userSession.setPublicKey(user.getPublickey());
        userSession.setSalt(user.getSalt());

        // The phone hash is replaced only when a phone is given; with a null or empty phone the
        // session keeps whatever hash it already held.
        if (!StringUtils.isEmpty(phone)) {
            userSession.setPhoneHash(Md5Util.hash(phone));
        }
        EventDispatcher.save(activity, userSession);
        // The analytics profile id is the user number, turned into a string by concatenating an
        // empty string.
        com.umeng.analytics.MobclickAgent.onProfileSignIn(user.getUno() + "");
        // Without a valid mini-program session, an account is opened first with the user's number,
        // phone, gender and nickname, and the other fields passed as null; the main page then
        // follows in the callback.
        if (!MpWeexManager.getInstance().hasValidSession()) {
            MpWeexManager.getInstance().openAccountFull(user.getUno(),
                    user.getPhoneno(),
                    null,
                    user.getGender(),
                    null,
                    null,
                    user.getNickname(),
                    null,
                    null,
                    new MpWeexManager.MpResultCallback() {
                        @Override
                        public void onResult(boolean success, int requestCode, Object mData, Map<String, String> params) {
                            // The main page opens whatever success and requestCode say, so a
                            // failed account call does not block the login.
                            openMainPage(activity);
                        }
                    });
        } else {
            openMainPage(activity);
        }
    }

    // ========== 主页导航 ==========

    private void openMainPage(Activity activity) {
        // Every start from here sets the islogin extra to true.
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("islogin", true);
        activity.startActivity(intent);
        // Finishing the calling activity removes it from the back stack, so Back from the main
        // page does not return to it.
        activity.finish();
    }

    /**
     * Opens a fixed mini program through MpWeexManager from three JSON objects: the program
     * descriptor with its id, logo and offline flag, the page metadata, and the business data
     * carrying the URL. Unlike the other methods it is static and needs no instance.
     */
    public static void openMiniProgram(Activity activity, String personalUrl, String title) {
        JSONObject mp = new JSONObject();
        mp.put("mpid", "MPAAABbIOm47QOm36thkOc");
        mp.put("logo", "images/AAGF2gAAAW6lp0O4AwI");
        mp.put("canoffline", 1);
        mp.put("systemtype", 0);
        mp.put("mpdesc", "");

        // mPage - page metadata
        JSONObject mPage = new JSONObject();
        mPage.put("title", title);
        mPage.put("page", "/index_shell.js");
        // NavigationHelper adds its theme settings to the page metadata before the metadata is
        // passed on.
        NavigationHelper.applyLightTheme(mPage);

        // mData - business data
        JSONObject mData = new JSONObject();
        mData.put("url", personalUrl);
        MpWeexManager.getInstance().openMpByJson(activity, mp, mPage, mData);
    }

    // ========== 生物识别验证 ==========

    /**
     * 执行带指纹/手势验证的跳转
     */
    public void navigateWithVerification(BaseActivity activity, VerifyType verifyType) {
        // With mode 0, only the stored fingerprint and gesture flags, or else the VerifyType
        // switch, decide what happens.
        navigateWithVerificationMode(activity, verifyType, 0);
    }

    /**
     * 带验证模式的跳转
     * @param mode 0=默认, 1=指纹, 2=手势
     */
    public void navigateWithVerificationMode(BaseActivity activity, VerifyType verifyType, int mode) {
        UserSettingDao userSettingDao = new UserSettingDao();
        // A null setting skips every dialog branch except the mode 2 one, which then opens gesture
        // creation instead of a check.
        UserSettingModel userSettingModel = userSettingDao.findCurrent();

        // 优先级1: 指纹开启
        if (userSettingModel != null && userSettingModel.getIsFingerPrint() == 1) {
            // The verify type is passed to the dialog in its arguments under the key type.
            FingerValidationFragment fingerValidationFragment = (FingerValidationFragment)
                    Fragment.instantiate(activity, FingerValidationFragment.class.getName());
            Bundle bundle = new Bundle();
            bundle.putSerializable("type", verifyType);
            fingerValidationFragment.setArguments(bundle);
            fingerValidationFragment.show(activity.getSupportFragmentManager(), "fingerValidationFragment");

        // 优先级2: 手势开启
        } else if (userSettingModel != null && userSettingModel.getIsGesture() == 1) {
            showGestureCheck(activity, userSettingDao, verifyType);

        // 优先级3: 指定指纹模式
        } else if (mode == 1 && userSettingModel != null && !TextUtils.isEmpty(userSettingModel.getFinger())) {
            // This branch is reached only when neither flag is 1: mode 1 still asks for the
            // fingerprint if a fingerprint value is stored, and otherwise control falls through to
            // the VerifyType switch.
            FingerValidationFragment fingerValidationFragment = (FingerValidationFragment)
                    Fragment.instantiate(activity, FingerValidationFragment.class.getName());
            Bundle bundle = new Bundle();
            bundle.putSerializable("type", verifyType);
            fingerValidationFragment.setArguments(bundle);
            fingerValidationFragment.show(activity.getSupportFragmentManager(), "fingerValidationFragment");

        // 优先级4: 指定手势模式 - 已设置手势
        } else if (mode == 2 && userSettingModel != null && !TextUtils.isEmpty(userSettingModel.getGesture())) {
            // Mode 2 with a stored gesture but the gesture flag off still runs the gesture check,
            // which applies the error-count limit.
            showGestureCheck(activity, userSettingDao, verifyType);

        // 优先级5: 指定手势模式 - 未设置手势
        } else if (mode == 2 && (userSettingModel == null || TextUtils.isEmpty(userSettingModel.getGesture()))) {
            // Mode 2 with no setting or an empty gesture opens gesture creation with is_event set,
            // instead of checking.
            Intent intent1 = new Intent(activity, CreateGestureActivity.class);
            intent1.putExtra("is_event", true);
            activity.startActivity(intent1);

        // 优先级6: 无安全设置 - 按类型直接跳转
        } else {
            // Example: with mode 0, both flags 0 and CHANGE_LOGIN_PWD, ForgetPwdActivity opens at
            // once with type 2. A type not listed in the switch does nothing.
            switch (verifyType) {
                case DRIVE_CAR:
                    activity.startActivity(new Intent(activity, DriveByQrActivity.class));
                    break;
                case CHANGE_PHONE:
                    activity.startActivity(new Intent(activity, ChangePhoneActivity.class));
                    break;
                case CHANGE_LOGIN_PWD:
                    activity.startActivity(new Intent(activity, ForgetPwdActivity.class).putExtra("type", 2));
                    break;
                case FINGER_STATUS:
                    // A fingerprint status change opens no screen; an event is posted on the
                    // default EventBus for its subscribers.
                    EventBus.getDefault().post(new FingerValidationFragment.Placeholder());
                    break;
                case GESTURE_STATUS:
                    // GESTURE_STATUS still shows the gesture check here, even with no security
                    // setting turned on.
                    showGestureCheck(activity, userSettingDao, verifyType);
                    break;
                case CHANGE_GESTURE:
                    activity.startActivity(new Intent(activity, CreateGestureActivity.class));
                    break;
            }
        }
    }

    /**
     * 验证通过后分发操作
     */
    public void dispatchVerifiedAction(BaseActivity activity, VerifyType verifyType) {
        // The targets match the fallback switch above, except GESTURE_STATUS, which re-reads the
        // setting and either posts a verified event or opens gesture creation.
        switch (verifyType) {
            case DRIVE_CAR:
                activity.startActivity(new Intent(activity, DriveByQrActivity.class));
                break;
            case CHANGE_PHONE:
                activity.startActivity(new Intent(activity, ChangePhoneActivity.class));
                break;
            case CHANGE_LOGIN_PWD:
                activity.startActivity(new Intent(activity, ForgetPwdActivity.class).putExtra("type", 2));
                break;
            case FINGER_STATUS:
                EventBus.getDefault().post(new FingerValidationFragment.Placeholder());
                break;
            case GESTURE_STATUS:
                UserSettingDao dao = new UserSettingDao();
                UserSettingModel settingModel = dao.findCurrent();
                // A stored non-empty gesture counts as verified, so GestureVerifiedEvent is
                // posted; otherwise gesture creation starts with is_event set.
                if (settingModel != null && !TextUtils.isEmpty(settingModel.getGesture())) {
                    EventBus.getDefault().post(new GestureCheckActivity.GestureVerifiedEvent());
                } else {
                    Intent i = new Intent(activity, CreateGestureActivity.class);
                    i.putExtra("is_event", true);
                    activity.startActivity(i);
                }
                break;
            case CHANGE_GESTURE:
                activity.startActivity(new Intent(activity, CreateGestureActivity.class));
                break;
        }
    }

    /**
     * 显示手势验证（带错误计数限制）
     */
    public void showGestureCheck(BaseActivity activity, UserSettingDao userSettingDao, VerifyType verifyType) {
        // Counts 0 to 4 show the gesture dialog; from 5 on only the error fragment is shown.
        // With no stored setting the count is taken as 0.
        UserSettingModel currentSetting = userSettingDao.findCurrent();
        if (currentSetting == null || currentSetting.getGestureCheckCount() < 5) {
            // Both dialogs receive the verify type under type and are shown on the activity's
            // support fragment manager, each under its own tag.
            GestureCheckActivity gestureCheckActivity = (GestureCheckActivity)
                    Fragment.instantiate(activity, GestureCheckActivity.class.getName());
            Bundle bundle = new Bundle();
            bundle.putSerializable("type", verifyType);
            gestureCheckActivity.setArguments(bundle);
            gestureCheckActivity.show(activity.getSupportFragmentManager(), "gestureCheckActivity");
        } else {
            // 手势错误次数超限
            GestureErrorFragment gestureErrorFragment = (GestureErrorFragment)
                    Fragment.instantiate(activity, GestureErrorFragment.class.getName());
            Bundle bundle = new Bundle();
            bundle.putSerializable("type", verifyType);
            gestureErrorFragment.setArguments(bundle);
            gestureErrorFragment.show(activity.getSupportFragmentManager(), "GestureErrorFragment");
        }
    }

    /**
     * 检查用户是否需要指纹或手势验证
     * @return true=需要验证并已开始验证流程，false=无需验证
     */
    public boolean requireFingerOrGesture(BaseActivity activity) {
        // Unlike navigateWithVerificationMode, this looks only at the two enabled flags and always
        // uses DRIVE_CAR as the verify type.
        UserSettingDao userSettingDao = new UserSettingDao();
        UserSettingModel userSettingModel = userSettingDao.findCurrent();

        if (userSettingModel != null && userSettingModel.getIsFingerPrint() == 1) {
            FingerValidationFragment fragment = (FingerValidationFragment)
                    Fragment.instantiate(activity, FingerValidationFragment.class.getName());
            Bundle bundle = new Bundle();
            bundle.putSerializable("type", VerifyType.DRIVE_CAR);
            fragment.setArguments(bundle);
            fragment.show(activity.getSupportFragmentManager(), "fingerValidationFragment");
            return true;
        } else if (userSettingModel != null && userSettingModel.getIsGesture() == 1) {
            showGestureCheck(activity, userSettingDao, VerifyType.DRIVE_CAR);
            return true;
        }
        // False means there is no stored setting or neither flag is 1, and no dialog was shown;
        // true means one was.
        return false;
    }

    // ========== 路线/站点导航 ==========

    /**
     * 打开路线详情页
     */
    public void openLineDetail(Activity activity, int lineId, int isUp) {
        // Without a connection no screen opens and the no_network string is shown as a toast
        // instead; the three methods below follow the same pattern.
        if (NetworkUtil.isConnected(activity)) {
            Intent intent = new Intent(activity, LineDetailActivity.class);
            intent.putExtra("lineid", lineId);
            intent.putExtra("isup", isUp);
            activity.startActivity(intent);
        } else {
            ToastUtil.show(activity, activity.getString(R.string.no_network));
        }
    }

    /**
     * 打开站点详情页
     */
    public void openSiteDetail(Activity activity, BusStationModel busStationModel) {
        if (NetworkUtil.isConnected(activity)) {
            Intent intent = new Intent(activity, SiteDetailActivity.class);
            intent.putExtra("busStationModel", busStationModel);
            activity.startActivity(intent);
        } else {
            ToastUtil.show(activity, activity.getString(R.string.no_network));
        }
    }

    /**
     * 打开换乘搜索页
     */
    public void openTransferSearch(Activity activity, TransferSearchModel data) {
        if (NetworkUtil.isConnected(activity)) {
            Intent intent = new Intent(activity, TransferSearchActivity.class);
            intent.putExtra("transferSearchModel", data);
            activity.startActivity(intent);
        } else {
            ToastUtil.show(activity, activity.getString(R.string.no_network));
        }
    }

    /**
     * Starts the same TransferSearchActivity as openTransferSearch, but passes the model under the
     * key transferNoteModel.
     */
    public void openTransferNote(Activity activity, TransferNoteModel data) {
        if (NetworkUtil.isConnected(activity)) {
            Intent intent = new Intent(activity, TransferSearchActivity.class);
            intent.putExtra("transferNoteModel", data);
            activity.startActivity(intent);
        } else {
            ToastUtil.show(activity, activity.getString(R.string.no_network));
        }
    }

    /**
     * 使用百度地图导航
     */
    public void navigateBaidu(Activity activity, double lat, double lng) {
        // The package name is used to check that the external map app is installed; if it is not,
        // the nav_baidu_none toast is shown and nothing starts.
        if (AppUtil.isInstalled(activity, "com.baidu.BaiduMap")) {
            try {
                String mUrl = "intent://map/navi?location=" + lat + "," + lng + "&type=TIME" +
                        "&src=thirdapp.navi.hndist.sydt#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
                // Intent.getIntent parses the intent: URI, which names the scheme and the target
                // package after #Intent. A malformed string throws URISyntaxException, which is
                // only printed, so nothing opens.
                Intent intent = Intent.getIntent(mUrl);
                activity.startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(activity, R.string.nav_baidu_none);
        }
    }

    /**
     * 使用高德地图导航（坐标转换版）
     */
    public void navigateGaode(Activity activity, double lat, double lng) {
        if (AppUtil.isInstalled(activity, "com.autonavi.minimap")) {
            // Before use, the coordinates are offset into x and y, turned into a radius z and an
            // angle theta with small sine and cosine corrections, and then turned back into
            // longitude and latitude. Example: lat 0.006 and lng 0.0065 give x = y = 0, so z = 0
            // and both results are 0.
            final double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
            // 进行坐标转换
            double x = lng - 0.0065;
            double y = lat - 0.006;
            double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
            double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
            double gaodeLng = z * Math.cos(theta);
            double gaodeLat = z * Math.sin(theta);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The converted values are appended as plain double strings, and setPackage limits the
            // intent to the app that was checked.
            intent.setData(Uri.parse("androidamap://navi?sourceApplication=amap&poiname=fangheng&poiid=BGVIS&lat="
                    + gaodeLat + "&lon=" + gaodeLng + "&dev=0&style=2"));
            intent.setPackage("com.autonavi.minimap");
            activity.startActivity(intent);
        } else {
            ToastUtil.show(activity, R.string.nav_gaode_none);
        }
    }

    /**
     * 使用高德地图导航（直接坐标版）
     */
    public void navigateGaodeDirect(Activity activity, double lat, double lng) {
        // Works like navigateGaode, but the given coordinates go into the URI unchanged.
        if (AppUtil.isInstalled(activity, "com.autonavi.minimap")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("androidamap://navi?sourceApplication=amap&poiname=fangheng&poiid=BGVIS&lat="
                    + lat + "&lon=" + lng + "&dev=0&style=2"));
            intent.setPackage("com.autonavi.minimap");
            activity.startActivity(intent);
        } else {
            ToastUtil.show(activity, R.string.nav_gaode_none);
        }
    }
}
