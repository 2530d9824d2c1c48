package org.apache.weex;

import android.support.annotation.NonNull;

import com.belvabex.zq.adapter.CouponShareHelper;
import com.belvabex.zq.adapter.Handler2;
import com.belvabex.zq.adapter.LocationService;
import com.belvabex.zq.adapter.Store;
import com.belvabex.zq.adapter.UacPayAdapter;
import com.belvabex.zq.adapter.WxPayAdapter;

import java.util.LinkedList;
import java.util.List;

import org.apache.weex.adapter.IDrawableLoader;
import org.apache.weex.adapter.IWXHttpAdapter;
import org.apache.weex.adapter.IWXImgLoaderAdapter;
import org.apache.weex.adapter.ClassLoaderAdapter;
import org.apache.weex.adapter.IWXJsFileLoaderAdapter;
import org.apache.weex.adapter.URIAdapter;
import org.apache.weex.adapter.IWXJSExceptionAdapter;

/**
 * Holds the values collected by Builder. In this file only Builder.build() creates instances, and
 * setJSExceptionAdapter is the only setter after build. Fields not set on the builder stay null and their getters return null.
 */
public class InitConfig {

    List<String> nativeLibraryList;

    private IWXHttpAdapter httpAdapter;

    private IDrawableLoader drawableLoader;

    private IWXImgLoaderAdapter imgAdapter;

    private org.apache.weex.adapter.IWXUserTrackAdapter utAdapter;

    private org.apache.weex.appfram.storage.IWXStorageAdapter storageAdapter;

    private org.apache.weex.adapter.IWXSoLoaderAdapter soLoader;

    private LocationService locationService;

    private Handler2 handler2;

    private CouponShareHelper couponShareHelper;

    private WxPayAdapter wxPayAdapter;

    private Store store;

    private UacPayAdapter uacPayAdapter;

    private URIAdapter uriAdapter;

    private org.apache.weex.appfram.websocket.IWebSocketAdapterFactory webSocketAdapterFactory;

    private ClassLoaderAdapter classLoaderAdapter;

    private String framework;

    private IWXJSExceptionAdapter jsExceptionAdapter;

    private org.apache.weex.performance.IApmGenerator apmGenerater;

    private IWXJsFileLoaderAdapter jsFileLoaderAdapter;

    private org.apache.weex.adapter.IWXJscProcessManager jscProcessManager;

    /**
     * The byte is ignored; this only runs the private no-arg constructor.
     */
    InitConfig(byte ignored) {
        this();
    }

    public IWXHttpAdapter getHttpAdapter() {
        return httpAdapter;
    }

    public IWXImgLoaderAdapter getImgAdapter() {
        return imgAdapter;
    }

    public IDrawableLoader getDrawableLoader() {
        return drawableLoader;
    }

    public org.apache.weex.adapter.IWXUserTrackAdapter getUtAdapter() {
        return utAdapter;
    }

    public org.apache.weex.adapter.IWXSoLoaderAdapter getIWXSoLoaderAdapter() {
        return soLoader;
    }

    public String getFramework() {
        return framework;
    }

    public org.apache.weex.appfram.storage.IWXStorageAdapter getStorageAdapter() {
        return storageAdapter;
    }

    public URIAdapter getURIAdapter() {
        return uriAdapter;
    }

    public org.apache.weex.appfram.websocket.IWebSocketAdapterFactory getWebSocketAdapterFactory() {
        return webSocketAdapterFactory;
    }

    public IWXJSExceptionAdapter getJSExceptionAdapter() {
        return jsExceptionAdapter;
    }

    public org.apache.weex.performance.IApmGenerator getApmGenerater() {
        return apmGenerater;
    }

    public IWXJsFileLoaderAdapter getJsFileLoaderAdapter() {
        return jsFileLoaderAdapter;
    }

    /**
     * Returns this so calls can be chained.
     */
    public InitConfig setJSExceptionAdapter(IWXJSExceptionAdapter value) {
        this.jsExceptionAdapter = value;
        return this;
    }

    public ClassLoaderAdapter getClassLoaderAdapter() {
        return classLoaderAdapter;
    }

    public LocationService getLocationService() {
        return locationService;
    }

    public Handler2 getHandler2() {
        return handler2;
    }

    public CouponShareHelper getCouponShareHelper() {
        return couponShareHelper;
    }

    public WxPayAdapter getWxPayAdapter() {
        return wxPayAdapter;
    }

    public Store getStore() {
        return store;
    }

    public UacPayAdapter getUacPayAdapter() {
        return uacPayAdapter;
    }

    public org.apache.weex.adapter.IWXJscProcessManager getJscProcessManager() {
        return jscProcessManager;
    }

    /**
     * Each set...(...) call returns this. A second call of the same setter overwrites the first.
     * addNativeLibrary appends instead, keeping order and duplicates.
     */
    public static class Builder {
        IWXHttpAdapter httpAdapter;

        IWXImgLoaderAdapter imgAdapter;

        IDrawableLoader drawableLoader;

        org.apache.weex.adapter.IWXUserTrackAdapter utAdapter;

        org.apache.weex.appfram.storage.IWXStorageAdapter storageAdapter;

        org.apache.weex.adapter.IWXSoLoaderAdapter soLoader;

