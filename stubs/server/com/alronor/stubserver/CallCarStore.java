// Stand-in server: the ride-hailing server's in-memory data (passengers, drivers and their cars, orders, addresses, invoice titles, mailing addresses, invoices) and the rules that move an order along.
package com.alronor.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Orders move on with the clock, worked out whenever an order is read ({@link #advance}):
 * 0 dispatching, 1 accepted (driver on the way), 2 driver at the pick-up point, 4 riding,
 * 10 close to the destination, then 5 waiting for payment (6, to rate, for a taxi, which is paid
 * to the driver). 7 cancelled, 11 no car found in time. A booked order waits at 1 until shortly
 * before its time. Car levels: 1 luxury, 2 seven-seat, 3 comfort, 4 taxi, 5 express.
 */
public class CallCarStore {
    static final long ACCEPT_MS = 4000;
    static final long PICKUP_MS = 20000;
    static final long BOARD_MS = 8000;
    static final long RIDE_MS = 40000;
    static final long TIMEOUT_MS = 60000;
    /** A booked order's driver sets off this long before the booked time. */
    static final long BOOK_LEAD_MS = 10 * 60 * 1000L;
    static final double ROAD_FACTOR = 1.3;
    static final double SPEED_KMH = 30;
    static final int[] LEVELS = {5, 3, 1, 2, 4};

    public static class Passenger {
        public String phone;
        public String token;
        /** Saved places by label: 0 home, 1 company. */
        public final Map<Integer, Place> places = new LinkedHashMap<Integer, Place>();
        public final List<Title> titles = new ArrayList<Title>();
        public final List<Mailing> mailings = new ArrayList<Mailing>();
        public final List<Invoice> invoices = new ArrayList<Invoice>();
    }

    public static class Place {
        public int label;
        public String province;
        public String city;
        public String county;
        public String details;
        public double lat;
        public double lon;
    }

    public static class Driver {
        public String code;
        public String name;
        public String phone;
        public String plate;
        public String brand;
        public String model;
        public int color;
        public int level;
        public double grade;
        public int orderCount;
        public double lat;
        public double lon;
        public boolean placed;
        /** The order it is serving, null when free. */
        public Order order;
    }

    public static class Order {
        public String number;
        public Passenger passenger;
        public List<Integer> levels = new ArrayList<Integer>();
        public int orderType;
        public int opType;
        public String bookTime;
        public long bookAt;
        public Place dep = new Place();
        public Place des = new Place();
        public String addtime;
        public long createdAt;
        public int state;
        public Driver driver;
        public int level;
        public long acceptedAt;
        public long startAt;
        public double driverStartLat;
        public double driverStartLon;
        public double km;
        public int minutes;
        public double startFee;
        public double mileageFee;
        public double timeFee;
        public boolean evaluated;
        public double grade;
        public String comment;
        public boolean invoiced;
        public String payType;
        public String cancelReason;
    }

    public static class Title {
        public int id;
        public String type;
        public String name;
        public String phonenumber;
        public String tax;
        public int isdefault;
        public String companyaddress;
        public String telePhone;
        public String bank;
        public String accountnumber;
    }

    public static class Mailing {
        public int id;
        public String name;
        public String phone;
        public String area;
        public String address;
    }

    public static class Invoice {
        public int id;
        public int invoicetype;
        public int status;
        public String type;
        public String name;
        public String tax;
        public String phonenumber;
        public String email;
        public String content;
        public String amount;
        public String createtime;
        public long createdAt;
        public List<String> orderlist = new ArrayList<String>();
        public String mailingName;
        public String mailingPhone;
        public String mailingAddress;
        public String trackingNo;
        public String logisticsCompany;
        public String companyaddress;
        public String telePhone;
        public String bank;
        public String accountnumber;
    }

    final Map<String, Passenger> passengersByPhone = new LinkedHashMap<String, Passenger>();
    final Map<String, Passenger> passengersByToken = new LinkedHashMap<String, Passenger>();
    final List<Driver> drivers = new ArrayList<Driver>();
    final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    private int nextOrder = 1;
    int nextId = 1;
    /** How far a test has moved this server's clock on ({@link #advance(long)}). */
    private long clockShift;

    public CallCarStore() {
        String[] names = {"王建国", "李志强", "张伟", "刘洋", "陈晨", "杨帆", "赵磊", "黄勇", "周杰", "吴斌"};
        String[] brands = {"大众", "丰田", "奔驰", "别克", "现代"};
        String[] models = {"朗逸", "凯美瑞", "E级", "GL8", "索纳塔"};
        for (int i = 0; i < names.length; i++) {
            Driver d = new Driver();
            d.code = "D" + (1001 + i);
            d.name = names[i];
            d.phone = "1390000" + (1001 + i);
            d.plate = "琼B" + (12345 + i * 111);
            d.level = LEVELS[i % LEVELS.length];
            d.brand = brands[i % brands.length];
            d.model = models[i % models.length];
            d.color = 1 + i % 9;
            d.grade = 4.5 + (i % 5) / 10.0;
            d.orderCount = 100 + i * 37;
            drivers.add(d);
        }
    }

    /** The server's time: the real clock plus what a test has moved it on. */
    public synchronized long now() {
        return System.currentTimeMillis() + clockShift;
    }

    /** Moves the server's clock on, so a test need not wait for an order to move along. */
    public synchronized void advance(long millis) {
        clockShift += millis;
    }

    public synchronized Passenger signIn(String phone) {
        Passenger p = passengersByPhone.get(phone);
        if (p == null) {
            p = new Passenger();
            p.phone = phone;
            p.token = UUID.randomUUID().toString().replace("-", "");
            passengersByPhone.put(phone, p);
            passengersByToken.put(p.token, p);
        }
        return p;
    }

    public synchronized Passenger byToken(String token) {
        return token == null ? null : passengersByToken.get(token);
    }

    /** Idle drivers with no place yet are spread 0.5 to 3 km around the first place asked about. */
    synchronized void placeFleet(double lat, double lon) {
        int i = 0;
        for (Driver d : drivers) {
            if (!d.placed) {
                double angle = i * 2 * Math.PI / drivers.size();
                double km = 0.5 + (i % 6) * 0.5;
                d.lat = lat + km / 111.0 * Math.sin(angle);
                d.lon = lon + km / (111.0 * Math.cos(Math.toRadians(lat))) * Math.cos(angle);
                d.placed = true;
            }
            i++;
        }
    }

    /** Free drivers of the level (0 = any) within radiusKm. */
    public synchronized List<Driver> nearby(double lat, double lon, int level, double radiusKm) {
        placeFleet(lat, lon);
        List<Driver> list = new ArrayList<Driver>();
        for (Driver d : drivers) {
            if (d.order == null && (level == 0 || d.level == level) && distanceKm(lat, lon, d.lat, d.lon) <= radiusKm) {
                list.add(d);
            }
        }
        return list;
    }

    public synchronized Driver driverByCode(String code) {
        for (Driver d : drivers) {
            if (d.code.equalsIgnoreCase(code == null ? "" : code.trim())) {
                return d;
            }
        }
        return null;
    }

    /** Straight-line distance in km. */
    public static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** Road distance estimate in km between two places. */
    public static double routeKm(double lat1, double lon1, double lat2, double lon2) {
        return Math.round(distanceKm(lat1, lon1, lat2, lon2) * ROAD_FACTOR * 10) / 10.0;
    }

    public static int minutesFor(double km) {
        return (int) Math.ceil(km / SPEED_KMH * 60);
    }

    /** Start fee and price per km and per minute of a car level. */
    public static double[] tariff(int level) {
        switch (level) {
            case 1:
                return new double[]{20, 4.0, 0.8};
            case 2:
                return new double[]{16, 3.2, 0.6};
            case 3:
                return new double[]{12, 2.5, 0.5};
            case 4:
                return new double[]{10, 2.3, 0.3};
            default:
                return new double[]{8, 1.8, 0.4};
        }
    }

    public static double price(int level, double km) {
        double[] t = tariff(level);
        return Math.round((t[0] + t[1] * km + t[2] * minutesFor(km)) * 10) / 10.0;
    }

    public static String levelName(int level) {
        switch (level) {
            case 1:
                return "豪华车";
            case 2:
                return "七座商务";
            case 3:
                return "舒适型";
            case 4:
                return "出租车";
            case 5:
                return "快车";
            default:
                return "扫码乘车";
        }
    }

    public synchronized Order newOrder(Passenger p, long now) {
        Order o = new Order();
        o.number = "CC" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(now)) + String.format(Locale.ROOT, "%05d", nextOrder++);
        o.passenger = p;
        o.createdAt = now;
        o.addtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(now));
        orders.put(o.number, o);
        return o;
    }

    /** The driver takes the order: it leaves its place now (or before the booked time). */
    synchronized void assign(Order o, Driver d, long now) {
        o.driver = d;
        o.level = d.level;
        o.acceptedAt = now;
        o.state = 1;
        d.order = o;
        o.driverStartLat = d.lat;
        o.driverStartLon = d.lon;
    }

    private void free(Order o) {
        if (o.driver != null && o.driver.order == o) {
            o.driver.order = null;
        }
    }

    /** Works out the order's state at time now and moves its driver. */
    public synchronized void advance(Order o, long now) {
        if (o.state == 0) {
            if (now - o.createdAt < ACCEPT_MS) {
                return;
            }
            placeFleet(o.dep.lat, o.dep.lon);
            Driver best = null;
            for (Driver d : drivers) {
                if (d.order == null && o.levels.contains(d.level)
                        && (best == null || distanceKm(o.dep.lat, o.dep.lon, d.lat, d.lon) < distanceKm(o.dep.lat, o.dep.lon, best.lat, best.lon))) {
                    best = d;
                }
            }
            if (best != null) {
                assign(o, best, o.createdAt + ACCEPT_MS);
            } else if (now - o.createdAt >= TIMEOUT_MS) {
                o.state = 11;
                return;
            } else {
                return;
            }
        }
        if (o.state == 7 || o.state == 11 || o.state == 5 || o.state == 6 || o.state == 8 || o.state == 9) {
            return;
        }
        long leave = o.bookAt > 0 ? Math.max(o.acceptedAt, o.bookAt - BOOK_LEAD_MS) : o.acceptedAt;
        long t = now - leave;
        Driver d = o.driver;
        if (t < 0) {
            return;
        }
        if (t < PICKUP_MS) {
            double f = (double) t / PICKUP_MS;
            d.lat = o.driverStartLat + (o.dep.lat - o.driverStartLat) * f;
            d.lon = o.driverStartLon + (o.dep.lon - o.driverStartLon) * f;
            o.state = 1;
            return;
        }
        if (t < PICKUP_MS + BOARD_MS) {
            d.lat = o.dep.lat;
            d.lon = o.dep.lon;
            o.state = 2;
            return;
        }
        o.startAt = leave + PICKUP_MS + BOARD_MS;
        long r = t - PICKUP_MS - BOARD_MS;
        if (r < RIDE_MS) {
            double f = (double) r / RIDE_MS;
            d.lat = o.dep.lat + (o.des.lat - o.dep.lat) * f;
            d.lon = o.dep.lon + (o.des.lon - o.dep.lon) * f;
            o.state = f < 0.8 ? 4 : 10;
            return;
        }
        d.lat = o.des.lat;
        d.lon = o.des.lon;
        finishRide(o);
    }

    /** At the destination: the fare is fixed and the driver is free again. */
    private void finishRide(Order o) {
        o.km = routeKm(o.dep.lat, o.dep.lon, o.des.lat, o.des.lon);
        o.minutes = minutesFor(o.km);
        double[] t = tariff(o.level);
        o.startFee = t[0];
        o.mileageFee = Math.round(t[1] * o.km * 10) / 10.0;
        o.timeFee = Math.round(t[2] * o.minutes * 10) / 10.0;
        o.state = o.level == 4 ? 6 : 5;
        o.driver.orderCount++;
        free(o);
    }

    public double fare(Order o) {
        return Math.round((o.startFee + o.mileageFee + o.timeFee) * 100) / 100.0;
    }

    /** Cancels an order not yet riding; false when the ride has begun or ended. */
    public synchronized boolean cancel(Order o, String reason, long now) {
        advance(o, now);
        if (o.state == 7) {
            return true;
        }
        if (o.state > 3 && o.state != 13) {
            return false;
        }
        o.state = 7;
        o.cancelReason = reason;
        free(o);
        return true;
    }

    public synchronized List<Order> ordersOf(Passenger p, long now) {
        List<Order> list = new ArrayList<Order>();
        for (Order o : orders.values()) {
            if (o.passenger == p) {
                advance(o, now);
                list.add(0, o);
            }
        }
        return list;
    }

    /** An electronic invoice is issued a few seconds after it was asked for; paper is posted. */
    public synchronized void advance(Invoice invoice, long now) {
        if (invoice.status == 0 && now - invoice.createdAt >= 5000) {
            invoice.status = 1;
            if (invoice.invoicetype == 1) {
                invoice.trackingNo = "SF" + (1000000000L + invoice.id);
                invoice.logisticsCompany = "顺丰速运";
            }
        }
    }
}
