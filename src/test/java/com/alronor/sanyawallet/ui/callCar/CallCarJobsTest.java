package com.alronor.sanyawallet.ui.callCar;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.network.XmlApiClient;
import com.alronor.sanyawallet.network.api.CallCarService;
import com.alronor.sanyawallet.network.bean.request.CancelDistributionRequest;
import com.alronor.sanyawallet.network.bean.request.OrderListResponse;
import com.alronor.sanyawallet.network.bean.request.OrderStatusRequest;
import com.alronor.sanyawallet.storage.CallCarPrefs;
import com.alronor.sanyawallet.ui.AccountTestSupport;
import com.alronor.sanyawallet.ui.callCar.adapter.DestinationAdapter;
import com.alronor.sanyawallet.wxapi.WXPayEntryActivity;
import com.alronor.stubserver.CallCarStore;
import com.alronor.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import static com.alronor.sanyawallet.ui.AccountTestSupport.withText;
import static com.alronor.sanyawallet.ui.AccountTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The call-car jobs beyond calling and cancelling (CallCarActivityTest), each through its screens
 * against the stand-in ride server, whose clock the tests move on instead of waiting for a ride.
 * Each test rides as its own passenger, and scan-code rides use a driver of their own.
 */
@RunWith(RobolectricTestRunner.class)
public class CallCarJobsTest {
    private static final double DEP_LAT = 18.2528;
    private static final double DEP_LON = 109.5119;
    private static CallCarStore store;

    @Before
    public void startServer() throws Exception {
        System.setProperty("amap.location", DEP_LAT + "," + DEP_LON + ",三亚市,吉阳区迎宾路,0898");
        StubServer server = AccountTestSupport.startServer();
        store = server.callCarStore();
    }

    /** The passenger signed in to the ride server, its token kept where the ride screen keeps it. */
    private static String rider(String phone) {
        String token = store.signIn(phone).token;
        CallCarPrefs.putString(RuntimeEnvironment.getApplication(), "token", token);
        return token;
    }

    private static CallCarService rides() {
        return XmlApiClient.getInstance().createService(CallCarService.class);
    }

    private static String placeOrder(OrderListResponse.OrderItem item) throws Exception {
        OrderListResponse request = new OrderListResponse();
        request.setDatatype("placeOrder");
        request.setOp("setdata");
        request.setData(new ArrayList<>(Arrays.asList(item)));
        return rides().placeOrder(request).execute().body().getData().get(0).getOrderNumber();
    }

    private static String status(String token, String orderNumber) throws Exception {
        OrderStatusRequest request = new OrderStatusRequest();
        OrderStatusRequest.OrderStatusData data = new OrderStatusRequest.OrderStatusData();
        data.setOrderNumber(orderNumber);
        data.setToken(token);
        request.setData(new ArrayList<>(Arrays.asList(data)));
        request.setDatatype("wxUserOrderStatus");
        request.setOp("getdata");
        return rides().getOrderStatus(request).execute().body().getData().getStatus();
    }

    /** A ride of the given car level from the start point to 三亚湾, as the ride screen orders it. */
    private static OrderListResponse.OrderItem rideOrder(String token, int level) {
        OrderListResponse.OrderItem item = new OrderListResponse.OrderItem();
        item.setToken(token);
        item.setCallVehicleLevel(new ArrayList<>(Arrays.asList(level)));
        item.setDepLat(DEP_LAT);
        item.setDepLong(DEP_LON);
        item.setDesLat(18.30);
        item.setDesLong(109.55);
        return item;
    }

    /** A scan-code ride with the driver, placed by the app's client and driven to its end. */
    private static String finishedRide(String token, String driverCode) throws Exception {
        OrderListResponse.OrderItem item = new OrderListResponse.OrderItem();
        item.setToken(token);
        item.setDriverCode(driverCode);
        item.setDepDetails("三亚凤凰机场");
        item.setDepLat(DEP_LAT);
        item.setDepLong(DEP_LON);
        String number = placeOrder(item);
        store.advance(60000);
        status(token, number);
        return number;
    }

    /** Binds row position of the list's adapter to a fresh holder, as the list would show it. */
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static Intent started(final Activity activity, Class<?> screen) throws Exception {
        AccountTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void eachCarTypeShowsItsOwnFareForTheRouteDistance() throws Exception {
        UserSession.getInstance().setPhoneNo("13800000011");
        final CallCarActivity activity = Robolectric.buildActivity(CallCarActivity.class).setup().get();
        AccountTestSupport.waitFor(() -> activity.mytab.getTabCount() > 0 && activity.tvStartPlace.length() > 0);
        click(activity.rlDestination);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data",
                new DestinationAdapter.Destination(18.30, 109.55, "三亚湾", "三亚湾路", "海南省", "三亚市", "天涯区")));
        AccountTestSupport.waitFor(() -> activity.tvPrice.getText().toString().startsWith("约"));

