// Stand-in for the Weex SDK's engine entry: init config, module registry, storage; starts no script engine.
package org.apache.weex;

import android.app.Application;

import org.apache.weex.appfram.storage.IWXStorageAdapter;
import org.apache.weex.bridge.WXModuleManager;
import org.apache.weex.common.WXModule;

public class WXSDKEngine {
    private static final Object LOCK = new Object();
    private static volatile boolean sInitialized;

    /** Takes the app's adapters from config; later calls are ignored. */
    public static void initialize(Application application, InitConfig config) {
        synchronized (LOCK) {
            if (sInitialized) {
                return;
            }
            WXEnvironment.sApplication = application;
            WXSDKManager.getInstance().applyConfig(config);
            sInitialized = true;
        }
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    public static void addCustomOptions(String key, String value) {
        WXEnvironment.addCustomOptions(key, value);
    }

    /** Makes moduleClass callable from pages under name; returns false for an empty name or no class. */
    public static boolean registerModule(String name, Class<? extends WXModule> moduleClass) {
        return WXModuleManager.registerModule(name, moduleClass);
    }

    public static IWXStorageAdapter getIWXStorageAdapter() {
        return WXSDKManager.getInstance().getIWXStorageAdapter();
    }

    /** A module that holds resources and is told when its instance goes away. */
    public abstract static class DestroyableModule extends WXModule {
        public abstract void destroy();
    }
}
