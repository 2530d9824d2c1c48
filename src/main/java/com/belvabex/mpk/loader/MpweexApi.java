/*
 * Client for the mpweex backend. A single shared instance holds one method per endpoint. Each
 * method builds a fastjson JSONObject of parameters and passes it, with a path and a callback, to
 * the inherited get or post helpers. The execute override adds the union id, the app id and a
 * millisecond timestamp to the outgoing data map. It then signs a canonical string built from the
 * sign map, the path and that same timestamp, and stores the result under acctoken. The signer is
 * chosen by whether the path is in the list the constructor builds, or whether the access token is
 * "tourist".
 */
package com.belvabex.mpk.loader;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galdaza.yicrypto.YiCryptoException;

import org.apache.weex.utils.WXLogUtils;

import com.belvabex.mpweex.MpWeexManager;
import com.belvabex.zq.dialog.BaseHttpClient;

public final class MpweexApi extends BaseHttpClient {

    /**
     * Created eagerly when the class loads, so every getInstance call returns this same client and
     * shares its path list.
     */
    static MpweexApi instance = new MpweexApi();

    public static MpweexApi getInstance() {
        return instance;
    }

    // Paths whose requests are signed with the tourist signer
    private List<String> paths = null;

    /**
     * Private, so the static instance is the only client. The base URL comes from the system
     * property, and a loopback address is used when the property is unset.
     */
    private MpweexApi(){
        // The server is the setting "stub.server" (a Java system property).
        super(System.getProperty("stub.server", "http://127.0.0.1:18080"));
        // execute checks these entries with List.contains, so a path matches only if it is exactly
        // equal, case and trailing slash included. "/mpweex/r1/" or a path with a query string
        // would use the non-tourist signer.
        paths = new ArrayList<>();
        paths.add("/mpweex/getmpweexinfo");
        paths.add("/users/openaccount");
        paths.add("/mpweex/getrecommendlist");
        paths.add("/mpweex/getsearchlist");
        paths.add("/sms/send");
        paths.add("/mpweex/gethotmpweex");
        paths.add("/mpweex/r1");
        paths.add("/mpweex/r2");
        paths.add("/mpweex/r3");
        paths.add("/mpweex/r4");
        paths.add("/mpweex/r5");

        paths.add("/area/getarealist");
        paths.add("/mpweex/getshareinfo");

        paths.add("/mpweex/gettagmpweexlist");
        paths.add("/mpweex/gettaglist");
        paths.add("/mpweex/getadslist");
    }

    @Override
    public final void execute(String path, Map<String, String> data, HashMap<String, String> signMap, String acctoken) throws UnsupportedEncodingException, YiCryptoException {
        // One timestamp value goes both into the data map and into the sign source, so the two
        // always agree.
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The data map is changed in place, and any caller values for uno, appid, timestamp or
        // acctoken are overwritten.
        data.put("uno", MpWeexManager.getInstance().getUnionId());
        data.put("appid", MpWeexManager.getInstance().getDefaultVersion());
        data.put("timestamp", timestamp);

        // Sign source: sorted non-empty params, then path and timestamp
        ArrayList<String> keys = new ArrayList<>();
        // Only keys from signMap are signed, not keys from data; a "sign" key is skipped so an
        // earlier signature never signs itself.
        for (String key : signMap.keySet()) {
            if (key.equals("sign")) {
                continue;
            }
            keys.add(key);
        }
        // Natural String order sorts by UTF-16 code units, so "Z" sorts before "a" and the server
        // must sort the same way.
        Collections.sort(keys);
        StringBuilder signDataBuilder = new StringBuilder();
        for (int i = 0, l = keys.size(); i < l; i++) {
            try {
                String key = keys.get(i);
                String value = signMap.get(key);
                // Null and empty values are left out of the source entirely. A value of only
                // spaces is not empty here, so it is appended as "key=" after trim.
                if (!TextUtils.isEmpty(value)) {
                    if (signDataBuilder.length() > 0) {
                        signDataBuilder.append("&");
                    }
                    signDataBuilder.append(key).append("=").append(value.trim());
                }
            } catch (Exception ex) {
                // A failing entry is logged and skipped, and the remaining keys are still signed.
                WXLogUtils.e("add sign param failed: " + ex.getMessage());
            }
        }
        // The separator is added only when some parameter was written, so an empty signMap gives
        // just "path=/x&timestamp=1000".
        if (signDataBuilder.length() > 0) {
            signDataBuilder.append("&");
        }
        // Path and timestamp always come last. For example, signMap {b="2", a=" 1 "} with path
        // "/x" and timestamp 1000 gives "a=1&b=2&path=/x&timestamp=1000".
        signDataBuilder.append("path=").append(path)
            .append("&timestamp=").append(timestamp);
        WXLogUtils.d("mpweex", "sign source: " + signDataBuilder.toString());
        String sign;
        // Either condition selects the tourist signer, so a listed path is signed that way even
        // when a real token is supplied.
        if (paths.contains(path) || "tourist".equals(acctoken)) {
            sign = MpWeexManager.getInstance().signTourist(signDataBuilder.toString());
        } else {
            sign = MpWeexManager.getInstance().signData(signDataBuilder.toString());
        }
        WXLogUtils.d("mpweex", "sign result: " + sign);
        // The signature, not the token passed in, is what goes out under acctoken.
        data.put("acctoken", sign);
    }

