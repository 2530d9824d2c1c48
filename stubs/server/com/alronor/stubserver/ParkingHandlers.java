// Stand-in server: the parking backend's calls (/parking/*: lots, berths, roadside and lot orders, plates, month cards), working on ParkingStore.
package com.alronor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Wire format: every call is a POST with a JSON body (field names as the app's request classes
 * spell them, read here without regard to case); every reply is HTTP 200 with
 * {"RetCode":0,"Message":...,"Data":...}, or a non-zero RetCode and the reason. Codes: 1000 bad
 * parameter, 1001 not signed in, 1003 not found, 1004 already exists, 1005 not allowed now,
 * 2001 no wallet account, 2002 balance too low. A signed-in call carries "AccessToken" from
 * user/login. Payments: PayType/paytype 1 takes the amount from the wallet account (the
 * request's UserNuo, else the account of the signed-in phone) and settles at once (ApplyMenth 0);
 * 2 (WeChat) and 3 (Alipay) hand back an SDK order (ApplyMenth 1) that stays unpaid until that
 * channel pays, which its stand-in never does.
 */
public class ParkingHandlers {
    public static final String BASE = "/parking/";
    static final int PAGE_SIZE = 20;
    /** Wallet trade type of parking payments. */
    static final int TRADE_PARKING = 6;

    private final ParkingStore store;
    private final WalletStore wallet;

    private ParkingHandlers(ParkingStore store, WalletStore wallet) {
        this.store = store;
        this.wallet = wallet;
    }

    /** Adds the parking paths to the server. */
    static void register(StubServer server, ParkingStore store, WalletStore wallet) {
        final ParkingHandlers h = new ParkingHandlers(store, wallet);
        String[] paths = {"user/login", "lot/search", "lot/query", "berth/query", "berth/fee", "berth/status",
                "berth/start", "berth/pay", "bargain/current", "bargain/addtime", "bargain/pay", "bargain/orders",
                "order/unfinished", "lotorder/query", "lotorder/pay", "car/list", "car/add", "car/delete",
                "car/autopay", "monthcard/list", "monthcard/mine", "monthcard/buy", "monthcard/renew"};
        for (final String path : paths) {
            server.route(BASE + path, new StubServer.Handler() {
                public Response handle(Request r) throws Exception {
                    JsonObject body = h.body(r);
                    try {
                        return Response.json(h.call(path, body));
                    } catch (Refusal f) {
                        return Response.json(fail(f.code, f.getMessage()));
                    }
                }
            });
        }
    }

    /** A refused call: a non-zero RetCode in a 200 reply. */
    static class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    JsonObject call(String path, JsonObject q) throws Refusal {
        if (path.equals("user/login")) {
            return login(q);
        } else if (path.equals("lot/search")) {
            return searchLots(q, true);
        } else if (path.equals("lot/query")) {
            return searchLots(q, false);
        } else if (path.equals("berth/query")) {
            return queryBerth(q);
        }
        ParkingStore.Session s = session(q);
        synchronized (store) {
            if (path.equals("berth/fee")) {
                return berthFee(s, q);
            } else if (path.equals("berth/status")) {
                JsonObject d = new JsonObject();
                d.addProperty("ParkingStatus", store.runningBargain(s) != null ? "is_parking" : "not_parking");
                return ok(d);
            } else if (path.equals("berth/start")) {
                return startParking(s, q);
            } else if (path.equals("berth/pay")) {
                return payBerth(s, q);
            } else if (path.equals("bargain/current")) {
                ParkingStore.Bargain b = store.runningBargain(s);
                if (b == null) {
                    throw new Refusal(1003, "暂无进行中的订单");
                }
                return ok(berthOrder(b));
            } else if (path.equals("bargain/addtime")) {
                return addTime(s, q);
            } else if (path.equals("bargain/pay")) {
                return payArrears(s, q);
            } else if (path.equals("bargain/orders")) {
                return orders(s, q);
            } else if (path.equals("order/unfinished")) {
                return unfinished(s);
            } else if (path.equals("lotorder/query")) {
                return lotOrderQuery(q);
            } else if (path.equals("lotorder/pay")) {
                return lotOrderPay(s, q);
            } else if (path.startsWith("car/")) {
                return plates(path, s, q);
            } else if (path.equals("monthcard/list")) {
                return cardOffers(q);
            } else if (path.equals("monthcard/mine")) {
                return myCards(s, q);
            } else if (path.equals("monthcard/buy")) {
                return buyCard(s, q, false);
            } else if (path.equals("monthcard/renew")) {
                return buyCard(s, q, true);
            }
        }
        throw new Refusal(1000, "no such call");
    }

    // ---- sign-in ----

    JsonObject login(JsonObject q) throws Refusal {
        String phone = str(q, "MobilePhone");
        if (phone == null) {
            throw new Refusal(1000, "缺少手机号");
        }
        ParkingStore.Session s = store.login(phone);
        JsonObject d = new JsonObject();
        d.addProperty("AccessToken", s.token);
        return ok(d);
    }

    ParkingStore.Session session(JsonObject q) throws Refusal {
        ParkingStore.Session s = store.session(str(q, "AccessToken"));
        if (s == null) {
            throw new Refusal(1001, "请先登录");
        }
        return s;
    }

    // ---- lots and berths ----

    JsonObject searchLots(JsonObject q, boolean byDistance) {
        String type = str(q, "ParkingType");
        String name = str(q, "ParkingName");
        String code = str(q, "ParkCode");
        double[] centre = byDistance ? point(str(q, "Centerpoint")) : null;
        int radius = num(q, "Radius", 0);
        final List<Object[]> found = new ArrayList<Object[]>();
        synchronized (store) {
            for (ParkingStore.Lot l : store.lots) {
                if ((type != null && !type.equals(l.type)) || (name != null && !l.name.contains(name))
                        || (code != null && !code.equals(l.code))) {
                    continue;
                }
                double dist = centre == null ? -1 : ParkingStore.distance(centre[1], centre[0], l.lat, l.lng);
                if (centre != null && radius > 0 && dist > radius) {
                    continue;
                }
                found.add(new Object[]{l, dist});
            }
            Collections.sort(found, new Comparator<Object[]>() {
                public int compare(Object[] a, Object[] b) {
                    return Double.compare((Double) a[1], (Double) b[1]);
                }
            });
            JsonArray items = new JsonArray();
            for (Object[] f : found) {
                ParkingStore.Lot l = (ParkingStore.Lot) f[0];
                JsonObject o = new JsonObject();
                o.addProperty("ParkingName", l.name);
                o.addProperty("ParkCode", l.code);
                o.addProperty("CityCode", ParkingStore.CITY_CODE);
                o.addProperty("CityName", "三亚市");
                o.addProperty("SeationAddress", l.address);
                o.addProperty("StrategyInfo", "0".equals(l.type)
                        ? "15分钟内免费，之后每小时5元，每日最高40元，月卡车辆免费"
                        : "15分钟内免费，首小时3元，之后每30分钟1.5元，每日最高30元");
                o.addProperty("TotalParkingNo", String.valueOf(l.total));
                o.addProperty("FixtureParkingNo", "0");
                o.addProperty("CurrentParkingNo", String.valueOf(store.free(l)));
                o.addProperty("ParkingType", l.type);
                o.addProperty("Latitude", String.valueOf(l.lat));
                o.addProperty("Longitude", String.valueOf(l.lng));
                if ((Double) f[1] >= 0) {
                    o.addProperty("distance", String.valueOf(Math.round((Double) f[1])));
                }
                items.add(o);
            }
            return ok(page(items.size(), items));
        }
    }

    JsonObject queryBerth(JsonObject q) {
        JsonArray items = new JsonArray();
        synchronized (store) {
            ParkingStore.Berth b = store.berth(str(q, "berthcode"));
            if (b != null) {
                JsonObject o = new JsonObject();
                o.addProperty("BerthCode", b.code);
                o.addProperty("BerthStatus", 1);
                o.addProperty("ParkStatus", b.occupiedBy == null ? 0 : 1);
                o.addProperty("BerthRemark", b.remark);
                o.addProperty("BerthLatitude", String.valueOf(b.section.lat));
                o.addProperty("BerthLongitude", String.valueOf(b.section.lng));
                o.addProperty("StatusUpdteDate", ParkingStore.format(store.now()));
                items.add(o);
            }
        }
        return ok(page(items.size(), items));
    }

    /** A fee quote: for a free berth the stay's fee, for the caller's own running berth the extension's. */
    JsonObject berthFee(ParkingStore.Session s, JsonObject q) {
        ParkingStore.Berth b = store.berth(str(q, "berthcode"));
        int minutes = num(q, "parktimes", 0);
        if (b == null) {
            return ok(quote("0", "泊位不存在", null));
        }
        if (minutes <= 0) {
            return ok(quote("0", "请选择停车时长", null));
        }
        int cents;
        if (b.occupiedBy == null) {
            cents = ParkingStore.roadFee(minutes);
        } else if (s.phone.equals(b.occupiedBy.phone)) {
            cents = store.extensionFee(b.occupiedBy, minutes);
        } else {
            return ok(quote("0", "该泊位已被占用", null));
        }
        JsonObject price = new JsonObject();
        price.addProperty("price", ParkingStore.yuan(cents));
        return ok(quote("1", "", price));
    }

    JsonObject startParking(ParkingStore.Session s, JsonObject q) {
        ParkingStore.Berth b = store.berth(str(q, "berthcode"));
        String why = startRefusal(s, b);
        if (why != null) {
            return ok(quote("0", why, null));
        }
        JsonObject p = new JsonObject();
        p.addProperty("pricingStrategyName", "路内停车收费标准");
        p.addProperty("freeDuration", ParkingStore.ROAD_FREE_MIN);
        p.addProperty("dayFisrtRateUnit", ParkingStore.ROAD_FIRST_UNIT_MIN);
        p.addProperty("dayFirstRatePrice", ParkingStore.ROAD_FIRST_UNIT_CENTS / 100.0);
        p.addProperty("daySecondRateUnit", ParkingStore.ROAD_NEXT_UNIT_MIN);
        p.addProperty("daySecondRatePrice", ParkingStore.ROAD_NEXT_UNIT_CENTS / 100.0);
        p.addProperty("dayStartTime", "00:00");
        p.addProperty("dayEndTime", "24:00");
        p.addProperty("ceilingPrice", ParkingStore.ROAD_DAY_CAP_CENTS / 100.0);
        p.addProperty("sectionName", b.section.name);
        return ok(quote("1", "", p));
    }

    String startRefusal(ParkingStore.Session s, ParkingStore.Berth b) {
        if (store.runningBargain(s) != null) {
            return "您已有正在进行的停车订单";
        }
        if (b == null) {
            return "泊位不存在";
        }
        if (b.occupiedBy != null) {
            return "该泊位已被占用";
        }
        return null;
    }

    /** Pays the prepay of a roadside stay; once paid the order runs. */
    JsonObject payBerth(final ParkingStore.Session s, JsonObject q) throws Refusal {
        final ParkingStore.Berth b = store.berth(str(q, "berthcode"));
        String why = startRefusal(s, b);
        if (why != null) {
            throw new Refusal(1005, why);
        }
        final String plate = str(q, "PlateNumber");
        final int minutes = num(q, "time", 0);
        if (plate == null || minutes <= 0) {
            throw new Refusal(1000, "请选择车牌和停车时长");
        }
        final int cents = ParkingStore.roadFee(minutes);
        return pay(s, q, "paytype", cents, "路内停车 " + b.code, new Runnable() {
            public void run() {
                store.startBargain(s, b, plate, minutes, cents);
            }
        });
    }

    JsonObject addTime(ParkingStore.Session s, JsonObject q) throws Refusal {
        final ParkingStore.Bargain b = store.runningBargain(s);
        String code = str(q, "ordercode");
        if (b == null || (code != null && !code.equals(b.code))) {
            throw new Refusal(1003, "暂无进行中的订单");
        }
        final int minutes = num(q, "time", 0);
        if (minutes <= 0) {
            throw new Refusal(1000, "请选择续费时长");
        }
        final int cents = store.extensionFee(b, minutes);
        return pay(s, q, "paytype", cents, "路内停车续费 " + b.berth.code, new Runnable() {
            public void run() {
                b.paidMinutes += minutes;
                b.prepaidCents += cents;
            }
        });
    }

    JsonObject payArrears(ParkingStore.Session s, JsonObject q) throws Refusal {
        String code = str(q, "bargainordercode");
        String arrearsCode = str(q, "ordercode");
        ParkingStore.Bargain found = null;
        for (ParkingStore.Bargain b : store.bargains) {
            if (b.status == 3 && (b.code.equals(code) || (b.arrearsCode != null && b.arrearsCode.equals(arrearsCode)))) {
                found = b;
            }
        }
        if (found == null) {
            throw new Refusal(1003, "未找到欠费订单");
        }
        final ParkingStore.Bargain b = found;
        return pay(s, q, "paytype", b.arrearsCents, "停车欠费补缴 " + b.code, new Runnable() {
            public void run() {
                store.payArrears(b);
            }
        });
    }

    // ---- order lists ----

    /** Roadside orders and lot stays, newest first, one page after lastID; by plate, else the caller's. */
    JsonObject orders(ParkingStore.Session s, JsonObject q) {
        String plate = str(q, "PlateNumber");
        String type = str(q, "BargainOrderType");
        int status = num(q, "orderstatus", 0);
        int lastId = num(q, "lastID", 0);
        int size = num(q, "pageSize", PAGE_SIZE);
        List<Object[]> all = new ArrayList<Object[]>();
        if (type == null || "2".equals(type)) {
            for (ParkingStore.Bargain b : store.bargains) {
                boolean mine = plate != null ? plate.equals(b.plate) : s.phone.equals(b.phone) || s.plates.containsKey(b.plate);
                if (mine && (status == 0 || b.status == status)) {
                    all.add(new Object[]{b.id, bargainRecord(b)});
                }
            }
        }
        if (type == null || "0".equals(type)) {
            for (ParkingStore.LotOrder o : store.lotOrders) {
                boolean mine = plate != null ? plate.equals(o.plate) : s.plates.containsKey(o.plate);
                if (mine && (status == 0 || o.status == status)) {
                    all.add(new Object[]{o.id, lotRecord(o)});
                }
            }
        }
        Collections.sort(all, new Comparator<Object[]>() {
            public int compare(Object[] a, Object[] b) {
                return (Integer) b[0] - (Integer) a[0];
            }
        });
        JsonArray items = new JsonArray();
        int last = lastId;
        for (Object[] r : all) {
            if ((lastId > 0 && (Integer) r[0] >= lastId) || items.size() >= size) {
                continue;
            }
            items.add((JsonObject) r[1]);
            last = (Integer) r[0];
        }
        JsonObject d = page(all.size(), items);
        d.addProperty("LastId", last);
        return ok(d);
    }

    JsonObject bargainRecord(ParkingStore.Bargain b) {
        JsonObject o = new JsonObject();
        int minutes = ParkingStore.minutesBetween(b.start, b.end > 0 ? b.end : store.now());
        o.addProperty("TRA_BargainOrderID", b.id);
        o.addProperty("BargainOrderType", 2);
        o.addProperty("BargainOrderCode", b.code);
        o.addProperty("ArrearsOrderCode", b.arrearsCode);
        o.addProperty("BerthCode", b.berth.code);
        o.addProperty("PlateNumber", b.plate);
        o.addProperty("ActualPrice", b.prepaidCents / 100.0);
        o.addProperty("ApplyPrice", b.prepaidCents / 100.0);
        o.addProperty("PayPrice", b.prepaidCents / 100.0);
        o.addProperty("ArrearsPrice", b.arrearsCents / 100.0);
        o.addProperty("RefundPrice", 0);
        o.addProperty("ApplyDuration", b.paidMinutes);
        o.addProperty("PayStatus", b.status == 3 ? 0 : 1);
        o.addProperty("OrderStatus", b.status);
        o.addProperty("OrderType", 1);
        o.addProperty("Parktime", String.valueOf(minutes));
        o.addProperty("AddTime", ParkingStore.format(b.start));
        o.addProperty("BerthStartParkingTime", ParkingStore.format(b.start));
        o.addProperty("BerthEndParkingTime", b.end > 0 ? ParkingStore.format(b.end) : "");
        o.addProperty("ParkingName", b.berth.section.name);
        o.addProperty("SectionName", b.berth.section.name);
        return o;
    }

    JsonObject lotRecord(ParkingStore.LotOrder l) {
        JsonObject o = new JsonObject();
        int fee = store.lotOrderFee(l);
        o.addProperty("TRA_BargainOrderID", l.id);
        o.addProperty("BargainOrderType", 0);
        o.addProperty("BargainOrderCode", l.no);
        o.addProperty("PlateNumber", l.plate);
        o.addProperty("ActualPrice", (l.status == 2 ? l.paidCents : fee) / 100.0);
        o.addProperty("PayPrice", l.paidCents / 100.0);
        o.addProperty("PayStatus", l.status == 2 ? 1 : 0);
        o.addProperty("OrderStatus", l.status);
        o.addProperty("Parktime", String.valueOf(ParkingStore.minutesBetween(l.start, l.end > 0 ? l.end : store.now())));
        o.addProperty("BerthStartParkingTime", ParkingStore.format(l.start));
        o.addProperty("BerthEndParkingTime", l.end > 0 ? ParkingStore.format(l.end) : "");
        o.addProperty("ParkingName", l.lot.name);
        return o;
    }

    /** The caller's running roadside order and the open lot stays of the caller's plates. */
    JsonObject unfinished(ParkingStore.Session s) {
        JsonArray lotList = new JsonArray();
        for (ParkingStore.LotOrder o : store.lotOrders) {
            if (o.status == 1 && s.plates.containsKey(o.plate)) {
                lotList.add(lotOrder(o));
            }
        }
        JsonArray berthList = new JsonArray();
        ParkingStore.Bargain b = store.runningBargain(s);
        if (b != null) {
            berthList.add(berthOrder(b));
        }
        JsonObject d = new JsonObject();
        d.addProperty("ParkingCount", lotList.size());
        d.addProperty("BerthCount", berthList.size());
        d.add("ParkingOrderList", lotList);
        d.add("BerthOrderList", berthList);
        return ok(d);
    }

    /** A running roadside order: times in seconds, RemainTime below 0 once overtime. */
    JsonObject berthOrder(ParkingStore.Bargain b) {
        long now = store.now();
        long paidUntil = b.start + b.paidMinutes * 60000L;
        JsonObject o = new JsonObject();
        o.addProperty("BargainOrderCode", b.code);
        o.addProperty("BerthCode", b.berth.code);
        o.addProperty("ParkingTime", (int) ((now - b.start) / 1000));
        o.addProperty("RemainTime", (int) ((paidUntil - now) / 1000));
        o.addProperty("ApplyActualDuration", String.valueOf(b.paidMinutes));
        o.addProperty("ApplyPrice", ParkingStore.yuan(b.prepaidCents));
        o.addProperty("ActualPrice", ParkingStore.yuan(ParkingStore.roadFee(ParkingStore.minutesBetween(b.start, now))));
        o.addProperty("BerthStartParkingTime", ParkingStore.format(b.start));
        o.addProperty("BerthEndParkingTime", ParkingStore.format(paidUntil));
        o.addProperty("BargainOrderType", "2");
        o.addProperty("OrderStatus", "1");
        o.addProperty("OrderType", "1");
        o.addProperty("SectionName", b.berth.section.name);
        return o;
    }

    /** An open lot stay: seconds parked, the fee so far and what is still due. */
    JsonObject lotOrder(ParkingStore.LotOrder l) {
        long now = store.now();
        int fee = store.lotOrderFee(l);
        int due = store.lotOrderDue(l);
        JsonObject o = new JsonObject();
        o.addProperty("ParkOrderNo", l.no);
        o.addProperty("CarNo", l.plate);
        o.addProperty("ChargeType", fee == 0 ? 2 : 0);
        o.addProperty("OrderAmount", due / 100.0);
        o.addProperty("Charge", due / 100.0);
        o.addProperty("PaidCharge", l.paidCents / 100.0);
        o.addProperty("DiscountCharge", 0);
        o.addProperty("ParkName", l.lot.name);
        o.addProperty("StartTime", ParkingStore.format(l.start));
        o.addProperty("EndTime", ParkingStore.format(now));
        o.addProperty("ParkingTime", (int) ((now - l.start) / 1000));
        o.addProperty("ParkOutTime", 15);
        o.addProperty("CouponCount", 0);
        return o;
    }

    JsonObject lotOrderQuery(JsonObject q) {
        JsonArray items = new JsonArray();
        ParkingStore.LotOrder o = store.openLotOrder(String.valueOf(str(q, "PlateNumber")));
        if (o != null) {
            JsonObject r = lotOrder(o);
            r.addProperty("ParkingTime", String.valueOf(r.get("ParkingTime").getAsInt()));
            items.add(r);
        }
        return ok(page(items.size(), items));
    }

    JsonObject lotOrderPay(ParkingStore.Session s, JsonObject q) throws Refusal {
        String no = str(q, "BargainOrderCode");
        ParkingStore.LotOrder found = null;
        for (ParkingStore.LotOrder o : store.lotOrders) {
            if (o.status == 1 && o.no.equals(no)) {
                found = o;
            }
        }
        if (found == null) {
            throw new Refusal(1003, "未找到停车订单");
        }
        final ParkingStore.LotOrder o = found;
        final int due = store.lotOrderDue(o);
        return pay(s, q, "PayType", due, "停车场缴费 " + o.lot.name, new Runnable() {
            public void run() {
                store.settleLotOrder(o, due);
            }
        });
    }

    // ---- plates ----

    JsonObject plates(String path, ParkingStore.Session s, JsonObject q) throws Refusal {
        String plate = str(q, "CarNo");
        if (path.equals("car/add")) {
            if (plate == null || !plate.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) {
                throw new Refusal(1000, "车牌号格式不正确");
            }
            if (!store.addPlate(s, plate)) {
                throw new Refusal(1004, "该车牌已绑定");
            }
            return ok(null);
        } else if (path.equals("car/delete")) {
            if (plate == null || !store.removePlate(s, plate)) {
                throw new Refusal(1003, "车牌不存在");
            }
            return ok(null);
        } else if (path.equals("car/autopay")) {
            if (plate == null || !s.plates.containsKey(plate)) {
                throw new Refusal(1003, "车牌不存在");
            }
            s.plates.put(plate, num(q, "IsAutomatic", 0) == 1 ? 1 : 0);
            return ok(null);
        }
        JsonArray items = new JsonArray();
        for (Map.Entry<String, Integer> p : s.plates.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("CarNo", p.getKey());
            o.addProperty("Bind", p.getKey().equals(s.defaultPlate) ? 1 : 0);
            o.addProperty("IsAutomatic", p.getValue());
            o.addProperty("IsAutoCoupon", 0);
            items.add(o);
        }
        return ok(page(items.size(), items));
    }

    // ---- month cards ----

    JsonObject cardOffers(JsonObject q) {
        String community = str(q, "CommunityID");
        JsonArray items = new JsonArray();
        for (ParkingStore.CardOffer c : store.offers) {
            if (community != null && !community.equals(c.lot.communityId)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("MCId", c.id);
            o.addProperty("MCCode", c.code);
            o.addProperty("MCName", c.name);
            o.addProperty("MaxMonth", ParkingStore.MONTH_CARD_MAX_MONTHS);
            o.addProperty("PlateNumberType", "0");
            o.addProperty("MCardPrice", ParkingStore.yuan(c.priceCents));
            o.addProperty("CommunityID", c.lot.communityId);
            o.addProperty("CommunityName", c.lot.name);
            o.addProperty("ParkName", c.lot.name);
            o.addProperty("Status", c.stock > 0 ? 1 : 0);
            o.addProperty("ParkingType", 0);
            o.addProperty("Saturation", c.lot.total == 0 ? 0 : c.lot.occupied * 100 / c.lot.total);
            o.addProperty("MCardNum", c.stock);
            items.add(o);
        }
        JsonObject d = page(items.size(), items);
        d.addProperty("MaxMonth", ParkingStore.MONTH_CARD_MAX_MONTHS);
        return ok(d);
    }

    /** CardStatus 1: the caller's cards still running; any other: those that ran out. */
    JsonObject myCards(ParkingStore.Session s, JsonObject q) {
        boolean valid = num(q, "CardStatus", 1) == 1;
        JsonArray items = new JsonArray();
        for (ParkingStore.Card c : store.cards) {
            boolean mine = s.phone.equals(c.phone) || s.plates.containsKey(c.plate);
            if (!mine || (c.end > store.now()) != valid) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("MCId", c.offer.id);
            o.addProperty("MCCode", c.offer.code);
            o.addProperty("MCName", c.offer.name);
            o.addProperty("MCardPrice", ParkingStore.yuan(c.offer.priceCents));
            o.addProperty("CommunityID", c.offer.lot.communityId);
            o.addProperty("CommunityName", c.offer.lot.name);
            o.addProperty("PlateNumber", c.plate);
            o.addProperty("EndTime", ParkingStore.format(c.end).substring(0, 10));
            o.addProperty("MaxRenewMonth", Math.max(0, ParkingStore.MONTH_CARD_MAX_MONTHS - store.monthsLeft(c)));
            items.add(o);
        }
        return ok(page(items.size(), items));
    }

    /** Buys a new card (renew false) or adds months to the plate's card (renew true); the price is the card's times the months. */
    JsonObject buyCard(final ParkingStore.Session s, JsonObject q, boolean renew) throws Refusal {
        final ParkingStore.CardOffer offer = store.offer(num(q, "MCId", 0));
        final String plate = str(q, "PlateNumber");
        final int months = num(q, "MonthNum", 0);
        if (offer == null || plate == null) {
            throw new Refusal(1000, "请选择月卡和车牌");
        }
        ParkingStore.Card card = store.card(plate, offer);
        int max = ParkingStore.MONTH_CARD_MAX_MONTHS;
        if (renew) {
            if (card == null) {
                throw new Refusal(1003, "未找到该车牌的月卡");
            }
            max -= store.monthsLeft(card);
        } else if (card == null && offer.stock <= 0) {
            throw new Refusal(1005, "月卡已售罄");
        }
        if (months < 1 || months > max) {
            throw new Refusal(1000, "购买月数超出范围");
        }
        return pay(s, q, "PayType", offer.priceCents * months, offer.name + " " + months + "个月", new Runnable() {
            public void run() {
                store.extendCard(s.phone, plate, offer, months);
            }
        });
    }

    // ---- payments ----

    JsonObject pay(ParkingStore.Session s, JsonObject q, String typeField, int cents, String what, Runnable settle)
            throws Refusal {
        int payType = num(q, typeField, 1);
        JsonObject d = new JsonObject();
        JsonObject result = new JsonObject();
        if (cents <= 0 || payType == 1) {
            if (cents > 0) {
                chargeWallet(s, str(q, "UserNuo"), cents, what);
            }
            settle.run();
            d.addProperty("ApplyMenth", 0);
            d.addProperty("WebResponse", "支付成功");
        } else if (payType == 2) {
            ParkingStore.PendingPayment p = store.addPending(cents, what);
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "wx0000000000000000");
            wx.addProperty("partnerid", "1900000000");
            wx.addProperty("prepayid", p.id);
            wx.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            wx.addProperty("timestamp", String.valueOf(store.now() / 1000));
            wx.addProperty("sign", WalletStore.md5(p.id + ":" + cents));
            result.add("WxResponse", wx);
            d.addProperty("ApplyMenth", 1);
        } else if (payType == 3) {
            ParkingStore.PendingPayment p = store.addPending(cents, what);
            JsonObject ali = new JsonObject();
            ali.addProperty("content", "out_trade_no=" + p.id + "&total_amount=" + ParkingStore.yuan(cents)
                    + "&subject=" + what);
            result.add("AliResponse", ali);
            d.addProperty("ApplyMenth", 1);
        } else {
            throw new Refusal(1000, "不支持的支付方式");
        }
        d.add("Result", result);
        return ok(d);
    }

    void chargeWallet(ParkingStore.Session s, String uno, int cents, String what) throws Refusal {
        WalletStore.User u = null;
        if (uno != null) {
            try {
                u = wallet.findByUno(Integer.parseInt(uno.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        if (u == null) {
            u = wallet.findByPhone(s.phone);
        }
        if (u == null) {
            throw new Refusal(2001, "钱包账户不存在");
        }
        synchronized (wallet) {
            if (u.balance < cents) {
                throw new Refusal(2002, "钱包余额不足");
            }
            u.balance -= cents;
            wallet.trade(u, TRADE_PARKING, 0, cents, what);
        }
    }

    // ---- JSON ----

    JsonObject body(Request r) {
        try {
            JsonElement e = new JsonParser().parse(r.body() == null || r.body().isEmpty() ? "{}" : r.body());
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** A field's text, found without regard to case; null when absent or blank. */
    static String str(JsonObject q, String name) {
        for (Map.Entry<String, JsonElement> e : q.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isJsonNull()) {
                String v = e.getValue().getAsString().trim();
                return v.isEmpty() ? null : v;
            }
        }
        return null;
    }

    static int num(JsonObject q, String name, int fallback) {
        String v = str(q, name);
        if (v == null) {
            return fallback;
        }
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** "lng,lat" as {lng, lat}, or null. */
    static double[] point(String text) {
        if (text == null) {
            return null;
        }
        String[] p = text.split(",");
        try {
            return p.length == 2 ? new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static JsonObject quote(String status, String msg, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    static JsonObject page(int count, JsonArray items) {
        JsonObject d = new JsonObject();
        d.addProperty("Count", count);
        d.add("Items", items);
        return d;
    }

    static JsonObject ok(JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("RetCode", 0);
        o.addProperty("Message", "成功");
        if (data != null) {
            o.add("Data", data);
        }
        return o;
    }

    static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("RetCode", code);
        o.addProperty("Message", message);
        return o;
    }
}
