// Stand-in for the Weex SDK's module dispatcher: one module object per instance, @JSMethod calls by name.
package org.apache.weex.bridge;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;

import org.apache.weex.WXSDKEngine;
import org.apache.weex.WXSDKInstance;
import org.apache.weex.WXSDKManager;
import org.apache.weex.annotation.JSMethod;
import org.apache.weex.common.WXModule;
import org.apache.weex.utils.WXLogUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class WXModuleManager {
    private static final String TAG = "WXModuleManager";
    private static final Map<String, Class<? extends WXModule>> sModuleClasses = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, WXModule>> sInstanceModules = new ConcurrentHashMap<>();

    private WXModuleManager() {
    }

    public static boolean registerModule(String moduleName, Class<? extends WXModule> moduleClass) {
        if (TextUtils.isEmpty(moduleName) || moduleClass == null) {
            return false;
        }
        sModuleClasses.put(moduleName, moduleClass);
        return true;
    }

    /**
     * Calls method methodStr of module moduleStr for instance instanceId. Each argument is converted
     * to the parameter type; a JSCallback parameter takes a JSCallback object or a callback id.
     * Methods marked uiThread run on the main thread (posted when called from another thread, and
     * then null is returned); otherwise the method's result is returned. Unknown instance, module
     * or method gives null.
     */
    public static Object callModuleMethod(final String instanceId, String moduleStr, String methodStr, JSONArray args) {
        WXSDKInstance instance = WXSDKManager.getInstance().getSDKInstance(instanceId);
        if (instance == null) {
            WXLogUtils.e(TAG, "no instance " + instanceId + " for " + moduleStr + "." + methodStr);
            return null;
        }
        final WXModule module = findModule(instance, moduleStr);
        if (module == null) {
            WXLogUtils.e(TAG, "module " + moduleStr + " is not registered");
            return null;
        }
        final Method method = findMethod(module.getClass(), methodStr);
        if (method == null) {
            WXLogUtils.e(TAG, "module " + moduleStr + " has no method " + methodStr);
            return null;
        }
        final Object[] params = prepareArguments(instanceId, method.getGenericParameterTypes(), args);
        boolean uiThread = method.getAnnotation(JSMethod.class).uiThread();
        if (uiThread && Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    invoke(module, method, params);
                }
            });
            return null;
        }
        return invoke(module, method, params);
    }

    private static Object invoke(WXModule module, Method method, Object[] params) {
        try {
            return method.invoke(module, params);
        } catch (InvocationTargetException e) {
            WXLogUtils.e(TAG, e.getCause() != null ? e.getCause() : e);
        } catch (IllegalAccessException e) {
            WXLogUtils.e(TAG, e);
        }
        return null;
    }

    /** The module object of this name for the instance, created on first use. */
    static WXModule findModule(WXSDKInstance instance, String moduleStr) {
        Class<? extends WXModule> moduleClass = moduleStr == null ? null : sModuleClasses.get(moduleStr);
        if (moduleClass == null) {
            return null;
        }
        Map<String, WXModule> modules = sInstanceModules.get(instance.getInstanceId());
        if (modules == null) {
            modules = new ConcurrentHashMap<>();
            sInstanceModules.put(instance.getInstanceId(), modules);
        }
        WXModule module = modules.get(moduleStr);
        if (module == null) {
            try {
                module = moduleClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                WXLogUtils.e(TAG, e);
                return null;
            }
            module.mWXSDKInstance = instance;
            modules.put(moduleStr, module);
        }
        return module;
    }

    private static Method findMethod(Class<?> moduleClass, String methodStr) {
        for (Method method : moduleClass.getMethods()) {
            JSMethod annotation = method.getAnnotation(JSMethod.class);
            if (annotation == null) {
                continue;
            }
            String name = JSMethod.NOT_SET.equals(annotation.alias()) ? method.getName() : annotation.alias();
            if (name.equals(methodStr)) {
                return method;
            }
        }
        return null;
    }

    private static Object[] prepareArguments(String instanceId, Type[] types, JSONArray args) {
        Object[] params = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Object value = args != null && i < args.size() ? args.get(i) : null;
            Type type = types[i];
            if (type == JSCallback.class) {
                if (value instanceof JSCallback) {
                    params[i] = value;
                } else if (value != null) {
                    params[i] = new SimpleJSCallback(instanceId, value.toString());
                }
                continue;
            }
            if (value == null) {
                params[i] = type instanceof Class && ((Class<?>) type).isPrimitive()
                        ? TypeUtils.cast(type == boolean.class ? (Object) false : (Object) 0, type,
                        ParserConfig.getGlobalInstance())
                        : null;
                continue;
            }
            Class<?> raw = TypeUtils.getClass(type);
            if (value instanceof String && (Map.class.isAssignableFrom(raw) || Collection.class.isAssignableFrom(raw)
                    || List.class.isAssignableFrom(raw))) {
                value = JSON.parse((String) value);
            }
            params[i] = TypeUtils.cast(value, type, ParserConfig.getGlobalInstance());
        }
        return params;
    }

    public static void onActivityResult(String instanceId, int requestCode, int resultCode, Intent data) {
        Map<String, WXModule> modules = sInstanceModules.get(instanceId);
        if (modules != null) {
            for (WXModule module : modules.values()) {
                module.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public static void onRequestPermissionsResult(String instanceId, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        Map<String, WXModule> modules = sInstanceModules.get(instanceId);
        if (modules != null) {
            for (WXModule module : modules.values()) {
                module.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /** Destroys the instance's module objects that hold resources and forgets them all. */
    public static void destroyInstanceModules(String instanceId) {
        Map<String, WXModule> modules = sInstanceModules.remove(instanceId);
        if (modules == null) {
            return;
        }
        for (WXModule module : modules.values()) {
            if (module instanceof WXSDKEngine.DestroyableModule) {
                try {
                    ((WXSDKEngine.DestroyableModule) module).destroy();
                } catch (RuntimeException e) {
                    WXLogUtils.e(TAG, e);
                }
            }
        }
    }

    /** Callback for a script callback id: results go to the bridge. */
    static final class SimpleJSCallback implements JSCallback {
        private final String instanceId;
        private final String callbackId;

        SimpleJSCallback(String instanceId, String callbackId) {
            this.instanceId = instanceId;
            this.callbackId = callbackId;
        }

        @Override
        public void invoke(Object data) {
            WXBridgeManager.getInstance().callback(instanceId, callbackId, data, false);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            WXBridgeManager.getInstance().callback(instanceId, callbackId, data, true);
        }
    }
}
