/*
 * Static accessors for the private SharedPreferences file electric_user_key. They give a dedicated
 * setter and getter for the user_id key, plus generic string and int accessors on the same file.
 * getPrefs returns null for a null context or application context; writes are then skipped and
 * reads return null or 0.
 */
package com.alronor.sanyawallet.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class ElectricPrefs {

    /**
     * This key is shared: putString(ctx, "user_id", value) writes the same entry as setUserId, and
     * getUserId reads it back.
     */
    private static String userIdKey = "user_id";
    private static SharedPreferences getPrefs(Context ctx){
        if(ctx == null || ctx.getApplicationContext() == null){
            return null;
        }

        return ctx.getApplicationContext().getSharedPreferences("electric_user_key", Context.MODE_PRIVATE);
    }

    public static void setUserId(Context ctx, String userid){
        SharedPreferences preferences = getPrefs(ctx);
        if(preferences != null){
            preferences.edit().putString(userIdKey, userid).apply();
        }
    }

    public static String getUserId(Context ctx){
        SharedPreferences preferences = getPrefs(ctx);
        if(preferences != null){
            // Returns null both when no user id was ever stored and when the preferences could not
            // be opened.
            return preferences.getString(userIdKey, null );
        }

        return null;
    }

    public static void putString(Context ctx, String key, String info){
        SharedPreferences preferences = getPrefs(ctx);
        if(preferences != null){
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

    public static void putInt(Context ctx, String key, int info){
        SharedPreferences preferences = getPrefs(ctx);
        if(preferences != null){
            preferences.edit().putInt(key, info).apply();
        }
    }

    /**
     * 0 is returned for a missing key and for a null context, so a stored 0 cannot be told apart
     * from either.
     */
    public static int getInt(Context ctx, String key){
        SharedPreferences preferences = getPrefs(ctx);
        if(preferences != null){
            return preferences.getInt(key, 0);
        }
        return 0;
    }

}
