// Stand-in server: the ride-hailing web service (network/api/CallCarService): one SOAP path whose JSON "datatype" picks the operation, working on CallCarStore; also the issued e-invoice page.
package com.alronor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Wire format: a POST of soap:Envelope/soap:Body/Webservice/data holding the request JSON
 * {"datatype":..., "op":..., "data":[{...}]}; the reply is soap:Envelope/soap:Body/
 * WebserviceResponse/data holding {"code":"0","desc":...,"data":...}. Any other code is an error
 * whose desc the app shows: "1" bad request, "2" not signed in (no or unknown token), "3" no such
 * order, invoice or title, "4" the order can't change now. Every call but passengerLogin and
 * queryCarType carries the token of passengerLogin in its data item.
 */
public class CallCarHandlers {
    public static final String PATH = "/callcar/webservice";
    public static final String INVOICE_PAGE = "/callcar/invoice";

    static class Failure extends Exception {
        final String code;

        Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final CallCarStore store;

    CallCarHandlers(CallCarStore store) {
        this.store = store;
    }

    /** Adds the call-car paths to the server (StubServer.registerAll). */
    public static void register(StubServer server, CallCarStore store) {
        final CallCarHandlers h = new CallCarHandlers(store);
        server.route(PATH, new StubServer.Handler() {
            public Response handle(Request r) throws Exception {
                return h.webservice(r);
            }
        });
        server.route(INVOICE_PAGE, new StubServer.Handler() {
            public Response handle(Request r) throws Exception {
                return h.invoicePage(r);
            }
        });
    }

    // ---- envelope ----

    Response webservice(Request r) throws Exception {
        JsonObject reply;
        try {
            JsonObject request = readEnvelope(r.body());
            JsonElement data = dispatch(request, "http://" + (r.header("host") == null ? "127.0.0.1" : r.header("host")));
            reply = new JsonObject();
            reply.addProperty("code", "0");
            reply.addProperty("desc", "成功");
            reply.add("data", data);
        } catch (Failure f) {
            reply = new JsonObject();
            reply.addProperty("code", f.code);
            reply.addProperty("desc", f.getMessage());
        }
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""
                + " xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><WebserviceResponse><data>"
                + escape(reply.toString()) + "</data></WebserviceResponse></soap:Body></soap:Envelope>";
        return new Response(200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    static JsonObject readEnvelope(String body) throws Failure {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.setExpandEntityReferences(false);
            Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)));
            NodeList nodes = doc.getElementsByTagNameNS("*", "data");
            if (nodes.getLength() == 0) {
                throw new Failure("1", "请求缺少data");
            }
            return new JsonParser().parse(nodes.item(0).getTextContent()).getAsJsonObject();
        } catch (Failure f) {
            throw f;
        } catch (Exception e) {
            throw new Failure("1", "请求格式错误");
        }
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    JsonElement dispatch(JsonObject request, String host) throws Failure {
        String datatype = str(request, "datatype");
        JsonArray list = request.has("data") && request.get("data").isJsonArray() ? request.getAsJsonArray("data") : new JsonArray();
        JsonObject item = list.size() > 0 && list.get(0).isJsonObject() ? list.get(0).getAsJsonObject() : new JsonObject();
        long now = store.now();
        if ("passengerLogin".equals(datatype)) {
            return passengerLogin(item, now);
        }
        if ("queryCarType".equals(datatype)) {
            return carTypes();
        }
        CallCarStore.Passenger p = store.byToken(str(item, "token"));
        if (p == null) {
            throw new Failure("2", "登录已失效，请重新进入叫车");
        }
        synchronized (store) {
            switch (datatype == null ? "" : datatype) {
                case "queryNearbyVehicle":
                    return nearby(item);
                case "estimatePrice":
                    return estimate(item);
                case "placeOrder":
                    return placeOrder(p, item, now);
                case "wxUserOrderStatus":
                    return orderStatus(order(p, item), now);
                case "cancelOrder":
                case "cancelDistribution":
                    return cancel(p, item, now);
                case "pTraveldetailQuery":
                    return travelDetail(order(p, item), now);
                case "queryDriverPosition":
                    return driverPosition(order(p, item), now);
                case "passengerBill":
                    return bill(order(p, item), now);
                case "passengerPay":
                    return pay(order(p, item), item, now);
                case "evaluation":
                    return evaluate(order(p, item), item, now);
                case "travelQuery":
                    return trips(p, item, now);
                case "addressQuery":
                    return addresses(p);
                case "editAddress":
                    return editAddress(p, item);
                case "travelQueryForInvoice":
                    return invoiceableTrips(p, item, now);
                case "getInvoiceTitle":
                    return titles(p, false);
                case "getInvoiceDefaultTitle":
                    return titles(p, true);
                case "getInvoiceTitleList":
                    return titleList(p);
                case "getInvoiceTitleById":
                    return titleById(p, item);
                case "setInvoiceTitle":
                    return saveTitle(p, item);
                case "deleteInvoiceTitle":
                    return deleteTitles(p, item);
                case "getInvoiceMailingInfo":
                    return mailings(p);
                case "setInvoiceMailingInfo":
                    return saveMailing(p, item);
                case "setInvoiceInfo":
                    return submitInvoice(p, item, now);
                case "getInvoiceInfoById":
                    return invoiceInfo(invoice(p, item), now);
                case "getInvoiceResultById":
                    return invoiceResult(invoice(p, item), host, now);
                case "getInvoiceInfoDetailByInvoiceId":
                    return invoiceOrders(p, item);
                default:
                    throw new Failure("1", "不支持的操作 " + datatype);
            }
        }
    }

