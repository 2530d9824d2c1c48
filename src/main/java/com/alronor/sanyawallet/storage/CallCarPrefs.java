/*
 * Static wrappers over the private SharedPreferences file callcar_user_key, reached through the
 * application context. Each accessor first calls getPrefs, which returns null when the context or
 * its application context is null. In that case setters do nothing and getters return null, false
 * or 0, the same values given for a key that was never written.
 */
package com.alronor.sanyawallet.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class CallCarPrefs {

    private static SharedPreferences getPrefs(Context ctx){
        if(ctx == null || ctx.getApplicationContext() == null){
            return null;
        }

        return ctx.getApplicationContext().getSharedPreferences("callcar_user_key", Context.MODE_PRIVATE);
    }

    public static void putString(Context ctx, String key, String info){
        SharedPreferences preferences = getPrefs(ctx);
        if(preferences != null){
            // apply writes to disk in the background. Getters in the same process see the new
            // value at once because SharedPreferences keeps it in memory.
            preferences.edit().putString(key, info).apply();
        }
    }

    public static String getString(Context ctx, String key){
        SharedPreferences preferences = getPrefs(ctx);
        if(preferences != null){
            return preferences.getString(key, null);
        }
        return null;
    }

    public static void putBoolean(Context ctx, String key, boolean info){
        SharedPreferences preferences = getPrefs(ctx);
        if(preferences != null){
            preferences.edit().putBoolean(key, info).apply();
        }
    }

    public static boolean getBoolean(Context ctx, String key){
        SharedPreferences preferences = getPrefs(ctx);
        if(preferences != null){
            return preferences.getBoolean(key, false);
        }
        return false;
    }

    public static void putInt(Context ctx, String key, int info){
        SharedPreferences preferences = getPrefs(ctx);
        if(preferences != null){
            preferences.edit().putInt(key, info).apply();
        }
    }

    public static int getInt(Context ctx, String key){
        SharedPreferences preferences = getPrefs(ctx);
        if(preferences != null){
            return preferences.getInt(key, 0);
        }
        return 0;
    }

    public static void clear(Context ctx){
        SharedPreferences preferences = getPrefs(ctx);
        if(preferences == null){
            return;
        }
        // Every key in callcar_user_key is removed, not only those written through this class.
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        // commit writes synchronously and returns only once the write is done, unlike the apply
        // the setters use.
        editor.commit();
    }
}
