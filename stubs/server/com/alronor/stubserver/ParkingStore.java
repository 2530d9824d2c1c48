// Stand-in server: the parking backend's store (lots, roadside berths and orders, lot orders, plates, month cards) and its fee rules.
package com.alronor.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Amounts are in yuan cents inside the store. Times are epoch millis from {@link #now()}, which a
 * test may move on with {@link #advance(long)}. Roadside orders are "bargains" (type 2), lot
 * stays are lot orders (type 0 when listed with the bargains).
 */
public class ParkingStore {

    public static final String CITY_CODE = "460200";
    public static final String SAMPLE_PLATE = "琼B12345";

    // ---- fee rules ----
    /** Roadside: free minutes, first unit (minutes, cents), next units (minutes, cents), daily cap. */
    public static final int ROAD_FREE_MIN = 15;
    public static final int ROAD_FIRST_UNIT_MIN = 60;
    public static final int ROAD_FIRST_UNIT_CENTS = 300;
    public static final int ROAD_NEXT_UNIT_MIN = 30;
    public static final int ROAD_NEXT_UNIT_CENTS = 150;
    public static final int ROAD_DAY_CAP_CENTS = 3000;
    /** Lots: free minutes, then a price per started hour, daily cap. */
    public static final int LOT_FREE_MIN = 15;
    public static final int LOT_HOUR_CENTS = 500;
    public static final int LOT_DAY_CAP_CENTS = 4000;
    public static final int MONTH_CARD_MAX_MONTHS = 12;

    public static class Lot {
        public String code;
        public String name;
        /** "0" off-street lot, "1" roadside section. */
        public String type;
        public String address;
        public double lat;
        public double lng;
        public int total;
        public int occupied;
        public String communityId;
    }

    public static class Berth {
        public String code;
        public Lot section;
        public String remark;
        public Bargain occupiedBy;
    }

    public static class Session {
        public String phone;
        public String token;
        /** Bound plates in binding order; the first bound is the default (Bind 1). */
        public final Map<String, Integer> plates = new LinkedHashMap<String, Integer>();
        public String defaultPlate;
    }

    /** A roadside order. Status: 1 running, 3 in arrears, 4 done. */
    public static class Bargain {
        public int id;
        public String code;
        public String phone;
        public String plate;
        public Berth berth;
        public long start;
        public long end;
        public int paidMinutes;
        public int prepaidCents;
        public int actualCents;
        public int arrearsCents;
        public int status;
        public String arrearsCode;
    }

    /** A stay in an off-street lot. Status: 1 parked, unpaid; 2 paid. */
    public static class LotOrder {
        public int id;
        public String no;
        public String plate;
        public Lot lot;
        public long start;
        public long end;
        public int paidCents;
        public int status;
    }

    public static class CardOffer {
        public int id;
        public String code;
        public String name;
        public Lot lot;
        public int priceCents;
        public int stock;
    }

    public static class Card {
        public CardOffer offer;
        public String phone;
        public String plate;
        public long end;
    }

    /** A payment handed to an outside channel (WeChat, Alipay). */
    public static class PendingPayment {
        public String id;
        public int cents;
        public String what;
    }

    final Map<String, Session> sessionsByToken = new HashMap<String, Session>();
    final Map<String, Session> sessionsByPhone = new HashMap<String, Session>();
    final List<Lot> lots = new ArrayList<Lot>();
    final Map<String, Berth> berths = new LinkedHashMap<String, Berth>();
    final List<Bargain> bargains = new ArrayList<Bargain>();
    final List<LotOrder> lotOrders = new ArrayList<LotOrder>();
    final List<CardOffer> offers = new ArrayList<CardOffer>();
    final List<Card> cards = new ArrayList<Card>();
    final Map<String, PendingPayment> pending = new HashMap<String, PendingPayment>();
    private long clockShift;
    private int nextId;

    public ParkingStore() {
        reset();
    }

    /** Drops everything and loads the sample lots, berths, offers and the sample plate's stays. */
    public synchronized void reset() {
        sessionsByToken.clear();
        sessionsByPhone.clear();
        lots.clear();
        berths.clear();
        bargains.clear();
        lotOrders.clear();
        offers.clear();
        cards.clear();
        pending.clear();
        clockShift = 0;
        nextId = 1;
        Lot a = addLot("P0001", "三亚湾停车场", "0", "三亚湾路88号", 18.2469, 109.4980, 120, "C0001");
        Lot b = addLot("P0002", "解放路地下停车场", "0", "解放路256号", 18.2556, 109.5073, 300, "C0002");
        Lot c = addLot("P0003", "大东海停车场", "0", "榆亚路12号", 18.2216, 109.5290, 80, "C0003");
        Lot d = addLot("S0001", "新风街路段", "1", "新风街", 18.2528, 109.5102, 0, null);
        Lot e = addLot("S0002", "河东路路段", "1", "河东路", 18.2572, 109.5160, 0, null);
        for (int i = 1; i <= 12; i++) {
            addBerth(String.format(Locale.US, "1001%02d", i), d, "新风街" + i + "号泊位");
        }
        for (int i = 1; i <= 8; i++) {
            addBerth(String.format(Locale.US, "1002%02d", i), e, "河东路" + i + "号泊位");
        }
        addOffer("MC0001", "三亚湾月卡", a, 30000, 20);
        addOffer("MC0002", "解放路月卡", b, 45000, 50);
        addOffer("MC0003", "大东海月卡", c, 25000, 10);
        a.occupied = 64;
        b.occupied = 300;
        c.occupied = 31;
        // The sample plate: in lot a for two hours, and an earlier roadside stay left in arrears.
        enterLot(SAMPLE_PLATE, "P0001", now() - 2 * 3600 * 1000L);
        Bargain old = new Bargain();
        old.id = nextId++;
        old.code = "B" + old.id;
        old.plate = SAMPLE_PLATE;
        old.berth = berths.get("100105");
        old.start = now() - 26 * 3600 * 1000L;
        old.paidMinutes = 60;
        old.prepaidCents = roadFee(60);
        old.status = 1;
        bargains.add(old);
        finishBargain(old, old.start + 3 * 3600 * 1000L);
    }

    // ---- clock ----

    public synchronized long now() {
        return System.currentTimeMillis() + clockShift;
    }

    /** Moves the store's clock on (tests of fees that grow with time). */
    public synchronized void advance(long millis) {
        clockShift += millis;
    }

    public static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    // ---- fees ----

    /** The roadside fee for a stay of the given minutes. */
    public static int roadFee(int minutes) {
        if (minutes <= ROAD_FREE_MIN) {
            return 0;
        }
        int days = minutes / (24 * 60);
        int rest = minutes % (24 * 60);
        int fee = 0;
        if (rest > ROAD_FREE_MIN) {
            fee = ROAD_FIRST_UNIT_CENTS;
            if (rest > ROAD_FIRST_UNIT_MIN) {
                int units = (rest - ROAD_FIRST_UNIT_MIN + ROAD_NEXT_UNIT_MIN - 1) / ROAD_NEXT_UNIT_MIN;
                fee += units * ROAD_NEXT_UNIT_CENTS;
            }
            fee = Math.min(fee, ROAD_DAY_CAP_CENTS);
        }
        return days * ROAD_DAY_CAP_CENTS + fee;
    }

    /** The lot fee for a stay of the given minutes. */
    public static int lotFee(int minutes) {
        if (minutes <= LOT_FREE_MIN) {
            return 0;
        }
        int days = minutes / (24 * 60);
        int rest = minutes % (24 * 60);
        int fee = rest == 0 ? 0 : Math.min(((rest + 59) / 60) * LOT_HOUR_CENTS, LOT_DAY_CAP_CENTS);
        return days * LOT_DAY_CAP_CENTS + fee;
    }

    public static String yuan(int cents) {
        return String.format(Locale.US, "%d.%02d", cents / 100, cents % 100);
    }

    public static int cents(String yuan) {
        if (yuan == null || yuan.trim().isEmpty()) {
            return 0;
        }
        return (int) Math.round(Double.parseDouble(yuan.trim()) * 100);
    }

    static int minutesBetween(long from, long to) {
        return (int) Math.max(0, (to - from) / 60000L);
    }

    // ---- sessions and plates ----

    public synchronized Session login(String phone) {
        Session s = sessionsByPhone.get(phone);
        if (s == null) {
            s = new Session();
            s.phone = phone;
            sessionsByPhone.put(phone, s);
        }
        // One token per phone, kept across logins, so requests built before a repeated login still count.
        if (s.token == null) {
            s.token = UUID.randomUUID().toString().replace("-", "");
            sessionsByToken.put(s.token, s);
        }
        return s;
    }

    public synchronized Session session(String token) {
        return token == null ? null : sessionsByToken.get(token);
    }

    /** Binds a plate; false when the user has it already. */
    public synchronized boolean addPlate(Session s, String plate) {
        if (s.plates.containsKey(plate)) {
            return false;
        }
        s.plates.put(plate, 0);
        if (s.defaultPlate == null) {
            s.defaultPlate = plate;
        }
        return true;
    }

    public synchronized boolean removePlate(Session s, String plate) {
        if (s.plates.remove(plate) == null) {
            return false;
        }
        if (plate.equals(s.defaultPlate)) {
            s.defaultPlate = s.plates.isEmpty() ? null : s.plates.keySet().iterator().next();
        }
        return true;
    }

    // ---- lots ----

    Lot addLot(String code, String name, String type, String address, double lat, double lng, int total, String communityId) {
        Lot l = new Lot();
        l.code = code;
        l.name = name;
        l.type = type;
        l.address = address;
        l.lat = lat;
        l.lng = lng;
        l.total = total;
        l.communityId = communityId;
        lots.add(l);
        return l;
    }

    void addBerth(String code, Lot section, String remark) {
        Berth b = new Berth();
        b.code = code;
        b.section = section;
        b.remark = remark;
        berths.put(code, b);
        section.total++;
    }

    void addOffer(String code, String name, Lot lot, int priceCents, int stock) {
        CardOffer o = new CardOffer();
        o.id = nextId++;
        o.code = code;
        o.name = name;
        o.lot = lot;
        o.priceCents = priceCents;
        o.stock = stock;
        offers.add(o);
    }

    public synchronized Lot lot(String code) {
        for (Lot l : lots) {
            if (l.code.equals(code)) {
                return l;
            }
        }
        return null;
    }

    public synchronized Berth berth(String code) {
        return code == null ? null : berths.get(code.trim());
    }

    public synchronized int free(Lot l) {
        return Math.max(0, l.total - l.occupied);
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    // ---- lot stays ----

    /** A car enters a lot (what the lot's gate reports); the stay is billed from then on. */
    public synchronized LotOrder enterLot(String plate, String lotCode, long at) {
        LotOrder o = new LotOrder();
        o.id = nextId++;
        o.no = "L" + o.id;
        o.plate = plate;
        o.lot = lot(lotCode);
        o.start = at;
        o.status = 1;
        o.lot.occupied++;
        lotOrders.add(o);
        return o;
    }

    public synchronized LotOrder openLotOrder(String plate) {
        for (LotOrder o : lotOrders) {
            if (o.status == 1 && o.plate.equals(plate)) {
                return o;
            }
        }
        return null;
    }

    /** The fee of the stay so far; nothing with a valid month card of that lot. */
    public synchronized int lotOrderFee(LotOrder o) {
        if (hasValidCard(o.plate, o.lot)) {
            return 0;
        }
        return lotFee(minutesBetween(o.start, o.end > 0 ? o.end : now()));
    }

    public synchronized int lotOrderDue(LotOrder o) {
        return Math.max(0, lotOrderFee(o) - o.paidCents);
    }

    synchronized void settleLotOrder(LotOrder o, int cents) {
        o.paidCents += cents;
        o.status = 2;
        o.end = now();
        o.lot.occupied = Math.max(0, o.lot.occupied - 1);
    }

    // ---- roadside ----

    public synchronized Bargain runningBargain(Session s) {
        for (Bargain b : bargains) {
            if (b.status == 1 && s.phone.equals(b.phone)) {
                return b;
            }
        }
        return null;
    }

    /** Starts a paid roadside order on a free berth. */
    synchronized Bargain startBargain(Session s, Berth berth, String plate, int minutes, int cents) {
        Bargain b = new Bargain();
        b.id = nextId++;
        b.code = "B" + b.id;
        b.phone = s.phone;
        b.plate = plate;
        b.berth = berth;
        b.start = now();
        b.paidMinutes = minutes;
        b.prepaidCents = cents;
        b.status = 1;
        berth.occupiedBy = b;
        berth.section.occupied++;
        bargains.add(b);
        return b;
    }

    /** The fee of extending a running order by the given minutes. */
    public synchronized int extensionFee(Bargain b, int minutes) {
        return roadFee(b.paidMinutes + minutes) - roadFee(b.paidMinutes);
    }

    /** The car leaves the berth (what the berth's sensor reports): the stay is billed, and any fee over the prepay is owed. */
    public synchronized void leaveBerth(String berthCode) {
        Berth berth = berth(berthCode);
        if (berth != null && berth.occupiedBy != null) {
            finishBargain(berth.occupiedBy, now());
        }
    }

    synchronized void finishBargain(Bargain b, long at) {
        b.end = at;
        b.actualCents = roadFee(minutesBetween(b.start, at));
        if (b.berth != null && b.berth.occupiedBy == b) {
            b.berth.occupiedBy = null;
            b.berth.section.occupied = Math.max(0, b.berth.section.occupied - 1);
        }
        if (b.actualCents > b.prepaidCents) {
            b.arrearsCents = b.actualCents - b.prepaidCents;
            b.arrearsCode = "A" + b.id;
            b.status = 3;
        } else {
            b.status = 4;
        }
    }

    synchronized void payArrears(Bargain b) {
        b.prepaidCents += b.arrearsCents;
        b.arrearsCents = 0;
        b.status = 4;
    }

    // ---- month cards ----

    public synchronized CardOffer offer(int id) {
        for (CardOffer o : offers) {
            if (o.id == id) {
                return o;
            }
        }
        return null;
    }

    public synchronized Card card(String plate, CardOffer offer) {
        for (Card c : cards) {
            if (c.plate.equals(plate) && c.offer == offer) {
                return c;
            }
        }
        return null;
    }

    public synchronized boolean hasValidCard(String plate, Lot lot) {
        for (Card c : cards) {
            if (c.plate.equals(plate) && c.offer.lot == lot && c.end > now()) {
                return true;
            }
        }
        return false;
    }

    /** Adds months to the plate's card of that offer (from its end, or from now when new or lapsed). */
    synchronized Card extendCard(String phone, String plate, CardOffer offer, int months) {
        Card c = card(plate, offer);
        if (c == null) {
            c = new Card();
            c.offer = offer;
            c.plate = plate;
            c.phone = phone;
            cards.add(c);
            offer.stock--;
        }
        long from = Math.max(c.end, now());
        c.end = from + months * 30L * 24 * 3600 * 1000L;
        return c;
    }

    /** Whole months still to run on a card. */
    public synchronized int monthsLeft(Card c) {
        long left = c.end - now();
        return left <= 0 ? 0 : (int) (left / (30L * 24 * 3600 * 1000L));
    }

    // ---- outside payments ----

    /** Records an order handed to an outside channel; it stays unpaid until that channel reports payment. */
    synchronized PendingPayment addPending(int cents, String what) {
        PendingPayment p = new PendingPayment();
        p.id = "PP" + (nextId++);
        p.cents = cents;
        p.what = what;
        pending.put(p.id, p);
        return p;
    }

    synchronized int nextId() {
        return nextId++;
    }
}
