/*
 * Hosts a web map page in a WebView and lets the user pick a nearby point of interest, returning
 * it to the caller as an activity result. onCreate builds the WebView, configures it, registers a
 * JavaScript bridge under the name "injectedObject", sets up the POI list and only then loads
 * MAP_URL. Position updates arrive through the bridge in onUpdatePosition, which stores the latest
 * PositionResult and refills the list. A tap on a list entry calls onPoiClick, which asks for
 * confirmation and then lets returnPoiResult finish with the chosen address. Navigation and
 * geolocation prompts are limited to the origin of MAP_URL through isMapOrigin.
 */
package com.belvabex.zq.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.belvabex.mpweex.R;
import com.belvabex.zq.dialog.DialogUtils;
import com.belvabex.zq.model.MapJavascriptInterface;
import com.belvabex.zq.model.PositionResult;
import com.belvabex.zq.ui.adapter.PoisAdapter;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.weex.utils.WXLogUtils;

public class WXMapActivity extends WXHostActivity implements MapJavascriptInterface.OnUpdatePositionListener,
        PoisAdapter.OnPoiClickListener {

    private RelativeLayout mapContainer;
    private WebView webView;
    private RecyclerView recyclerView;
    private PoisAdapter poisAdapter;

    /**
     * Latest result delivered by the bridge; onPoiClick reads its address component, so a click is
     * expected only after at least one onUpdatePosition has set it.
     */
    private PositionResult positionResult;
    /**
     * Shown in onCreate and dismissed by onPageFinished; showLoadingDialog replaces it with a new
     * dialog.
     */
    Dialog loadingDialog;

    private MapJavascriptInterface jsInterface;

    /**
     * Its scheme, host and port define the only origin that may load inside the WebView or be
     * granted geolocation.
     */
    private static final String MAP_URL = "https://maps.example/map.html";

    private static boolean isMapOrigin(String url) {
        if (url == null) {
            return false;
        }
        Uri map = Uri.parse(MAP_URL);
        Uri target = Uri.parse(url);
        return map.getScheme().equalsIgnoreCase(target.getScheme())
                && map.getHost().equalsIgnoreCase(target.getHost())
                && map.getPort() == target.getPort();
    }

    /**
     * Pages on the map origin are loaded in this WebView; any other URL is handed to the system as
     * ACTION_VIEW, and a missing handler is only logged. Returning true in both cases stops the
     * WebView from loading the URL on its own.
     */
    private boolean handleNavigation(WebView view, String url) {
        if (isMapOrigin(url)) {
            view.loadUrl(url);
        } else {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                WXLogUtils.e("shouldOverrideUrlLoading(ActivityNotFoundException): " + e.getMessage());
            }
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mpweex_map;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapContainer = findViewById(R.id.mWebViewContainer);
        recyclerView = findViewById(R.id.mRecyclerView);

        // The WebView is created in code and added to the layout container, so onDestroy must
        // detach it from that parent before destroying it.
        webView = new WebView(this);
        mapContainer.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The cancel listener is empty, so cancelling only closes the dialog while the page keeps
        // loading.
        loadingDialog = DialogUtils.showProgressDialog(this, "", true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });

        // JavaScript must be on for both the map page and the injected bridge; geolocation is
        // enabled here, but each request still passes through onGeolocationPermissionsShowPrompt
        // below.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);
        settings.setGeolocationEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setAllowFileAccess(false);
        // Mixed-content modes exist only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The setter is public from API 16; on older releases it is looked up by reflection, and
        // any failure is logged while setup continues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowUniversalAccessFromFileURLs(true);
        } else {
            try {
                Method m = settings.getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (m != null) {
                    m.invoke(settings, true);
                }
            } catch (NoSuchMethodException e) {
                WXLogUtils.e("setAllowUniversalAccessFromFileURLs(NoSuchMethodException): " + e.getMessage());
            } catch (IllegalAccessException e) {
                WXLogUtils.e("setAllowUniversalAccessFromFileURLs(IllegalAccessException): " + e.getMessage());
            } catch (InvocationTargetException e) {
                WXLogUtils.e("setAllowUniversalAccessFromFileURLs(InvocationTargetException): " + e.getMessage());
            }
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleNavigation(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only the first finished page finds the dialog showing; later pages skip the
                // dismiss.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants location only to the map origin, with retain set to false so the grant is
                // not stored and the next request is decided again.
                callback.invoke(origin, isMapOrigin(origin), false);
            }
        });
        // The page calls into this object to report positions, which reach onUpdatePosition
        // through the listener set here.
        jsInterface = new MapJavascriptInterface();
        jsInterface.setOnUpdatePositionListener(this);
        webView.addJavascriptInterface(jsInterface, "injectedObject");

        // Vertical POI list with dividers; the adapter reports taps back to onPoiClick.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(WXMapActivity.this, DividerItemDecoration.VERTICAL));
        poisAdapter = new PoisAdapter();
        poisAdapter.onPoiClickListener = this;
        recyclerView.setAdapter(poisAdapter);

        // Loaded last, after the clients and the bridge are registered, so the first page already
        // has "injectedObject" and its navigation goes through handleNavigation.
        webView.loadUrl(MAP_URL);
    }

    @Override
    protected void preInit() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void showLoadingDialog() {
        loadingDialog = DialogUtils.showProgressDialog(this, "", true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
    }

    /**
     * Applies the same settings, clients and bridge as onCreate; each call creates a new
     * MapJavascriptInterface registered under the same name.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);
        settings.setGeolocationEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowUniversalAccessFromFileURLs(true);
        } else {
            try {
                Method m = settings.getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (m != null) {
                    m.invoke(settings, true);
                }
            } catch (NoSuchMethodException e) {
                WXLogUtils.e("setAllowUniversalAccessFromFileURLs(NoSuchMethodException): " + e.getMessage());
            } catch (IllegalAccessException e) {
                WXLogUtils.e("setAllowUniversalAccessFromFileURLs(IllegalAccessException): " + e.getMessage());
            } catch (InvocationTargetException e) {
                WXLogUtils.e("setAllowUniversalAccessFromFileURLs(InvocationTargetException): " + e.getMessage());
            }
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleNavigation(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, isMapOrigin(origin), false);
            }
        });
        jsInterface = new MapJavascriptInterface();
        jsInterface.setOnUpdatePositionListener(this);
        webView.addJavascriptInterface(jsInterface, "injectedObject");
    }

    /**
     * Same list setup as in onCreate, with a new adapter each call.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(WXMapActivity.this, DividerItemDecoration.VERTICAL));
        poisAdapter = new PoisAdapter();
        poisAdapter.onPoiClickListener = this;
        recyclerView.setAdapter(poisAdapter);
    }

    @Override
    protected void initExtras() {
    }

    @Override
    public void onUpdatePosition(PositionResult result) {
        positionResult = result;
        List<PositionResult.Pois> pois = result.getRegeocode().getPois();
        if (poisAdapter.poisList == null) {
            poisAdapter.poisList = new ArrayList<>();
        }
        poisAdapter.poisList.clear();
        poisAdapter.poisList.addAll(pois);
        poisAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onPoiClick(final PositionResult.Pois pois) {
        final PositionResult.Addresscomponent addresscomponent = positionResult.getRegeocode().getAddresscomponent();
        DialogUtils.showEditDialog(this, "", getString(R.string.mpweex_sure_current_address),
                getString(R.string.mpweex_ok), getString(R.string.mpweex_cancel), "", "", false, new DialogUtils.DialogCallback() {
                    @Override
                    public void onSuccess(boolean isSuccess, String message) {
                        returnPoiResult(pois, addresscomponent);
                    }

                    @Override
                    public void onCancel(boolean isSuccess, String message) {

                    }
                });
    }

    /**
     * Returns the region fields from the address component and the street address and coordinates
     * from the chosen POI, then finishes with RESULT_OK.
     */
    private void returnPoiResult(PositionResult.Pois pois, PositionResult.Addresscomponent addresscomponent) {
        Intent intent = new Intent();

        intent.putExtra("province", addresscomponent.getProvince());
        intent.putExtra("city", addresscomponent.getCity());
        intent.putExtra("district", addresscomponent.getDistrict());
        intent.putExtra("town", addresscomponent.getTownship());
        intent.putExtra("address", pois.getAddress());
        // Location element 0 is returned as "lng" and element 1 as "lat"; each element is cast to
        // Serializable, so it must be one for putExtra to accept it.
        intent.putExtra("lng", (Serializable) pois.getLocation().get(0));
        intent.putExtra("lat", (Serializable) pois.getLocation().get(1));
        intent.putExtra("locationType", "GCJ－02");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
