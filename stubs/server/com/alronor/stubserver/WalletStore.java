// Stand-in server: the wallet server's in-memory data (users, SMS codes, ads, notices, versions, service info), seeded with a little sample data.
package com.alronor.stubserver;

import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class WalletStore {
    /** The sample account that can sign in. */
    public static final String SAMPLE_PHONE = "13800138000";
    public static final String SAMPLE_PASSWORD = "123456";
    public static final long SMS_VALID_MILLIS = 5 * 60 * 1000L;

    public static class User {
        public int uno;
        public String phoneno;
        /** MD5 (hex) of the password, as the app sends it. */
        public String passwordHash;
        public int balance;
        public int frozenamount;
        public int transfersamount;
        public int givenbalance;
        public int limitamount;
        public int limitbalance;
        public String nickname;
        public String realname = "";
        public String avatar = "";
        public int gender;
        public int status = 1;
        public String salt;
        public String publickey;
        public String privatekey;
        public String creatat;
        /** The device the account last signed in on; another device needs an SMS code. */
        public String deviceid;
        /** The session token handed out at sign-in; an older one is refused. */
        public String token;
        public String pushtoken;
        /** Issued by the old-phone check, needed to change the phone number. */
        public String phoneChangeToken;
        /** The main card (票制) of the user's first bound transit card, null without one; TransitHandlers keeps it. */
        public Integer maincardid;
        public final Map<String, JsonObject> thirdAuth = new HashMap<String, JsonObject>();
    }

    public static class Ad {
        public int id;
        public String title;
        public String pickey;
        public String content;
        public String beginat;
        public String endat;
        public String weburl;
        public int isjump;
        public int sortno;
        public int isvalidate;
        public int position;
        public int operator;
        public String creatat;
    }

    public static class Notice {
        public int id;
        public String title;
        public String subtitle;
        public String pics;
        public int type;
        public String content;
        public int isdisable;
        public String beginat;
        public String endat;
        public String creatat;
    }

    public static class AppVersion {
        public int id;
        public String version;
        public int versioncode;
        public String platfrom;
        public int forcedupdate;
        public String log;
        public String url;
        public String packname;
        public String creatat;
    }

    static class SmsCode {
        String code;
        long sentAt;
    }

    private final SecureRandom random = new SecureRandom();
    final List<User> users = new ArrayList<User>();
    final List<Ad> ads = new ArrayList<Ad>();
    final List<Notice> notices = new ArrayList<Notice>();
    final List<AppVersion> versions = new ArrayList<AppVersion>();
    final Map<String, SmsCode> smsCodes = new HashMap<String, SmsCode>();
    JsonObject serviceInfo;
    private int nextUno;
    private int nextId;

    // Account data: rows keyed by the user's uno, each a JSON object in the wire form of its model.
    final Map<Integer, List<JsonObject>> trades = new HashMap<Integer, List<JsonObject>>();
    final Map<Integer, List<JsonObject>> frozen = new HashMap<Integer, List<JsonObject>>();
    final Map<Integer, List<JsonObject>> transfers = new HashMap<Integer, List<JsonObject>>();
    final Map<Integer, List<JsonObject>> complaints = new HashMap<Integer, List<JsonObject>>();
    final Map<Integer, List<JsonObject>> applications = new HashMap<Integer, List<JsonObject>>();
    final Map<Integer, List<JsonObject>> concessions = new HashMap<Integer, List<JsonObject>>();
    /** Ride passes on sale (with "citycode"), the passes each user holds, and pass trades per user. */
    final List<JsonObject> ticketsOnSale = new ArrayList<JsonObject>();
    final Map<Integer, List<JsonObject>> userTickets = new HashMap<Integer, List<JsonObject>>();
    final Map<Integer, List<JsonObject>> ticketTrades = new HashMap<Integer, List<JsonObject>>();
    final List<JsonObject> mainCards = new ArrayList<JsonObject>();
    final List<JsonObject> complaintTypes = new ArrayList<JsonObject>();
    final List<JsonObject> payConfigs = new ArrayList<JsonObject>();
    final Map<Integer, JsonObject> shareConfigs = new HashMap<Integer, JsonObject>();

    public WalletStore() {
        reset();
    }

    /** Drops everything and loads the sample data again. */
    public synchronized void reset() {
        users.clear();
        ads.clear();
        notices.clear();
        versions.clear();
        smsCodes.clear();
        nextUno = 10001;
        nextId = 1;
        trades.clear();
        frozen.clear();
        transfers.clear();
        complaints.clear();
        applications.clear();
        concessions.clear();
        ticketsOnSale.clear();
        userTickets.clear();
        ticketTrades.clear();
        mainCards.clear();
        complaintTypes.clear();
        payConfigs.clear();
        shareConfigs.clear();

        serviceInfo = new JsonObject();
        serviceInfo.addProperty("servicename", "城市交通服务中心");
        serviceInfo.addProperty("servicecode", "460200001");
        serviceInfo.addProperty("servicelog", "org/logo.png");
        serviceInfo.addProperty("citycode", 460200);
        serviceInfo.addProperty("cityname", "三亚");
        serviceInfo.addProperty("address", "解放路 1 号");
        serviceInfo.addProperty("servicephone", "0898-12345678");
        serviceInfo.addProperty("servicetime", "09:00-18:00");
        serviceInfo.addProperty("serviceurl", "http://127.0.0.1/service");
        serviceInfo.addProperty("apptitle", "交通钱包");
        serviceInfo.addProperty("maxbycount", 10);

        User u = newUser(SAMPLE_PHONE, md5(SAMPLE_PASSWORD));
        u.nickname = "示例用户";
        u.realname = "张三";
        u.balance = 5000;
        u.givenbalance = 500;
        u.limitbalance = 200;
        u.creatat = "2020-01-01 08:00:00";

        addAd(1, "乘车码上线", "adv/ride.png", 0, 1, "http://127.0.0.1/adv/1");
        addAd(2, "充值有礼", "adv/recharge.png", 0, 2, "http://127.0.0.1/adv/2");
        addAd(3, "已下线活动", "adv/old.png", 0, 3, "");
        ads.get(2).isvalidate = 0;
        addAd(4, "生活服务", "adv/life.png", 1, 1, "http://127.0.0.1/adv/4");

        addNotice(1, "线路调整通知", "1 路公交线路调整", "2020-03-01 09:00:00");
        addNotice(2, "春节运营安排", "春节期间首末班时间调整", "2020-03-05 09:00:00");
        addNotice(3, "乘车码优惠", "使用乘车码享九折", "2020-03-10 09:00:00");

        seedAccountData(u);

        AppVersion v = new AppVersion();
        v.id = 1;
        v.version = "1.5.3";
        v.versioncode = 53;
        v.platfrom = "android";
        v.packname = "com.alronor.sanyawallet";
        v.log = "当前版本";
        v.url = "http://127.0.0.1/app/wallet-53.apk";
        v.creatat = "2020-01-01 00:00:00";
        versions.add(v);
    }

    private void seedAccountData(User u) {
        JsonObject recharge = trade(u, 1, 1, 5000, "余额充值");
        recharge.addProperty("creatat", "2020-03-01 10:00:00");
        paidRecharge(recharge, "wxpay");
        JsonObject ride = trade(u, 2, 0, 200, "公交乘车 1 路");
        ride.addProperty("creatat", "2020-03-02 08:30:00");
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : obj("givemoney", 0, "sendmoney", 0,
                "couponvalue", 0, "bycount", 1, "linename", "1 路", "buscode", "琼B00001", "upstationname", "火车站",
                "getonat", "2020-03-02 08:30:00", "getoffat", "2020-03-02 08:55:00").entrySet()) {
            ride.add(e.getKey(), e.getValue());
        }
        list(concessions, u.uno).add(obj("id", nextId(), "atype", 1, "discountprice", 100,
                "beginat", "2020-01-01 00:00:00", "endat", "2099-12-31 23:59:59", "isuse", 0));
        ticketsOnSale.add(obj("id", 1, "citycode", 460200, "cartoonname", "城市公交", "logo", "org/logo.png",
                "price", 3000, "securemoney", 100, "securecompany", "示例保险", "type", 1, "validcount", 20, "validday", 30));
        ticketsOnSale.add(obj("id", 2, "citycode", 460200, "cartoonname", "城市公交", "logo", "org/logo.png",
                "price", 9000, "securemoney", 0, "securecompany", "", "type", 2, "validcount", 9999, "validday", 30));
        ticketsOnSale.add(obj("id", 3, "citycode", 460100, "cartoonname", "邻市公交", "logo", "org/other.png",
                "price", 2500, "securemoney", 0, "securecompany", "", "type", 1, "validcount", 15, "validday", 30));
        JsonObject held = ticketsOnSale.get(0).deepCopy();
        held.addProperty("validcount", 18);
        list(userTickets, u.uno).add(held);
        // pass trades are consumption (tradetype 2) as the trade lists read them; a ride's amount is its share of the pass
        list(ticketTrades, u.uno).add(obj("id", nextId(), "tradeno", "TK0001", "orderid", "PO0001", "tradetype", 2,
                "ticketid", 1, "fundstype", 1, "amount", 3100, "price", 3000, "securemoney", 100, "isplus", 0,
                "productdesc", "购买次票", "payname", "微信支付", "creatat", "2020-03-03 09:00:00", "outtradeno", "PO0001"));
        list(ticketTrades, u.uno).add(obj("id", nextId(), "tradeno", "TK0002", "orderid", "RD0001", "tradetype", 2,
                "ticketid", 1, "fundstype", 2, "amount", 150, "count", 1, "ispart", 1, "isplus", 0, "productdesc", "次票乘车 1 路",
                "linename", "1 路", "buscode", "琼B00001", "upstationname", "火车站", "getonat", "2020-03-04 08:00:00",
                "getoffat", "2020-03-04 08:20:00", "creatat", "2020-03-04 08:00:00", "outtradeno", "RD0001"));
        list(ticketTrades, u.uno).add(obj("id", nextId(), "tradeno", "TK0003", "orderid", "RD0002", "tradetype", 2,
                "ticketid", 1, "fundstype", 2, "amount", 150, "count", 1, "ispart", 1, "isplus", 0, "productdesc", "次票乘车 2 路",
                "linename", "2 路", "buscode", "琼B00002", "upstationname", "凤凰机场", "getonat", "2020-03-05 18:20:00",
                "getoffat", "2020-03-05 18:45:00", "creatat", "2020-03-05 18:20:00", "outtradeno", "RD0002"));

        // the app lists a city's cards by the city's short name in the card name (三亚, 陵水, 万宁); each city has one
        // main card, its ordinary card, holding the city's special cards as sub-cards
        JsonObject normal = obj("id", 1, "code", "PT", "cardname", "三亚普通卡", "papername", "身份证", "conditions", "",
                "securemoney", 1000, "securecompany", "示例保险");
        JsonObject student = obj("id", 2, "code", "XS", "cardname", "三亚学生卡", "papername", "学生证", "conditions", "在校学生",
                "securemoney", 500, "securecompany", "示例保险");
        JsonObject elder = obj("id", 3, "code", "LN", "cardname", "三亚老年卡", "papername", "身份证", "conditions", "年满 60 周岁",
                "securemoney", 0, "securecompany", "");
        com.google.gson.JsonArray sons = new com.google.gson.JsonArray();
        sons.add(elder);
        sons.add(student);
        normal.add("soncards", sons);
        mainCards.add(normal);
        mainCards.add(ordinaryCard(6, "陵水普通卡", obj("id", 4, "code", "LN", "cardname", "陵水老年卡", "papername", "身份证",
                "conditions", "年满 60 周岁", "securemoney", 0, "securecompany", "")));
        mainCards.add(ordinaryCard(7, "万宁普通卡", obj("id", 5, "code", "XS", "cardname", "万宁学生卡", "papername", "学生证,身份证",
                "conditions", "在校学生", "securemoney", 500, "securecompany", "示例保险")));

        // the new complaint screen lists the first type's sub-types; the old one opens the trades for "订单"
        complaintTypes.add(obj("id", 1, "name", "乘车服务", "sort", 1, "sontypes", types(4, "乘车扣费", 5, "司机服务", 6, "车辆环境")));
        complaintTypes.add(obj("id", 2, "name", "充值问题", "sort", 2, "sontypes", types(7, "订单", 8, "充值未到账")));
        complaintTypes.add(obj("id", 3, "name", "服务建议", "sort", 3));

        payConfigs.add(obj("pcname", "微信支付", "paychannel", "wxpay", "icon", "pay/wx.png", "content", "", "sortno", 1));
        payConfigs.add(obj("pcname", "支付宝", "paychannel", "alipay", "icon", "pay/ali.png", "content", "", "sortno", 2));

        shareConfigs.put(1, obj("id", 1, "title", "交通钱包", "content", "乘车、充值一个应用就够了",
                "url", "http://127.0.0.1/share/app", "icon", "share/app.png", "sharecount", 0, "browsecount", 0,
                "type", 1, "createat", "2020-01-01 00:00:00"));
        shareConfigs.put(2, obj("id", 2, "title", "我刚刚用交通钱包乘车", "content", "扫码乘车，方便快捷",
                "url", "http://127.0.0.1/share/ride", "icon", "share/ride.png", "sharecount", 0, "browsecount", 0,
                "type", 2, "createat", "2020-01-01 00:00:00"));
    }

    /** A city's ordinary main card holding the city's special card. */
    private static JsonObject ordinaryCard(int id, String cardname, JsonObject special) {
        com.google.gson.JsonArray sons = new com.google.gson.JsonArray();
        sons.add(special);
        return obj("id", id, "code", "PT", "cardname", cardname, "papername", "身份证", "conditions", "",
                "securemoney", 1000, "securecompany", "示例保险", "soncards", sons);
    }

    private static com.google.gson.JsonArray types(Object... idNames) {
        com.google.gson.JsonArray a = new com.google.gson.JsonArray();
        for (int i = 0; i + 1 < idNames.length; i += 2) {
            a.add(obj("id", idNames[i], "name", idNames[i + 1], "sort", i / 2 + 1));
        }
        return a;
    }

    /** Marks a recharge trade paid through channel at its time (status 2 paid, as the receipt reads it). */
    static void paidRecharge(JsonObject t, String channel) {
        t.addProperty("paychannel", channel);
        t.addProperty("payamount", t.get("amount").getAsInt());
        t.addProperty("payfee", 0);
        t.addProperty("status", 2);
        t.addProperty("payat", t.get("creatat").getAsString());
        t.addProperty("completeat", t.get("creatat").getAsString());
    }

    /** Adds a trade to the user's records (isplus 1 = money in), newest first. */
    public synchronized JsonObject trade(User u, int tradetype, int isplus, int amount, String desc) {
        JsonObject t = obj("id", nextId(), "tradeno", "T" + System.nanoTime(), "outtradeno", "O" + System.nanoTime(),
                "amount", amount, "oriprice", amount, "afterbalance", u.balance, "isplus", isplus,
                "tradetype", tradetype, "productdesc", desc, "extra", "", "remark", "", "creatat", now());
        list(trades, u.uno).add(0, t);
        return t;
    }

    public synchronized int nextId() {
        return nextId++;
    }

    static <K> List<JsonObject> list(Map<K, List<JsonObject>> map, K key) {
        List<JsonObject> l = map.get(key);
        if (l == null) {
            l = new ArrayList<JsonObject>();
            map.put(key, l);
        }
        return l;
    }

    /** A JSON object from name, value pairs. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof Number) {
                o.addProperty((String) pairs[i], (Number) v);
            } else if (v instanceof com.google.gson.JsonElement) {
                o.add((String) pairs[i], (com.google.gson.JsonElement) v);
            } else {
                o.addProperty((String) pairs[i], v == null ? null : String.valueOf(v));
            }
        }
        return o;
    }

    public synchronized User newUser(String phone, String passwordHash) {
        User u = new User();
        u.uno = nextUno++;
        u.phoneno = phone;
        u.passwordHash = passwordHash;
        u.nickname = phone.length() > 4 ? "用户" + phone.substring(phone.length() - 4) : phone;
        u.salt = randomHex(8);
        u.publickey = randomHex(32);
        u.privatekey = randomHex(32);
        u.limitbalance = 200;
        u.creatat = now();
        users.add(u);
        return u;
    }

    public synchronized void addAd(int id, String title, String pickey, int position, int sortno, String weburl) {
        Ad a = new Ad();
        a.id = id;
        a.title = title;
        a.pickey = pickey;
        a.content = title;
        a.position = position;
        a.sortno = sortno;
        a.weburl = weburl;
        a.isjump = weburl.isEmpty() ? 0 : 1;
        a.isvalidate = 1;
        a.beginat = "2020-01-01 00:00:00";
        a.endat = "2099-12-31 23:59:59";
        a.creatat = "2020-01-01 00:00:00";
        ads.add(a);
    }

    public synchronized void addNotice(int id, String title, String content, String creatat) {
        Notice n = new Notice();
        n.id = id;
        n.title = title;
        n.subtitle = title;
        n.content = content;
        n.pics = "";
        n.type = 1;
        n.beginat = creatat;
        n.endat = "2099-12-31 23:59:59";
        n.creatat = creatat;
        notices.add(n);
    }

    public synchronized void addVersion(AppVersion v) {
        versions.add(v);
    }

    public synchronized User findByPhone(String phone) {
        for (User u : users) {
            if (u.phoneno.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User findByUno(int uno) {
        for (User u : users) {
            if (u.uno == uno) {
                return u;
            }
        }
        return null;
    }

    /** Makes and keeps a new 6-digit code for this phone and purpose; the stand-in prints it instead of texting it. */
    public synchronized String issueSmsCode(String phone, int type) {
        SmsCode c = new SmsCode();
        c.code = String.valueOf(100000 + random.nextInt(900000));
        c.sentAt = System.currentTimeMillis();
        smsCodes.put(phone + "#" + type, c);
        System.out.println("[stub-server] SMS code for " + phone + " (type " + type + "): " + c.code);
        return c.code;
    }

    /** The last code sent and not yet used, or null (tests read the "text message" here). */
    public synchronized String lastSmsCode(String phone, int type) {
        SmsCode c = smsCodes.get(phone + "#" + type);
        return c == null ? null : c.code;
    }

    /** True when the code matches the unexpired one sent for this phone and purpose; a match uses it up. */
    public synchronized boolean useSmsCode(String phone, int type, String code) {
        SmsCode c = smsCodes.get(phone + "#" + type);
        if (c == null || code == null || System.currentTimeMillis() - c.sentAt > SMS_VALID_MILLIS) {
            return false;
        }
        String given = code.trim();
        try {
            given = String.valueOf(Integer.parseInt(given));
        } catch (NumberFormatException ignored) {
        }
        if (!c.code.equals(given)) {
            return false;
        }
        smsCodes.remove(phone + "#" + type);
        return true;
    }

    public String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    public static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