    /** GET path with params; tag "tourist" signs with the tourist signer. */
    public final void execute(String path, JSONObject params, MpWeexManager.MpResultCallback callback, String tag) {
        getWithTag(path, params, callback, tag);
    }

    /** POST path with params as a JSON body. */
    public final void post(String path, JSONObject params, MpWeexManager.MpResultCallback callback, String tag) {
        postJsonWithTag(path, params, callback, tag);
    }

    /** POST path with params as form fields. */
    public final void postFormData(String path, JSONObject params, MpWeexManager.MpResultCallback callback, String tag) {
        postWithTag(path, params, callback, tag);
    }

    /**
     * Same as request: both send a plain GET with no tag.
     */
    public final void getRequest(String path, JSONObject params, MpWeexManager.MpResultCallback callback) {
        get(path, params, callback);
    }

    public final void postRequest(String path, JSONObject params, MpWeexManager.MpResultCallback callback) {
        post(path, params, callback);
    }

    public final void request(String path, JSONObject params, MpWeexManager.MpResultCallback callback) {
        get(path, params, callback);
    }

    /** POST on a tourist path, before the user has a session. */
    public final void requestWithoutLogin(String path, JSONObject params, MpWeexManager.MpResultCallback callback) {
        // The fixed tag "tourist" marks this POST; any path may be given here, not only one from
        // the constructor's list.
        postWithTag(path, params, callback, "tourist");
    }

    /**
     * Alias that sends the same request as getShareInfo.
     */
    public final void getBizInfo(String mpid, MpWeexManager.MpResultCallback callback) {
        getShareInfo(mpid, callback);
    }

    /**
     * "/mpweex/getmpweexinfo" is in the constructor's list, so execute signs it with the tourist
     * signer.
     */
    public final void getMpweexInfo(String mpid, MpWeexManager.MpResultCallback callback){
        JSONObject params = new JSONObject();
        params.put("mpid", mpid);
        get("/mpweex/getmpweexinfo", params, callback);
    }

    private void openAccount(
        String platformuid,
        String phoneno,
        String realname,
        Integer gender,
        String idtype,
        String idno,
        String nickname,
        String avatar,
        String bankno,
        MpWeexManager.MpResultCallback callback){
        // platformuid and phoneno are always put without an empty check; each other field is sent
        // only when it has a value.
        JSONObject params = new JSONObject();
        params.put("platformuid", platformuid);
        params.put("phoneno", phoneno);
        if (!TextUtils.isEmpty(realname)) {
            params.put("realname", realname);
        }
        // gender is checked for null rather than emptiness, so a gender of 0 is still sent.
        if (gender != null) {
            params.put("gender", gender);
        }
        if (!TextUtils.isEmpty(idtype)) {
            params.put("idtype", idtype);
        }
        if (!TextUtils.isEmpty(idno)) {
            params.put("idno", idno);
        }
        if (!TextUtils.isEmpty(nickname)) {
            params.put("nickname", nickname);
        }
        if (!TextUtils.isEmpty(avatar)) {
            params.put("avatar", avatar);
        }
        if (!TextUtils.isEmpty(bankno)) {
            params.put("bankno", bankno);
        }
        post("/users/openaccount", params, callback);
    }