    // ---- sign-in, cars, prices ----

    private JsonElement passengerLogin(JsonObject item, long now) throws Failure {
        String phone = str(item, "phone");
        if (phone == null) {
            throw new Failure("2", "请先登录钱包账户");
        }
        CallCarStore.Passenger p = store.signIn(phone);
        JsonObject o = new JsonObject();
        o.addProperty("token", p.token);
        for (CallCarStore.Order order : store.ordersOf(p, now)) {
            if (order.state <= 4 || order.state == 10 || order.state == 13) {
                o.addProperty("orderNumber", order.number);
                o.addProperty("status", order.state);
                o.addProperty("orderType", order.orderType);
                o.addProperty("dep", order.dep.details);
                o.addProperty("des", order.des.details);
                o.addProperty("orderTime", order.addtime);
                o.addProperty("bookTime", order.bookTime);
                break;
            }
        }
        return one(o);
    }

    private JsonElement carTypes() {
        JsonArray list = new JsonArray();
        for (int level : CallCarStore.LEVELS) {
            list.add(carType(String.valueOf(level), CallCarStore.levelName(level)));
        }
        list.add(carType("99", "一键全叫"));
        list.add(carType("0", "扫码乘车"));
        return list;
    }

    private static JsonObject carType(String type, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("carType", type);
        o.addProperty("carTypeName", name);
        return o;
    }

    private JsonElement nearby(JsonObject item) {
        double lat = num(item, "currLat");
        double lon = num(item, "currLong");
        JsonArray list = new JsonArray();
        for (CallCarStore.Driver d : store.nearby(lat, lon, (int) num(item, "vehicleLevel"), 5)) {
            JsonObject o = new JsonObject();
            o.addProperty("lat", d.lat);
            o.addProperty("long", d.lon);
            list.add(o);
        }
        return list;
    }

    private JsonElement estimate(JsonObject item) throws Failure {
        int level = (int) num(item, "cartype");
        if (level < 1 || level > 5) {
            throw new Failure("1", "不支持的车型");
        }
        double km = CallCarStore.routeKm(num(item, "depLat"), num(item, "depLong"), num(item, "desLat"), num(item, "desLong"));
        JsonObject o = new JsonObject();
        o.addProperty("cartype", level);
        o.addProperty("price", CallCarStore.price(level, km));
        o.addProperty("distance", km);
        o.addProperty("duration", CallCarStore.minutesFor(km));
        return one(o);
    }

