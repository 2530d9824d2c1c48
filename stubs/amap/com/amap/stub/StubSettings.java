// Stand-in helper (not part of the AMap SDK): reads the stand-in's settings from Java or Android system properties.
package com.amap.stub;

import java.lang.reflect.Method;

public final class StubSettings {
    private StubSettings() {
    }

    /**
     * Looks up name as a Java system property, then as the Android property "debug." + name
     * (settable with adb shell setprop), and gives def when neither is set.
     */
    public static String get(String name, String def) {
        String value = System.getProperty(name);
        if (value == null || value.trim().isEmpty()) {
            try {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method m = c.getMethod("get", String.class);
                value = (String) m.invoke(null, "debug." + name);
            } catch (Throwable ignored) {
                value = null;
            }
        }
        return value == null || value.trim().isEmpty() ? def : value.trim();
    }
}
