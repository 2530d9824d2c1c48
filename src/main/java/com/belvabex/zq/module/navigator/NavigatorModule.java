/*
 * Gives Weex pages control over page navigation and the host activity's title bar. Most methods
 * act only when the instance context is the needed activity type (WXAbstractActivity,
 * WXHostActivity or AppCompatActivity), and otherwise report FAILED or do nothing. push opens a
 * new page activity carrying the parsed params, the instance's config and its instance id, and can
 * finish the current one; pop finishes the current activity. Results go back as the SUCCESS or
 * FAILED strings through a JSCallback, except for setNavBarHidden, which answers through
 * WXBridgeManager by callback id.
 */
package com.belvabex.zq.module.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvabex.zq.ui.WXAbstractActivity;
import com.belvabex.zq.ui.WXHostActivity;
import com.belvabex.zq.ui.WXPageActivity;
import com.belvabex.mpk.loader.NavigationHelper;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.bridge.JSCallback;
import org.apache.weex.bridge.WXBridgeManager;
import org.apache.weex.common.WXModule;
import org.apache.weex.utils.WXLogUtils;

public class NavigatorModule extends WXModule {
    /**
     * These two strings are the whole result vocabulary sent to JS callbacks.
     */
    public static final String SUCCESS = "success";
    public static final String FAILED = "failed";
    /**
     * Added to every intent that push starts.
     */
    public static final String MPWEEX_CATEGORY = "com.belvabex.android.intent.category.MPWEEX";
    /**
     * Extra under which push passes the calling instance's id to the new page.
     */
    private static final String INSTANCE_ID_KEY = "instanceId";
    private static final String TAG = "Navigator";
    private static final String PAGE_KEY = "page";

    @JSMethod(uiThread = true)
    public void push(String params, JSCallback callback) {
        // Null or empty params fail before any parsing.
        if (TextUtils.isEmpty(params)) {
            if (callback != null) {
                callback.invoke(FAILED);
            }
            return;
        }
        try {
            // Malformed JSON, or JSON that is not an object, throws into the catch below, which
            // logs and reports FAILED.
            JSONObject parsedParams = JSON.parseObject(params);
            // When "page" is missing or empty, nothing is started and FAILED is reported.
            if (!TextUtils.isEmpty(parsedParams.getString("page"))) {
                // WXPageActivity is the default. WXHostActivity is used when the current context
                // already is one, or when getMpid() equals this fixed id.
                Intent intent = (!(mWXSDKInstance.getContext() instanceof WXHostActivity)
                        && !"MPAAABbIOm47QOm36thkOc".equals(mWXSDKInstance.getMpid()))
                        ? new Intent(mWXSDKInstance.getContext(), WXPageActivity.class)
                        : new Intent(mWXSDKInstance.getContext(), WXHostActivity.class);
                intent.addCategory(MPWEEX_CATEGORY);
                // Merging is left to NavigationHelper, given the instance's config and the parsed
                // params.
                NavigationHelper.mergeParams(intent, mWXSDKInstance.getMpConfig(), parsedParams);
                intent.putExtra(INSTANCE_ID_KEY, mWXSDKInstance.getInstanceId());
                mWXSDKInstance.getContext().startActivity(intent);
                // The new page is started before the current one is finished. A context that is
                // not a WXAbstractActivity is not finished.
                if (parsedParams.getBooleanValue("finish")
                        && mWXSDKInstance.getContext() instanceof WXAbstractActivity) {
                    ((WXAbstractActivity) mWXSDKInstance.getContext()).finish();
                }
                // SUCCESS is sent only after startActivity returns. A failure to start, such as no
                // matching activity, is caught and reported as FAILED.
                if (callback != null) {
                    callback.invoke(SUCCESS);
                }
            } else if (callback != null) {
                callback.invoke(FAILED);
            }
        } catch (Exception e) {
            WXLogUtils.eTag(TAG, e);
            if (callback != null) {
                callback.invoke(FAILED);
            }
        }
    }