    // ---- orders ----

    private JsonElement placeOrder(CallCarStore.Passenger p, JsonObject item, long now) throws Failure {
        String driverCode = str(item, "driverCode");
        CallCarStore.Driver driver = null;
        if (driverCode != null) {
            driver = store.driverByCode(driverCode);
            if (driver == null) {
                throw new Failure("1", "无效的司机码");
            }
            if (driver.order != null) {
                throw new Failure("4", "司机正在服务中");
            }
        } else {
            if (!item.has("callVehicleLevel") || !item.get("callVehicleLevel").isJsonArray()
                    || item.getAsJsonArray("callVehicleLevel").size() == 0) {
                throw new Failure("1", "请选择车型");
            }
            if (num(item, "desLat") == 0 && num(item, "desLong") == 0) {
                throw new Failure("1", "请选择目的地");
            }
        }
        CallCarStore.Order o = store.newOrder(p, now);
        o.dep = place(item, "dep");
        o.des = place(item, "des");
        o.opType = (int) num(item, "callVehicleOpType");
        if (driver != null) {
            o.orderType = 1;
            o.levels.add(driver.level);
            if (o.dep.lat == 0 && o.dep.lon == 0) {
                o.dep.lat = driver.lat;
                o.dep.lon = driver.lon;
            }
            if (o.des.lat == 0 && o.des.lon == 0) {
                // A scanned ride names no destination: the driver takes the passenger about 5 km.
                o.des.lat = o.dep.lat + 0.03;
                o.des.lon = o.dep.lon + 0.03;
            }
            store.assign(o, driver, now - CallCarStore.PICKUP_MS);
        } else {
            for (JsonElement level : item.getAsJsonArray("callVehicleLevel")) {
                o.levels.add(level.getAsInt());
            }
            String book = str(item, "bookTime");
            if (book != null) {
                try {
                    o.bookAt = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(book).getTime();
                    o.bookTime = book;
                    o.orderType = 2;
                } catch (ParseException e) {
                    throw new Failure("1", "预约时间格式错误");
                }
            }
        }
        if (o.des.details == null) {
            o.des.details = "";
        }
        JsonObject n = new JsonObject();
        n.addProperty("orderNumber", o.number);
        return one(n);
    }

    private CallCarStore.Order order(CallCarStore.Passenger p, JsonObject item) throws Failure {
        CallCarStore.Order o = store.orders.get(str(item, "orderNumber"));
        if (o == null || o.passenger != p) {
            throw new Failure("3", "订单不存在");
        }
        return o;
    }

    private JsonElement orderStatus(CallCarStore.Order o, long now) {
        store.advance(o, now);
        JsonObject s = new JsonObject();
        s.addProperty("orderNumber", o.number);
        s.addProperty("status", String.valueOf(o.state));
        s.addProperty("phone", o.driver == null ? "" : o.driver.phone);
        return s;
    }

    private JsonElement cancel(CallCarStore.Passenger p, JsonObject item, long now) throws Failure {
        CallCarStore.Order o = order(p, item);
        if (!store.cancel(o, str(item, "reason"), now)) {
            throw new Failure("4", "行程已开始，无法取消");
        }
        return new JsonArray();
    }

