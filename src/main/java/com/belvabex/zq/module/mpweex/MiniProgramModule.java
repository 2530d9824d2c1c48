/*
 * Exposes native operations to Weex mini-program JavaScript. These cover HTTP calls through
 * MpweexApi, opening other mini programs and pages, login and phone-number authorization, link
 * sharing, payment checkout and channel dispatch, and leaderboard requests. Every outcome reaches
 * JavaScript through invokeCallback, which packs ok, result, statusCode, optional message, data
 * and headers into one map; asynchronous MpResultCallback replies go there directly or through
 * JSCallbackWrapper. httpFetch, genPayToken and startPay first run checkSystemMpids, and
 * resolveMpid lets only two fixed instance ids act for another mpid. The module keeps no state
 * beyond mWXSDKInstance.
 */
package com.belvabex.zq.module.mpweex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belvabex.mpweex.MpWeexManager;
import com.belvabex.zq.adapter.CouponShareHelper;
import com.belvabex.zq.adapter.Store;
import com.belvabex.zq.adapter.UacPayAdapter;
import com.belvabex.zq.adapter.WxPayAdapter;
import com.belvabex.zq.dialog.DialogUtils;
import com.belvabex.mpk.loader.MpweexApi;
import com.belvabex.mpk.loader.NavigationHelper;

import java.util.HashMap;
import java.util.Map;

import org.apache.weex.adapter.IWXImgLoaderAdapter;
import org.apache.weex.bridge.JSCallback;
import org.apache.weex.annotation.JSMethod;
import org.apache.weex.WXSDKEngine;
import org.apache.weex.common.WXImageStrategy;
import org.apache.weex.WXSDKInstance;
import org.apache.weex.dom.WXImageQuality;
import org.apache.weex.WXSDKManager;
import org.apache.weex.utils.WXLogUtils;

/**
 * mini program module
 */
public class MiniProgramModule extends WXSDKEngine.DestroyableModule {
    /**
     * These are the request kinds httpFetch switches on. Being compile-time constants lets them
     * serve as case labels, and JavaScript may also pass the same strings directly as the type
     * argument.
     */
    private final static String methodGet = "GET", methodPost = "POST", methodFormData = "FORMDATA";

    @JSMethod
    public void httpGet(String url, JSONObject params, JSCallback callback, String refreshSession) {
        httpFetch(methodGet, url, params, callback, refreshSession);
    }

    @JSMethod
    public void httpPost(String url, JSONObject params, JSCallback callback, String refreshSession) {
        httpFetch(methodPost, url, params, callback, refreshSession);
    }

    @JSMethod
    public void httpPostFormData(String url, JSONObject params, JSCallback callback, String refreshSession) {
        httpFetch(methodFormData, url, params, callback, refreshSession);
    }

    /**
     * The checks run in a fixed order. A null callback returns silently and sends no request. The
     * system check comes before parameter validation, so an unprivileged caller gets "no
     * permission." even when its params are bad. Type matching is case-sensitive: "get" falls to
     * default and yields 400 "unknown http type.".
     */
    @JSMethod
    public void httpFetch(String type, String url, JSONObject params, JSCallback callback, String refreshSession) {
        if (callback == null) {
            return;
        }
        if (checkSystemMpids(callback)) {
            return;
        }
        if (params == null || TextUtils.isEmpty(url)) {
            invokeCallback(callback, false, 400, "illegal params.", null);
            return;
        }
        switch (type) {
            case methodGet:
                // Each branch wraps the JS callback so that the API's result, status, data and
                // headers are reshaped by invokeCallback before reaching JavaScript.
                MpweexApi.getInstance().execute(url, params, new JSCallbackWrapper(callback), refreshSession);
                break;
            case methodPost:
                MpweexApi.getInstance().post(url, params, new JSCallbackWrapper(callback), refreshSession);
                break;
            case methodFormData:
                MpweexApi.getInstance().postFormData(url, params, new JSCallbackWrapper(callback), refreshSession);
                break;
            default:
                invokeCallback(callback, false, 400, "unknown http type.", null);
                return;
        }
    }

