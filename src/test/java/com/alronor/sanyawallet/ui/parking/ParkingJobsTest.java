package com.alronor.sanyawallet.ui.parking;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.ui.AccountTestSupport;
import com.alronor.sanyawallet.ui.dialog.DialogManager;
import com.alronor.sanyawallet.ui.parking.model.request.CommunityCardPurchaseRequest;
import com.alronor.sanyawallet.ui.parking.model.request.MonthCardPayRequest;
import com.alronor.sanyawallet.ui.parking.model.response.ParkingLotResponse;
import com.alronor.sanyawallet.ui.parking.presenter.ParkingDataSource;
import com.alronor.sanyawallet.ui.parking.util.ApiClient;
import com.alronor.sanyawallet.ui.parking.util.AppSettings;
import com.alronor.sanyawallet.ui.parking.util.ParkingApi;
import com.alronor.sanyawallet.wxapi.WXPayEntryActivity;
import com.alronor.stubserver.ParkingHandlers;
import com.alronor.stubserver.ParkingStore;
import com.alronor.stubserver.StubServer;
import com.alronor.stubserver.WalletStore;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.AMapException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import static com.alronor.sanyawallet.ui.AccountTestSupport.click;
import static com.alronor.sanyawallet.ui.AccountTestSupport.signIn;
import static com.alronor.sanyawallet.ui.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The parking part's jobs, from its own screens, against the stand-in parking server. */
@RunWith(RobolectricTestRunner.class)
public class ParkingJobsTest {
    private static final String PLATE = ParkingStore.SAMPLE_PLATE;
    private StubServer server;
    private ParkingStore store;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.startServer();
        store = server.parkingStore();
        store.reset();
        System.setProperty("amap.location", "18.25,109.50,三亚,海南省三亚市解放路,0898");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppSettings.init(app);
    }

    // ---- jobs ----

    @Test
    public void searchTabMarksLotsByTypeAndItsSheetOpensTheLotDetail() throws Exception {
        signInToParking();
        final ParkingActivity home = Robolectric.buildActivity(ParkingActivity.class).setup().get();
        click(home.findViewById(R.id.rb_search));
        final Fragment tab = home.getSupportFragmentManager().findFragmentByTag("tabSearchLotFragment");
        // Nearby: all five lots; roadside tab: the two street sections; lot tab: the three lots.
        waitFor(() -> markers(tab, 0).size() == 5 && markers(tab, 1).size() == 2 && markers(tab, 2).size() == 3);

        View page = tab.getChildFragmentManager().getFragments().get(0).getView();
        TextureMapView map = (TextureMapView) page.findViewById(R.id.mapView);
        Marker marker = markers(tab, 0).get(0);
        ParkingLotResponse.ParkingLotPage.ParkingLot lot = (ParkingLotResponse.ParkingLotPage.ParkingLot) marker.getObject();
        Point p = map.getMap().getProjection().toScreenLocation(marker.getPosition());
        touch(map, p.x, p.y);
        assertEquals(lot.getParkingName(), text(page, R.id.tv_bsb_parking_lot_name));

        tap(page.findViewById(R.id.btn_goto_detail));
        Intent open = nextStarted(LotDetailActivity.class);
        Activity detail = Robolectric.buildActivity(LotDetailActivity.class, open).setup().get();
        assertEquals(lot.getParkingName(), text(detail, R.id.tv_arrears_order));
        assertEquals("共" + lot.getTotalParkingNo() + "个", text(detail, R.id.tv_bsb_parking_all));
        assertEquals("0".equals(lot.getParkingType()) ? "路外停车场" : "路内泊位", text(detail, R.id.tv_park_type));
    }

    @Test
    public void lotListIsNearestFirstAndARowOpensItsDetail() throws Exception {
        final SearchParkLotActivity screen = Robolectric.buildActivity(SearchParkLotActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.rec_park_lot_list);
        waitFor(() -> list.getAdapter().getItemCount() == 5 && list.getChildCount() > 0);
        assertEquals("以下为您搜索附近的停车场", text(screen, R.id.tv_parking_location_address));
        assertEquals("三亚湾停车场", text(list.getChildAt(0), R.id.tv_arrears_order));

        click(list.getChildAt(0));
        Intent open = nextStarted(LotDetailActivity.class);
        assertEquals("三亚湾停车场", ((ParkingLotResponse.ParkingLotPage.ParkingLot) open.getSerializableExtra("parkData")).getParkingName());
        assertTrue(open.getCharSequenceExtra("dis").length() > 0);
    }

    @Test
    public void findingTheCarShowsTheWalkingRoute() throws Exception {
        signInToParking();
        Activity choose = Robolectric.buildActivity(ChooseCarPlateActivity.class,
                new Intent().putExtra("inputType", "searchCar")).setup().get();
        tap(choose.findViewById(R.id.btn_sure));
        final Activity route = Robolectric.buildActivity(WalkRouteActivity.class, nextStarted(WalkRouteActivity.class)).setup().get();
        waitFor(() -> text(route, R.id.firstline).length() > 0);
        // The two fixed points are some 410 m apart.
        assertTrue(text(route, R.id.firstline), text(route, R.id.firstline).endsWith("(0.41km)"));
    }

    @Test
    public void plateTypedOnTheKeyboardIsBound() throws Exception {
        ParkingStore.Session session = signInToParking();
        AddCarPlateActivity screen = Robolectric.buildActivity(AddCarPlateActivity.class,
                new Intent().putExtra("intoType", 1)).setup().get();
        typePlate(screen, PLATE);
        tap(screen.findViewById(R.id.btn_sure));
        waitFor(screen::isFinishing);
        assertTrue(session.plates.containsKey(PLATE));
    }

    @Test
    public void boundPlateIsListedSwitchedToAutoPayAndDeleted() throws Exception {
        final ParkingStore.Session session = signInToParking();
        store.addPlate(session, PLATE);
        final CarPlateActivity plates = Robolectric.buildActivity(CarPlateActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) plates.findViewById(R.id.rec_car_plate_manage);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(PLATE, text(list.getChildAt(0), R.id.tv_car_plate_no));

        click(list.getChildAt(0).findViewById(R.id.tv_car_edit));
        final AddCarPlateActivity edit = Robolectric.buildActivity(AddCarPlateActivity.class,
                nextStarted(AddCarPlateActivity.class)).setup().get();
        click(edit.findViewById(R.id.sw_open_not_feel));
        waitFor(() -> session.plates.get(PLATE) == 1);

        tap(edit.findViewById(R.id.btn_delete));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        waitFor(edit::isFinishing);
        assertTrue(session.plates.isEmpty());
    }

    @Test
    public void homeOffersTheUnfinishedOrdersOfTheBoundPlate() throws Exception {
        store.addPlate(signInToParking(), PLATE);
        Robolectric.buildActivity(ParkingActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        Activity unfinished = Robolectric.buildActivity(NotCompleteOrderActivity.class,
                nextStarted(NotCompleteOrderActivity.class)).setup().get();
        // The sample plate's stay in lot P0001.
        assertEquals(1, ((RecyclerView) unfinished.findViewById(R.id.rec_order_ing)).getAdapter().getItemCount());
    }

    @Test
    public void userTabListsTheCurrentOrdersAndALotRowOpensItsCharges() throws Exception {
        store.addPlate(signInToParking(), PLATE);
        ParkingActivity home = Robolectric.buildActivity(ParkingActivity.class).setup().get();
        click(home.findViewById(R.id.rb_user));
        View tab = home.getSupportFragmentManager().findFragmentByTag("tabUserFragment").getView();
        final RecyclerView list = (RecyclerView) tab.findViewById(R.id.rec_parking_record);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The tab's header fills the small test screen: give the list room for its row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        click(list.getChildAt(0));
        assertEquals(PLATE, nextStarted(ChargesDetailActivity.class).getStringExtra("CarNo"));
    }

    @Test
    public void orderHistoryOpensTheArrearsOrderWhichIsPaidFromTheWallet() throws Exception {
        store.addPlate(signInToParking(), PLATE);
        AllParkOrderActivity history = Robolectric.buildActivity(AllParkOrderActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) history.findViewById(R.id.rec_all_park_order);
        // Newest first: the roadside order in arrears, then the stay in the lot.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals("三亚湾停车场", text(list.getChildAt(1), R.id.tv_need_pay_tips));

        click(list.getChildAt(0));
        final OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                nextStarted(OrderDetailActivity.class)).setup().get();
        assertEquals("欠费订单", text(detail, R.id.tv_order_status));
        assertEquals("6.00元", text(detail, R.id.tv_arrears_amount));

        tap(detail.findViewById(R.id.btn_arrears));
        confirmPayment(detail, R.id.rip_tyx_pay);
        waitFor(() -> "支付成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(5000 - 600, wallet().balance);
    }

    @Test
    public void lotStayIsFoundByPlateAndWalletPaySettlesIt() throws Exception {
        store.addPlate(signInToParking(), PLATE);
        Activity choose = Robolectric.buildActivity(ChooseCarPlateActivity.class).setup().get();
        final RecyclerView plates = (RecyclerView) choose.findViewById(R.id.rec_my_month_card);
        waitFor(() -> plates.getChildCount() == 1);
        tap(choose.findViewById(R.id.btn_sure));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        final ChargesDetailActivity charges = Robolectric.buildActivity(ChargesDetailActivity.class,
                nextStarted(ChargesDetailActivity.class)).setup().get();
        waitFor(() -> text(charges, R.id.tv_pay_charges).length() > 0);
        assertEquals(PLATE, text(charges, R.id.tv_pay_detail_plate));
        // Two hours in the lot: 5 yuan a started hour.
        assertEquals("10.0元", text(charges, R.id.tv_pay_charges));

        tap(charges.findViewById(R.id.btn_sure));
        confirmPayment(charges, R.id.rip_tyx_pay);
        waitFor(charges::isFinishing);
        nextStarted(PayStaticActivity.class);
        assertNull(store.openLotOrder(PLATE));
        assertEquals(5000 - 1000, wallet().balance);
    }

    @Test
    public void payChoiceTappedWhereItShowsIsTheOnePaidWith() throws Exception {
        store.addPlate(signInToParking(), PLATE);
        final ChargesDetailActivity charges = Robolectric.buildActivity(ChargesDetailActivity.class,
                new Intent().putExtra("CarNo", PLATE)).setup().get();
        waitFor(() -> text(charges, R.id.tv_pay_charges).length() > 0);
        tap(charges.findViewById(R.id.btn_sure));
        Dialog sheet = paySheet(charges);
        tapOnScreen(sheet.findViewById(R.id.rb_wx));
        tap(sheet.findViewById(R.id.rip_sure_pay));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The WeChat stand-in answers "cancelled" through the app's pay-result screen.
        Robolectric.buildActivity(WXPayEntryActivity.class, nextStarted(WXPayEntryActivity.class)).setup();
        waitFor(() -> "微信支付失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(charges.isFinishing());
        assertEquals(1000, store.lotOrderDue(store.openLotOrder(PLATE)));
        assertEquals(5000, wallet().balance);

        tap(charges.findViewById(R.id.btn_sure));
        sheet = paySheet(charges);
        tapOnScreen(sheet.findViewById(R.id.rb_wx));
        tapOnScreen(sheet.findViewById(R.id.rb_tyx));
        assertTrue(((RadioButton) sheet.findViewById(R.id.rb_tyx)).isChecked());
        assertFalse(((RadioButton) sheet.findViewById(R.id.rb_wx)).isChecked());
        tap(sheet.findViewById(R.id.rip_sure_pay));
        waitFor(charges::isFinishing);
        nextStarted(PayStaticActivity.class);
        assertEquals(5000 - 1000, wallet().balance);
    }

    @Test
    public void monthCardIsBoughtForTheBoundPlateAndListed() throws Exception {
        store.addPlate(signInToParking(), PLATE);
        wallet().balance = 50000;
        MonthCardActivity cards = Robolectric.buildActivity(MonthCardActivity.class).setup().get();
        tap(cards.findViewById(R.id.btn_open_card));
        final OpenCardActivity open = Robolectric.buildActivity(OpenCardActivity.class, nextStarted(OpenCardActivity.class)).setup().get();
        waitFor(() -> PLATE.equals(text(open, R.id.tv_default_plate)));

        click(open.findViewById(R.id.btn_choose_parkLot));
        Activity offers = Robolectric.buildActivity(PolicyCardMonthActivity.class, nextStarted(PolicyCardMonthActivity.class)).setup().get();
        final RecyclerView offerList = (RecyclerView) offers.findViewById(R.id.rec_policy_month_card);
        waitFor(() -> offerList.getAdapter().getItemCount() == 3 && offerList.getChildCount() > 0);
        click(offerList.getChildAt(0));
        waitFor(() -> "300.0".equals(text(open, R.id.tv_pay_charges)));

        tap(open.findViewById(R.id.btn_sure));
        confirmPayment(open, R.id.rip_tyx_pay);
        waitFor(open::isFinishing);
        assertEquals(50000 - 30000, wallet().balance);

        Activity listed = Robolectric.buildActivity(MonthCardActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) listed.findViewById(R.id.rec_my_month_card);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(PLATE, text(list.getChildAt(0), R.id.tv_vip_car_plate));
        assertEquals("三亚湾停车场", text(list.getChildAt(0), R.id.tv_vip_plate_lot_name));
    }

    @Test
    public void monthCardIsRenewedFromItsRow() throws Exception {
        store.addPlate(signInToParking(), PLATE);
        wallet().balance = 30000;
        buyMonthCard(1);
        wallet().balance = 50000;
        ParkingStore.Card card = store.card(PLATE, store.offer(1));
        long end = card.end;

        MonthCardActivity cards = Robolectric.buildActivity(MonthCardActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) cards.findViewById(R.id.rec_my_month_card);
        waitFor(() -> list.getChildCount() == 1);
        click(list.getChildAt(0).findViewById(R.id.tv_vip_plate_continue));
        final OpenCardActivity renew = Robolectric.buildActivity(OpenCardActivity.class, nextStarted(OpenCardActivity.class)).setup().get();
        assertEquals(PLATE, text(renew, R.id.tv_default_plate));
        waitFor(() -> "300.0".equals(text(renew, R.id.tv_pay_charges)));

        tap(renew.findViewById(R.id.btn_sure));
        confirmPayment(renew, R.id.rip_tyx_pay);
        waitFor(renew::isFinishing);
        assertEquals(50000 - 30000, wallet().balance);
        assertEquals(end + 30L * 24 * 3600 * 1000, card.end);
    }

    @Test
    public void arrearsOfABoundPlateAreQueriedAndOpened() throws Exception {
        store.addPlate(signInToParking(), PLATE);
        ArrearsQueryActivity query = Robolectric.buildActivity(ArrearsQueryActivity.class).setup().get();
        final RecyclerView plates = (RecyclerView) query.findViewById(R.id.rec_car_plate_query);
        final RecyclerView arrears = (RecyclerView) query.findViewById(R.id.rec_arrears_order);
        waitFor(() -> plates.getChildCount() == 1 && arrears.getChildCount() == 1);
        assertEquals("欠费订单", text(arrears.getChildAt(0), R.id.tv_record_static));

        click(plates.getChildAt(0).findViewById(R.id.btn_car_query));
        final ArrearsResultActivity result = Robolectric.buildActivity(ArrearsResultActivity.class,
                nextStarted(ArrearsResultActivity.class)).setup().get();
        assertEquals(PLATE, text(result, R.id.tv_current_car_plate));
        final RecyclerView orders = (RecyclerView) result.findViewById(R.id.rec_arrears_order);
        waitFor(() -> orders.getChildCount() == 1);
        // The roadside stay of three hours, one prepaid: 6 yuan owed.
        assertEquals("￥6.00", text(orders.getChildAt(0), R.id.tv_record_parking_time));
        click(orders.getChildAt(0));
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, nextStarted(OrderDetailActivity.class)).setup().get();
        assertEquals("6.00元", text(detail, R.id.tv_arrears_amount));
    }

    @Test
    public void arrearsOfAnyPlateAreFoundByTypingIt() throws Exception {
        signInToParking();
        OtherArrearsActivity other = Robolectric.buildActivity(OtherArrearsActivity.class).setup().get();
        typePlate(other, PLATE);
        tap(other.findViewById(R.id.btn_sure));
        final RecyclerView orders = (RecyclerView) other.findViewById(R.id.rec_arrears_order);
        waitFor(() -> orders.getChildCount() == 1);
        assertEquals(PLATE, text(orders.getChildAt(0), R.id.tv_arrears_charger));
        assertEquals("欠费订单", text(orders.getChildAt(0), R.id.tv_record_static));
    }

    @Test
    public void alipayPayOfTheLotStayIsAnsweredUnpaid() throws Exception {
        store.addPlate(signInToParking(), PLATE);
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        final ChargesDetailActivity charges = Robolectric.buildActivity(ChargesDetailActivity.class,
                new Intent().putExtra("CarNo", PLATE)).setup().get();
        waitFor(() -> text(charges, R.id.tv_pay_charges).length() > 0);
        tap(charges.findViewById(R.id.btn_sure));
        confirmPayment(charges, R.id.rip_alipay);
        waitFor(() -> "支付已取消".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(charges.isFinishing());
        assertEquals(1000, store.lotOrderDue(store.openLotOrder(PLATE)));
        assertEquals(5000, wallet().balance);
    }

    @Test
    public void roadsideBerthIsQuotedStartedAndPrepaidFromTheWallet() throws Exception {
        ParkingStore.Session session = signInToParking();
        store.addPlate(session, PLATE);
        final RoadSideActivity road = Robolectric.buildActivity(RoadSideActivity.class).setup().get();
        waitFor(() -> PLATE.equals(text(road, R.id.tv_default_plate)));
        ((EditText) road.findViewById(R.id.et_berth_number)).setText("100101");
        waitFor(() -> "新风街1号泊位".equals(text(road, R.id.tv_parking_location_address)));

        click(road.findViewById(R.id.tv_parking_time));
        pickHours(1);
        // First hour of a roadside stay: 3 yuan.
        waitFor(() -> "3.00".equals(text(road, R.id.tv_pay_charges)));
        tap(road.findViewById(R.id.btn_sure));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent pay = nextStarted(ParkPayActivity.class);
        assertEquals(60, pay.getIntExtra("ParkTime", 0));

        final ParkPayActivity payScreen = Robolectric.buildActivity(ParkPayActivity.class, pay).setup().get();
        click(payScreen.findViewById(R.id.rl_wallet));
        click(payScreen.findViewById(R.id.btn_sure));
        waitFor(payScreen::isFinishing);
        nextStarted(ParkOrderIngActivity.class);
        ParkingStore.Bargain running = store.runningBargain(session);
        assertEquals("100101", running.berth.code);
        assertEquals(PLATE, running.plate);
        assertEquals(5000 - 300, wallet().balance);
    }

    /** Prepays an hour at the berth, then adds one more hour on the running order's screen, paid with payWay. */
    private void extendRunningOrderByAnHour(String berth, int payWay) throws Exception {
        prepayBerth(berth, 60);
        final ParkOrderIngActivity ing = Robolectric.buildActivity(ParkOrderIngActivity.class).setup().get();
        waitFor(() -> text(ing, R.id.tv_remark_time).length() > 0);
        tap(ing.findViewById(R.id.btn_add_park_time));
        pickHours(1);
        confirmPayment(ing, payWay);
    }

    @Test
    public void runningRoadsideOrderIsExtendedFromTheWallet() throws Exception {
        ParkingStore.Session session = signInToParking();
        extendRunningOrderByAnHour("100106", R.id.rip_tyx_pay);
        waitFor(() -> store.runningBargain(session).paidMinutes == 120);
        // The second hour of a roadside stay: two half hours at 1.50 yuan.
        assertEquals(5000 - 300 - 300, wallet().balance);
    }

    @Test
    public void chosenAddressIsSearchedAndKeptInTheHistory() throws Exception {
        SearchParkLotActivity first = Robolectric.buildActivity(SearchParkLotActivity.class).setup().get();
        ((EditText) first.findViewById(R.id.et_search)).setText("三亚湾停车场");
        final RecyclerView addresses = (RecyclerView) first.findViewById(R.id.rec_search_add);
        waitFor(() -> addresses.getChildCount() > 0);
        click(addresses.getChildAt(0));
        final TextView header = (TextView) first.findViewById(R.id.tv_parking_location_address);
        waitFor(() -> header.getText().toString().startsWith("为您搜索到"));

        final SearchParkLotActivity again = Robolectric.buildActivity(SearchParkLotActivity.class).setup().get();
        ViewGroup tags = (ViewGroup) again.findViewById(R.id.flowlayout);
        assertEquals(1, tags.getChildCount());
        assertEquals("三亚湾停车场", ((TextView) firstOf(tags.getChildAt(0), TextView.class)).getText().toString());
        click(tags.getChildAt(0));
        assertEquals("三亚湾停车场", text(again, R.id.et_search));
        waitFor(() -> text(again, R.id.tv_parking_location_address).startsWith("为您搜索到"));
    }

    // ---- rules and error paths ----

    @Test
    public void overtimeOrderCannotBeExtended() throws Exception {
        signInToParking();
        prepayBerth("100102", 60);
        // Two hours on: one hour past the paid time.
        store.advance(2 * 3600 * 1000L);
        final ParkOrderIngActivity ing = Robolectric.buildActivity(ParkOrderIngActivity.class).setup().get();
        waitFor(() -> text(ing, R.id.tv_remark_time).startsWith("超时"));
        tap(ing.findViewById(R.id.btn_add_park_time));
        assertEquals("超时无法续费", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void runningRoadsideOrderBlocksASecondOne() throws Exception {
        signInToParking();
        prepayBerth("100103", 60);
        final RoadSideActivity road = Robolectric.buildActivity(RoadSideActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        assertTrue(road.isFinishing());
    }

    @Test
    public void monthCardMakesTheLotStayFree() throws Exception {
        ParkingStore.Session session = signInToParking();
        store.addPlate(session, PLATE);
        wallet().balance = 50000;
        buyMonthCard(1);

        final ChargesDetailActivity charges = Robolectric.buildActivity(ChargesDetailActivity.class,
                new Intent().putExtra("CarNo", PLATE)).setup().get();
        waitFor(() -> text(charges, R.id.tv_pay_charges).length() > 0);
        assertEquals("0.0元", text(charges, R.id.tv_pay_charges));
    }

    @Test
    public void prepayBeyondTheWalletBalanceIsRefused() throws Exception {
        ParkingStore.Session session = signInToParking();
        wallet().balance = 100;
        ParkPayActivity pay = Robolectric.buildActivity(ParkPayActivity.class, new Intent().putExtra("berthcode", "100104")
                .putExtra("PayPrice", "3.00").putExtra("ParkTime", 60).putExtra("PlateNumber", PLATE)).setup().get();
        click(pay.findViewById(R.id.rl_wallet));
        click(pay.findViewById(R.id.btn_sure));
        waitFor(() -> "钱包余额不足".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(pay.isFinishing());
        assertNull(store.runningBargain(session));
    }

    @Test
    public void plateIsRefusedWithoutTheParkingSignIn() throws Exception {
        signIn();
        AddCarPlateActivity screen = Robolectric.buildActivity(AddCarPlateActivity.class,
                new Intent().putExtra("intoType", 1)).setup().get();
        typePlate(screen, PLATE);
        tap(screen.findViewById(R.id.btn_sure));
        waitFor(() -> "请先登录".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void leftHomeTracksTheLocationNoMore() throws Exception {
        assertNoFixAfterLeaving(Robolectric.buildActivity(ParkingActivity.class).setup());
    }

    @Test
    public void leftHomeTracksTheLocationNoMoreOnceItWasGrantedThere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<ParkingActivity> home = Robolectric.buildActivity(ParkingActivity.class).setup();
        click(DialogManager.getInstance().dialog.findViewById(R.id.tv_sure));
        ShadowActivity.PermissionsRequest asked = shadowOf(home.get()).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        home.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        assertNoFixAfterLeaving(home);
    }

    @Test
    public void failedWalkRouteSearchKeepsTheMapAndSaysSo() throws Exception {
        final WalkRouteActivity route = Robolectric.buildActivity(WalkRouteActivity.class).setup().get();
        waitFor(() -> text(route, R.id.firstline).length() > 0);
        AMap map = ((MapView) route.findViewById(R.id.route_map)).getMap();
        int shown = map.getMapScreenMarkers().size();
        route.onWalkRouteSearched(null, AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
        assertEquals(shown, map.getMapScreenMarkers().size());
        assertEquals("未找到路线", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void monthCardOffersThatFailToLoadSaySo() throws Exception {
        String path = ParkingHandlers.BASE + "monthcard/list";
        java.lang.reflect.Field routes = StubServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        StubServer.Handler offers = ((java.util.Map<String, StubServer.Handler>) routes.get(server)).get(path);
        server.route(path, request -> com.alronor.stubserver.Response.error(503, 503, "down"));
        try {
            Robolectric.buildActivity(PolicyCardMonthActivity.class).setup();
            waitFor(() -> "网络异常，请稍后重试".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        } finally {
            server.route(path, offers);
        }
    }

    // ---- helpers ----

    /** The home screen's tracker stores the city code at each fix: once the screen is gone, none may come. */
    private static void assertNoFixAfterLeaving(ActivityController<ParkingActivity> home) throws Exception {
        waitFor(() -> "460200".equals(AppSettings.getString(AppSettings.cityCodeKey)));
        home.pause().stop().destroy();
        AppSettings.putString(AppSettings.cityCodeKey, "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("", AppSettings.getString(AppSettings.cityCodeKey));
    }

    /** Signs in to the wallet, then to the parking backend as ParkingActivity does on resume. */
    private ParkingStore.Session signInToParking() throws Exception {
        signIn();
        final boolean[] done = new boolean[1];
        ParkingDataSource.login(UserSession.getInstance().getPhoneNo(), new ParkingDataSource.LoginCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailure() {
            }
        });
        waitFor(() -> done[0]);
        return store.session(AppSettings.getAccessToken());
    }

    private static ParkingApi api() {
        return ApiClient.getInstance().create(ParkingApi.class);
    }

    /** Buys the month card of lot P0001 (MC0001) for the sample plate from the wallet. */
    private static void buyMonthCard(int months) {
        CommunityCardPurchaseRequest buy = new CommunityCardPurchaseRequest();
        buy.setMCId(1);
        buy.setPlateNumber(PLATE);
        buy.setMonthNum(months);
        buy.setPayType(1);
        assertTrue(api().buyCommunityMonthCard(buy).blockingFirst().success());
    }

    /** A running roadside order of the signed-in user, prepaid from the wallet. */
    private void prepayBerth(String berth, int minutes) {
        MonthCardPayRequest pay = new MonthCardPayRequest();
        pay.setBerthcode(berth);
        pay.setPlateNumber(PLATE);
        pay.setTime(minutes);
        pay.setPaytype(1);
        assertTrue(api().payMonthCard(pay).blockingFirst().success());
    }

    private WalletStore.User wallet() {
        return server.walletStore().findByPhone(WalletStore.SAMPLE_PHONE);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view with a finger (a RippleView answers once its ripple has run). */
    private static void tap(View view) {
        touch(view, 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** Taps the screen where the view shows, as a finger does: the touch goes down from the window's root. */
    private static void tapOnScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        touch(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private static void touch(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static List<Marker> markers(Fragment searchTab, int page) {
        List<Fragment> maps = searchTab.getChildFragmentManager().getFragments();
        if (maps.size() <= page || maps.get(page).getView() == null) {
            return Collections.emptyList();
        }
        AMap map = ((TextureMapView) maps.get(page).getView().findViewById(R.id.mapView)).getMap();
        return map.getMapScreenMarkers();
    }

    /** The next activity started, which must be of the given class. */
    private static Intent nextStarted(Class<? extends Activity> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static <T extends View> View firstOf(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = firstOf(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the plate keyboard and presses each character's key. */
    private static void typePlate(FragmentActivity screen, String plate) {
        click(screen.findViewById(R.id.et_input_car));
        DialogFragment keyboard = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("CarPlateKeyBoardFragment");
        for (char c : plate.toCharArray()) {
            RecyclerView keys = (RecyclerView) keyboard.getDialog().findViewById(R.id.rec_input_text);
            keys.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
            keys.layout(0, 0, keys.getMeasuredWidth(), keys.getMeasuredHeight());
            View key = null;
            for (int i = 0; i < keys.getChildCount() && key == null; i++) {
                TextView label = (TextView) keys.getChildAt(i).findViewById(R.id.tv_item_key_word);
                if (label.getText().toString().equals(String.valueOf(c))) {
                    key = label;
                }
            }
            click(key);
        }
        assertEquals(plate, text(screen, R.id.et_input_car));
    }

    /** The pay-channel sheet, which the screen opens once the price has come back from the server. */
    private static Dialog paySheet(FragmentActivity screen) throws Exception {
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("PayTypeFragment") != null);
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("PayTypeFragment")).getDialog();
    }

    /** In the open pay-channel sheet, picks the channel's row and confirms. */
    private static void confirmPayment(FragmentActivity screen, int channelRow) throws Exception {
        Dialog sheet = paySheet(screen);
        tap(sheet.findViewById(channelRow));
        tap(sheet.findViewById(R.id.rip_sure_pay));
    }

    /** In the open duration picker, chooses whole hours and confirms. */
    private static void pickHours(int hours) {
        Dialog picker = ShadowDialog.getLatestDialog();
        View wheels = picker.getWindow().getDecorView();
        ((NumberPicker) firstOf(wheels, NumberPicker.class)).setValue(hours);
        for (View v : wheels.getTouchables()) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                click(v);
                return;
            }
        }
        throw new AssertionError("no submit button");
    }

    @Test
    public void weChatExtensionOfTheRunningOrderOpensWeChatOnce() throws Exception {
        signInToParking();
        extendRunningOrderByAnHour("100107", R.id.rip_wx_pay);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        nextStarted(WXPayEntryActivity.class);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void arrearsScreenWithoutTheParkingSignInDoesNotCrash() throws Exception {
        signIn();
        final Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            Robolectric.buildActivity(ArrearsQueryActivity.class).setup();
            for (long end = System.currentTimeMillis() + 2000; crash[0] == null && System.currentTimeMillis() < end; ) {
                idle();
                Thread.sleep(20);
            }
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
        assertNull(crash[0]);
    }
}