    private JsonElement travelDetail(CallCarStore.Order o, long now) {
        store.advance(o, now);
        JsonObject d = new JsonObject();
        d.addProperty("orderNumber", o.number);
        d.addProperty("state", o.state);
        d.addProperty("orderSource", 8);
        d.addProperty("depDetails", o.dep.details);
        d.addProperty("desDetails", o.des.details);
        d.addProperty("depLat", o.dep.lat);
        d.addProperty("depLon", o.dep.lon);
        d.addProperty("desLat", o.des.lat);
        d.addProperty("desLon", o.des.lon);
        d.addProperty("plandepLat", o.dep.lat);
        d.addProperty("plandepLon", o.dep.lon);
        d.addProperty("plandesLat", o.des.lat);
        d.addProperty("plandesLon", o.des.lon);
        d.addProperty("bookTime", o.bookTime);
        d.addProperty("vehicleLevel", o.driver == null ? (o.levels.isEmpty() ? 0 : o.levels.get(0)) : o.level);
        if (o.driver != null) {
            CallCarStore.Driver driver = o.driver;
            d.addProperty("driverName", driver.name);
            d.addProperty("headUrl", "");
            d.addProperty("licensePlate", driver.plate);
            d.addProperty("vehicleBrand", driver.brand);
            d.addProperty("vehicleModel", driver.model);
            d.addProperty("vehicleColor", driver.color);
            d.addProperty("driverPhone", driver.phone);
            d.addProperty("driverGrade", driver.grade);
            d.addProperty("orderCount", driver.orderCount);
            d.addProperty("driverLat", driver.lat);
            d.addProperty("driverLong", driver.lon);
        }
        if (o.state == 5 || o.state == 6) {
            String fare = money(store.fare(o));
            d.addProperty("actualMoney", fare);
            d.addProperty("receivableMoney", fare);
        }
        if (o.evaluated) {
            d.addProperty("orderGrade", o.grade);
            d.addProperty("content", o.comment);
        }
        return one(d);
    }

    private JsonElement driverPosition(CallCarStore.Order o, long now) throws Failure {
        store.advance(o, now);
        if (o.driver == null) {
            throw new Failure("4", "尚无司机接单");
        }
        JsonObject d = new JsonObject();
        d.addProperty("lat", o.driver.lat);
        d.addProperty("long", o.driver.lon);
        return one(d);
    }

    private JsonElement bill(CallCarStore.Order o, long now) throws Failure {
        store.advance(o, now);
        if (o.state != 5 && o.state != 6) {
            throw new Failure("4", "行程尚未结束");
        }
        JsonArray items = new JsonArray();
        items.add(feeItem("起步价", o.startFee));
        items.add(feeItem("里程费(" + o.km + "公里)", o.mileageFee));
        items.add(feeItem("时长费(" + o.minutes + "分钟)", o.timeFee));
        JsonObject tripFee = new JsonObject();
        tripFee.addProperty("vehicleLevel", o.level);
        tripFee.add("items", items);
        JsonObject b = new JsonObject();
        b.addProperty("totalFee", money(store.fare(o)));
        b.add("tripFee", tripFee);
        return one(b);
    }

    private static JsonObject feeItem(String desc, double amount) {
        JsonObject o = new JsonObject();
        o.addProperty("desc", desc);
        o.addProperty("count", money(amount));
        return o;
    }

    /** Pay parameters for the chosen channel; the payment itself is up to that channel (it never confirms here). */
    private JsonElement pay(CallCarStore.Order o, JsonObject item, long now) throws Failure {
        store.advance(o, now);
        if (o.state != 5) {
            throw new Failure("4", o.state == 6 ? "订单已支付" : "行程尚未结束");
        }
        String payType = str(item, "payType");
        o.payType = payType;
        String nonce = Long.toHexString(now) + o.number.hashCode();
        JsonObject d = new JsonObject();
        if ("wx".equals(payType)) {
            JsonObject params = new JsonObject();
            params.addProperty("appid", str(item, "appId"));
            params.addProperty("partnerid", "1900000109");
            params.addProperty("prepayid", "wx" + o.number);
            params.addProperty("package", "Sign=WXPay");
            params.addProperty("noncestr", nonce);
            params.addProperty("timestamp", String.valueOf(now / 1000));
            params.addProperty("sign", Integer.toHexString((o.number + nonce).hashCode()));
            d.add("orderStr", params);
        } else if ("zfb".equals(payType)) {
            d.addProperty("orderStr", "app_id=" + str(item, "appId") + "&biz_content={\"out_trade_no\":\"" + o.number
                    + "\",\"total_amount\":\"" + money(store.fare(o)) + "\",\"subject\":\"打车费\"}&method=alipay.trade.app.pay&timestamp=" + now);
        } else {
            throw new Failure("1", "不支持的支付方式");
        }
        return one(d);
    }