    /**
     * This method has no callback, so a null params or an empty mpid just returns. mpinfo takes
     * defaults of logo "", systemtype 1 and canoffline 0 when those keys are absent. isactivity
     * and activityinfo are copied only when the isactivity key exists.
     */
    @JSMethod
    public void jumpToMP(JSONObject params) {
        if (params == null) {
            return;
        }
        if (TextUtils.isEmpty(params.getString("mpid"))) {
            return;
        }
        String logo = "";
        if (params.containsKey("logo")) {
            logo = params.getString("logo");
        }
        int systemtype = 1;
        if (params.containsKey("systemtype")) {
            systemtype = params.getIntValue("systemtype");
        }
        int canoffline = 0;
        if (params.containsKey("canoffline")) {
            canoffline = params.getIntValue("canoffline");
        }
        JSONObject mpinfo = new JSONObject();
        if (params.containsKey("isactivity")) {
            int isActivity = params.getIntValue("isactivity");
            JSONObject activityInfo = params.getJSONObject("activityinfo");
            mpinfo.put("isactivity", isActivity);
            mpinfo.put("activityinfo", activityInfo);
        }
        mpinfo.put("mpid", params.getString("mpid"));
        mpinfo.put("logo", logo);
        mpinfo.put("systemtype", systemtype);
        mpinfo.put("mpdesc", params.getString("mpdesc"));
        mpinfo.put("canoffline", canoffline);
        JSONObject query = new JSONObject();
        // query receives every caller key, including pageParams, while pageparams is also passed
        // on separately.
        query.putAll(params);
        JSONObject pageparams = params.getJSONObject("pageParams");
        // The one fixed mpid opens the host activity from query and pageparams, and mpinfo goes
        // unused there. Every other mpid goes through openMpByJson. Both paths cast the instance
        // context to Activity.
        if ("MPAAABbIOm47QOm36thkOc".equals(mpinfo.getString("mpid"))) {
            MpWeexManager.getInstance().openHostActivity((Activity) mWXSDKInstance.getContext(), query, pageparams, false);
        } else {
            MpWeexManager.getInstance().openMpByJson((Activity) mWXSDKInstance.getContext(), mpinfo, query, pageparams);
        }
    }

