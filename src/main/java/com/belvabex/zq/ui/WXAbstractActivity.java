/*
 * Hosts one weex-rendered page of a mini program identified by "mpid", with a custom toolbar,
 * loading indicator, action-sheet menu, share, favorite, debug console and coupon dialog. onCreate
 * reads launch and page parameters from the Intent, builds the views in a fixed order, applies the
 * theme and starts the page-data request. The result then flows through handleResult into the weex
 * view and, when allowed, into offline storage. launchParams and themeParams are shared state that
 * the data load, theme, menu, favorite and share code all read and rewrite. Every lifecycle,
 * permission and activity-result event is forwarded to weexView, and to the web-view listener
 * where one is set.
 */
package com.belvabex.zq.ui;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.belvabex.mpweex.MpWeexManager;
import com.belvabex.mpweex.MpWeexManager.MpResultCallback;
import com.belvabex.mpweex.ResourceIds;
import com.belvabex.zq.dialog.DialogUtils;
import pub.devrel.easypermissions.EasyPermissions;
import com.belvabex.mpk.loader.ActivityStackManager;
import com.belvabex.mpk.loader.MpweexApi;
import com.belvabex.mpk.loader.NavigationHelper;
import com.belvabex.mpk.loader.StatusBarUtil;
import com.belvabex.mpk.loader.WeixinCallbackCheck;
import com.belvabex.zq.module.actionsheet.WXActionSheet;
import com.belvabex.zq.adapter.CouponShareHelper;
import com.belvabex.zq.widget.WXAVLoadingIndicatorView;
import com.belvabex.zq.widget.WXDividerPaddingLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.weex.WXSDKEngine;
import org.apache.weex.WXSDKInstance;
import org.apache.weex.adapter.IWXImgLoaderAdapter;
import org.apache.weex.adapter.IWXWebViewAdapter;
import org.apache.weex.common.WXImageStrategy;
import org.apache.weex.appfram.storage.IWXStorageAdapter;
import org.apache.weex.appfram.storage.DefaultWXStorage;
import org.apache.weex.dom.CSSShorthand;
import org.apache.weex.dom.WXImageQuality;
import org.apache.weex.WXSDKManager;
import org.apache.weex.ui.view.WebViewListener;
import org.apache.weex.ui.view.border.BorderDrawable;
import org.apache.weex.utils.WXLogUtils;

/**
 * 小程序容器页面基类
 */
public class WXAbstractActivity extends AppCompatActivity implements WXAbstractView.RenderListener, WXLogUtils.JsLogWatcher {
    /**
     * Created in onCreate on the main thread; it runs the delayed debug load and finishAfterDelay,
     * so both need onCreate to have got this far.
     */
    private Handler handler;                        //延时任务
    protected JSONObject launchParams;              //启动参数
    protected JSONObject pageParams;                //页面参数
    protected JSONObject themeParams;               //主题参数
    protected Toolbar toolbar;                      //导航条
    protected FrameLayout toolbarContainer;         //导航条容器
    protected AppCompatTextView titleView;          //标题
    protected AppCompatImageView backIcon;          //返回按钮
    protected AppCompatImageView optionIcon;        //选项菜单按钮
    protected AppCompatImageView closeIcon;         //关闭按钮
    protected ColorStateList tintColorList;         //按钮着色
    protected BorderDrawable rightButtonBorder;     //右侧按钮边框(用于主题颜色动态更改)
    protected GradientDrawable dividerDrawable;     //右侧按钮分隔线(用于主题颜色动态更改)
    protected WXAbstractView weexView;              //渲染视图
    protected WXActionSheet actionSheet;            //操作菜单
    protected boolean verifyMode;                   //是否校验模式

    /**
     * Root of the optional in-page JS log panel; stays null when the layout has no
     * mpweexJSLogRoot, and every console method checks that.
     */
    protected View jsLogRoot = null;
    protected TextView jsLogView = null;

    /**
     * Vertical container under the toolbar that holds the title and, once showLoading runs, the
     * loading indicator below it; its being null makes the loading methods do nothing.
     */
    private LinearLayout titleLayout;               //标题布局
    private LinearLayout backButtonLayout;          //返回按钮布局
    private WXAVLoadingIndicatorView loadingIndicator;//加载
    /**
     * Must be set through setWebViewAdapter before onCreate runs, because initExtras hands the
     * current value to weexView only once.
     */
    private IWXWebViewAdapter webViewAdapter;                       //内置WebView适配器
    private WebViewListener webViewListener;        //内置WebViewListener
    private CouponShareHelper shareManager;

    /**
     * Read from the launch parameter "isactivity"; only the value 1 lets loadActivityCoupon
     * request a coupon.
     */
    private int activityType = 0; // 0无活动，1有活动
    private JSONObject activityInfo;

    /**
     * Tracks whether the JS log panel is showing, so the action sheet can label its console item
     * "close" or "open".
     */
    private boolean jsConsoleOpen = false;

    /**
     * The returned layout must contain mpweexContainer and mpweexToolbar, since initExtras and
     * initListeners look them up without a null check.
     */
    protected int getLayoutId() { //子类可重写，支持自定义页面布局
        return ResourceIds.LayoutRes.mpweex_activity;
    }