    private JsonElement evaluate(CallCarStore.Order o, JsonObject item, long now) throws Failure {
        store.advance(o, now);
        if (o.state != 6) {
            throw new Failure("4", "订单尚不能评价");
        }
        if (o.evaluated) {
            throw new Failure("4", "订单已评价");
        }
        double grade = num(item, "grade");
        if (grade < 1 || grade > 5) {
            throw new Failure("1", "请选择评分");
        }
        o.evaluated = true;
        o.grade = grade;
        o.comment = str(item, "content") == null ? "" : str(item, "content");
        return new JsonArray();
    }

    private JsonElement trips(CallCarStore.Passenger p, JsonObject item, long now) {
        List<CallCarStore.Order> all = store.ordersOf(p, now);
        JsonArray list = new JsonArray();
        for (CallCarStore.Order o : page(all, item)) {
            JsonObject t = new JsonObject();
            t.addProperty("orderNumber", o.number);
            t.addProperty("state", o.state);
            t.addProperty("orderType", o.orderType);
            t.addProperty("dep", o.dep.details);
            t.addProperty("des", o.des.details);
            t.addProperty("orderTime", o.addtime);
            t.addProperty("bookTime", o.bookTime);
            t.addProperty("evaluate", o.evaluated);
            t.addProperty("vechileLevel", o.driver == null ? (o.levels.isEmpty() ? 0 : o.levels.get(0)) : o.level);
            list.add(t);
        }
        return list;
    }