    /**
     * Runs off the UI thread. Title, desc, thumbUrl, url and scene must all be non-empty. The
     * thumbnail is fetched first, and only a downloaded bitmap is handed to the share helper.
     */
    @JSMethod(uiThread = false)
    public void shareLinkToWX(JSONObject params, final JSCallback callback) {
        if (callback == null) {
            return;
        }
        String title = params.getString("title");
        String desc = params.getString("desc");
        String thumbUrl = params.getString("thumbUrl");
        String url = params.getString("url");
        String scene = params.getString("scene");
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(desc) || TextUtils.isEmpty(thumbUrl)
                || TextUtils.isEmpty(url) || TextUtils.isEmpty(scene)) {
            invokeCallback(callback, false, 400, "params illegal", null);
            return;
        }
        // Only the exact scene "moment" maps to type 1. Any other non-empty value, for example
        // "session", maps to 0.
        int type = 0;
        if ("moment".equals(scene)) {
            type = 1;
        }
        // A final copy is needed so the anonymous download listener can capture the chosen scene
        // type.
        final int sceneType = type;
        try {
            // The thumbnail URL is passed through the instance's URI adapter as an "image"
            // resource before loading, so relative or rewritten URLs resolve the same way Weex
            // images do.
            Uri thumbUri = WXSDKManager.getInstance().getURIAdapter().rewrite(mWXSDKInstance, null,
                    "image", Uri.parse(thumbUrl));
            IWXImgLoaderAdapter imageLoader = WXSDKManager.getInstance().getIWXImgLoaderAdapter();
            if (imageLoader != null) {
                WXImageStrategy strategy = new WXImageStrategy();
                strategy.setImageDownloadListener(new WXImageStrategy.ImageDownloadListener() {
                    @Override
                    public final void onImageFinish(String imageUrl,
                                                    Bitmap bitmap, boolean result, Map extra) {
                        if (result) {
                            CouponShareHelper helper = WXSDKManager.getInstance().getCouponShareHelper();
                            if (helper != null) {
                                helper.share(mWXSDKInstance.getContext(), url,
                                        title, desc, bitmap, sceneType,
                                        new CouponShareHelper.ShareCallback() {
                                            @Override
                                            public void onShareSuccess(JSONObject ret) {
                                                invokeCallback(callback, true, 200, "share success", null);
                                            }

                                            @Override
                                            public void onShareFailure(JSONObject ret) {
                                                invokeCallback(callback, false, 400,
                                                        "share failed: " + ret.getString("message"), null);
                                            }
                                        });
                                // Returning here skips the generic failure below, leaving the
                                // share outcome to ShareCallback.
                                return;
                            }
                        }
                        // Reached both when the download failed and when no share helper is
                        // registered, so both cases report the same message.
                        invokeCallback(callback, false, 400, "image loader failed", null);
                    }
                });
                imageLoader.loadImage(mWXSDKInstance.getContext(), thumbUri.toString(),
                        WXImageQuality.AUTO, strategy);
            } else {
                invokeCallback(callback, false, 400, "image loader is null", null);
            }
        } catch (Exception e) {
            // Catches only exceptions thrown synchronously while rewriting the URI or starting the
            // load, not those raised later inside the listener.
            invokeCallback(callback, false, 400, "exception: " + e.getMessage(), null);
        }
    }

    /**
     * Shows the user-info dialog. On confirm it asks the server again with the second allowLogin
     * argument set to 1 and the mobile flag as 1 or 0, and forwards the reply unchanged. Cancel
     * reports 400 "cancel".
     */
    private void requestPermission(final JSCallback callback, final boolean isLoginMobile, final String mpid) {
        DialogUtils.requestUserInfo(mWXSDKInstance, isLoginMobile, new DialogUtils.DialogCallback() {
            @Override
            public void onSuccess(boolean mobileChecked, String tips) {
                MpweexApi.getInstance().allowLogin(mpid,
                        1,
                        isLoginMobile ? 1 : 0,
                        new MpWeexManager.MpResultCallback() {
                            @Override
                            public void onResult(boolean result, int statusCode, Object data, Map<String, String> headers) {
                                invokeCallback(callback, result, statusCode, data, headers);
                            }
                        });
            }

            @Override
            public void onCancel(boolean mobileChecked, String tips) {
                invokeCallback(callback, false, 400, "cancel", null);
            }
        });
    }

    /**
     * Only the debug host and the system mini program may act on behalf of another mpid.
     */
    private static String resolveMpid(WXSDKInstance instance, String mpid) {
        // Suppose the instance mpid is an ordinary "X" and JS passes "Y": the result is "X". If
        // the instance mpid is one of the two fixed ids, the result is "Y". An empty or null
        // argument always yields the instance's own mpid.
        if (("com.belvabex.zq.online.debug".equals(instance.getMpid())
                || "MPAAABbIOm47QOm36thkOc".equals(instance.getMpid())) && !TextUtils.isEmpty(mpid)) {
            return mpid;
        }
        return instance.getMpid();
    }

    /**
     * Tries a silent allowLogin with both flags 0 first. Only a true result whose data is a
     * JSONObject counts as success. Anything else falls back to the permission dialog, or to 400
     * "no permission." when the context is not an Activity.
     */
    @JSMethod
    public void login(final JSCallback callback, final String mpid) {
        MpweexApi.getInstance().allowLogin(
                resolveMpid(mWXSDKInstance, mpid),
                0,
                0,
                new MpWeexManager.MpResultCallback() {
                    @Override
                    public void onResult(boolean result, final int statusCode,
                                         Object data, final Map<String, String> headers) {
                        if (result && (data instanceof JSONObject)) {
                            invokeCallback(callback, result, statusCode, data, headers);
                            return;
                        }
                        // Android dialogs must be shown on the UI thread, so the fallback is
                        // posted there with runOnUiThread.
                        if (mWXSDKInstance.getContext() instanceof Activity) {
                            ((Activity) mWXSDKInstance.getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    requestPermission(callback, false,
                                            resolveMpid(mWXSDKInstance, mpid));
                                }
                            });
                        } else {
                            invokeCallback(callback, false, 400, "no permission.", null);
                        }
                    }
                });
    }

    /**
     * Mirrors login, but sets the mobile flag to 1 in both the silent request and the dialog
     * fallback. params must be non-null because its mpid is read before any check.
     */
    @JSMethod
    public void getPhoneNumber(final JSONObject params, final JSCallback callback) {
        MpweexApi.getInstance().allowLogin(
                resolveMpid(mWXSDKInstance, params.getString("mpid")),
                0,
                1,
                new MpWeexManager.MpResultCallback() {
                    @Override
                    public void onResult(boolean result, final int statusCode,
                                         Object data, final Map<String, String> headers) {
                        if (result && (data instanceof JSONObject)) {
                            invokeCallback(callback, result, statusCode, data, headers);
                            return;
                        }
                        if (mWXSDKInstance.getContext() instanceof Activity) {
                            ((Activity) mWXSDKInstance.getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    requestPermission(callback, true,
                                            resolveMpid(mWXSDKInstance, params.getString("mpid")));
                                }
                            });
                        } else {
                            invokeCallback(callback, false, 400, "no permission.", null);
                        }
                    }
                });
    }

    /**
     * Returns true (and reports "no permission.") when the current mini program is not a system one.
     */
    private boolean checkSystemMpids(JSCallback callback) {
        // The return value is inverted: true means the call is blocked and the denial has already
        // been reported. Callers must simply return on true.
        boolean ret = true;
        String mpid = mWXSDKInstance.getMpid();
        // Reads the sysmpids array from the JSON string stored under mpdesc in the app info. Any
        // exception while reading it is swallowed, so the result then rests on the fixed-id check
        // alone.
        try {
            JSONObject userInfo = MpWeexManager.getInstance().getAppInfo();
            if (userInfo != null) {
                JSONObject mpInfo = JSONObject.parseObject(userInfo.getString("mpdesc"));
                JSONArray array = mpInfo.getJSONArray("sysmpids");
                // With sysmpids ["A","B"] and mpid "B", ret becomes false and the method returns
                // false, so the call proceeds.
                for (int i = 0; i < array.size(); ++i) {
                    String systemMpid = array.getString(i);
                    if (systemMpid != null && systemMpid.equals(mpid)) {
                        ret = false;
                        WXLogUtils.d("mpweex", "system mpids check ok 1");
                        break;
                    }
                }
            }
        }catch (Exception e) {}
        if (!ret) {
            return false;
        }
        // The two fixed ids are let through even when the app info lacks or omits them.
        if (("com.belvabex.zq.online.debug".equals(mpid)
                || "MPAAABbIOm47QOm36thkOc".equals(mpid))) {
            WXLogUtils.d("mpweex", "system mpids check ok 2");
            return false;
        }
        invokeCallback(callback, false, 400, "no permission.", null);
        return true;
    }

    /**
     * A null callback is a no-op. For example, (cb, false, 400, "illegal params.", null) yields
     * {ok:false, result:"fail", message:"illegal params.", statusCode:400, data:"illegal
     * params."}. On failure, data appears both as message and as data.
     */
    public static void invokeCallback(JSCallback callback, boolean ok,
                                      int statusCode,
                                      Object data,
                                      Map<String, String> headers) {
        if (callback == null) {
            return;
        }
        HashMap<String, Object> ret = new HashMap<>();
        ret.put("ok", ok);
        if (ok) {
            ret.put("result", "success");
        } else {
            ret.put("result", "fail");
            if (data != null) {
                ret.put("message", data);
            }
        }
        ret.put("statusCode", statusCode);
        if (data != null) {
            ret.put("data", data);
        }
        if (headers != null) {
            ret.put("headers", headers);
        }
        callback.invoke(ret);
    }

    /**
     * Mutates the caller's params: mpid is replaced by the resolved one, and seType is added only
     * when non-empty. Success is reported as soon as the checkout page is requested, not when
     * payment completes.
     */
    private void openCheckout(JSONObject params, String seTypeId, JSCallback callback) {
        params.put("mpid", resolveMpid(mWXSDKInstance, params.getString("mpid")));
        if (!TextUtils.isEmpty(seTypeId)) {
            params.put("seType", seTypeId);
        }
        MpWeexManager.getInstance().openPageWithParams((Activity) mWXSDKInstance.getContext(),
                MpWeexManager.MpPageType.PAGE_CHECKOUT,
                null,
                params);
        invokeCallback(callback, true, 200, "success", null);
    }

    /**
     * orderDesc, totalAmount and channelName must be non-empty. params then gains support_channel,
     * listing channels whose adapters are registered.
     */
    @JSMethod
    public void pay(final JSONObject params, final JSCallback callback) {
        if (params == null || TextUtils.isEmpty(params.getString("orderDesc"))
                || TextUtils.isEmpty(params.getString("totalAmount"))
                || TextUtils.isEmpty(params.getString("channelName"))) {
            invokeCallback(callback, false, 400, "illegal params.", null);
            return;
        }
        JSONArray array = new JSONArray();
        // fastjson stores the array by reference, so entries added below still appear in params.
        // With only the WeChat adapter present, support_channel is ["wx.appPreOrder"].
        params.put("support_channel", array);
        if (WXSDKManager.getInstance().getStore() != null) {
            array.add("trade.precreate");
        }
        if (WXSDKManager.getInstance().getWxPayAdapter() != null) {
            array.add("wx.appPreOrder");
        }
        UacPayAdapter uacPay = WXSDKManager.getInstance().getUacPayAdapter();
        if (uacPay != null) {
            array.add("uac.appOrder");
            // With a UAC adapter present, checkout waits for requestSeType's reply. It passes that
            // reply's seTypeId whatever the result code, and the return prevents a second
            // checkout.
            uacPay.requestSeType(mWXSDKInstance.getContext(), new UacPayAdapter.UacCallback() {
                @Override
                public final void onUacResult(String uacResultCode,
                                              String seTypeId, int seStatus, Bundle extra) {
                    openCheckout(params, seTypeId, callback);
                }
            });
            return;
        }
        openCheckout(params, null, callback);
    }

    /**
     * Signs the string ver&appid&uid&nonce&flag&seconds and returns the signature as data. For ver
     * "1", appid "a", uid "u", nonce "n", flag 2 and 1000 seconds, the input is "1&a&u&n&2&1000".
     */
    @JSMethod
    public void genPayToken(String appid, String nonce, int flag, JSCallback callback) {
        if (checkSystemMpids(callback)) {
            return;
        }
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(nonce)) {
            invokeCallback(callback, false, 400, "illegal params.", null);
            return;
        }
        try {
            String ver = MpWeexManager.getInstance().getDefaultVersion();
            String uid = MpWeexManager.getInstance().getUnionId();
            StringBuilder builder = new StringBuilder();
            builder.append(ver);
            builder.append('&');
            builder.append(appid);
            builder.append('&');
            builder.append(uid);
            builder.append('&');
            builder.append(nonce);
            builder.append('&');
            builder.append(flag);
            builder.append('&');
            // Integer division drops milliseconds, so the timestamp is whole seconds since the
            // epoch.
            long now = System.currentTimeMillis() / 1000;
            builder.append(now);
            String token = MpWeexManager.getInstance()
                    .signData(builder.toString());
            WXLogUtils.d("mpweex", builder.toString());
            invokeCallback(callback, true, 200, token, null);
        } catch (Exception e) {
            WXLogUtils.e("mpweex: gen paytoken failed.", e);
            invokeCallback(callback, false, 400, "gen paytoken failed.", null);
        }
    }

    /**
     * The channel names match those pay advertises in support_channel. Each adapter returns a
     * string: exactly "success" maps to 200, and any other value becomes the 400 message. An
     * unknown channel gives 400 "illegal channel".
     */
    @JSMethod
    public void startPay(JSONObject params, JSCallback callback) {
        if (checkSystemMpids(callback)) {
            return;
        }
        String channel = params == null ? null : params.getString("channel");
        if (params == null || TextUtils.isEmpty(channel)
                || params.getJSONObject("appPayRequest") == null) {
            invokeCallback(callback, false, 400, "illegal params.", null);
            return;
        }
        JSONObject request = params.getJSONObject("appPayRequest");
        if ("wx.appPreOrder".equals(channel)) {
            WxPayAdapter wx = WXSDKManager.getInstance().getWxPayAdapter();
            if (wx != null) {
                String result = wx.startPay(mWXSDKInstance.getContext(), request);
                if ("success".equals(result)) {
                    invokeCallback(callback, true, 200, "success", null);
                } else {
                    invokeCallback(callback, false, 400, result, null);
                }
            } else {
                invokeCallback(callback, false, 400, "channel unsupport", null);
            }
        } else if ("trade.precreate".equals(channel)) {
            Store ali = WXSDKManager.getInstance().getStore();
            if (ali != null) {
                String result = ali.startPay(mWXSDKInstance.getContext(), request);
                if ("success".equals(result)) {
                    invokeCallback(callback, true, 200, "success", null);
                } else {
                    invokeCallback(callback, false, 400, result, null);
                }
            } else {
                invokeCallback(callback, false, 400, "channel unsupport", null);
            }
        } else if ("uac.appOrder".equals(channel)) {
            // The UAC branch reads seType from params, the same key openCheckout sets.
            String seTypeId = params.getString("seType");
            UacPayAdapter uacPay = WXSDKManager.getInstance().getUacPayAdapter();
            if (uacPay != null) {
                String result = uacPay.startPay(mWXSDKInstance.getContext(), request, seTypeId);
                if ("success".equals(result)) {
                    invokeCallback(callback, true, 200, "success", null);
                } else {
                    invokeCallback(callback, false, 400, result, null);
                }
            } else {
                invokeCallback(callback, false, 400, "channel unsupport", null);
            }
        } else {
            invokeCallback(callback, false, 400, "illegal channel", null);
        }
    }

    /**
     * Business info is fetched for the instance's own mpid, not a resolved one, and must contain a
     * non-empty wx_appkey.
     */
    @JSMethod
    public void jumpToWXMP(String username, String path,
                           int type, String extraData, final JSCallback callback) {
        if (TextUtils.isEmpty(username)) {
            invokeCallback(callback, false, 400, "illegal params.", null);
            return;
        }
        MpweexApi.getInstance().getBizInfo(mWXSDKInstance.getMpid(),
                new MpWeexManager.MpResultCallback() {
                    @Override
                    public void onResult(boolean result, int statusCode,
                                         Object data, Map<String, String> headers) {
                        if (result && (data != null)) {
                            // data is parsed from its string form, so either a JSON object or a
                            // JSON string reply works.
                            JSONObject bizInfo = JSONObject.parseObject(data.toString());
                            String appkey = bizInfo.getString("wx_appkey");
                            if (!TextUtils.isEmpty(appkey)) {
                                // Out-of-range types clamp to 0: 5 becomes 0, 2 stays 2. Null path
                                // and extraData become empty strings.
                                int miniprogramType = (type < 0 || type > 2) ? 0 : type;
                                String extData = TextUtils.isEmpty(extraData) ? "" : extraData;
                                String pagePath = TextUtils.isEmpty(path) ? "" : path;
                                String ret = NavigationHelper.launchWxMiniProgram(
                                        mWXSDKInstance.getContext(),
                                        appkey, username, pagePath, miniprogramType, extData
                                );
                                if ("success".equals(ret)) {
                                    invokeCallback(callback, true, 200, ret, null);
                                } else {
                                    invokeCallback(callback, false, 400, ret, null);
                                }
                                return;
                            }
                        }
                        // Request failure, null data and a missing appkey all report the same
                        // "illegal params." message.
                        invokeCallback(callback, false, 400, "illegal params.", null);
                    }
                });
    }

    /**
     * Replies with only {result: "success"} or {result: "fail"}, not the invokeCallback shape, so
     * there is no ok or statusCode.
     */
    @JSMethod
    public void isLogined(JSCallback callback) {
        if (callback == null) {
            return;
        }
        Map<String, String> ret = new HashMap<>();
        ret.put("result", MpWeexManager.getInstance().isLoggedIn() ? "success" : "fail");
        callback.invoke(ret);
    }

    @JSMethod
    public void setLeaderBoard(JSONObject params, final JSCallback callback) {
        if (callback == null) {
            return;
        }
        String appid = resolveMpid(mWXSDKInstance, params.getString("mpid"));
        // getIntValue gives 0 when score is absent, so a missing score is posted as 0.
        int score = params.getIntValue("score");
        JSONObject body = new JSONObject();
        body.put("mpid", appid);
        body.put("score", score);
        MpweexApi.getInstance().postRequest("/mpweex/setleaderboard",
                body,
                new MpWeexManager.MpResultCallback() {
                    @Override
                    public void onResult(boolean result, int statusCode,
                                         Object data, Map<String, String> headers) {
                        invokeCallback(callback, result, statusCode, data, headers);
                    }
                });
    }

    /**
     * The body carries only the resolved mpid. The server reply is forwarded unchanged.
     */
    @JSMethod
    public void getMyLeaderBoard(JSONObject params, final JSCallback callback) {
        if (callback == null) {
            return;
        }
        String appid = resolveMpid(mWXSDKInstance, params.getString("mpid"));
        JSONObject body = new JSONObject();
        body.put("mpid", appid);
        MpweexApi.getInstance().getRequest("/mpweex/myleaderboard",
                body,
                new MpWeexManager.MpResultCallback() {
                    @Override
                    public void onResult(boolean result, int statusCode,
                                         Object data, Map<String, String> headers) {
                        invokeCallback(callback, result, statusCode, data, headers);
                    }
                });
    }

    @JSMethod
    public void getLeaderBoards(JSONObject params, final JSCallback callback) {
        if (callback == null) {
            return;
        }
        String appid = resolveMpid(mWXSDKInstance, params.getString("mpid"));
        // The defaults passed here are searchtype 1, orderbytype 1, offset 0 and limit 10.
        int searchtype = NavigationHelper.getIntOrDefault(params, "searchtype", 1);
        int orderby = NavigationHelper.getIntOrDefault(params, "orderbytype", 1);
        int offset = NavigationHelper.getIntOrDefault(params, "offset", 0);
        int limit = NavigationHelper.getIntOrDefault(params, "limit", 10);
        JSONObject body = new JSONObject();
        body.put("mpid", appid);
        body.put("searchtype", searchtype);
        body.put("orderbytype", orderby);
        body.put("offset", offset);
        body.put("limit", limit);
        MpweexApi.getInstance().getRequest("/mpweex/getleaderboard",
                body,
                new MpWeexManager.MpResultCallback() {
                    @Override
                    public void onResult(boolean result, int statusCode,
                                         Object data, Map<String, String> headers) {
                        invokeCallback(callback, result, statusCode, data, headers);
                    }
                });
    }

    @JSMethod
    public void showLeaderBoards(final JSONObject params, final JSCallback callback) {
        if (callback == null) {
            return;
        }
        String appid = resolveMpid(mWXSDKInstance, params.getString("mpid"));
        // The instance's mini-program config is merged into the caller's params first. The
        // resolved mpid is written afterwards so that a config mpid cannot override it.
        params.putAll(mWXSDKInstance.getMpConfig());
        params.put("mpid", appid);
        MpWeexManager.getInstance().openPageWithParams((Activity) mWXSDKInstance.getContext(),
                MpWeexManager.MpPageType.PAGE_LEADER_BOARDS,
                null,
                params);
        // Success means the page open was requested, not that the leaderboard loaded.
        invokeCallback(callback, true, 200, "success", null);
    }

    @Override
    public void destroy() {
    }

    /**
     * Adapts a JSCallback to MpResultCallback so replies from MpweexApi pass through
     * invokeCallback's result map.
     */
    static final class JSCallbackWrapper implements MpWeexManager.MpResultCallback {

        private JSCallback callback;

        JSCallbackWrapper(JSCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void onResult(boolean result, int statusCode,
                                   Object data, Map<String, String> headers) {
            invokeCallback(this.callback, result, statusCode, data, headers);
        }
    }
}