        LocationService locationService;

        Handler2 handler2;

        CouponShareHelper couponShareHelper;

        WxPayAdapter wxPayAdapter;

        Store store;

        UacPayAdapter uacPayAdapter;

        URIAdapter uriAdapter;

        ClassLoaderAdapter classLoaderAdapter;

        String framework;

        org.apache.weex.appfram.websocket.IWebSocketAdapterFactory webSocketAdapterFactory;

        IWXJSExceptionAdapter jsExceptionAdapter;

        org.apache.weex.performance.IApmGenerator apmGenerater;

        org.apache.weex.adapter.IWXJscProcessManager jscProcessManager;

        private IWXJsFileLoaderAdapter jsFileLoaderAdapter;

        private List<String> nativeLibraryList = new LinkedList<>();

        public org.apache.weex.adapter.IWXJscProcessManager getJscProcessManager() {
            return jscProcessManager;
        }

        public Builder setJscProcessManager(org.apache.weex.adapter.IWXJscProcessManager value) {
            this.jscProcessManager = value;
            return this;
        }

        public Builder setHttpAdapter(IWXHttpAdapter value) {
            this.httpAdapter = value;
            return this;
        }

        public Builder setImgAdapter(IWXImgLoaderAdapter value) {
            this.imgAdapter = value;
            return this;
        }

        public Builder setDrawableLoader(IDrawableLoader value) {
            this.drawableLoader = value;
            return this;
        }

        public Builder setUtAdapter(org.apache.weex.adapter.IWXUserTrackAdapter value) {
            this.utAdapter = value;
            return this;
        }

        public Builder setStorageAdapter(org.apache.weex.appfram.storage.IWXStorageAdapter value) {
            this.storageAdapter = value;
            return this;
        }

        public Builder setURIAdapter(URIAdapter value) {
            this.uriAdapter = value;
            return this;
        }

        public Builder setClassLoaderAdapter(ClassLoaderAdapter value) {
            this.classLoaderAdapter = value;
            return this;
        }

        public Builder setSoLoader(org.apache.weex.adapter.IWXSoLoaderAdapter value) {
            this.soLoader = value;
            return this;
        }

        public Builder setFramework(String value) {
            this.framework = value;
            return this;
        }

        public Builder setWebSocketAdapterFactory(org.apache.weex.appfram.websocket.IWebSocketAdapterFactory value) {
            this.webSocketAdapterFactory = value;
            return this;
        }

        public Builder setJSExceptionAdapter(IWXJSExceptionAdapter value) {
            this.jsExceptionAdapter = value;
            return this;
        }

        public Builder setLocationService(LocationService value) {
            this.locationService = value;
            return this;
        }

        public Builder setHandler2(Handler2 value) {
            this.handler2 = value;
            return this;
        }

        public Builder setCouponShareHelper(CouponShareHelper value) {
            this.couponShareHelper = value;
            return this;
        }

        public Builder setWxPayAdapter(WxPayAdapter value) {
            this.wxPayAdapter = value;
            return this;
        }

        public Builder setStore(Store value) {
            this.store = value;
            return this;
        }

        public Builder setUacPayAdapter(UacPayAdapter value) {
            this.uacPayAdapter = value;
            return this;
        }

        public Builder setApmGenerater(org.apache.weex.performance.IApmGenerator value) {
            this.apmGenerater = value;
            return this;
        }

        public Builder setJsFileLoaderAdapter(IWXJsFileLoaderAdapter value) {
            this.jsFileLoaderAdapter = value;
            return this;
        }

        public Builder addNativeLibrary(String item) {
            nativeLibraryList.add(item);
            return this;
        }

        /**
         * A field not copied here is lost at build.
         */
        public InitConfig build() {
            InitConfig config = new InitConfig((byte) 0);
            config.httpAdapter = httpAdapter;
            config.imgAdapter = imgAdapter;
            config.drawableLoader = drawableLoader;
            config.utAdapter = utAdapter;
            config.storageAdapter = storageAdapter;
            config.soLoader = soLoader;
            config.framework = framework;
            config.uriAdapter = uriAdapter;
            config.webSocketAdapterFactory = webSocketAdapterFactory;
            config.classLoaderAdapter = classLoaderAdapter;
            config.jsExceptionAdapter = jsExceptionAdapter;
            config.locationService = locationService;
            config.handler2 = handler2;
            config.apmGenerater = apmGenerater;
            config.jsFileLoaderAdapter = jsFileLoaderAdapter;
            config.jscProcessManager = this.jscProcessManager;
            // The list is shared, not copied, so addNativeLibrary calls on the builder after build
            // still change this object's list.
            config.nativeLibraryList = nativeLibraryList;
            config.couponShareHelper = couponShareHelper;
            config.store = store;
            config.uacPayAdapter = uacPayAdapter;
            config.wxPayAdapter = wxPayAdapter;
            return config;
        }
    }

    /**
     * Returns a non-null list even when nativeLibraryList is null, creating and storing an empty
     * one on first use.
     */
    @NonNull
    private Iterable<String> getNativeLibraryList() {
        if (nativeLibraryList == null) {
            nativeLibraryList = new LinkedList<>();
        }
        return nativeLibraryList;
    }

    private InitConfig() {

    }
}
