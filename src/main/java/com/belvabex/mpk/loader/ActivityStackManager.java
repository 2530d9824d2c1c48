/*
 * Keeps, for each bundle URL, a stack of the activities showing that bundle, and all reads and
 * writes happen under one lock. pushActivity registers an activity. popActivity removes one, and
 * when the last one leaves it drops the stack and runs clearCache. finishActivities finishes every
 * live activity for a URL and then does the same cleanup. clearCache sends a usage report if
 * putCacheName recorded an mpk id for the URL, then deletes that bundle's directory under mpkDir.
 * Every public method ignores a null or empty URL.
 */
package com.belvabex.mpk.loader;

import android.app.Activity;
import android.text.TextUtils;

import com.belvabex.mpweex.MpWeexManager;
import com.belvabex.mpweex.ResourceIds;
import com.belvabex.zq.ui.WXAbstractActivity;
import com.belvabex.zq.ui.WXPageActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * 页面堆栈管理
 */
public final class ActivityStackManager {
    /**
     * Single monitor for both maps; clearCache is only reached from popActivity and
     * finishActivities while this lock is held.
     */
    private static Object lock = new Object();
    /**
     * Maps a bundle URL to its activities in push order; popActivity and finishActivities remove
     * the entry once its stack is emptied.
     */
    private static Map<String, Stack<Activity>> activityStacks = new HashMap<>();
    /**
     * Maps a bundle URL to the mpk id given to putCacheName; clearCache removes the id as it
     * reports it, so each recorded id is reported at most once.
     */
    private static Map<String, String> cacheNames = new HashMap<>();

    public static void notifyActivities(String bundleUrl, int state) {
        if (TextUtils.isEmpty(bundleUrl)) {
            return;
        }
        synchronized (lock) {
            Stack<Activity> stack = activityStacks.get(bundleUrl);
            if (stack == null) {
                return;
            }
            // Activities that are not WXAbstractActivity are skipped and keep their state.
            for (Activity activity : stack) {
                if (activity instanceof WXAbstractActivity) {
                    ((WXAbstractActivity)activity).setFavoriteState(state);
                }
            }
        }
    }

    public static void pushActivity(String bundleUrl, Activity activity) {
        if (TextUtils.isEmpty(bundleUrl)) {
            return;
        }
        synchronized (lock) {
            Stack<Activity> stack = activityStacks.get(bundleUrl);
            // The first push for a URL creates its stack.
            if (stack == null) {
                stack = new Stack<>();
                activityStacks.put(bundleUrl, stack);
            }
            stack.push(activity);
        }
    }

    private static void clearCache(String bundleUrl) {
        // The id is removed as it is read, and the empty callback ignores the outcome, so a failed
        // report never stops the file deletion below.
        if (cacheNames.containsKey(bundleUrl)) {
            String mpkId = cacheNames.remove(bundleUrl);
            MpweexApi.getInstance().reportUsage(bundleUrl, 2, mpkId, new MpWeexManager.MpResultCallback() {
                @Override
                public void onResult(boolean success, int statusCode, Object body, Map<String, String> headers) {
                }
            });
        }
        // Runs whether or not an id was recorded; bundleUrl is used as a relative path under
        // mpkDir.
        MpkManager fileCache = MpWeexManager.getInstance().getFileCache();
        fileCache.deleteRecursive(new File(fileCache.mpkDir, bundleUrl));
    }

    public static void popActivity(String bundleUrl, Activity activity) {
        if (TextUtils.isEmpty(bundleUrl)) {
            return;
        }
        synchronized (lock) {
            Stack<Activity> stack = activityStacks.get(bundleUrl);
            if (stack == null) {
                return;
            }
            // Removes the first matching element; if the activity was never pushed, the stack is
            // unchanged and no cleanup happens unless it was already empty.
            stack.remove(activity);
            if (stack.empty()) {
                activityStacks.remove(bundleUrl);
                clearCache(bundleUrl);
            }
        }
    }

    public static void putCacheName(String bundleUrl, String mpkId) {
        if (TextUtils.isEmpty(bundleUrl) || TextUtils.isEmpty(mpkId)) {
            return;
        }
        synchronized (lock) {
            cacheNames.put(bundleUrl, mpkId);
        }
    }

    public static void finishActivities(String bundleUrl) {
        if (TextUtils.isEmpty(bundleUrl)) {
            return;
        }
        synchronized (lock) {
            Stack<Activity> stack = activityStacks.get(bundleUrl);
            if (stack == null) {
                return;
            }
            // One-based position in iteration order, bottom to top, so index == size picks the
            // topmost entry; for a stack of 3, the third activity gives 3 == 3.
            int index = 0;
            for (Activity activity : stack) {
                index++;
                // Skipped entries still advance index, so the top entry is still found by
                // position.
                if (activity == null || activity.isFinishing()) {
                    continue;
                }
                activity.finish();
                if (index == stack.size()) {
                    // Only a topmost WXPageActivity that is not already finishing gets the
                    // scale-in and bottom-out transition; the others keep their default animation.
                    if (activity instanceof WXPageActivity) {
                        activity.overridePendingTransition(ResourceIds.AnimRes.mpweex_scale_in,
                                ResourceIds.AnimRes.mpweex_bottom_out);
                    }
                }
            }
            // Clears the stack even when some entries were skipped, then runs the same cleanup as
            // popActivity does for an emptied stack.
            stack.clear();
            activityStacks.remove(bundleUrl);
            clearCache(bundleUrl);
        }
    }
}
