// Stand-in for the Weex SDK's page instance: runs no script; render reports the container view to its listener.
package org.apache.weex;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.apache.weex.adapter.IWXImgLoaderAdapter;
import org.apache.weex.adapter.IWXWebViewAdapter;
import org.apache.weex.bridge.WXModuleManager;
import org.apache.weex.common.WXErrorCode;
import org.apache.weex.common.WXRenderStrategy;
import org.apache.weex.utils.WXLogUtils;

import java.io.File;
import java.util.Map;

public class WXSDKInstance implements IWXActivityStateListener {
    private final Context mContext;
    private final String mInstanceId;
    private final String mpid;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private IWXRenderListener mRenderListener;
    private RenderContainer mRenderContainer;
    private String mBundleUrl;
    private String baseUrl;
    private JSONObject pageParams;
    private JSONObject mpConfig;
    private String cryptoKey;
    private IWXWebViewAdapter webViewAdapter;
    private volatile boolean destroyed;

    /** A page of mini program mpid. */
    public WXSDKInstance(Context context, String mpid) {
        this.mContext = context;
        this.mpid = mpid;
        this.mInstanceId = WXSDKManager.getInstance().generateInstanceId();
        WXSDKManager.getInstance().addInstance(this);
    }

    public Context getContext() {
        return mContext;
    }

    public String getInstanceId() {
        return mInstanceId;
    }

    public String getMpid() {
        return mpid;
    }

    /** URL of the page last rendered. */
    public String getBundleUrl() {
        return mBundleUrl;
    }

    /** Package directory or URL that mpweex:// addresses resolve against. */
    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public JSONObject getPageParams() {
        return pageParams;
    }

    public void setPageParams(JSONObject pageParams) {
        this.pageParams = pageParams;
    }

    public JSONObject getMpConfig() {
        return mpConfig;
    }

    public void setMpConfig(JSONObject mpConfig) {
        this.mpConfig = mpConfig;
    }

    public String getCryptoKey() {
        return cryptoKey;
    }

    /** Key for the page's encrypted package files. */
    public void setCryptoKey(String cryptoKey) {
        this.cryptoKey = cryptoKey;
    }

    public IWXWebViewAdapter getWebViewAdapter() {
        return webViewAdapter;
    }

    public void setWebViewAdapter(IWXWebViewAdapter webViewAdapter) {
        this.webViewAdapter = webViewAdapter;
    }

    public IWXImgLoaderAdapter getImgLoaderAdapter() {
        return WXSDKManager.getInstance().getIWXImgLoaderAdapter();
    }

    public void registerRenderListener(IWXRenderListener listener) {
        this.mRenderListener = listener;
    }

    public void setRenderContainer(RenderContainer container) {
        this.mRenderContainer = container;
    }

    /**
     * Renders the page at url. No script runs: on the main thread the listener gets the render
     * container (or a new empty view) as the page view and then render success. A local page file
     * that does not exist is reported as an exception instead.
     */
    public void renderByUrl(String pageName, final String url, Map<String, Object> options,
                            String jsonInitData, WXRenderStrategy flag) {
        mBundleUrl = url;
        WXLogUtils.d("WXSDKInstance", "render " + pageName + " " + url + " data=" + jsonInitData);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || mRenderListener == null) {
                    return;
                }
                File local = localFile(url);
                if (local != null && !local.isFile()) {
                    mRenderListener.onException(WXSDKInstance.this,
                            WXErrorCode.WX_ERR_JSBUNDLE_DOWNLOAD.getErrorCode(), "page not found: " + url);
                    return;
                }
                View root = mRenderContainer != null ? mRenderContainer : new FrameLayout(mContext);
                mRenderListener.onViewCreated(WXSDKInstance.this, root);
                mRenderListener.onRenderSuccess(WXSDKInstance.this, root.getWidth(), root.getHeight());
            }
        });
    }

    private static File localFile(String url) {
        if (url == null) {
            return null;
        }
        if (url.startsWith("file://")) {
            return new File(Uri.parse(url).getPath());
        }
        return url.startsWith("/") ? new File(url) : null;
    }

    /** Reports an error of this page to the render listener, on the main thread. */
    public void onRenderError(final String errCode, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && mRenderListener != null) {
                    mRenderListener.onException(WXSDKInstance.this, errCode, msg);
                }
            }
        });
    }

    /** Rewrites uri through the app's URI hook. */
    public Uri rewriteUri(Uri uri, String type) {
        return WXSDKManager.getInstance().getURIAdapter().rewrite(this, null, type, uri);
    }

    /** Sends a global event to page script; with no script running it is only logged. */
    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        WXLogUtils.d("WXSDKInstance", "global event " + eventName + " " + JSON.toJSONString(params));
    }

    /** Back key: true when the page handled it. No script handles it here. */
    public boolean onBackPressed() {
        return false;
    }

    public void onNewIntent(Intent intent) {
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        WXModuleManager.onActivityResult(mInstanceId, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        WXModuleManager.onRequestPermissionsResult(mInstanceId, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityCreate() {
    }

    @Override
    public void onActivityStart() {
    }

    @Override
    public void onActivityPause() {
    }

    @Override
    public void onActivityResume() {
    }

    @Override
    public void onActivityStop() {
    }

    /** Destroys the page: its modules are destroyed and the instance is forgotten. */
    @Override
    public void onActivityDestroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        WXModuleManager.destroyInstanceModules(mInstanceId);
        WXSDKManager.getInstance().removeInstance(mInstanceId);
    }

    @Override
    public boolean onActivityBack() {
        return onBackPressed();
    }
}
