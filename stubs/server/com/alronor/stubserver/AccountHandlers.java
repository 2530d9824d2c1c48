// Stand-in server: the wallet server's account calls (ride QR, share, main card, pay records, ride passes, complaints, coupons) under /wallet, working on WalletStore.
package com.alronor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Error codes beyond WalletHandlers': 1009 balance too low, 1010 an application is already under
 * review, 1011 no withdrawal account bound, 1015 trade already complained about.
 * Transit cards (/wallet/card/*) are TransitHandlers'.
 */
class AccountHandlers {
    private static final String BASE = WalletHandlers.BASE;
    /** Signs ride QR payloads so that a reader can check them. */
    private static final byte[] QR_SECRET = "stub-ride-qr-secret".getBytes();

    private final WalletStore store;

    private AccountHandlers(WalletStore store) {
        this.store = store;
    }

    private interface Call {
        Response run(Request r, WalletStore.User u) throws Exception;
    }

    /** Registers a call that needs a signed-in user. */
    private void signedIn(StubServer server, String path, final Call call) {
        server.route(BASE + path, new StubServer.Handler() {
            public Response handle(Request r) throws Exception {
                WalletStore.User u = WalletHandlers.session(store, r);
                synchronized (store) {
                    return call.run(r, u);
                }
            }
        });
    }

    static void register(StubServer server, WalletStore store) {
        final AccountHandlers h = new AccountHandlers(store);
        h.signedIn(server, "/qrcode/qrcodeinfo", new Call() {
            public Response run(Request r, WalletStore.User u) throws Exception { return h.qrcode(r, u); }
        });
        server.route(BASE + "/share/shareconfiginfo", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.shareConfig(r); }
        });
        server.route(BASE + "/maincard/maincardlist", new StubServer.Handler() {
            public Response handle(Request r) { return Response.json(h.copy(h.store.mainCards)); }
        });
        h.signedIn(server, "/maincard/getapplyinfolist", new Call() {
            public Response run(Request r, WalletStore.User u) throws Exception {
                return WalletHandlers.page(WalletStore.list(h.store.applications, u.uno), 0, Integer.MAX_VALUE);
            }
        });
        h.signedIn(server, "/maincard/applyinfo", new Call() {
            public Response run(Request r, WalletStore.User u) throws Exception {
                List<JsonObject> l = WalletStore.list(h.store.applications, u.uno);
                if (l.isEmpty()) {
                    throw new Request.Failure(1003, "没有申请记录");
                }
                return Response.json(l.get(0));
            }
        });
        h.signedIn(server, "/maincard/apply", new Call() {
            public Response run(Request r, WalletStore.User u) throws Exception { return h.applyCard(r, u); }
        });
        h.signedIn(server, "/maincard/cancelapply", new Call() {
            public Response run(Request r, WalletStore.User u) throws Exception { return h.cancelApply(u, null); }
        });
        h.signedIn(server, "/maincard/newcancelapply", new Call() {
            public Response run(Request r, WalletStore.User u) throws Exception {
                return h.cancelApply(u, r.requireInt("applycardid"));
            }
        });
        h.signedIn(server, "/maincard/checkcard", new Call() {
            public Response run(Request r, WalletStore.User u) throws Exception { return h.checkCard(r); }
        });
        server.route(BASE + "/pay/payconfigs", new StubServer.Handler() {
            public Response handle(Request r) { return Response.json(h.copy(h.store.payConfigs)); }
        });
        h.signedIn(server, "/pay/traderecords", new Call() {
            public Response run(Request r, WalletStore.User u) throws Exception { return h.tradeRecords(r, u); }
        });
        h.signedIn(server, "/pay/frozenlist", new Call() {
            public Response run(Request r, WalletStore.User u) throws Exception {
                return WalletHandlers.page(WalletStore.list(h.store.frozen, u.uno), r.intParam("offset", 0), r.intParam("limit", 20));
            }
        });
        h.signedIn(server, "/pay/rechargeinfo", new Call() {
            public Response run(Request r, WalletStore.User u) throws Exception { return h.rechargeInfo(r, u); }
        });
        h.signedIn(server, "/pay/completerecordinfo", new Call() {
            public Response run(Request r, WalletStore.User u) throws Exception { return h.completeRecordInfo(r, u); }
        });
        h.signedIn(server, "/pay/transferslist", new Call() {
            public Response run(Request r, WalletStore.User u) throws Exception {
                return WalletHandlers.page(WalletStore.list(h.store.transfers, u.uno), r.intParam("offset", 0), r.intParam("limit", 20));
            }
        });
        h.signedIn(server, "/pay/transfersinfo", new Call() {
            public Response run(Request r, WalletStore.User u) throws Exception {
                return Response.json(h.find(WalletStore.list(h.store.transfers, u.uno), "tradeno", r.require("refundno")));
            }
        });
        h.signedIn(server, "/pay/transfers", new Call() {
            public Response run(Request r, WalletStore.User u) throws Exception { return h.withdraw(r, u); }
        });
        server.route(BASE + "/complaints/typelist", new StubServer.Handler() {
            public Response handle(Request r) { return Response.json(h.copy(h.store.complaintTypes)); }
        });
        h.signedIn(server, "/complaints/addcomplaints", new Call() {
            public Response run(Request r, WalletStore.User u) throws Exception { return h.addComplaint(r, u, false); }
        });
        h.signedIn(server, "/complaints/addcomplaintsfix", new Call() {
            public Response run(Request r, WalletStore.User u) throws Exception { return h.addComplaint(r, u, true); }
        });
        h.signedIn(server, "/complaints/checkcomplaints", new Call() {
            public Response run(Request r, WalletStore.User u) throws Exception { return h.checkComplaint(r, u); }
        });
        h.signedIn(server, "/complaints/complaintslist", new Call() {
            public Response run(Request r, WalletStore.User u) throws Exception { return h.complaintList(r, u, false); }
        });
        h.signedIn(server, "/complaints/complaintsfixlist", new Call() {
            public Response run(Request r, WalletStore.User u) throws Exception { return h.complaintList(r, u, true); }
        });
        h.signedIn(server, "/complaints/revieworders", new Call() {
            public Response run(Request r, WalletStore.User u) throws Exception { return h.reviewOrders(r, u); }
        });
        h.signedIn(server, "/ticket/ticketlist", new Call() {
            public Response run(Request r, WalletStore.User u) throws Exception { return h.ticketList(r, u); }
        });
        h.signedIn(server, "/ticket/mytickets", new Call() {
            public Response run(Request r, WalletStore.User u) throws Exception {
                h.sameUser(r, u);
                return WalletHandlers.page(WalletStore.list(h.store.userTickets, u.uno), 0, Integer.MAX_VALUE);
            }
        });
        h.signedIn(server, "/ticket/ticketrecords", new Call() {
            public Response run(Request r, WalletStore.User u) throws Exception { return h.ticketRecords(r, u); }
        });
        Call ticketTrade = new Call() {
            public Response run(Request r, WalletStore.User u) throws Exception { return h.ticketTrade(r, u); }
        };
        h.signedIn(server, "/ticket/rechargeticketinfo", ticketTrade);
        h.signedIn(server, "/ticket/securemoneyinfo", ticketTrade);
        h.signedIn(server, "/ticket/payticketrecordinfo", ticketTrade);
        h.signedIn(server, "/concessionary/getconcessionarylist", new Call() {
            public Response run(Request r, WalletStore.User u) throws Exception { return h.concessions(r, u); }
        });
    }

    // ---- ride QR, share ----

    /** A code for count riders, when the balance covers count rides at the user's limit. */
    Response qrcode(Request r, WalletStore.User u) throws Exception {
        int count = r.requireInt("count");
        int max = store.serviceInfo.get("maxbycount").getAsInt();
        if (count < 1 || count > max) {
            throw new Request.Failure(1000, "乘车人数应为 1 到 " + max);
        }
        if (u.balance < u.limitbalance * count) {
            throw new Request.Failure(1009, "余额不足");
        }
        String body = "RIDE:" + u.uno + ":" + count + ":" + (System.currentTimeMillis() / 1000);
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(QR_SECRET, "HmacSHA256"));
        byte[] sig = mac.doFinal(body.getBytes("ISO-8859-1"));
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            hex.append(String.format("%02x", sig[i] & 0xff));
        }
        byte[] payload = (body + ":" + hex).getBytes("ISO-8859-1");
        JsonObject o = new JsonObject();
        o.addProperty("qrcodeurl", java.util.Base64.getEncoder().encodeToString(payload));
        return Response.json(o);
    }

    Response shareConfig(Request r) throws Request.Failure {
        int type = r.requireInt("type");
        synchronized (store) {
            JsonObject c = store.shareConfigs.get(type);
            if (c == null) {
                throw new Request.Failure(1003, "没有分享配置");
            }
            c.addProperty("sharecount", c.get("sharecount").getAsInt() + 1);
            return Response.json(c.deepCopy());
        }
    }

    // ---- main card applications (status 1 under review, 2 passed, 3 refused, 4 cancelled) ----

    Response applyCard(Request r, WalletStore.User u) throws Request.Failure {
        String realname = r.require("realname");
        String idno = r.require("idno");
        int maincardid = r.requireInt("maincardid");
        JsonObject main = null;
        for (JsonObject m : allMainCards()) {
            if (m.get("id").getAsInt() == maincardid) {
                main = m;
            }
        }
        if (main == null) {
            throw new Request.Failure(1000, "没有这种卡");
        }
        List<JsonObject> apps = WalletStore.list(store.applications, u.uno);
        for (JsonObject a : apps) {
            if (a.get("status").getAsInt() == 1) {
                throw new Request.Failure(1010, "已有申请在审核中");
            }
        }
        JsonObject a = WalletStore.obj("applycardid", store.nextId(), "realname", realname, "idno", idno,
                "avatar", r.param("avatar"), "cardname", r.param("cardname"), "gender", r.intParam("gender", 0),
                "cardimga", r.param("cardimga"), "cardimgb", r.param("cardimgb"), "inhandimg", r.param("inhandimg"),
                "maincardid", maincardid, "code", main.get("code").getAsString(),
                "codename", main.get("cardname").getAsString(), "maincardname", main.get("cardname").getAsString(),
                "papername", main.get("papername").getAsString(), "status", 1, "handremark", "", "afterat", "",
                "securemoney", main.get("securemoney").getAsInt(), "securecompany", main.get("securecompany").getAsString());
        apps.add(0, a);
        return Response.ok("申请已提交");
    }

    private List<JsonObject> allMainCards() {
        return withSons(store.mainCards, "soncards");
    }

    /** The rows and the rows nested one level under each in its field sons. */
    static List<JsonObject> withSons(List<JsonObject> rows, String sons) {
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonObject m : rows) {
            all.add(m);
            if (m.has(sons)) {
                for (com.google.gson.JsonElement e : m.getAsJsonArray(sons)) {
                    all.add(e.getAsJsonObject());
                }
            }
        }
        return all;
    }

    /** Cancels the given application, or the one under review when id is null. */
    Response cancelApply(WalletStore.User u, Integer id) throws Request.Failure {
        for (JsonObject a : WalletStore.list(store.applications, u.uno)) {
            boolean match = id == null ? a.get("status").getAsInt() == 1 : a.get("applycardid").getAsInt() == id;
            if (match) {
                if (a.get("status").getAsInt() != 1) {
                    throw new Request.Failure(1000, "该申请不能撤销");
                }
                a.addProperty("status", 4);
                return Response.ok("已撤销");
            }
        }
        throw new Request.Failure(1003, "没有审核中的申请");
    }

    /** isrealcard 1 when an application with this id number has passed. */
    Response checkCard(Request r) throws Request.Failure {
        String idno = r.require("idno");
        int real = 0;
        for (List<JsonObject> apps : store.applications.values()) {
            for (JsonObject a : apps) {
                if (idno.equals(a.get("idno").getAsString()) && a.get("status").getAsInt() == 2) {
                    real = 1;
                }
            }
        }
        return Response.json(WalletStore.obj("isrealcard", real));
    }

    // ---- pay records ----

    Response tradeRecords(Request r, WalletStore.User u) throws Request.Failure {
        int type = r.intParam("type", 0);
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject t : WalletStore.list(store.trades, u.uno)) {
            if (type <= 0 || t.get("tradetype").getAsInt() == type) {
                found.add(t);
            }
        }
        return WalletHandlers.page(found, r.requireInt("offset"), r.requireInt("limit"));
    }

    Response rechargeInfo(Request r, WalletStore.User u) throws Request.Failure {
        JsonObject t = find(WalletStore.list(store.trades, u.uno), "outtradeno", r.require("refundno"));
        JsonObject o = fields(t, "id", "tradeno", "paychannel", "payamount", "amount", "payfee", "status",
                "extra", "payat", "completeat", "creatat");
        o.addProperty("uno", String.valueOf(u.uno));
        return Response.json(o);
    }

    /** A ride paid from the balance, or else one taken with a pass (its count of pass uses as riders, no coupon). */
    Response completeRecordInfo(Request r, WalletStore.User u) throws Request.Failure {
        String refundno = r.require("refundno");
        JsonObject t;
        try {
            t = find(WalletStore.list(store.trades, u.uno), "outtradeno", refundno);
        } catch (Request.Failure notFromBalance) {
            t = find(WalletStore.list(store.ticketTrades, u.uno), "outtradeno", refundno).deepCopy();
            t.add("oriprice", t.get("amount"));
            t.addProperty("couponvalue", 0);
            t.add("bycount", t.get("count"));
        }
        JsonObject o = fields(t, "id", "tradeno", "outtradeno", "productdesc", "givemoney", "sendmoney", "couponvalue",
                "bycount", "linename", "buscode", "upstationname", "getonat", "getoffat");
        o.add("oldprice", t.get("oriprice"));
        o.add("price", t.get("amount"));
        return Response.json(o);
    }

    /** Holds money of the balance for a withdrawal to the bound third-party account: it stays in balance, counted in transfersamount. */
    Response withdraw(Request r, WalletStore.User u) throws Request.Failure {
        String type = r.require("type");
        int amount = r.requireInt("amount");
        JsonObject account = u.thirdAuth.get(type);
        if (account == null) {
            throw new Request.Failure(1011, "未绑定提现账户");
        }
        if (amount <= 0) {
            throw new Request.Failure(1000, "提现金额错误");
        }
        if (amount > u.balance - u.transfersamount) {
            throw new Request.Failure(1009, "余额不足");
        }
        u.transfersamount += amount;
        JsonObject t = store.trade(u, 3, 0, amount, "余额提现");
        WalletStore.list(store.transfers, u.uno).add(0, WalletStore.obj("id", store.nextId(), "uno", String.valueOf(u.uno),
                "tradeno", t.get("outtradeno").getAsString(), "paychannel", type, "amount", amount, "tradeamount", amount,
                "poundage", 0, "openid", account.get("openid").getAsString(), "status", 1,
                "transferat", WalletStore.now(), "istransfers", 0));
        return Response.ok("提现申请已提交");
    }

    // ---- complaints (status 1 waiting, 2 handled, 3 being handled, 4 refunded) ----

    Response addComplaint(Request r, WalletStore.User u, boolean fix) throws Request.Failure {
        String content = r.require("content");
        int typeid = r.intParam("typeid", 0);
        String typename = "";
        for (JsonObject t : withSons(store.complaintTypes, "sontypes")) {
            if (t.get("id").getAsInt() == typeid) {
                typename = t.get("name").getAsString();
            }
        }
        JsonObject c = WalletStore.obj("id", store.nextId(), "content", content, "phoneno", r.param("phoneno"),
                "enclosurea", r.param("enclosurea"), "enclosureb", r.param("enclosureb"), "enclosurec", r.param("enclosurec"),
                "typeid", typeid, "typename", typename, "status", 1, "replycontent", "", "handat", "",
                "creatat", WalletStore.now(), "tradeno", r.param("tradeno"), "outtradeno", r.param("outtradeno"),
                "refundno", r.param("tradeno"), "paychannel", r.param("paychannel"), "fix", fix ? 1 : 0);
        WalletStore.list(store.complaints, u.uno).add(0, c);
        return Response.ok("投诉已提交");
    }

    Response checkComplaint(Request r, WalletStore.User u) throws Request.Failure {
        String tradeno = r.require("tradeno");
        for (JsonObject c : WalletStore.list(store.complaints, u.uno)) {
            if (c.has("tradeno") && !c.get("tradeno").isJsonNull() && tradeno.equals(c.get("tradeno").getAsString())) {
                throw new Request.Failure(1015, "该交易已投诉");
            }
        }
        return Response.ok("可以投诉");
    }

    Response complaintList(Request r, WalletStore.User u, boolean fix) throws Request.Failure {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject c : WalletStore.list(store.complaints, u.uno)) {
            if ((c.get("fix").getAsInt() == 1) == fix) {
                found.add(c);
            }
        }
        return WalletHandlers.page(found, r.requireInt("offset"), r.requireInt("limit"));
    }

    /** The complaints still waiting, newest first, older than lastid when it is not 0. */
    Response reviewOrders(Request r, WalletStore.User u) throws Request.Failure {
        if (r.requireInt("uno") != u.uno) {
            throw new Request.Failure(1000, "用户不匹配");
        }
        int lastid = r.intParam("lastid", 0);
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject c : WalletStore.list(store.complaints, u.uno)) {
            int status = c.get("status").getAsInt();
            if ((status == 1 || status == 3) && (lastid == 0 || c.get("id").getAsInt() < lastid)) {
                found.add(c);
            }
        }
        return WalletHandlers.page(found, 0, r.requireInt("limit"));
    }

    // ---- ride passes ----

    void sameUser(Request r, WalletStore.User u) throws Request.Failure {
        if (r.requireInt("uno") != u.uno) {
            throw new Request.Failure(1000, "用户不匹配");
        }
    }

    /** The passes on sale: those of the given city, and those of other cities. */
    Response ticketList(Request r, WalletStore.User u) throws Request.Failure {
        sameUser(r, u);
        int city = r.requireInt("citycode");
        JsonArray local = new JsonArray();
        JsonArray other = new JsonArray();
        for (JsonObject t : store.ticketsOnSale) {
            (t.get("citycode").getAsInt() == city ? local : other).add(t.deepCopy());
        }
        JsonObject o = new JsonObject();
        o.add("localticket", local);
        o.add("nonlocalticket", other);
        return Response.json(o);
    }

    /** A pass's trades of one kind (fundstype 1 bought, 2 rides), newest first, before lastid when it is not 0. */
    Response ticketRecords(Request r, WalletStore.User u) throws Request.Failure {
        sameUser(r, u);
        int fundstype = r.requireInt("fundstype");
        int ticketid = r.intParam("ticketid", 0);
        int lastid = r.intParam("lastid", 0);
        List<JsonObject> found = new ArrayList<JsonObject>();
        List<JsonObject> all = WalletStore.list(store.ticketTrades, u.uno);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject t = all.get(i);
            if (t.get("fundstype").getAsInt() == fundstype && (ticketid == 0 || t.get("ticketid").getAsInt() == ticketid)
                    && (lastid == 0 || t.get("id").getAsInt() < lastid)) {
                found.add(t);
            }
        }
        return WalletHandlers.page(found, 0, r.requireInt("limit"));
    }

    /** One pass trade, with the pass's details, under the names the detail screens read. */
    Response ticketTrade(Request r, WalletStore.User u) throws Request.Failure {
        sameUser(r, u);
        JsonObject t = find(WalletStore.list(store.ticketTrades, u.uno), "tradeno", r.require("refundno")).deepCopy();
        JsonObject ticket = find(store.ticketsOnSale, "id", t.get("ticketid").getAsString());
        t.addProperty("refundno", t.get("tradeno").getAsString());
        t.addProperty("cname", ticket.get("cartoonname").getAsString());
        t.addProperty("logo", ticket.get("logo").getAsString());
        t.addProperty("tickettype", ticket.get("type").getAsInt());
        t.addProperty("validcount", ticket.get("validcount").getAsInt());
        t.addProperty("securecompany", ticket.get("securecompany").getAsString());
        if (!t.has("securemoney")) {
            t.addProperty("securemoney", ticket.get("securemoney").getAsInt());
        }
        t.addProperty("money", t.get("amount").getAsInt());
        t.addProperty("beginat", t.get("creatat").getAsString());
        // the pass holds validday days from its purchase
        java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        t.addProperty("endat", java.time.LocalDateTime.parse(t.get("creatat").getAsString(), f)
                .plusDays(ticket.get("validday").getAsInt()).format(f));
        t.addProperty("cityname", store.serviceInfo.get("cityname").getAsString());
        return Response.json(t);
    }

    /** isuse -1 lists all coupons. */
    Response concessions(Request r, WalletStore.User u) throws Request.Failure {
        int isuse = r.requireInt("isuse");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject c : WalletStore.list(store.concessions, u.uno)) {
            if (isuse == -1 || c.get("isuse").getAsInt() == isuse) {
                found.add(c);
            }
        }
        return WalletHandlers.page(found, r.intParam("offset", 0), r.intParam("limit", 20));
    }

    // ---- helpers ----

    JsonObject find(List<JsonObject> rows, String field, String value) throws Request.Failure {
        for (JsonObject o : rows) {
            if (o.has(field) && !o.get(field).isJsonNull() && value.equals(o.get(field).getAsString())) {
                return o;
            }
        }
        throw new Request.Failure(1003, "记录不存在");
    }

    /** The named fields that the stored row holds. */
    static JsonObject fields(JsonObject row, String... names) {
        JsonObject o = new JsonObject();
        for (String n : names) {
            if (row.has(n)) {
                o.add(n, row.get(n));
            }
        }
        return o;
    }

    JsonArray copy(List<JsonObject> rows) {
        synchronized (store) {
            JsonArray a = new JsonArray();
            for (JsonObject o : rows) {
                a.add(o.deepCopy());
            }
            return a;
        }
    }
}
