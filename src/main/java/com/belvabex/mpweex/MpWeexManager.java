/*
 * Singleton that starts the Weex engine, registers the native modules scripts can call, sets up
 * the white-box crypto SDK, file cache and OSS client, holds the signed-in user's key material,
 * and launches mini-program screens. Startup runs initialize, then initSdk, then a background
 * InitOssTask whose info callback finally marks the manager ready. Opening a mini program goes
 * through openMpByJson or openVerifiedMp, which first let tryOpenWxMp divert to a WeChat mini
 * program; built-in pages go through openPageWithOptions into openHostActivity. User state is
 * fetched by openAccountFull, decrypted in setupUserInfo, persisted under the
 * "mpweex"/"logined_user" storage key, restored in initSdk and cleared by logout.
 */
package com.belvabex.mpweex;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.belvabex.zq.adapter.CouponShareHelper;
import com.belvabex.zq.adapter.LoginAdapter;
import com.belvabex.mpk.loader.MpkManager;
import com.belvabex.mpk.loader.MpweexApi;
import com.belvabex.mpk.loader.NavigationHelper;
import com.belvabex.mpk.loader.OssClient;
import com.belvabex.zq.dialog.DialogUtils;
import com.belvabex.zq.mis.storage.StorageDirs;
import com.belvabex.zq.model.MPWeexInfoModel;
import com.belvabex.zq.module.actionsheet.ActionSheetModule;
import com.belvabex.zq.module.address.AddressPickerModule;
import com.belvabex.zq.module.area.AreaPickerModule;
import com.belvabex.zq.module.battery.BatteryStatusModule;
import com.belvabex.zq.module.communication.EmailModule;
import com.belvabex.zq.module.communication.SmsModule;
import com.belvabex.zq.module.communication.WXCallModule;
import com.belvabex.zq.module.crypto.CryptoModule;
import com.belvabex.zq.module.fileupload.WXFileUploadModule;
import com.belvabex.zq.module.geo.WXGeoModule;
import com.belvabex.zq.module.locale.LocaleModule;
import com.belvabex.zq.module.mappicker.WXMapPickerModule;
import com.belvabex.zq.module.mpweex.MiniProgramModule;
import com.belvabex.zq.module.navigator.NavigatorModule;
import com.belvabex.zq.module.network.NetworkModule;
import com.belvabex.zq.module.photopicker.WXPhotoPickerModule;
import com.belvabex.zq.module.picker.PickerModule;
import com.belvabex.zq.module.preview.PhotoPreviewModule;
import com.belvabex.zq.module.qrcode.QrCodeModule;
import com.belvabex.zq.module.scan.ScanModule;
import com.belvabex.zq.module.screen.ScreenModule;
import com.belvabex.zq.module.sensor.AccelerometerModule;
import com.belvabex.zq.module.sensor.CompassModule;
import com.belvabex.zq.module.sensor.LightModule;
import com.belvabex.zq.module.sensor.ProximityModule;
import com.belvabex.zq.module.vibrator.VibratorModule;
import com.belvabex.zq.module.audio.AudioVolumeModule;
import com.belvabex.zq.ui.WXCouponDialog;
import com.belvabex.zq.ui.WXGameActivity;
import com.belvabex.zq.ui.WXHostActivity;
import com.belvabex.zq.ui.WXPageActivity;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import net.galdaza.yicrypto.YiCrypto;
import net.galdaza.yicrypto.YiCryptoErrorCode;
import net.galdaza.yicrypto.YiCryptoException;
import net.galdaza.yicrypto.YiCryptoKey;
import net.galdaza.yicrypto.YiWhiteBox;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.WXSDKManager;
import org.apache.weex.utils.WXLogUtils;

public class MpWeexManager {
    public static final String debugPackage = "com.belvabex.zq.online.debug";
    public static final String apiExceptionCode = "API_EXCEPTION";
    public static final String maintainExceptionCode = "MAINTAIN_EXCEPTION";

    /**
     * Mini-program id used for every host page, and also the storage key under which InitOssTask
     * caches the app info that getAppLogo, getAppName and getAppInfo read back.
     */
    public static final String defaultMpId = "MPAAABbIOm47QOm36thkOc";
    public static final String secondaryMpId ="MPAAABbdzoiyVwAVWB_Qm4";
    /**
     * Request code passed to startActivityForResult when openHostActivity is asked for a result;
     * callers match it in their onActivityResult.
     */
    public static final int hostRequestCode = 257;
    /**
     * Fallback returned by getAppLogo only when no app info has been cached yet.
     */
    private static final String defaultLogoPath = "images/AAFViQAAAXF9AHUYAAI";
    /**
     * Static, and overwritten from a string resource during initialize; getAppName returns it when
     * no cached app info exists.
     */
    private static String defaultAppName = ""; //默认的应用名称

    /**
     * Created eagerly at class load, so getInstance never returns null and every caller shares the
     * same session and crypto state.
     */
    private static MpWeexManager INSTANCE = new MpWeexManager();
    /**
     * Package-visible so InitOssTask can fill in its oss client and bucket name; stays null until
     * initSdk succeeds, and the mposs branch of resolveUri depends on it.
     */
    OssClient ossHolder;
    /**
     * Created only when the crypto SDK setup succeeds; resolveUri and the index-page lookup in
     * openHostActivity dereference it directly.
     */
    private MpkManager fileCache = null;
    private String sessionToken = null;
    /**
     * Used by openHostActivity to build the name of a downloaded index script,
     * "/default_<version>.js".
     */
    private String defaultVersion = null;
    private String unionId = null;
    /**
     * Set by setupUserInfo and compared in openAccountFull so a repeat sync for the same platform
     * user is skipped.
     */
    private String platformUid = null;
    /**
     * Salt already decrypted by the white box; signData passes it with every signature.
     */
    private byte[] salt = null;
    /**
     * Built in initialize as the package name plus ".weex.provider" and handed out by
     * getProviderAuthority.
     */
    private String providerAuthority = null;
    /**
     * Built in initSdk from the "mpweex.bmp" asset; every decrypt, encrypt, sign and config read
     * goes through it, so all of those need initSdk to have run.
     */
    private YiWhiteBox whiteBox = null;
    /**
     * SM2 private key rebuilt from the server's encrypted key; together with unionId and salt it
     * decides hasValidSession and isLoggedIn.
     */
    private YiCryptoKey sm2Key = null;
    //-2 未初始化，0初始化完成，1正在初始化，-1初始化错误
    private int initState = -2;

