/*
 * Shows a mini program identified by mpid, fetching its configuration from the API and falling
 * back to a copy kept in Weex storage. load or loadWithExtras sets up the views and theme,
 * installs a listener whose retry repeats the fetch, and calls reload. onConfigLoaded merges the
 * local page into the fetched config, applies its theme and hands it to the base class. When the
 * config allows offline use, it also stores a trimmed copy for later reloads.
 */
package com.belvabex.zq.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.alibaba.fastjson.JSONObject;
import com.belvabex.mpweex.MpWeexManager;
import com.belvabex.mpk.loader.MpweexApi;
import com.belvabex.mpk.loader.NavigationHelper;

import java.util.Map;

import org.apache.weex.WXSDKEngine;
import org.apache.weex.WXSDKInstance;
import org.apache.weex.appfram.storage.DefaultWXStorage;
import org.apache.weex.appfram.storage.IWXStorageAdapter;

public class WXAdsView extends WXAbstractView {

    private String mpid;
    /**
     * Theme fields from here are copied into each theme before it is applied; see setupTheme.
     */
    private JSONObject extraParams = null;

    public WXAdsView(@NonNull Context context) {
        super(context);
    }

    public WXAdsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WXAdsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WXAdsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void load(JSONObject config, final int mode, JSONObject extras) {
        loadWithExtras(config, mode, extras, null);
    }

    public void loadWithExtras(JSONObject config, final int mode, JSONObject extras, JSONObject callparams) {
        // setupViews runs first so the overlays exist before the theme and the loading view touch
        // them. With an empty mpid the method stops right after, leaving both overlays hidden.
        // extraParams is stored before setupTheme because the override reads it.
        setupViews(mode, config, callparams);
        mpid = config.getString("mpid");
        if (TextUtils.isEmpty(mpid)) return;
        extraParams = extras;
        JSONObject themepars = config.getJSONObject("themepar");
        // A config without themepar gets defaults filled in and is read again, so setupTheme
        // receives the object produced by the defaults.
        if (themepars == null) {
            NavigationHelper.applyDefaultTheme(config);
        }
        themepars = config.getJSONObject("themepar");
        setupTheme(themepars);
        // Only onRetry changes behaviour: after API or maintenance errors, a retry fetches the
        // configuration again instead of re-rendering. The other methods return false and keep the
        // base defaults.
        setRenderListener(new RenderListener() {
            @Override
            public boolean shouldSkipLoadingView() {
                return false;
            }

            @Override
            public boolean onRenderStart() {
                return false;
            }

            @Override
            public boolean shouldKeepLoading() {
                return false;
            }

            @Override
            public boolean shouldKeepOnRefresh() {
                return false;
            }

            @Override
            public boolean shouldInterceptException(WXSDKInstance instance, String errCode, String msg) {
                return false;
            }

            @Override
            public void onRetry() {
                reload();
            }
        });
        reload();
    }

    public void reload() {
        showLoadingView();
        // One mpid, once the SDK reports ready, skips the network when a cached config exists.
        if ("MPAAABbIOm47QOm36thkOc".equals(mpid) &&
                MpWeexManager.getInstance().getInitState() == 0) {
            JSONObject offlineData = loadCachedConfig();
            if(offlineData != null) {
                onConfigLoaded(true, 200, offlineData, null);
                return;
            }
        }
        MpweexApi.getInstance().getMpweexInfo(mpid, new MpWeexManager.MpResultCallback() {
            @Override
            public final void onResult(final boolean success, final int status, final Object data, final Map<String, String> headers) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed or non-object response is replaced by the cached copy if there
                        // is one; only when there is none does the failure reach onConfigLoaded
                        // and the error overlay.
                        if(!success || !(data instanceof JSONObject)){
                            JSONObject offlineData = loadCachedConfig();
                            if(offlineData != null) {
                                onConfigLoaded(true, 200, offlineData, null);
                                return;
                            }
                        }
                        onConfigLoaded(success, status, data, headers);
                    }
                });

            }
        });
    }

    /**
     * Copies only non-empty strings, so a missing or empty value never overwrites what the
     * destination holds.
     */
    protected void copyStringField(JSONObject from, JSONObject to, String key) {
        String val = from.getString(key);
        if (!TextUtils.isEmpty(val)) {
            to.put(key, val);
        }
    }

    /**
     * Reads only through DefaultWXStorage, under namespace mpweex and key mpid. Any Exception, a
     * parse error included, is swallowed and null is returned, which callers treat as no cache.
     */
    protected JSONObject loadCachedConfig() {
        try {
            IWXStorageAdapter adapter = WXSDKEngine.getIWXStorageAdapter();
            if (adapter instanceof DefaultWXStorage) {
                String cached = ((DefaultWXStorage) adapter).getItem("mpweex", this.mpid);
                if (!TextUtils.isEmpty(cached)) {
                    return JSONObject.parseObject(cached);
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    protected void onConfigLoaded(boolean success, int status, Object data, Map<String, String> headers) {
        if (success && data instanceof JSONObject) {
            JSONObject config = (JSONObject) data;
            // The copy is taken before page is merged in, so the stored offline config holds the
            // server's page, not the local one.
            JSONObject offlineConfig = (JSONObject)config.clone();
            // A non-empty page from the current config overrides the fetched one, keeping the page
            // chosen at load time.
            copyStringField(this.config, config, "page");
            JSONObject theme = config.getJSONObject("themepar");
            if (theme != null) {
                setupTheme(theme);
            }

            // The base class may replace config, show a maintenance or offline error, or start
            // loading the bundle; caching still happens afterwards, whatever it decided.
            super.onDataLoaded(success, status, config, headers);

            // getIntValue yields 0 when canoffline is absent. status, isfrozen and canoffline are
            // removed, so a cached load defaults to status 1 and not frozen, and a cached copy
            // applied again is not stored again. ismaintain is kept, so maintenance still applies
            // offline.
            if(offlineConfig.getIntValue("canoffline") == 1){
                offlineConfig.remove("status");
                offlineConfig.remove("isfrozen");
                offlineConfig.remove("canoffline");
                IWXStorageAdapter storageAdapter = WXSDKEngine.getIWXStorageAdapter();
                if (storageAdapter != null) {
                    storageAdapter.setItem("mpweex", mpid, offlineConfig.toJSONString(), null);
                }
            }
        } else {
            super.onDataLoaded(success, status, data, headers);
        }
    }

    @Override
    public void setupTheme(JSONObject theme) {
        // Merges fields from the extras given at load time into the theme before the base class
        // applies the tint.
        NavigationHelper.copyThemeFields(extraParams, theme);
        super.setupTheme(theme);
    }
}
