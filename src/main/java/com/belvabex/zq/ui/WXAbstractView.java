/*
 * Hosts one Weex-rendered mini program inside a FrameLayout, with its own loading and error
 * overlays. A subclass calls setupViews, then passes configuration to onDataLoaded, which checks
 * the offline, frozen and maintenance flags before loadBundle finds or fetches the bundle file.
 * onLocalPathReady then points baseUrl at the local copy, and checkSdkAndRender waits for SDK
 * initialisation before renderPage builds a fresh WXSDKInstance. Render and exception callbacks
 * from that instance switch the overlays, and an optional RenderListener can veto each default
 * reaction or take over retries. A Handler delays the loading overlay and polls the SDK state, and
 * activity lifecycle events are forwarded to the current instance.
 */
package com.belvabex.zq.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.belvabex.mpweex.MpWeexManager;
import com.belvabex.mpweex.ResourceIds;
import com.belvabex.zq.dialog.DialogUtils;
import com.belvabex.zq.mis.storage.StorageDirs;
import com.belvabex.mpk.loader.MpkManager;
import com.belvabex.mpk.loader.NavigationHelper;
import com.belvabex.zq.widget.WXAVLoadingIndicatorView;
import com.belvabex.zq.widget.clipview.RadiusImageView;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.apache.weex.IWXActivityStateListener;
import org.apache.weex.IWXRenderListener;
import org.apache.weex.RenderContainer;
import org.apache.weex.WXSDKInstance;
import org.apache.weex.WXSDKManager;
import org.apache.weex.adapter.IWXImgLoaderAdapter;
import org.apache.weex.adapter.IWXWebViewAdapter;
import org.apache.weex.common.WXImageStrategy;
import org.apache.weex.common.WXRenderStrategy;
import org.apache.weex.dom.CSSShorthand;
import org.apache.weex.dom.WXImageQuality;
import org.apache.weex.ui.view.border.BorderDrawable;
import org.apache.weex.utils.WXLogUtils;

class WXAbstractView extends FrameLayout implements MpkManager.MpkHost, IWXActivityStateListener, IWXRenderListener {

    /**
     * Lets an owner override the default overlay handling: returning true from any should method
     * suppresses the matching default step, and onRetry replaces the built-in re-render after API
     * or maintenance errors.
     */
    public interface RenderListener {
        boolean shouldSkipLoadingView();
        boolean onRenderStart();
        boolean shouldKeepLoading();
        boolean shouldKeepOnRefresh();
        boolean shouldInterceptException(WXSDKInstance instance, String errorCode,
                                         String msg);

        void onRetry();
    }

    protected WXSDKInstance wxSdkInstance = null;
    protected JSONObject config = null;
    protected JSONObject params = null;
    protected View errorView = null;
    protected View loadView = null;
    protected RadiusImageView loadingImage = null;
    protected WXAVLoadingIndicatorView loadingIndicator = null;
    protected AppCompatImageView errorImage = null;
    protected AppCompatTextView errorButton = null;
    private RenderListener renderListener = null;
    /**
     * Set by onException for API and maintenance errors and cleared for any other code; it decides
     * whether retry hands off to the listener or simply re-renders.
     */
    private boolean hasException = false;
    private IWXWebViewAdapter webViewAdapter = null;

