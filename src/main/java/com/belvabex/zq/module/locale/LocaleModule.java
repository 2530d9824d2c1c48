package com.belvabex.zq.module.locale;

import android.os.Build;
import android.os.LocaleList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.bridge.JSCallback;
import org.apache.weex.common.WXModule;

/**
 * Tells pages the device's language as a tag such as "zh-CN", and the user's preferred
 * languages in order.
 */
public class LocaleModule extends WXModule {

    @JSMethod(uiThread = false)
    public void getLanguage(JSCallback callback) {
        if (callback == null) {
            return;
        }
        Map<String, Object> result = new HashMap<>(2);
        result.put("result", "success");
        result.put("data", toTag(Locale.getDefault()));
        callback.invoke(result);
    }

    @JSMethod(uiThread = false)
    public void getLanguages(JSCallback callback) {
        if (callback == null) {
            return;
        }
        List<String> languages = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList list = LocaleList.getDefault();
            for (int i = 0; i < list.size(); i++) {
                languages.add(toTag(list.get(i)));
            }
        } else {
            languages.add(toTag(Locale.getDefault()));
        }
        Map<String, Object> result = new HashMap<>(2);
        result.put("result", "success");
        result.put("data", languages);
        callback.invoke(result);
    }

    static String toTag(Locale locale) {
        String country = locale.getCountry();
        return country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + country;
    }
}
