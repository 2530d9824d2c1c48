// Stand-in server: the wallet server's calls (io.swagger.client.api), under /wallet, working on WalletStore.
package com.alronor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Replies: a 2xx with the model's JSON, or an error status with {"code":..., "message":...}.
 * Codes: 1000 bad parameter, 1001 no such user, 1002 wrong password, 1003 no (more) data,
 * 1004 phone already registered, 1005 not signed in, 1006 signed in on another device,
 * 1007 new device (sign in with an SMS code), 1008 wrong or expired SMS code.
 * A signed-in call carries the headers "uno" and "token" (the securityinfo of its sign-in).
 */
public class WalletHandlers {
    public static final String BASE = "/wallet";

    private final WalletStore store;

    private WalletHandlers(WalletStore store) {
        this.store = store;
    }

    static void register(StubServer server, final WalletStore store) {
        final WalletHandlers h = new WalletHandlers(store);
        AccountHandlers.register(server, store);
        server.route(BASE + "/sys/serviceinfo", new StubServer.Handler() {
            public Response handle(Request r) { return h.serviceInfo(); }
        });
        server.route(BASE + "/sys/adlist", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.adList(r); }
        });
        server.route(BASE + "/sys/noticelist", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.noticeList(r); }
        });
        server.route(BASE + "/sys/checkappversion", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.checkAppVersion(r); }
        });
        server.route(BASE + "/sms/sendmsg", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.sendMsg(r); }
        });
        server.route(BASE + "/users/login", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.login(r); }
        });
        server.route(BASE + "/users/register", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.register(r); }
        });
        server.route(BASE + "/users/resetpwd", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.resetPassword(r); }
        });
        server.route(BASE + "/users/userinfo", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return Response.json(userJson(store, h.session(r))); }
        });
        server.route(BASE + "/users/balance", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.balance(r); }
        });
        server.route(BASE + "/users/setuserinfo", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.setUserinfo(r); }
        });
        server.route(BASE + "/users/checkphoneno", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.checkPhoneno(r); }
        });
        server.route(BASE + "/users/setnewphone", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.setNewPhone(r); }
        });
        server.route(BASE + "/users/thirduserauth", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.thirdUserAuth(r); }
        });
        server.route(BASE + "/users/cancel", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.cancelAccount(r); }
        });
    }

    // ---- session ----

    WalletStore.User session(Request r) throws Request.Failure {
        return session(store, r);
    }

    /** The signed-in user of this call. */
    static WalletStore.User session(WalletStore store, Request r) throws Request.Failure {
        String uno = r.header("uno");
        String token = r.header("token");
        if (uno == null || token == null) {
            throw new Request.Failure(401, 1005, "请先登录");
        }
        WalletStore.User u;
        try {
            u = store.findByUno(Integer.parseInt(uno.trim()));
        } catch (NumberFormatException e) {
            u = null;
        }
        if (u == null) {
            throw new Request.Failure(401, 1005, "请先登录");
        }
        synchronized (store) {
            if (!token.equals(u.token)) {
                throw new Request.Failure(401, 1006, "账号已在其他设备登录，请重新登录");
            }
        }
        return u;
    }

    static JsonObject userJson(WalletStore store, WalletStore.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("uno", String.valueOf(u.uno));
        o.addProperty("phoneno", u.phoneno);
        o.addProperty("balance", u.balance);
        o.addProperty("frozenamount", u.frozenamount);
        o.addProperty("transfersamount", u.transfersamount);
        o.addProperty("givenbalance", u.givenbalance);
        o.addProperty("limitamount", u.limitamount);
        o.addProperty("limitbalance", u.limitbalance);
        o.addProperty("nickname", u.nickname);
        o.addProperty("realname", u.realname);
        o.addProperty("avatar", u.avatar);
        o.addProperty("gender", u.gender);
        o.addProperty("status", u.status);
        o.addProperty("salt", u.salt);
        o.addProperty("publickey", u.publickey);
        o.addProperty("privatekey", u.privatekey);
        o.addProperty("authtoken", u.token);
        o.addProperty("isqrcode", 1);
        o.addProperty("accountno", "A" + u.uno);
        o.addProperty("creatat", u.creatat);
        o.addProperty("maincardname", mainCardName(store, u));
        return o;
    }

    /** The name of the main card of the user's transit card, or else of the city's ordinary card (the city's main card). */
    static String mainCardName(WalletStore store, WalletStore.User u) {
        synchronized (store) {
            for (JsonObject m : AccountHandlers.withSons(store.mainCards, "soncards")) {
                if (u.maincardid != null && m.get("id").getAsInt() == u.maincardid) {
                    return m.get("cardname").getAsString();
                }
            }
            String city = store.serviceInfo.get("cityname").getAsString();
            for (JsonObject m : store.mainCards) {
                if (m.get("cardname").getAsString().startsWith(city)) {
                    return m.get("cardname").getAsString();
                }
            }
            return "";
        }
    }

    // ---- sys ----

    Response serviceInfo() {
        synchronized (store) {
            return Response.json(store.serviceInfo.deepCopy());
        }
    }

    Response adList(Request r) throws Request.Failure {
        int position = r.requireInt("position");
        int offset = r.intParam("offset", 0);
        int limit = r.intParam("limit", 20);
        String now = WalletStore.now();
        List<WalletStore.Ad> found = new ArrayList<WalletStore.Ad>();
        synchronized (store) {
            for (WalletStore.Ad a : store.ads) {
                if (a.position == position && a.isvalidate == 1
                        && a.beginat.compareTo(now) <= 0 && a.endat.compareTo(now) >= 0) {
                    found.add(a);
                }
            }
        }
        Collections.sort(found, new Comparator<WalletStore.Ad>() {
            public int compare(WalletStore.Ad x, WalletStore.Ad y) {
                return x.sortno - y.sortno;
            }
        });
        return page(found, offset, limit);
    }

    /** Newest first; with finaltime only the notices created after it. */
    Response noticeList(Request r) throws Request.Failure {
        int offset = r.requireInt("offset");
        int limit = r.requireInt("limit");
        String finaltime = r.param("finaltime");
        List<WalletStore.Notice> found = new ArrayList<WalletStore.Notice>();
        synchronized (store) {
            for (WalletStore.Notice n : store.notices) {
                if (n.isdisable == 0 && (finaltime == null || n.creatat.compareTo(finaltime) > 0)) {
                    found.add(n);
                }
            }
        }
        Collections.sort(found, new Comparator<WalletStore.Notice>() {
            public int compare(WalletStore.Notice x, WalletStore.Notice y) {
                return y.creatat.compareTo(x.creatat);
            }
        });
        return page(found, offset, limit);
    }

    /** The newest version of the package for the platform when it is newer than the caller's. */
    Response checkAppVersion(Request r) throws Request.Failure {
        String platform = r.require("platfrom");
        String packname = r.require("packname");
        int versioncode = r.requireInt("versioncode");
        WalletStore.AppVersion newest = null;
        synchronized (store) {
            for (WalletStore.AppVersion v : store.versions) {
                if (v.platfrom.equalsIgnoreCase(platform) && v.packname.equals(packname)
                        && (newest == null || v.versioncode > newest.versioncode)) {
                    newest = v;
                }
            }
        }
        if (newest == null || newest.versioncode <= versioncode) {
            throw new Request.Failure(1003, "已是最新版本");
        }
        return Response.json(newest);
    }

    static Response page(List<?> items, int offset, int limit) throws Request.Failure {
        if (offset < 0 || limit <= 0 || offset >= items.size()) {
            throw new Request.Failure(1003, "没有更多数据");
        }
        JsonArray a = new JsonArray();
        for (int i = offset; i < Math.min(items.size(), offset + limit); i++) {
            JsonElement e = Response.GSON.toJsonTree(items.get(i));
            a.add(e);
        }
        return Response.json(a);
    }

    // ---- sms ----

    Response sendMsg(Request r) throws Request.Failure {
        String phone = r.require("phoneno");
        int type = r.requireInt("type");
        if (!phone.matches("1\\d{10}")) {
            throw new Request.Failure(1000, "手机号格式错误");
        }
        WalletStore.User u = store.findByPhone(phone);
        switch (type) {
            case 1:
            case 5:
                if (u != null) {
                    throw new Request.Failure(1004, "该手机号已注册");
                }
                break;
            case 2:
            case 3:
                if (u == null) {
                    throw new Request.Failure(1001, "用户不存在");
                }
                break;
            case 4:
            case 8:
                if (u == null || u != session(r)) {
                    throw new Request.Failure(1000, "不是当前账号的手机号");
                }
                break;
            default:
                if (type <= 0) {
                    throw new Request.Failure(1000, "短信类型错误");
                }
        }
        store.issueSmsCode(phone, type);
        return Response.ok("验证码已发送");
    }

    // ---- users ----

    Response login(Request r) throws Request.Failure {
        String phone = r.require("phoneno");
        String password = r.require("password");
        int logintype = r.intParam("logintype", 0);
        String deviceid = r.param("deviceid");
        WalletStore.User u = store.findByPhone(phone);
        if (u == null) {
            throw new Request.Failure(1001, "用户不存在");
        }
        if (!password.equalsIgnoreCase(u.passwordHash)) {
            throw new Request.Failure(1002, "密码错误");
        }
        if (logintype == 1) {
            if (!store.useSmsCode(phone, 3, r.param("code"))) {
                throw new Request.Failure(1008, "验证码错误或已过期");
            }
        } else if (u.deviceid != null && deviceid != null && !u.deviceid.equals(deviceid)) {
            throw new Request.Failure(1007, "新设备登录，请使用短信验证");
        }
        return Response.json(signIn(u, deviceid, r.param("pushtoken")));
    }

    Response register(Request r) throws Request.Failure {
        String phone = r.require("phoneno");
        String password = r.require("password");
        String code = r.require("smscode");
        if (store.findByPhone(phone) != null) {
            throw new Request.Failure(1004, "该手机号已注册");
        }
        if (!store.useSmsCode(phone, 1, code)) {
            throw new Request.Failure(1008, "验证码错误或已过期");
        }
        WalletStore.User u = store.newUser(phone, password.toLowerCase());
        return Response.json(signIn(u, r.param("deviceid"), r.param("pushtoken")));
    }

    private JsonObject signIn(WalletStore.User u, String deviceid, String pushtoken) {
        synchronized (store) {
            u.token = WalletStore.newToken();
            if (deviceid != null) {
                u.deviceid = deviceid;
            }
            u.pushtoken = pushtoken;
        }
        JsonObject o = new JsonObject();
        o.addProperty("securityinfo", u.token);
        o.add("user", userJson(store, u));
        return o;
    }

    Response resetPassword(Request r) throws Request.Failure {
        String phone = r.require("phoneno");
        String code = r.require("smscode");
        String password = r.require("password");
        WalletStore.User u = store.findByPhone(phone);
        if (u == null) {
            throw new Request.Failure(1001, "用户不存在");
        }
        if (!store.useSmsCode(phone, 2, code)) {
            throw new Request.Failure(1008, "验证码错误或已过期");
        }
        synchronized (store) {
            u.passwordHash = password.toLowerCase();
            u.token = null;
        }
        return Response.ok("密码已重置");
    }

    Response balance(Request r) throws Request.Failure {
        WalletStore.User u = session(r);
        JsonObject o = new JsonObject();
        synchronized (store) {
            o.addProperty("balance", u.balance);
            o.addProperty("frozenamount", u.frozenamount);
            o.addProperty("transfersamount", u.transfersamount);
            o.addProperty("givenbalance", u.givenbalance);
        }
        return Response.json(o);
    }

    Response setUserinfo(Request r) throws Request.Failure {
        WalletStore.User u = session(r);
        String nickname = r.param("nickname");
        String avatar = r.param("avatar");
        String gender = r.param("gender");
        synchronized (store) {
            if (nickname != null) {
                u.nickname = nickname;
            }
            // an avatar sent empty is taken away
            if (r.has("avatar")) {
                u.avatar = avatar == null ? "" : avatar;
            }
            if (gender != null) {
                u.gender = r.intParam("gender", u.gender);
            }
        }
        return Response.ok("已保存");
    }

    Response checkPhoneno(Request r) throws Request.Failure {
        WalletStore.User u = session(r);
        if (!store.useSmsCode(u.phoneno, 4, r.require("smscode"))) {
            throw new Request.Failure(1008, "验证码错误或已过期");
        }
        JsonObject o = new JsonObject();
        synchronized (store) {
            u.phoneChangeToken = WalletStore.newToken();
            o.addProperty("token", u.phoneChangeToken);
        }
        return Response.json(o);
    }

    Response setNewPhone(Request r) throws Request.Failure {
        WalletStore.User u = session(r);
        String phone = r.require("phoneno");
        String token = r.require("token");
        if (u.phoneChangeToken == null || !u.phoneChangeToken.equals(token)) {
            throw new Request.Failure(1000, "请先验证原手机号");
        }
        if (store.findByPhone(phone) != null) {
            throw new Request.Failure(1004, "该手机号已注册");
        }
        if (!store.useSmsCode(phone, 5, r.require("smscode"))) {
            throw new Request.Failure(1008, "验证码错误或已过期");
        }
        synchronized (store) {
            u.phoneno = phone;
            u.phoneChangeToken = null;
        }
        return Response.ok("手机号已更换");
    }

    /** GET reads the binding of ?type, POST binds openid for type. */
    Response thirdUserAuth(Request r) throws Request.Failure {
        WalletStore.User u = session(r);
        String type = r.require("type");
        synchronized (store) {
            if ("GET".equals(r.method())) {
                JsonObject bound = u.thirdAuth.get(type);
                if (bound == null) {
                    throw new Request.Failure(1003, "未绑定");
                }
                return Response.json(bound.deepCopy());
            }
            JsonObject o = new JsonObject();
            o.addProperty("uno", String.valueOf(u.uno));
            o.addProperty("openid", r.require("openid"));
            o.addProperty("nickname", u.nickname);
            o.addProperty("gender", u.gender);
            o.addProperty("avatar", u.avatar);
            o.addProperty("accounttype", type);
            o.addProperty("creatat", WalletStore.now());
            u.thirdAuth.put(type, o);
        }
        return Response.ok("已绑定");
    }

    /** The account is removed once the SMS code (type 8) of its phone is given. */
    Response cancelAccount(Request r) throws Request.Failure {
        WalletStore.User u = session(r);
        if (!store.useSmsCode(u.phoneno, 8, r.require("smscode"))) {
            throw new Request.Failure(1008, "验证码错误或已过期");
        }
        synchronized (store) {
            store.users.remove(u);
        }
        return Response.ok("账户已注销");
    }
}