    private void setUserInfo(
        String realname,
        Integer gender,
        String idtype,
        String idno,
        String nickname,
        String avatar,
        String bankno,
        MpWeexManager.MpResultCallback callback){
        // Every field is optional here, so when all arguments are empty or null the POST carries
        // an empty JSON object.
        JSONObject params = new JSONObject();
        if (!TextUtils.isEmpty(realname)) {
            params.put("realname", realname);
        }
        if (gender != null) {
            params.put("gender", gender);
        }
        if (!TextUtils.isEmpty(idtype)) {
            params.put("idtype", idtype);
        }
        if (!TextUtils.isEmpty(idno)) {
            params.put("idno", idno);
        }
        if (!TextUtils.isEmpty(nickname)) {
            params.put("nickname", nickname);
        }
        if (!TextUtils.isEmpty(avatar)) {
            params.put("avatar", avatar);
        }
        if (!TextUtils.isEmpty(bankno)) {
            params.put("bankno", bankno);
        }
        post("/users/setuserinfo", params, callback);
    }

    /**
     * type is a primitive int, so it is always sent, with 0 when the caller gives nothing else.
     */
    public final void addFootprint(String mpid, int type, MpWeexManager.MpResultCallback callback){
        JSONObject params = new JSONObject();
        params.put("mpid", mpid);
        params.put("type", type);
        post("/users/footprint", params, callback);
    }

    public final void reportUsage(String mpid, int type, String uniquesequence, MpWeexManager.MpResultCallback callback){
        JSONObject params = new JSONObject();
        params.put("mpid", mpid);
        params.put("type", type);
        // An empty or null uniquesequence is left out rather than sent as an empty string.
        if (!TextUtils.isEmpty(uniquesequence)) {
            params.put("uniquesequence", uniquesequence);
        }
        post("/users/usage", params, callback);
    }

    /**
     * offset and limit are always sent; for example, offset 20 with limit 10 asks for the third
     * page of ten.
     */
    public final void getRecommendList(int offset, int limit, String tag, int ismerge, MpWeexManager.MpResultCallback callback){
        JSONObject params = new JSONObject();
        params.put("offset", offset);
        params.put("limit", limit);
        // tag is optional, but ismerge is always sent because it is an int.
        if (!TextUtils.isEmpty(tag)) {
            params.put("tag", tag);
        }
        params.put("ismerge", ismerge);
        get("/mpweex/getrecommendlist", params, callback);
    }

    private void searchList(
        String mininame,
        int offset,
        int limit,
        MpWeexManager.MpResultCallback callback){
        // mininame is put unchecked, unlike the optional fields elsewhere in this class.
        JSONObject params = new JSONObject();
        params.put("mininame", mininame);
        params.put("offset", offset);
        params.put("limit", limit);
        get("/mpweex/getsearchlist", params, callback);
    }

    private void ownMpweexList(
        int offset,
        int limit,
        MpWeexManager.MpResultCallback callback){
        // Paging has the same offset and limit pair as the recommend list, but the path is not in
        // the tourist list.
        JSONObject params = new JSONObject();
        params.put("offset", offset);
        params.put("limit", limit);
        get("/users/getownmpweexlist", params, callback);
    }

    private void accessLog(
        int offset,
        int limit,
        MpWeexManager.MpResultCallback callback){
        JSONObject params = new JSONObject();
        params.put("offset", offset);
        params.put("limit", limit);
        get("/users/getaccesslog", params, callback);
    }

    private void updatePhone(
        String smscode,
        MpWeexManager.MpResultCallback callback){
        JSONObject params = new JSONObject();
        params.put("smscode", smscode);
        post("/users/updatephone", params, callback);
    }

    private void setNewPhone(
        String phoneno,
        String smscode,
        String token,
        MpWeexManager.MpResultCallback callback){
        // All three values are put unchecked, so the server gets whatever the caller passes, null
        // included.
        JSONObject params = new JSONObject();
        params.put("phoneno", phoneno);
        params.put("smscode", smscode);
        params.put("token", token);
        post("/users/setnewphone", params, callback);
    }