    /**
     * MSG_LOGO shows the loading overlay after a delay and carries the logo URI in obj; MSG_RETRY
     * checks SDK readiness again while the SDK is still initialising.
     */
    protected static final int MSG_LOGO = 0x100;
    protected static final int MSG_RETRY = 0x101;

    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOGO:
                    // The logo is rewritten through the SDK's URI adapter as an image request and
                    // loaded with a placeholder drawable. With no logo or no image loader the
                    // overlay is still shown, just without an image.
                    if (!TextUtils.isEmpty((String) msg.obj) && loadingImage != null) {
                        Uri path = WXSDKManager.getInstance().getURIAdapter().rewrite(null, null, "image", Uri.parse((String) msg.obj));
                        IWXImgLoaderAdapter factory = WXSDKManager.getInstance().getIWXImgLoaderAdapter();
                        if (factory != null) {
                            WXImageStrategy strategy = new WXImageStrategy();
                            strategy.placeHolderResource = ResourceIds.DrawableRes.mpweex_ic_noimage;
                            factory.setImage(getContext(), path.toString(), loadingImage, WXImageQuality.AUTO, strategy);
                        }
                    }
                    loadView.setVisibility(View.VISIBLE);
                    break;
                case MSG_RETRY:
                    checkSdkAndRender();
                    break;
            }
        }
    };


    public WXAbstractView(@NonNull Context context) {
        super(context);
    }

    public WXAbstractView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WXAbstractView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public WXAbstractView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Must run before any render or data callback, because isLoading, renderPage and getWeexUrl
     * dereference the views and config it sets without null checks. mode 1 picks the _v layouts
     * and any other value the _h layouts; apart from that, both branches do the same setup.
     */
    public void setupViews(final int mode, JSONObject config, JSONObject params) {
        this.config = config;
        this.params = params;
        if (mode == 1) {
            errorView = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutRes.mpweex_errorview_v, null);
            loadView = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutRes.mpweex_loadview_v, null);
            loadingImage = loadView.findViewById(ResourceIds.IdRes.mpweexLoadingImg);
            // Gives the logo's background the same corner radii as the image itself, filled white.
            // setBackground exists only from API 16, so older devices use setBackgroundDrawable.
            BorderDrawable drawable = new BorderDrawable();
            drawable.setBorderRadius(CSSShorthand.CORNER.BORDER_TOP_LEFT, loadingImage.getRadiusLeftTop());
            drawable.setBorderRadius(CSSShorthand.CORNER.BORDER_TOP_RIGHT, loadingImage.getRadiusRightTop());
            drawable.setBorderRadius(CSSShorthand.CORNER.BORDER_BOTTOM_LEFT, loadingImage.getRadiusLeftBottom());
            drawable.setBorderRadius(CSSShorthand.CORNER.BORDER_BOTTOM_RIGHT, loadingImage.getRadiusRightBottom());
            drawable.setColor(Color.WHITE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                loadingImage.setBackground(drawable);
            } else {
                loadingImage.setBackgroundDrawable(drawable);
            }
            loadingIndicator = loadView.findViewById(ResourceIds.IdRes.mpweexLoadingIdt);
        } else {
            errorView = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutRes.mpweex_errorview_h, null);
            loadView = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutRes.mpweex_loadview_h, null);
            loadingImage = loadView.findViewById(ResourceIds.IdRes.mpweexLoadingImg);
            BorderDrawable drawable = new BorderDrawable();
            drawable.setBorderRadius(CSSShorthand.CORNER.BORDER_TOP_LEFT, loadingImage.getRadiusLeftTop());
            drawable.setBorderRadius(CSSShorthand.CORNER.BORDER_TOP_RIGHT, loadingImage.getRadiusRightTop());
            drawable.setBorderRadius(CSSShorthand.CORNER.BORDER_BOTTOM_LEFT, loadingImage.getRadiusLeftBottom());
            drawable.setBorderRadius(CSSShorthand.CORNER.BORDER_BOTTOM_RIGHT, loadingImage.getRadiusRightBottom());
            drawable.setColor(Color.WHITE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                loadingImage.setBackground(drawable);
            } else {
                loadingImage.setBackgroundDrawable(drawable);
            }
            loadingIndicator = loadView.findViewById(ResourceIds.IdRes.mpweexLoadingIdt);
        }

        // Both overlays start hidden and are shown only by the MSG_LOGO handler or by onException.
        errorView.setVisibility(View.GONE);
        loadView.setVisibility(View.GONE);
        addView(errorView);
        addView(loadView);
        errorImage = errorView.findViewById(ResourceIds.IdRes.mpweexErrorImg);
        errorButton = errorView.findViewById(ResourceIds.IdRes.mpweexErrorBtn);
        // Tapping anywhere on the error overlay, not just its button, triggers retry.
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                retry();
            }
        });
    }


    /**
     * After an API or maintenance error a listener, if there is one, owns the retry, and WXAdsView
     * uses this to fetch configuration again. Any other failure, or the lack of a listener,
     * re-renders with the current config.
     */
    public void retry() {
        if (hasException && renderListener != null) {
            renderListener.onRetry();
            return;
        }
        checkSdkAndRender();
    }

    public WXSDKInstance getWXSDKInstance() {
        return wxSdkInstance;
    }

    /**
     * The overlay is not shown at once: MSG_LOGO is posted 300 ms ahead, and onRenderSuccess or
     * onException cancel it, so a page that renders within that window never flashes the loading
     * view. The error view is hidden immediately, and nothing is posted while the overlay is
     * already visible.
     */
    public void showLoadingView() {
        if (renderListener != null && renderListener.shouldSkipLoadingView()) {
            return;
        }
        if (errorView != null && loadView != null) {
            errorView.setVisibility(View.GONE);
            if (loadView.getVisibility() != View.VISIBLE) {
                Message msg = handler.obtainMessage(MSG_LOGO, getLogo());
                handler.sendMessageDelayed(msg, 300);
            }
        }
    }

    public void checkSdkAndRender() {
        // The init state is polled rather than awaited: -2 and -1 become errors with code -1001, 0
        // renders, and 1 schedules this check again in 200 ms. Any other value does nothing.
        switch(MpWeexManager.getInstance().getInitState()) {
            case -2:
                onException(getWXSDKInstance(), "-1001", "please init sdk first.");
                break;
            case -1:
                onException(getWXSDKInstance(), "-1001", "sdk init failed.");
                break;
            case 0:
                renderPage();
                break;
            case 1:
                // still initializing, check again shortly
                handler.removeMessages(MSG_RETRY);
                handler.sendEmptyMessageDelayed(MSG_RETRY, 200);
                break;
        }
    }

    /**
     * Replaces any earlier instance, destroying it first, then builds a new one from config's
     * mpid, baseUrl and cryptokey plus the page params. The render listener and web view adapter
     * are attached before renderByUrl so callbacks reach this view. Create is signalled before
     * rendering and start after it, and showLoadingView runs here so the delayed overlay timer
     * starts together with the render.
     */
    protected void renderPage() {
        if (wxSdkInstance != null) {
            wxSdkInstance.onActivityDestroy();
        }

        RenderContainer container = new RenderContainer(getContext());
        wxSdkInstance = new WXSDKInstance(getContext(), config.getString("mpid"));
        wxSdkInstance.registerRenderListener(this);
        wxSdkInstance.setRenderContainer(container);
        wxSdkInstance.setBaseUrl(config.getString("baseUrl"));
        wxSdkInstance.setPageParams(params);
        wxSdkInstance.setMpConfig(config);
        wxSdkInstance.setCryptoKey(config.getString("cryptokey"));
        wxSdkInstance.onActivityCreate();
        wxSdkInstance.setWebViewAdapter(webViewAdapter);
        showLoadingView();
        addView(container);
        // The bundle URL comes from getWeexUrl and the page params are passed as a JSON string.
        // Rendering is asynchronous, and its results arrive through onViewCreated, onRenderSuccess
        // or onException.
        wxSdkInstance.renderByUrl("mpweex", getWeexUrl(), null, getWeexParams(), WXRenderStrategy.APPEND_ASYNC);
        wxSdkInstance.onActivityStart();
        if(renderListener != null){
            // The listener's return value is ignored here.
            renderListener.onRenderStart();
        }
    }

    /**
     * Only VISIBLE counts, so the INVISIBLE state set by onRenderSuccess reads as not loading.
     */
    protected boolean isLoading() {
        return loadView.getVisibility() == View.VISIBLE;
    }

    /**
     * The page is appended verbatim, so it must begin with a separator: baseUrl /data/mp with no
     * page gives /data/mp/index.js, and page /home.js gives /data/mp/home.js.
     */
    protected String getWeexUrl() {
        final String baseUrl = config.getString("baseUrl");
        final String page = config.getString("page");
        return baseUrl + (TextUtils.isEmpty(page) ? "/index.js" : page);
    }

    protected String getLogo() {
        final String logo = config.getString("logo");
        if (TextUtils.isEmpty(logo)) {
            return "";
        }
        if(logo.startsWith("mposs://")){
            return logo;
        }
        return "mposs://"+logo;
    }

    protected String getWeexParams() {
        if (params == null) {
            return null;
        }
        return params.toJSONString();
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        WXLogUtils.d(String.format("weex onViewCreated %s", view.hashCode()));
        // Attaches the root view only if the SDK has not already placed it in a parent, because
        // adding a child that already has a parent throws IllegalStateException.
        if (view.getParent() == null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        this.requestLayout();
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        // Resumes the instance held in the field rather than the argument, then hides the overlay
        // unless the listener asks to keep it. INVISIBLE keeps the overlay's layout space, unlike
        // the GONE used after a refresh or an error. Removing MSG_LOGO stops a delayed show that
        // is still pending from appearing over the rendered page.
        wxSdkInstance.onActivityResume();
        if(renderListener != null){
            boolean isKeep = renderListener.shouldKeepLoading();
            if(isKeep){
                return;
            }
        }
        if(loadView != null) {
            handler.removeMessages(MSG_LOGO);
            loadView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
        if(renderListener != null){
            boolean isKeep = renderListener.shouldKeepOnRefresh();
            if(isKeep){
                return;
            }
        }
        if(loadView != null)
            loadView.setVisibility(GONE);
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        WXLogUtils.d(String.format("weex onException[%s]: %s", errCode, msg));
        // Listener interception comes first, and the null guard covers calls made before
        // setupViews.
        if(renderListener != null){
            boolean isInterceptException = renderListener.shouldInterceptException(instance, errCode, msg);
            if(isInterceptException){
                return;
            }
        }
        if(loadView == null || errorView == null){
            return;
        }
        // A pending MSG_LOGO is cancelled so the loading overlay cannot reappear over the error
        // view.
        handler.removeMessages(MSG_LOGO);
        loadView.setVisibility(GONE);
        // API errors map two known messages, "timeout" and "Network is unreachable", to localized
        // texts and show any other message raw; maintenance errors show the message built by
        // onDataLoaded. Both set hasException so retry goes to the listener. Any other code, such
        // as -1001 from the SDK checks, shows a generic retry prompt and lets retry re-render
        // directly.
        if ("API_EXCEPTION".equals(errCode)) {
            errorImage.setImageResource(ResourceIds.DrawableRes.mpweex_ic_nonetwork);
            if ("timeout".equals(msg)) {
                errorButton.setText(ResourceIds.StringRes.mpweex_http_err_timeout);
            } else if ("Network is unreachable".equals(msg)) {
                errorButton.setText(ResourceIds.StringRes.mpweex_http_err_nonetwork);
            } else {
                errorButton.setText(msg);
            }
            hasException = true;
        } else if ("MAINTAIN_EXCEPTION".equals(errCode)) {
            errorImage.setImageResource(ResourceIds.DrawableRes.mpweex_ic_maintain_tip);
            hasException = true;
            errorButton.setText(msg);
        } else {
            errorImage.setImageResource(ResourceIds.DrawableRes.mpweex_ic_nonetwork);
            errorButton.setText(ResourceIds.StringRes.mpweex_click_retry);
            hasException = false;
        }
        errorView.setVisibility(View.VISIBLE);
    }


    /***************** activity events start ***************/
    public boolean createOptionsMenu(Menu menu){
        // Menus come only from a rendered instance, so before the first render false is returned.
        if(wxSdkInstance != null){
            return wxSdkInstance.onCreateOptionsMenu(menu);
        }

        return false;
    }

    /**
     * Each activity callback below is forwarded only to the current instance and does nothing
     * before renderPage has run. An instance created later gets create and start from renderPage
     * itself.
     */
    @Override
    public void onActivityCreate() {
        if(wxSdkInstance != null)
            wxSdkInstance.onActivityCreate();
    }

    @Override
    public void onActivityStart() {
        if(wxSdkInstance != null)
            wxSdkInstance.onActivityStart();
    }

    @Override
    public void onActivityPause() {
        if(wxSdkInstance != null)
            wxSdkInstance.onActivityPause();
    }

    @Override
    public void onActivityResume() {
        if(wxSdkInstance != null)
            wxSdkInstance.onActivityResume();
    }

    @Override
    public void onActivityStop() {
        if(wxSdkInstance != null)
            wxSdkInstance.onActivityStop();
    }

    @Override
    public void onActivityDestroy() {
        if(wxSdkInstance != null)
            wxSdkInstance.onActivityDestroy();
    }

    /**
     * Returns false, so this view never consumes back itself; canGoBack instead asks the Weex page
     * through onBackPressed.
     */
    @Override
    public boolean onActivityBack() {
        return false;
    }

    public boolean canGoBack() {
        if(wxSdkInstance != null){
            return wxSdkInstance.onBackPressed();
        }
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(wxSdkInstance != null){
            wxSdkInstance.onActivityResult(requestCode, resultCode,data);
        }
    }

    public void onNewIntent(Intent intent) {
        if(wxSdkInstance != null){
            wxSdkInstance.onNewIntent(intent);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(wxSdkInstance != null){
            wxSdkInstance.onRequestPermissionsResult(requestCode, permissions,grantResults);
        }
    }

    /***************** activity events end ***************/

    public void setRenderListener(RenderListener listener) {
        renderListener = listener;
    }

    /**
     * The tint comes from loaderTintColor, or opaque grey #FFAAAAAA by default, and colours both
     * the error button text and the loading indicator. Each target is skipped if setupViews has
     * not created it yet.
     */
    public void setupTheme(JSONObject theme) {
        int tintColor = NavigationHelper.getColorOrDefault(
                theme, "loaderTintColor", "#FFAAAAAA");
        if (errorButton != null) {
            errorButton.setTextColor(tintColor);
        }
        if (loadingIndicator != null) {
            loadingIndicator.setIndicatorColor(tintColor);
        }
    }

    public void onDataLoaded(boolean success, int status, Object data, Map<String, String> headers) {
        // A successful JSONObject replaces config and is pushed to a live instance before any
        // check, so the checks below read the new values.
        if (success && data instanceof JSONObject) {
            JSONObject mpconfig = (JSONObject) data;
            config = mpconfig;
            if (wxSdkInstance != null) {
                wxSdkInstance.setMpConfig(config);
            }

            // Missing flags default to not in maintenance, status 1 and not frozen. The checks run
            // in the order offline, frozen, maintenance, and the first that applies ends loading
            // with a MAINTAIN_EXCEPTION, so a program that is both offline and frozen shows only
            // the offline text.
            int maintain = NavigationHelper.getIntOrDefault(mpconfig, "ismaintain", 0);
            int mpStatus = NavigationHelper.getIntOrDefault(mpconfig, "status", 1);
            int mpFrozen = NavigationHelper.getIntOrDefault(mpconfig, "isfrozen", 0);

            // When the manager's default version equals this exact value, status is forced to 1,
            // so the offline check below cannot fire.
            String defaultVersion = MpWeexManager.getInstance().getDefaultVersion();
            if("APAAABa7vrHaGjUJNIcZBi".equals(defaultVersion))
                mpStatus = 1;

            // status 2: the mini program is offline
            if (mpStatus == 2) {
                onException(getWXSDKInstance(), "MAINTAIN_EXCEPTION",
                        getResources().getString(ResourceIds.StringRes.mpweex_maintain_offline));
                return;
            }

            if (mpFrozen == 1) {
                onException(getWXSDKInstance(), "MAINTAIN_EXCEPTION",
                        getResources().getString(ResourceIds.StringRes.mpweex_maintain_frozen));
                return;
            }
            // Maintenance blocks only until its end time: while now is not after endat the program
            // stays closed, and once endat has passed the flag is ignored and the bundle loads. An
            // endat that does not parse falls back to a fixed calendar time, and a missing one
            // uses the default string given.
            if (maintain == 1) {
                JSONObject maintainInfo = mpconfig.getJSONObject("maintaininfo");
                Calendar calendar = Calendar.getInstance();
                Date date = calendar.getTime(), endDate;
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

                try {
                    endDate = format.parse(NavigationHelper.getStringOrDefault(maintainInfo, "endat", "2018-01-01 00:00:00"));
                } catch (ParseException e) {
                    calendar.set(2018, 1, 1, 0, 0, 0);
                    endDate = calendar.getTime();
                }
                if (!date.after(endDate)) {
                    StringBuilder builder = new StringBuilder();
                    String[] reasons = getResources().getStringArray(ResourceIds.ArrayRes.mpweex_maintain_reason);
                    // reason is 1-based: reason 2 selects reasons[1], while 0, a missing value or
                    // anything past the array falls back to the first entry.
                    int index = NavigationHelper.getIntOrDefault(maintainInfo, "reason", 0) - 1;
                    if (index < 0 || index >= reasons.length) {
                        index = 0;
                    }
                    // The message always starts with the reason line, then adds the description if
                    // it is non-empty and the end time only when istime is 1 and endat is present.
                    builder.append(getResources().getString(ResourceIds.StringRes.mpweex_maintain_reason_lab, reasons[index]));
                    String describe = NavigationHelper.getStringOrDefault(maintainInfo, "describes", "");
                    if (!TextUtils.isEmpty(describe)) {
                        builder.append(getResources().getString(ResourceIds.StringRes.mpweex_maintain_desc_lab, describe));
                    }
                    if (NavigationHelper.getIntOrDefault(maintainInfo, "istime", 0) == 1) {
                        String endat = NavigationHelper.getStringOrDefault(maintainInfo, "endat", "");
                        if (!TextUtils.isEmpty(endat)) {
                            builder.append(getResources().getString(ResourceIds.StringRes.mpweex_maintain_time_lab, endat));
                        }
                    }
                    onException(getWXSDKInstance(), "MAINTAIN_EXCEPTION", builder.toString());
                    return;
                }
            }
            /*get mini program success*/
            loadBundle();
            return;
        }
        // When there is no data at all the code is -1001; any other payload, including a success
        // that is not a JSONObject, becomes API_EXCEPTION with its toString as the message, so
        // retry goes to the listener.
        if (data == null) {
            onException(getWXSDKInstance(), "-1001", "get mini program failed.");
        } else {
            onException(getWXSDKInstance(), "API_EXCEPTION", data.toString());
        }
    }

    /**
     * Decides where the bundle comes from and hands it to the manager's cache with this view as
     * host. One mpid skips the bundle step and renders straight from the current baseUrl.
     */
    protected void loadBundle() {
        final String mpId = config.getString("mpid");
        if ("com.belvabex.zq.online.debug".equals(mpId)) {
            checkSdkAndRender();
            return;
        }
        // systemtype defaults to 1 and is capped at 1, so 3 becomes 1 while 0 passes through; one
        // mpid overrides it to 2.
        int systemtype = NavigationHelper.getIntOrDefault(config, "systemtype", 1);
        if (systemtype > 1){
            systemtype = 1;
        }
        if("MPAAABbIOm47QOm36thkOc".equals(config.getString("mpid"))){
            systemtype = 2;
        }
        final MpkManager mpkManager = MpWeexManager.getInstance().getFileCache();
        String address = config.getString("address");
        String hash = config.getString("hash");
        // Without both address and hash nothing happens: no error is shown and the loading overlay
        // stays as it is.
        if(TextUtils.isEmpty(address) || TextUtils.isEmpty(hash)){
            return;
        }
        try{
            File cacheDir = StorageDirs.getCacheDir(getContext());
            File mOssFilePath = new File(cacheDir, "mps");
            if (!mOssFilePath.exists()) {
                mOssFilePath.mkdirs();
            }
            // The bundle file lives at cacheDir/address, and an address whose canonical path
            // leaves the cache directory makes the method return quietly; for example, "../x"
            // resolves beside the cache.
            File file = new File(cacheDir, address);
            if (!isInsideDir(cacheDir, file)) {
                return;
            }
            // A cached file is reused only when its MD5 hex string equals hash exactly; a mismatch
            // or a missing file starts a download to the same path.
            if (file.exists()) {
                String fileMd5 = BinaryUtil.calculateMd5Str(file.toString());
                if (fileMd5.equals(hash)) {
                    mpkManager.unpackMpk(this, file, hash, systemtype);
                } else {
                    mpkManager.downloadMpk(this, address, hash, file, systemtype);
                }
            } else {
                mpkManager.downloadMpk(this, address, hash, file, systemtype);
            }
        }catch (Exception e){
            DialogUtils.showToast(getContext(), Toast.LENGTH_SHORT, "center", e.getMessage());
        }
    }

    /**
     * Compares canonical paths, which resolve .. segments and symlinks. The trailing separator
     * stops a sibling from matching by prefix: with base /c/cache, /c/cache2/f fails while
     * /c/cache/mps/f passes.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }

    @Override
    public void onLocalPathReady(final String path) {
        // The work is posted to the view's UI thread. Setting baseUrl to the local path makes
        // getWeexUrl point at the unpacked files before the render check runs.
        post(new Runnable() {
            @Override
            public final void run() {
                config.put("baseUrl", path);
                checkSdkAndRender();
            }
        });
    }

    @Override
    public String getMPID() {
        return config.getString("mpid");
    }

    public IWXWebViewAdapter getWebViewAdapter() {
        return webViewAdapter;
    }

    public void setWebViewAdapter(IWXWebViewAdapter webViewAdapter) {
        this.webViewAdapter = webViewAdapter;
    }
}
