package com.alronor.sanyawallet.ui.mall;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.storage.MallPrefs;
import com.alronor.sanyawallet.ui.AccountTestSupport;
import com.alronor.sanyawallet.ui.mall.address.AddressListActivity;
import com.alronor.sanyawallet.ui.mall.card.AddNewAddressActivity;
import com.alronor.sanyawallet.ui.mall.comment.MyAllCommentActivity;
import com.alronor.sanyawallet.ui.mall.comment.WriteCommentActivity;
import com.alronor.sanyawallet.ui.mall.mine.MyAllCouponActivity;
import com.alronor.sanyawallet.ui.mall.order.MallPayCenterActivity;
import com.alronor.sanyawallet.ui.mall.order.MyQrCodeListActivity;
import com.alronor.sanyawallet.ui.mall.order.NewAllStatusOrderActivity;
import com.alronor.sanyawallet.ui.mall.ticket.BuyTicketActivity;
import com.alronor.sanyawallet.ui.mall.ticket.TicketDetailActivity;
import com.alronor.sanyawallet.ui.network.JsonHttpClient;
import com.alronor.sanyawallet.util.Base64Codec;
import com.alronor.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mall's jobs against the stand-in shop server, signed in as shop user USER. */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {
    static final String USER = "2001";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.startServer();
        server.mallStore().reset();
        MallPrefs.setUserId(RuntimeEnvironment.getApplication(), USER);
    }

    private static JsonObject answer(JsonObject in, String call) throws Exception {
        in.addProperty("user_id", USER);
        Method m = null;
        for (Method each : com.alronor.stubserver.MallStore.class.getMethods()) {
            if (each.getName().equals(call)) m = each;
        }
        return (JsonObject) (m.getParameterTypes().length == 1 ? m.invoke(StubServer.get().mallStore(), in)
                : m.invoke(StubServer.get().mallStore(), in, "h"));
    }

    /** Saves the sample user's address (王五, 迎宾路1号) on the mall server; returns it for further edits. */
    /** The day an order's tickets are for, as the server dates it (Beijing time). */
    private static String usedDay(String orderId) throws Exception {
        JsonObject in = new JsonObject();
        in.addProperty("order_id", orderId);
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        day.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
        return day.format(new java.util.Date(answer(in, "orderDetail").get("used_time").getAsLong() * 1000));
    }

    private static JsonObject saveSampleAddress() {
        JsonObject address = new JsonObject();
        address.addProperty("consignee", "王五");
        address.addProperty("mobile", "13700000000");
        address.addProperty("province", 46);
        address.addProperty("city", 4602);
        address.addProperty("district", 460203);
        address.addProperty("address", "迎宾路1号");
        address.addProperty("user_id", USER);
        StubServer.get().mallStore().saveAddress(address);
        return address;
    }

    /** Orders goods_num tickets of goods 3 for 张三, as the buy-ticket screen submits them; returns the order number. */
    private static String orderTickets(int goodsNum) throws Exception {
        JsonObject draft = new JsonObject();
        draft.addProperty("goods_id", "3");
        draft.addProperty("act", "submit_order");
        draft.addProperty("consignee", "张三");
        draft.addProperty("mobile", "13800000002");
        JsonArray spec = new JsonArray();
        JsonObject one = new JsonObject();
        one.addProperty("key", "3_1");
        one.addProperty("goods_num", goodsNum);
        spec.add(one);
        draft.add("spec_arr", spec);
        return answer(draft, "makeVirtualOrder").getAsJsonObject("order_info").get("order_sn").getAsString();
    }

    /** Opens the card order confirmation for card 10 at the sample address, once it shows the given total. */
    private static com.alronor.sanyawallet.ui.mall.card.CardWriteAddressActivity cardOrderConfirmed(
            int goodsNum, String itemId, String itemName, int price, final String total) throws Exception {
        saveSampleAddress();
        Intent intent = new Intent().putExtra("goodsId", "10").putExtra("goods_num", goodsNum).putExtra("goods_name", "三亚旅游纪念卡")
                .putExtra("goods_img", "h/x.jpg").putExtra("item_id", itemId).putExtra("item_name", itemName).putExtra("goods_price", price);
        final com.alronor.sanyawallet.ui.mall.card.CardWriteAddressActivity confirm = Robolectric.buildActivity(
                com.alronor.sanyawallet.ui.mall.card.CardWriteAddressActivity.class, intent).setup().get();
        final TextView shown = confirm.findViewById(R.id.tv_total);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return total.equals(shown.getText().toString()); }
        });
        return confirm;
    }

    /** Has the server answer path with handler instead; returns the handler it answered with, to put back. */
    @SuppressWarnings("unchecked")
    private StubServer.Handler answerInstead(String path, StubServer.Handler handler) throws Exception {
        java.lang.reflect.Field routes = StubServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        StubServer.Handler old = ((java.util.Map<String, StubServer.Handler>) routes.get(server)).get(path);
        server.route(path, handler);
        return old;
    }

    /** The shop's success reply {status 1, data: Base64 of data}. */
    private static com.alronor.stubserver.Response shopAnswer(JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.addProperty("data", Base64Codec.encode(data.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        return com.alronor.stubserver.Response.json(reply);
    }

    private static JsonObject orders(String type) throws Exception {
        JsonObject in = new JsonObject();
        in.addProperty("type", type);
        return answer(in, "orderList");
    }

    @Test
    public void ticketOrderIsPricedSubmittedAndLeftUnpaidByThePayStandIn() throws Exception {
        Intent intent = new Intent().putExtra("id", "3").putExtra("key", "3_1").putExtra("key_name", "成人票")
                .putExtra("goods_num", "1").putExtra("price", "81");
        final BuyTicketActivity buy = Robolectric.buildActivity(BuyTicketActivity.class, intent).setup().get();
        final TextView money = buy.findViewById(R.id.tv_buy_money);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return "¥81".equals(money.getText().toString()); }
        });
        ((EditText) buy.findViewById(R.id.et_id_card)).setText("张三");
        ((EditText) buy.findViewById(R.id.et_cell_phone)).setText("13800000002");
        buy.findViewById(R.id.btn_submit).performClick();
        final Intent[] next = new Intent[1];
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return (next[0] = shadowOf(buy).getNextStartedActivity()) != null; }
        });
        assertEquals(MallPayCenterActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("buyTicketPay", next[0].getStringExtra("payType"));
        JsonObject order = orders("WAITPAY").getAsJsonArray("order_list").get(0).getAsJsonObject();
        assertEquals(next[0].getStringExtra("orderSn"), order.get("order_sn").getAsString());
        assertEquals("81", order.get("order_amount").getAsString());

        final MallPayCenterActivity pay = Robolectric.buildActivity(MallPayCenterActivity.class, next[0]).setup().get();
        pay.findViewById(R.id.tv_pay).performClick();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; }
        });
        assertEquals("com.alronor.sanyawallet.wxapi.WXPayEntryActivity", next[0].getComponent().getClassName());
        final com.alronor.sanyawallet.wxapi.WXPayEntryActivity result = Robolectric.buildActivity(
                com.alronor.sanyawallet.wxapi.WXPayEntryActivity.class, next[0]).setup().get();
        Intent failure = shadowOf(result).getNextStartedActivity();
        assertEquals(com.alronor.sanyawallet.ui.mall.ticket.PayFailureActivity.class.getName(), failure.getComponent().getClassName());
        assertEquals(BuyTicketActivity.orderSn, failure.getStringExtra("orderSn"));
        assertEquals("WAITPAY", orders("WAITPAY").getAsJsonArray("order_list").get(0).getAsJsonObject()
                .get("order_status_code").getAsString());
    }

    @Test
    public void quickPickAfterADayPickedNextYearKeepsThatYear() throws Exception {
        Intent intent = new Intent().putExtra("id", "3").putExtra("key", "3_1").putExtra("key_name", "成人票")
                .putExtra("goods_num", "1").putExtra("price", "81");
        final BuyTicketActivity buy = Robolectric.buildActivity(BuyTicketActivity.class, intent).setup().get();
        BuyTicketActivity.dateListener.onNext(new com.alronor.sanyawallet.util.calendar.CalendarDate(2030, 12, 31));
        buy.findViewById(R.id.rb_day_after_tomorrow).performClick();
        ((EditText) buy.findViewById(R.id.et_id_card)).setText("张三");
        ((EditText) buy.findViewById(R.id.et_cell_phone)).setText("13800000002");
        buy.findViewById(R.id.btn_submit).performClick();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return shadowOf(buy).getNextStartedActivity() != null; }
        });
        assertEquals("2031-01-01", usedDay(BuyTicketActivity.orderId));
    }

    @Test
    public void paidTicketOrderListedByStateOpensItsQrCodes() throws Exception {
        Intent intent = new Intent().putExtra("title", "待消费").putExtra("orderType", "WAITUSE");
        final NewAllStatusOrderActivity list = Robolectric.buildActivity(NewAllStatusOrderActivity.class, intent).setup().get();
        final RecyclerView rv = list.findViewById(R.id.recyclerview);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4; }
        });
        RecyclerView.ViewHolder payRow = rv.getAdapter().createViewHolder(rv, 3);
        rv.getAdapter().bindViewHolder(payRow, 2);
        TextView action = payRow.itemView.findViewById(R.id.tv_pay_status);
        assertEquals("查看券码", action.getText().toString());
        action.performClick();
        Intent qr = shadowOf(list).getNextStartedActivity();
        assertEquals(MyQrCodeListActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("1", qr.getStringExtra("goods_id"));

        final MyQrCodeListActivity codes = Robolectric.buildActivity(MyQrCodeListActivity.class, qr).setup().get();
        final LinearLayout codeList = codes.findViewById(R.id.ll_qr_list);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return codeList.getChildCount() == 2; }
        });
        ImageView qrImage = codes.findViewById(R.id.iv_qr_code);
        assertTrue(qrImage.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void addressAddedBecomesDefaultAndIsListed() throws Exception {
        final AddNewAddressActivity add = Robolectric.buildActivity(AddNewAddressActivity.class).setup().get();
        final Spinner district = add.findViewById(R.id.districtSpinner);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return district.getAdapter() != null && district.getSelectedItemId() == 460202; }
        });
        ((TextView) add.findViewById(R.id.et_name)).setText("王五");
        ((TextView) add.findViewById(R.id.phoneTxt)).setText("13700000000");
        ((TextView) add.findViewById(R.id.et_id_card)).setText("迎宾路1号");
        add.onClick(null);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return add.isFinishing(); }
        });
        JsonArray saved = answer(new JsonObject(), "addressList").getAsJsonArray("address_lists");
        assertEquals(1, saved.size());
        assertEquals("海南省三亚市海棠区迎宾路1号", saved.get(0).getAsJsonObject().get("total_address").getAsString());
        assertEquals(1, saved.get(0).getAsJsonObject().get("is_default").getAsInt());

        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        final RecyclerView rv = list.findViewById(R.id.recyclerView);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 1; }
        });
    }

    @Test
    public void commentOnAUsedTicketFinishesTheOrder() throws Exception {
        JsonObject waiting = answer(new JsonObject(), "waitComments").getAsJsonArray("result").get(0).getAsJsonObject();
        Intent intent = new Intent().putExtra("order_id", waiting.get("order_id").getAsString())
                .putExtra("rec_id", waiting.get("rec_id").getAsString()).putExtra("goods_id", "3")
                .putExtra("name", "天涯海角游览区门票").putExtra("date", "1700000000").putExtra("pic", "h/x.jpg");
        final WriteCommentActivity write = Robolectric.buildActivity(WriteCommentActivity.class, intent).setup().get();
        ((EditText) write.findViewById(R.id.et_comment)).setText("海水很清澈，拍照非常好看，推荐傍晚去看日落。");
        write.getRightButton().performClick();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception { return orders("WAITCCOMMENT").getAsJsonArray("order_list").size() == 0; }
        });
        assertEquals(0, answer(new JsonObject(), "waitComments").getAsJsonArray("result").size());
        JsonObject mine = answer(new JsonObject(), "userComments");
        assertEquals(1, mine.get("total_count").getAsInt());

        MyAllCommentActivity all = Robolectric.buildActivity(MyAllCommentActivity.class).setup().get();
        assertEquals(2, ((TabLayout) all.findViewById(R.id.tabLayout_myOrder)).getTabCount());
    }

    @Test
    public void couponTabSavesTheTypeTheCouponListSends() throws Exception {
        MyAllCouponActivity coupons = Robolectric.buildActivity(MyAllCouponActivity.class).setup().get();
        TabLayout tabs = coupons.findViewById(R.id.tabLayout_myOrder);
        assertEquals(2, tabs.getTabCount());
        ((android.support.v4.view.ViewPager) coupons.findViewById(R.id.viewPager_myOrder)).setCurrentItem(1, false);
        assertEquals("2", MallPrefs.getString(coupons, com.alronor.sanyawallet.constant.EventConstants.ATYPE_KEY));
        for (final android.support.v4.app.Fragment tab : coupons.getSupportFragmentManager().getFragments()) {
            AccountTestSupport.waitFor(new Callable<Boolean>() { // each tab's answer is in before the next test
                public Boolean call() {
                    return ((RecyclerView) tab.getView().findViewById(R.id.recyclerview)).getAdapter().getItemCount() > 0;
                }
            });
        }
    }

    @Test
    public void afterLogoutFavouriteAsksToSignInInsteadOfSending() throws Exception {
        MallPrefs.setUserId(RuntimeEnvironment.getApplication(), "");
        TicketDetailActivity detail = Robolectric.buildActivity(TicketDetailActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        assertNull(detail.deviceId);
        detail.findViewById(R.id.iv_favorite).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNotNull(detail);
    }

    @Test
    public void cardOrderAddsShippingBelowFreeShippingAndGoesToPay() throws Exception {
        final com.alronor.sanyawallet.ui.mall.card.CardWriteAddressActivity confirm =
                cardOrderConfirmed(1, "101", "海景版", 50, "¥60");
        confirm.findViewById(R.id.btn_pay_now).performClick();
        final Intent[] next = new Intent[1];
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return (next[0] = shadowOf(confirm).getNextStartedActivity()) != null; }
        });
        assertEquals(MallPayCenterActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("cardPay", next[0].getStringExtra("payType"));
        JsonObject in = new JsonObject();
        in.addProperty("order_id", com.alronor.sanyawallet.ui.mall.card.CardWriteAddressActivity.orderId);
        JsonObject order = answer(in, "orderDetail");
        assertEquals("60", order.get("order_amount").getAsString());
        assertEquals("海南省三亚市吉阳区迎宾路1号", order.get("consignee_address").getAsString());
    }

    @Test
    public void unusedTicketRefundCancelsTheOrderAndShowsRefunded() throws Exception {
        final JsonObject paid = orders("WAITUSE").getAsJsonArray("order_list").get(0).getAsJsonObject();
        final com.alronor.sanyawallet.ui.mall.order.RefundOrderApplyActivity apply = Robolectric.buildActivity(
                com.alronor.sanyawallet.ui.mall.order.RefundOrderApplyActivity.class,
                new Intent().putExtra("order_id", paid.get("order_id").getAsString()).putExtra("flag", 0)).setup().get();
        final android.widget.ListView reasons = apply.findViewById(R.id.ll_reason_list);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return reasons.getAdapter() != null && reasons.getAdapter().getCount() == 4; }
        });
        apply.onItemClick(reasons, null, 0, 0);
        apply.findViewById(R.id.btn_refund).performClick();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return apply.isFinishing(); }
        });
        assertEquals(0, orders("WAITUSE").getAsJsonArray("order_list").size());

        com.alronor.sanyawallet.ui.mall.order.RefundListDetailActivity detail = Robolectric.buildActivity(
                com.alronor.sanyawallet.ui.mall.order.RefundListDetailActivity.class,
                new Intent().putExtra("order_sn", paid.get("order_sn").getAsString())).setup().get();
        final TextView status = detail.findViewById(R.id.tv_refund_status);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return status.getText().toString().endsWith("已到账"); }
        });
    }

    @Test
    public void visitDayPickedInTheCalendarIsChangedOnceConfirmed() throws Exception {
        JsonObject paid = orders("WAITUSE").getAsJsonArray("order_list").get(0).getAsJsonObject();
        final String orderId = paid.get("order_id").getAsString();
        final com.alronor.sanyawallet.ui.mall.order.MyOrderDetailActivity detail = Robolectric.buildActivity(
                com.alronor.sanyawallet.ui.mall.order.MyOrderDetailActivity.class,
                new Intent().putExtra("order_id", orderId)).setup().get();
        final TextView endorse = detail.findViewById(R.id.tv_endorse);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return detail.findViewById(R.id.tv_pay).getVisibility() == android.view.View.VISIBLE; }
        });
        endorse.performClick();
        Intent calendar = shadowOf(detail).getNextStartedActivity();
        assertEquals(com.alronor.sanyawallet.util.calendar.CalendarActivity.class.getName(), calendar.getComponent().getClassName());
        com.alronor.sanyawallet.ui.mall.order.MyOrderDetailActivity.dateObserver.onNext(
                new com.alronor.sanyawallet.util.calendar.CalendarDate(2030, 1, 5));
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirmBtn).performClick();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                JsonObject in = new JsonObject();
                in.addProperty("order_id", orderId);
                return answer(in, "orderDetail").get("is_changes").getAsInt() == 1;
            }
        });
        assertEquals("2030-01-05", usedDay(orderId));
    }

    @Test
    public void mallHomeHasATabPerShownCategory() throws Exception {
        final NewMallActivity home = Robolectric.buildActivity(NewMallActivity.class).setup().get();
        final TabLayout tabs = home.findViewById(R.id.tabLayout_mall);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return tabs.getTabCount() == 4; }
        });
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals("纪念卡", tabs.getTabAt(2).getText().toString());
        assertEquals("更多", tabs.getTabAt(3).getText().toString());
        ((android.support.v4.view.ViewPager) home.findViewById(R.id.viewpager_mall)).setCurrentItem(2, false);
        assertEquals("2", MallPrefs.getCatId(home));
    }

    @Test
    public void mallHomeAnswerWithoutItsListStillShowsRecommendAndMore() throws Exception {
        StubServer.Handler homeList = answerInstead("/Api/IndexApi/homeList", new StubServer.Handler() {
            public com.alronor.stubserver.Response handle(com.alronor.stubserver.Request r) {
                return shopAnswer(new JsonObject());
            }
        });
        try {
            final NewMallActivity home = Robolectric.buildActivity(NewMallActivity.class).setup().get();
            final TabLayout tabs = home.findViewById(R.id.tabLayout_mall);
            AccountTestSupport.waitFor(new Callable<Boolean>() {
                public Boolean call() { return tabs.getTabCount() == 2; }
            });
            assertEquals("更多", tabs.getTabAt(1).getText().toString());
        } finally {
            server.route("/Api/IndexApi/homeList", homeList);
        }
    }

    @Test
    public void cardSpecAddedToCartIsListedInTheCart() throws Exception {
        final com.alronor.sanyawallet.ui.mall.card.CardDetailActivity detail = Robolectric.buildActivity(
                com.alronor.sanyawallet.ui.mall.card.CardDetailActivity.class, new Intent().putExtra("id", "10")).setup().get();
        final TextView type = detail.findViewById(R.id.typeTxt);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return "海景版".equals(type.getText().toString()); }
        });
        detail.findViewById(R.id.btn_add_chart).performClick();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()); }
        });
        final com.alronor.sanyawallet.ui.mall.card.ShoppingChartActivity cart = Robolectric.buildActivity(
                com.alronor.sanyawallet.ui.mall.card.ShoppingChartActivity.class).setup().get();
        final RecyclerView rows = cart.findViewById(R.id.recyclerview);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 1; }
        });
        JsonArray saved = answer(new JsonObject(), "cartList").getAsJsonArray("cartList");
        assertEquals(1, saved.size());
        assertEquals("101", saved.get(0).getAsJsonObject().get("spec_key").getAsString());
    }

    @Test
    public void visitorWithAWrongIdCardIsRefusedAndAValidOneKept() throws Exception {
        final com.alronor.sanyawallet.ui.mall.ticket.AddTourismInfoActivity add = Robolectric.buildActivity(
                com.alronor.sanyawallet.ui.mall.ticket.AddTourismInfoActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText("李四");
        ((EditText) add.findViewById(R.id.et_cell_phone)).setText("13900000000");
        ((EditText) add.findViewById(R.id.et_id_card)).setText("110105194912310021");
        add.onClick(null);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return "请填写正确的身份证号".equals(ShadowToast.getTextOfLatestToast()); }
        });
        ((EditText) add.findViewById(R.id.et_id_card)).setText("11010519491231002X");
        add.onClick(null);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return "添加成功".equals(ShadowToast.getTextOfLatestToast()); }
        });
        JsonArray visitors = answer(new JsonObject(), "visitorList").getAsJsonArray("visitor_list");
        assertEquals(1, visitors.size());
        assertEquals("11010519491231002X", visitors.get(0).getAsJsonObject().get("id_card").getAsString());
    }

    @Test
    public void shippedCardOrderWaitsForReceiptAndShowsItsWaybill() throws Exception {
        String orderId = orders("WAITRECEIVE2").getAsJsonArray("order_list").get(0).getAsJsonObject()
                .get("order_id").getAsString();
        Intent intent = new Intent().putExtra("order_id", orderId);
        final com.alronor.sanyawallet.ui.mall.card.CardWaitSendDetailActivity detail = Robolectric.buildActivity(
                com.alronor.sanyawallet.ui.mall.card.CardWaitSendDetailActivity.class, intent).setup().get();
        final TextView right = detail.findViewById(R.id.tv_right);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return "确认收货".equals(right.getText().toString()); }
        });
        detail.findViewById(R.id.tv_left).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(com.alronor.sanyawallet.ui.mall.order.ExpressQureyActivity.class.getName(), next.getComponent().getClassName());
        final com.alronor.sanyawallet.ui.mall.order.ExpressQureyActivity waybill = Robolectric.buildActivity(
                com.alronor.sanyawallet.ui.mall.order.ExpressQureyActivity.class, next).setup().get();
        final TextView number = waybill.findViewById(R.id.tv_express_num);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return number.getText().toString().startsWith("SF"); }
        });
    }

    private static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        RecyclerView.ViewHolder shown = rv.findViewHolderForAdapterPosition(position);
        if (shown != null) return shown;
        RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(position));
        rv.getAdapter().bindViewHolder(holder, position);
        return holder;
    }

    /** A view of the newest window (popup) an activity shows. */
    @SuppressWarnings("unchecked")
    private static <T extends android.view.View> T shown(android.app.Activity activity, int id) {
        java.util.List<android.view.View> windows = ((org.robolectric.shadows.ShadowWindowManagerImpl)
                org.robolectric.shadow.api.Shadow.extract(activity.getWindowManager())).getViews();
        return (T) windows.get(windows.size() - 1).findViewById(id);
    }

    /** Ticket 1's detail, once its name has come from the server. */
    private static TicketDetailActivity ticketDetailShown() throws Exception {
        TicketDetailActivity detail = Robolectric.buildActivity(TicketDetailActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        final TextView name = detail.findViewById(R.id.tv_scene_name);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return name.getText().length() > 0; }
        });
        return detail;
    }

    private static int rows(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : ((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getData().size();
    }

    @Test
    public void hotKeywordSearchListsMatchingTicketsAndOpensOne() throws Exception {
        final MallSearchActivity search = Robolectric.buildActivity(MallSearchActivity.class).setup().get();
        android.widget.GridView hot = search.findViewById(R.id.recent_gridview);
        hot.performItemClick(null, 0, 0);
        final RecyclerView rv = search.findViewById(R.id.recyclerview);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return rows(rv) == 1; }
        });
        assertEquals("天涯海角", ((EditText) search.findViewById(R.id.et_search1)).getText().toString());
        row(rv, 0).itemView.performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(TicketDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("id"));
    }

    @Test
    public void ticketFavouriteIsListedInFavourites() throws Exception {
        TicketDetailActivity detail = ticketDetailShown();
        detail.findViewById(R.id.iv_favorite).performClick();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception { return answer(new JsonObject(), "collectList").getAsJsonArray("result").size() == 1; }
        });
        com.alronor.sanyawallet.ui.mall.mine.CollectListActivity list = Robolectric.buildActivity(
                com.alronor.sanyawallet.ui.mall.mine.CollectListActivity.class).setup().get();
        final RecyclerView rv = list.findViewById(R.id.recyclerView);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return rows(rv) == 1; }
        });
        row(rv, 0).itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(TicketDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("id"));
    }

    @Test
    public void lastFavouriteTakenBackLeavesTheRefreshedListEmpty() throws Exception {
        JsonObject goods = new JsonObject();
        goods.addProperty("goods_id", "1");
        goods.addProperty("user_id", USER);
        server.mallStore().collect(goods);
        com.alronor.sanyawallet.ui.mall.mine.CollectListActivity list = Robolectric.buildActivity(
                com.alronor.sanyawallet.ui.mall.mine.CollectListActivity.class).setup().get();
        final RecyclerView rv = list.findViewById(R.id.recyclerView);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return rows(rv) == 1; }
        });
        server.mallStore().collect(goods);
        list.onRefresh();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return rows(rv) == 0; }
        });
    }

    @Test
    public void favouritesOfTheNextPageAreListedBelowTheFirstPage() throws Exception {
        StubServer.Handler collects = answerInstead("/Api/UserApi/get_goods_collect", new StubServer.Handler() {
            public com.alronor.stubserver.Response handle(com.alronor.stubserver.Request r) {
                int page = JsonParser.parseString(new String(Base64Codec.decode(r.param("data").replace(' ', '+'))))
                        .getAsJsonObject().get("page").getAsInt();
                JsonArray result = new JsonArray();
                for (int i = page * 10; i < Math.min(11, page * 10 + 10); i++) {
                    JsonObject goods = new JsonObject();
                    goods.addProperty("goods_id", String.valueOf(i));
                    result.add(goods);
                }
                JsonObject data = new JsonObject();
                data.add("result", result);
                return shopAnswer(data);
            }
        });
        try {
            com.alronor.sanyawallet.ui.mall.mine.CollectListActivity list = Robolectric.buildActivity(
                    com.alronor.sanyawallet.ui.mall.mine.CollectListActivity.class).setup().get();
            final RecyclerView rv = list.findViewById(R.id.recyclerView);
            AccountTestSupport.waitFor(new Callable<Boolean>() {
                public Boolean call() { return rows(rv) == 10; }
            });
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            rv.scrollBy(0, 100000);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            AccountTestSupport.waitFor(new Callable<Boolean>() {
                public Boolean call() { return rows(rv) == 11; }
            });
        } finally {
            server.route("/Api/UserApi/get_goods_collect", collects);
        }
    }

    @Test
    public void couponTakenOnTicketDetailIsListedInMyCoupons() throws Exception {
        TicketDetailActivity detail = ticketDetailShown();
        detail.findViewById(R.id.rl_coupon).performClick();
        final LinearLayout offered = shown(detail, R.id.ll_coupon_detail);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return offered.getChildCount() == 2; }
        });
        offered.getChildAt(1).findViewById(R.id.tv_receive_coupon).performClick();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return "领取优惠券成功~~".equals(ShadowToast.getTextOfLatestToast()); }
        });
        MyAllCouponActivity coupons = Robolectric.buildActivity(MyAllCouponActivity.class).setup().get();
        final android.support.v4.app.Fragment first = coupons.getSupportFragmentManager().getFragments().get(0);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return first.getView() != null && rows((RecyclerView) first.getView().findViewById(R.id.recyclerview)) == 1; }
        });
    }

    @Test
    public void goodsCommentIsLikedAndRepliedInTheCommentList() throws Exception {
        final com.alronor.sanyawallet.ui.mall.comment.CommentListActivity list = Robolectric.buildActivity(
                com.alronor.sanyawallet.ui.mall.comment.CommentListActivity.class, new Intent().putExtra("id", "1")).setup().get();
        final RecyclerView rv = list.findViewById(R.id.recyclerview);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return rows(rv) == 2; }
        });
        row(rv, 0).itemView.findViewById(R.id.iv_like).performClick();
        final JsonObject in = new JsonObject();
        in.addProperty("goods_id", "1");
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return "1".equals(answer(in, "goodsComments").getAsJsonArray("comment").get(0).getAsJsonObject().get("zan_num").getAsString());
            }
        });
        row(rv, 0).itemView.findViewById(R.id.iv_write_comment).performClick();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.dialog_comment_et)).setText("同感，傍晚去最好");
        sheet.findViewById(R.id.dialog_comment_bt).performClick();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return answer(in, "goodsComments").getAsJsonArray("comment").get(0).getAsJsonObject().get("total_replyList_count").getAsInt() == 1;
            }
        });
    }

    @Test
    public void addressEditedFromTheListBecomesTheDefault() throws Exception {
        JsonObject address = saveSampleAddress();
        address.addProperty("province", 46);
        address.addProperty("city", 4601);
        address.addProperty("district", 460106);
        address.addProperty("address", "滨海大道2号");
        StubServer.get().mallStore().saveAddress(address);
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        final RecyclerView rv = list.findViewById(R.id.recyclerView);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return rows(rv) == 2; }
        });
        row(rv, 1).itemView.findViewById(R.id.editorBtn).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        final com.alronor.sanyawallet.ui.mall.address.EditAddressActivity edit = Robolectric.buildActivity(
                com.alronor.sanyawallet.ui.mall.address.EditAddressActivity.class, next).setup().get();
        final Spinner district = edit.findViewById(R.id.districtSpinner);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return district.getAdapter() != null; }
        });
        ((Spinner) edit.findViewById(R.id.citySpinner)).setSelection(1);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return district.getSelectedItemId() == 460105; }
        });
        district.setSelection(1);
        assertEquals("滨海大道2号", ((TextView) edit.findViewById(R.id.et_id_card)).getText().toString());
        ((android.widget.RadioButton) edit.findViewById(R.id.radioBtn)).setChecked(true);
        edit.onClick(null);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return edit.isFinishing(); }
        });
        JsonArray saved = answer(new JsonObject(), "addressList").getAsJsonArray("address_lists");
        assertEquals(0, saved.get(0).getAsJsonObject().get("is_default").getAsInt());
        assertEquals(1, saved.get(1).getAsJsonObject().get("is_default").getAsInt());
        assertEquals("海南省海口市龙华区滨海大道2号", saved.get(1).getAsJsonObject().get("total_address").getAsString());
    }

    @Test
    public void promotionCodeScannedAtMallHomeMakesAMemberCard() throws Exception {
        com.alronor.sanyawallet.UserSession.getInstance().setLogin(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        final NewMallActivity home = Robolectric.buildActivity(NewMallActivity.class).setup().get();
        home.findViewById(R.id.iv_scan).performClick();
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals(com.yzq.zxinglibrary.android.CaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(home).receiveResult(scan, android.app.Activity.RESULT_OK, new Intent().putExtra("codedContent", "SY8888"));
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return "您已成功获得优惠价格~".equals(ShadowToast.getTextOfLatestToast()); }
        });
        final com.alronor.sanyawallet.ui.mall.mine.MyVipCardActivity card = Robolectric.buildActivity(
                com.alronor.sanyawallet.ui.mall.mine.MyVipCardActivity.class).setup().get();
        final TextView info = card.findViewById(R.id.vip_info);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return "体验会员".equals(info.getText().toString()); }
        });
        assertEquals(android.view.View.GONE, card.findViewById(R.id.ll_grow).getVisibility());
    }

    /** Pays the order the pay centre was opened for, as a paid WeChat answers, and returns the screen the result opens. */
    private static Intent paidThrough(Intent payCenter) throws Exception {
        final MallPayCenterActivity pay = Robolectric.buildActivity(MallPayCenterActivity.class, payCenter).setup().get();
        com.tencent.mm.sdk.openapi.WXAPIFactory.answerPaidForTests = true;
        final Intent[] next = new Intent[1];
        try {
            pay.findViewById(R.id.tv_pay).performClick();
            AccountTestSupport.waitFor(new Callable<Boolean>() {
                public Boolean call() { return (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; }
            });
        } finally {
            com.tencent.mm.sdk.openapi.WXAPIFactory.answerPaidForTests = false;
        }
        StubServer.get().mallStore().confirmPaid(payCenter.getStringExtra("orderSn"));
        com.alronor.sanyawallet.wxapi.WXPayEntryActivity result = Robolectric.buildActivity(
                com.alronor.sanyawallet.wxapi.WXPayEntryActivity.class, next[0]).setup().get();
        return shadowOf(result).getNextStartedActivity();
    }

    @Test
    public void ticketTypeBoughtFromDetailForAPickedVisitorShowsItsCodeOncePaid() throws Exception {
        com.alronor.sanyawallet.UserSession.getInstance().setLogin(true);
        JsonObject visitor = new JsonObject();
        visitor.addProperty("consignee", "李四");
        visitor.addProperty("mobile", "13900000000");
        visitor.addProperty("id_card", "11010519491231002X");
        answer(visitor, "addVisitor");
        final TicketDetailActivity detail = Robolectric.buildActivity(TicketDetailActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        final LinearLayout types = detail.findViewById(R.id.ll_ticket_detail_list);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return types.getChildCount() == 3; }
        });
        types.getChildAt(1).findViewById(R.id.tv_buy_now).performClick();
        Intent buyIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals("1_2", buyIntent.getStringExtra("key"));
        final BuyTicketActivity buy = Robolectric.buildActivity(BuyTicketActivity.class, buyIntent).setup().get();
        final TextView money = buy.findViewById(R.id.tv_buy_money);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return "¥65".equals(money.getText().toString()); }
        });
        buy.findViewById(R.id.btn_select_person).performClick();
        final LinearLayout[] listed = new LinearLayout[1];
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                listed[0] = shown(buy, R.id.ll_tourism_list);
                return listed[0] != null && listed[0].getChildCount() == 1;
            }
        });
        ((android.widget.CheckBox) listed[0].getChildAt(0).findViewById(R.id.checkBox)).setChecked(true);
        shown(buy, R.id.tv_select).performClick();
        ((EditText) buy.findViewById(R.id.et_id_card)).setText("张三");
        ((EditText) buy.findViewById(R.id.et_cell_phone)).setText("13800000002");
        buy.findViewById(R.id.btn_submit).performClick();
        final Intent[] next = new Intent[1];
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return (next[0] = shadowOf(buy).getNextStartedActivity()) != null; }
        });
        Intent success = paidThrough(next[0]);
        assertEquals(com.alronor.sanyawallet.ui.mall.ticket.PayMallSuccessActivity.class.getName(), success.getComponent().getClassName());
        final com.alronor.sanyawallet.ui.mall.ticket.PayMallSuccessActivity codes = Robolectric.buildActivity(
                com.alronor.sanyawallet.ui.mall.ticket.PayMallSuccessActivity.class, success).setup().get();
        final TextView code = codes.findViewById(R.id.tv_qr_sn);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return code.getText().length() == 10; }
        });
        JsonObject in = new JsonObject();
        in.addProperty("order_id", success.getStringExtra("orderId"));
        assertEquals(code.getText().toString(), answer(in, "voucherCodes").getAsJsonArray("vr_order_code").get(0)
                .getAsJsonObject().get("vr_code").getAsString());
    }

    @Test
    public void cartSettledIsOrderedPaidAndAwaitsShipping() throws Exception {
        JsonObject row = new JsonObject();
        row.addProperty("goods_id", "10");
        row.addProperty("item_id", "101");
        row.addProperty("goods_num", 2);
        answer(row, "addCart");
        saveSampleAddress();
        final com.alronor.sanyawallet.ui.mall.card.ShoppingChartActivity cart = Robolectric.buildActivity(
                com.alronor.sanyawallet.ui.mall.card.ShoppingChartActivity.class).setup().get();
        final RecyclerView rv = cart.findViewById(R.id.recyclerview);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return rows(rv) == 1 && rv.findViewHolderForAdapterPosition(0) != null; }
        });
        cart.findViewById(R.id.totalCheck).performClick();
        final android.view.ViewGroup screen = (android.view.ViewGroup) rv.getParent();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (int i = 0; i < screen.getChildCount(); i++) {
                    android.view.View v = screen.getChildAt(i);
                    if (v.getId() == R.id.priceTxt) return "¥100".equals(((TextView) v).getText().toString());
                }
                return false;
            }
        });
        cart.findViewById(R.id.btn_submit).performClick();
        Intent next = shadowOf(cart).getNextStartedActivity();
        final com.alronor.sanyawallet.ui.mall.card.CardWriteAddressActivity confirm = Robolectric.buildActivity(
                com.alronor.sanyawallet.ui.mall.card.CardWriteAddressActivity.class, next).setup().get();
        final TextView due = confirm.findViewById(R.id.tv_total);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return "¥100".equals(due.getText().toString()); }
        });
        confirm.findViewById(R.id.btn_pay_now).performClick();
        final Intent[] pay = new Intent[1];
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return (pay[0] = shadowOf(confirm).getNextStartedActivity()) != null; }
        });
        assertEquals(0, answer(new JsonObject(), "cartList").getAsJsonArray("cartList").size());
        Intent success = paidThrough(pay[0]);
        assertEquals(com.alronor.sanyawallet.ui.mall.card.CardPaySuccessActivity.class.getName(), success.getComponent().getClassName());
        com.alronor.sanyawallet.ui.mall.card.CardPaySuccessActivity done = Robolectric.buildActivity(
                com.alronor.sanyawallet.ui.mall.card.CardPaySuccessActivity.class, success).setup().get();
        done.onDetailClick(null);
        final com.alronor.sanyawallet.ui.mall.card.CardWaitSendDetailActivity detail = Robolectric.buildActivity(
                com.alronor.sanyawallet.ui.mall.card.CardWaitSendDetailActivity.class, shadowOf(done).getNextStartedActivity()).setup().get();
        final TextView right = detail.findViewById(R.id.tv_right);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return "提醒发货".equals(right.getText().toString()); }
        });
    }

    @Test
    public void cardSpecAndAmountChosenAreBoughtAtTheirPrice() throws Exception {
        saveSampleAddress();
        final com.alronor.sanyawallet.ui.mall.card.CardDetailActivity detail = Robolectric.buildActivity(
                com.alronor.sanyawallet.ui.mall.card.CardDetailActivity.class, new Intent().putExtra("id", "10")).setup().get();
        final TextView type = detail.findViewById(R.id.typeTxt);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return "海景版".equals(type.getText().toString()); }
        });
        detail.onSelectClick(null);
        final android.widget.GridView specs = shown(detail, R.id.selectGridView);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return specs.getChildCount() == 2; }
        });
        specs.getChildAt(1).performClick();
        ((android.view.ViewGroup) shown(detail, R.id.amount)).getChildAt(2).performClick();
        shown(detail, R.id.tv_cancel).performClick();
        assertEquals("日落版", type.getText().toString());
        detail.findViewById(R.id.btn_buy).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals("102", next.getStringExtra("item_id"));
        assertEquals(2, next.getIntExtra("goods_num", 0));
        final com.alronor.sanyawallet.ui.mall.card.CardWriteAddressActivity confirm = Robolectric.buildActivity(
                com.alronor.sanyawallet.ui.mall.card.CardWriteAddressActivity.class, next).setup().get();
        final TextView due = confirm.findViewById(R.id.tv_total);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return "¥110".equals(due.getText().toString()); }
        });
    }

    @Test
    public void refundedOrderIsListedUnderRefunds() throws Exception {
        JsonObject paid = orders("WAITUSE").getAsJsonArray("order_list").get(0).getAsJsonObject();
        JsonObject in = new JsonObject();
        in.addProperty("order_id", paid.get("order_id").getAsString());
        in.addProperty("refund_reason", "行程有变");
        answer(in, "recordRefund");
        NewAllStatusOrderActivity list = Robolectric.buildActivity(NewAllStatusOrderActivity.class,
                new Intent().putExtra("title", "退款").putExtra("orderType", "REFUND")).setup().get();
        final RecyclerView rv = list.findViewById(R.id.recyclerview);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 2; }
        });
    }

    @Test
    public void unpaidOrderListedAsWaitingIsPaidFromItsRow() throws Exception {
        String sn = orderTickets(1);
        final NewAllStatusOrderActivity list = Robolectric.buildActivity(NewAllStatusOrderActivity.class,
                new Intent().putExtra("title", "待付款").putExtra("orderType", "WAITPAY")).setup().get();
        final RecyclerView rv = list.findViewById(R.id.recyclerview);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4; }
        });
        TextView action = row(rv, 2).itemView.findViewById(R.id.tv_pay_status);
        action.performClick();
        final Intent[] next = new Intent[1];
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return (next[0] = shadowOf(list).getNextStartedActivity()) != null; }
        });
        assertEquals(MallPayCenterActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("adapterPay", next[0].getStringExtra("payType"));
        assertEquals(sn, next[0].getStringExtra("orderSn"));
    }

    @Test
    public void categoryTabListsItsGoodsAndOpensACard() throws Exception {
        final NewMallActivity home = Robolectric.buildActivity(NewMallActivity.class).setup().get();
        final TabLayout tabs = home.findViewById(R.id.tabLayout_mall);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return tabs.getTabCount() == 4; }
        });
        ((android.view.View) tabs.getTabAt(2).view).performClick();
        final android.widget.GridView[] grid = new android.widget.GridView[1];
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
                    if (f.getUserVisibleHint() && f.getView() != null) grid[0] = f.getView().findViewById(R.id.ticket_gridview);
                }
                return grid[0] != null && grid[0].getAdapter() != null && grid[0].getAdapter().getCount() == 2;
            }
        });
        grid[0].performItemClick(null, 0, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(com.alronor.sanyawallet.ui.mall.card.CardDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10", next.getStringExtra("id"));
    }

    @Test
    public void cancelledPaymentIsPaidAgainFromTheFailurePage() throws Exception {
        String sn = orderTickets(2);
        final com.alronor.sanyawallet.ui.mall.ticket.PayFailureActivity failure = Robolectric.buildActivity(
                com.alronor.sanyawallet.ui.mall.ticket.PayFailureActivity.class, new Intent().putExtra("orderSn", sn)).setup().get();
        failure.onPayAgainClick(null);
        final Intent[] next = new Intent[1];
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return (next[0] = shadowOf(failure).getNextStartedActivity()) != null; }
        });
        assertEquals("payAgain", next[0].getStringExtra("payType"));
        assertEquals(sn, next[0].getStringExtra("orderSn"));
        assertEquals("162", next[0].getStringExtra("orderPrice"));
    }

    /** Writes the sample five-star comment on the waiting goods; returns what was sent. */
    private static JsonObject addComment(JsonObject waiting) throws Exception {
        JsonObject comment = new JsonObject();
        comment.addProperty("order_id", waiting.get("order_id").getAsString());
        comment.addProperty("rec_id", waiting.get("rec_id").getAsString());
        comment.addProperty("goods_rank", 5);
        comment.addProperty("content", "海水很清澈，拍照非常好看，推荐傍晚去看日落。");
        answer(comment, "addComment");
        return comment;
    }

    /** The list on the given tab of my comments, once it shows one row. */
    private static RecyclerView commentTabList(final MyAllCommentActivity all, final int tab) throws Exception {
        final RecyclerView[] list = new RecyclerView[1];
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                android.view.View page = all.getSupportFragmentManager().getFragments().get(tab).getView();
                list[0] = page == null ? null : (RecyclerView) page.findViewById(R.id.recyclerview);
                return list[0] != null && rows(list[0]) == 1;
            }
        });
        return list[0];
    }

    @Test
    public void myCommentsTabsListWaitingGoodsAndDeleteAWrittenComment() throws Exception {
        JsonObject waiting = answer(new JsonObject(), "waitComments").getAsJsonArray("result").get(0).getAsJsonObject();
        final MyAllCommentActivity all = Robolectric.buildActivity(MyAllCommentActivity.class).setup().get();
        RecyclerView waitingList = commentTabList(all, 0);
        row(waitingList, 0).itemView.performClick();
        Intent write = shadowOf(all).getNextStartedActivity();
        assertEquals(WriteCommentActivity.class.getName(), write.getComponent().getClassName());
        assertEquals(waiting.get("rec_id").getAsString(), write.getStringExtra("rec_id"));

        JsonObject comment = addComment(waiting);
        ((android.support.v4.view.ViewPager) all.findViewById(R.id.viewPager_myOrder)).setCurrentItem(1, false);
        RecyclerView commented = commentTabList(all, 1);
        row(commented, 0).itemView.findViewById(R.id.tv_delete).performClick();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception { return answer(new JsonObject(), "userComments").get("total_count").getAsInt() == 0; }
        });
    }

    @Test
    public void commentDeletedElsewhereIsNotReportedDeletedAgain() throws Exception {
        JsonObject waiting = answer(new JsonObject(), "waitComments").getAsJsonArray("result").get(0).getAsJsonObject();
        JsonObject comment = addComment(waiting);
        final MyAllCommentActivity all = Robolectric.buildActivity(MyAllCommentActivity.class).setup().get();
        ((android.support.v4.view.ViewPager) all.findViewById(R.id.viewPager_myOrder)).setCurrentItem(1, false);
        RecyclerView commented = commentTabList(all, 1);
        answer(comment, "deleteComment");
        row(commented, 0).itemView.findViewById(R.id.tv_delete).performClick();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return "评论不存在".equals(ShadowToast.getTextOfLatestToast()); }
        });
    }

    @Test
    public void ticketCodesOpenForTheGoodsOfTheirOwnOrder() throws Exception {
        final NewAllStatusOrderActivity list = Robolectric.buildActivity(NewAllStatusOrderActivity.class,
                new Intent().putExtra("title", "全部订单").putExtra("orderType", "")).setup().get();
        final RecyclerView rv = list.findViewById(R.id.recyclerview);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return rv.getAdapter() != null && rv.getAdapter().getItemCount() == 10; }
        });
        TextView codes = null;
        for (int i = 8; i >= 0; i--) { // every order's rows bound in turn, as scrolling back up binds them
            RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(i));
            rv.getAdapter().bindViewHolder(holder, i);
            TextView action = holder.itemView.findViewById(R.id.tv_pay_status);
            if (action != null && "查看券码".equals(action.getText().toString())) codes = action;
        }
        codes.performClick();
        assertEquals("1", shadowOf(list).getNextStartedActivity().getStringExtra("goods_id"));
    }

    @Test
    public void addressAddedFromTheCardOrderPromptLeavesNoPromptOpen() throws Exception {
        Intent intent = new Intent().putExtra("goodsId", "10").putExtra("goods_num", 1).putExtra("goods_name", "三亚旅游纪念卡")
                .putExtra("goods_img", "h/x.jpg").putExtra("item_id", "101").putExtra("item_name", "海景版").putExtra("goods_price", 50);
        org.robolectric.android.controller.ActivityController<com.alronor.sanyawallet.ui.mall.card.CardWriteAddressActivity> confirm =
                Robolectric.buildActivity(com.alronor.sanyawallet.ui.mall.card.CardWriteAddressActivity.class, intent).setup();
        final java.util.List<android.support.v7.app.AlertDialog> prompts = new java.util.ArrayList<android.support.v7.app.AlertDialog>();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                prompts.clear();
                for (android.app.Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                    if (shown instanceof android.support.v7.app.AlertDialog) prompts.add((android.support.v7.app.AlertDialog) shown);
                }
                return prompts.size() == 2;
            }
        });
        prompts.get(1).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        saveSampleAddress();
        confirm.pause().resume();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return !prompts.get(0).isShowing() && !prompts.get(1).isShowing(); }
        });
    }

    @Test
    public void cardBoughtTwiceKeepsItsUnitPriceBesideTheTotal() throws Exception {
        final com.alronor.sanyawallet.ui.mall.card.CardWriteAddressActivity confirm =
                cardOrderConfirmed(2, "102", "日落版", 55, "¥110");
        assertEquals(confirm.getString(R.string.rmb_symbol) + "55", ((TextView) confirm.findViewById(R.id.priceTxt)).getText().toString());
    }

    @Test
    public void ordersOfTheNextPageAreListedBelowTheFirstPage() throws Exception {
        for (int i = 0; i < 11; i++) {
            orderTickets(1);
        }
        NewAllStatusOrderActivity list = Robolectric.buildActivity(NewAllStatusOrderActivity.class,
                new Intent().putExtra("title", "待付款").putExtra("orderType", "WAITPAY")).setup().get();
        final RecyclerView rv = list.findViewById(R.id.recyclerview);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return rv.getAdapter() != null && rv.getAdapter().getItemCount() == 31; }
        });
        rv.scrollBy(0, 100000);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return rv.getAdapter().getItemCount() == 34; }
        });
    }

    @Test
    public void ticketDetailStarsShowTheAverageRank() throws Exception {
        TicketDetailActivity detail = Robolectric.buildActivity(TicketDetailActivity.class,
                new Intent().putExtra("id", "3")).setup().get();
        final TextView average = detail.findViewById(R.id.tv_star);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() { return average.getText().length() > 0; }
        });
        android.view.ViewGroup box = (android.view.ViewGroup) average.getParent();
        float shown = ((android.widget.RatingBar) box.getChildAt(box.indexOfChild(average) + 1)).getRating();
        assertEquals(Float.parseFloat(average.getText().toString()), shown, 0.5f);
    }

    @Test
    public void decodedMallDataKeepsQuotesInsideItsTexts() throws Exception {
        String data = Base64Codec.encode("{\"goods_name\":\"\\\"年货\\\"礼盒\"}".getBytes("UTF-8"));
        assertEquals("\"年货\"礼盒", JsonHttpClient.decodeToJson(data).getString("goods_name"));
    }
}
