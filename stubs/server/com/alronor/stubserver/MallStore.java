// Stand-in server: the shop's store behind the mall screens (goods, tickets, cards, coupons, carts, addresses, visitors, orders, refunds, comments) and its rules.
package com.alronor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

/**
 * Objects inside an answer are sent as JSON objects, never as JSON text: the app un-escapes the
 * whole answer before it parses it. Picture addresses are host and path without the scheme (the
 * app puts "http://" before them); host is the address the app called.
 * Each call takes the request's JSON and gives the answer's JSON, or throws {@link Refusal} (status
 * 0 and its message). Prices are whole yuan. Times are Unix seconds from {@link #now()}, which a test
 * may move with {@link #advance(long)}. A user is a shop user id from UserApi/usersLogin; a user's
 * first call gives them three past orders (a paid ticket, a shipped card, a used ticket).
 *
 * Orders: WAITPAY until paid (unpaid after 30 minutes they are cancelled); a paid ticket order is
 * WAITUSE with one voucher code a ticket, a paid card order WAITSEND; shipped, WAITRECEIVE; used or
 * received, WAITCCOMMENT; once every goods row has its comment, FINISH. A refund cancels the order
 * (CANCEL): pay_status 1 while the shop checks it (cards), 3 once refunded (unused tickets at once).
 */
public class MallStore {
    static final int PAGE_SIZE = 10;
    static final int PAY_MINUTES = 30;
    static final int VIP_AMOUNT = 500;
    static final int FREE_SHIPPING_FROM = 99;
    static final int SHIPPING = 10;
    static final String WECHAT_APP_ID = "wx-stand-in";
    private static final String SIGN_KEY = "mall-stand-in-key";

    /** A call answered with status 0 (or the given status) and this message. */
    public static class Refusal extends RuntimeException {
        final int status;

        Refusal(String message) {
            this(0, message);
        }

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static class Spec {
        String key;
        String itemId;
        String name;
        int price;
        String discount;
        String desc;
        int stock;
    }

    static class Goods {
        String id;
        String catId;
        String name;
        boolean virtual;
        int marketPrice;
        int sales;
        String img;
        String address;
        double lat;
        double lng;
        boolean needIdCard;
        boolean appointDate;
        boolean sameDay;
        boolean hot;
        String[] attrs;
        String[] descs;
        final List<Spec> specs = new ArrayList<Spec>();

        int minPrice() {
            int min = Integer.MAX_VALUE;
            for (Spec s : specs) min = Math.min(min, s.price);
            return min;
        }

        int maxPrice() {
            int max = 0;
            for (Spec s : specs) max = Math.max(max, s.price);
            return max;
        }

        int stock() {
            int n = 0;
            for (Spec s : specs) n += s.stock;
            return n;
        }

        Spec spec(String keyOrItem) {
            for (Spec s : specs) {
                if (s.key.equals(keyOrItem) || s.itemId.equals(keyOrItem)) return s;
            }
            return null;
        }
    }

    static class Category {
        String id;
        String name;
        String mobileName;
        boolean show;
    }

    static class Coupon {
        String id;
        String goodsId;
        String name;
        int money;
        int condition;
        long start;
        long end;
    }

    static class CartRow {
        String id;
        Goods goods;
        Spec spec;
        int num;
        boolean selected = true;
    }

    static class Address {
        String id;
        String consignee;
        String mobile;
        int province;
        int city;
        int district;
        String detail;
        boolean isDefault;
    }

    static class Visitor {
        String id;
        String consignee;
        String mobile;
        String idCard;
    }

    static class Line {
        String recId;
        Goods goods;
        Spec spec;
        int num;
        int price;
        boolean commented;
    }

    static class Order {
        String id;
        String sn;
        String userId;
        boolean virtual;
        final List<Line> lines = new ArrayList<Line>();
        int goodsAmount;
        int shipping;
        int couponAmount;
        String couponId;
        long addTime;
        long usedTime;
        String consignee;
        String mobile;
        String address;
        String status = "WAITPAY";
        String payStatus = "0";
        boolean changed;
        final List<String> codes = new ArrayList<String>();
        String invoiceNo;
        long shipTime;
        String transactionId;
        Refund refund;

        int amount() {
            return Math.max(0, goodsAmount + shipping - couponAmount);
        }

        int count() {
            int n = 0;
            for (Line l : lines) n += l.num;
            return n;
        }
    }

    static class Refund {
        String reason;
        String note;
        long time;
        long doneTime;
        final List<String[]> steps = new ArrayList<String[]>();
    }

    static class Comment {
        String id;
        String userId;
        Goods goods;
        String orderId;
        String recId;
        int rank;
        String content;
        long time;
        final List<String> images = new ArrayList<String>();
        final Set<String> likes = new HashSet<String>();
        final List<JsonObject> replies = new ArrayList<JsonObject>();
    }

    static class User {
        String id;
        final List<CartRow> cart = new ArrayList<CartRow>();
        final List<Address> addresses = new ArrayList<Address>();
        final List<Visitor> visitors = new ArrayList<Visitor>();
        final List<String> collects = new ArrayList<String>();
        final Set<String> coupons = new HashSet<String>();
        final Set<String> usedCoupons = new HashSet<String>();
        String temCode;
        long temTime;
    }

    private final Map<String, Goods> goods = new LinkedHashMap<String, Goods>();
    private final List<Category> categories = new ArrayList<Category>();
    private final List<Coupon> coupons = new ArrayList<Coupon>();
    private final Map<String, User> users = new HashMap<String, User>();
    private final List<Order> orders = new ArrayList<Order>();
    private final List<Comment> comments = new ArrayList<Comment>();
    private final Set<String> temCodes = new HashSet<String>();
    private final Random random = new Random();
    private long clockOffset;
    private int seq = 100;

    public MallStore() {
        reset();
    }

    public synchronized void reset() {
        goods.clear();
        categories.clear();
        coupons.clear();
        users.clear();
        orders.clear();
        comments.clear();
        temCodes.clear();
        clockOffset = 0;
        seq = 100;
        category("1", "景点门票", "门票", true);
        category("2", "纪念卡", "纪念卡", true);
        category("3", "特色美食", "美食", false);
        Goods g = goods("1", "1", "南山文化旅游区门票", true, 150, 2310, "三亚市崖州区南山", 18.2958, 109.2046,
                new String[]{"5A景区", "可订今日"}, new String[]{"海上观音", "佛教文化"});
        g.needIdCard = true;
        g.appointDate = true;
        g.sameDay = true;
        g.hot = true;
        spec(g, "1_1", "成人票", 129, "9.4折", "1.2米以上", 500);
        spec(g, "1_2", "儿童票", 65, "5折", "1.2米至1.5米", 200);
        spec(g, "1_3", "老人票", 65, "5折", "65岁以上凭证件", 200);
        g = goods("2", "1", "蜈支洲岛门票(含船票)", true, 160, 1890, "三亚市海棠区后海村", 18.3115, 109.7630,
                new String[]{"海岛", "需提前一天"}, new String[]{"潜水胜地"});
        g.needIdCard = true;
        g.appointDate = true;
        spec(g, "2_1", "成人票", 144, "9折", "含往返船票", 300);
        spec(g, "2_2", "儿童票", 72, "4.5折", "1.2米至1.5米", 100);
        g = goods("3", "1", "天涯海角游览区门票", true, 95, 3120, "三亚市天涯区天涯镇", 18.2905, 109.3513,
                new String[]{"4A景区"}, new String[]{"南天一柱"});
        g.sameDay = true;
        spec(g, "3_1", "成人票", 81, "8.5折", "随买随用", 1000);
        g = goods("10", "2", "三亚旅游纪念卡", false, 60, 420, null, 0, 0,
                new String[]{"包邮满99"}, new String[]{"乘车购物两用"});
        g.hot = true;
        spec(g, "101", "海景版", 50, "", "", 100);
        spec(g, "102", "日落版", 55, "", "", 100);
        g = goods("11", "2", "椰城交通纪念卡", false, 40, 260, null, 0, 0, new String[]{}, new String[]{"公交地铁通用"});
        spec(g, "111", "标准版", 30, "", "", 50);
        g = goods("12", "3", "椰子糖礼盒", false, 45, 980, null, 0, 0, new String[]{"特产"}, new String[]{"海南风味"});
        spec(g, "121", "500克", 39, "", "", 80);
        long now = now();
        coupon("1", "0", "全场满100减10", 10, 100, now - 86400, now + 60L * 86400);
        coupon("2", "1", "南山门票满200减20", 20, 200, now - 86400, now + 5L * 86400);
        coupon("3", "10", "纪念卡满50减5", 5, 50, now - 86400, now + 30L * 86400);
        temCodes.add("SY8888");
        temCodes.add("SY6666");
        seedComment("1", "900", 5, "风景很好，寺庙很壮观，海上观音非常震撼，值得一去。", now - 5 * 86400);
        seedComment("1", "901", 4, "人有点多，但是整体体验不错，讲解也很细致。", now - 3 * 86400);
        seedComment("3", "902", 5, "天涯海角的海水很清澈，拍照非常好看，推荐傍晚去。", now - 86400);
    }