    private static <T> List<T> page(List<T> all, JsonObject item) {
        int size = Math.max(1, (int) num(item, "pageSize") == 0 ? 10 : (int) num(item, "pageSize"));
        int page = Math.max(0, (int) num(item, "page"));
        int from = Math.min(all.size(), page * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    // ---- saved places ----

    private JsonElement addresses(CallCarStore.Passenger p) {
        JsonArray list = new JsonArray();
        for (CallCarStore.Place place : p.places.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("label", place.label);
            o.addProperty("province", place.province);
            o.addProperty("city", place.city);
            o.addProperty("county", place.county);
            o.addProperty("details", place.details);
            o.addProperty("lat", place.lat);
            o.addProperty("long", place.lon);
            list.add(o);
        }
        return list;
    }

    private JsonElement editAddress(CallCarStore.Passenger p, JsonObject item) throws Failure {
        int label = (int) num(item, "label");
        if (label != 0 && label != 1) {
            throw new Failure("1", "地址类型错误");
        }
        if (str(item, "details") == null) {
            throw new Failure("1", "请选择地址");
        }
        CallCarStore.Place place = new CallCarStore.Place();
        place.label = label;
        place.province = str(item, "province");
        place.city = str(item, "city");
        place.county = str(item, "county");
        place.details = str(item, "details");
        place.lat = num(item, "lat");
        place.lon = num(item, "long");
        p.places.put(label, place);
        JsonObject o = new JsonObject();
        o.addProperty("label", label);
        o.addProperty("details", place.details);
        o.addProperty("lat", place.lat);
        o.addProperty("long", place.lon);
        return one(o);
    }

    // ---- invoices ----

    private JsonElement invoiceableTrips(CallCarStore.Passenger p, JsonObject item, long now) throws Failure {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String start = str(item, "startDate");
        String end = str(item, "endDate");
        List<CallCarStore.Order> hits = new ArrayList<CallCarStore.Order>();
        for (CallCarStore.Order o : store.ordersOf(p, now)) {
            if (o.state != 6 || o.invoiced) {
                continue;
            }
            String date = o.addtime.substring(0, 10);
            try {
                if (start != null && date.compareTo(day.format(day.parse(start))) < 0
                        || end != null && date.compareTo(day.format(day.parse(end))) > 0) {
                    continue;
                }
            } catch (ParseException e) {
                throw new Failure("1", "日期格式错误");
            }
            hits.add(o);
        }
        JsonArray list = new JsonArray();
        for (CallCarStore.Order o : page(hits, item)) {
            list.add(tripForInvoice(o));
        }
        return list;
    }

    private JsonObject tripForInvoice(CallCarStore.Order o) {
        JsonObject t = new JsonObject();
        t.addProperty("orderNumber", o.number);
        t.addProperty("orderTime", o.addtime);
        t.addProperty("dep", o.dep.details);
        t.addProperty("des", o.des.details);
        t.addProperty("cartypeName", CallCarStore.levelName(o.level));
        t.addProperty("actualMoney", money(store.fare(o)));
        t.addProperty("choose", false);
        return t;
    }

    private JsonElement titles(CallCarStore.Passenger p, boolean defaultOnly) {
        JsonArray list = new JsonArray();
        for (CallCarStore.Title t : p.titles) {
            if (!defaultOnly || t.isdefault == 1) {
                list.add(Response.GSON.toJsonTree(t));
            }
        }
        return list;
    }

    private JsonElement titleList(CallCarStore.Passenger p) {
        JsonArray list = new JsonArray();
        for (CallCarStore.Title t : p.titles) {
            JsonObject o = new JsonObject();
            o.addProperty("id", t.id);
            o.addProperty("type", t.type);
            o.addProperty("name", t.name);
            o.addProperty("isdefault", t.isdefault);
            list.add(o);
        }
        return list;
    }

    private CallCarStore.Title title(CallCarStore.Passenger p, int id) throws Failure {
        for (CallCarStore.Title t : p.titles) {
            if (t.id == id) {
                return t;
            }
        }
        throw new Failure("3", "抬头不存在");
    }

    private JsonElement titleById(CallCarStore.Passenger p, JsonObject item) throws Failure {
        return one(Response.GSON.toJsonTree(title(p, (int) num(item, "id"))).getAsJsonObject());
    }

    private JsonElement saveTitle(CallCarStore.Passenger p, JsonObject item) throws Failure {
        if (str(item, "name") == null) {
            throw new Failure("1", "请填写抬头名称");
        }
        if ("1".equals(str(item, "type")) && str(item, "tax") == null) {
            throw new Failure("1", "请填写税号");
        }
        int id = (int) num(item, "id");
        CallCarStore.Title t;
        if (id == 0) {
            t = new CallCarStore.Title();
            t.id = store.nextId++;
            p.titles.add(t);
        } else {
            t = title(p, id);
        }
        t.type = str(item, "type");
        t.name = str(item, "name");
        t.phonenumber = str(item, "phonenumber");
        t.tax = str(item, "tax");
        t.companyaddress = str(item, "companyaddress");
        t.telePhone = str(item, "telePhone");
        t.bank = str(item, "bank");
        t.accountnumber = str(item, "accountnumber");
        t.isdefault = (int) num(item, "isdefault");
        if (t.isdefault == 1) {
            for (CallCarStore.Title other : p.titles) {
                if (other != t) {
                    other.isdefault = 0;
                }
            }
        }
        return new JsonArray();
    }

    private JsonElement deleteTitles(CallCarStore.Passenger p, JsonObject item) throws Failure {
        String ids = str(item, "ids");
        if (ids == null) {
            throw new Failure("1", "请选择抬头信息");
        }
        List<CallCarStore.Title> gone = new ArrayList<CallCarStore.Title>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                try {
                    gone.add(title(p, Integer.parseInt(id.trim())));
                } catch (NumberFormatException e) {
                    throw new Failure("1", "抬头编号错误");
                }
            }
        }
        p.titles.removeAll(gone);
        return new JsonArray();
    }

    private JsonElement mailings(CallCarStore.Passenger p) {
        JsonArray list = new JsonArray();
        for (CallCarStore.Mailing m : p.mailings) {
            JsonObject o = new JsonObject();
            o.addProperty("id", m.id);
            o.addProperty("mailingName", m.name);
            o.addProperty("mailingPhone", m.phone);
            o.addProperty("mailingArea", m.area);
            o.addProperty("mailingAddress", m.address);
            list.add(o);
        }
        return list;
    }

