/*
 * Hosts web pages in an X5 (Tencent TBS) web view. Each launch chooses its address, title bar,
 * settings and JavaScript bridge from a WebPageType extra in loadPage. Some page types first ask
 * for location permission, and one can add the current position to the address before loading.
 * Page scripts call JsBridge, which posts numbered messages to payHandler so that work runs on the
 * main thread; payHandler answers only while the page's host matches loadedHost, then calls back
 * into the page, opens login, or starts Alipay or WeChat payment. Downloads started from the page
 * go through DownloadManager, and downloadReceiver installs an APK or opens any other file when
 * its download finishes.
 */
package com.alronor.sanyawallet.ui.webview;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.lms.support.util.AppUtil;
import com.lms.support.permission.PermissionHelper;
import com.lms.support.widget.ChoiceDialog;
import com.lms.support.widget.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.model.PayResult;
import com.alronor.sanyawallet.model.PositionModel;
import com.alronor.sanyawallet.model.UserModel;
import com.alronor.sanyawallet.storage.UserManager;
import com.alronor.sanyawallet.ui.base.BaseWebViewActivity;
import com.alronor.sanyawallet.ui.login.LoginActivity;
import com.alronor.sanyawallet.util.ApkInstaller;
import com.alronor.sanyawallet.util.LocationHelper2;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import leo.work.support.common.PermissionUtil;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class CommonWebActivity extends BaseWebViewActivity {

    /**
     * Intent extra keys read in loadPage and loadInitialUrl. Some other keys ("type", "url",
     * "taxi", "buy_url", "express_url") are used as plain literals instead.
     */
    public static final String EXTRA_IS_SHOW_TITLE = "IS_SHOW_TITLE";
    public static final String EXTRA_IS_HTML_TITLE = "IS_HTML_TITLE";
    public static final String EXTRA_SET_TITLE = "SET_TITLE";
    public static final String EXTRA_URL = "URL";
    public static final String EXTRA_CHELAI = "CHELAI";

    /**
     * Sent as the Serializable "type" extra. Each value picks one branch of the switch in
     * loadPage; a missing extra leaves type null before the switch.
     */
    public enum WebPageType {
        OFFICE_SITE, //公司官网
        SERVICE_RULE, //服务条款
        REGISTER_RULE, //注册协议
        SWITCH_CITY,
        DRIVE_SCHOOL, //驾校
        DY_MENU,//dy菜单
        ACTIVITY,//活动
        DZ_BUS,
        BUY_TIPS,
        EXPRESS_QUERY,//express query
        MALL,
        travelMall,
        PRIVATE_CONTACT//隐私条款
    }

    /**
     * Request code passed when asking for storage permission from the download listener; this
     * class does not check for it in onRequestPermissionsResult.
     */
    private final static int REQUEST_CODE_WRITE_STORAGE = 0;
    /**
     * Created on first use in startLocationUpdates and destroyed in onDestroy only if it was
     * created.
     */
    private LocationHelper2 locationManager;
    private Context appContext;
    /**
     * Created lazily when the user confirms the location dialog; onRequestPermissionsResult
     * forwards results to it only once it exists.
     */
    PermissionHelper locationPermissionHelper;

    /**
     * Receives the single location result from startLocationUpdates on the main thread, where the
     * web view may be touched.
     */
    private Handler locationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                PositionModel positionModel = (PositionModel) msg.obj;
                // Parameters are added with "&", so the "url" extra is expected to already hold a
                // query string: "...?id=7" becomes "...?id=7&longitude=x&latitude=y".
                String href = getIntent().getStringExtra("url");
                // A failed fix posts a null object, so the page still loads, only without
                // coordinates.
                if (null != positionModel) {
                    href += "&longitude="+positionModel.getLongitude();
                    href += "&latitude="+positionModel.getLatitue();
                }
                webView.loadUrl(href);
            }
        }
    };
    /**
     * Address of the most recent download; it starts empty, so the first download request never
     * counts as a repeat.
     */
    private String downloadUrl = "";
    /**
     * The WeChat API object used by launchWxPay; it is registered with an app id in onCreate
     * before any payment can be sent.
     */
    final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
    /**
     * what code for Alipay results; it must stay equal to the literal case 1001 in payHandler, and
     * it is the one code exempt from the host check.
     */
    private static int PAY_RESULT_WHAT = 1001;

    private PermissionUtil permissionHelper;
    private UserManager userManager;
    private UserModel user;
    /** The host of the page this screen loaded; the bridge answers only pages on it. */
    private String loadedHost;

    /**
     * Sets up user data, the WeChat API, the download-complete receiver and the web view download
     * listener; onDestroy unregisters the receiver.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = this;
        userManager = new UserManager();
        user = userManager.getUser();


        permissionHelper = new PermissionUtil(this);

        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // Listens for every DownloadManager completion broadcast; downloadReceiver filters by
        // downloadId.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadReceiver, intentFilter);

        // 设置TBS的DownloadListener
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // When storage permission is missing, only the permission request is made; the
                // download does not start, so the user has to tap the link again after granting.
                if (permissionHelper.hasDenied(STORAGE_PERMISSIONS)) {
                    PermissionUtil.requestPermissionsWithActivity(CommonWebActivity.this, REQUEST_CODE_WRITE_STORAGE,
                            STORAGE_PERMISSIONS);
                } else {
                    // Treats a tap as a repeat when the address matches and a file object exists,
                    // and the earlier download is still running or produced an APK. Example:
                    // tapping an APK link during its download does nothing; tapping it after
                    // completion installs the same file again without downloading it again.
                    if (downloadUrl.equals(url) && null != downloadFile && (!downloadDone
                            || "apk".equals(ApkInstaller.getFileExtension(downloadFile.getName())))) {
                        if (downloadDone) {
                            installDownloadedApk();
                        }
                    } else {
                        // A new address, or a finished file that is not an APK, starts a fresh
                        // download and clears the old file reference.
                        ToastUtil.showTip(CommonWebActivity.this, "开始下载...");
                        downloadUrl = url;
                        downloadFile = null;
                        startDownload(downloadUrl);
                    }
                }
            }
        });

    }


    /**
     * Reads the launch intent and configures the title bar, then loads the page for the given
     * WebPageType.
     */
    @Override
    public void loadPage() {

        Intent intent = getIntent();

        WebPageType type = (WebPageType) intent.getSerializableExtra("type");

        // Shows the action bar only when the flag is present and true; a missing or false flag
        // hides it.
        if (intent.hasExtra(EXTRA_IS_SHOW_TITLE) && intent.getBooleanExtra(EXTRA_IS_SHOW_TITLE, false)) {
            getSupportActionBar().show();
        } else {
            getSupportActionBar().hide();
        }

        // An HTML title extra shows the bar even if the previous check hid it, and sets titleFixed
        // with the given text.
        if (intent.hasExtra(EXTRA_IS_HTML_TITLE)) {
            getSupportActionBar().show();
            titleFixed = true;
            getTitleText().setText(intent.getStringExtra(EXTRA_IS_HTML_TITLE));
        }

        if (intent.hasExtra("taxi")) {
            layoutBelowTitle();
        }

        if (intent.hasExtra(EXTRA_SET_TITLE)) {
            showTitle(intent.getStringExtra(EXTRA_SET_TITLE));
        }

        // Branches that call requestLocationPermission may load nothing until the user answers the
        // permission dialog.
        switch (type) {
            case OFFICE_SITE:
                webView.loadUrl("http://www.pay-company.example/");
                break;
            case SERVICE_RULE:
                webView.loadUrl("http://rs.travel-service.example/agreement/useragreement.html");
                break;
            case REGISTER_RULE:
                webView.loadUrl("http://rs.travel-service.example/agreement/useragreement.html");
                break;
            case PRIVATE_CONTACT:
                webView.loadUrl("http://www.travel-service.example/yinsi.html");
                break;
            case SWITCH_CITY:
                webView.loadUrl("https://isux.tencent.com");
                break;
            case DRIVE_SCHOOL:
                getSupportActionBar().hide();
                webView.loadUrl("http://app.city-transit.example/index.w?language=zh_CN&skin=#!driverSchool");
                break;
            case DY_MENU:
                // No address is loaded here; the page comes from loadInitialUrl after location
                // permission is granted.
                requestLocationPermission();
                break;
            case ACTIVITY:
                // Uses the "URL" extra (EXTRA_URL), not the lowercase "url" extra read by
                // loadInitialUrl; without it nothing is loaded.
                if (getIntent().hasExtra(EXTRA_URL)) {
                    webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
                }
                break;
            case DZ_BUS:
                // Settings are applied before the first load so that they already hold for that
                // page.
                configureWebSettings(false);
                loadDzHome();
                // If permission is already granted, loadInitialUrl runs at once and its load
                // replaces the home page requested just above.
                requestLocationPermission();
                // One JsBridge class is exposed under four names, so every name offers all six
                // bridge methods, and each call goes through the host check in payHandler.
                webView.addJavascriptInterface(new JsBridge(), "phone");
                webView.addJavascriptInterface(new JsBridge(), "loginStatus");
                webView.addJavascriptInterface(new JsBridge(), "login");
                webView.addJavascriptInterface(new JsBridge(), "backIcon");
                break;
            case BUY_TIPS:
                webView.loadUrl(String.format("http://devmall.travel-service.example/Api/IndexApi/infoPage?gid=%s", getIntent().getStringExtra("buy_url")));
                break;
            case EXPRESS_QUERY:
                webView.loadUrl(getIntent().getStringExtra("express_url"));
                break;
            case MALL:
                // The boolean only selects between two cache modes; loadUrlWithReferer sets
                // loadedHost from the address it loads.
                configureWebSettings(true);
                loadUrlWithReferer("http://bigbus.travel-service.example/home.php/trip/index.html");
                requestLocationPermission();
                webView.addJavascriptInterface(new JsBridge(), "icarjs");
                break;
            case travelMall:
                configureWebSettings(true);
                loadUrlWithReferer("http://no2.mall-partner.example:9078");
                requestLocationPermission();
                webView.addJavascriptInterface(new JsBridge(), "icarjs");
                break;
            default:
                webView.loadUrl("http://www.pay-company.example/");
                break;
        }
    }

    /**
     * Runs loadInitialUrl at once when both location permissions are held; otherwise shows an
     * explanation dialog first. Refusing the dialog or the system prompt closes the screen, so
     * these pages never open without location permission.
     */
    private void requestLocationPermission() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            loadInitialUrl();
        } else {
            ChoiceDialog.showConfirm(this, "我们将获取您的定位权限，用于为您提供定位、查询、导航、约车等服务，如若您同意，请点击“确认”，如若您不同意将不能享受相应的服务。",
                    new ChoiceDialog.PayWayDialogListener() {
                        @Override
                        public void onConfirm() {
                            // Results reach the helper only through onRequestPermissionsResult,
                            // which forwards them once the helper exists.
                            if (locationPermissionHelper == null) {
                                locationPermissionHelper = new PermissionHelper(CommonWebActivity.this);
                            }
                            locationPermissionHelper.setCallback(new PermissionHelper.PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    loadInitialUrl();
                                }

                                @Override
                                public void onDenied() {
                                    ToastUtil.showTip(appContext, R.string.home_permission_denied);
                                    finish();
                                }
                            });
                            locationPermissionHelper.request(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION});
                        }

                        @Override
                        public void onCancel() {
                            finish();
                        }
                    });
        }
    }

    /**
     * With the CHELAI extra the page waits for one location fix, and locationHandler then loads
     * "url" with coordinates; otherwise "url" loads as it is.
     */
    private void loadInitialUrl() {
        if (getIntent().hasExtra(EXTRA_CHELAI)){
            startLocationUpdates();
        }else {
            webView.loadUrl(getIntent().getStringExtra("url"));
        }
    }

    /**
     * Requests one location fix. Success and failure both post what code 1 to locationHandler, so
     * the page loads either way and only the coordinates differ.
     */
    private void startLocationUpdates() {
        if (locationManager == null) {
            locationManager = new LocationHelper2();
        }
        // 获取地理位置
        locationManager.setCallback(new LocationHelper2.LocationCallback() {
            @Override
            public void onLocationSuccess(PositionModel location) {
                Message message = new Message();
                message.what = 1;
                message.obj = location;
                locationHandler.sendMessage(message);
                Log.d("dev", "send message");

            }
            @Override
            public void onLocationFailure(String error) {
                Message message = new Message();
                message.what = 1;
                message.obj = null;
                locationHandler.sendMessage(message);
                Log.d("dev", "send message error");
            }

        });
        locationManager.startOnceLocation();
    }

    /**
     * Shared download state: the receiver compares downloadId, the download listener checks
     * downloadFile and downloadDone, and installDownloadedApk reads downloadFile.
     */
    private DownloadManager downloadManager;
    private long downloadId;
    private File downloadFile;
    private boolean downloadDone;

    /**
     * Saves the file to the app's own external Downloads folder, named from the URL, and keeps the
     * enqueue id so the completion broadcast can be matched.
     */
    private void startDownload(String downloadUrl) {
        // Reset first so that a tap arriving while this download runs is treated as still in
        // progress.
        downloadDone = false;
        downloadFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), ApkInstaller.
                getFileNameFromUrl(downloadUrl));
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setDestinationUri(Uri.fromFile(downloadFile));
        downloadId = downloadManager.enqueue(request);

    }

    /**
     * Any failure while preparing or installing falls back to a toast and to opening downloadUrl
     * in a browser.
     */
    private void installDownloadedApk() {
        try {
            ApkInstaller.prepareApkFile(downloadFile.getAbsolutePath());
            ApkInstaller.installApk(appContext, downloadFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(CommonWebActivity.this, "您的机型暂不支持应用内更新，请在网页内下载更新！",
                    Toast.LENGTH_LONG).show();
            // 打开浏览器下载
            ApkInstaller.openBrowser(this, this, downloadUrl);
        }
    }

    /**
     * Reacts to completion of the download started by startDownload; broadcasts carrying other ids
     * are ignored.
     */
    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 is the default when the broadcast has no id, and it never equals an id returned
            // by enqueue.
            long intentDownId = intent.getLongExtra("extra_download_id", -1L);
            if (intentDownId == downloadId) {
                downloadDone = true;
                // The extension comes from the local file name chosen in startDownload, not from
                // the server's MIME type.
                String postfix = ApkInstaller.getFileExtension(downloadFile.getName());
                if (postfix != null && postfix.equals("apk")) {
                    installDownloadedApk();
                } else {
                    // downloadmanager下载完成，打开下载的文件
                    try {
                        // Files that are not APKs are opened with an ACTION_VIEW intent using the
                        // type and content URI that DownloadManager reports.
                        String intentType = downloadManager.getMimeTypeForDownloadedFile(downloadId);
                        if (TextUtils.isEmpty(intentType)) {
                            intentType = "*/*";// 如果取不到MIME类型，统一设置为*/*
                        }
                        Uri intentUri = downloadManager.getUriForDownloadedFile(downloadId);
                        Intent pandownload = new Intent(Intent.ACTION_VIEW);
                        pandownload.setDataAndType(intentUri, intentType);
                        context.startActivity(pandownload);
                    } catch (Exception e) {
                        ToastUtil.showToast(appContext, "打开文件有误,正在打开浏览器下载...");
                        // 打开浏览器下载
                        ApkInstaller.openBrowser(CommonWebActivity.this, CommonWebActivity.this,
                                downloadUrl);
                    }
                }
            }
        }
    };

    /**
     * Stops location and clears the window views before the base teardown; the receiver registered
     * in onCreate is unregistered at the end.
     */
    @Override
    protected void onDestroy() {
        if (null != locationManager) {
            locationManager.destroy();
        }
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        super.onDestroy();
        unregisterReceiver(downloadReceiver);
    }

    /**
     * The base class handles its own requests first; the location helper then gets the same result
     * to fire its granted or denied callback.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (locationPermissionHelper != null) {
            locationPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Back moves through web history. On the listed home address the screen closes even though
     * history exists, and with no history the default back handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (webView.canGoBack()) {
                String url = webView.getUrl();
                if (url.equals("http://dzwap.travel-service.example/#/home")) {
                    finish();
                } else {
                    webView.goBack();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Used for DZ_BUS. It sets loadedHost before loading, so bridge calls from this host are
     * answered from the first page.
     */
    private void loadDzHome() {
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Referer", "http://dzwap.travel-service.example");
        loadedHost = "dzwap.travel-service.example";
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Comparing the lowercased address with "http" already covers https, so every web
                // address stays inside the web view.
                if (url.toLowerCase().startsWith("http") || url.startsWith("https:")) {
                    //如果是http、https开，则由WebView进行处理。
                    return false;
                }
                if (url.startsWith("weixin://wap/pay?")) {
                    //如果是微信Scheme，进行拦截，处理为可启动APP的Schem
                    final Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                // Reached only for addresses that do not start with http, so it matches when this
                // address appears inside another URL.
                if (url.contains("https://mapi.alipay.com")) {
                    //如果是支付宝Scheme，进行拦截，处理为可启动APP的Schem
                    final Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                if (url.contains("alipays://platformapi")) {
                    //如果是其他支付宝Scheme，进行拦截，处理为可启动APP的Schem
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                // Dial links are passed to the system. A failure is only logged, and true is still
                // returned so the web view never tries to load the tel: address.
                if (url.startsWith("tel:")) {
                    try {
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Any other scheme is loaded into the web view directly rather than by the default
                // handling.
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl("http://dzwap.travel-service.example", extraHeaders);
    }

    /**
     * The same address is both loaded and sent as the Referer header, and loadedHost is its host.
     * Uri.getHost leaves out the port, so another port on the same host still passes the check.
     */
    private void loadUrlWithReferer(String referer) {
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Referer", referer);
        loadedHost = Uri.parse(referer).getHost();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.toLowerCase().startsWith("http") || url.startsWith("https:")) {
                    //如果是http、https开，则由WebView进行处理。
                    return false;
                }
                if (url.startsWith("weixin://wap/pay?")) {
                    //如果是微信Scheme，进行拦截，处理为可启动APP的Schem
                    final Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                if (url.contains("https://mapi.alipay.com")) {
                    //如果是支付宝Scheme，进行拦截，处理为可启动APP的Schem
                    final Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                if (url.contains("alipays://platformapi")) {
                    //如果是其他支付宝Scheme，进行拦截，处理为可启动APP的Schem
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                if (url.startsWith("tel:")) {
                    try {
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(referer, extraHeaders);
    }

    /**
     * Enables JavaScript, DOM storage, app cache, file access, wide viewport and plugins for the
     * mall and DZ pages.
     */
    private void configureWebSettings(boolean isLocalCache) {
        WebSettings user = webView.getSettings();
        {
            user.setJavaScriptEnabled(true);
            // true keeps one cache mode and false selects the other; this is the only difference
            // between callers of this method.
            user.setCacheMode(isLocalCache ? -1 : 2);
            user.setDomStorageEnabled(true);
            // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MB app cache kept in the app's cache
            // directory.
            user.setAppCacheMaxSize(1024 * 1024 * 8);
            String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
            user.setAppCachePath(appCachePath);
            user.setAllowFileAccess(true);
            user.setAppCacheEnabled(true);
            user.setUseWideViewPort(true);
            user.setLoadWithOverviewMode(true);
            user.setJavaScriptCanOpenWindowsAutomatically(true);
            user.setLoadsImagesAutomatically(true);
            user.setJavaScriptEnabled(true);
            user.setPluginState(WebSettings.PluginState.ON);
        }
    }

    /**
     * Carries a WeChat payment result to onWxPayResult, where "0" means success and anything else
     * means failure.
     */
    public static class WxPayEvent implements Serializable {
        private String result;

        public WxPayEvent() {
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }


    /**
     * Checked and requested by the download listener before any download starts.
     */
    static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 微信支付
     */
    private void launchWxPay(String paymentData) {
        // Reads the payment fields from the "wx_data" object inside the JSON text sent by the
        // page. A missing object returns without sending, malformed JSON is only logged, and the
        // page gets no PaySuccess call in either case.
        PayReq req = new PayReq();

        try {
            JSONObject paymentJson = new JSONObject(paymentData);
            JSONObject json = paymentJson.optJSONObject("wx_data");
            if (json == null) {
                return;
            }
            req.appId = json.optString("appid");
            req.partnerId = json.optString("mch_id");
            req.prepayId = json.optString("prepay_id");
            // Fixed package value and extData tag; the other fields are copied from the page's
            // data, and absent ones become empty strings.
            req.packageValue = "Sign=WXPay";
            req.nonceStr = json.optString("noncestr");
            req.timeStamp = json.optString("timestamp");
            req.extData = "mall";
            req.sign = json.optString("sign");
            // This screen learns the outcome only through onWxPayResult, when a WxPayEvent arrives
            // on the event bus.
            wxApi.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs an Alipay order string. Without the Alipay app installed, only a message dialog is
     * shown and the page is not called back.
     */
    private void launchAliPay(final String payInfo) {
        if (!AppUtil.isInstalled(this, "com.eg.android.AlipayGphone")) {
            ChoiceDialog.showMessage(this, getString(R.string.alipay_no_support));
            return;
        }

        // PayTask.pay blocks until the payment ends, so it runs on its own thread and the result
        // goes to payHandler on the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(CommonWebActivity.this);
                String result = alipay.pay(payInfo, true);
                PayResult payResult = new PayResult(result);
                android.os.Message msg = new android.os.Message();
                msg.what = PAY_RESULT_WHAT;
                msg.obj = payResult;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Main-thread dispatcher for JsBridge calls (what codes 1 to 6) and Alipay results (1001). It
     * exists because bridge methods do not run on the main thread, and the web view must be used
     * from it.
     */
    Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only pay results skip the host check. Every bridge request is dropped while the web
            // view shows a page whose host differs from loadedHost.
            if (msg.what != PAY_RESULT_WHAT && !isLoadedHostShown()) {
                // A page of another host, reached from the loaded one, gets no answer.
                return;
            }
            switch (msg.what) {
                // Literal form of PAY_RESULT_WHAT.
                case 1001:
                    PayResult result = (PayResult) msg.obj;
                    handlePayResult(result);
                    break;
                // Passes the stored user's phone number to the page's getPhone function. The
                // number is placed into the script text without quotes, and a user who is not
                // logged in gets the login screen instead.
                case 1:
                    if (UserSession.getInstance().isLoggedIn()) {
                        webView.evaluateJavascript("javascript:getPhone(" + userManager.getUser().getPhoneno() + ")", new ValueCallback() {
                            @Override
                            public void onReceiveValue(Object value) {
                                handleResult((String) value);
                            }
                            public void handleResult(String s) {
                                Log.i("数据", s);
                            }
                        });
                    } else {
                        Intent intent = new Intent(CommonWebActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }

                    break;
                case 2:
                    // The page's getLoginStatus function receives 1 when logged in and 0
                    // otherwise.
                    final int isLogin = UserSession.getInstance().isLoggedIn() ? 1 : 0;
                    webView.evaluateJavascript("javascript:getLoginStatus(" + isLogin + ")", new ValueCallback() {
                        @Override
                        public void onReceiveValue(Object value) {
                            handleResult((String) value);
                        }
                        public void handleResult(String s) {
                        }
                    });
                    break;
                // Same as case 1, but the number goes to the page's loginSuccess function.
                case 3:
                    if (UserSession.getInstance().isLoggedIn()) {
                        webView.evaluateJavascript("javascript:loginSuccess(" + userManager.getUser().getPhoneno() + ")", new ValueCallback() {
                            @Override
                            public void onReceiveValue(Object value) {
                                handleResult((String) value);
                            }
                            public void handleResult(String s) {
                            }
                        });
                    } else {
                        Intent intent = new Intent(CommonWebActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }

                    break;
                // Lets the page run backToLife first and closes the screen when the script's
                // result comes back.
                case 4:
                    webView.evaluateJavascript("javascript:backToLife()", new ValueCallback() {
                        @Override
                        public void onReceiveValue(Object value) {
                            handleResult((String) value);
                        }
                        public void handleResult(String s) {
                            finish();
                        }
                    });
                    break;
                // Cases 5 and 6 carry the page's payment text in msg.obj and start the matching
                // payment.
                case 5:
                    String alipayInfo = (String) msg.obj;
                    launchAliPay(alipayInfo);
                    break;
                case 6:
                    String wxPayInfo = (String) msg.obj;
                    launchWxPay(wxPayInfo);
                default:
                    break;
            }
        }
    };


    /** True while the web view shows a page of the loaded host, or none yet; false once it is destroyed. */
    private boolean isLoadedHostShown() {
        // getUrl is null before any page has loaded, which counts as the loaded host. Example:
        // when loadedHost is the DZ host and the user follows a link to another site, the hosts
        // differ and bridge calls are dropped until the user comes back.
        String url = webView == null ? "" : webView.getUrl();
        return url == null || TextUtils.equals(Uri.parse(url).getHost(), loadedHost);
    }

    /**
     * A result status of "9000" is the only value treated as success and calls PaySuccess(1); any
     * other status shows the memo and calls PaySuccess(0).
     */
    private void handlePayResult(PayResult result) {

        if (TextUtils.equals(result.getResultStatus(), "9000")) {
            Log.i("商城支付宝支付", "支付成功");
            webView.evaluateJavascript("javascript:PaySuccess(1)", new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    handleResult((String) value);
                }
                public void handleResult(String s) {
                }
            });
        } else {
            ToastUtil.showToast(this, result.getMemo());
            webView.evaluateJavascript("javascript:PaySuccess(0)", new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    handleResult((String) value);
                }
                public void handleResult(String s) {
                }
            });
        }
    }

    /**
     * Runs on the main thread for each WxPayEvent delivered to this activity and reports it to the
     * page through PaySuccess, in the same way as handlePayResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayResult(WxPayEvent event) {
        if (event.getResult().equals("0")) {
            Log.i("商城微信支付", "支付成功");
            webView.evaluateJavascript("javascript:PaySuccess(1)", new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    handleResult((String) value);
                }
                public void handleResult(String s) {
                }
            });
        } else {
            ToastUtil.showToast(this, "微信支付失败", Toast.LENGTH_LONG);
            webView.evaluateJavascript("javascript:PaySuccess(0)", new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    handleResult((String) value);
                }
                public void handleResult(String s) {
                }
            });
        }
    }

    /**
     * Methods the page calls by the names registered in loadPage. Each one only posts a message to
     * payHandler, which keeps the host check and all web view access on the main thread.
     */
    public class JsBridge {
        @JavascriptInterface
        public void getPhone() {
            // Message.obtain reuses pooled messages; the what codes here must match the cases in
            // payHandler.
            Message message = Message.obtain();
            message.what = 1;
            payHandler.sendMessage(message);
        }
        @JavascriptInterface
        public void getLoginStatus() {
            Message message = Message.obtain();
            message.what = 2;
            payHandler.sendMessage(message);
        }
        @JavascriptInterface
        public void loginSuccess() {
            Message message = Message.obtain();
            message.what = 3;
            payHandler.sendMessage(message);
        }

        @JavascriptInterface public void backToLife() {
            Message message = Message.obtain();
            message.what = 4;
            payHandler.sendMessage(message);
        }

        /**
         * The order text is passed unchanged to launchAliPay through msg.obj.
         */
        @JavascriptInterface public void aliPay(String info) {
            Message message = Message.obtain();
            message.what = 5;
            message.obj = info;
            payHandler.sendMessage(message);
            Log.i("商城支付宝支付", "收到支付请求");
        }

        /**
         * The JSON text is passed unchanged to launchWxPay, which looks for its "wx_data" object.
         */
        @JavascriptInterface public void wxPay(String info) {
            Message message = Message.obtain();
            message.what = 6;
            message.obj = info;
            payHandler.sendMessage(message);
            Log.i("商城微信支付", "收到支付请求");
        }
    }
}