    // ---- clock ----

    public synchronized long now() {
        return System.currentTimeMillis() / 1000 + clockOffset;
    }

    public synchronized void advance(long seconds) {
        clockOffset += seconds;
    }

    // ---- setup helpers ----

    private void category(String id, String name, String mobileName, boolean show) {
        Category c = new Category();
        c.id = id;
        c.name = name;
        c.mobileName = mobileName;
        c.show = show;
        categories.add(c);
    }

    private Goods goods(String id, String catId, String name, boolean virtual, int marketPrice, int sales, String address,
                        double lat, double lng, String[] attrs, String[] descs) {
        Goods g = new Goods();
        g.id = id;
        g.catId = catId;
        g.name = name;
        g.virtual = virtual;
        g.marketPrice = marketPrice;
        g.sales = sales;
        g.img = "/mall/img/goods" + id + ".jpg";
        g.address = address;
        g.lat = lat;
        g.lng = lng;
        g.attrs = attrs;
        g.descs = descs;
        goods.put(id, g);
        return g;
    }

    private void spec(Goods g, String key, String name, int price, String discount, String desc, int stock) {
        Spec s = new Spec();
        s.key = key;
        s.itemId = key;
        s.name = name;
        s.price = price;
        s.discount = discount;
        s.desc = desc;
        s.stock = stock;
        g.specs.add(s);
    }

    private void coupon(String id, String goodsId, String name, int money, int condition, long start, long end) {
        Coupon c = new Coupon();
        c.id = id;
        c.goodsId = goodsId;
        c.name = name;
        c.money = money;
        c.condition = condition;
        c.start = start;
        c.end = end;
        coupons.add(c);
    }

    private void seedComment(String goodsId, String userId, int rank, String content, long time) {
        Comment c = new Comment();
        c.id = String.valueOf(++seq);
        c.userId = userId;
        c.goods = goods.get(goodsId);
        c.orderId = "0";
        c.recId = "0";
        c.rank = rank;
        c.content = content;
        c.time = time;
        comments.add(c);
    }

    /** A user's state; the first call of a user id gives them their past orders. */
    private User user(JsonObject in) {
        String id = text(in, "user_id");
        if (id.isEmpty()) {
            throw new Refusal("请先登录");
        }
        User u = users.get(id);
        if (u == null) {
            u = new User();
            u.id = id;
            users.put(id, u);
            seedOrders(u);
        }
        return u;
    }

    private void seedOrders(User u) {
        long now = now();
        Order t = newOrder(u, true, "张三", "13800000001", null, now - 2 * 86400);
        line(t, goods.get("1"), goods.get("1").spec("1_1"), 2);
        t.usedTime = dayStart(now + 86400);
        paid(t);
        Order c = newOrder(u, false, "张三", "13800000001", "海南省三亚市吉阳区迎宾路1号", now - 4 * 86400);
        line(c, goods.get("10"), goods.get("10").spec("101"), 1);
        c.shipping = SHIPPING;
        paid(c);
        ship(c, now - 3 * 86400);
        Order used = newOrder(u, true, "张三", "13800000001", null, now - 10 * 86400);
        line(used, goods.get("3"), goods.get("3").spec("3_1"), 1);
        used.usedTime = dayStart(now - 8 * 86400);
        paid(used);
        used.status = "WAITCCOMMENT";
    }

    private Order newOrder(User u, boolean virtual, String consignee, String mobile, String address, long time) {
        Order o = new Order();
        o.id = String.valueOf(++seq);
        o.sn = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new java.util.Date(time * 1000)) + o.id;
        o.userId = u.id;
        o.virtual = virtual;
        o.consignee = consignee;
        o.mobile = mobile;
        o.address = address;
        o.addTime = time;
        orders.add(o);
        return o;
    }

    private void line(Order o, Goods g, Spec s, int num) {
        Line l = new Line();
        l.recId = String.valueOf(++seq);
        l.goods = g;
        l.spec = s;
        l.num = num;
        l.price = s.price;
        o.lines.add(l);
        o.goodsAmount += s.price * num;
    }

    private void paid(Order o) {
        o.payStatus = "1";
        o.transactionId = "4200" + o.sn;
        if (o.virtual) {
            o.status = "WAITUSE";
            for (int i = 0; i < o.count(); i++) {
                o.codes.add(String.valueOf(1000000000L + (long) (random.nextDouble() * 8999999999L)));
            }
        } else {
            o.status = "WAITSEND";
        }
        for (Line l : o.lines) {
            l.goods.sales += l.num;
        }
    }

    private void ship(Order o, long time) {
        o.status = "WAITRECEIVE";
        o.shipTime = time;
        o.invoiceNo = "SF" + o.sn;
    }

    // ---- reading helpers ----

