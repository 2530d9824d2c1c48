// Stand-in for the Weex SDK's manager: live instances and the adapters the app hands in.
package org.apache.weex;

import android.app.Application;

import com.belvabex.zq.adapter.CouponShareHelper;
import com.belvabex.zq.adapter.LocationService;
import com.belvabex.zq.adapter.LoginAdapter;
import com.belvabex.zq.adapter.Store;
import com.belvabex.zq.adapter.UacPayAdapter;
import com.belvabex.zq.adapter.WxPayAdapter;

import org.apache.weex.adapter.DefaultUriAdapter;
import org.apache.weex.adapter.IWXImgLoaderAdapter;
import org.apache.weex.adapter.URIAdapter;
import org.apache.weex.appfram.storage.DefaultWXStorage;
import org.apache.weex.appfram.storage.IWXStorageAdapter;
import org.apache.weex.ui.WXRenderManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class WXSDKManager {
    private static volatile WXSDKManager sManager;

    private final Map<String, WXSDKInstance> instances = new ConcurrentHashMap<>();
    private final AtomicInteger nextInstanceId = new AtomicInteger(1);
    private final WXRenderManager renderManager = new WXRenderManager();

    private IWXImgLoaderAdapter imgLoaderAdapter;
    private IWXStorageAdapter storageAdapter;
    private URIAdapter uriAdapter;
    private LocationService locationService;
    private LoginAdapter loginAdapter;
    private CouponShareHelper couponShareHelper;
    private WxPayAdapter wxPayAdapter;
    private Store store;
    private UacPayAdapter uacPayAdapter;

    public static WXSDKManager getInstance() {
        if (sManager == null) {
            synchronized (WXSDKManager.class) {
                if (sManager == null) {
                    sManager = new WXSDKManager();
                }
            }
        }
        return sManager;
    }

    void applyConfig(InitConfig config) {
        if (config == null) {
            return;
        }
        imgLoaderAdapter = config.getImgAdapter();
        storageAdapter = config.getStorageAdapter();
        uriAdapter = config.getURIAdapter();
        locationService = config.getLocationService();
        couponShareHelper = config.getCouponShareHelper();
        wxPayAdapter = config.getWxPayAdapter();
        store = config.getStore();
        uacPayAdapter = config.getUacPayAdapter();
    }

    String generateInstanceId() {
        return String.valueOf(nextInstanceId.getAndIncrement());
    }

    void addInstance(WXSDKInstance instance) {
        instances.put(instance.getInstanceId(), instance);
    }

    void removeInstance(String instanceId) {
        if (instanceId != null) {
            instances.remove(instanceId);
            renderManager.removeRenderStatement(instanceId);
        }
    }

    /** The live instance with this id, or null. */
    public WXSDKInstance getSDKInstance(String instanceId) {
        return instanceId == null ? null : instances.get(instanceId);
    }

    public WXRenderManager getWXRenderManager() {
        return renderManager;
    }

    public IWXImgLoaderAdapter getIWXImgLoaderAdapter() {
        return imgLoaderAdapter;
    }

    /** The app's URI hook, or one that resolves relative URIs against the page URL. */
    public synchronized URIAdapter getURIAdapter() {
        if (uriAdapter == null) {
            uriAdapter = new DefaultUriAdapter();
        }
        return uriAdapter;
    }

    /** The app's storage, or the default one once the engine knows the application. */
    public synchronized IWXStorageAdapter getIWXStorageAdapter() {
        if (storageAdapter == null) {
            Application app = WXEnvironment.getApplication();
            if (app != null) {
                storageAdapter = new DefaultWXStorage(app);
            }
        }
        return storageAdapter;
    }

    public LocationService getLocationService() {
        return locationService;
    }

    public LoginAdapter getLoginAdapter() {
        return loginAdapter;
    }

    /** The init config has no slot for it, so the app sets its login check here. */
    public void setLoginAdapter(LoginAdapter loginAdapter) {
        this.loginAdapter = loginAdapter;
    }

    public CouponShareHelper getCouponShareHelper() {
        return couponShareHelper;
    }

    public Store getStore() {
        return store;
    }

    public WxPayAdapter getWxPayAdapter() {
        return wxPayAdapter;
    }

    public UacPayAdapter getUacPayAdapter() {
        return uacPayAdapter;
    }
}
