// Stand-in server: the shop calls of the mall screens under /Api/<Controller>/<action>, answered from a MallStore.
package com.alronor.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A request carries its JSON Base64-encoded in the query field "data" (a '+' of it arrives as a
 * space). A reply is {"status":1,"info":..,"data": Base64 of the answer's JSON}; a refusal is
 * {"status":0,"info":why}. Some calls answer another status as the screens read it: collect_goods
 * and ajaxZan 2 when taken back, UserApi/address 2 when an address is changed, MemberCard 1, 2 or 3,
 * addVisitorInfo -1 when refused.
 */
public class MallHandlers {
    private final MallStore store;

    MallHandlers(MallStore store) {
        this.store = store;
    }

    /** One call: the decoded request and the host the app called; returns {status, info, data}. */
    interface Call {
        Object[] answer(JsonObject in, String host);
    }

    static void register(StubServer server, MallStore store) {
        final MallHandlers h = new MallHandlers(store);
        final MallStore s = store;
        // shop home and goods
        h.route(server, "IndexApi/banner", new Call() {
            public Object[] answer(JsonObject in, String host) { return ok(s.banner(host)); }
        });
        h.route(server, "IndexApi/homeList", new Call() {
            public Object[] answer(JsonObject in, String host) { return ok(s.homeList(host)); }
        });
        h.route(server, "IndexApi/categoryGoodsList", new Call() {
            public Object[] answer(JsonObject in, String host) { return ok(s.categoryGoods(in, host)); }
        });
        h.route(server, "IndexApi/VirtualList", new Call() {
            public Object[] answer(JsonObject in, String host) { return ok(s.goodsByKind(in, host, true)); }
        });
        h.route(server, "IndexApi/GoodsList", new Call() {
            public Object[] answer(JsonObject in, String host) { return ok(s.goodsByKind(in, host, false)); }
        });
        h.route(server, "DistributorApi/bindTemCode", new Call() {
            public Object[] answer(JsonObject in, String host) { return done(1, s.bindTemCode(in), "绑定成功"); }
        });
        h.route(server, "TourGoodsApi/search", new Call() {
            public Object[] answer(JsonObject in, String host) { return ok(s.search(in, host)); }
        });
        h.route(server, "TourGoodsApi/VirtualInfo", new Call() {
            public Object[] answer(JsonObject in, String host) { return ok(s.virtualInfo(in, host)); }
        });
        h.route(server, "TourGoodsApi/goodsInfo", new Call() {
            public Object[] answer(JsonObject in, String host) { return ok(s.goodsInfo(in, host)); }
        });
        h.route(server, "TourGoodsApi/commentInfo", new Call() {
            public Object[] answer(JsonObject in, String host) { return ok(s.goodsComments(in, host)); }
        });
        h.route(server, "TourGoodsApi/collect_goods", new Call() {
            public Object[] answer(JsonObject in, String host) {
                return s.collect(in) ? done(1, new JsonObject(), "收藏成功") : done(2, new JsonObject(), "已取消收藏");
            }
        });
        h.route(server, "TourGoodsApi/couponList", new Call() {
            public Object[] answer(JsonObject in, String host) { return ok(s.goodsCouponList(in)); }
        });
        h.route(server, "TourGoodsApi/receiveCoupon", new Call() {
            public Object[] answer(JsonObject in, String host) { s.receiveCoupon(in); return done(1, new JsonObject(), "领取成功"); }
        });
        // cart and card orders
        h.route(server, "CartApi/addCart", new Call() {
            public Object[] answer(JsonObject in, String host) { s.addCart(in); return done(1, new JsonObject(), "加入购物车成功"); }
        });
        h.route(server, "CartApi/getCartList", new Call() {
            public Object[] answer(JsonObject in, String host) { return ok(s.cartList(in, host)); }
        });
        h.route(server, "CartApi/changeN", new Call() {
            public Object[] answer(JsonObject in, String host) { return ok(s.changeNum(in)); }
        });
        h.route(server, "CartApi/updateCart", new Call() {
            public Object[] answer(JsonObject in, String host) { return ok(s.updateCart(in)); }
        });
        h.route(server, "CartApi/makeOrder", new Call() {
            public Object[] answer(JsonObject in, String host) { return ok(s.makeCardOrder(in, false)); }
        });
        h.route(server, "CartApi/makeCartOrder", new Call() {
            public Object[] answer(JsonObject in, String host) { return ok(s.makeCardOrder(in, true)); }
        });
        // user
        h.route(server, "UserApi/addressList", new Call() {
            public Object[] answer(JsonObject in, String host) { return ok(s.addressList(in)); }
        });
        h.route(server, "UserApi/total_ddress", new Call() {
            public Object[] answer(JsonObject in, String host) { return ok(s.regions()); }
        });
        h.route(server, "UserApi/address", new Call() {
            public Object[] answer(JsonObject in, String host) {
                return s.saveAddress(in) ? done(1, new JsonObject(), "添加成功") : done(2, new JsonObject(), "修改成功");
            }
        });
        h.route(server, "UserApi/edit_address", new Call() {
            public Object[] answer(JsonObject in, String host) { return ok(s.addressDetail(in)); }
        });
        h.route(server, "UserApi/couponList", new Call() {
            public Object[] answer(JsonObject in, String host) { return ok(s.userCoupons(in)); }
        });
        h.route(server, "UserApi/MemberCard", new Call() {
            public Object[] answer(JsonObject in, String host) { return s.memberCard(in); }
        });
        h.route(server, "UserApi/get_goods_collect", new Call() {
            public Object[] answer(JsonObject in, String host) { return ok(s.collectList(in, host)); }
        });
        h.route(server, "UserApi/commentReply", new Call() {
            public Object[] answer(JsonObject in, String host) { s.reply(in, host); return done(1, new JsonObject(), "回复成功"); }
        });
        h.route(server, "UserApi/ajaxZan", new Call() {
            public Object[] answer(JsonObject in, String host) {
                return s.like(in) ? done(1, new JsonObject(), "点赞成功") : done(2, new JsonObject(), "已取消点赞");
            }
        });
        // tickets, paying, vouchers
        h.route(server, "VirtualApi/getVisitorList", new Call() {
            public Object[] answer(JsonObject in, String host) { return ok(s.visitorList(in)); }
        });
        h.route(server, "VirtualApi/addVisitorInfo", new Call() {
            public Object[] answer(JsonObject in, String host) { s.addVisitor(in); return done(1, new JsonObject(), "添加成功"); }
        });
        h.route(server, "VirtualApi/makeVirOrder", new Call() {
            public Object[] answer(JsonObject in, String host) { return ok(s.makeVirtualOrder(in)); }
        });
        h.route(server, "VirtualApi/payOrder", new Call() {
            public Object[] answer(JsonObject in, String host) { return ok(s.payOrder(in)); }
        });
        h.route(server, "VirtualApi/payment", new Call() {
            public Object[] answer(JsonObject in, String host) { return ok(s.payment(in)); }
        });
        h.route(server, "VirtualApi/voucher_code", new Call() {
            public Object[] answer(JsonObject in, String host) { return ok(s.voucherCodes(in)); }
        });
        h.route(server, "VirtualApi/changeTime", new Call() {
            public Object[] answer(JsonObject in, String host) { s.changeTime(in); return done(1, new JsonObject(), "改签成功"); }
        });
        // orders
        h.route(server, "OrderApi/orderList", new Call() {
            public Object[] answer(JsonObject in, String host) { return ok(s.orderList(in, host)); }
        });
        h.route(server, "OrderApi/refundList", new Call() {
            public Object[] answer(JsonObject in, String host) { return ok(s.refundList(in, host)); }
        });
        h.route(server, "OrderApi/orderDetail", new Call() {
            public Object[] answer(JsonObject in, String host) { return ok(s.orderDetail(in, host)); }
        });
        h.route(server, "OrderApi/refundOrder", new Call() {
            public Object[] answer(JsonObject in, String host) { return ok(s.refundForm(in, host)); }
        });
        h.route(server, "OrderApi/recordRefundOrder", new Call() {
            public Object[] answer(JsonObject in, String host) { s.recordRefund(in); return done(1, new JsonObject(), "退款申请已提交"); }
        });
        h.route(server, "OrderApi/refundInfo", new Call() {
            public Object[] answer(JsonObject in, String host) { return ok(s.refundInfo(in)); }
        });
        h.route(server, "OrderApi/expressQuery", new Call() {
            public Object[] answer(JsonObject in, String host) { return ok(s.expressQuery(in, host)); }
        });
        // comments
        h.route(server, "orderApi/addComment", new Call() {
            public Object[] answer(JsonObject in, String host) { s.addComment(in); return done(1, new JsonObject(), "评价成功"); }
        });
        h.route(server, "orderApi/comment_del", new Call() {
            public Object[] answer(JsonObject in, String host) { s.deleteComment(in); return done(1, new JsonObject(), "删除成功"); }
        });
        h.route(server, "orderApi/waitComment", new Call() {
            public Object[] answer(JsonObject in, String host) { return ok(s.waitComments(in, host)); }
        });
        h.route(server, "orderApi/commentList", new Call() {
            public Object[] answer(JsonObject in, String host) { return ok(s.userComments(in, host)); }
        });
        server.route("/Api/orderApi/comment_img", new StubServer.Handler() {
            public Response handle(Request r) { return h.commentImages(r); }
        });
        server.route("/mall/express", new StubServer.Handler() {
            public Response handle(Request r) throws Request.Failure {
                String page = s.expressPage(String.valueOf(r.param("no")));
                if (page == null) throw new Request.Failure(404, 404, "no such waybill");
                return new Response(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    static Object[] ok(JsonObject data) {
        return done(1, data, "");
    }

    static Object[] done(int status, JsonObject data, String info) {
        return new Object[]{status, data, info};
    }

    private void route(StubServer server, String path, final Call call) {
        server.route("/Api/" + path, new StubServer.Handler() {
            public Response handle(Request r) {
                return reply(r, call);
            }
        });
    }

    static JsonObject decode(Request r) {
        String data = r.param("data");
        if (data == null) {
            return new JsonObject();
        }
        return JsonParser.parseString(new String(Base64.getMimeDecoder().decode(data.replace(' ', '+')),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static String host(Request r) {
        String host = r.header("host");
        return host == null ? "127.0.0.1" : host;
    }

    Response reply(Request r, Call call) {
        JsonObject in;
        try {
            in = decode(r);
        } catch (RuntimeException e) {
            return envelope(0, null, "请求格式错误");
        }
        try {
            Object[] a = call.answer(in, host(r));
            return envelope((Integer) a[0], (JsonObject) a[1], (String) a[2]);
        } catch (MallStore.Refusal e) {
            return envelope(e.status, null, e.getMessage());
        }
    }

    static Response envelope(int status, JsonObject data, String info) {
        JsonObject out = new JsonObject();
        out.addProperty("status", status);
        out.addProperty("info", info);
        if (data != null) {
            out.addProperty("data", Base64.getEncoder().encodeToString(
                    Response.GSON.toJson(data).getBytes(StandardCharsets.UTF_8)));
        }
        return Response.json(out);
    }

    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** A multipart upload of comment pictures (fields img1..n); the query's data names the user. */
    Response commentImages(Request r) {
        try {
            if (MallStore.text(decode(r), "user_id").isEmpty()) {
                return envelope(0, null, "请先登录");
            }
        } catch (RuntimeException e) {
            return envelope(0, null, "请求格式错误");
        }
        List<String> names = new ArrayList<String>();
        Matcher m = FILE_NAME.matcher(r.body() == null ? "" : r.body());
        while (m.find()) {
            names.add(m.group(1).replaceAll("[^A-Za-z0-9._-]", "_"));
        }
        if (names.isEmpty()) {
            return envelope(0, null, "没有图片");
        }
        return envelope(1, store.commentImages(names, host(r)), "");
    }
}