    private void sendSms(
        String phoneno,
        int type,
        MpWeexManager.MpResultCallback callback){
        // "/sms/send" is in the tourist list, so it is signed with the tourist signer.
        JSONObject params = new JSONObject();
        params.put("phoneno", phoneno);
        params.put("type", type);
        post("/sms/send", params, callback);
    }

    private void resetPayPwd(
        String smscode,
        String newpaypwd,
        MpWeexManager.MpResultCallback callback){
        JSONObject params = new JSONObject();
        params.put("smscode", smscode);
        params.put("newpaypwd", newpaypwd);
        post("/users/resetpaypwd", params, callback);
    }

    private void checkPayPwd(
        String paypwd,
        MpWeexManager.MpResultCallback callback){
        JSONObject params = new JSONObject();
        params.put("paypwd", paypwd);
        post("/users/checkpaypwd", params, callback);
    }
    
    /**
     * Both type and allowtype are 0.
     */
    private void allowLoginDefault(String mpid, MpWeexManager.MpResultCallback callback){
        allowLogin(mpid, 0, 0, callback);
    }

    public final void allowLogin(
        String mpid,
        int type,
        int allowtype,
        MpWeexManager.MpResultCallback callback){
        JSONObject params = new JSONObject();
        // 测试用的 AppId 那边换一个固定 mpid
        params.put("mpid", "com.belvabex.zq.online.debug".equals(mpid) ? "YOUR_DEBUG_MPID" : mpid);
        // type and allowtype are ints, so both are always sent, even when 0.
        params.put("type", type);
        params.put("allowtype", allowtype);
        post("/users/allowlogin", params, callback);
    }

    /**
     * checkCoupon and receiveCoupon build the same single-field body and differ only in path.
     */
    public final void checkCoupon(int activityid, MpWeexManager.MpResultCallback callback){
        JSONObject params = new JSONObject();
        params.put("activityid", activityid);
        post("/coupon/checkcoupon", params, callback);
    }

    public final void receiveCoupon(int activityid, MpWeexManager.MpResultCallback callback){
        JSONObject params = new JSONObject();
        params.put("activityid", activityid);
        post("/coupon/receive", params, callback);
    }

    public final void getShareInfo(String mpid, MpWeexManager.MpResultCallback callback){
        JSONObject params = new JSONObject();
        params.put("mpid", mpid);
        get("/mpweex/getshareinfo", params, callback);
    }

    /**
     * score is sent as a raw int; nothing here checks its range.
     */
    private void setLeaderboard(String mpid, int score, MpWeexManager.MpResultCallback callback){
        JSONObject params = new JSONObject();
        params.put("mpid", mpid);
        params.put("score", score);
        post("/mpweex/setleaderboard", params, callback);
    }

    private void myLeaderboard(String mpid, MpWeexManager.MpResultCallback callback){
        JSONObject params = new JSONObject();
        params.put("mpid", mpid);
        get("/mpweex/myleaderboard", params, callback);
    }

    /**
     * Every argument is always sent, since only mpid is an object and it is not checked either.
     */
    private void getLeaderboard(String mpid, int searchtype, int orderbytype, int offset, int limit, MpWeexManager.MpResultCallback callback){
        JSONObject params = new JSONObject();
        params.put("mpid", mpid);
        params.put("searchtype", searchtype);
        params.put("orderbytype", orderbytype);
        params.put("offset", offset);
        params.put("limit", limit);
        get("/mpweex/getleaderboard", params, callback);
    }


    // 获取地区
    public final void getAreaList(int type, int fcode, MpWeexManager.MpResultCallback callback){
        // "/area/getarealist" is in the tourist list; type and fcode are always sent, including 0.
        JSONObject params = new JSONObject();
        params.put("type", type);
        params.put("fcode", fcode);
        get("/area/getarealist", params, callback);
    }

    /**
     * The only endpoint in this class that passes null instead of a JSONObject.
     */
    public final void getUserInfo(MpWeexManager.MpResultCallback callback){
        get("/users/getuserinfo", null, callback);
    }

}
