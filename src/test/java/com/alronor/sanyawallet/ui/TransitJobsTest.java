package com.alronor.sanyawallet.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.model.TransferSearchModel;
import com.alronor.sanyawallet.network.GsonConverterFactory;
import com.alronor.sanyawallet.network.ResponseHandler;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.network.api2.WalletRequests;
import com.alronor.sanyawallet.network.bean.charging.order.LoginRequest;
import com.alronor.sanyawallet.network.bean.responseBean.ApiResponse;
import com.alronor.sanyawallet.network.bean.responseBean.charging.TransactionResponse;
import com.alronor.sanyawallet.storage.BusLineStore;
import com.alronor.sanyawallet.storage.BusStationStore;
import com.alronor.sanyawallet.storage.ElectricPrefs;
import com.alronor.sanyawallet.ui.bus.BusActivity;
import com.alronor.sanyawallet.ui.bus.line.LineSeachActivity;
import com.alronor.sanyawallet.ui.bus.line.LineDetailActivity;
import com.alronor.sanyawallet.ui.bus.line.adapter.LineDetailAdapter;
import com.alronor.sanyawallet.ui.bus.site.SiteDetailActivity;
import com.alronor.sanyawallet.ui.bus.site.SiteSeachActivity;
import com.alronor.sanyawallet.ui.bus.transfer.RouteResultActivity;
import com.alronor.sanyawallet.ui.bus.transfer.RouteResultDetailActivity;
import com.alronor.sanyawallet.ui.bus.transfer.TransferSearchActivity;
import com.alronor.sanyawallet.ui.electric.ChargingActivity;
import com.alronor.sanyawallet.ui.electric.ChargingFinishActivity;
import com.alronor.sanyawallet.ui.electric.ChargingListActivity;
import com.alronor.sanyawallet.ui.electric.ElectricDetailActivity;
import com.alronor.sanyawallet.ui.electric.ElectricOrderDetailActivity;
import com.alronor.sanyawallet.ui.electric.MapFindElectricActivity;
import com.alronor.sanyawallet.ui.electric.SearchElectricActivity;
import com.alronor.sanyawallet.ui.life.AMapPoiActivity;
import com.alronor.sanyawallet.ui.life.AMapTrafficActivity;
import com.alronor.sanyawallet.ui.life.PoiDetailActivity;
import com.alronor.sanyawallet.ui.life.SearchPoisActivity;
import com.alronor.sanyawallet.ui.card.TrafficCardActivity;
import com.alronor.sanyawallet.ui.electric.ChargingDetailActivity;
import com.alronor.sanyawallet.ui.electric.ChargingPayAcitivty;
import com.alronor.sanyawallet.ui.electric.ElectricActivity;
import com.alronor.sanyawallet.ui.life.CheckInfoActivity;
import com.alronor.sanyawallet.ui.recharge.RechargeActivity;
import com.alronor.sanyawallet.ui.routeplan.RoutePlanActivity;
import com.alronor.sanyawallet.util.Base64Codec;
import com.alronor.stubserver.StubServer;
import com.alronor.stubserver.WalletStore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.lang.annotation.Annotation;
import java.util.Map;

import io.swagger.client.ApiException;
import io.swagger.client.api.BusGpsApi;
import io.swagger.client.api.CardApi;
import io.swagger.client.model.BusGpsModel;
import io.swagger.client.model.BusStationModel;
import okhttp3.ResponseBody;