    private MpWeexManager() {
    }

    public static MpWeexManager getInstance() {
        return INSTANCE;
    }

    /**
     * Each page pairs a script path with a title string resource; openPageWithOptions copies both
     * into the launch parameters.
     */
    public enum MpPageType {
        PAGE_INDEX("/default.js", ResourceIds.StringRes.mpweex_mp),  //主页
        PAGE_RECENT("/pages/wxmp.js", ResourceIds.StringRes.mpweex_recent_mp),  //最近访问的小程序页面
        PAGE_MYMP("/pages/minemp.js", ResourceIds.StringRes.mpweex_my_mp),  //我的小程序页面
        PAGE_RECOMMEND("/pages/recommendmp.js", ResourceIds.StringRes.mpweex_recommend_mp),  //推荐的小程序页面
        PAGE_SEARCH("/pages/search.js", ResourceIds.StringRes.mpweex_search_mp),  //查询的小程序页面
        PAGE_CHECKOUT("/mpcheckout.js", ResourceIds.StringRes.mpweex_unionpay_checkout),  //收银台页面
        PAGE_LEADER_BOARDS("/leaderboards.js", ResourceIds.StringRes.mpweex_leader_boards),  //排行榜
        PAGE_CHOOSEADDRESS("/pages/spare/addressManage.js", ResourceIds.StringRes.mpweex_chooseaddress); //地址管理

        String page;
        int titleId;

        MpPageType(String page, int strId) {
            this.page = page;
            this.titleId = strId;
        }

        /**
         * Only the five listed short names map to pages, so checkout, leaderboards and address
         * pages are not reachable from here; any other name falls back to the index page, and a
         * null name throws NullPointerException because a switch on a String dereferences it.
         */
        public static MpPageType valuesOf(String name) {
            switch (name) {
                case "index":
                    return PAGE_INDEX;
                case "recent":
                    return PAGE_RECENT;
                case "mymp":
                    return PAGE_MYMP;
                case "recommend":
                    return PAGE_RECOMMEND;
                case "search":
                    return PAGE_SEARCH;
                default:
                    return PAGE_INDEX; //非正常
            }
        }
    }

    /**
     * Pairs each tab with the tag string returned by getTag.
     */
    public enum MpTabType {
        ALL("all"),
        APP("app_rem"),
        MP_INDEX("mp_index"),
        MP_SEARCH("mp_search"),
        MP_ABOUT("mp_about");
        String tag;

        MpTabType(String tag) {
            this.tag = tag;
        }

        public final String getTag() {
            return tag;
        }
    }

    public interface MpResultCallback {
        /**
         * 操作结果回调
         *
         * @param isSuccess  是否成功
         * @param statusCode 状态码
         * @param body       响应内容
         * @param headers    响应头
         */
        void onResult(boolean isSuccess, int statusCode, Object body, Map<String, String> headers);
    }