    @JSMethod(uiThread = true)
    public void pop(String params, JSCallback callback) {
        // Any Activity qualifies here, not only WXAbstractActivity, and SUCCESS is sent before
        // finish() is called.
        if (mWXSDKInstance.getContext() instanceof Activity) {
            if (callback != null) {
                callback.invoke(SUCCESS);
            }
            ((Activity) mWXSDKInstance.getContext()).finish();
        } else if (callback != null) {
            callback.invoke(FAILED);
        }
    }

    @JSMethod(uiThread = true)
    public void setNavBarTitle(String title) {
        // the support library may be missing at runtime
        boolean hasAppCompat = false;
        // The class lookup runs on every call; without AppCompat on the classpath, the title is
        // left unchanged.
        try {
            Class.forName("android.support.v7.app.AppCompatActivity");
            hasAppCompat = true;
        } catch (ClassNotFoundException e) {
        }
        if (hasAppCompat && (mWXSDKInstance.getContext() instanceof WXAbstractActivity)) {
            ((WXAbstractActivity) mWXSDKInstance.getContext()).setTitle(title);
        }
    }

    /**
     * Same AppCompat and WXAbstractActivity guard as setNavBarTitle; the theme object goes to
     * applyTheme unchanged.
     */
    @JSMethod(uiThread = true)
    public void setupTitleBarTheme(JSONObject theme) {
        boolean hasAppCompat = false;
        try {
            Class.forName("android.support.v7.app.AppCompatActivity");
            hasAppCompat = true;
        } catch (ClassNotFoundException e) {
        }
        if (hasAppCompat && (mWXSDKInstance.getContext() instanceof WXAbstractActivity)) {
            ((WXAbstractActivity) mWXSDKInstance.getContext()).applyTheme(theme, true);
        }
    }

    /**
     * Hides the activity's loading indicator. Like showNavBarIndicator, it needs AppCompat and a
     * WXAbstractActivity, and otherwise does nothing.
     */
    @JSMethod(uiThread = true)
    public void hideNavBarIndicator() {
        boolean hasAppCompat = false;
        try {
            Class.forName("android.support.v7.app.AppCompatActivity");
            hasAppCompat = true;
        } catch (ClassNotFoundException e) {
        }
        if (hasAppCompat && (mWXSDKInstance.getContext() instanceof WXAbstractActivity)) {
            ((WXAbstractActivity) mWXSDKInstance.getContext()).hideLoading();
        }
    }

    @JSMethod(uiThread = true)
    public void showNavBarIndicator() {
        boolean hasAppCompat = false;
        try {
            Class.forName("android.support.v7.app.AppCompatActivity");
            hasAppCompat = true;
        } catch (ClassNotFoundException e) {
        }
        if (hasAppCompat && (mWXSDKInstance.getContext() instanceof WXAbstractActivity)) {
            ((WXAbstractActivity) mWXSDKInstance.getContext()).showLoading();
        }
    }

    @JSMethod(uiThread = true)
    public void setBackButtonVisible(boolean visible) {
        // Unlike the title-bar methods above, this guard does not check for AppCompat.
        if (mWXSDKInstance.getContext() instanceof WXAbstractActivity) {
            WXAbstractActivity activity = (WXAbstractActivity) mWXSDKInstance.getContext();
            if (visible) {
                activity.showBackButton();
            } else {
                activity.hideBackButton();
            }
        }
    }

    @JSMethod
    public void setNavBarHidden(String params, String callbackId) {
        String result = FAILED;
        try {
            // Example: {"hidden":1} hides the bar and reports SUCCESS, and {"hidden":2} reports
            // FAILED. With "hidden" absent, getInteger returns null and unboxing to int throws,
            // which the catch turns into FAILED.
            if (toggleActionBar(mWXSDKInstance.getContext(), JSON.parseObject(params).getInteger("hidden"))) {
                result = SUCCESS;
            }
        } catch (Exception e) {
            WXLogUtils.e(TAG, WXLogUtils.getStackTrace(e));
        }
        // Always reached, so JS gets exactly one answer through the bridge callback id, even after
        // an exception.
        WXBridgeManager.getInstance().callback(mWXSDKInstance.getInstanceId(), callbackId, result);
    }