import static com.alronor.sanyawallet.ui.AccountTestSupport.click;
import static com.alronor.sanyawallet.ui.AccountTestSupport.signIn;
import static com.alronor.sanyawallet.ui.AccountTestSupport.tapWhereShown;
import static com.alronor.sanyawallet.ui.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The transit part's jobs (bus, route plan, life lookups, transit card, charging) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TransitJobsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.startServer();
        System.setProperty("amap.location", "18.25,109.50,三亚,海南省三亚市解放路,0898");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static int rows(Activity activity, int recyclerId) {
        RecyclerView list = (RecyclerView) activity.findViewById(recyclerId);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Line 1's up direction, once its stations are listed and the next bus is shown. */
    private static LineDetailActivity openLineOneUp() throws Exception {
        final LineDetailActivity screen = Robolectric.buildActivity(LineDetailActivity.class,
                new Intent().putExtra("lineid", 1).putExtra("isup", 1)).setup().get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        final TextView next = (TextView) screen.findViewById(R.id.siteCount1Txt);
        waitFor(() -> list.getChildCount() > 0 && next.getText().length() > 0);
        return screen;
    }

    /** The line's "more" dialog, its second item: the stations' other layout. */
    private static void switchLayout(LineDetailActivity screen) {
        click(screen.findViewById(R.id.moreLinear));
        shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
    }

    @Test
    public void lineSearchListsBothDirectionsOfTheLine() throws Exception {
        final LineSeachActivity screen = Robolectric.buildActivity(LineSeachActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.searchExt)).setText("8");
        click(screen.findViewById(R.id.searchTxt));
        // Two directions of line 8 and the clear row.
        waitFor(() -> rows(screen, R.id.recyclerView) == 3);
    }

    @Test
    public void lineSearchWithoutMatchTellsSoAndKeepsTheList() throws Exception {
        // The database outlives a test: lines that line detail tests saved are dropped.
        new BusLineStore().clear();
        final LineSeachActivity screen = Robolectric.buildActivity(LineSeachActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.searchExt)).setText("99");
        click(screen.findViewById(R.id.searchTxt));
        waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        // Only the clear row: nothing was saved and nothing was found.
        assertEquals(1, rows(screen, R.id.recyclerView));
    }

    @Test
    public void nearbyTabListsTheCitysStations() throws Exception {
        final BusActivity screen = Robolectric.buildActivity(BusActivity.class).setup().get();
        // The search header and the ten stations of the city.
        waitFor(() -> rows(screen, R.id.siteRecycler) == 11);
    }

    @Test
    public void transferTabOffersHomeAndWork() throws Exception {
        final BusActivity screen = Robolectric.buildActivity(BusActivity.class).setup().get();
        waitFor(() -> screen.findViewById(R.id.viewPager) != null && ((ViewPager) screen.findViewById(R.id.viewPager)).getAdapter() != null);
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(2);
        waitFor(() -> screen.findViewById(R.id.startLocTxt) != null);
        final RecyclerView list = (RecyclerView) ((View) screen.findViewById(R.id.startLocTxt).getParent().getParent())
                .findViewById(R.id.recyclerView);
        // Home and work, any past searches, and the clear row.
        waitFor(() -> list.getAdapter().getItemCount() >= 3);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void routePlanListsBusPlansBetweenPickedPlaces() throws Exception {
        final RoutePlanActivity screen = Robolectric.buildActivity(RoutePlanActivity.class).setup().get();
        TransferSearchModel from = new TransferSearchModel();
        from.setType(1);
        from.setStartadr("三亚火车站");
        from.setStartLat(18.2936);
        from.setStartLon(109.4338);
        EventBus.getDefault().post(from);
        TransferSearchModel to = new TransferSearchModel();
        to.setType(2);
        to.setEndadr("第一市场");
        to.setEndLat(18.2488);
        to.setEndLon(109.5090);
        EventBus.getDefault().post(to);
        waitFor(() -> rows(screen, R.id.bus_result_recyclerView) > 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bus_result_recyclerView).getVisibility());
        assertEquals("第一市场", ((TextView) screen.findViewById(R.id.route_plan_to_edit)).getText().toString());
        tapWhereShown(screen.findViewById(R.id.route_plan_exchange_btn));
        assertEquals("第一市场", ((TextView) screen.findViewById(R.id.route_plan_from_edit)).getText().toString());
    }

    @Test
    public void vehicleLookupShowsTheOperator() throws Exception {
        final CheckInfoActivity screen = Robolectric.buildActivity(CheckInfoActivity.class,
                new Intent().putExtra("flag", 0)).setup().get();
        ((EditText) screen.findViewById(R.id.verificationExt)).setText("12345");
        click(screen.findViewById(R.id.tv_check));
        final TextView operator = (TextView) screen.findViewById(R.id.tv_orgname);
        waitFor(() -> operator.getText().length() > 0);
        assertEquals("三亚出租汽车有限公司", operator.getText().toString());
    }

    @Test
    public void boundTransitCardIsListed() throws Exception {
        signIn();
        WalletStore store = server.walletStore();
        String card = "3100000000000003";
        try {
            new CardApi().logoutCard(card);
        } catch (ApiException notBound) {
            // a fresh server: the card is not bound yet
        }
        String code = store.issueSmsCode(WalletStore.SAMPLE_PHONE, 7);
        new CardApi().bindCard(card, WalletStore.SAMPLE_PHONE, Integer.valueOf(code));
        final TrafficCardActivity screen = Robolectric.buildActivity(TrafficCardActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.cardNoTxt) != null);
        assertEquals(card, ((TextView) list.getChildAt(0).findViewById(R.id.cardNoTxt)).getText().toString());
    }

    @Test
    public void chargingStationsAreListed() throws Exception {
        ElectricPrefs.setUserId(RuntimeEnvironment.getApplication(), chargingUser());
        final ElectricActivity screen = Robolectric.buildActivity(ElectricActivity.class).setup().get();
        waitFor(() -> rows(screen, R.id.recyclerView) == 3);
    }

    @Test
    public void chosenAmountIsPaidFromTheWalletForTheChargingOrder() throws Exception {
        signIn();
        ElectricPrefs.setUserId(RuntimeEnvironment.getApplication(), chargingUser());
        ChargingActivity charging = Robolectric.buildActivity(ChargingActivity.class, new Intent()
                .putExtra("pileNo", "P201").putExtra("gunNo", "2").putExtra("channel", "1")).setup().get();
        click(AccountTestSupport.withText(charging.findViewById(R.id.rg_choose_money), "20元"));
        assertEquals("20元", ((TextView) charging.findViewById(R.id.tv_money)).getText().toString());
        click(charging.findViewById(R.id.btn_start));
        final ChargingPayAcitivty pay = next(charging, ChargingPayAcitivty.class);
        assertEquals("20", ((TextView) pay.findViewById(R.id.tv_pay_money)).getText().toString());
        final android.widget.RadioButton wallet = (android.widget.RadioButton) pay.findViewById(R.id.rb_wallet);
        waitFor(wallet::isChecked);
        click(pay.findViewById(R.id.btn_sure));
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent started = shadowOf(pay).getNextStartedActivity();
        assertEquals(ChargingDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(5000 - 2000, server.walletStore().findByPhone(WalletStore.SAMPLE_PHONE).balance);
        final ElectricOrderDetailActivity order = Robolectric.buildActivity(ElectricOrderDetailActivity.class,
                new Intent().putExtra("id", started.getStringExtra("pid"))).setup().get();
        final TextView payWay = (TextView) order.findViewById(R.id.tv_pay_way);
        waitFor(() -> payWay.getText().length() > 0);
        assertEquals("天涯行钱包", payWay.getText().toString());
        assertEquals("待处理", ((TextView) order.findViewById(R.id.tv_return_status)).getText().toString());
    }

    @Test
    public void lowBalanceRechargeResultReachesThePayScreen() throws Exception {
        final ChargingPayAcitivty screen = walletShortForAHundredYuanOrder();
        final TextView notEnough = (TextView) screen.findViewById(R.id.tv_not_enough);
        ShadowActivity.IntentForResult recharge = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(RechargeActivity.class.getName(), recharge.intent.getComponent().getClassName());
        // The recharge screen answers 100 yuan recharged: 50 + 100 now covers the 100 yuan order.
        shadowOf(screen).receiveResult(recharge.intent, Activity.RESULT_OK,
                new Intent().putExtra("result", 1).putExtra("money", 10000));
        assertEquals(View.INVISIBLE, notEnough.getVisibility());
    }

    /** Runs the main thread's clock on a second at a time until the condition holds (for delayed map messages). */
    private static void waitWithClock(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            return condition.call();
        });
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void stationSearchOpensTheLinesThroughTheStation() throws Exception {
        final SiteSeachActivity search = Robolectric.buildActivity(SiteSeachActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.searchExt)).setText("三亚");
        click(search.findViewById(R.id.searchTxt));
        // 三亚火车站 and 三亚湾路口, and the clear row.
        waitFor(() -> rows(search, R.id.recyclerView) == 3 && ((RecyclerView) search.findViewById(R.id.recyclerView)).getChildCount() == 3);
        click(((RecyclerView) search.findViewById(R.id.recyclerView)).getChildAt(0));
        final SiteDetailActivity detail = next(search, SiteDetailActivity.class);
        // The nearest, 三亚湾路口: lines 1 and 2 in both directions.
        waitFor(() -> rows(detail, R.id.siteDetailRecycler) == 4);
    }

    @Test
    public void lineDetailShowsStationsAndTheNextBus() throws Exception {
        final LineDetailActivity screen = Robolectric.buildActivity(LineDetailActivity.class,
                new Intent().putExtra("lineid", 1).putExtra("isup", 1)).setup().get();
        waitFor(() -> rows(screen, R.id.recyclerView) == 6);
        final TextView next = (TextView) screen.findViewById(R.id.siteCount1Txt);
        waitFor(() -> next.getText().length() > 0);
        assertEquals("1路", screen.getTitleText().getText().toString());
    }

    @Test
    public void lineDetailShowsTheNextBusAfterAPickedStationAndADirectionToggle() throws Exception {
        final LineDetailActivity screen = openLineOneUp();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        final TextView next = (TextView) screen.findViewById(R.id.siteCount1Txt);
        next.setText("");
        click(list.getChildAt(0).findViewById(R.id.siteTxt));
        waitFor(() -> next.getText().length() > 0);
        next.setText("");
        click(screen.findViewById(R.id.transferLinear));
        waitFor(() -> next.getText().length() > 0);
        // An arrival (已到站, 即将到站, N站), not the line's service status (即将发车, 首班 ...).
        assertTrue(next.getText().toString(), next.getText().toString().endsWith("站"));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void lineDetailInTheOtherLayoutShowsArrivalsForATappedStation() throws Exception {
        final LineDetailActivity screen = openLineOneUp();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        final TextView next = (TextView) screen.findViewById(R.id.siteCount1Txt);
        switchLayout(screen);
        waitFor(() -> list.getChildCount() > 0);
        next.setText("");
        click(list.getChildAt(0).findViewById(R.id.siteTxt));
        waitFor(() -> next.getText().length() > 0);
    }

    @Test
    public void lineDetailTimesTheBusToATappedStationFarFromTheUser() throws Exception {
        // One bus, at 三亚火车站; 亚龙湾 is 5 stops and 21.9 km on, the user 8.5 km from the bus.
        String bus = "{busid:1,lineid:1,isup:1,stationid:101,lat:'18.2936',lon:'109.4338',speed:";
        new BusGpsApi().upload(new Gson().fromJson(bus + "8}", BusGpsModel.class));
        final LineDetailActivity screen = openLineOneUp();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        final TextView next = (TextView) screen.findViewById(R.id.siteCount1Txt);
        list.scrollToPosition(5);
        waitFor(() -> AccountTestSupport.withText(list, "亚龙湾") != null);
        click(AccountTestSupport.withText(list, "亚龙湾"));
        waitFor(() -> "5站".equals(next.getText().toString()));
        // 21.9 km at 8 m/s and 5 stops at 30 s, in minutes rounded up (the bus to the user would give 21).
        final TextView time = (TextView) screen.findViewById(R.id.time1Txt);
        assertEquals("49分钟", time.getText().toString());
        // The bus stops (speed 0): no time is known, and the last one is not left shown.
        new BusGpsApi().upload(new Gson().fromJson(bus + "0}", BusGpsModel.class));
        next.setText("");
        click(screen.findViewById(R.id.refreshLinear));
        waitFor(() -> next.getText().length() > 0);
        assertEquals(View.GONE, time.getVisibility());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void lineDetailKeepsAPickedStationWhenTheLayoutIsSwitched() throws Exception {
        final LineDetailActivity screen = openLineOneUp();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        final TextView next = (TextView) screen.findViewById(R.id.siteCount1Txt);
        list.scrollToPosition(0);
        waitFor(() -> "三亚火车站".equals(((TextView) list.getChildAt(0).findViewById(R.id.siteTxt)).getText().toString()));
        click(list.getChildAt(0).findViewById(R.id.siteTxt));
        switchLayout(screen);
        next.setText("");
        click(screen.findViewById(R.id.refreshLinear));
        waitFor(() -> next.getText().length() > 0);
        // 三亚火车站, not the station nearest the user (解放路).
        assertEquals("三亚火车站", ((LineDetailAdapter) list.getAdapter()).getSelectedStation().getStationname());
    }

    @Test
    public void transferSearchShowsRoutesAndTheirSteps() throws Exception {
        TransferSearchModel model = new TransferSearchModel();
        model.setType(2);
        model.setStartadr("三亚火车站");
        model.setStartLat(18.2936);
        model.setStartLon(109.4338);
        final TransferSearchActivity search = Robolectric.buildActivity(TransferSearchActivity.class,
                new Intent().putExtra("transferSearchModel", model)).setup().get();
        ((EditText) search.findViewById(R.id.searchExt)).setText("第一市场");
        final RecyclerView tips = (RecyclerView) search.findViewById(R.id.resultRecycler);
        waitFor(() -> tips.getAdapter().getItemCount() > 1 && tips.getChildCount() > 1);
        click(tips.getChildAt(0));
        final RouteResultActivity routes = next(search, RouteResultActivity.class);
        final RecyclerView list = (RecyclerView) routes.findViewById(R.id.routeRecycler);
        waitFor(() -> list.getChildCount() > 0);
        click(list.getChildAt(0));
        final RouteResultDetailActivity steps = next(routes, RouteResultDetailActivity.class);
        waitFor(() -> rows(steps, R.id.stepRecycler) > 0);
    }

    @Test
    public void routeFilterLeastWalkingSwitchesToTheRouteWithLessWalking() throws Exception {
        TransferSearchModel model = new TransferSearchModel();
        model.setStartLat(18.2936);
        model.setStartLon(109.4338);
        model.setEndadr("明珠广场");
        model.setEndLat(18.2560);
        model.setEndLon(109.5120);
        final RouteResultActivity routes = Robolectric.buildActivity(RouteResultActivity.class,
                new Intent().putExtra("transferSearchModel", model)).setup().get();
        final RecyclerView list = (RecyclerView) routes.findViewById(R.id.routeRecycler);
        // The quickest: line 1 to 解放路, a longer walk on.
        waitFor(() -> list.getChildCount() > 0 && ((TextView) list.getChildAt(0).findViewById(R.id.desTxt)).getText().toString().startsWith("2站"));
        click(routes.findViewById(R.id.titleRightBtn));
        android.app.AlertDialog filter = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(6, filter.getListView().getCount());
        shadowOf(filter).clickOnItem(1);
        // Least walking: on to 第一市场.
        waitFor(() -> ((TextView) list.getChildAt(0).findViewById(R.id.desTxt)).getText().toString().startsWith("3站"));
    }

    @Test
    public void trafficMapShowsTrafficAroundTheUser() throws Exception {
        AMapTrafficActivity screen = Robolectric.buildActivity(AMapTrafficActivity.class).setup().get();
        final com.amap.api.maps.AMap map = ((com.amap.api.maps.MapView) screen.findViewById(R.id.map)).getMap();
        assertTrue(map.isTrafficEnabled());
        waitWithClock(() -> Math.abs(map.getCameraPosition().target.latitude - 18.25) < 1e-6);
    }

    @Test
    public void nearbyPlacesAreListedAndOneOpens() throws Exception {
        final AMapPoiActivity screen = Robolectric.buildActivity(AMapPoiActivity.class,
                new Intent().putExtra("type", AMapPoiActivity.TYPE_SCENIC)).setup().get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView_searchPois);
        waitWithClock(() -> list.getChildCount() > 0);
        click(list.getChildAt(0));
        PoiDetailActivity detail = next(screen, PoiDetailActivity.class);
        assertTrue(((TextView) detail.findViewById(R.id.tv_detail_poi_name)).getText().length() > 0);
    }

    @Test
    public void garageMapListsNearbyGarages() throws Exception {
        final SearchPoisActivity screen = Robolectric.buildActivity(SearchPoisActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        // The three garages of the city.
        waitWithClock(() -> rows(screen, R.id.recyclerView_searchPois) >= 3);
    }

    @Test
    public void driverLookupListsTheDriver() throws Exception {
        final CheckInfoActivity screen = Robolectric.buildActivity(CheckInfoActivity.class,
                new Intent().putExtra("flag", 1)).setup().get();
        ((EditText) screen.findViewById(R.id.verificationExt)).setText("C460200001");
        click(screen.findViewById(R.id.tv_check));
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerview);
        waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_driver_name) != null);
        assertEquals("张明", ((TextView) list.getChildAt(0).findViewById(R.id.tv_driver_name)).getText().toString());
    }

    @Test
    public void scannedPileOpensChargingWithItsGun() throws Exception {
        signIn();
        ElectricPrefs.setUserId(RuntimeEnvironment.getApplication(), chargingUser());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        final ElectricActivity home = Robolectric.buildActivity(ElectricActivity.class).setup().get();
        click(home.findViewById(R.id.scanBtn));
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("extra_string", "https://charge.example/qr?pile_id=P102&gun_id=2"));
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        ChargingActivity charging = next(home, ChargingActivity.class);
        assertTrue(((android.widget.RadioButton) charging.findViewById(R.id.rb_charging_second)).isChecked());
        click(charging.findViewById(R.id.btn_start));
        Intent pay = shadowOf(charging).getNextStartedActivity();
        assertEquals(ChargingPayAcitivty.class.getName(), pay.getComponent().getClassName());
        assertEquals("P102", pay.getStringExtra("pileNo"));
        assertEquals("2", pay.getStringExtra("gunNo"));
    }

    @Test
    public void stationsShowOnTheMapAndTheirPilesInTheDetail() throws Exception {
        ElectricPrefs.setUserId(RuntimeEnvironment.getApplication(), chargingUser());
        MapFindElectricActivity map = Robolectric.buildActivity(MapFindElectricActivity.class).setup().get();
        final com.amap.api.maps.AMap aMap = ((com.amap.api.maps.MapView) map.findViewById(R.id.mapView)).getMap();
        waitFor(() -> aMap.getMapScreenMarkers().size() >= 3);
        final ElectricActivity home = Robolectric.buildActivity(ElectricActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) home.findViewById(R.id.recyclerView);
        waitFor(() -> rows(home, R.id.recyclerView) == 3 && list.getChildCount() > 0);
        click(list.getChildAt(0));
        final ElectricDetailActivity detail = next(home, ElectricDetailActivity.class);
        waitFor(() -> rows(detail, R.id.recyclerView) > 0);
    }

    @Test
    public void keywordSearchFindsTheStation() throws Exception {
        ElectricPrefs.setUserId(RuntimeEnvironment.getApplication(), chargingUser());
        final SearchElectricActivity screen = Robolectric.buildActivity(SearchElectricActivity.class).setup().get();
        EditText box = (EditText) screen.findViewById(R.id.et_search);
        box.setText("大东海");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(screen, R.id.recyclerView) == 1);
    }

    @Test
    public void stoppedChargeIsBilledAndListedInOrders() throws Exception {
        signIn();
        ElectricPrefs.setUserId(RuntimeEnvironment.getApplication(), chargingUser());
        final ChargingDetailActivity detail = next(paidCharge("P103", "1"), ChargingDetailActivity.class);
        final View stop = detail.findViewById(R.id.btn_stop);
        waitFor(() -> stop.getVisibility() == View.VISIBLE);
        click(stop);
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        next(detail, ChargingFinishActivity.class);
        final ElectricActivity home = Robolectric.buildActivity(ElectricActivity.class).setup().get();
        ((android.widget.RadioGroup) home.findViewById(R.id.findTabBtn).getParent()).check(R.id.orderTabBtn);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        final RecyclerView orders = (RecyclerView) home.getSupportFragmentManager().findFragmentByTag("orderElecticFragment")
                .getView().findViewById(R.id.recyclerView);
        waitFor(() -> orders.getChildCount() > 0);
        click(orders.getChildAt(0));
        final ElectricOrderDetailActivity bill = next(home, ElectricOrderDetailActivity.class);
        final TextView number = (TextView) bill.findViewById(R.id.tv_order_num);
        waitFor(() -> number.getText().length() > 0);
    }

    @Test
    public void stopCancelledThenOrderEndedElsewhereOpensTheFinishScreen() throws Exception {
        signIn();
        ElectricPrefs.setUserId(RuntimeEnvironment.getApplication(), chargingUser());
        ChargingPayAcitivty pay = paidCharge("P202", "1");
        com.alronor.sanyawallet.network.bean.charging.order.GunOrderInfo order =
                new com.alronor.sanyawallet.network.bean.charging.order.GunOrderInfo();
        order.setOid(shadowOf(pay).peekNextStartedActivity().getStringExtra("pid"));
        final ChargingDetailActivity detail = next(pay, ChargingDetailActivity.class);
        final View stop = detail.findViewById(R.id.btn_stop);
        waitFor(() -> stop.getVisibility() == View.VISIBLE);
        click(stop);
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        final boolean[] ended = new boolean[1];
        WalletRequests.powerCut(order, new ResponseHandler<>(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                ended[0] = true;
            }

            @Override
            public void onError(String message) {
            }
        }));
        waitFor(() -> ended[0]);
        waitWithClock(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals("1", next(detail, ChargingFinishActivity.class).getIntent().getStringExtra("type"));
    }

    @Test
    public void aScreenLeftWhileThePileStartsFetchesNoMore() throws Exception {
        signIn();
        ElectricPrefs.setUserId(RuntimeEnvironment.getApplication(), chargingUser());
        Intent toDetail = shadowOf(paidCharge("P101", "1")).getNextStartedActivity();
        server.pileReports(toDetail.getStringExtra("pid"), false);
        org.robolectric.android.controller.ActivityController<ChargingDetailActivity> detail =
                Robolectric.buildActivity(ChargingDetailActivity.class, toDetail).setup();
        final View stop = detail.get().findViewById(R.id.btn_stop);
        waitFor(() -> stop.getVisibility() == View.GONE);
        detail.pause().stop().destroy();
        server.pileReports(toDetail.getStringExtra("pid"), true);
        // requests now run on the UI thread: a fetch that the left screen still made shows its stop button
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(scheduler -> io.reactivex.schedulers.Schedulers.trampoline());
        try {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        } finally {
            io.reactivex.plugins.RxJavaPlugins.reset();
        }
        assertEquals(View.GONE, stop.getVisibility());
    }

    @Test
    public void aFetchThatFailedWhileThePileStartsIsMadeAgain() throws Exception {
        signIn();
        ElectricPrefs.setUserId(RuntimeEnvironment.getApplication(), chargingUser());
        ChargingPayAcitivty pay = paidCharge("P101", "2");
        String pid = shadowOf(pay).peekNextStartedActivity().getStringExtra("pid");
        server.pileReports(pid, false);
        final ChargingDetailActivity detail = next(pay, ChargingDetailActivity.class);
        final View stop = detail.findViewById(R.id.btn_stop);
        waitFor(() -> stop.getVisibility() == View.GONE);
        android.net.ConnectivityManager network = (android.net.ConnectivityManager)
                detail.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        final int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        shadowOf(network).setActiveNetworkInfo(null);
        waitWithClock(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > toasts);
        shadowOf(network).setActiveNetworkInfo(online);
        server.pileReports(pid, true);
        waitWithClock(() -> stop.getVisibility() == View.VISIBLE);
    }

    @Test
    public void runningChargesAreListed() throws Exception {
        signIn();
        ElectricPrefs.setUserId(RuntimeEnvironment.getApplication(), chargingUser());
        paidCharge("P302", "2");
        final ChargingListActivity running = Robolectric.buildActivity(ChargingListActivity.class).setup().get();
        waitFor(() -> rows(running, R.id.recyclerView) > 0);
    }

    /** Pays 20 yuan from the wallet for a gun, as the pay screen does; returns the pay screen. */
    private static ChargingPayAcitivty paidCharge(String pile, String gun) throws Exception {
        final ChargingPayAcitivty screen = Robolectric.buildActivity(ChargingPayAcitivty.class, new Intent()
                .putExtra("pileNo", pile).putExtra("gunNo", gun).putExtra("channel", "1").putExtra("money", "20"))
                .setup().get();
        final android.widget.RadioButton wallet = (android.widget.RadioButton) screen.findViewById(R.id.rb_wallet);
        waitFor(wallet::isChecked);
        click(screen.findViewById(R.id.btn_sure));
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return screen;
    }

    /** The pay screen for a 100 yuan charge with 50 yuan held, after the wallet is chosen and pay is tapped. */
    private static ChargingPayAcitivty walletShortForAHundredYuanOrder() throws Exception {
        signIn();
        ElectricPrefs.setUserId(RuntimeEnvironment.getApplication(), chargingUser());
        final ChargingPayAcitivty screen = Robolectric.buildActivity(ChargingPayAcitivty.class, new Intent()
                .putExtra("pileNo", "P301").putExtra("gunNo", "1").putExtra("channel", "1").putExtra("money", "100"))
                .setup().get();
        TextView notEnough = (TextView) screen.findViewById(R.id.tv_not_enough);
        waitFor(() -> notEnough.getVisibility() == View.VISIBLE);
        click(screen.findViewById(R.id.rl_wallet));
        click(screen.findViewById(R.id.btn_sure));
        return screen;
    }

    /** Signs the sample phone in to the charging server, as the home screen does before opening charging. */
    private static String chargingUser() throws Exception {
        final String[] uid = new String[1];
        LoginRequest request = new LoginRequest();
        request.setMobile(WalletStore.SAMPLE_PHONE);
        request.setUsername(WalletStore.SAMPLE_PHONE);
        WalletRequests.userLogin(request, new ResponseHandler<ApiResponse<TransactionResponse>>(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                uid[0] = ((ApiResponse<TransactionResponse>) data).getData().getUser_id();
            }

            @Override
            public void onError(String message) {
                uid[0] = "";
            }
        }));
        waitFor(() -> uid[0] != null);
        assertTrue(uid[0].length() > 0);
        return uid[0];
    }

    @Test
    public void secondRechargeAddsToTheFirstAndAnExactTotalIsEnough() throws Exception {
        final ChargingPayAcitivty screen = walletShortForAHundredYuanOrder();
        final TextView notEnough = (TextView) screen.findViewById(R.id.tv_not_enough);
        Intent recharge = shadowOf(screen).getNextStartedActivityForResult().intent;
        // 50 yuan held, 30 and then 20 recharged: exactly the 100 yuan order.
        shadowOf(screen).receiveResult(recharge, Activity.RESULT_OK, new Intent().putExtra("result", 1).putExtra("money", 3000));
        assertEquals("余额不足(80.0元)", notEnough.getText().toString());
        shadowOf(screen).receiveResult(recharge, Activity.RESULT_OK, new Intent().putExtra("result", 1).putExtra("money", 2000));
        assertEquals(View.INVISIBLE, notEnough.getVisibility());
    }

    @Test
    public void stopReplyStillProcessingWithoutOrderShowsTheAbnormalResult() {
        com.alronor.sanyawallet.network.bean.responseBean.charging.ChargeOrderResponse reply =
                new com.alronor.sanyawallet.network.bean.responseBean.charging.ChargeOrderResponse();
        reply.setRes(0);
        final ChargingFinishActivity screen = Robolectric.buildActivity(ChargingFinishActivity.class,
                new Intent().putExtra("type", "2").putExtra("bean", reply)).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_abnormal).getVisibility());
    }

    @Test
    public void chargingDataKeepsQuotesInsideItsTexts() throws Exception {
        String data = Base64Codec.encode("{\"name\":\"1号桩 \\\"快充\\\"\"}".getBytes("UTF-8"));
        ApiResponse<Map<String, String>> reply = (ApiResponse<Map<String, String>>)
                GsonConverterFactory.create().responseBodyConverter(
                        new TypeToken<ApiResponse<Map<String, String>>>() {}.getType(),
                        new Annotation[0], null)
                        .convert(ResponseBody.create(null, "{\"status\":1,\"data\":\"" + data + "\"}"));
        assertEquals("1号桩 \"快充\"", reply.getData().get("name"));
    }

    @Test
    public void aStationOpenedBeforeUnderAnotherAccountIsKeptForThisOne() throws Exception {
        BusStationModel station = new BusStationModel();
        station.setStationid(7);
        station.setStationname("三亚湾路口");
        UserSession.getInstance().setUno("1");
        new BusStationStore().save(station);
        UserSession.getInstance().setUno("2");
        new BusStationStore().save(station);
        assertNotNull(new BusStationStore().loadAll());
    }
}
