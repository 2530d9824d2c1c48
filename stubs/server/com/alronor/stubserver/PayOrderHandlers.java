// Stand-in server: the wallet's pay orders (Alipay / WeChat order, the channel's paid notice, the recharge result) and the withdrawal account's unbinding under /wallet, working on WalletStore.
package com.alronor.stubserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An order is made unpaid; only the channel's notice (/pay/notify, which the payment provider
 * sends, never the app) marks it paid, and then its business is done once: category 1 adds the
 * amount to the balance, 2 gives the user the pass (businessid = the pass on sale), 3 records the
 * card deposit. Error code 1012: the order is not paid.
 */
class PayOrderHandlers {
    static final int NOT_PAID = 1012;

    static class Order {
        String tradeno;
        int uno;
        String paychannel;
        int amount;
        int category;
        String businessid;
        String ticketdatetime;
        String ticketname;
        boolean paid;
        String creatat;
    }

    private final WalletStore store;
    /** By trade number; all changes hold the store's lock. */
    private final Map<String, Order> orders = new LinkedHashMap<String, Order>();

    private PayOrderHandlers(WalletStore store) {
        this.store = store;
    }

    static void register(StubServer server, WalletStore store) {
        final PayOrderHandlers h = new PayOrderHandlers(store);
        server.route(WalletHandlers.BASE + "/pay/alipay", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.createOrder(r, "alipay"); }
        });
        server.route(WalletHandlers.BASE + "/pay/wxpay", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.createOrder(r, "wxpay"); }
        });
        server.route(WalletHandlers.BASE + "/pay/notify", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.notifyPaid(r); }
        });
        server.route(WalletHandlers.BASE + "/pay/rechargeresult", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.result(r); }
        });
        server.route(WalletHandlers.BASE + "/pay/confirmpay", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.result(r); }
        });
        server.route(WalletHandlers.BASE + "/users/unbindthirduserauth", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.unbind(r); }
        });
    }

    Response createOrder(Request r, String channel) throws Request.Failure {
        WalletStore.User u = WalletHandlers.session(store, r);
        int amount = r.requireInt("amount");
        int category = r.requireInt("category");
        if (amount <= 0) {
            throw new Request.Failure(1000, "支付金额错误");
        }
        if (category < 1 || category > 3) {
            throw new Request.Failure(1000, "订单类型错误");
        }
        Order o = new Order();
        synchronized (store) {
            if (category == 2) {
                JsonObject ticket = ticketOnSale(r.require("businessid"));
                int price = ticket.get("price").getAsInt() + ticket.get("securemoney").getAsInt();
                if (price != amount) {
                    throw new Request.Failure(1000, "支付金额与票价不符");
                }
            }
            o.tradeno = "P" + store.nextId() + System.currentTimeMillis();
            o.uno = u.uno;
            o.paychannel = channel;
            o.amount = amount;
            o.category = category;
            o.businessid = r.param("businessid");
            o.ticketdatetime = r.param("ticketdatetime");
            o.ticketname = r.param("ticketname");
            o.creatat = WalletStore.now();
            orders.put(o.tradeno, o);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("tradeno", o.tradeno);
        if ("alipay".equals(channel)) {
            answer.addProperty("urlparam", "out_trade_no=" + o.tradeno + "&total_amount="
                    + String.format("%d.%02d", amount / 100, amount % 100) + "&subject=" + subject(category));
        } else {
            answer.addProperty("appid", "wx-stub-app");
            answer.addProperty("partnerid", "stub-partner");
            answer.addProperty("prepayid", "prepay-" + o.tradeno);
            answer.addProperty("noncestr", store.randomHex(8));
            answer.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            answer.addProperty("package", "Sign=WXPay");
            answer.addProperty("sign", WalletStore.md5(o.tradeno + amount));
        }
        return Response.json(answer);
    }

    /** The channel tells that it was paid: the order's business is done the first time. */
    Response notifyPaid(Request r) throws Request.Failure {
        synchronized (store) {
            Order o = order(r);
            if (!o.paid) {
                o.paid = true;
                fulfil(o);
            }
        }
        return Response.ok("success");
    }

    /** code 0 once paid; NOT_PAID before. Only the order's owner may ask. */
    Response result(Request r) throws Request.Failure {
        WalletStore.User u = WalletHandlers.session(store, r);
        synchronized (store) {
            Order o = order(r);
            if (o.uno != u.uno) {
                throw new Request.Failure(1003, "订单不存在");
            }
            if (!o.paid) {
                throw new Request.Failure(NOT_PAID, "订单未支付");
            }
        }
        return Response.ok("支付成功");
    }

    /** Drops the withdrawal account of a type when its openid is given. */
    Response unbind(Request r) throws Request.Failure {
        WalletStore.User u = WalletHandlers.session(store, r);
        String type = r.require("type");
        String openid = r.require("openid");
        synchronized (store) {
            JsonObject bound = u.thirdAuth.get(type);
            if (bound == null || !openid.equals(bound.get("openid").getAsString())) {
                throw new Request.Failure(1011, "未绑定该账号");
            }
            u.thirdAuth.remove(type);
        }
        return Response.ok("已解除绑定");
    }

    private Order order(Request r) throws Request.Failure {
        String tradeno = r.param("orderid") != null ? r.param("orderid") : r.require("tradeno");
        Order o = orders.get(tradeno);
        if (o == null) {
            throw new Request.Failure(1003, "订单不存在");
        }
        return o;
    }

    private JsonObject ticketOnSale(String id) throws Request.Failure {
        for (JsonObject t : store.ticketsOnSale) {
            if (t.get("id").getAsString().equals(id)) {
                return t;
            }
        }
        throw new Request.Failure(1003, "车票不存在");
    }

    private void fulfil(Order o) throws Request.Failure {
        WalletStore.User u = store.findByUno(o.uno);
        if (u == null) {
            return;
        }
        String payname = "wxpay".equals(o.paychannel) ? "微信支付" : "支付宝";
        if (o.category == 1) {
            u.balance += o.amount;
            JsonObject t = store.trade(u, 1, 1, o.amount, "余额充值");
            // the record is found by the order's number (the app asks for its detail by outtradeno)
            t.addProperty("tradeno", o.tradeno);
            t.addProperty("outtradeno", o.tradeno);
            WalletStore.paidRecharge(t, o.paychannel);
        } else if (o.category == 2) {
            JsonObject ticket = ticketOnSale(o.businessid);
            WalletStore.list(store.userTickets, u.uno).add(ticket.deepCopy());
            WalletStore.list(store.ticketTrades, u.uno).add(WalletStore.obj("id", store.nextId(), "tradeno", o.tradeno,
                    "orderid", o.tradeno, "outtradeno", o.tradeno, "tradetype", 2, "ticketid", ticket.get("id").getAsInt(),
                    "fundstype", 1, "amount", o.amount, "price", ticket.get("price").getAsInt(),
                    "securemoney", ticket.get("securemoney").getAsInt(), "isplus", 0,
                    "productdesc", o.ticketname == null ? "购买次票" : o.ticketname,
                    "ticketdatetime", o.ticketdatetime, "payname", payname, "creatat", WalletStore.now()));
        } else {
            JsonObject t = store.trade(u, 6, 0, o.amount, "特殊卡押金");
            t.addProperty("tradeno", o.tradeno);
            t.addProperty("outtradeno", o.tradeno);
            t.addProperty("extra", o.businessid == null ? "" : o.businessid);
        }
    }

    private static String subject(int category) {
        return category == 1 ? "余额充值" : category == 2 ? "购买车票" : "特殊卡押金";
    }
}