    /**
     * 启动时初始化方法
     *
     * @param application 应用的Application
     * @param config      weex engine相关配置
     */
    public void initialize(Application application, org.apache.weex.InitConfig config, boolean _isTestApp) {
        // Marks initialization as in progress before anything else, so getInitState reports 1
        // while the engine and SDK are being set up.
        try {
            initState = 1;
            WXLogUtils.d("mpweex", "start initialize");
            // The engine is initialized first so the custom options and module registrations below
            // attach to it.
            org.apache.weex.WXSDKEngine.initialize(application, config);
            PackageManager pm = application.getPackageManager();
            PackageInfo info = pm.getPackageInfo(application.getPackageName(), 0);
            org.apache.weex.WXSDKEngine.addCustomOptions("appName", info.applicationInfo.loadLabel(pm).toString());
            // API 28 and later expose the long version code; older releases only have the int
            // field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                org.apache.weex.WXSDKEngine.addCustomOptions("appVersionCode", String.valueOf(info.getLongVersionCode()));
            } else {
                org.apache.weex.WXSDKEngine.addCustomOptions("appVersionCode", String.valueOf(info.versionCode));
            }
            org.apache.weex.WXSDKEngine.addCustomOptions("appGroup", "com.belvabex.zq");

            // The first argument is the name scripts use to require the module; each maps to the
            // native class handling its calls.
            org.apache.weex.WXSDKEngine.registerModule("actionSheet", ActionSheetModule.class);
            org.apache.weex.WXSDKEngine.registerModule("vibration", VibratorModule.class);
            org.apache.weex.WXSDKEngine.registerModule("volume", AudioVolumeModule.class);
            org.apache.weex.WXSDKEngine.registerModule("battery", BatteryStatusModule.class);
            org.apache.weex.WXSDKEngine.registerModule("screen", ScreenModule.class);
            org.apache.weex.WXSDKEngine.registerModule("qrcode", QrCodeModule.class);
            org.apache.weex.WXSDKEngine.registerModule("scan", ScanModule.class);
            org.apache.weex.WXSDKEngine.registerModule("geo", WXGeoModule.class);
            org.apache.weex.WXSDKEngine.registerModule("call", WXCallModule.class);
            org.apache.weex.WXSDKEngine.registerModule("sms", SmsModule.class);
            org.apache.weex.WXSDKEngine.registerModule("email", EmailModule.class);
            org.apache.weex.WXSDKEngine.registerModule("compass", CompassModule.class);
            org.apache.weex.WXSDKEngine.registerModule("accelerometer", AccelerometerModule.class);
            org.apache.weex.WXSDKEngine.registerModule("light", LightModule.class);
            org.apache.weex.WXSDKEngine.registerModule("proximity", ProximityModule.class);
            org.apache.weex.WXSDKEngine.registerModule("network", NetworkModule.class);
            org.apache.weex.WXSDKEngine.registerModule("crypto", CryptoModule.class);
            org.apache.weex.WXSDKEngine.registerModule("picker", PickerModule.class);
            org.apache.weex.WXSDKEngine.registerModule("navigator", NavigatorModule.class);
            org.apache.weex.WXSDKEngine.registerModule("locale", LocaleModule.class);
            org.apache.weex.WXSDKEngine.registerModule("areapicker", AreaPickerModule.class);
            org.apache.weex.WXSDKEngine.registerModule("mappicker", WXMapPickerModule.class);
            org.apache.weex.WXSDKEngine.registerModule("photopicker", WXPhotoPickerModule.class);
            org.apache.weex.WXSDKEngine.registerModule("photopreview", PhotoPreviewModule.class);
            org.apache.weex.WXSDKEngine.registerModule("fileupload", WXFileUploadModule.class);
            org.apache.weex.WXSDKEngine.registerModule("chooseaddress", AddressPickerModule.class);
            //小程序系统模块
            org.apache.weex.WXSDKEngine.registerModule("sys", MiniProgramModule.class);
            WXLogUtils.d("mpweex", "registerModule finished");

            providerAuthority = application.getPackageName() + ".weex.provider";

            // Read from resources here because the static default needs a Context to resolve the
            // string.
            defaultAppName = application.getResources().getString(ResourceIds.StringRes.mpweex_mp);
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
           // Runs last because it reads the saved user through the Weex storage adapter, which
           // exists only after engine initialization; it sets initState to -1 itself on failure.
           initSdk(application,_isTestApp);
        } catch (Exception e) {
            // Any exception above, including a failed package lookup, leaves the manager in the
            // error state.
            WXLogUtils.e("mpweex", e);
            initState = -1;
        }
    }

    /**
     * Wraps the arguments in the JSON shape openMpByJson expects, with no theme and no page
     * parameters.
     */
    public void openMpById(Activity activity, String mpId, String logo, int systemType, int canoffline, String mpDesc) {
        JSONObject param = new JSONObject();
        param.put("mpid", mpId);
        param.put("logo", logo);
        param.put("canoffline", canoffline);
        param.put("systemtype", systemType);
        param.put("mpdesc", mpDesc);
        openMpByJson(activity, param, null, null);
    }

    /**
     * Adds the activity flag and info; isActivity 1 with an "activityid" in args makes tryOpenWxMp
     * check for a coupon before a WeChat jump.
     */
    public void openMpWithActivity(Activity activity, String mpId, String logo, int systemType, int canoffline, String mpDesc, int isActivity, JSONObject args) {
        JSONObject param = new JSONObject();
        param.put("mpid", mpId);
        param.put("logo", logo);
        param.put("systemtype", systemType);
        param.put("mpdesc", mpDesc);
        param.put("canoffline", canoffline);
        param.put("isactivity", isActivity);
        param.put("activityinfo", args);
        openMpByJson(activity, param, null, null);
    }

    /**
     * Validates the id, enforces login, lets tryOpenWxMp take over WeChat mini programs, and
     * otherwise starts the game or page activity with the prepared parameters.
     */
    public void openMpByJson(Activity activity, JSONObject params, JSONObject theme, JSONObject customParams) {
        final String mpid = params.getString("mpid");
        final int systemtype = params.getIntValue("systemtype");
        // A missing "canoffline" counts as 0, which means login is required.
        int canoffline = NavigationHelper.getIntOrDefault(params, "canoffline", 0);
        // An empty or missing id returns silently, without a toast.
        if (TextUtils.isEmpty(mpid)) return;
        LoginAdapter loginAdapter = WXSDKManager.getInstance().getLoginAdapter();

        // The login gate applies only when a login adapter is registered; with no adapter, mini
        // programs open without a login check.
        if (canoffline == 0 && loginAdapter != null && !loginAdapter.isLoggedIn(activity)) {
            DialogUtils.showToast(activity, Toast.LENGTH_SHORT, "center", activity.getString(ResourceIds.StringRes.mpweex_login_first));
            return;
        }

        final String mpdesc = params.getString("mpdesc");
        final int isactivity = params.getIntValue("isactivity");
        final JSONObject activityinfo = params.getJSONObject("activityinfo");

        // Once mpdesc marks a WeChat mini program, the call ends here even if the jump fails,
        // because tryOpenWxMp then shows its own error toast and still returns true.
        if (tryOpenWxMp(activity, mpid, mpdesc, isactivity, activityinfo)) return; //跳转到微信小程序

        Intent intent;
        // A type of 2 opens the game activity; a missing "systemtype" reads as 0 and opens the
        // page activity.
        if (systemtype == 2) {
            intent = new Intent(activity, WXGameActivity.class);
        } else {
            intent = new Intent(activity, WXPageActivity.class);
        }
        //theme中的配置覆盖params中的同名参数
        if (theme != null) {
            // Writes the theme values into the caller's params object itself, so the caller sees
            // these keys changed afterwards.
            String[] keys = new String[]{"page", "title", "themepar", "hideNavBar"};
            for (String key : keys) {
                if (theme.containsKey(key)) {
                    params.put(key, theme.get(key));
                }
            }
        }
        intent.putExtra("isIndexPage", true);
        // Tells the activity the params are already complete, so it does not prepare them again.
        intent.putExtra("prepareParamsed", true); //参数已经准备好了，不需要再prepare了
        intent.putExtra("params", params);
        if (customParams == null) {
            // The activity always gets a JSON string for page parameters, "{}" when there are
            // none.
            intent.putExtra("pageParams", "{}");
        } else {
            intent.putExtra("pageParams", customParams.toJSONString());
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(ResourceIds.AnimRes.mpweex_bottom_in, ResourceIds.AnimRes.mpweex_scale_out);
    }

    /**
     * Opens a mini program for verification: the model is converted to JSON, given the default
     * theme and flagged with isVerifyMode; there is no login gate here, and a null systemtype
     * opens the page activity.
     */
    public void openVerifiedMp(Activity activity, MPWeexInfoModel model) {
        if (tryOpenWxMp(activity, model.getMpid(), model.getMpdesc(), 0, null)) return; //跳转到微信小程序
        JSONObject params = (JSONObject) JSONObject.toJSON(model);
        NavigationHelper.applyDefaultTheme(params);
        Intent intent;
        if (model.getSystemtype() != null && model.getSystemtype() == 2) {
            intent = new Intent(activity, WXGameActivity.class);
        } else {
            intent = new Intent(activity, WXPageActivity.class);
        }
        intent.putExtra("isIndexPage", true);
        intent.putExtra("isVerifyMode", true);
        intent.putExtra("prepareParamsed", true);
        intent.putExtra("params", params);
        intent.putExtra("pageParams", "{}");
        activity.startActivity(intent);
        activity.overridePendingTransition(ResourceIds.AnimRes.mpweex_bottom_in, ResourceIds.AnimRes.mpweex_scale_out);
    }

    /**
     * 尝试跳转到微信小程序，不成功则返回false
     *
     * @param activity 打开微信小程序的Activity
     * @param mpid     小程序id
     * @param mpdesc   描述信息
     * @return 是否跳转到微信小程序
     */
    private boolean tryOpenWxMp(Activity activity, String mpid, String mpdesc, int isactivity, JSONObject activityinfo) {
        // Returns false only when mpdesc is null or lacks the substring "wxmp"; any mpdesc
        // containing it ends in either a launch path or the failure toast. For example
        // {"wxmp":false} contains the substring, fails the boolean check and shows the toast.
        if (mpdesc != null && mpdesc.contains("wxmp")) { //尝试跳转到微信小程序
            try {
                JSONObject descjs = JSON.parseObject(mpdesc);
                String userName = descjs.getString("userName");
                String path = descjs.getString("path");
                // Both the "wxmp" flag and a non-empty target userName are required; "path" may be
                // null.
                if (descjs.getBooleanValue("wxmp") && !TextUtils.isEmpty(userName)) {
                    org.apache.weex.appfram.storage.IWXStorageAdapter adapter = org.apache.weex.WXSDKEngine.getIWXStorageAdapter();
                    // Only the default storage adapter offers the synchronous getItem used here;
                    // any other adapter falls through to the failure toast.
                    if (adapter instanceof org.apache.weex.appfram.storage.DefaultWXStorage) {
                        String data = ((org.apache.weex.appfram.storage.DefaultWXStorage) adapter).getItem("mpweex", "shareInfo");
                        // A missing shareInfo entry leaves this null, so the getString call below
                        // throws and the empty catch leads to the failure toast; shareInfo is only
                        // written once the share-info request in InitOssTask succeeds.
                        JSONObject shareInfo = JSON.parseObject(data);
                        if (!TextUtils.isEmpty(shareInfo.getString("wx_appkey"))) {
                            // The progress dialog is dismissed on every branch: directly when a
                            // coupon is found, otherwise by loginAndDismiss after the launch.
                            final Dialog dialog = DialogUtils.showProgressDialog(activity, null, true, null);
                            // The coupon dialog is a fragment and needs a support fragment
                            // manager, so the coupon path is taken only for an AppCompatActivity
                            // with the activity flag set and an "activityid".
                            if (activity instanceof AppCompatActivity && isactivity == 1 && activityinfo != null && activityinfo.containsKey("activityid")) {
                                MpweexApi.getInstance().checkCoupon(activityinfo.getIntValue("activityid"), new MpResultCallback() {
                                    @Override
                                    public void onResult(boolean isSuccess, int statusCode, final Object body, Map<String, String> headers) {
                                        // Any non-null successful body counts as a coupon being
                                        // available; the dialog itself is built from activityinfo,
                                        // not from this body.
                                        if (isSuccess && body != null) {
                                            dialog.dismiss();
                                            // Moved to the UI thread because showing a dialog
                                            // fragment must happen there.
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    //有优惠券
                                                    showCouponDialog(activity, mpid, shareInfo.getString("wx_appkey"), userName, path, activityinfo);
                                                }
                                            });
                                        } else {
                                            loginAndDismiss(activity, mpid, shareInfo.getString("wx_appkey"), userName, path, dialog);
                                        }
                                    }
                                });
                            } else loginAndDismiss(activity, mpid, shareInfo.getString("wx_appkey"), userName, path, dialog);
                            // True means the jump has been started; the actual launch happens
                            // later in a callback.
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
            }
            //没有正确的微信小程序配置或者还没有初始化好，提示错误
            DialogUtils.showToast(activity, Toast.LENGTH_SHORT, "bottom",
                    activity.getString(ResourceIds.StringRes.mpweex_jump_to_wxmp_failed));
            return true;  //报错也认为是跳转到微信小程序
        }
        return false;
    }

    /**
     * Reports usage with type 1 and launches the WeChat mini program when the report finishes,
     * whatever its result, then dismisses the progress dialog.
     */
    private void loginAndDismiss(Activity activity, String mpid, String appKey, String userName, String path, Dialog dialog) {
        MpweexApi.getInstance().reportUsage(mpid, 1, null, new MpResultCallback() {
            @Override
            public void onResult(boolean isSuccess, int statusCode, Object body, Map<String, String> headers) {
                NavigationHelper.launchWxMiniProgram(activity, appKey, userName, path, 0, "");
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the coupon card. Claiming calls receiveCoupon and, after 2000 ms, either slides the
     * card out showing "couponvalue" from the response or flips it on failure. Dismissing the card
     * still opens the WeChat mini program through a new progress dialog and loginAndDismiss.
     */
    private void showCouponDialog(final Activity activity, final String mpid, final String appKey, final String userName, final String path, JSONObject coupon) {
        final WXCouponDialog dialog = WXCouponDialog.newInstance(coupon);
        dialog.setListener(new WXCouponDialog.OnCouponActionListener() {
            @Override
            public void onCouponReceive(int activityCode) {
                MpweexApi.getInstance().receiveCoupon(activityCode, new MpResultCallback() {
                    @Override
                    public void onResult(boolean isSuccess, int statusCode, final Object body, Map<String, String> headers) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isSuccess && body != null) {
                                    // The body is reparsed from its string form, so any type whose
                                    // toString is JSON text works here.
                                    JSONObject couponInfo = JSONObject.parseObject(body.toString());
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.startBackTopSlideOut();
                                            dialog.setCouponValue(couponInfo.getIntValue("couponvalue"));
                                        }
                                    }, 2000L);
                                } else {
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.flipCard();
                                        }
                                    }, 2000L);
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onCouponDismissed() {
                Dialog dialog = DialogUtils.showProgressDialog(activity, null, true, null);
                loginAndDismiss(activity, mpid, appKey, userName, path, dialog);
            }
        });
        // The cast holds because the only caller checks that the activity is an AppCompatActivity
        // before taking the coupon path.
        dialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), WXCouponDialog.class.getSimpleName());
    }

    public void openPage(Activity activity, MpPageType pageType) {
        openPageWithOptions(activity, pageType, null, null, false);
    }

    public void openPageWithParams(Activity activity, MpPageType pageType, JSONObject params, JSONObject pageParams) {
        openPageWithOptions(activity, pageType, params, pageParams, false);
    }

    /**
     * 打开指定类型的页面
     *
     * @param activity 当前的Activity环境
     */
    public void openPageWithOptions(Activity activity, MpPageType pageType, JSONObject params, JSONObject pageParams, boolean needResult) {
        // A non-null caller object is modified in place: its title and page are overwritten from
        // the page type.
        if (params == null) {
            params = new JSONObject();
        }
        // Resolves the title resource with this activity, so the title follows the activity's
        // current locale.
        params.put("title", activity.getString(pageType.titleId));
        params.put("page", pageType.page);
        openHostActivity(activity, params, pageParams, needResult);
    }

    /**
     * 打开宿主页面
     *
     * @param activity     当前的Activity环境
     * @param options      加载参数对象
     * @param pageParams   进入页面附带的参数
     * @param needResult   是否需要返回值
     */
    public void openHostActivity(Activity activity, JSONObject options, JSONObject pageParams, boolean needResult) {
        // Host pages always run under defaultMpId with the cached logo and the JS loader; only
        // page, title, nav bar and theme come from options.
        Intent intent = new Intent(activity, WXHostActivity.class);
        JSONObject params = new JSONObject();
        params.put("mpid", defaultMpId);
        params.put("logo", getAppLogo());
        params.put("systemtype", 0); //使用js进行加载,
        JSONObject curTheme = new JSONObject();
        curTheme.put("statusBarDarkTint", true);//默认使用暗色的状态栏字体
        String curPage = options.getString("page");
        // Read before the null check below, so options must be non-null and carry "page". The
        // search page hides the navigation bar, and the leaderboard page replaces the dark-tint
        // default with a fixed colour scheme for status and navigation bars.
        if (curPage.equals(MpPageType.PAGE_SEARCH.page)) {
            params.put("hideNavBar", true);
        } else if (curPage.equals(MpPageType.PAGE_LEADER_BOARDS.page)) {
            curTheme.put("statusBarDarkTint", false);
            curTheme.put("statusBarBgColor", "#FF584FC0");
            curTheme.put("navBarBgColor", "#FF584FC0");
            curTheme.put("navBarTintColor", "#FFFFFFFF");
        }

        // Caller values for page, title and hideNavBar replace the defaults, and caller theme keys
        // are merged over the defaults, so for example a "statusBarDarkTint" in themepar wins.
        if (options != null) {
            String[] keys = new String[]{"page", "title", "hideNavBar"};
            for (String key : keys) {
                if (options.containsKey(key)) {
                    params.put(key, options.get(key));
                }
            }
            JSONObject theme = options.getJSONObject("themepar");
            if(theme != null){
                curTheme.putAll(theme);
            }
        }

        intent.putExtra("loadMpInfo", true);
        JSONObject customParam = new JSONObject();

        if (pageParams != null) {
            customParam.putAll(pageParams);
        }
        // For the index page, a downloaded versioned script replaces the bundled one. With
        // defaultVersion "3" the file checked is sysDir + "/default_3.js"; if it exists the page
        // becomes "/default_3.js", otherwise it stays "/default.js". A null version gives
        // "/default_null.js".
        if (MpPageType.PAGE_INDEX.page.equals(params.getString("page"))) { //主页开放本地加载
            String uri = "/default_" + getInstance().getDefaultVersion() + ".js";
            String localPath = getInstance().getFileCache().sysDir.toString() + uri;
            File localFile = new File(localPath);
            if (localFile.exists()) { //已经下载
                params.put("page", uri);
            }
        }
        // Written after the merge so the activity receives the combined theme.
        params.put("themepar", curTheme);

        intent.putExtra("params", params);
        intent.putExtra("pageParams", customParam.toJSONString());
        if (needResult) {
            activity.startActivityForResult(intent, hostRequestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    public OssClient getOssHolder() {
        return ossHolder;
    }

    /**
     * For example, if InitOssTask has set 0 but WXSDKEngine.isInitialized() is still false,
     * callers get 1.
     */
    public int getInitState() {
        //已初始化完成但weex引擎尚未初始化时，视为正在初始化
        if (initState == 0 && !org.apache.weex.WXSDKEngine.isInitialized()) {
            return 1;
        }
        return initState;
    }

    public Uri resolveUri(WXSDKInstance instance, String ns, String appType, Uri uri) {
        if ("mpweex".equals(uri.getScheme())) {
            if (fileCache.isLocalPath(instance.getBaseUrl())) { //使用本地mpk文件地址访问
                // Web-type apps are loaded from the remote assets host even when the mini program
                // itself is local.
                if ("web".equals(appType)) { //web模块使用在线下载地址进行加载
                    return Uri.parse("https://assets.example/" + uri.toString().replaceAll("^mpweex://", ""));
                }
                // The anchored regex strips only the leading scheme, leaving the rest of the URI
                // as a relative path.
                File localFile = new File(instance.getBaseUrl(), uri.toString().replaceAll("^mpweex://", ""));
                if (!isInsideDir(new File(instance.getBaseUrl()), localFile)) {
                    return null;
                }
                return Uri.fromFile(localFile);
            } else { //在线url地址加载
                Uri.Builder builder = Uri.parse(instance.getBaseUrl()).buildUpon();
                builder.appendEncodedPath(uri.toString().replaceAll("^mpweex://", ""));
                return builder.build();
            }
        } else if ("mposs".equals(uri.getScheme())) {
            String key = uri.toString().replaceAll("^mposs://", "");
            // Depends on InitOssTask having created the OSS client and bucket name.
            return Uri.parse(MpWeexManager.getInstance().getOssHolder().getProcessedUrl(key, 0));
        }
        return null;
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. The trailing separator
     * keeps a sibling such as /a/bc from passing as inside /a/b. The directory itself counts as
     * inside, and any IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
            return filePath.equals(dirPath) || filePath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    public MpkManager getFileCache() {
        return fileCache;
    }

    public String getDefaultVersion() {
        return defaultVersion;
    }

    /**
     * Must be set before openHostActivity for a downloaded index script to be picked up.
     */
    public void setDefaultVersion(String defaultVersion) {
        this.defaultVersion = defaultVersion;
    }

    /**
     * 恢复保存的登录用户信息
     */
    private void restoreLoginUser() {
        org.apache.weex.appfram.storage.IWXStorageAdapter adapter = org.apache.weex.WXSDKEngine.getIWXStorageAdapter();
        if (adapter instanceof org.apache.weex.appfram.storage.DefaultWXStorage) {
            String userInfo = ((org.apache.weex.appfram.storage.DefaultWXStorage) adapter).getItem("mpweex", "logined_user");
            if (!TextUtils.isEmpty(userInfo)) {
                JSONObject userObj = JSONObject.parseObject(userInfo);
                setupUserInfo(userObj);
            }
        }
    }

    /**
     * Builds the white box from the asset and sets up the crypto SDK; success creates the file
     * cache and OSS holder, restores any saved user, then starts InitOssTask. initState stays 1
     * until that task's info callback runs, and a false result or an exception sets -1.
     */
    public void initSdk(Context context,boolean isTestApp) {
        try {
            this.whiteBox = new YiWhiteBox(context.getAssets(), "mpweex.bmp");
            boolean result = YiCrypto.setupSDK(context, whiteBox, isTestApp);
            if (result) {
                this.fileCache = new MpkManager(context); //初始化小程序文件管理器
                this.ossHolder = new OssClient();
                //读取保存的登录用户信息
                org.apache.weex.appfram.storage.IWXStorageAdapter adapter = org.apache.weex.WXSDKEngine.getIWXStorageAdapter();
                if (adapter instanceof org.apache.weex.appfram.storage.DefaultWXStorage) {
                    String userInfo = ((org.apache.weex.appfram.storage.DefaultWXStorage) adapter).getItem("mpweex", "logined_user");
                    // An empty string, as written by logout, is treated as no saved user.
                    if (!TextUtils.isEmpty(userInfo)) {
                        JSONObject userObj = JSONObject.parseObject(userInfo);
                        setupUserInfo(userObj);
                    }
                }
                //异步初始化OSS客户端并拉取小程序信息
                new InitOssTask(context, this).execute();
            } else {
                initState = -1;
            }
            WXLogUtils.d("mpweex", "txmcore inited: " + result);
        } catch (Exception e) {
            initState = -1;
            WXLogUtils.e("mpweex", "init txmcore failed: " + e.getMessage());
        }
    }

    /**
     * Static so the task holds no hidden reference to an outer instance; it gets the manager
     * explicitly. It reads the OSS settings from the white box, builds the client, then requests
     * the default mini program's info and share info.
     */
    static final class InitOssTask extends AsyncTask<Void, Void, Void> {
        Context context;

        MpWeexManager manager;

        InitOssTask(Context context, MpWeexManager manager) {
            this.context = context;
            this.manager = manager;
        }

        @Override
        protected Void doInBackground(Void... objects) {
            try {
                //白盒配置项：20225 endpoint，20226 AK，20227 SK，20228 bucket
                String endpoint = manager.getWhiteBoxConfig(20225);
                OSSPlainTextAKSKCredentialProvider credentialProvider =
                        new OSSPlainTextAKSKCredentialProvider
                                (manager.getWhiteBoxConfig(20226),
                                        manager.getWhiteBoxConfig(20227));
                String bucketName = manager.getWhiteBoxConfig(20228);
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                conf.setSocketTimeout(15 * 1000); // socket超时15秒
                conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
                conf.setMaxErrorRetry(2); // 失败后最大重试次数2次

                // Fills the holder created in initSdk, so the task must start only after that
                // assignment.
                manager.ossHolder.oss = new OSSClient(context,
                        endpoint,
                        credentialProvider, conf);
                manager.ossHolder.bucketName = bucketName;
                // Stores the app info that getAppLogo, getAppName, getAppInfo and the host page's
                // logo read.
                MpweexApi.getInstance().getMpweexInfo(defaultMpId, new MpResultCallback() {
                    @Override
                    public void onResult(boolean isSuccess, int statusCode, Object body, Map<String, String> headers) {
                        if (isSuccess && (body instanceof JSONObject)) {
                            JSONObject jsonBody = (JSONObject) body;
                            org.apache.weex.appfram.storage.IWXStorageAdapter adapter = org.apache.weex.WXSDKEngine.getIWXStorageAdapter();
                            if (adapter != null) {
                                adapter.setItem("mpweex", MpWeexManager.defaultMpId, jsonBody.toJSONString(), null);
                            }
                        }
                        // Set whether or not the request succeeded, so a failed info fetch still
                        // reports ready, just without cached app info.
                        manager.initState = 0;
                    }
                });
                // Stores the share info that tryOpenWxMp needs for WeChat jumps; its initState is
                // unaffected by this request.
                MpweexApi.getInstance().getShareInfo(defaultMpId, new MpResultCallback() {
                    @Override
                    public void onResult(boolean isSuccess, int statusCode, Object body, Map<String, String> headers) {
                        if (isSuccess && (body instanceof JSONObject)) {
                            JSONObject jsonBody = (JSONObject) body;
                            org.apache.weex.appfram.storage.IWXStorageAdapter adapter = org.apache.weex.WXSDKEngine.getIWXStorageAdapter();
                            if (adapter != null) {
                                adapter.setItem("mpweex", "shareInfo", jsonBody.toJSONString(), null);
                            }
                            CouponShareHelper cs = WXSDKManager.getInstance().getCouponShareHelper();
                            if (cs != null) {
                                // Registers the WeChat app only when a coupon share helper has
                                // been provided to the SDK manager.
                                cs.registerWxApp(jsonBody.getString("wx_appkey"), jsonBody.getString("wx_appsecret"));
                            }
                        }
                    }
                });
            } catch (YiCryptoException e) {
                // Only a crypto failure reading the config is caught here, marking the manager as
                // failed.
                manager.initState = -1;
                WXLogUtils.e("init oss failed: " + e.toString());
            }
            return null;
        }
    }

    /**
     * The server sends the private key encrypted; it is decrypted by the white box before being
     * loaded as an SM2 key.
     */
    private void setupPrivateKey(String encryptedPrivateKey) throws YiCryptoException, UnsupportedEncodingException {
        this.sm2Key = new YiCryptoKey();
        this.sm2Key.initSM2PrivateKey(this.whiteBox.whiteBoxDecrypt(encryptedPrivateKey));
    }

    /**
     * Needs setupUserInfo to have set both sm2Key and salt; check hasValidSession first.
     */
    public String signData(String data) throws YiCryptoException, UnsupportedEncodingException {
        return whiteBox.safeSign(sm2Key, data, salt, false);
    }

    /**
     * Needs no user key, so it can sign before any account is synced.
     */
    public String signTourist(String data) throws YiCryptoException, UnsupportedEncodingException {
        return whiteBox.safeSignTourist(data);
    }

    /**
     * Package-private so InitOssTask can read the OSS settings.
     */
    final String getWhiteBoxConfig(int key) throws YiCryptoException {
        return whiteBox.getConfig(key);
    }

    public String getSessionToken(){
        return this.sessionToken;
    }

    public void setSessionToken(String token){
        this.sessionToken = token;
    }

    public String getUnionId() {
        return this.unionId;
    }

    private void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    /**
     * The decrypted bytes are kept, not the encrypted string.
     */
    private void setSalt(String encryptedSalt) throws YiCryptoException, UnsupportedEncodingException {
        this.salt = this.whiteBox.whiteBoxDecrypt(encryptedSalt);
    }

    /**
     * All three parts must be present; setupUserInfo can leave some set and others missing if it
     * fails part way.
     */
    public boolean hasValidSession() {
        return !TextUtils.isEmpty(this.unionId) && this.salt != null && this.sm2Key != null;
    }

    public String encryptData(byte[] data) throws UnsupportedEncodingException, YiCryptoException {
        // Throws ERR_ILLEGAL_PARAMS when initSdk never created the white box.
        if (whiteBox == null) throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_PARAMS);
        return this.whiteBox.whiteBoxEncrypt(data);
    }

    public String getProviderAuthority() {
        return providerAuthority;
    }

    /**
     * Returns the cached "logo" from the default mini program's info, or null if that entry lacks
     * it; the default path is used only when nothing is cached or the adapter is not the default
     * storage.
     */
    public String getAppLogo() {
        org.apache.weex.appfram.storage.IWXStorageAdapter client = org.apache.weex.WXSDKEngine.getIWXStorageAdapter();
        if (client instanceof org.apache.weex.appfram.storage.DefaultWXStorage) {
            String appInfo = ((org.apache.weex.appfram.storage.DefaultWXStorage) client).getItem("mpweex", defaultMpId);
            if (!TextUtils.isEmpty(appInfo)) {
                JSONObject info = JSONObject.parseObject(appInfo);
                return info.getString("logo");
            }
        }
        return defaultLogoPath;
    }

    /**
     * Same lookup as getAppLogo using "mininame", falling back to the resource-based default name.
     */
    public String getAppName() {
        org.apache.weex.appfram.storage.IWXStorageAdapter client = org.apache.weex.WXSDKEngine.getIWXStorageAdapter();
        if (client instanceof org.apache.weex.appfram.storage.DefaultWXStorage) {
            String appInfo = ((org.apache.weex.appfram.storage.DefaultWXStorage) client).getItem("mpweex", defaultMpId);
            if (!TextUtils.isEmpty(appInfo)) {
                JSONObject info = JSONObject.parseObject(appInfo);
                return info.getString("mininame");
            }
        }
        return defaultAppName;
    }

    /**
     * Returns null when nothing is cached or the adapter is not the default storage.
     */
    public JSONObject getAppInfo() {
        org.apache.weex.appfram.storage.IWXStorageAdapter client = org.apache.weex.WXSDKEngine.getIWXStorageAdapter();
        if (client instanceof org.apache.weex.appfram.storage.DefaultWXStorage) {
            String appInfo = ((org.apache.weex.appfram.storage.DefaultWXStorage) client).getItem("mpweex", defaultMpId);
            if (!TextUtils.isEmpty(appInfo)) {
                return JSONObject.parseObject(appInfo);
            }
        }
        return null;
    }

    /**
     * Fields are set in order, so an exception part way (for example a failed salt decryption)
     * keeps the earlier ones and skips the rest, including platformUid; the error is only logged.
     */
    private void setupUserInfo(JSONObject jsobj) {
        try {
            getInstance().setUnionId(jsobj.getString("unionid"));
            getInstance().setSalt(jsobj.getString("salt"));
            getInstance().setupPrivateKey(jsobj.getString("privatekey"));
            this.platformUid = jsobj.getString("platformuid");
        } catch (Exception e) {
            WXLogUtils.e("setupUserInfo exception: " + e.toString());
        }
    }

    //同步用户信息，如果用户未开通则尝试开通
    public void openAccount(String platformUid, String phoneNo, MpResultCallback callback) {
        // Syncs with only the platform id and phone, with gender fixed at 2 and all other fields
        // empty.
        openAccountFull(platformUid, phoneNo, null, 2, null, null, null, null, null, callback);
    }

    //同步用户信息，如果用户未开通则尝试开通
    @Deprecated
    public void openAccountFull(final String platformUid, String phoneNo, String userName, Integer userGender, String idCode,
                                String idNo, String accountTel, String uAvatar, String bankNo, final MpResultCallback callback) {
        WXLogUtils.d("mpweex", "syncAccount");
        // A valid session for the same platform user answers success synchronously without a
        // network call.
        if (this.hasValidSession() && platformUid != null && platformUid.equals(this.platformUid)) {
            WXLogUtils.d("mpweex", "account is already sync");
            if (callback != null) {
                callback.onResult(true, 200, null, null);
            }
            return;
        }
        MpweexApi api = MpweexApi.getInstance();
        MpResultCallback infoCallback = new MpResultCallback() {
            @Override
            public void onResult(boolean isSuccess, int statusCode, Object body, Map<String, String> headers) {
                // A successful reply carries unionid, salt and privatekey; platformuid is added so
                // the stored record can be matched on the next sync and restored at startup.
                if (isSuccess && (body instanceof JSONObject)) {
                    try {
                        JSONObject resObj = (JSONObject) body;
                        resObj.put("platformuid", platformUid);
                        setupUserInfo(resObj);
                        org.apache.weex.appfram.storage.IWXStorageAdapter adapter = org.apache.weex.WXSDKEngine.getIWXStorageAdapter();
                        if (adapter != null) {
                            adapter.setItem("mpweex", "logined_user", resObj.toJSONString(), null);
                        }
                    } catch (Exception e) {
                        WXLogUtils.e("syncAccount exception: " + e.toString());
                    }
                }

                if (callback != null) {
                    // The callback always receives the original server result, even if decoding or
                    // storing the keys failed.
                    callback.onResult(isSuccess, statusCode, body, headers);
                }
            }
        };
        JSONObject req = new JSONObject();
        req.put("platformuid", platformUid);
        req.put("phoneno", phoneNo);
        // Optional fields are sent only when non-empty; note that accountTel is sent as "nickname"
        // and idCode as "idtype".
        if (!TextUtils.isEmpty(userName)) {
            req.put("realname", userName);
        }
        if (userGender != null) {
            req.put("gender", userGender);
        }
        if (!TextUtils.isEmpty(idCode)) {
            req.put("idtype", idCode);
        }
        if (!TextUtils.isEmpty(idNo)) {
            req.put("idno", idNo);
        }
        if (!TextUtils.isEmpty(accountTel)) {
            req.put("nickname", accountTel);
        }
        if (!TextUtils.isEmpty(uAvatar)) {
            req.put("avatar", uAvatar);
        }
        if (!TextUtils.isEmpty(bankNo)) {
            req.put("bankno", bankNo);
        }
        // Sent without login because this call is what establishes the session keys.
        api.requestWithoutLogin("/users/openaccount", req, infoCallback);
    }

    /**
     * Clears the in-memory key material and overwrites the stored user with an empty string, which
     * initSdk skips on the next start; platformUid and sessionToken keep their values.
     */
    public void logout() {
        WXLogUtils.d("mpweex", "onLogout");
        this.unionId = null;
        this.salt = null;
        this.sm2Key = null;
        org.apache.weex.appfram.storage.IWXStorageAdapter adapter = org.apache.weex.WXSDKEngine.getIWXStorageAdapter();
        if (adapter != null) {
            adapter.setItem("mpweex", "logined_user", "", null);
        }
    }

    /**
     * Same condition as hasValidSession.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(this.unionId) && this.salt != null && this.sm2Key != null;
    }

    //清空缓存包
    public void clearCache(Context context) {
        if (this.fileCache != null) {
            this.fileCache.deleteRecursive(new File(StorageDirs.getCacheDir(context), "mps")); //删除mps目录
            this.fileCache.deleteRecursive(this.fileCache.mpkDir);
        }
    }

    @Deprecated
    public void fetchMpList(int offset, int limit, MpResultCallback callback) {
        // Passes a null keyword and type 1 to the recommend list.
        MpweexApi.getInstance().getRecommendList(offset, limit, null, 1, callback);
    }

    @Deprecated
    public void fetchMpListByKeyword(int offset, int limit, String keyword, MpResultCallback callback) {
        // Same as fetchMpList, filtered by keyword.
        MpweexApi.getInstance().getRecommendList(offset, limit, keyword, 1, callback);
    }

    @Deprecated
    public void fetchMpListByType(int offset, int limit, String keyword, int typeid, MpResultCallback callback) {
        // Passes the caller's type id instead of 1.
        MpweexApi.getInstance().getRecommendList(offset, limit, keyword, typeid, callback);
    }

    @Deprecated
    public void searchMp(String keyword, int offset, int limit, MpResultCallback callback) {
        MpweexApi api = MpweexApi.getInstance();
        JSONObject req = new JSONObject();
        req.put("mininame", keyword);
        req.put("offset", offset);
        req.put("limit", limit);
        api.request("/mpweex/getsearchlist", req, callback);
    }

    @Deprecated
    public void fetchAccessLog(int offset, int limit, MpResultCallback callback) {
        MpweexApi api = MpweexApi.getInstance();
        JSONObject req = new JSONObject();
        req.put("offset", offset);
        req.put("limit", limit);
        api.request("/users/getaccesslog", req, callback);
    }

    @Deprecated
    public void fetchOwnMps(int offset, int limit, MpResultCallback callback) {
        MpweexApi api = MpweexApi.getInstance();
        JSONObject req = new JSONObject();
        req.put("offset", offset);
        req.put("limit", limit);
        api.request("/users/getownmpweexlist", req, callback);
    }

    @Deprecated
    public void fetchMpInfo(final String mpId, int isFullInfo, final MpResultCallback callback) {
        MpweexApi.getInstance().addFootprint(mpId, isFullInfo, callback);
    }

}
