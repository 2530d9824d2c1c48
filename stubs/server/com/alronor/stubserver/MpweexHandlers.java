// Stand-in server: the mini-program platform calls (mini program info, share info, lists, accounts, footprints, coupons, areas, leaderboards) under /mpweex, /users, /coupon and /area.
package com.alronor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Replies are bare JSON objects or arrays with HTTP 200; a refusal is HTTP 400 {code, message}.
 * The user is the header "uno" (the union id /users/openaccount gave out); calls that need one
 * refuse without it. Mini programs and their packages are registered with {@link #addMiniProgram};
 * a package's "address" is its object key in the object store (GET /oss/{bucket}/{key}), "hash"
 * its MD5. Accounts get a union id and opaque key material that only the licensed white box could
 * unwrap.
 */
public class MpweexHandlers {
    static final String DEFAULT_MPID = "MPAAABbIOm47QOm36thkOc";

    private final Map<String, JsonObject> miniPrograms = new LinkedHashMap<String, JsonObject>();
    private final Map<String, JsonObject> usersByPlatformUid = new HashMap<String, JsonObject>();
    private final Map<String, JsonObject> usersByUnionId = new HashMap<String, JsonObject>();
    private final Map<String, Set<String>> owned = new HashMap<String, Set<String>>();
    private final Map<String, List<String>> accessLog = new HashMap<String, List<String>>();
    private final Map<String, Set<String>> allowedLogins = new HashMap<String, Set<String>>();
    private final Map<Integer, Integer> couponValues = new HashMap<Integer, Integer>();
    private final Map<String, Set<Integer>> receivedCoupons = new HashMap<String, Set<Integer>>();
    private final Map<String, Map<String, Integer>> scores = new HashMap<String, Map<String, Integer>>();
    private final List<JsonObject> areas = new ArrayList<JsonObject>();
    private final SecureRandom random = new SecureRandom();
    private int sequence;

    MpweexHandlers() {
        JsonObject sysDesc = new JsonObject();
        JsonArray sysIds = new JsonArray();
        sysIds.add(DEFAULT_MPID);
        sysDesc.add("sysmpids", sysIds);
        addMiniProgram(DEFAULT_MPID, "三亚小程序", 0, 1, sysDesc.toString(), "mpk/" + DEFAULT_MPID + ".mpk", "", "");
        addMiniProgram("MPAAABbSanyaBus00000001", "公交查询", 1, 1, "", "mpk/MPAAABbSanyaBus00000001.mpk", "", "");
        addMiniProgram("MPAAABbSanyaGame0000001", "椰林小游戏", 2, 0, "", "mpk/MPAAABbSanyaGame0000001.mpk", "", "");
        couponValues.put(1, 500);
        addArea(1, 460000, 0, "海南省");
        addArea(2, 460200, 460000, "三亚市");
        addArea(2, 460100, 460000, "海口市");
        addArea(3, 460202, 460200, "海棠区");
        addArea(3, 460203, 460200, "吉阳区");
        addArea(3, 460204, 460200, "天涯区");
        addArea(3, 460205, 460200, "崖州区");
        addArea(3, 460106, 460100, "龙华区");
        addArea(4, 460203001, 460203, "河东街道");
        addArea(4, 460203002, 460203, "河西街道");
        addArea(4, 460204001, 460204, "天涯镇");
    }

    /** Registers (or replaces) a mini program; address, hash and cryptokey describe its package. */
    public synchronized JsonObject addMiniProgram(String mpid, String name, int systemtype, int canoffline, String mpdesc,
                                                  String address, String hash, String cryptokey) {
        JsonObject mp = new JsonObject();
        mp.addProperty("mpid", mpid);
        mp.addProperty("mininame", name);
        mp.addProperty("logo", "images/" + mpid);
        mp.addProperty("systemtype", systemtype);
        mp.addProperty("canoffline", canoffline);
        mp.addProperty("mpdesc", mpdesc);
        mp.addProperty("address", address);
        mp.addProperty("hash", hash);
        mp.addProperty("cryptokey", cryptokey);
        mp.addProperty("page", "/index.js");
        mp.addProperty("status", 1);
        mp.addProperty("isfrozen", 0);
        mp.addProperty("ismaintain", 0);
        miniPrograms.put(mpid, mp);
        return mp;
    }

    private void addArea(int type, int code, int fcode, String name) {
        JsonObject a = new JsonObject();
        a.addProperty("type", type);
        a.addProperty("code", code);
        a.addProperty("fcode", fcode);
        a.addProperty("aname", name);
        areas.add(a);
    }

    static void register(StubServer server) {
        register(server, new MpweexHandlers());
    }

    static void register(StubServer server, final MpweexHandlers h) {
        server.route("/mpweex/getmpweexinfo", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.info(r); }
        });
        server.route("/mpweex/getshareinfo", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.shareInfo(r); }
        });
        server.route("/mpweex/getrecommendlist", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.list(r, r.param("tag")); }
        });
        server.route("/mpweex/getsearchlist", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.list(r, r.require("mininame")); }
        });
        server.route("/users/openaccount", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.openAccount(r); }
        });
        server.route("/users/getuserinfo", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.userInfo(r); }
        });
        server.route("/users/allowlogin", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.allowLogin(r); }
        });
        server.route("/users/footprint", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.footprint(r); }
        });
        server.route("/users/usage", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.usage(r); }
        });
        server.route("/users/getownmpweexlist", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.userList(r, true); }
        });
        server.route("/users/getaccesslog", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.userList(r, false); }
        });
        server.route("/coupon/checkcoupon", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.coupon(r, false); }
        });
        server.route("/coupon/receive", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.coupon(r, true); }
        });
        server.route("/area/getarealist", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.areaList(r); }
        });
        server.route("/mpweex/setleaderboard", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.setScore(r); }
        });
        server.route("/mpweex/myleaderboard", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.myScore(r); }
        });
        server.route("/mpweex/getleaderboard", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.leaderboard(r); }
        });
    }

    private JsonObject miniProgram(Request r) throws Request.Failure {
        JsonObject mp = miniPrograms.get(r.require("mpid"));
        if (mp == null) {
            throw new Request.Failure(4004, "小程序不存在");
        }
        return mp;
    }

    private JsonObject user(Request r) throws Request.Failure {
        String uno = r.header("uno");
        JsonObject user = uno == null ? null : usersByUnionId.get(uno);
        if (user == null) {
            throw new Request.Failure(401, 4010, "未开通账户");
        }
        return user;
    }

    synchronized Response info(Request r) throws Request.Failure {
        return Response.json(miniProgram(r).deepCopy());
    }

    synchronized Response shareInfo(Request r) throws Request.Failure {
        JsonObject mp = miniProgram(r);
        JsonObject o = new JsonObject();
        o.addProperty("mpid", mp.get("mpid").getAsString());
        o.addProperty("wx_appkey", "wx" + Integer.toHexString(mp.get("mpid").getAsString().hashCode()));
        o.addProperty("wx_appsecret", Integer.toHexString(mp.get("mininame").getAsString().hashCode()));
        o.addProperty("wx_shareurl", "http://127.0.0.1/mp/" + mp.get("mpid").getAsString());
        return Response.json(o);
    }

    /** Mini programs whose name contains the keyword (all when none), paged by offset and limit. */
    synchronized Response list(Request r, String keyword) throws Request.Failure {
        int offset = Math.max(0, r.intParam("offset", 0));
        int limit = Math.max(0, r.intParam("limit", 10));
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject mp : miniPrograms.values()) {
            if (keyword == null || mp.get("mininame").getAsString().contains(keyword)) {
                found.add(mp);
            }
        }
        return Response.json(page(found, offset, limit));
    }

    private static JsonArray page(List<JsonObject> items, int offset, int limit) {
        JsonArray a = new JsonArray();
        for (int i = offset; i < Math.min(items.size(), offset + limit); i++) {
            a.add(items.get(i).deepCopy());
        }
        return a;
    }

    /** Opens the account of a platform user once; later calls return the same account. */
    synchronized Response openAccount(Request r) throws Request.Failure {
        String platformUid = r.require("platformuid");
        String phone = r.require("phoneno");
        JsonObject user = usersByPlatformUid.get(platformUid);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("unionid", "U" + (100000 + usersByPlatformUid.size()));
            user.addProperty("salt", token(16));
            user.addProperty("privatekey", token(48));
            usersByPlatformUid.put(platformUid, user);
            usersByUnionId.put(user.get("unionid").getAsString(), user);
        }
        user.addProperty("phoneno", phone);
        for (String field : new String[]{"realname", "idtype", "idno", "nickname", "avatar", "bankno"}) {
            if (r.param(field) != null) {
                user.addProperty(field, r.param(field));
            }
        }
        user.addProperty("gender", r.intParam("gender", 2));
        return Response.json(user.deepCopy());
    }

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    synchronized Response userInfo(Request r) throws Request.Failure {
        JsonObject user = user(r);
        JsonObject o = new JsonObject();
        for (String field : new String[]{"unionid", "phoneno", "nickname", "avatar", "realname"}) {
            if (user.has(field)) {
                o.add(field, user.get(field));
            }
        }
        return Response.json(o);
    }

    /**
     * allowtype 1 records the user's consent for the mini program; any call then answers the
     * user's info if consent was given before, and refuses otherwise.
     */
    synchronized Response allowLogin(Request r) throws Request.Failure {
        JsonObject user = user(r);
        String mpid = r.require("mpid");
        String uno = user.get("unionid").getAsString();
        Set<String> allowed = allowedLogins.get(uno);
        if (allowed == null) {
            allowed = new HashSet<String>();
            allowedLogins.put(uno, allowed);
        }
        if (r.intParam("allowtype", 0) == 1) {
            allowed.add(mpid);
        }
        if (!allowed.contains(mpid)) {
            throw new Request.Failure(4030, "用户未授权");
        }
        return userInfo(r);
    }

    /** type 1 adds the mini program to the user's own list, type 2 removes it. */
    synchronized Response footprint(Request r) throws Request.Failure {
        JsonObject user = user(r);
        String mpid = miniProgram(r).get("mpid").getAsString();
        int type = r.intParam("type", 0);
        String uno = user.get("unionid").getAsString();
        Set<String> own = owned.get(uno);
        if (own == null) {
            own = new HashSet<String>();
            owned.put(uno, own);
        }
        if (type == 1) {
            own.add(mpid);
        } else if (type == 2) {
            own.remove(mpid);
        } else {
            throw new Request.Failure(1000, "参数格式错误 type");
        }
        JsonObject o = new JsonObject();
        o.addProperty("mpid", mpid);
        o.addProperty("isower", own.contains(mpid) ? 1 : 0);
        return Response.json(o);
    }

    /** Logs one use of the mini program and answers the sequence number of this use. */
    synchronized Response usage(Request r) throws Request.Failure {
        JsonObject user = user(r);
        String mpid = miniProgram(r).get("mpid").getAsString();
        String uno = user.get("unionid").getAsString();
        List<String> log = accessLog.get(uno);
        if (log == null) {
            log = new ArrayList<String>();
            accessLog.put(uno, log);
        }
        log.remove(mpid);
        log.add(0, mpid);
        String seq = r.param("uniquesequence");
        JsonObject o = new JsonObject();
        o.addProperty("uniquesequence", seq != null ? seq : mpid + "-" + (++sequence));
        return Response.json(o);
    }

    /** The user's own mini programs, or the ones used lately (newest first). */
    synchronized Response userList(Request r, boolean own) throws Request.Failure {
        String uno = user(r).get("unionid").getAsString();
        List<JsonObject> found = new ArrayList<JsonObject>();
        if (own) {
            Set<String> ids = owned.get(uno);
            for (JsonObject mp : miniPrograms.values()) {
                if (ids != null && ids.contains(mp.get("mpid").getAsString())) {
                    found.add(mp);
                }
            }
        } else if (accessLog.get(uno) != null) {
            for (String mpid : accessLog.get(uno)) {
                found.add(miniPrograms.get(mpid));
            }
        }
        return Response.json(page(found, Math.max(0, r.intParam("offset", 0)), Math.max(0, r.intParam("limit", 10))));
    }

    /** A coupon of an activity can be received once per user; check answers whether it still can. */
    synchronized Response coupon(Request r, boolean receive) throws Request.Failure {
        String uno = user(r).get("unionid").getAsString();
        int activityId = r.intParam("activityid", -1);
        Integer value = couponValues.get(activityId);
        if (value == null) {
            throw new Request.Failure(4004, "活动不存在");
        }
        Set<Integer> got = receivedCoupons.get(uno);
        if (got == null) {
            got = new HashSet<Integer>();
            receivedCoupons.put(uno, got);
        }
        if (got.contains(activityId)) {
            throw new Request.Failure(4090, "优惠券已领取");
        }
        if (receive) {
            got.add(activityId);
        }
        JsonObject o = new JsonObject();
        o.addProperty("activityid", activityId);
        o.addProperty("couponvalue", value);
        return Response.json(o);
    }

    /** Areas of one level (type 1 province .. 4 town) under the parent code fcode. */
    synchronized Response areaList(Request r) throws Request.Failure {
        int type = r.intParam("type", 1);
        int fcode = r.intParam("fcode", 0);
        JsonArray a = new JsonArray();
        for (JsonObject area : areas) {
            if (area.get("type").getAsInt() == type && (type == 1 || area.get("fcode").getAsInt() == fcode)) {
                JsonObject o = new JsonObject();
                o.add("code", area.get("code"));
                o.add("aname", area.get("aname"));
                a.add(o);
            }
        }
        return Response.json(a);
    }

    /** Keeps the user's best score per mini program. */
    synchronized Response setScore(Request r) throws Request.Failure {
        String uno = user(r).get("unionid").getAsString();
        String mpid = miniProgram(r).get("mpid").getAsString();
        int score = r.intParam("score", 0);
        Map<String, Integer> board = scores.get(mpid);
        if (board == null) {
            board = new HashMap<String, Integer>();
            scores.put(mpid, board);
        }
        Integer best = board.get(uno);
        if (best == null || score > best) {
            board.put(uno, score);
        }
        return myScore(r);
    }

    synchronized Response myScore(Request r) throws Request.Failure {
        String uno = user(r).get("unionid").getAsString();
        String mpid = miniProgram(r).get("mpid").getAsString();
        List<JsonObject> ranked = ranked(mpid, 1);
        for (JsonObject row : ranked) {
            if (uno.equals(row.get("unionid").getAsString())) {
                return Response.json(row);
            }
        }
        throw new Request.Failure(4004, "暂无成绩");
    }

    /** orderbytype 1 ranks the lowest score first, anything else the highest. */
    synchronized Response leaderboard(Request r) throws Request.Failure {
        String mpid = miniProgram(r).get("mpid").getAsString();
        List<JsonObject> ranked = ranked(mpid, r.intParam("orderbytype", 0) == 1 ? -1 : 1);
        return Response.json(page(ranked, Math.max(0, r.intParam("offset", 0)), Math.max(0, r.intParam("limit", 10))));
    }

    private List<JsonObject> ranked(String mpid, final int direction) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        Map<String, Integer> board = scores.get(mpid);
        if (board != null) {
            for (Map.Entry<String, Integer> e : board.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("unionid", e.getKey());
                JsonObject user = usersByUnionId.get(e.getKey());
                row.addProperty("nickname", user != null && user.has("nickname") ? user.get("nickname").getAsString() : "");
                row.addProperty("score", e.getValue());
                rows.add(row);
            }
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return direction * Integer.compare(b.get("score").getAsInt(), a.get("score").getAsInt());
            }
        });
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("rank", i + 1);
        }
        return rows;
    }
}
