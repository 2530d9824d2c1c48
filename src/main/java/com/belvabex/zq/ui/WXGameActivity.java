/*
 * Hosts a game page in a web view and answers requests to one fixed origin from local files under
 * the "baseUrl" launch parameter. Scripts are decrypted through the file cache with the
 * "cryptokey" launch parameter, and other files are streamed as they are. Paths with a ".."
 * segment are refused, and any request that cannot be served locally returns null, so the web view
 * loads it as usual. The activity also tints the navigation icons from a theme object, reports
 * usage when a successful index page result arrives, and picks its transitions by whether it is
 * the index page.
 */
package com.belvabex.zq.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.belvabex.mpweex.MpWeexManager;
import com.belvabex.mpweex.ResourceIds;
import com.belvabex.mpk.loader.ActivityStackManager;
import com.belvabex.mpk.loader.MpweexApi;
import com.belvabex.mpk.loader.NavigationHelper;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import org.apache.weex.adapter.IWXWebViewAdapter;
import org.apache.weex.dom.CSSShorthand;

public class WXGameActivity extends WXAbstractActivity {
    /**
     * Set only in initExtras, from the "isIndexPage" intent extra, which defaults to false.
     */
    private boolean indexPage;

    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutRes.mpweex_game;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // indexPage is read after super.onCreate, so it is true here only if initExtras has
        // already run by then.
        if (indexPage) {
            hideBackButton();
            loadActivityCoupon();
        }
        initShareCredentials();
    }

    @Override
    protected void preInit() {
        super.preInit();
        // The adapter's finish is exposed to page script through JavascriptInterface, so the page
        // can close this activity.
        setWebViewAdapter(new IWXWebViewAdapter() {
            @JavascriptInterface
            @Override
            public void finish() {
                WXGameActivity.this.finish();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // Only requests to this origin are intercepted; every other URL reaches the final
                // return null.
                if (url.startsWith("https://game.example/")) {
                    if (url.endsWith(".js")) {
                        // Scripts are read through the file cache and decrypted with the page's key.
                        String localPath = localPathFor(uri);
                        // A path rejected by localPathFor, or a null stream from the cache, falls
                        // through to return null.
                        if (localPath == null) {
                            return null;
                        }
                        InputStream inputStream = MpWeexManager.getInstance().getFileCache()
                                .decryptFileToStream(localPath, launchParams.getString("cryptokey"));
                        if (inputStream != null) {
                            // guessMimeType returns null for a URL without a recognisable
                            // extension, and the response is still built with that null type.
                            return new WebResourceResponse(guessMimeType(url), "UTF-8",
                                    inputStream);
                        }
                    } else {
                        FileInputStream finStream = openLocalFile(uri);
                        if (finStream != null) {
                            return new WebResourceResponse(guessMimeType(url), "UTF-8",
                                    finStream);
                        }
                    }
                }
                return null;
            }
        });
    }

    /**
     * Opens the mapped local file. It returns null for a rejected path or a missing file, so the
     * caller falls back to the network.
     */
    private FileInputStream openLocalFile(Uri uri) {
        String localPath = localPathFor(uri);
        if (localPath == null) {
            return null;
        }
        FileInputStream finStream;
        try {
            finStream = new FileInputStream(localPath);
        } catch (FileNotFoundException e) {
            finStream = null;
        }
        return finStream;
    }

    /**
     * Maps a request path onto the "baseUrl" launch parameter by plain concatenation, so
     * "/a/b.png" becomes baseUrl + "/a/b.png". Any ".." segment returns null, so the path cannot
     * climb above that base.
     */
    private String localPathFor(Uri uri) {
        String path = uri.getPath();
        if (path == null) {
            return null;
        }
        for (String segment : path.split("/")) {
            if ("..".equals(segment)) {
                return null;
            }
        }
        return launchParams.getString("baseUrl") + path;
    }

    /**
     * The extension is lower-cased before the lookup, so "X.PNG" resolves like "x.png"; a URL
     * without an extension gives null.
     */
    private static String guessMimeType(String url) {
        final String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (TextUtils.isEmpty(extension)) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }

    @Override
    protected View createBodyView() {
        // The superclass view is detached from its parent first, because a view that already has a
        // parent cannot be added to another layout.
        View settingsView = super.createBodyView();
        ((ViewGroup) settingsView.getParent()).removeView(settingsView);
        Resources resource = getResources();
        float marginRight =  resource.getDimension(ResourceIds.DimenRes.mpweex_space16);
        RelativeLayout.LayoutParams settingLayoutParams = new RelativeLayout.LayoutParams(ViewGroup
                .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        settingLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        settingLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Pinned to the top-right corner of the root view, with the same margin on the top and the
        // right.
        settingLayoutParams.topMargin = settingLayoutParams.rightMargin = (int) marginRight;
        settingsView.setLayoutParams(settingLayoutParams);
        RelativeLayout rootLayout = findViewById(ResourceIds.IdRes
                .mpweexRootView);
        rootLayout.addView(settingsView);
        return settingsView;
    }

    @Override
    protected synchronized ColorStateList getTintColorList(JSONObject theme, boolean force) {
        // The list is cached, so a caller passing force as false gets the list built first, even
        // when a later theme has another colour.
        if (tintColorList == null || force) {
            int[][] states = new int[2][];
            states[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
            states[1] = new int[]{android.R.attr.state_enabled};
            // When the theme has no "navBarTintColor", the tint defaults to #DFFFFFFF.
            int tintColor = NavigationHelper.getColorOrDefault(theme, "navBarTintColor", "#DFFFFFFF");
            // Example: the default 0xDFFFFFFF gives 0x9FFFFFFF for the pressed state, and
            // 0xFF336699 gives 0x9F336699. The mask only clears bits of the alpha byte, so the RGB
            // part is unchanged.
            int[] colors = new int[2];
            // Pressed state uses a more translucent variant of the tint colour.
            colors[0] = tintColor & 0x9FFFFFFF;
            colors[1] = tintColor;
            tintColorList = new ColorStateList(states, colors);
        }
        return tintColorList;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void applyTheme(JSONObject theme, boolean init) {
        // On the first application every theme key is copied into themeParams, which is then
        // stored in launchParams under "themepar"; later calls only restyle the views.
        if (init) {
            final Set<String> keySet = theme.keySet();
            for (String k : keySet) {
                themeParams.put(k, theme.get(k));
            }
            launchParams.put("themepar", themeParams);
        }
        // Each navigation icon is tinted only if it exists, and all of them share the same cached
        // list.
        if (backIcon != null) {
            backIcon.setSupportImageTintList(getTintColorList(theme, false));
        }
        if (closeIcon != null) {
            closeIcon.setSupportImageTintList(getTintColorList(theme, false));
        }
        if (optionIcon != null) {
            optionIcon.setSupportImageTintList(getTintColorList(theme, false));
        }
        if (rightButtonBorder != null) {
            rightButtonBorder.setColor(NavigationHelper.getColorOrDefault(theme, "navBarRightBgColor",
                    "#2F000000"));
            int borderWidth = NavigationHelper.getIntOrDefault(theme, "navBarRigntBorderWidth", 0);
            // A positive "navBarRigntBorderWidth" draws the border in the theme's colour;
            // otherwise a 2-wide transparent border is set.
            if (borderWidth > 0) {
                rightButtonBorder.setBorderWidth(CSSShorthand.EDGE.ALL, borderWidth);
                rightButtonBorder.setBorderColor(CSSShorthand.EDGE.ALL, NavigationHelper.getColorOrDefault(theme,
                        "navBarRigntBorderColor", "#6F000000"));
            } else {
                rightButtonBorder.setBorderWidth(CSSShorthand.EDGE.ALL, 2);
                rightButtonBorder.setBorderColor(CSSShorthand.EDGE.ALL, Color.TRANSPARENT);
            }
        }
        if (dividerDrawable != null) {
            dividerDrawable.setColor(NavigationHelper.getColorOrDefault(theme, "navBarRightSplitColor",
                    "#9FFFFFFF"));
        }
        if (weexView != null) {
            weexView.setupTheme(theme);
        }
    }

    @Override
    protected void handleBack() {
        // Only the index page outside verify mode uses the superclass back handling; every other
        // case re-renders the Weex view.
        if (indexPage && !verifyMode) {
            super.handleBack();
        } else {
            if (weexView != null) {
                weexView.checkSdkAndRender();
            }
        }
    }

    protected void handleWebBack() {
    }

    protected void handleWeexBack() {
    }

    @Override
    protected void handleResult(boolean success, int resultCode, Object content, Map<String, String>
            metaInfo) {
        super.handleResult(success, resultCode, content, metaInfo);
        // Usage is reported only for a successful JSON result on the index page outside verify
        // mode, with a valid session, and for any mpid other than the one excluded here.
        if (indexPage && !verifyMode && success && content instanceof JSONObject
                && !"com.belvabex.zq.online.debug".equals(getMpid()) && MpWeexManager.getInstance()
                .hasValidSession()) {
            MpweexApi.getInstance().reportUsage(getMpid(), 1, null,
                    new MpWeexManager.MpResultCallback() {
                        @Override
                        public void onResult(boolean success, int resultCode, Object result,
                                             Map<String, String> metaInfo) {
                            if (success && result instanceof JSONObject) {
                                JSONObject jo = (JSONObject) result;
                                // The "uniquesequence" in the reply is cached under this page's
                                // mpid; a failed or non-JSON reply caches nothing.
                                String uniqueId = jo.getString("uniquesequence");
                                ActivityStackManager.putCacheName(getMpid(), uniqueId);
                            }
                        }
                    });
        }
    }

    @Override
    protected void initExtras() {
        super.initExtras();
        // Runs after super.initExtras, and any "hideNavBar" entry is then removed from
        // launchParams.
        indexPage = getIntent().getBooleanExtra("isIndexPage", false);
        launchParams.remove("hideNavBar");
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Each screen started from this activity slides in from the right.
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(ResourceIds.AnimRes.mpweex_slide_right_in,
                ResourceIds.AnimRes.mpweex_slide_left_out);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(ResourceIds.AnimRes.mpweex_slide_right_in,
                ResourceIds.AnimRes.mpweex_slide_left_out);
    }

    @Override
    public void finish() {
        super.finish();
        // The index page leaves with a scale and bottom-out transition, and other pages slide back
        // out to the right.
        if (indexPage) {
            overridePendingTransition(ResourceIds.AnimRes.mpweex_scale_in,
                    ResourceIds.AnimRes.mpweex_bottom_out);
        } else {
            overridePendingTransition(ResourceIds.AnimRes.mpweex_slide_left_in,
                    ResourceIds.AnimRes.mpweex_slide_right_out);
        }
    }
}
