/*
 * Static accessors over the private SharedPreferences file mall_user_key. Fixed keys hold a user
 * id, a boolean under date and a category id, and generic string and int accessors use the same
 * file. getPrefs returns null when the context or its application context is null; writes are then
 * dropped and reads return null, false or 0.
 */
package com.alronor.sanyawallet.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class MallPrefs {

    /**
     * These keys share one namespace with the generic accessors: putString(ctx, "cat_id", value)
     * overwrites what setCatId stored.
     */
    private static String userIdKey = "user_id";
    private static String dateKey = "date";
    private static String catIdKey = "cat_id";
    private static SharedPreferences getPrefs(Context ctx){
        if(ctx == null || ctx.getApplicationContext() == null){
            return null;
        }

        return ctx.getApplicationContext().getSharedPreferences("mall_user_key", Context.MODE_PRIVATE);
    }

    public static void setUserId(Context ctx, String userid){
        SharedPreferences preferences = getPrefs(ctx);
        if(preferences != null){
            preferences.edit().putString(userIdKey, userid).apply();
        }
    }

    /**
     * The value under date is a boolean. getDate returns false until true has been stored.
     */
    public static void setDate(Context ctx,boolean date){
        SharedPreferences preferences = getPrefs(ctx);
        if(preferences != null){
            preferences.edit().putBoolean(dateKey, date).apply();
        }
    }

    /**
     * A null catid is passed to putString, which the SharedPreferences editor treats as removing
     * the key.
     */
    public static void setCatId(Context ctx, String catid){
        SharedPreferences preferences = getPrefs(ctx);
        if(preferences != null){
            preferences.edit().putString(catIdKey, catid).apply();
        }
    }

    public static String getUserId(Context ctx){
        SharedPreferences preferences = getPrefs(ctx);
        // getString(ctx, "user_id") returns the stored "" as is, while getUserId turns it into
        // null.
        if(preferences != null){
            // Logout stores "": that is no user, as a user id never written.
            String userId = preferences.getString(userIdKey, null );
            return userId == null || userId.isEmpty() ? null : userId;
        }

        return null;
    }

    public static boolean getDate(Context ctx){
        SharedPreferences preferences = getPrefs(ctx);
        if(preferences != null){
            return preferences.getBoolean(dateKey, false);
        }

        return false;
    }

    public static String getCatId(Context ctx){
        SharedPreferences preferences = getPrefs(ctx);
        if(preferences != null){
            // Returns null when no category id has been stored.
            return preferences.getString(catIdKey, null);
        }
        return null;
    }

    public static void putString(Context ctx, String key, String info){
        SharedPreferences preferences = getPrefs(ctx);
        if(preferences != null){
            preferences.edit().putString(key, info).apply();
        }
    }

    /**
     * Any key may be read here, including the fixed keys above, with null as the default.
     */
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
     * 0 is returned for a missing key and for a null context, the same as a stored 0.
     */
    public static int getInt(Context ctx, String key){
        SharedPreferences preferences = getPrefs(ctx);
        if(preferences != null){
            return preferences.getInt(key, 0);
        }
        return 0;
    }
}