    /**
     * The steps run in dependency order: initExtras binds weexView, initListeners creates
     * toolbarContainer, onViewReady and createBodyView add the buttons to it, applyTheme tints
     * them, and only then does handleBack start loading.
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so an override cannot use views here.
        preInit(); //子类可重写，可在此覆写需要应用的方法

        setContentView(getLayoutId());

        // Any exception below is only logged, which can leave the later fields null; that is why
        // the lifecycle methods all check weexView before use.
        try {
            handler = new Handler();
            // The "params" extra must be a serializable Map; if it is missing, the JSONObject
            // constructor is handed null and the catch below ends initialization.
            launchParams = new JSONObject((Map<String, Object>) getIntent().getSerializableExtra("params"));
            pageParams = JSONObject.parseObject(getIntent().getStringExtra("pageParams"));
            verifyMode = getIntent().getBooleanExtra("isVerifyMode", false);

            if (launchParams.containsKey("isactivity")) {
                activityType = launchParams.getIntValue("isactivity");
                activityInfo = launchParams.getJSONObject("activityinfo");
            }

            // The launch "themepar" object becomes the base theme; handleResult later lets these
            // launch keys override the server theme.
            themeParams = launchParams.getJSONObject("themepar");
            if (themeParams == null) {
                themeParams = new JSONObject();
            }

            // Binds weexView and the JS console; it must run before handleBack, which returns at
            // once while weexView is null.
            initExtras();

            //初始化导航条
            initListeners();

            //返回按钮
            onViewReady();

            //重要，处理右上角操作菜单
            createBodyView();

            //支持应用主题参数
            applyTheme(themeParams, false);

            //加载小程序数据
            handleBack();

            //登记当前页面
            ActivityStackManager.pushActivity(launchParams.getString("mpid"), this);

            if (weexView != null) {
                weexView.onActivityCreate();
            }

            // Only the share code uses this helper; when it is null, initShareCredentials leaves
            // sharing off.
            shareManager = WXSDKManager.getInstance().getCouponShareHelper();
        } catch (Exception e) {
            WXLogUtils.e("weex", e);
        }
    }

    protected void preInit() {
    }

    /**
     * Connects the weex container to this activity as its render listener and passes both
     * parameter objects, then wires the JS console panel if the layout has one.
     */
    protected void initExtras() {
        weexView = findViewById(ResourceIds.IdRes.mpweexContainer);
        weexView.setRenderListener(this);
        weexView.setupViews(1, launchParams, pageParams);
        weexView.setWebViewAdapter(webViewAdapter);

        jsLogRoot = findViewById(ResourceIds.IdRes.mpweexJSLogRoot);
        if (jsLogRoot != null) {
            jsLogView = findViewById(ResourceIds.IdRes.mpweexJSLogTV);
            // Log forwarding is registered only in verify mode or for the debug mpid, so in normal
            // use the panel stays empty even when it exists.
            if (verifyMode || "com.belvabex.zq.online.debug".equals(getMpid())) {
                WXLogUtils.addJsLogWatcher(this);
            }
            // Lets the log text scroll inside its fixed-height view instead of growing.
            jsLogView.setMovementMethod(ScrollingMovementMethod.getInstance());

            View closeBtn = findViewById(ResourceIds.IdRes.mpweexJSLogClearBtn);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (jsLogView != null) {
                        jsLogView.setText("");
                    }
                }
            });
            closeBtn = findViewById(ResourceIds.IdRes.mpweexJSLogCloseBtn);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    toggleJsConsole();
                }
            });
        }
    }

    /**
     * These RenderListener defaults all return false, which leaves loading, refresh, render start
     * and exceptions to weexView's own handling; subclasses can override them.
     */
    @Override public boolean shouldKeepLoading() {
        return false;
    }

    @Override public boolean shouldKeepOnRefresh() {
        return false;
    }

    @Override public boolean shouldSkipLoadingView() {
        return false;
    }

    @Override public boolean onRenderStart() {
        return false;
    }

    @Override public boolean shouldInterceptException(WXSDKInstance instance, String event, String protocol) {
        return false;
    }

    public WXSDKInstance getWXSDKInstance() {
        return weexView != null ? weexView.getWXSDKInstance() : null;
    }

    /**
     * 更新标题
     */
    protected void updateTitle() {
        // When no title was passed, the mini program's "mininame" is copied into launchParams so
        // later reads of "title" see it; if both are empty, the current title is kept.
        if (TextUtils.isEmpty(launchParams.getString("title"))){
            launchParams.put("title", NavigationHelper.getStringOrDefault(launchParams, "mininame", ""));
        }
        String mpStrTitle = launchParams.getString("title");
        if (!TextUtils.isEmpty(mpStrTitle)) {
            // setTitle reaches onTitleChanged below, which copies the text into the custom
            // titleView.
            this.setTitle(mpStrTitle);
        }
    }

    /**
     * 处理请求小程序数据接口
     */
    protected void handleBack() {
        if (weexView == null) {
            return;
        }

        weexView.showLoadingView();
        // The debug mpid never contacts the server: after one second it fakes a success by reusing
        // a copy of launchParams with the default theme.
        if ("com.belvabex.zq.online.debug".equals(getMpid())) {
            handler.postDelayed(new Runnable() {
                @Override public void run() {
                    launchParams.put("mininame", getString(ResourceIds.StringRes.mpweex_debug_title));
                    // The clone keeps the default theme from being written into launchParams
                    // itself before handleResult replaces it.
                    JSONObject params = (JSONObject)launchParams.clone();
                    NavigationHelper.applyDefaultTheme(params);
                    handleResult(true, 200, params, null);
                }
            }, 1000);
            return;
        } else {
            // For this one fixed mpid, a stored copy is used first, but only while the manager's
            // init state is 0; in that case no network call is made.
            if ("MPAAABbIOm47QOm36thkOc".equals(getMpid()) && MpWeexManager.getInstance().getInitState() == 0) {
                JSONObject page = loadCachedPage();
                if (page != null) {
                    handleResult(true, 200, page, null);
                    return;
                }
            }
            MpResultCallback callback = new MpResultCallback() {
                @Override
                public void onResult(final boolean success, final int code, final Object data, final Map<String, String> headers) {
                    // The API callback may arrive off the main thread, so all view work is posted
                    // to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override public void run() {
                            // Any failure, or a result that is not a JSONObject, falls back to the
                            // offline copy and reports it as success with code 200; only when no
                            // copy exists does the error reach weexView.
                            if (!success || !(data instanceof JSONObject)) {
                                JSONObject page = loadCachedPage();
                                if (page != null) {
                                    handleResult(true, 200, page, null);
                                    return;
                                }
                            }
                            handleResult(success, code, data, headers);
                        }
                    });
                }
            };
            MpweexApi.getInstance().getMpweexInfo(getMpid(), callback);
        }
    }

    /**
     * Copies a value only when it is non-empty, so an empty launch value never wipes out the
     * server's value for that key.
     */
    protected void copyStringParam(JSONObject source, JSONObject target, String key) {
        String value = source.getString(key);
        if (!TextUtils.isEmpty(value)) {
            target.put(key, value);
        }
    }

    /**
     * Returns null when the storage adapter is not a DefaultWXStorage, nothing is stored for this mpid, or
     * parsing throws; all exceptions are swallowed.
     */
    protected JSONObject loadCachedPage() {
        try {
            // Reading goes through DefaultWXStorage.getItem directly, so any other storage adapter
            // yields null even though handleResult can write to it.
            IWXStorageAdapter client = WXSDKEngine.getIWXStorageAdapter();
            if (client instanceof DefaultWXStorage) {
                String data = ((DefaultWXStorage)client).getItem("mpweex", getMpid());
                if (!TextUtils.isEmpty(data)) {
                    return JSONObject.parseObject(data);
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * On success the server page replaces launchParams, then the title, theme and weex data follow
     * from it; on failure the raw data and code go to weexView unchanged.
     */
    protected void handleResult(boolean success, int code, Object data, Map<String, String> headers) {
        if (weexView == null) {
            return;
        }

        if (success && data instanceof JSONObject) {
            JSONObject page = (JSONObject)data;
            // The snapshot is taken before the launch "page" and "title" overrides are copied in,
            // so the offline copy holds only server data.
            JSONObject cachedPage = (JSONObject)page.clone();

            copyStringParam(launchParams, page, "page");
            copyStringParam(launchParams, page, "title");

            // From here on, launchParams is the server object, and getMpid, the menu and sharing
            // all read from it.
            launchParams = page;
            updateTitle();

            // Launch theme keys overwrite the server's: for example, a server navBarBgColor of
            // "#FF000000" is replaced by a launch value of "#FFFFFFFF". When the server sends no
            // "themepar", theme stays null and applyTheme works from an empty object.
            JSONObject theme = launchParams.getJSONObject("themepar");
            if (theme != null) {
                for (String key : themeParams.keySet()) {
                    theme.put(key, themeParams.get(key));
                }
            }
            applyTheme(theme, true);
            weexView.onDataLoaded(success, code, launchParams, headers);

            // Only pages marked canoffline = 1 are stored; the three status keys are dropped
            // first, so a copy read back by loadCachedPage carries none of them.
            if (cachedPage.getIntValue("canoffline") == 1) {
                cachedPage.remove("status");
                cachedPage.remove("isfrozen");
                cachedPage.remove("canoffline");

                IWXStorageAdapter client = WXSDKEngine.getIWXStorageAdapter();
                if (client != null) {
                    // Stored under the "mpweex" group, keyed by mpid, which is the same pair
                    // loadCachedPage reads.
                    client.setItem("mpweex", getMpid(), cachedPage.toJSONString(), null);
                }
            }
        } else {
            weexView.onDataLoaded(success, code, data, headers);
        }
    }

    /**
     * Results go to both weexView and the built-in web-view listener, so either can own the
     * request code.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (weexView != null) {
            weexView.onActivityResult(requestCode, resultCode, data);
        }
        if (webViewListener != null) {
            webViewListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (weexView != null) {
            weexView.onNewIntent(intent);
        }
    }

    /**
     * When weexView.canGoBack() returns true the press is consumed here and the activity stays
     * open; otherwise the default back handling finishes it.
     */
    @Override public void onBackPressed() {
        if (weexView != null && weexView.canGoBack()) {
            return;
        }
        super.onBackPressed();
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (weexView != null) {
            weexView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (webViewListener != null) {
            // EasyPermissions sends the result to the web-view listener's permission callbacks.
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, webViewListener);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // weexView decides first; the default menu is built only when it returns false.
        if (weexView != null && weexView.createOptionsMenu(menu)) {
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override protected void onResume() {
        super.onResume();
        if (weexView != null) {
            weexView.onActivityResume();
        }
    }

    @Override protected void onPause() {
        super.onPause();
        if (weexView != null) {
            weexView.onActivityPause();
        }
        // The coupon dialog is dismissed allowing state loss, because onPause can come after the
        // instance state has been saved.
        if (couponDialog != null && !couponDialog.isHidden()) {
            couponDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onStop() {
        // weexView is stopped before super.onStop, the reverse of onStart, so it still sees a
        // started activity while it shuts down.
        if (weexView != null) {
            weexView.onActivityStop();
        }
        super.onStop();
    }

    @Override protected void onStart() {
        super.onStart();
        if (weexView != null) {
            weexView.onActivityStart();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleanup errors are ignored so that super.onDestroy is always reached.
        try {
            if (actionSheet != null && actionSheet.isVisible()) {
                actionSheet.dismissSheet();
                actionSheet = null;
            }
            if (weexView != null) {
                weexView.onActivityDestroy();
            }
            //注销当前页面
            ActivityStackManager.popActivity(launchParams.getString("mpid"), this);

            // The cached share logo is recycled only if still valid, since it is held for the
            // whole life of the page.
            if (shareBitmap != null && !shareBitmap.isRecycled()) {
                shareBitmap.recycle();
            }

            // Removal runs even when the watcher was never added (outside verify or debug mode).
            WXLogUtils.removeJSLogWatcher(this);
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    /**
     * Builds a two-state list where pressed uses the tint color with its alpha masked: 0xFF333333
     * & 0x6FFFFFFF = 0x6F333333, about 44% opacity. With reseat false it reuses the last list, so
     * applyTheme has the title build it first and the icons share that same list.
     */
    protected synchronized ColorStateList getTintColorList(JSONObject theme, boolean reseat) {
        if (tintColorList == null || reseat) {
            int[][] states = new int[][] {
                    new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled },  // pressed
                    new int[] { android.R.attr.state_enabled }                     // default
            };
            int themeColor = NavigationHelper.getColorOrDefault(theme, "navBarTintColor", "#FF333333");
            int[] colors = new int[]{themeColor & 0x6FFFFFFF, themeColor};
            tintColorList = new ColorStateList(states, colors);
        }
        return tintColorList;
    }

    /**
     * Replaces the action bar's own title and home widgets with a full-size FrameLayout
     * (toolbarContainer); onViewReady and createBodyView add their buttons to it, so they must run
     * after this.
     */
    protected void initListeners() { //子类可重写，支持自定义导航工具条
        toolbar = findViewById(ResourceIds.IdRes.mpweexToolbar);
        setSupportActionBar(toolbar);

        // getBoolean returns null when "hideNavBar" is absent, so the toolbar is hidden only for
        // an explicit true.
        Boolean hidden = launchParams.getBoolean("hideNavBar");
        if (hidden != null && hidden) {
            toolbar.setVisibility(View.GONE);
        }

        // The built-in home, logo, custom and title displays are all turned off, so only the views
        // added here show.
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbarContainer = new FrameLayout(this);
        toolbar.addView(toolbarContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        LinearLayout titleLayout = new LinearLayout(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        titleLayout.setOrientation(LinearLayout.VERTICAL);
        titleLayout.setGravity(Gravity.CENTER);
        titleLayout.setLayoutParams(layoutParams);
        titleLayout.setLayoutTransition(new LayoutTransition());
        titleLayout.setFocusable(false);
        titleLayout.setFocusableInTouchMode(false);
        titleLayout.setClickable(false);

        titleView = new AppCompatTextView(this);
        titleView.setText(this.toolbar.getTitle());
        titleView.setFocusable(false);
        titleView.setFocusableInTouchMode(false);
        titleView.setClickable(false);
        titleView.setLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        titleView.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 102 dp on each side keeps the centered title clear of the back button on the left and
        // the menu/close group on the right; longer titles are shortened in the middle.
        linearParams.leftMargin = linearParams.rightMargin = DialogUtils.dpToPx(this, 102.0f);
        titleLayout.addView(titleView, linearParams);

        this.titleLayout = titleLayout;
        toolbarContainer.addView(titleLayout);

        // Runs after titleView exists, so the setTitle inside updateTitle reaches it through
        // onTitleChanged.
        updateTitle();
    }

    /**
     * Tints the title and icons, colors the toolbar, status bar, indicator and right-button group,
     * and sets the requested orientation from theme keys, using fixed defaults for any key that is
     * absent. With updateTheme true, the keys are also merged into themeParams and stored back as
     * launchParams "themepar".
     */
    @SuppressLint("RestrictedApi") public void applyTheme(JSONObject theme, boolean updateTheme) { //支持应用主题参数
        if (theme == null) {
            theme = new JSONObject();
        }
        if (updateTheme) {
            for (String key : theme.keySet()) {
                themeParams.put(key, theme.get(key));
            }
            launchParams.put("themepar", themeParams);
        }

        if (titleView != null) {
            // reseat is true here, so the tint list is rebuilt from this theme; the icons below
            // then reuse it.
            titleView.setTextColor(getTintColorList(theme, true));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        if (toolbar != null) {
            toolbar.setBackgroundColor(NavigationHelper.getColorOrDefault(theme, "navBarBgColor", "#FFFFFFFF"));
        }
        // 默认白色状态栏
        String barBgColor = NavigationHelper.getStringOrDefault(theme, "statusBarBgColor", "#FFFFFFFF");
        StatusBarUtil.setStatusBarColor(this, NavigationHelper.getColorOrDefault(theme, "statusBarBgColor", "#FFFFFFFF"));
        // Dark status-bar text is used when statusBarDarkTint is set or the color string is
        // exactly "#FFFFFFFF" (the default); the check is on the raw string, so "#ffffff" counts
        // as non-white and gives light text.
        if (!theme.getBooleanValue("statusBarDarkTint") && !"#FFFFFFFF".equals(barBgColor)) {
            StatusBarUtil.setStatusBarDarkMode(false, this);
        } else {
            // 字体变成黑色
            StatusBarUtil.setStatusBarDarkMode(true, this);
        }
        if (loadingIndicator != null) {
            // A navBarTintColor that cannot be parsed turns the indicator white instead of
            // stopping the theme update.
            try {
                loadingIndicator.setIndicatorColor(
                        NavigationHelper.getColorOrDefault(theme, "navBarTintColor", "#FF333333"));
            } catch (Exception e) {
                loadingIndicator.setIndicatorColor(Color.WHITE);
            }
        }
        if (backIcon != null) {
            backIcon.setSupportImageTintList(getTintColorList(theme, false));
        }
        if (optionIcon != null) {
            optionIcon.setSupportImageTintList(getTintColorList(theme, false));
        }
        if (closeIcon != null) {
            closeIcon.setSupportImageTintList(getTintColorList(theme, false));
        }
        if (rightButtonBorder != null) {
            rightButtonBorder.setColor(NavigationHelper.getColorOrDefault(theme, "navBarRightBgColor", "#00000000"));
            int width = NavigationHelper.getIntOrDefault(theme, "navBarRigntBorderWidth", 2);
            // With no border color the width is forced back to 2: for example, width 5 and no
            // color gives a 2-pixel border in "#6F000000". With a color and width 0, the border
            // stays 2 pixels but becomes transparent.
            if(TextUtils.isEmpty(theme.getString("navBarRigntBorderColor"))){
                // 用户没有设置borderColor时，borderWidth无效
                width = 2;
            }
            if (width > 0) {
                rightButtonBorder.setBorderWidth(CSSShorthand.EDGE.ALL, width);
                rightButtonBorder.setBorderColor(CSSShorthand.EDGE.ALL, NavigationHelper.getColorOrDefault(theme, "navBarRigntBorderColor", "#6F000000"));
            }else{
                rightButtonBorder.setBorderWidth(CSSShorthand.EDGE.ALL, 2);
                rightButtonBorder.setBorderColor(CSSShorthand.EDGE.ALL, Color.TRANSPARENT);
            }
        }
        if (dividerDrawable != null) {
            dividerDrawable.setColor(NavigationHelper.getColorOrDefault(theme, "navBarRightSplitColor", "#6F000000"));
        }

        // Only "portrait", "landscape" and "auto" are recognised; any other value leaves the
        // current requested orientation as it is.
        String orientation = NavigationHelper.getStringOrDefault(theme, "orientation", "portrait");
        if ("portrait".equals(orientation)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if ("landscape".equals(orientation)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if ("auto".equals(orientation)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        // The same theme object is passed on so that the weex view can style its own parts to
        // match.
        if (weexView != null) {
            weexView.setupTheme(theme);
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if(titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * The fade-out is started before the view is hidden with GONE; the indicator also stays inside
     * titleLayout after it is hidden.
     */
    public void hideLoading() {
        if (titleLayout == null) {
            return;
        }
        if (loadingIndicator != null) {
            Animation fadeOut = AnimationUtils.loadAnimation(loadingIndicator.getContext(), android.R.anim.fade_out);
            loadingIndicator.startAnimation(fadeOut);
            loadingIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * The first call creates the indicator, fixing its size through the min and max limits, and
     * adds it under the title; later calls only fade it back in.
     */
    public void showLoading() {
        if (titleLayout == null) {
            return;
        }
        if (loadingIndicator == null) {
            loadingIndicator = new WXAVLoadingIndicatorView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)getResources().getDimension(ResourceIds.DimenRes.mpweex_navbar_indicator_w), (int)getResources().getDimension(ResourceIds.DimenRes.mpweex_navbar_indicator_h));
            loadingIndicator.setLayoutParams(params);
            loadingIndicator.setMaxWidth((int)getResources().getDimension(ResourceIds.DimenRes.mpweex_navbar_indicator_w));
            loadingIndicator.setMinWidth((int)getResources().getDimension(ResourceIds.DimenRes.mpweex_navbar_indicator_w));
            loadingIndicator.setMinHeight((int)getResources().getDimension(ResourceIds.DimenRes.mpweex_navbar_indicator_h));
            loadingIndicator.setMaxHeight((int)getResources().getDimension(ResourceIds.DimenRes.mpweex_navbar_indicator_h));
            try {
                // The color comes from themeParams, not from the last applied theme, and any parse
                // failure falls back to white.
                String color = NavigationHelper.getStringOrDefault(themeParams, "navBarTintColor", "#FF333333");
                loadingIndicator.setIndicatorColor(Color.parseColor(color));
            } catch (Exception e) {
                loadingIndicator.setIndicatorColor(Color.WHITE);
            }
            titleLayout.addView(loadingIndicator);
        } else {
            Animation fadeIn = AnimationUtils.loadAnimation(loadingIndicator.getContext(), android.R.anim.fade_in);
            loadingIndicator.startAnimation(fadeIn);
            loadingIndicator.setVisibility(View.VISIBLE);
        }
    }

    public void hideBackButton() {
        if (backButtonLayout != null) {
            backButtonLayout.setVisibility(View.GONE);
        }
    }

    public void showBackButton() {
        if (backButtonLayout != null) {
            backButtonLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds the left back button to toolbarContainer, so initListeners must have run first. A tap
     * on any part of the layout goes through onBackPressed, so a page that weexView can navigate
     * back consumes the tap.
     */
    @SuppressLint("RestrictedApi")
    protected void onViewReady() {
        LinearLayout backLayout = new LinearLayout(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = (int)getResources().getDimension(ResourceIds.DimenRes.mpweex_navbar_padding_lr);
        layoutParams.gravity = Gravity.CENTER | Gravity.LEFT;
        backLayout.setMinimumWidth((int) getResources().getDimension(ResourceIds.DimenRes.mpweex_navbar_icon_size));
        backLayout.setOrientation(LinearLayout.HORIZONTAL);
        backLayout.setLayoutParams(layoutParams);

        AppCompatImageView backImage = new AppCompatImageView(this);
        backImage.setImageResource(ResourceIds.DrawableRes.mpweex_ic_back);
        LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams((int) getResources().getDimension(ResourceIds.DimenRes.mpweex_navbar_back_icon_width), (int) getResources().getDimension(ResourceIds.DimenRes.mpweex_navbar_icon_size));
        int navBarPadding = (int) getResources().getDimension(ResourceIds.DimenRes.mpweex_navbar_icon_padding);
        backImage.setPadding(navBarPadding, navBarPadding, navBarPadding, navBarPadding);
        backImage.setLayoutParams(backParams);

        backLayout.addView(backImage);
        backIcon = backImage;
        toolbarContainer.addView(backLayout);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        backButtonLayout = backLayout;
    }

    @SuppressLint("RestrictedApi")
    private AppCompatImageView createNavIcon(int resId) {
        final int padding = (int) getResources().getDimension(ResourceIds.DimenRes.mpweex_navbar_icon_padding);
        final int padding2 = (int) getResources().getDimension(ResourceIds.DimenRes.mpweex_navbar_icon_padding2);
        final int iconSize = (int) getResources().getDimension(ResourceIds.DimenRes.mpweex_navbar_icon_size);

        AppCompatImageView icon = new AppCompatImageView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, iconSize);
        params.gravity = Gravity.CENTER;
        icon.setLayoutParams(params);
        icon.setMinimumWidth(iconSize);
        icon.setPadding(padding2, padding, padding2, padding);
        icon.setImageResource(resId);
        return icon;
    }

    /**
     * Builds the right-hand button group: a rounded border drawable as its background, with a 1×1
     * divider between the menu and close icons. Both are stored in fields so that applyTheme can
     * recolor them later.
     */
    protected View createBodyView() { //右上角的操作菜单和关闭按钮
        WXDividerPaddingLinearLayout bodyLayout = new WXDividerPaddingLinearLayout(this);
        bodyLayout.setOrientation(LinearLayout.HORIZONTAL);
        if (toolbar != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(ResourceIds.DimenRes.mpweex_navbar_icon_size));
            params.rightMargin = (int) getResources().getDimension(ResourceIds.DimenRes.mpweex_navbar_padding_lr);
            params.gravity = Gravity.CENTER | Gravity.RIGHT;
            bodyLayout.setLayoutParams(params);
        }
        bodyLayout.setDividerPaddingTop((int) getResources().getDimension(ResourceIds.DimenRes.mpweex_navbar_divider_padding));
        bodyLayout.setDividerPaddingBottom((int) getResources().getDimension(ResourceIds.DimenRes.mpweex_navbar_divider_padding));

        float navBarRadius = getResources().getDimension(ResourceIds.DimenRes.mpweex_navbar_radius);
        rightButtonBorder = new BorderDrawable();
        rightButtonBorder.setBorderRadius(CSSShorthand.CORNER.ALL, navBarRadius);
        // setBackground exists only from API 16 (Jelly Bean); older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            bodyLayout.setBackground(rightButtonBorder);
        } else {
            bodyLayout.setBackgroundDrawable(rightButtonBorder);
        }

        dividerDrawable = new GradientDrawable();
        // A 1×1 size gives the divider its thickness; its color is set in applyTheme.
        dividerDrawable.setSize(1, 1);
        bodyLayout.setDividerDrawable(dividerDrawable);

        optionIcon = createNavIcon(ResourceIds.DrawableRes.mpweex_ic_option);
        optionIcon.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showActionSheet();
            }
        });
        bodyLayout.addView(optionIcon);

        closeIcon = createNavIcon(ResourceIds.DrawableRes.mpweex_ic_close);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Closes every activity registered under this mpid, not only this page.
                ActivityStackManager.finishActivities(launchParams.getString("mpid"));
            }
        });
        bodyLayout.addView(closeIcon);
        if (toolbarContainer != null) {
            toolbarContainer.addView(bodyLayout);
        }

        return bodyLayout;
    }

    /**
     * Builds the menu in a fixed order, because onItemClick acts on position, not on text. The
     * about item is always 0 and cancel is always last. In normal mode the order is favorite, then
     * the two share items when sharing is enabled and WeixinCallbackCheck finds the callback
     * activity. In verify or debug mode it is refresh, then console. The fixed mpid gets only
     * about and cancel.
     */
    protected void showActionSheet() {
        WXActionSheet.ActionSheetBuilder builder = WXActionSheet.create(this);
        List<Map<String, Object>> items = new ArrayList<>();

        Map<String, Object> mapCancel = new HashMap<>();
        Map<String, Object> mapMini = new HashMap<>();

        // type: 1 为取消项，0 为普通项
        mapCancel.put("type", 1);
        mapCancel.put("message", getResources().getString(ResourceIds.StringRes.mpweex_cancel));

        mapMini.put("type", 0);
        mapMini.put("message", getResources().getString(ResourceIds.StringRes.mpweex_option_menu_about, launchParams.getString("mininame")));

        items.add(mapMini);
        if (!"MPAAABbIOm47QOm36thkOc".equals(getMpid())) {
            if (!verifyMode && !"com.belvabex.zq.online.debug".equals(getMpid())) {
                Map<String, Object> mapToMp = new HashMap<>();
                // The label depends on "isower": 0 offers to add the mini program, any other value
                // offers to remove it.
                if (NavigationHelper.getIntOrDefault(launchParams, "isower", 0) == 0) {
                    mapToMp.put("type", 0);
                    mapToMp.put("message", getResources().getString(ResourceIds.StringRes.mpweex_option_menu_addto_mp));
                } else {
                    mapToMp.put("type", 0);
                    mapToMp.put("message", getResources().getString(ResourceIds.StringRes.mpweex_option_menu_removefrom_mp));
                }

                items.add(mapToMp);

                try {
                    // hasWeixinCallbackActivity can throw NameNotFoundException; the share items
                    // are then left out and the menu is still shown.
                    if (wxShareEnabled && WeixinCallbackCheck.hasWeixinCallbackActivity(this)) {
                        Map<String, Object> mapTalk = new HashMap<>();
                        Map<String, Object> mapMoment = new HashMap<>();

                        mapTalk.put("type", 0);
                        mapTalk.put("message", getResources().getString(ResourceIds.StringRes.mpweex_share_to_wechat));

                        items.add(mapTalk);

                        mapMoment.put("type", 0);
                        mapMoment.put("message", getResources().getString(ResourceIds.StringRes.mpweex_share_to_wechat_moments));

                        items.add(mapMoment);
                    }
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            } else {
                Map<String, Object> mapRefresh = new HashMap<>();
                mapRefresh.put("type", 0);
                mapRefresh.put("message", getResources().getString(ResourceIds.StringRes.mpweex_refresh));
                items.add(mapRefresh);

                Map<String, Object> mapConsole = new HashMap<>();
                mapConsole.put("type", 0);
                if (jsConsoleOpen) {
                    mapConsole.put("message", getResources().getString(ResourceIds.StringRes.mpweex_jsconsole_close));
                } else {
                    mapConsole.put("message", getResources().getString(ResourceIds.StringRes.mpweex_jsconsole_open));
                }
                items.add(mapConsole);
            }
        }
        items.add(mapCancel);

        builder.items = items;
        builder.listener = new WXActionSheet.ActionSheetListener() {
            @Override public void onCancel() {
            }

            @Override public void onItemClick(int position, String item) {
                switch (position) {
                    // The about page opens as the fixed mpid with a purple navigation bar and
                    // white tint, merging these parameters into a copy of the launch parameters.
                    case 0:
                        Intent mpAboutIntent = new Intent(WXAbstractActivity.this, WXMpAboutActivity.class);
                        JSONObject mpAboutParams = new JSONObject();
                        mpAboutParams.put("title", " ");
                        mpAboutParams.put("page", "/about.js");
                        JSONObject mpAboutTheme = new JSONObject();
                        mpAboutTheme.put("navBarBgColor", "#FF584FC0");
                        mpAboutTheme.put("statusBarBgColor", "#FF584FC0");
                        mpAboutTheme.put("navBarTintColor", "#FFFFFFFF");
                        mpAboutParams.put("themepar", mpAboutTheme);
                        NavigationHelper.mergeParams(mpAboutIntent, launchParams, mpAboutParams).put("mpid", "MPAAABbIOm47QOm36thkOc");
                        startActivity(mpAboutIntent);
                        break;
                    case 1:
                        // Position 1 means favorite in normal mode but refresh in verify or debug
                        // mode, so the same mode check is repeated here.
                        if (!verifyMode && !"com.belvabex.zq.online.debug".equals(getMpid())) {
                            toggleFavorite();
                            break;
                        }
                        if (weexView != null) {
                            weexView.retry();
                        }
                        break;
                    case 2:
                        if (!verifyMode && !"com.belvabex.zq.online.debug".equals(getMpid())) {
                            shareContent(0);
                            break;
                        }
                        toggleJsConsole();
                        break;
                    // Position 3 exists only when the share items were added, and it is the second
                    // share item.
                    case 3:
                        shareContent(1);
                        break;
                    default:
                        break;
                }
            }

            @Override public void onDismiss(String item) {
            }
        };
        actionSheet = builder.build();
    }

    /**
     * Does nothing when the layout has no log panel, so jsConsoleOpen only changes when there is a
     * panel to show.
     */
    protected void toggleJsConsole() {
        if (jsLogRoot != null) {
            jsConsoleOpen = !jsConsoleOpen;
            jsLogRoot.setVisibility(jsConsoleOpen ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reads launchParams on every call, so after handleResult it returns the "mpid" of the server
     * result, not the launch value.
     */
    public String getMpid() {
        return launchParams.getString("mpid");
    }

    /**
     * Retrying repeats the whole load, including the delay in debug mode and the cache fallback.
     */
    @Override
    public void onRetry() {
        handleBack();
    }

    /**
     * Posts to the UI thread because the favorite callback may run on another thread.
     */
    private void showTip(final int duration, final String gravity, final String text) {
        this.runOnUiThread(new Runnable() {
            @Override public void run() {
                DialogUtils.showToast(WXAbstractActivity.this, duration, gravity, text);
            }
        });
    }

    /**
     * "isower" picks both the request and the message: 0 sends addFootprint type 1 and tells the
     * other pages of this mpid the new state 1; anything else sends type 2 and tells them 0.
     */
    public void toggleFavorite() {
        MpResultCallback callback = new MpResultCallback() {
            @Override public void onResult(boolean success, int code, Object data, Map<String, String> headers) {
                if (success && (data instanceof JSONObject)) {
                    if (NavigationHelper.getIntOrDefault(launchParams, "isower", 0) == 0) {
                        ActivityStackManager.notifyActivities(launchParams.getString("mpid"), 1);
                        showTip(Toast.LENGTH_SHORT, "bottom", getString(ResourceIds.StringRes.mpweex_add_success));
                    } else {
                        ActivityStackManager.notifyActivities(launchParams.getString("mpid"), 0);
                        showTip(Toast.LENGTH_SHORT, "bottom", getString(ResourceIds.StringRes.mpweex_delete_success));
                    }
                } else {
                    if (NavigationHelper.getIntOrDefault(launchParams, "isower", 0) == 0) {
                        showTip(Toast.LENGTH_SHORT, "bottom", getString(ResourceIds.StringRes.mpweex_add_fail));
                    } else {
                        showTip(Toast.LENGTH_SHORT, "bottom", getString(ResourceIds.StringRes.mpweex_delete_fail));
                    }
                }
            }
        };
        if (NavigationHelper.getIntOrDefault(launchParams, "isower", 0) == 0) {
            MpweexApi.getInstance().addFootprint(launchParams.getString("mpid"), 1, callback);
        } else {
            MpweexApi.getInstance().addFootprint(launchParams.getString("mpid"), 2, callback);
        }
    }

    /**
     * Only changes the stored "isower" value, which the menu label and the next toggle read.
     */
    public void setFavoriteState(int state) {
        launchParams.put("isower", state);
    }

    public IWXWebViewAdapter getWebViewAdapter() {
        return webViewAdapter;
    }

    /**
     * Tags each line by log level, with ERROR, WARN and INFO shown as they are and every other
     * level shown as "DEBUG: ". Lines are appended on the UI thread, since JS logs may arrive from
     * another thread.
     */
    @Override public void onJsLog(final int level, final String message) {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                if (jsLogView != null) {
                    StringBuilder sb = new StringBuilder();
                    switch (level) {
                        case android.util.Log.ERROR:
                            sb.append("ERROR: ");
                            break;
                        case android.util.Log.WARN:
                            sb.append("WARN: ");
                            break;
                        case android.util.Log.INFO:
                            sb.append("INFO: ");
                            break;
                        default:
                            sb.append("DEBUG: ");
                            break;
                    }
                    sb.append(message).append('\n');
                    jsLogView.append(sb.toString());
                }
            }
        });
    }

    /**
     * Has an effect only if called before onCreate, because initExtras passes the adapter to
     * weexView only once.
     */
    public void setWebViewAdapter(IWXWebViewAdapter webViewAdapter) {
        this.webViewAdapter = webViewAdapter;
    }

    /**
     * The listener also receives activity results and permission results through EasyPermissions.
     */
    public void setWebViewListener(WebViewListener webViewListener) {
        this.webViewListener = webViewListener;
    }

    /**
     * Created in initViews for activity coupons and dismissed in onPause; it stays null for pages
     * without an activity.
     */
    WXCouponDialog couponDialog;

    /**
     * Finishes the activity two seconds after the call, using the handler made in onCreate.
     */
    public void finishAfterDelay() {
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                finish();
            }
        }, 2000);
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The logo for sharing, loaded once and reused by every later share; it is recycled in
     * onDestroy.
     */
    Bitmap shareBitmap = null;

    /**
     * 小程序页面分享
     */
    private void shareContent(final int type) {
        if (TextUtils.isEmpty(shareUrl)) {
            DialogUtils.showToast(this, Toast.LENGTH_SHORT, "bottom", getString(ResourceIds.StringRes.mpweex_no_link_to_share));
            return;
        }

        if (shareBitmap != null) {
            doShare(type);
        } else {
            // The logo name is turned into an "mposs" URI, which MpWeexManager resolves to a
            // loadable image address.
            Uri logoUri = Uri.parse("mposs://" + launchParams.getString("logo"));
            logoUri = MpWeexManager.getInstance().resolveUri(null, null, "image", logoUri);
            IWXImgLoaderAdapter factory = WXSDKManager.getInstance().getIWXImgLoaderAdapter();
            if (factory != null) {
                WXImageStrategy strategy = new WXImageStrategy();
                strategy.setImageDownloadListener(new WXImageStrategy.ImageDownloadListener() {
                    @Override public void onImageFinish(String url, Bitmap bitmap, boolean result, Map extra) {
                        // Once a bitmap is cached, any later completion is ignored, which stops a
                        // repeated callback from sharing twice.
                        if (shareBitmap != null) {
                            return;
                        }
                        if (result) {
                            shareBitmap = bitmap;
                        }
                        doShare(type);
                    }
                });
                factory.loadImage(this, logoUri.toString(), WXImageQuality.AUTO, strategy);
            } else {
                doShare(type);
            }
        }
    }

    /**
     * Shares the mini program's name and description with the cached bitmap; type 0 and type 1
     * match the first and second share items of the menu.
     */
    final void doShare(int type) {
        String title = launchParams.getString("mininame");
        String content = launchParams.getString("mpdesc");
        shareManager.share(this, shareUrl, title, content, shareBitmap, type, new CouponShareHelper.ShareCallback() {
            @Override public void onShareFailure(JSONObject params) {
                DialogUtils.showToast(WXAbstractActivity.this, Toast.LENGTH_SHORT, "bottom", getString(ResourceIds.StringRes.mpweex_share_failed));
            }

            @Override public void onShareSuccess(JSONObject params) {
            }
        });
    }

    /**
     * Turned on only after the share helper has received credentials; the menu checks it before
     * offering share items.
     */
    private boolean wxShareEnabled = false;
    /**
     * Empty until initShareCredentials fills it, and shareContent refuses to share while it stays
     * empty.
     */
    private String shareUrl        = "";

    /**
     * Does nothing for the debug mpid. Other pages take their credentials from launchParams,
     * except index pages (the "isIndexPage" extra), which fetch them from the server first.
     */
    protected void initShareCredentials() {
        if (!"com.belvabex.zq.online.debug".equals(getMpid())) {
            if (!getIntent().getBooleanExtra("isIndexPage", false)) {
                if (shareManager != null) {
                    wxShareEnabled = true;
                    shareManager.initWx(launchParams.getString("wx_appkey"), launchParams.getString("wx_appsecret"));
                }

                // A URL set earlier is kept; only an empty one is filled from "wx_shareurl".
                if (TextUtils.isEmpty(shareUrl)) {
                    shareUrl = launchParams.getString("wx_shareurl");
                }
            } else {
                MpResultCallback callback = new MpResultCallback() {
                    @Override public void onResult(boolean success, int code, Object data, Map<String, String> headers) {
                        // This callback is not moved to the UI thread; on failure sharing stays
                        // off and shareUrl keeps its old value.
                        if (!success || !(data instanceof JSONObject)) {
                            return;
                        }

                        JSONObject result = (JSONObject)data;
                        String appid = result.getString("wx_appkey");
                        String secret = result.getString("wx_appsecret");
                        shareUrl = result.getString("wx_shareurl");

                        // The fetched values are stored back into launchParams, so code that reads
                        // them from there later sees the same credentials.
                        launchParams.put("wx_appkey", appid);
                        launchParams.put("wx_appsecret", secret);
                        launchParams.put("wx_shareurl", shareUrl);

                        // Sharing is turned on only when an app key came back; a share URL alone
                        // is stored but leaves the menu without share items.
                        if (!TextUtils.isEmpty(appid) && shareManager != null) {
                            wxShareEnabled = true;
                            shareManager.initWx(appid, secret);
                        }
                    }
                };
                MpweexApi.getInstance().getShareInfo(getMpid(), callback);
            }
        }
    }

    /**
     * Only for pages launched with "isactivity" = 1; the check uses the "activityid" from the
     * launch "activityinfo", and the dialog opens only for a successful, non-null reply.
     */
    protected void loadActivityCoupon() {
        if (activityType == 1) {
            MpResultCallback callback_checkCoupon = new MpResultCallback() {
            @Override public void onResult(boolean success, int code, final Object data, Map<String, String> headers) {
                        if (success && data != null) {
                            runOnUiThread(new Runnable() {
                                @Override public void run() {
                                    initViews();
                                }
                            });
                        }
                    }
                };

            MpweexApi.getInstance().checkCoupon(activityInfo.getIntValue("activityid"), callback_checkCoupon);
        }
    }

    /**
     * Builds and shows the coupon dialog from activityInfo; the claim runs through receiveCoupon
     * when the dialog reports that the user took the coupon.
     */
    private void initViews() {
        couponDialog = WXCouponDialog.newInstance(activityInfo);
        couponDialog.setListener(new WXCouponDialog.OnCouponActionListener() {
            @Override
            public void onCouponReceive(int activityId) {
                MpResultCallback callback = new MpResultCallback() {
                    @Override
                    public void onResult(final boolean success, int code, final Object data, Map<String, String> headers) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Both outcomes wait two seconds before changing the dialog:
                                // success slides it out and shows "couponvalue", anything else
                                // flips the card.
                                if (success && data != null) {
                                    // The reply is parsed from its toString form, so any data
                                    // whose text is valid JSON works here.
                                    final JSONObject result = JSONObject.parseObject(data.toString());
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            couponDialog.startBackTopSlideOut();
                                            couponDialog.setCouponValue(result.getIntValue("couponvalue"));
                                        }
                                    }, 2000);
                                } else {
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            couponDialog.flipCard();
                                        }
                                    }, 2000);
                                }
                            }
                        });
                    }
                };
            
                MpweexApi.getInstance().receiveCoupon(activityId, callback);
            }
            
            @Override
            public void onCouponDismissed() {
            }
        });

        // Shown through the support fragment manager, with the class's simple name as the tag.
        couponDialog.show(getSupportFragmentManager(), WXCouponDialog.class.getSimpleName());
    }
}
