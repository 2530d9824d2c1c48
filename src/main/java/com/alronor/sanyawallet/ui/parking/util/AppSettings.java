package com.alronor.sanyawallet.ui.parking.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alronor.sanyawallet.App;

/**
 * The parking part's stored values (city code, search history, the parking backend's access
 * token) in one shared-preferences file. ParkingActivity calls init; a screen reached before it
 * uses the application's context.
 */
public class AppSettings {

    private static final String PREFS = "parking_settings";

    /** The city code of the last location fix; the three names are the same key. */
    public static final String KEY_CITY_CODE = "city_code";
    public static final String CITY_CODE_KEY = KEY_CITY_CODE;
    public static final String cityCodeKey = KEY_CITY_CODE;

    /** The parking-lot search words, a JSON list of strings. */
    public static final String SEARCH_HISTORY_KEY = "SEARCH_HISTORY_WORD";

    private static final String ACCESS_TOKEN_KEY = "access_token";

    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        if (prefs == null && App.getContext() != null) {
            init(App.getContext());
        }
        return prefs;
    }

    public static String get(String key) {
        return prefs() == null ? null : prefs.getString(key, null);
    }

    public static String getString(String key) {
        return get(key);
    }

    public static String getValue(String key) {
        return get(key);
    }

    public static String getCityCode(String key) {
        return get(key);
    }

    public static void put(String key, String value) {
        if (prefs() != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static String getAccessToken() {
        return get(ACCESS_TOKEN_KEY);
    }

    public static void setAccessToken(String token) {
        put(ACCESS_TOKEN_KEY, token);
    }
}