    /**
     * When AppCompat is present, a context that is not an AppCompatActivity returns false.
     * Returns true only for state 0 or 1 with a non-null support action bar. Any other
     * number returns false.
     */
    private static boolean toggleActionBar(Context context, int state) {
        // Runs the same AppCompat lookup as the JS methods above; its result decides whether the
        // AppCompatActivity cast below is made.
        boolean hasAppCompat = false;
        try {
            Class.forName("android.support.v7.app.AppCompatActivity");
            hasAppCompat = true;
        } catch (ClassNotFoundException e) {
        }
        if (hasAppCompat && context instanceof AppCompatActivity) {
            ActionBar supportActionBar = ((AppCompatActivity) context).getSupportActionBar();
            if (supportActionBar != null) {
                // 0 shows the action bar, 1 hides it
                switch (state) {
                    case 0:
                        supportActionBar.show();
                        return true;
                    case 1:
                        supportActionBar.hide();
                        return true;
                    default:
                        break;
                }
            }
        }
        return false;
    }

    @JSMethod
    public void getPageParams(@NonNull JSCallback callback) {
        JSONObject pageParams = null;
        // JS always receives an object: an empty one replaces a null getPageParams().
        if (callback != null) {
            if (mWXSDKInstance.getPageParams() != null) {
                pageParams = mWXSDKInstance.getPageParams();
            }
            if (pageParams == null) {
                pageParams = new JSONObject();
            }
            // The instance's page params object itself is passed; no copy is made here.
            callback.invoke(pageParams);
        }
    }

    @JSMethod
    public void getMpParams(@NonNull JSCallback callback) {
        if (callback != null) {
            // An empty object is returned when getMpConfig() is null.
            JSONObject mpParams = mWXSDKInstance.getMpConfig() != null ? (JSONObject) mWXSDKInstance.getMpConfig().clone() : new JSONObject();
            // keys and hashes are not handed to the page
            mpParams.remove("secretkey");
            mpParams.remove("cryptokey");
            mpParams.remove("address");
            mpParams.remove("hash");
            // The removals act on the clone, so these keys stay in the instance's own config and
            // only the page's copy lacks them.
            callback.invoke(mpParams);
        }
    }

    @JSMethod
    public void addRightMenu(JSONObject menu) {
        // Only a WXHostActivity has right-side nav items; other contexts ignore the call and get
        // no reply.
        if (mWXSDKInstance.getContext() instanceof WXHostActivity) {
            ((WXHostActivity) mWXSDKInstance.getContext()).addNavItem(menu);
        }
    }

    /**
     * Clears all items via removeAllItems; contexts other than WXHostActivity are ignored.
     */
    @JSMethod
    public void removeRightMenu() {
        if (mWXSDKInstance.getContext() instanceof WXHostActivity) {
            ((WXHostActivity) mWXSDKInstance.getContext()).removeAllItems();
        }
    }

    @JSMethod
    public void setResult(JSONObject result, JSCallback callback) {
        // result must be non-null, since toJSONString is called on it.
        if (mWXSDKInstance.getContext() instanceof WXHostActivity) {
            WXHostActivity activity = (WXHostActivity) mWXSDKInstance.getContext();
            Intent intent = new Intent();
            // The result travels as a JSON string under the "result" extra.
            intent.putExtra("result", result.toJSONString());
            // RESULT_OK and the extra reach the starting activity when this one finishes; this
            // call does not finish it.
            activity.setResult(Activity.RESULT_OK, intent);
            if (callback != null) {
                callback.invoke(SUCCESS);
            }
        } else if (callback != null) {
            callback.invoke(FAILED);
        }
    }
}