        double km = CallCarStore.routeKm(DEP_LAT, DEP_LON, 18.30, 109.55);
        String[] shown = new String[2];
        int[] levels = {1, 5};
        for (int i = 0; i < levels.length; i++) {
            for (int t = 0; t < activity.mytab.getTabCount(); t++) {
                TabLayout.Tab tab = activity.mytab.getTabAt(t);
                if (String.valueOf(levels[i]).equals(tab.getTag())) {
                    tab.select();
                }
            }
            shown[i] = activity.tvPrice.getText().toString();
            assertEquals(String.format(Locale.CHINA, "约%.1f元", CallCarStore.price(levels[i], km)), shown[i]);
        }
        assertNotEquals(shown[0], shown[1]);
    }

    @Test
    public void tripListPagesByTenAndOpensACancelledTrip() throws Exception {
        String token = rider("13800000012");
        for (int i = 0; i < 11; i++) {
            OrderListResponse.OrderItem item = rideOrder(token, 3);
            item.setDepDetails("迎宾路" + i);
            item.setDesDetails("三亚湾");
            String number = placeOrder(item);
            CancelDistributionRequest cancel = new CancelDistributionRequest();
            CancelDistributionRequest.CancelDistributionItem what = new CancelDistributionRequest.CancelDistributionItem();
            what.setToken(token);
            what.setOrderNumber(number);
            what.setReason("行程有变");
            cancel.setData(new ArrayList<>(Arrays.asList(what)));
            cancel.setDatatype("cancelOrder");
            cancel.setOp("setdata");
            assertEquals("0", rides().cancelDistribution(cancel).execute().body().getCode());
        }

        final MyTripActivity trips = Robolectric.buildActivity(MyTripActivity.class).setup().get();
        AccountTestSupport.waitFor(() -> trips.recyclerView.getAdapter().getItemCount() == 10);
        trips.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        trips.recyclerView.layout(0, 0, 480, 100);
        trips.recyclerView.scrollBy(0, 100000);
        AccountTestSupport.waitFor(() -> trips.recyclerView.getAdapter().getItemCount() == 11);

        row(trips.recyclerView, 10).performClick();
        Intent finished = started(trips, TripFinishActivity.class);
        assertEquals(2, finished.getIntExtra("type", 0));
        assertEquals("迎宾路0", finished.getStringExtra("depAddress"));
    }

    @Test
    public void finishedTaxiTripShowsItsFareAndTakesTheRating() throws Exception {
        String token = rider("13800000013");
        String number = finishedRide(token, "D1005");

        final MyTripActivity trips = Robolectric.buildActivity(MyTripActivity.class).setup().get();
        AccountTestSupport.waitFor(() -> trips.recyclerView.getAdapter().getItemCount() == 1);
        row(trips.recyclerView, 0).performClick();
        Intent detail = started(trips, TripCommentActivity.class);
        assertEquals(number, detail.getStringExtra("orderNumber"));

        final TripCommentActivity trip = Robolectric.buildActivity(TripCommentActivity.class, detail).setup().get();
        AccountTestSupport.waitFor(() -> trip.tvMoney.length() > 0);
        assertEquals("琼B12789", trip.tvLicensePlate.getText().toString());
        assertEquals("陈师傅", trip.tvDriverName.getText().toString());

        trip.llComment.performClick();
        Intent rate = started(trip, CommentActivity.class);
        assertEquals(1, rate.getIntExtra("type", 0));
        final CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, rate).setup().get();
        AccountTestSupport.waitFor(() -> comment.tvDriverName.length() > 0);
        comment.rbCommentGrade.setRating(5);
        comment.etComment.setText("准时，车内干净");
        comment.tvSure.performClick();
        started(comment, CallCarActivity.class);

        final TripCommentActivity rated = Robolectric.buildActivity(TripCommentActivity.class,
                new Intent(detail).putExtra("isEvaluate", true)).setup().get();
        AccountTestSupport.waitFor(() -> rated.tvCommentContent.length() > 0);
        assertEquals("准时，车内干净", rated.tvCommentContent.getText().toString());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theFifthStarTappedWhereItShowsRatesTheDriverFive() throws Exception {
        String number = finishedRide(rider("13800000031"), "D1004");
        final CommentActivity comment = Robolectric.buildActivity(CommentActivity.class,
                new Intent().putExtra("orderNumber", number).putExtra("type", 1)).setup().get();
        AccountTestSupport.waitFor(() -> comment.tvDriverName.length() > 0);
        RatingBar bar = comment.rbCommentGrade;
        int[] at = new int[2];
        bar.getLocationOnScreen(at);
        // A star draws as wide as the bar's unbounded measure over the stars it counts, however wide the bar is.
        bar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        float star = bar.getMeasuredWidth() / (float) bar.getNumStars();
        AccountTestSupport.tapAt(bar.getRootView(), at[0] + star * 4.5f, at[1] + bar.getHeight() / 2f);
        assertEquals(5f, bar.getRating(), 0f);
        assertEquals("非常满意", comment.tvCommentStartContent.getText().toString());
    }

    @Test
    public void fareBreakdownAddsUpAndPayingWithoutAPaidAnswerLeavesItUnpaid() throws Exception {
        String token = rider("13800000014");
        String number = finishedRide(token, "D1001");
        assertEquals("5", status(token, number));

        final TripDetailActivity detail = Robolectric.buildActivity(TripDetailActivity.class,
                new Intent().putExtra("orderNumber", number)).setup().get();
        AccountTestSupport.waitFor(() -> detail.tvPrice.length() > 0);
        click(detail.tvPriceText);
        final TripFeeDetailActivity fee = Robolectric.buildActivity(TripFeeDetailActivity.class,
                started(detail, TripFeeDetailActivity.class)).setup().get();
        AccountTestSupport.waitFor(() -> fee.llDetail.getChildCount() > 1);
        assertEquals(detail.tvPrice.getText().toString(), fee.tvPrice.getText().toString());
        double sum = 0;
        for (int i = 1; i < fee.llDetail.getChildCount(); i++) {
            String value = ((TextView) fee.llDetail.getChildAt(i).findViewById(R.id.tv_value)).getText().toString();
            sum += Double.parseDouble(value.replace("元", ""));
        }
        assertEquals(Double.parseDouble(fee.tvPrice.getText().toString()), sum, 0.011);

        click(detail.btnSure);
        Intent pay = started(detail, CallCarPayActivity.class);
        assertEquals(detail.tvPrice.getText().toString(), pay.getStringExtra("money"));

        final CallCarPayActivity paying = Robolectric.buildActivity(CallCarPayActivity.class, pay).setup().get();
        assertEquals(detail.tvPrice.getText().toString(), paying.tvPayMoney.getText().toString());
        click(paying.btnSure);
        Intent wechat = started(paying, WXPayEntryActivity.class);
        Robolectric.buildActivity(WXPayEntryActivity.class, wechat).setup();
        AccountTestSupport.waitFor(() -> "微信支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(paying).getNextStartedActivity());
        assertEquals("5", status(token, number));
    }

    @Test
    public void invoiceTitleIsAddedThenEditedKeepingItsCompanyDetails() throws Exception {
        String token = rider("13800000015");
        final InvoiceTitileActivity titles = Robolectric.buildActivity(InvoiceTitileActivity.class).setup().get();
        click(titles.tvAddTitle);
        ShadowActivity.IntentForResult add = shadowOf(titles).getNextStartedActivityForResult();
        final AddInvoiceTitleActivity adding = Robolectric.buildActivity(AddInvoiceTitleActivity.class, add.intent).setup().get();
        adding.rg.check(R.id.rb_company);
        adding.editTitleName.setText("三亚椰风科技有限公司");
        adding.editPhone.setText("13800000015");
        adding.editTax.setText("91460200MA5T000000");
        adding.editCompanyAddress.setText("三亚市吉阳区迎宾路1号");
        adding.editCompanyTelphone.setText("0898-88888888");
        adding.editBankInfo.setText("海南银行三亚分行");
        adding.editBankAccount.setText("6200001111");
        adding.switchBtn.setChecked(true);
        click(adding.btnSure);
        AccountTestSupport.waitFor(adding::isFinishing);
        shadowOf(titles).receiveResult(add.intent, shadowOf(adding).getResultCode(), shadowOf(adding).getResultIntent());
        AccountTestSupport.waitFor(() -> titles.recyclerView.getAdapter().getItemCount() == 1);

        row(titles.recyclerView, 0).findViewById(R.id.img_edit).performClick();
        Intent edit = shadowOf(titles).getNextStartedActivityForResult().intent;
        assertEquals("edit", edit.getStringExtra("type"));
        final AddInvoiceTitleActivity editing = Robolectric.buildActivity(AddInvoiceTitleActivity.class, edit).setup().get();
        AccountTestSupport.waitFor(() -> editing.editTitleName.length() > 0);
        assertEquals("0898-88888888", editing.editCompanyTelphone.getText().toString());
        editing.editTitleName.setText("三亚椰风网络科技有限公司");
        click(editing.btnSure);
        AccountTestSupport.waitFor(editing::isFinishing);

        CallCarStore.Title saved = store.byToken(token).titles.get(0);
        assertEquals(1, store.byToken(token).titles.size());
        assertEquals("三亚椰风网络科技有限公司", saved.name);
        assertEquals("0898-88888888", saved.telePhone);
        assertEquals("91460200MA5T000000", saved.tax);
        assertEquals(1, saved.isdefault);
    }

    @Test
    public void mailingAddressIsAddedAndPickedForAPaperInvoice() throws Exception {
        rider("13800000016");
        final InvoiceMailingInfoActivity mailing = Robolectric.buildActivity(InvoiceMailingInfoActivity.class).setup().get();
        AccountTestSupport.waitFor(() -> mailing.rlEmpty.getVisibility() == View.VISIBLE);
        click(mailing.tvAdd);
        ShadowActivity.IntentForResult add = shadowOf(mailing).getNextStartedActivityForResult();
        final AddOrEditInvoiceMailingInfoAddressActivity adding = Robolectric.buildActivity(
                AddOrEditInvoiceMailingInfoAddressActivity.class, add.intent).setup().get();
        adding.editArea.setText("海南省三亚市吉阳区");
        adding.editDetailAddress.setText("迎宾路1号");
        adding.editName.setText("李四");
        adding.editTelphone.setText("13800000016");
        click(adding.btnSure);
        AccountTestSupport.waitFor(adding::isFinishing);
        shadowOf(mailing).receiveResult(add.intent, shadowOf(adding).getResultCode(), null);
        AccountTestSupport.waitFor(() -> mailing.recyclerView.getAdapter().getItemCount() == 1);

        row(mailing.recyclerView, 0).performClick();
        assertTrue(mailing.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(mailing).getResultCode());
        com.alronor.sanyawallet.network.bean.responseBean.CallCar.MailingAddressResponseBean.MailingAddress picked =
                (com.alronor.sanyawallet.network.bean.responseBean.CallCar.MailingAddressResponseBean.MailingAddress)
                        shadowOf(mailing).getResultIntent().getSerializableExtra("bean");
        assertEquals("李四", picked.getMailingName());
        assertEquals("迎宾路1号", picked.getMailingAddress());
    }

    @Test
    public void paidTripIsInvoicedOnceAndTheIssuedInvoiceOpens() throws Exception {
        String token = rider("13800000017");
        String number = finishedRide(token, "D1010");

        final ChooseInvoiceActivity choose = Robolectric.buildActivity(ChooseInvoiceActivity.class).setup().get();
        AccountTestSupport.waitFor(() -> choose.recyclerView.getAdapter().getItemCount() == 1);
        click(choose.llAll);
        click(choose.tvNext);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        Intent write = started(choose, WriteInvoiceActivity.class);
        assertEquals(Arrays.asList(number), write.getStringArrayListExtra("orderList"));

        final WriteInvoiceActivity form = Robolectric.buildActivity(WriteInvoiceActivity.class, write).setup().get();
        form.rg.check(R.id.rb_personal);
        form.editTitleName.setText("王五");
        form.editPhone.setText("13800000017");
        form.editEmail.setText("wangwu@example.com");
        click(form.tvInvoiceType);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("电子发票", form.tvInvoiceType.getText().toString());
        click(form.btnSure);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sure).performClick();
        Intent saved = started(form, SaveInvoiceInfoElectronActivity.class);

        final SaveInvoiceInfoElectronActivity pending = Robolectric.buildActivity(SaveInvoiceInfoElectronActivity.class, saved).setup().get();
        AccountTestSupport.waitFor(() -> pending.tvInvoiceStatus.length() > 0);
        assertEquals("开票中", pending.tvInvoiceStatus.getText().toString());
        assertEquals("含有1个订单", pending.tvOrderDetail.getText().toString());
        assertEquals("王五", pending.tvInvoiceTitle.getText().toString());

        store.advance(6000);
        final SaveInvoiceInfoElectronActivity issued = Robolectric.buildActivity(SaveInvoiceInfoElectronActivity.class, saved).setup().get();
        AccountTestSupport.waitFor(() -> "已开票".equals(issued.tvInvoiceStatus.getText().toString()));
        AccountTestSupport.waitFor(() -> {
            issued.llInvoiceType.performClick();
            return shadowOf(issued).peekNextStartedActivity() != null;
        });
        Intent image = started(issued, CheckInvoiceImageActivity.class);
        assertTrue(image.getStringExtra("url").contains("/callcar/invoice?id=" + saved.getIntExtra("id", 0)));

        issued.llOrderDetail.performClick();
        final InvoiceInfoDetailActivity orders = Robolectric.buildActivity(InvoiceInfoDetailActivity.class,
                started(issued, InvoiceInfoDetailActivity.class)).setup().get();
        AccountTestSupport.waitFor(() -> orders.recyclerView.getAdapter().getItemCount() == 1);

        final ChooseInvoiceActivity again = Robolectric.buildActivity(ChooseInvoiceActivity.class).setup().get();
        AccountTestSupport.waitFor(() -> again.rlEmpty.getVisibility() == View.VISIBLE);
        assertEquals(0, again.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void dateRangeListsTheTripsOfThoseDaysOnly() throws Exception {
        String token = rider("13800000029");
        String today = finishedRide(token, "D1010");
        String older = finishedRide(token, "D1010");
        for (CallCarStore.Order o : store.ordersOf(store.byToken(token), store.now())) {
            if (o.number.equals(older)) {
                o.addtime = "2020-01-01 08:00:00";
            }
        }
        final ChooseInvoiceActivity choose = Robolectric.buildActivity(ChooseInvoiceActivity.class).setup().get();
        AccountTestSupport.waitFor(() -> choose.recyclerView.getAdapter().getItemCount() == 2);

        // the pickers open on today's date: the range is today to today
        click(choose.tvSearch);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        AccountTestSupport.waitFor(() -> choose.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals(today, ((com.alronor.sanyawallet.ui.callCar.adapter.TravelQueryForInvoiceAdapter)
                choose.recyclerView.getAdapter()).getItems().get(0).getOrderNumber());
    }

    private static android.widget.NumberPicker wheel(View root) {
        if (root instanceof android.widget.NumberPicker) {
            return (android.widget.NumberPicker) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            android.widget.NumberPicker found = wheel(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void companyPaperInvoiceIsPostedToTheChosenMailingAddress() throws Exception {
        String token = rider("13800000026");
        String number = finishedRide(token, "D1005");
        com.alronor.sanyawallet.network.bean.request.AddressListResponse mailing =
                new com.alronor.sanyawallet.network.bean.request.AddressListResponse();
        com.alronor.sanyawallet.network.bean.request.AddressListResponse.Address address =
                new com.alronor.sanyawallet.network.bean.request.AddressListResponse.Address();
        address.setToken(token);
        address.setMailingName("赵六");
        address.setMailingPhone("13800000026");
        address.setMailingArea("海南省三亚市天涯区");
        address.setMailingAddress("三亚湾路8号");
        mailing.setData(new ArrayList<>(Arrays.asList(address)));
        mailing.setDatatype("setInvoiceMailingInfo");
        mailing.setOp("setdata");
        assertEquals("0", rides().setInvoiceMailingInfo(mailing).execute().body().getCode());

        final WriteInvoiceActivity form = Robolectric.buildActivity(WriteInvoiceActivity.class, new Intent()
                .putExtra("money", "30.0").putStringArrayListExtra("orderList", new ArrayList<>(Arrays.asList(number))))
                .setup().get();
        form.rg.check(R.id.rb_company);
        form.editTitleName.setText("三亚椰风科技有限公司");
        form.editPhone.setText("13800000026");
        form.editTax.setText("91460200MA5T000001");
        click(form.tvChooseContent);
        ShadowActivity.IntentForResult content = shadowOf(form).getNextStartedActivityForResult();
        ChooseContentActivity details = Robolectric.buildActivity(ChooseContentActivity.class, content.intent).setup().get();
        details.editCompanyAddress.setText("迎宾路1号");
        details.editCompanyTelphone.setText("0898-88888888");
        details.editBankInfo.setText("海南银行");
        details.editBankAccount.setText("6200001111");
        click(details.btnSure);
        shadowOf(form).receiveResult(content.intent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        click(form.tvInvoiceType);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        wheel(picker).setValue(1);
        withText(picker, "确定").performClick();
        click(form.tvAcceptAddress);
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        final InvoiceMailingInfoActivity mailings = Robolectric.buildActivity(InvoiceMailingInfoActivity.class, pick.intent).setup().get();
        AccountTestSupport.waitFor(() -> mailings.recyclerView.getAdapter().getItemCount() == 1);
        row(mailings.recyclerView, 0).performClick();
        shadowOf(form).receiveResult(pick.intent, shadowOf(mailings).getResultCode(), shadowOf(mailings).getResultIntent());
        while (shadowOf(form).getNextStartedActivity() != null) {
            // the pickers' starts are read above; only what submitting starts is looked at below
        }
        click(form.btnSure);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sure).performClick();
        Intent saved = started(form, SaveInvoiceInfoPaperActivity.class);

        CallCarStore.Invoice invoice = store.byToken(token).invoices.get(0);
        assertEquals(saved.getIntExtra("id", 0), invoice.id);
        assertEquals(1, invoice.invoicetype);
        assertEquals("0898-88888888", invoice.telePhone);
        assertEquals("6200001111", invoice.accountnumber);
        assertEquals("赵六", invoice.mailingName);
        assertEquals(Arrays.asList(number), invoice.orderlist);
    }

    @Test
    public void homeAddressSetAtTheLocatedPlaceIsShownAsHome() throws Exception {
        String token = rider("13800000018");
        final OftenUseAddressActivity often = Robolectric.buildActivity(OftenUseAddressActivity.class,
                new Intent().putExtra("cityName", "三亚市")).setup().get();
        click(often.imgEdit1);
        ShadowActivity.IntentForResult edit = shadowOf(often).getNextStartedActivityForResult();
        assertEquals(0, edit.intent.getIntExtra("label", -1));
        final SettingHomeAndCompanyActivity setting = Robolectric.buildActivity(SettingHomeAndCompanyActivity.class,
                edit.intent).setup().get();
        AccountTestSupport.waitFor(() -> setting.tvLeft.length() > 0);
        click(setting.btnSure);
        AccountTestSupport.waitFor(setting::isFinishing);
        shadowOf(often).receiveResult(edit.intent, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());

        CallCarStore.Place home = store.byToken(token).places.get(0);
        assertNotNull(home);
        assertEquals(home.details, often.tvAddressHome.getText().toString());
        assertTrue(Math.abs(home.lat - DEP_LAT) < 0.01 && Math.abs(home.lon - DEP_LON) < 0.01);

        final OftenUseAddressActivity reopened = Robolectric.buildActivity(OftenUseAddressActivity.class).setup().get();
        AccountTestSupport.waitFor(() -> reopened.tvAddressHome.length() > 0);
        assertEquals(home.details, reopened.tvAddressHome.getText().toString());
    }

    @Test
    public void scannedDriverCodeCallsThatDriverAndHandsOverWhenTheRideStarts() throws Exception {
        rider("13800000019");
        ActivityController<ScanCodeOrderActivity> controller = Robolectric.buildActivity(ScanCodeOrderActivity.class,
                new Intent().putExtra("content", "D1003")).setup();
        final ScanCodeOrderActivity scan = controller.get();
        AccountTestSupport.waitFor(() -> scan.tvDriverName.length() > 0);
        assertEquals("张师傅", scan.tvDriverName.getText().toString());
        assertEquals("司机已到达约定地点，请您准备乘车", scan.tvRemind.getText().toString());

        store.advance(10000);
        Intent riding = started(scan, ScanCodeDrivingActivity.class);
        assertTrue(riding.getBooleanExtra("hasOrder", false));
        assertTrue(riding.getStringExtra("orderNumber").startsWith("CC"));
        controller.pause().stop().destroy();
    }

    @Test
    public void scannedRideShowsTheCarOnItsRouteAndEndsAtTheFare() throws Exception {
        rider("13800000021");
        ActivityController<ScanCodeOrderActivity> scan = Robolectric.buildActivity(ScanCodeOrderActivity.class,
                new Intent().putExtra("content", "D1002")).setup();
        AccountTestSupport.waitFor(() -> scan.get().tvDriverName.length() > 0);
        store.advance(10000);
        Intent riding = started(scan.get(), ScanCodeDrivingActivity.class);
        scan.pause().stop().destroy();

        ActivityController<ScanCodeDrivingActivity> controller = Robolectric.buildActivity(ScanCodeDrivingActivity.class, riding).create();
        final ScanCodeDrivingActivity driving = controller.get();
        Robolectric.buildService(OrderStatusService.class, shadowOf(driving).getNextStartedService()).create().startCommand(0, 1);
        controller.start().resume().visible();
        AccountTestSupport.waitFor(() -> driving.rlMap.getVisibility() == View.VISIBLE
                && driving.mapView.getMap().getMapScreenMarkers().size() == 3);
        assertEquals("琼B12456", driving.tvLicensePlate.getText().toString());

        store.advance(60000);
        Intent detail = started(driving, TripDetailActivity.class);
        assertEquals(riding.getStringExtra("orderNumber"), detail.getStringExtra("orderNumber"));
        controller.pause().stop().destroy();
    }

    /** The ride screen once signed in, located and given its car types. */
    private static CallCarActivity rideScreen(String phone) throws Exception {
        UserSession.getInstance().setPhoneNo(phone);
        final CallCarActivity activity = Robolectric.buildActivity(CallCarActivity.class).setup().get();
        AccountTestSupport.waitFor(() -> activity.mytab.getTabCount() > 0 && activity.tvStartPlace.length() > 0);
        return activity;
    }

    private static void pickDestination(CallCarActivity activity) {
        click(activity.rlDestination);
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", new DestinationAdapter.Destination(18.30, 109.55, "三亚湾", "三亚湾路",
                        "海南省", "三亚市", "天涯区")));
    }

    @Test
    public void destinationFoundBySearchIsPricedOnTheRideScreen() throws Exception {
        final CallCarActivity activity = rideScreen("13800000022");
        click(activity.rlDestination);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        final DestinationActivity search = Robolectric.buildActivity(DestinationActivity.class, pick.intent).setup().get();
        search.etSearch.setText("三亚凤凰国际机场");
        AccountTestSupport.waitFor(() -> search.recyclerView.getAdapter().getItemCount() > 0);
        row(search.recyclerView, 0).performClick();
        assertTrue(search.isFinishing());
        shadowOf(activity).receiveResult(pick.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("三亚凤凰国际机场", activity.tvDestination.getText().toString());
        AccountTestSupport.waitFor(() -> activity.tvPrice.getText().toString().startsWith("约"));
    }

    @Test
    public void bookedRideIsPlacedForThePickedTime() throws Exception {
        final CallCarActivity activity = rideScreen("13800000023");
        pickDestination(activity);
        click(activity.tvAppointment);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        String time = activity.tvAppointmentTime.getText().toString();
        AccountTestSupport.waitFor(() -> activity.tvPrice.getText().toString().startsWith("约"));
        click(activity.tvSureCall);
        Intent calling = started(activity, CallingActivity.class);
        assertTrue(calling.getBooleanExtra("isAppointment", false));
        CallCarStore.Order order = store.ordersOf(store.signIn("13800000023"), store.now()).get(0);
        assertEquals(calling.getStringExtra("orderNumber"), order.number);
        assertEquals(time, order.bookTime);
        assertEquals(2, order.orderType);
    }

    @Test
    public void allCarTypesAtOnceSendsTheTaxiAsItsOwnOrder() throws Exception {
        final CallCarActivity activity = rideScreen("13800000024");
        pickDestination(activity);
        for (int t = 0; t < activity.mytab.getTabCount(); t++) {
            if ("99".equals(activity.mytab.getTabAt(t).getTag())) {
                activity.mytab.getTabAt(t).select();
            }
        }
        click(activity.rlAllAnOnce);
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = (RecyclerView) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        row(list, 0).performClick();
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已选5种车型", activity.tvCarName.getText().toString());
        click(activity.tvSureCall);
        Intent calling = started(activity, CallingActivity.class);
        String[] numbers = calling.getStringExtra("orderNumber").split("[,;]");
        assertEquals(2, numbers.length);
    }

    @Test
    public void valuationRulesListTheOrderedCarTypesAndOpenTheirRules() throws Exception {
        final CallCarActivity activity = rideScreen("13800000027");
        click(activity.llValuationRule);
        final CarTypeValuationRuleActivity rules = Robolectric.buildActivity(CarTypeValuationRuleActivity.class,
                started(activity, CarTypeValuationRuleActivity.class)).setup().get();
        assertEquals(4, rules.recyclerView.getAdapter().getItemCount());
        row(rules.recyclerView, 2).performClick();
        ValuationRuleActivity rule = Robolectric.buildActivity(ValuationRuleActivity.class,
                started(rules, ValuationRuleActivity.class)).setup().get();
        assertEquals("豪华车", rule.tvTitle.getText().toString());
        assertEquals("https://rides.example/car3.html", shadowOf(rule.webView).getLastLoadedUrl());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void menuTappedOnAPhoneScreenOpensThePriceRules() throws Exception {
        final CallCarActivity activity = rideScreen("13800000030");
        AccountTestSupport.tapWhereShown(activity.imgMenu);
        AccountTestSupport.tapWhereShown(activity.llValuationRule);
        started(activity, CarTypeValuationRuleActivity.class);
    }

    @Test
    public void scanTabReadsADriverCodeAndCallsThatDriver() throws Exception {
        final CallCarActivity activity = rideScreen("13800000028");
        for (int t = 0; t < activity.mytab.getTabCount(); t++) {
            if ("0".equals(activity.mytab.getTabAt(t).getTag())) {
                activity.mytab.getTabAt(t).select();
            }
        }
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(com.yzq.zxinglibrary.android.CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", "D1006"));
        assertEquals("D1006", started(activity, ScanCodeOrderActivity.class).getStringExtra("content"));
    }

    @Test
    public void unfinishedOrderIsReopenedFromTheRideScreen() throws Exception {
        String token = rider("13800000025");
        String number = placeOrder(rideOrder(token, 5));

        final CallCarActivity activity = rideScreen("13800000025");
        AccountTestSupport.waitFor(() -> activity.rlOrder.getVisibility() == View.VISIBLE);
        click(activity.rlOrder);
        Intent calling = started(activity, CallingActivity.class);
        assertEquals(number, calling.getStringExtra("orderNumber"));
        assertTrue(calling.getBooleanExtra("hasOrder", false));
    }

    @Test
    public void aRideRequestWithoutAValidTokenIsRefused() throws Exception {
        CallCarPrefs.putString(RuntimeEnvironment.getApplication(), "token", "no-such-token");
        final MyTripActivity trips = Robolectric.buildActivity(MyTripActivity.class).setup().get();
        AccountTestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("登录已失效，请重新进入叫车"));
        assertEquals(0, trips.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aRideCannotBeCancelledOnceItHasBegun() throws Exception {
        rider("13800000020");
        ActivityController<ScanCodeOrderActivity> controller = Robolectric.buildActivity(ScanCodeOrderActivity.class,
                new Intent().putExtra("content", "D1007")).setup();
        final ScanCodeOrderActivity scan = controller.get();
        AccountTestSupport.waitFor(() -> scan.tvDriverName.length() > 0);
        store.advance(10000);
        scan.rlCancelOrder.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        AccountTestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("行程已开始，无法取消"));
        controller.pause().stop().destroy();
    }

    @Test
    public void emptyTripListReloadedFromTheEmptyViewShowsANewTrip() throws Exception {
        String token = rider("13800000033");
        final MyTripActivity trips = Robolectric.buildActivity(MyTripActivity.class).setup().get();
        AccountTestSupport.waitFor(() -> trips.rlEmpty.getVisibility() == View.VISIBLE);
        placeOrder(rideOrder(token, 3));
        click(trips.rlEmpty);
        AccountTestSupport.waitFor(() -> trips.recyclerView.getAdapter().getItemCount() == 1);
    }

    @Test
    public void homeSettingLeftBeforeItIsLocatedTakesNoFix() throws Exception {
        SettingHomeAndCompanyActivity setting = Robolectric.buildActivity(SettingHomeAndCompanyActivity.class)
                .create().start().resume().pause().stop().destroy().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(setting.mapView.getMap().getMapScreenMarkers().isEmpty());
    }

    @Test
    public void homeIsSetAtALocatedPlaceWithNoNamedPlaceNearby() throws Exception {
        System.setProperty("amap.location", "18.4600,109.4200,三亚市,天涯区育才镇,0898");
        String token = rider("13800000034");
        final SettingHomeAndCompanyActivity setting = Robolectric.buildActivity(SettingHomeAndCompanyActivity.class,
                new Intent().putExtra("label", 0)).setup().get();
        AccountTestSupport.waitFor(() -> setting.tvLeft.length() > 0);
        click(setting.btnSure);
        AccountTestSupport.waitFor(setting::isFinishing);
        assertEquals("海南省三亚市天涯区育才镇", store.byToken(token).places.get(0).details);
    }
}