    static String text(JsonObject in, String name) {
        JsonElement e = in.get(name);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    static int number(JsonObject in, String name, int fallback) {
        try {
            return Integer.parseInt(text(in, name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static int page(JsonObject in) {
        return Math.max(0, number(in, "page", 0));
    }

    private static <T> List<T> pageOf(List<T> all, int page) {
        int from = Math.min(all.size(), page * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private Goods goodsOf(JsonObject in) {
        Goods g = goods.get(text(in, "goods_id"));
        if (g == null) {
            throw new Refusal("商品不存在");
        }
        return g;
    }

    private Order orderOf(User u, String orderId) {
        expireUnpaid();
        for (Order o : orders) {
            if (o.id.equals(orderId) && (u == null || o.userId.equals(u.id))) return o;
        }
        throw new Refusal("订单不存在");
    }

    private Order orderBySn(String sn) {
        expireUnpaid();
        for (Order o : orders) {
            if (o.sn.equals(sn)) return o;
        }
        throw new Refusal("订单不存在");
    }

    /** Unpaid orders older than the pay window are cancelled and their stock comes back. */
    private void expireUnpaid() {
        long now = now();
        for (Order o : orders) {
            if ("WAITPAY".equals(o.status) && now - o.addTime > PAY_MINUTES * 60) {
                o.status = "CANCEL";
                restock(o);
                if (o.couponId != null) {
                    users.get(o.userId).usedCoupons.remove(o.couponId);
                }
            }
        }
    }

    private void restock(Order o) {
        for (Line l : o.lines) l.spec.stock += l.num;
    }

    private String img(String host, String path) {
        return host + path;
    }

    private static String date(long seconds, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new java.util.Date(seconds * 1000));
    }

    private static long dayStart(long seconds) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        c.setTimeInMillis(seconds * 1000);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    /** A visit day: Unix seconds, or "yyyy-M-d"; empty means tomorrow. */
    private long visitDay(String value) {
        if (value.isEmpty()) {
            return dayStart(now() + 86400);
        }
        if (value.matches("\\d{9,}")) {
            return dayStart(Long.parseLong(value));
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        f.setLenient(false);
        try {
            return f.parse(value).getTime() / 1000;
        } catch (ParseException e) {
            throw new Refusal("日期格式错误");
        }
    }

    // ---- shop home ----

    public synchronized JsonObject banner(String host) {
        JsonArray a = new JsonArray();
        String[] colors = {"#1E88E5", "#F4511E", "#43A047"};
        for (int i = 0; i < colors.length; i++) {
            JsonObject b = new JsonObject();
            b.addProperty("pic_url", img(host, "/mall/img/banner" + (i + 1) + ".jpg"));
            b.addProperty("bgcolor", colors[i]);
            a.add(b);
        }
        JsonObject o = new JsonObject();
        o.add("banner", a);
        return o;
    }

    private JsonObject brief(Goods g, String host) {
        JsonObject o = new JsonObject();
        o.addProperty("goods_id", g.id);
        o.addProperty("goods_name", g.name);
        o.addProperty("original_img", img(host, g.img));
        o.addProperty("shop_price", String.valueOf(g.minPrice()));
        o.addProperty("market_price", String.valueOf(g.marketPrice));
        o.addProperty("sales_sum", String.valueOf(g.sales));
        o.addProperty("store_count", String.valueOf(g.stock()));
        o.addProperty("is_virtual", g.virtual ? 1 : 0);
        o.addProperty("is_hot", g.hot ? 1 : 0);
        JsonObject ext = new JsonObject();
        JsonArray attrs = new JsonArray();
        for (String s : g.attrs) attrs.add(s);
        JsonArray descs = new JsonArray();
        for (String s : g.descs) descs.add(s);
        ext.add("attr", attrs);
        ext.add("desc", descs);
        o.add("goods_ext", ext);
        return o;
    }

    public synchronized JsonObject homeList(String host) {
        JsonArray a = new JsonArray();
        for (Category c : categories) {
            JsonObject o = new JsonObject();
            o.addProperty("id", c.id);
            o.addProperty("name", c.name);
            o.addProperty("mobile_name", c.mobileName);
            o.addProperty("image", img(host, "/mall/img/cat" + c.id + ".png"));
            o.addProperty("is_show", c.show ? 1 : 0);
            JsonArray list = new JsonArray();
            for (Goods g : goods.values()) {
                if (g.catId.equals(c.id)) list.add(brief(g, host));
            }
            o.add("recommend_goods", list);
            a.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("homelist", a);
        return o;
    }

    public synchronized JsonObject categoryGoods(JsonObject in, String host) {
        String cat = text(in, "cat_id");
        List<Goods> found = new ArrayList<Goods>();
        for (Goods g : goods.values()) {
            if (g.catId.equals(cat)) found.add(g);
        }
        return briefList(pageOf(found, page(in)), host, "goods_list");
    }

    /** VirtualList (tickets) or GoodsList (cards and other goods sent by post). */
    public synchronized JsonObject goodsByKind(JsonObject in, String host, boolean virtual) {
        List<Goods> found = new ArrayList<Goods>();
        for (Goods g : goods.values()) {
            if (g.virtual == virtual) found.add(g);
        }
        return briefList(pageOf(found, page(in)), host, virtual ? "virtual_list" : "goods_list");
    }

    private JsonObject briefList(List<Goods> list, String host, String name) {
        JsonArray a = new JsonArray();
        for (Goods g : list) a.add(brief(g, host));
        JsonObject o = new JsonObject();
        o.add(name, a);
        return o;
    }

    /** Tickets whose name or place holds the keywords. */
    public synchronized JsonObject search(JsonObject in, String host) {
        String key = text(in, "keywords");
        List<Goods> found = new ArrayList<Goods>();
        for (Goods g : goods.values()) {
            if (g.virtual && (g.name.contains(key) || (g.address != null && g.address.contains(key)))) found.add(g);
        }
        JsonObject o = briefList(pageOf(found, page(in)), host, "goods_list");
        o.addProperty("total_count", String.valueOf(found.size()));
        return o;
    }

    /** A distributor's promotion code makes its user a member for 30 days. */
    public synchronized JsonObject bindTemCode(JsonObject in) {
        User u = user(in);
        String code = text(in, "tem_code");
        if (!temCodes.contains(code)) {
            throw new Refusal("无效的推广码");
        }
        if (u.temCode != null) {
            throw new Refusal("您已绑定过推广码");
        }
        u.temCode = code;
        u.temTime = now();
        return new JsonObject();
    }

    // ---- goods detail ----

    private JsonArray goodsCoupons(Goods g) {
        JsonArray a = new JsonArray();
        for (Coupon c : coupons) {
            if (("0".equals(c.goodsId) || c.goodsId.equals(g.id)) && c.end > now()) {
                JsonObject o = new JsonObject();
                o.addProperty("condition", String.valueOf(c.condition));
                o.addProperty("money", String.valueOf(c.money));
                a.add(o);
            }
        }
        return a;
    }

    private boolean collected(JsonObject in, Goods g) {
        User u = users.get(text(in, "user_id"));
        return u != null && u.collects.contains(g.id);
    }

    private int commentCount(Goods g) {
        int n = 0;
        for (Comment c : comments) {
            if (c.goods == g) n++;
        }
        return n;
    }

    public synchronized JsonObject virtualInfo(JsonObject in, String host) {
        Goods g = goodsOf(in);
        JsonObject info = new JsonObject();
        info.addProperty("goods_id", g.id);
        info.addProperty("goods_name", g.name);
        info.addProperty("goods_address", g.address);
        info.addProperty("min_price", String.valueOf(g.minPrice()));
        info.addProperty("max_price", String.valueOf(g.maxPrice()));
        info.addProperty("market_price", String.valueOf(g.marketPrice));
        info.addProperty("comment_count", String.valueOf(commentCount(g)));
        info.addProperty("appoint_indate", g.appointDate ? 1 : 0);
        info.addProperty("need_idcard", g.needIdCard ? "1" : "0");
        info.addProperty("intraday_booking", g.sameDay ? 1 : 0);
        info.addProperty("store_count", String.valueOf(g.stock()));
        info.addProperty("current_time", String.valueOf(now()));
        info.addProperty("virtual_indate", String.valueOf(dayStart(now()) + 90L * 86400));
        info.addProperty("is_collect", collected(in, g) ? 1 : 0);
        info.addProperty("gor_lat", g.lat);
        info.addProperty("gor_lng", g.lng);
        info.addProperty("original_img", img(host, g.img));
        JsonArray specs = new JsonArray();
        for (Spec s : g.specs) {
            JsonObject o = new JsonObject();
            o.addProperty("key", s.key);
            o.addProperty("item_id", s.itemId);
            o.addProperty("key_name", s.name);
            o.addProperty("price", String.valueOf(s.price));
            o.addProperty("discount", s.discount);
            o.addProperty("desc", s.desc);
            o.addProperty("store_count", String.valueOf(s.stock));
            specs.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("goods_info", info);
        out.add("coupon", goodsCoupons(g));
        out.add("spec_goods_price", specs);
        return out;
    }

    public synchronized JsonObject goodsInfo(JsonObject in, String host) {
        Goods g = goodsOf(in);
        JsonObject info = new JsonObject();
        info.addProperty("goods_id", g.id);
        info.addProperty("goods_name", g.name);
        info.addProperty("original_img", img(host, g.img));
        info.addProperty("shop_price", g.minPrice());
        info.addProperty("market_price", String.valueOf(g.marketPrice));
        info.addProperty("sales_sum", String.valueOf(g.sales));
        info.addProperty("comment_count", commentCount(g));
        info.addProperty("is_collect", collected(in, g) ? 1 : 0);
        JsonArray images = new JsonArray();
        for (int i = 1; i <= 2; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("image_url", img(host, "/mall/img/goods" + g.id + "_detail" + i + ".jpg"));
            images.add(o);
        }
        info.add("goods_detail_images", images);
        User u = users.get(text(in, "user_id"));
        info.addProperty("tem_indate", u != null && u.temCode != null ? u.temTime + 30L * 86400 : 0);
        JsonArray specs = new JsonArray();
        for (Spec s : g.specs) {
            JsonObject o = new JsonObject();
            o.addProperty("key", s.key);
            o.addProperty("item_id", s.itemId);
            o.addProperty("key_name", s.name);
            o.addProperty("price", String.valueOf(s.price));
            o.addProperty("store_count", String.valueOf(s.stock));
            specs.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("goods_info", info);
        out.add("coupon", goodsCoupons(g));
        out.add("spec_goods_price", specs);
        return out;
    }

    /** Adds a goods to the user's favourites, or takes it out: true when it is now collected. */
    public synchronized boolean collect(JsonObject in) {
        User u = user(in);
        Goods g = goodsOf(in);
        if (u.collects.remove(g.id)) {
            return false;
        }
        u.collects.add(0, g.id);
        return true;
    }

    public synchronized JsonObject collectList(JsonObject in, String host) {
        User u = user(in);
        List<Goods> list = new ArrayList<Goods>();
        for (String id : u.collects) list.add(goods.get(id));
        return briefList(pageOf(list, page(in)), host, "result");
    }

    // ---- coupons ----

    private JsonObject couponJson(Coupon c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("type", "1");
        o.addProperty("name", c.name);
        o.addProperty("money", String.valueOf(c.money));
        o.addProperty("condition", String.valueOf(c.condition));
        o.addProperty("use_start_time", date(c.start, "yyyy.MM.dd"));
        o.addProperty("use_end_time", date(c.end, "yyyy.MM.dd"));
        return o;
    }

    public synchronized JsonObject goodsCouponList(JsonObject in) {
        Goods g = goodsOf(in);
        List<Coupon> found = new ArrayList<Coupon>();
        for (Coupon c : coupons) {
            if (("0".equals(c.goodsId) || c.goodsId.equals(g.id)) && c.end > now()) found.add(c);
        }
        JsonArray a = new JsonArray();
        for (Coupon c : pageOf(found, page(in))) a.add(couponJson(c));
        JsonObject o = new JsonObject();
        o.add("coupon_list", a);
        return o;
    }

    public synchronized void receiveCoupon(JsonObject in) {
        User u = user(in);
        String id = text(in, "id");
        for (Coupon c : coupons) {
            if (c.id.equals(id)) {
                if (c.end <= now()) throw new Refusal("优惠券已过期");
                if (!u.coupons.add(id)) throw new Refusal("您已领取过该优惠券");
                return;
            }
        }
        throw new Refusal("优惠券不存在");
    }

    /** atype 1: received, unused and valid; atype 2: of those, the ones ending within 7 days. */
    public synchronized JsonObject userCoupons(JsonObject in) {
        User u = user(in);
        boolean soon = "2".equals(text(in, "atype"));
        List<Coupon> found = new ArrayList<Coupon>();
        for (Coupon c : coupons) {
            if (u.coupons.contains(c.id) && !u.usedCoupons.contains(c.id) && c.end > now()
                    && (!soon || c.end - now() <= 7L * 86400)) {
                found.add(c);
            }
        }
        JsonArray a = new JsonArray();
        for (Coupon c : pageOf(found, page(in))) a.add(couponJson(c));
        JsonObject o = new JsonObject();
        o.addProperty("count", found.size());
        o.add("coupon", a);
        return o;
    }

    /** The received, unused coupon that takes the most off goodsAmount of these goods. */
    private Coupon bestCoupon(User u, List<Line> lines, int goodsAmount) {
        Coupon best = null;
        for (Coupon c : coupons) {
            if (!u.coupons.contains(c.id) || u.usedCoupons.contains(c.id) || c.end <= now() || c.condition > goodsAmount) {
                continue;
            }
            boolean fits = "0".equals(c.goodsId);
            for (Line l : lines) fits |= l.goods.id.equals(c.goodsId);
            if (fits && (best == null || c.money > best.money)) best = c;
        }
        return best;
    }

    // ---- member card ----

    /** Status 2: member by spending; 1: member through a promotion code; 3: not yet (amount spent, how far to go). */
    public synchronized Object[] memberCard(JsonObject in) {
        User u = user(in);
        int spent = 0;
        long reached = 0;
        for (Order o : orders) {
            if (o.userId.equals(u.id) && !"0".equals(o.payStatus) && !"CANCEL".equals(o.status)) {
                spent += o.amount();
                if (spent >= VIP_AMOUNT && reached == 0) reached = o.addTime;
            }
        }
        JsonObject card = new JsonObject();
        JsonObject out = new JsonObject();
        if (reached > 0 && reached + 365L * 86400 > now()) {
            card.addProperty("tem_indate", String.valueOf(reached + 365L * 86400));
            out.add("MemberCard", card);
            return new Object[]{2, out, "尊贵的会员"};
        }
        if (u.temCode != null && u.temTime + 30L * 86400 > now()) {
            card.addProperty("tem_indate", String.valueOf(u.temTime + 30L * 86400));
            out.add("MemberCard", card);
            return new Object[]{1, out, "体验会员"};
        }
        card.addProperty("total_amount", String.valueOf(spent));
        card.addProperty("distance", "再消费" + (VIP_AMOUNT - spent) + "元即可成为会员");
        out.add("MemberCard", card);
        return new Object[]{3, out, "您还不是会员"};
    }

    // ---- cart ----

    private JsonObject cartJson(CartRow r, String host) {
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("goods_id", r.goods.id);
        o.addProperty("goods_name", r.goods.name);
        o.addProperty("spec_key", r.spec.itemId);
        o.addProperty("spec_key_name", r.spec.name);
        o.addProperty("goods_price", r.spec.price);
        o.addProperty("original_img", img(host, r.goods.img));
        o.addProperty("goods_num", r.num);
        o.addProperty("selected", r.selected ? 1 : 0);
        return o;
    }

    public synchronized void addCart(JsonObject in) {
        User u = user(in);
        Goods g = goodsOf(in);
        Spec s = g.spec(text(in, "item_id"));
        if (g.virtual || s == null) {
            throw new Refusal("请选择规格");
        }
        int num = number(in, "goods_num", 0);
        if (num < 1) {
            throw new Refusal("购买数量必须大于或者等于1");
        }
        for (CartRow r : u.cart) {
            if (r.goods == g && r.spec == s) {
                if (r.num + num > s.stock) throw new Refusal("库存不足");
                r.num += num;
                return;
            }
        }
        if (num > s.stock) throw new Refusal("库存不足");
        CartRow r = new CartRow();
        r.id = String.valueOf(++seq);
        r.goods = g;
        r.spec = s;
        r.num = num;
        u.cart.add(r);
    }

    public synchronized JsonObject cartList(JsonObject in, String host) {
        User u = user(in);
        JsonArray a = new JsonArray();
        for (CartRow r : u.cart) a.add(cartJson(r, host));
        JsonObject o = new JsonObject();
        o.add("cartList", a);
        return o;
    }

    private CartRow cartRow(User u, String id) {
        for (CartRow r : u.cart) {
            if (r.id.equals(id)) return r;
        }
        throw new Refusal("购物车中没有该商品");
    }

    private static void setNum(CartRow r, int num) {
        if (num < 1) throw new Refusal("购买数量必须大于或者等于1");
        if (num > r.spec.stock) throw new Refusal("库存不足");
        r.num = num;
    }

    public synchronized JsonObject changeNum(JsonObject in) {
        User u = user(in);
        CartRow r = cartRow(u, text(in, "cart_id"));
        setNum(r, number(in, "goods_num", 0));
        JsonObject o = new JsonObject();
        o.addProperty("goods_num", r.num);
        return o;
    }

    public synchronized JsonObject updateCart(JsonObject in) {
        User u = user(in);
        JsonElement cart = in.get("cart");
        if (cart != null && cart.isJsonArray()) {
            for (JsonElement e : cart.getAsJsonArray()) {
                JsonObject row = e.getAsJsonObject();
                CartRow r = cartRow(u, text(row, "id"));
                setNum(r, number(row, "goods_num", r.num));
                r.selected = number(row, "selected", 0) == 1;
            }
        }
        int total = 0;
        for (CartRow r : u.cart) {
            if (r.selected) total += r.spec.price * r.num;
        }
        JsonObject o = new JsonObject();
        o.addProperty("total_fee", String.valueOf(total));
        return o;
    }

    // ---- addresses ----

    private static final Object[][] REGIONS = {
            {46, "海南省", new Object[][]{
                    {4602, "三亚市", new Object[][]{{460202, "海棠区"}, {460203, "吉阳区"}, {460204, "天涯区"}, {460205, "崖州区"}}},
                    {4601, "海口市", new Object[][]{{460105, "秀英区"}, {460106, "龙华区"}, {460107, "琼山区"}, {460108, "美兰区"}}}}},
            {44, "广东省", new Object[][]{
                    {4401, "广州市", new Object[][]{{440104, "越秀区"}, {440106, "天河区"}}},
                    {4403, "深圳市", new Object[][]{{440303, "罗湖区"}, {440304, "福田区"}}}}},
    };

    public JsonObject regions() {
        JsonArray provinces = new JsonArray();
        for (Object[] p : REGIONS) {
            JsonObject po = new JsonObject();
            po.addProperty("id", (Integer) p[0]);
            po.addProperty("name", (String) p[1]);
            JsonArray cities = new JsonArray();
            for (Object[] c : (Object[][]) p[2]) {
                JsonObject co = new JsonObject();
                co.addProperty("id", (Integer) c[0]);
                co.addProperty("name", (String) c[1]);
                JsonArray areas = new JsonArray();
                for (Object[] a : (Object[][]) c[2]) {
                    JsonObject ao = new JsonObject();
                    ao.addProperty("id", (Integer) a[0]);
                    ao.addProperty("name", (String) a[1]);
                    areas.add(ao);
                }
                co.add("areaList", areas);
                cities.add(co);
            }
            po.add("cityList", cities);
            provinces.add(po);
        }
        JsonObject o = new JsonObject();
        o.add("address", provinces);
        return o;
    }

    /** "省市区" of a district inside its city inside its province, or null when they don't nest. */
    static String regionName(int province, int city, int district) {
        for (Object[] p : REGIONS) {
            if ((Integer) p[0] != province) continue;
            for (Object[] c : (Object[][]) p[2]) {
                if ((Integer) c[0] != city) continue;
                for (Object[] a : (Object[][]) c[2]) {
                    if ((Integer) a[0] == district) return p[1] + "" + c[1] + a[1];
                }
            }
        }
        return null;
    }

    private String fullAddress(Address a) {
        return regionName(a.province, a.city, a.district) + a.detail;
    }

    private Address addressOf(User u, String id) {
        for (Address a : u.addresses) {
            if (a.id.equals(id)) return a;
        }
        throw new Refusal("地址不存在");
    }

    public synchronized JsonObject addressList(JsonObject in) {
        User u = user(in);
        JsonArray arr = new JsonArray();
        for (Address a : pageOf(u.addresses, page(in))) {
            JsonObject o = new JsonObject();
            o.addProperty("address_id", a.id);
            o.addProperty("consignee", a.consignee);
            o.addProperty("mobile", a.mobile);
            o.addProperty("total_address", fullAddress(a));
            o.addProperty("is_default", a.isDefault ? 1 : 0);
            arr.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("address_lists", arr);
        return o;
    }

    public synchronized JsonObject addressDetail(JsonObject in) {
        User u = user(in);
        Address a = addressOf(u, text(in, "address_id"));
        JsonObject o = new JsonObject();
        o.addProperty("address_id", a.id);
        o.addProperty("consignee", a.consignee);
        o.addProperty("mobile", a.mobile);
        o.addProperty("address", a.detail);
        o.addProperty("is_default", a.isDefault ? 1 : 0);
        o.addProperty("province", a.province);
        o.addProperty("city", a.city);
        o.addProperty("district", a.district);
        JsonArray arr = new JsonArray();
        arr.add(o);
        JsonObject out = new JsonObject();
        out.add("addrInfo", arr);
        return out;
    }

    /** Saves a new address (true) or the given one (false). The default is the one marked, else the first. */
    public synchronized boolean saveAddress(JsonObject in) {
        User u = user(in);
        String consignee = text(in, "consignee");
        String mobile = text(in, "mobile");
        String detail = text(in, "address");
        int province = number(in, "province", 0);
        int city = number(in, "city", 0);
        int district = number(in, "district", 0);
        if (consignee.isEmpty()) throw new Refusal("请填写收货人");
        if (!mobile.matches("1\\d{10}")) throw new Refusal("请填写正确的手机号");
        if (regionName(province, city, district) == null) throw new Refusal("请选择所在地区");
        if (detail.isEmpty()) throw new Refusal("请填写详细地址");
        String id = text(in, "address_id");
        boolean added = id.isEmpty();
        Address a;
        if (added) {
            a = new Address();
            a.id = String.valueOf(++seq);
            u.addresses.add(a);
        } else {
            a = addressOf(u, id);
        }
        a.consignee = consignee;
        a.mobile = mobile;
        a.province = province;
        a.city = city;
        a.district = district;
        a.detail = detail;
        boolean makeDefault = number(in, "is_default", 0) == 1 || u.addresses.size() == 1;
        if (makeDefault) {
            for (Address other : u.addresses) other.isDefault = false;
            a.isDefault = true;
        } else if (a.isDefault) {
            a.isDefault = false;
            u.addresses.get(u.addresses.get(0) == a && u.addresses.size() > 1 ? 1 : 0).isDefault = true;
        }
        return added;
    }

    // ---- visitors ----

    static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    public synchronized JsonObject visitorList(JsonObject in) {
        User u = user(in);
        JsonArray a = new JsonArray();
        for (Visitor v : u.visitors) {
            JsonObject o = new JsonObject();
            o.addProperty("user_id", u.id);
            o.addProperty("identity_id", v.id);
            o.addProperty("consignee", v.consignee);
            o.addProperty("mobile", v.mobile);
            o.addProperty("id_card", v.idCard);
            o.addProperty("is_default", u.visitors.get(0) == v ? "1" : "0");
            o.addProperty("type", "1");
            a.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("visitor_list", a);
        return o;
    }

    /** Refusals here are status -1, as the add-visitor screen reads them. */
    public synchronized void addVisitor(JsonObject in) {
        User u = user(in);
        String name = text(in, "consignee");
        String mobile = text(in, "mobile");
        String idCard = text(in, "id_card").toUpperCase(Locale.ROOT);
        if (name.isEmpty()) throw new Refusal(-1, "请填写游客姓名");
        if (!mobile.matches("1\\d{10}")) throw new Refusal(-1, "请填写正确的手机号");
        if (!validIdCard(idCard)) throw new Refusal(-1, "请填写正确的身份证号");
        for (Visitor v : u.visitors) {
            if (v.idCard.equals(idCard)) throw new Refusal(-1, "该游客已添加");
        }
        Visitor v = new Visitor();
        v.id = String.valueOf(++seq);
        v.consignee = name;
        v.mobile = mobile;
        v.idCard = idCard;
        u.visitors.add(v);
    }

    // ---- ordering ----

    private JsonObject priceJson(Order draft) {
        JsonObject o = new JsonObject();
        o.addProperty("goods_price", String.valueOf(draft.goodsAmount));
        o.addProperty("shipping_price", String.valueOf(draft.shipping));
        o.addProperty("coupon_price", String.valueOf(draft.couponAmount));
        o.addProperty("total_amount", String.valueOf(draft.goodsAmount + draft.shipping));
        o.addProperty("order_amount", String.valueOf(draft.amount()));
        return o;
    }

    private JsonObject submitted(Order o) {
        JsonObject info = new JsonObject();
        info.addProperty("order_id", o.id);
        info.addProperty("order_sn", o.sn);
        info.addProperty("order_amount", String.valueOf(o.amount()));
        JsonObject out = new JsonObject();
        out.add("order_info", info);
        return out;
    }

    /** Prices the draft, applies the best coupon; on submit takes the stock and the coupon and keeps the order. */
    private JsonObject finish(User u, Order draft, boolean submit) {
        for (Line l : draft.lines) {
            int wanted = 0;
            for (Line other : draft.lines) {
                if (other.spec == l.spec) wanted += other.num;
            }
            if (wanted > l.spec.stock) throw new Refusal(l.goods.name + l.spec.name + "库存不足");
        }
        Coupon c = bestCoupon(u, draft.lines, draft.goodsAmount);
        if (c != null) {
            draft.couponAmount = c.money;
            draft.couponId = c.id;
        }
        if (!submit) {
            return priceJson(draft);
        }
        draft.id = String.valueOf(++seq);
        draft.sn = date(now(), "yyyyMMddHHmmss") + draft.id;
        for (Line l : draft.lines) {
            l.recId = String.valueOf(++seq);
            l.spec.stock -= l.num;
        }
        if (c != null) u.usedCoupons.add(c.id);
        orders.add(draft);
        return submitted(draft);
    }

    private Order draft(User u, boolean virtual) {
        Order o = new Order();
        o.userId = u.id;
        o.virtual = virtual;
        o.addTime = now();
        return o;
    }

    private static void addLine(Order o, Goods g, Spec s, int num) {
        Line l = new Line();
        l.goods = g;
        l.spec = s;
        l.num = num;
        l.price = s.price;
        o.lines.add(l);
        o.goodsAmount += s.price * num;
    }

    public synchronized JsonObject makeVirtualOrder(JsonObject in) {
        User u = user(in);
        Goods g = goodsOf(in);
        if (!g.virtual) throw new Refusal("该商品不是门票");
        boolean submit = "submit_order".equals(text(in, "act"));
        Order o = draft(u, true);
        JsonElement specs = in.get("spec_arr");
        if (specs != null && specs.isJsonArray()) {
            for (JsonElement e : specs.getAsJsonArray()) {
                JsonObject row = e.getAsJsonObject();
                Spec s = g.spec(text(row, "key"));
                int num = number(row, "goods_num", 0);
                if (s != null && num > 0) addLine(o, g, s, num);
            }
        }
        if (o.lines.isEmpty()) throw new Refusal("购买数量必须大于或者等于1");
        o.usedTime = visitDay(text(in, "used_time"));
        long today = dayStart(now());
        if (o.usedTime < today) throw new Refusal("游玩日期不能早于今天");
        if (o.usedTime == today && !g.sameDay) throw new Refusal("该门票今日不可预订");
        if (submit) {
            o.consignee = text(in, "consignee");
            o.mobile = text(in, "mobile");
            if (o.consignee.isEmpty()) throw new Refusal("请输入联系人姓名");
            if (!o.mobile.matches("1\\d{10}")) throw new Refusal("请填写正确的手机号");
            if (g.needIdCard) {
                JsonElement vis = in.get("vis_arr");
                int n = vis != null && vis.isJsonArray() ? vis.getAsJsonArray().size() : 0;
                if (n == 0) throw new Refusal("请添加游客证件信息");
                for (JsonElement e : vis.getAsJsonArray()) {
                    if (!validIdCard(text(e.getAsJsonObject(), "id_card").toUpperCase(Locale.ROOT))) {
                        throw new Refusal("游客身份证号有误");
                    }
                }
            }
        }
        return finish(u, o, submit);
    }

    /** One card goods (goods_id, item_id, goods_num) or, with cart=true, the selected cart rows. */
    public synchronized JsonObject makeCardOrder(JsonObject in, boolean cart) {
        User u = user(in);
        boolean submit = "submit_order".equals(text(in, "act"));
        Order o = draft(u, false);
        List<CartRow> rows = new ArrayList<CartRow>();
        if (cart) {
            for (CartRow r : u.cart) {
                if (r.selected) {
                    rows.add(r);
                    addLine(o, r.goods, r.spec, r.num);
                }
            }
            if (rows.isEmpty()) throw new Refusal("请选择要结算的商品");
        } else {
            Goods g = goodsOf(in);
            Spec s = g.spec(text(in, "item_id"));
            if (g.virtual || s == null) throw new Refusal("请选择规格");
            int num = number(in, "goods_num", 0);
            if (num < 1) throw new Refusal("购买数量必须大于或者等于1");
            addLine(o, g, s, num);
        }
        o.shipping = o.goodsAmount >= FREE_SHIPPING_FROM ? 0 : SHIPPING;
        if (submit) {
            String addressId = text(in, "address_id");
            if (addressId.isEmpty()) throw new Refusal("请选择收货地址");
            Address a = addressOf(u, addressId);
            o.consignee = a.consignee;
            o.mobile = a.mobile;
            o.address = fullAddress(a);
        }
        JsonObject out = finish(u, o, submit);
        if (submit) u.cart.removeAll(rows);
        return out;
    }

    public synchronized JsonObject payOrder(JsonObject in) {
        Order o = orderBySn(text(in, "order_sn"));
        if (!"WAITPAY".equals(o.status)) throw new Refusal("该订单不是待支付订单");
        return submitted(o);
    }

    /** The WeChat prepay answer for an unpaid order, signed as the app hands it to WeChat. */
    public synchronized JsonObject payment(JsonObject in) {
        if (!"weixin".equals(text(in, "pay_code"))) throw new Refusal("暂不支持该支付方式");
        Order o = orderBySn(text(in, "order_sn"));
        if (!"WAITPAY".equals(o.status)) throw new Refusal("该订单不是待支付订单");
        Map<String, String> p = new java.util.TreeMap<String, String>();
        p.put("appid", WECHAT_APP_ID);
        p.put("partnerid", "1900000109");
        p.put("prepayid", "wx" + date(now(), "yyyyMMddHHmmss") + o.id);
        p.put("package", "Sign=WXPay");
        p.put("noncestr", Long.toHexString(random.nextLong()));
        p.put("timestamp", String.valueOf(now()));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        sb.append("key=").append(SIGN_KEY);
        JsonObject wx = new JsonObject();
        wx.addProperty("appid", p.get("appid"));
        wx.addProperty("mch_id", p.get("partnerid"));
        wx.addProperty("prepay_id", p.get("prepayid"));
        wx.addProperty("noncestr", p.get("noncestr"));
        wx.addProperty("timestamp", p.get("timestamp"));
        wx.addProperty("sign", md5(sb.toString()).toUpperCase(Locale.ROOT));
        JsonObject out = new JsonObject();
        out.add("wx_data", wx);
        return out;
    }

    /** WeChat's notice that an order is paid (no app call makes it: the payment stand-in answers unpaid). */
    public synchronized void confirmPaid(String orderSn) {
        Order o = orderBySn(orderSn);
        if (!"WAITPAY".equals(o.status)) throw new Refusal("该订单不是待支付订单");
        paid(o);
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- orders ----

    static String statusDesc(String status) {
        switch (status) {
            case "WAITPAY": return "待支付";
            case "WAITUSE": return "待消费";
            case "WAITSEND": return "待发货";
            case "WAITRECEIVE": return "待收货";
            case "WAITCCOMMENT": return "待评价";
            case "FINISH": return "已完成";
            default: return "已取消";
        }
    }

    private JsonArray lines(Order o, String host) {
        JsonArray a = new JsonArray();
        for (Line l : o.lines) {
            JsonObject g = new JsonObject();
            g.addProperty("order_id", o.id);
            g.addProperty("rec_id", l.recId);
            g.addProperty("goods_id", l.goods.id);
            g.addProperty("goods_name", l.goods.name);
            g.addProperty("spec_key_name", l.spec.name);
            g.addProperty("goods_price", String.valueOf(l.price));
            g.addProperty("goods_num", l.num);
            g.addProperty("original_img", img(host, l.goods.img));
            g.addProperty("prom_type", o.virtual ? "5" : "0");
            g.addProperty("is_comment", l.commented ? 1 : 0);
            a.add(g);
        }
        return a;
    }

    private JsonObject orderRow(Order o, String host) {
        JsonObject r = new JsonObject();
        r.addProperty("order_id", o.id);
        r.addProperty("order_sn", o.sn);
        r.addProperty("prom_type", o.virtual ? 5 : 0);
        r.addProperty("order_status_code", o.status);
        r.addProperty("order_status_desc", statusDesc(o.status));
        r.addProperty("pay_status", o.payStatus);
        r.addProperty("add_time", String.valueOf(o.addTime));
        r.addProperty("order_amount", String.valueOf(o.amount()));
        r.addProperty("count_goods_num", String.valueOf(o.count()));
        r.add("goods_list", lines(o, host));
        return r;
    }

    private List<Order> ordersOf(User u) {
        expireUnpaid();
        List<Order> list = new ArrayList<Order>();
        for (Order o : orders) {
            if (o.userId.equals(u.id)) list.add(o);
        }
        Collections.reverse(list);
        return list;
    }

    /** type: "" all, WAITPAY, WAITUSE, WAITSEND, WAITRECEIVE (the list asks WAITRECEIVE2), WAITCCOMMENT. */
    public synchronized JsonObject orderList(JsonObject in, String host) {
        User u = user(in);
        String type = text(in, "type");
        if (type.startsWith("WAITRECEIVE")) type = "WAITRECEIVE";
        List<Order> found = new ArrayList<Order>();
        for (Order o : ordersOf(u)) {
            if (type.isEmpty() || type.equals(o.status)) found.add(o);
        }
        JsonArray a = new JsonArray();
        for (Order o : pageOf(found, page(in))) a.add(orderRow(o, host));
        JsonObject out = new JsonObject();
        out.add("order_list", a);
        out.addProperty("total_count", found.size());
        return out;
    }

    public synchronized JsonObject refundList(JsonObject in, String host) {
        User u = user(in);
        List<Order> found = new ArrayList<Order>();
        for (Order o : ordersOf(u)) {
            if (o.refund != null) found.add(o);
        }
        JsonArray a = new JsonArray();
        for (Order o : pageOf(found, page(in))) a.add(orderRow(o, host));
        JsonObject out = new JsonObject();
        out.add("refund_list", a);
        out.addProperty("total_count", found.size());
        return out;
    }

    public synchronized JsonObject orderDetail(JsonObject in, String host) {
        User u = user(in);
        Order o = orderOf(u, text(in, "order_id"));
        JsonObject r = orderRow(o, host);
        r.addProperty("mobile", o.mobile);
        r.addProperty("consignee", o.consignee);
        r.addProperty("consignee_address", o.address == null ? "" : o.address);
        r.addProperty("used_time", o.virtual ? String.valueOf(o.usedTime) : "");
        r.addProperty("goods_price", String.valueOf(o.goodsAmount));
        r.addProperty("shipping_price", String.valueOf(o.shipping));
        r.addProperty("coupon_price", String.valueOf(o.couponAmount));
        r.addProperty("total_amount", String.valueOf(o.amount()));
        r.addProperty("is_changes", o.changed ? 1 : 0);
        return r;
    }

    /** The voucher codes of a paid ticket order (goods_id may name any goods of the order). */
    public synchronized JsonObject voucherCodes(JsonObject in) {
        User u = user(in);
        Order o = orderOf(u, text(in, "order_id"));
        if (!o.virtual) throw new Refusal("该订单没有入园凭证");
        if ("WAITPAY".equals(o.status)) throw new Refusal("订单未支付");
        if ("CANCEL".equals(o.status)) throw new Refusal("订单已取消");
        JsonArray codes = new JsonArray();
        for (String c : o.codes) {
            JsonObject v = new JsonObject();
            v.addProperty("vr_code", c);
            v.addProperty("vr_state", "WAITUSE".equals(o.status) ? "0" : "1");
            codes.add(v);
        }
        JsonObject out = new JsonObject();
        out.addProperty("goods_name", o.lines.get(0).goods.name);
        out.addProperty("count_voucher", String.valueOf(o.codes.size()));
        out.addProperty("order_sn", o.sn);
        out.addProperty("used_time", String.valueOf(o.usedTime));
        out.add("vr_order_code", codes);
        return out;
    }

    /** Moves the visit of an unused ticket order to another day, once. */
    public synchronized void changeTime(JsonObject in) {
        User u = user(in);
        Order o = orderOf(u, text(in, "order_id"));
        if (!"WAITUSE".equals(o.status)) throw new Refusal("该订单不能改签");
        if (o.changed) throw new Refusal("该订单已改签过");
        long day = visitDay(text(in, "used_time"));
        long today = dayStart(now());
        if (day < today) throw new Refusal("游玩日期不能早于今天");
        if (day == today && !o.lines.get(0).goods.sameDay) throw new Refusal("该门票今日不可预订");
        o.usedTime = day;
        o.changed = true;
    }

    static final String[] REFUND_REASONS = {"行程有变", "买错了/买多了", "价格不合适", "其他原因"};

    public synchronized JsonObject refundForm(JsonObject in, String host) {
        Order o = orderOf(null, text(in, "order_id"));
        JsonObject out = new JsonObject();
        out.addProperty("goods_name", o.lines.get(0).goods.name);
        out.addProperty("used_time", o.virtual ? String.valueOf(o.usedTime) : "");
        out.addProperty("code_count", String.valueOf(o.codes.size()));
        out.addProperty("order_amount", String.valueOf(o.amount()));
        JsonArray codes = new JsonArray();
        for (String c : o.codes) {
            JsonObject v = new JsonObject();
            v.addProperty("vr_code", c);
            codes.add(v);
        }
        out.add("code_list", codes);
        out.add("goods_list", lines(o, host));
        JsonArray reasons = new JsonArray();
        for (String r : REFUND_REASONS) reasons.add(r);
        out.add("refund_reason_list", reasons);
        return out;
    }

    /** Refunds a paid order not yet used or sent: unused tickets at once, cards once the shop agrees. */
    public synchronized void recordRefund(JsonObject in) {
        User u = user(in);
        Order o = orderOf(u, text(in, "order_id"));
        if (!"WAITUSE".equals(o.status) && !"WAITSEND".equals(o.status)) throw new Refusal("该订单不能退款");
        String reason = text(in, "refund_reason");
        if (reason.isEmpty()) throw new Refusal("请选择退款原因");
        Refund r = new Refund();
        r.reason = reason;
        r.note = text(in, "user_note");
        r.time = now();
        r.steps.add(new String[]{String.valueOf(r.time), "退款申请已提交", "退款原因：" + reason});
        o.refund = r;
        o.status = "CANCEL";
        o.codes.clear();
        restock(o);
        if (o.virtual) {
            r.doneTime = now();
            r.steps.add(new String[]{String.valueOf(r.doneTime), "退款成功", "¥" + o.amount() + " 已原路退回微信"});
        } else {
            r.steps.add(new String[]{String.valueOf(r.time), "商家审核中", "商家将在1-3个工作日内处理"});
        }
        o.payStatus = o.virtual ? "3" : "1";
    }

    public synchronized JsonObject refundInfo(JsonObject in) {
        User u = user(in);
        Order o = orderBySn(text(in, "order_sn"));
        if (!o.userId.equals(u.id) || o.refund == null) throw new Refusal("没有退款记录");
        JsonObject info = new JsonObject();
        info.addProperty("refund_time", String.valueOf(o.refund.time));
        info.addProperty("refund_success_date", o.refund.doneTime == 0 ? "" : String.valueOf(o.refund.doneTime));
        info.addProperty("order_amount", String.valueOf(o.amount()));
        info.addProperty("transaction_id", o.transactionId);
        info.addProperty("hot_phone", "0898-88888888");
        info.addProperty("pay_status", o.payStatus);
        info.addProperty("pay_code", "微信");
        info.addProperty("other_refund_status", "");
        JsonArray steps = new JsonArray();
        for (int i = o.refund.steps.size() - 1; i >= 0; i--) {
            String[] s = o.refund.steps.get(i);
            JsonObject st = new JsonObject();
            st.addProperty("time", date(Long.parseLong(s[0]), "yyyy-MM-dd HH:mm:ss"));
            st.addProperty("title", s[1]);
            st.addProperty("content", s[2]);
            steps.add(st);
        }
        JsonObject out = new JsonObject();
        out.add("refund_info", info);
        out.add("step_list", steps);
        return out;
    }

    public synchronized JsonObject expressQuery(JsonObject in, String host) {
        User u = user(in);
        Order o = orderOf(u, text(in, "order_id"));
        if (o.invoiceNo == null) throw new Refusal("订单尚未发货");
        JsonObject out = new JsonObject();
        out.addProperty("shipping_name", "顺丰速运");
        out.addProperty("invoice_no", o.invoiceNo);
        out.addProperty("create_time", String.valueOf(o.shipTime));
        out.addProperty("query_url", "http://" + host + "/mall/express?no=" + o.invoiceNo);
        return out;
    }

    /** The trace of a waybill as a plain page (the express company's query page). */
    public synchronized String expressPage(String invoiceNo) {
        for (Order o : orders) {
            if (invoiceNo.equals(o.invoiceNo)) {
                return "<html><head><meta charset=\"utf-8\"></head><body><h3>顺丰速运 " + o.invoiceNo + "</h3>"
                        + "<p>" + date(o.shipTime, "yyyy-MM-dd HH:mm") + " 已揽收</p>"
                        + "<p>" + date(o.shipTime + 3600 * 8, "yyyy-MM-dd HH:mm") + " 运输中，发往" + o.address + "</p>"
                        + "</body></html>";
            }
        }
        return null;
    }

    // ---- comments ----

    private String userName(String userId) {
        return "用户" + userId;
    }

    private JsonObject commentJson(Comment c, String viewer, String host) {
        JsonObject o = new JsonObject();
        o.addProperty("comment_id", c.id);
        o.addProperty("goods_id", c.goods.id);
        o.addProperty("order_id", c.orderId);
        o.addProperty("rec_id", c.recId);
        o.addProperty("user_id", c.userId);
        o.addProperty("goods_rank", c.rank);
        o.addProperty("content", c.content);
        o.addProperty("add_time", String.valueOf(c.time));
        o.addProperty("is_anonymous", "0");
        o.addProperty("review", "");
        JsonArray imgs = new JsonArray();
        for (String i : c.images) imgs.add(i);
        o.add("img", imgs);
        o.addProperty("head_pic", img(host, "/mall/img/head.png"));
        o.addProperty("username", userName(c.userId));
        o.addProperty("username_mobile", userName(c.userId));
        o.addProperty("zan_num", String.valueOf(c.likes.size()));
        o.addProperty("zan_any", c.likes.contains(viewer) ? "1" : "0");
        JsonArray replies = new JsonArray();
        for (JsonObject r : c.replies) replies.add(r.deepCopy());
        o.add("replyList", replies);
        o.addProperty("total_replyList_count", c.replies.size());
        return o;
    }

    private Comment commentOf(String id) {
        for (Comment c : comments) {
            if (c.id.equals(id)) return c;
        }
        throw new Refusal("评论不存在");
    }

    public synchronized JsonObject goodsComments(JsonObject in, String host) {
        Goods g = goodsOf(in);
        List<Comment> found = new ArrayList<Comment>();
        int sum = 0;
        for (int i = comments.size() - 1; i >= 0; i--) {
            Comment c = comments.get(i);
            if (c.goods == g) {
                found.add(c);
                sum += c.rank;
            }
        }
        JsonArray a = new JsonArray();
        for (Comment c : pageOf(found, page(in))) a.add(commentJson(c, text(in, "user_id"), host));
        JsonObject out = new JsonObject();
        out.addProperty("goods_rank_avg", found.isEmpty() ? "5.0" : String.format(Locale.ROOT, "%.1f", sum / (double) found.size()));
        out.addProperty("total_count", String.valueOf(found.size()));
        out.add("comment", a);
        return out;
    }

    /** Likes a comment, or takes the like back: true when it is now liked. */
    public synchronized boolean like(JsonObject in) {
        User u = user(in);
        Comment c = commentOf(text(in, "comment_id"));
        if (c.likes.remove(u.id)) return false;
        c.likes.add(u.id);
        return true;
    }

    public synchronized void reply(JsonObject in, String host) {
        User u = user(in);
        Comment c = commentOf(text(in, "comment_id"));
        String content = text(in, "content");
        if (content.isEmpty()) throw new Refusal("请输入回复内容");
        JsonObject r = new JsonObject();
        r.addProperty("reply_comment_id", String.valueOf(++seq));
        r.addProperty("comment_id", c.id);
        r.addProperty("user_id", u.id);
        r.addProperty("username", userName(u.id));
        r.addProperty("name", userName(u.id));
        r.addProperty("parent_id", c.id);
        r.addProperty("path", text(in, "path"));
        r.addProperty("reply", "");
        r.addProperty("content", content);
        r.addProperty("add_time", String.valueOf(now()));
        r.addProperty("head_pic", img(host, "/mall/img/head.png"));
        c.replies.add(r);
    }

    private Line lineOf(Order o, String recId) {
        for (Line l : o.lines) {
            if (l.recId.equals(recId)) return l;
        }
        throw new Refusal("订单中没有该商品");
    }

    /** A comment on one goods row of a used or received order; the order is done once every row has one. */
    public synchronized void addComment(JsonObject in) {
        User u = user(in);
        Order o = orderOf(u, text(in, "order_id"));
        Line l = lineOf(o, text(in, "rec_id"));
        if (!"WAITCCOMMENT".equals(o.status)) throw new Refusal("该订单暂不能评价");
        if (l.commented) throw new Refusal("您已评价过该商品");
        int rank = number(in, "goods_rank", 0);
        String content = text(in, "content");
        if (rank < 1 || rank > 5) throw new Refusal("请为商品打分");
        if (content.isEmpty()) throw new Refusal("请填写评价内容");
        Comment c = new Comment();
        c.id = String.valueOf(++seq);
        c.userId = u.id;
        c.goods = l.goods;
        c.orderId = o.id;
        c.recId = l.recId;
        c.rank = rank;
        c.content = content;
        c.time = now();
        JsonElement imgs = in.get("comment_img_url");
        if (imgs != null && imgs.isJsonArray()) {
            for (JsonElement e : imgs.getAsJsonArray()) c.images.add(e.getAsString());
        }
        comments.add(c);
        l.commented = true;
        boolean all = true;
        for (Line other : o.lines) all &= other.commented;
        if (all) o.status = "FINISH";
    }

    public synchronized void deleteComment(JsonObject in) {
        User u = user(in);
        String recId = text(in, "rec_id");
        String orderId = text(in, "order_id");
        for (int i = 0; i < comments.size(); i++) {
            Comment c = comments.get(i);
            if (c.userId.equals(u.id) && c.recId.equals(recId) && c.orderId.equals(orderId)) {
                comments.remove(i);
                return;
            }
        }
        throw new Refusal("评论不存在");
    }

    /** The goods rows of the user's orders still waiting for a comment. */
    public synchronized JsonObject waitComments(JsonObject in, String host) {
        User u = user(in);
        JsonArray a = new JsonArray();
        for (Order o : ordersOf(u)) {
            if (!"WAITCCOMMENT".equals(o.status)) continue;
            for (Line l : o.lines) {
                if (l.commented) continue;
                JsonObject r = new JsonObject();
                r.addProperty("order_id", o.id);
                r.addProperty("rec_id", l.recId);
                r.addProperty("goods_id", l.goods.id);
                r.addProperty("goods_name", l.goods.name);
                r.addProperty("order_time", String.valueOf(o.addTime));
                r.addProperty("is_virtual", o.virtual ? "1" : "0");
                r.addProperty("original_img", img(host, l.goods.img));
                a.add(r);
            }
        }
        JsonObject out = new JsonObject();
        out.add("result", a);
        return out;
    }

    public synchronized JsonObject userComments(JsonObject in, String host) {
        User u = user(in);
        List<Comment> found = new ArrayList<Comment>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (comments.get(i).userId.equals(u.id)) found.add(comments.get(i));
        }
        JsonArray a = new JsonArray();
        for (Comment c : pageOf(found, page(in))) {
            JsonObject o = commentJson(c, u.id, host);
            o.addProperty("original_img", img(host, c.goods.img));
            o.addProperty("shop_price", String.valueOf(c.goods.minPrice()));
            o.addProperty("goods_name", c.goods.name);
            a.add(o);
        }
        JsonObject out = new JsonObject();
        out.addProperty("total_count", found.size());
        out.add("commentInfo", a);
        return out;
    }

    /** Keeps uploaded comment pictures by name; answers where each can be read. */
    public synchronized JsonObject commentImages(List<String> fileNames, String host) {
        JsonArray a = new JsonArray();
        for (String name : fileNames) {
            a.add(img(host, "/mall/upload/" + (++seq) + "_" + name));
        }
        JsonObject out = new JsonObject();
        out.add("img_url_list", a);
        return out;
    }
}