    private JsonElement saveMailing(CallCarStore.Passenger p, JsonObject item) throws Failure {
        if (str(item, "mailingName") == null || str(item, "mailingPhone") == null || str(item, "mailingAddress") == null) {
            throw new Failure("1", "请填写完整的邮寄信息");
        }
        int id = (int) num(item, "id");
        CallCarStore.Mailing m = null;
        for (CallCarStore.Mailing existing : p.mailings) {
            if (existing.id == id) {
                m = existing;
            }
        }
        if (m == null) {
            if (id != 0) {
                throw new Failure("3", "地址不存在");
            }
            m = new CallCarStore.Mailing();
            m.id = store.nextId++;
            p.mailings.add(m);
        }
        m.name = str(item, "mailingName");
        m.phone = str(item, "mailingPhone");
        m.area = str(item, "mailingArea") == null ? "" : str(item, "mailingArea");
        m.address = str(item, "mailingAddress");
        return new JsonArray();
    }

    private JsonElement submitInvoice(CallCarStore.Passenger p, JsonObject item, long now) throws Failure {
        if (!item.has("orderlist") || !item.get("orderlist").isJsonArray() || item.getAsJsonArray("orderlist").size() == 0) {
            throw new Failure("1", "请选择开票行程");
        }
        if (str(item, "name") == null) {
            throw new Failure("1", "请填写发票抬头");
        }
        CallCarStore.Invoice inv = new CallCarStore.Invoice();
        double sum = 0;
        for (JsonElement number : item.getAsJsonArray("orderlist")) {
            CallCarStore.Order o = store.orders.get(number.getAsString());
            if (o == null || o.passenger != p || o.state != 6) {
                throw new Failure("3", "行程不存在或未完成: " + number.getAsString());
            }
            if (o.invoiced) {
                throw new Failure("4", "行程已开过发票: " + o.number);
            }
            sum += store.fare(o);
            inv.orderlist.add(o.number);
        }
        inv.invoicetype = "1".equals(str(item, "invoicetype")) ? 1 : 0;
        if (inv.invoicetype == 0 && str(item, "email") == null) {
            throw new Failure("1", "请填写电子邮箱");
        }
        if (inv.invoicetype == 1 && str(item, "mailingAddress") == null) {
            throw new Failure("1", "请选择邮寄地址");
        }
        for (String number : inv.orderlist) {
            store.orders.get(number).invoiced = true;
        }
        inv.id = store.nextId++;
        inv.type = str(item, "type");
        inv.name = str(item, "name");
        inv.tax = str(item, "tax");
        inv.phonenumber = str(item, "phonenumber");
        inv.email = str(item, "email");
        inv.content = str(item, "content");
        inv.amount = money(sum);
        inv.createdAt = now;
        inv.createtime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA).format(new Date(now));
        inv.mailingName = str(item, "mailingName");
        inv.mailingPhone = str(item, "mailingPhone");
        inv.mailingAddress = str(item, "mailingAddress");
        inv.companyaddress = str(item, "companyaddress");
        inv.telePhone = str(item, "telePhone");
        inv.bank = str(item, "bank");
        inv.accountnumber = str(item, "accountnumber");
        p.invoices.add(inv);
        JsonObject o = new JsonObject();
        o.addProperty("Id", inv.id);
        return one(o);
    }

    private CallCarStore.Invoice invoice(CallCarStore.Passenger p, JsonObject item) throws Failure {
        int id = (int) num(item, item.has("invoiceid") ? "invoiceid" : "id");
        for (CallCarStore.Invoice inv : p.invoices) {
            if (inv.id == id) {
                return inv;
            }
        }
        throw new Failure("3", "发票不存在");
    }

    private JsonElement invoiceInfo(CallCarStore.Invoice inv, long now) {
        store.advance(inv, now);
        JsonObject o = new JsonObject();
        o.addProperty("id", inv.id);
        o.addProperty("invoicetype", inv.invoicetype);
        o.addProperty("invoicestatus", inv.status);
        o.addProperty("type", inv.type);
        o.addProperty("name", inv.name);
        o.addProperty("tax", inv.tax);
        o.addProperty("phonenumber", inv.phonenumber);
        o.addProperty("email", inv.email);
        o.addProperty("amount", inv.amount);
        o.addProperty("content", inv.content);
        o.addProperty("createtime", inv.createtime);
        o.add("orderlist", Response.GSON.toJsonTree(inv.orderlist));
        o.addProperty("mailingName", inv.mailingName);
        o.addProperty("mailingPhone", inv.mailingPhone);
        o.addProperty("mailingAddress", inv.mailingAddress);
        o.addProperty("trackingNo", inv.trackingNo);
        o.addProperty("logisticsCompany", inv.logisticsCompany);
        return one(o);
    }

    private JsonElement invoiceResult(CallCarStore.Invoice inv, String host, long now) {
        store.advance(inv, now);
        JsonObject o = new JsonObject();
        o.addProperty("id", inv.id);
        o.addProperty("invoicetype", inv.invoicetype);
        o.addProperty("invoicestatus", inv.status);
        o.add("orderlist", Response.GSON.toJsonTree(inv.orderlist));
        o.addProperty("c_status", inv.status == 1 ? "2" : "1");
        o.addProperty("c_msg", inv.status == 1 ? "开票成功" : "开票中");
        o.addProperty("c_buyername", inv.name);
        o.addProperty("c_taxnum", inv.tax);
        o.addProperty("c_invoiceid", String.valueOf(inv.id));
        o.addProperty("c_fphm", String.format(Locale.ROOT, "%08d", inv.id));
        o.addProperty("c_kprq", inv.createdAt);
        if (inv.status == 1) {
            o.addProperty("c_url", host + INVOICE_PAGE + "?id=" + inv.id);
        }
        return one(o);
    }

    private JsonElement invoiceOrders(CallCarStore.Passenger p, JsonObject item) throws Failure {
        CallCarStore.Invoice inv = invoice(p, item);
        List<CallCarStore.Order> all = new ArrayList<CallCarStore.Order>();
        for (String number : inv.orderlist) {
            all.add(store.orders.get(number));
        }
        JsonArray list = new JsonArray();
        for (CallCarStore.Order o : page(all, item)) {
            list.add(tripForInvoice(o));
        }
        return list;
    }

    /** The issued e-invoice as a page (its c_url). */
    Response invoicePage(Request r) throws Exception {
        int id = r.requireInt("id");
        synchronized (store) {
            for (CallCarStore.Passenger p : store.passengersByPhone.values()) {
                for (CallCarStore.Invoice inv : p.invoices) {
                    if (inv.id == id && inv.status == 1) {
                        String html = "<html><head><meta charset=\"utf-8\"><title>电子发票</title></head><body>"
                                + "<h2>电子普通发票</h2><p>发票号码：" + String.format(Locale.ROOT, "%08d", inv.id) + "</p>"
                                + "<p>购买方：" + html(inv.name) + "</p><p>税号：" + html(inv.tax) + "</p>"
                                + "<p>项目：" + html(inv.content) + "</p><p>金额：" + inv.amount + "元</p>"
                                + "<p>开票日期：" + inv.createtime.replace("T", " ") + "</p></body></html>";
                        return new Response(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
        }
        throw new Request.Failure(404, 404, "no such invoice");
    }

    // ---- helpers ----

    private static String html(String text) {
        return text == null ? "" : escape(text);
    }

    private static JsonArray one(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private static CallCarStore.Place place(JsonObject item, String prefix) {
        CallCarStore.Place p = new CallCarStore.Place();
        p.province = str(item, prefix + "Province");
        p.city = str(item, prefix + "City");
        p.county = str(item, prefix + "County");
        p.details = str(item, prefix + "Details");
        p.lat = num(item, prefix + "Lat");
        p.lon = num(item, prefix + "Long");
        return p;
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** A text field, null when absent, null or empty. */
    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return null;
        }
        String s = o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : o.get(key).toString();
        return s.trim().isEmpty() ? null : s;
    }

    /** A number field, 0 when absent or not a number. */
    static double num(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null) {
            return 0;
        }
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
