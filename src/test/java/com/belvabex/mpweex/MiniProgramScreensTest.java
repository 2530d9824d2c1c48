package com.belvabex.mpweex;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belvabex.mpweex.MiniProgramPartTest.Recorder;
import com.belvabex.zq.ui.WXMpAboutActivity;
import com.belvabex.zq.ui.WXPageActivity;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.bridge.WXModuleManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Mini-program screens as MpWeexManager opens them: the page, its options sheet, and the JS
 * modules that drive the page (action sheet, navigator).
 */
@RunWith(RobolectricTestRunner.class)
public class MiniProgramScreensTest {
    private static final String MPID = "MPAAABbSanyaBus00000001";

    @Before
    public void setUp() {
        MpWeexManager.getInstance().initialize(RuntimeEnvironment.getApplication(), new org.apache.weex.InitConfig.Builder().build(), false);
    }

    private WXPageActivity openPage() {
        JSONObject params = new JSONObject();
        params.put("mpid", MPID);
        params.put("title", "公交查询");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPageActivity.class);
        intent.putExtra("params", (Serializable) params.getInnerMap());
        intent.putExtra("pageParams", "{}");
        intent.putExtra("isIndexPage", true);
        WXPageActivity page = Robolectric.buildActivity(WXPageActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return page;
    }

    private static List<TextView> texts(View view, List<TextView> into) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            into.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    private static TextView find(View root, String text) {
        for (TextView view : texts(root, new ArrayList<TextView>())) {
            if (text.equals(view.getText().toString())) {
                return view;
            }
        }
        throw new AssertionError("no view with text " + text);
    }

    @Test
    public void pageShowsItsTitleAndTheRetryViewWhenTheMiniProgramCannotLoad() {
        WXPageActivity page = openPage();
        View root = page.getWindow().getDecorView();
        assertNotNull(find(root, "公交查询"));
        // The info request needs the licensed signer, so the page ends on its error view.
        assertNotNull(find(root, page.getString(ResourceIds.StringRes.mpweex_click_retry)));
    }

    @Test
    public void optionsSheetOpensTheAboutPage() {
        WXPageActivity page = openPage();
        // The option icon is the first icon of the right-hand group.
        clickOptionIcon(page.getWindow().getDecorView());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        View content = sheet.getWindow().getDecorView();
        assertNotNull(find(content, page.getString(ResourceIds.StringRes.mpweex_cancel)));
        // "About" is always the first item.
        texts(content, new ArrayList<TextView>()).get(0).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(WXMpAboutActivity.class.getName(), next.getComponent().getClassName());
    }

    private static boolean clickOptionIcon(View view) {
        if (view instanceof com.belvabex.zq.widget.WXDividerPaddingLinearLayout) {
            return ((ViewGroup) view).getChildAt(0).performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickOptionIcon(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void actionSheetModuleReportsTheChosenItem() {
        WXPageActivity page = openPage();
        WXSDKInstance instance = new WXSDKInstance(page, MPID);
        JSONObject args = new JSONObject();
        args.put("title", "选择");
        args.put("items", Arrays.asList("步行", "公交"));
        Recorder recorder = new Recorder();
        JSONArray call = new JSONArray();
        call.add(args);
        call.add(recorder);
        WXModuleManager.callModuleMethod(instance.getInstanceId(), "actionSheet", "create", call);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "公交").performClick();
        ShadowLooper.idleMainLooper();
        Map<String, Object> result = (Map<String, Object>) recorder.results.get(0);
        assertEquals("success", result.get("result"));
        assertEquals(1, ((Map<String, Object>) result.get("data")).get("index"));
    }

    @Test
    public void navigatorPushOpensThePageAndCanCloseTheCaller() {
        WXPageActivity page = openPage();
        WXSDKInstance instance = new WXSDKInstance(page, MPID);
        JSONObject mpConfig = new JSONObject();
        mpConfig.put("mpid", MPID);
        instance.setMpConfig(mpConfig);
        Recorder recorder = new Recorder();
        JSONArray call = new JSONArray();
        call.add("{\"page\":\"/pages/detail.js\",\"finish\":true}");
        call.add(recorder);
        WXModuleManager.callModuleMethod(instance.getInstanceId(), "navigator", "push", call);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(WXPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/pages/detail.js", ((Map<?, ?>) next.getSerializableExtra("params")).get("page"));
        assertTrue(page.isFinishing());
        assertEquals(1, recorder.results.size());
    }

    @Test
    public void screenAndVibratorModulesActOnThePage() {
        WXPageActivity page = openPage();
        WXSDKInstance instance = new WXSDKInstance(page, MPID);
        Recorder.call(instance, "vibration", "vibrate");
        assertTrue(shadowOf((android.os.Vibrator) page.getSystemService(android.content.Context.VIBRATOR_SERVICE)).isVibrating());
        assertEquals(0.3f, ((Number) Recorder.call(instance, "screen", "set", 0.3f, Recorder.class).last().get("brightness")).floatValue(), 0.001f);
        assertEquals(0.3f, page.getWindow().getAttributes().screenBrightness, 0.001f);
        Recorder.call(instance, "screen", "lockOrientation", "landscape", Recorder.class);
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, page.getRequestedOrientation());
        Recorder.call(instance, "screen", "unlockOrientation", Recorder.class);
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, page.getRequestedOrientation());
    }

    private static Dialog pressOk() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(ResourceIds.IdRes.mpweexDialogOKBtn).performClick();
        return dialog;
    }

    @Test
    public void pickerModuleReportsTheWheelsChoices() {
        WXPageActivity page = openPage();
        WXSDKInstance instance = new WXSDKInstance(page, MPID);
        JSONObject options = new JSONObject();
        options.put("items1", Arrays.asList("A", "B"));
        options.put("items2", Arrays.asList(Arrays.asList("A1"), Arrays.asList("B1", "B2")));
        options.put("index1", 1);
        options.put("index2", 1);
        Recorder pick = Recorder.call(instance, "picker", "pick", options, Recorder.class);
        assertTrue(!pressOk().isShowing());
        assertEquals(1, pick.last().get("data1"));
        assertEquals(1, pick.last().get("data2"));
        JSONObject date = new JSONObject();
        date.put("value", "2020-05-06");
        Recorder pickDate = Recorder.call(instance, "picker", "pickDate", date, Recorder.class);
        pressOk();
        assertEquals("2020-05-06", pickDate.last().get("data"));
        JSONObject time = new JSONObject();
        time.put("value", "07:30:00");
        Recorder pickTime = Recorder.call(instance, "picker", "pickTime", time, Recorder.class);
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.IdRes.mpweexDialogCancelBtn).performClick();
        assertEquals("cancel", pickTime.last().get("result"));
    }

    @Test
    public void screensOpenedForAResultHandItBackToThePage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        WXPageActivity page = openPage();
        WXSDKInstance instance = new WXSDKInstance(page, MPID);
        JSONObject mpConfig = new JSONObject();
        mpConfig.put("mpid", MPID);
        instance.setMpConfig(mpConfig);

        Recorder scan = Recorder.call(instance, "scan", "scan", new JSONObject(), Recorder.class);
        ShadowActivity.IntentForResult scanScreen = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(com.belvabex.zq.ui.WXScanActivity.class.getName(), scanScreen.intent.getComponent().getClassName());
        instance.onActivityResult(scanScreen.requestCode, android.app.Activity.RESULT_OK, new Intent().putExtra("result", "T-123"));
        assertEquals("success", scan.last().get("result"));
        assertEquals("T-123", scan.last().get("data"));

        Recorder map = Recorder.call(instance, "mappicker", "pick", "{}", Recorder.class);
        ShadowActivity.IntentForResult mapScreen = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(com.belvabex.zq.ui.WXMapActivity.class.getName(), mapScreen.intent.getComponent().getClassName());
        instance.onActivityResult(mapScreen.requestCode, android.app.Activity.RESULT_OK,
                new Intent().putExtra("city", "三亚市").putExtra("lat", 18.25));
        assertEquals("三亚市", map.last().get("city"));
        assertEquals(18.25, map.last().get("lat"));

        Recorder address = Recorder.call(instance, "chooseaddress", "pick", new JSONObject(), Recorder.class);
        ShadowActivity.IntentForResult addressPage = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(com.belvabex.zq.ui.WXHostActivity.class.getName(), addressPage.intent.getComponent().getClassName());
        assertEquals("/pages/spare/addressManage.js", ((Map<?, ?>) addressPage.intent.getSerializableExtra("params")).get("page"));
        instance.onActivityResult(addressPage.requestCode, android.app.Activity.RESULT_OK,
                new Intent().putExtra("result", "{\"name\":\"张三\"}"));
        assertEquals(true, address.last().get("ok"));
        assertEquals("张三", ((Map<?, ?>) address.last().get("data")).get("name"));
        assertEquals(1, address.results.size());
    }

    @Test
    public void photoPreviewOpensAtTheChosenPicture() {
        WXPageActivity page = openPage();
        WXSDKInstance instance = new WXSDKInstance(page, MPID);
        instance.setMpConfig(new JSONObject());
        JSONObject params = new JSONObject();
        params.put("urls", Arrays.asList("http://127.0.0.1/1.png", "http://127.0.0.1/2.png"));
        params.put("startIndex", 1);
        Recorder.call(instance, "photopreview", "show", params, Recorder.class);
        Intent next = shadowOf(page).getNextStartedActivity();
        android.app.Activity preview = Robolectric.buildActivity(com.belvabex.zq.ui.WXPhotoPreviewActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(find(preview.getWindow().getDecorView(), "2/2"));
    }

    private static int savedPictures() {
        int saved = 0;
        for (org.robolectric.shadows.ShadowContentResolver.InsertStatement insert
                : shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements()) {
            saved += insert.getUri().equals(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI) ? 1 : 0;
        }
        return saved;
    }

    @Test
    public void photoPreviewSavesNothingUntilASaveIsAskedThenThatPicture() throws Exception {
        com.alronor.sanyawallet.ui.AccountTestSupport.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> urls = new ArrayList<>();
        for (String key : new String[]{"preview/1.png", "preview/2.png"}) {
            String url = System.getProperty("stub.server") + "/oss/" + key;
            java.net.HttpURLConnection put = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            put.setRequestMethod("PUT");
            put.setDoOutput(true);
            put.getOutputStream().write(java.nio.file.Files.readAllBytes(new java.io.File("src/main/res/drawable/adv_00.png").toPath()));
            assertEquals(200, put.getResponseCode());
            urls.add(url);
        }
        WXPageActivity page = openPage();
        WXSDKInstance instance = new WXSDKInstance(page, MPID);
        instance.setMpConfig(new JSONObject());
        JSONObject params = new JSONObject();
        params.put("urls", urls);
        Recorder.call(instance, "photopreview", "show", params, Recorder.class);
        android.app.Activity preview = Robolectric.buildActivity(com.belvabex.zq.ui.WXPhotoPreviewActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        ViewGroup pager = preview.findViewById(ResourceIds.IdRes.viewPager);
        for (int i = 0; i < 100 && (pager.getChildCount() < 2
                || ((android.widget.ImageView) pager.getChildAt(0)).getDrawable() == null
                || ((android.widget.ImageView) pager.getChildAt(1)).getDrawable() == null); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(((android.widget.ImageView) pager.getChildAt(1)).getDrawable());
        android.widget.ImageView first = (android.widget.ImageView) pager.getChildAt(0);
        assertNotNull(first.getDrawable());
        assertEquals(0, savedPictures());

        first.performLongClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), preview.getString(ResourceIds.StringRes.mpweex_save_photo)).performClick();
        for (int i = 0; i < 100 && savedPictures() == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, savedPictures());
    }

    @Test
    public void geoNavigationOffersOnlyTheInstalledMapApp() {
        WXPageActivity page = openPage();
        WXSDKInstance instance = new WXSDKInstance(page, MPID);
        JSONObject place = new JSONObject();
        place.put("lat", 18.25);
        place.put("lon", 109.5);
        place.put("dname", "Sanya");
        assertEquals("app not installed", Recorder.call(instance, "geo", "navigation", place, Recorder.class).last().get("message"));
        installMapApp(page, "com.baidu.BaiduMap");
        Recorder.call(instance, "geo", "navigation", place, Recorder.class);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(ResourceIds.StringRes.mpweex_map_baidu)).performClick();
        Intent launch = shadowOf(page).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", launch.getPackage());
        assertTrue(launch.getDataString().startsWith("baidumap://map/direction?"));
        assertTrue(launch.getDataString().contains("latlng:18.25,109.5|name:Sanya"));
    }

    private static void installMapApp(android.app.Activity page, String packageName) {
        android.content.pm.PackageInfo app = new android.content.pm.PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new android.content.pm.ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        app.applicationInfo.enabled = true;
        shadowOf(page.getPackageManager()).installPackage(app);
    }

    @Test
    public void geoGetAnswersTheDeviceReadingThroughTheAppsLocationService() {
        WXPageActivity page = openPage();
        WXSDKInstance instance = new WXSDKInstance(page, MPID);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // App's start handed the engine its location service; setUp's later initialize is ignored.
        System.setProperty("amap.location", "18.25,109.5");
        Map<String, Object> first = Recorder.call(instance, "geo", "get", Recorder.class).last();
        System.setProperty("amap.location", "18.3,109.6");
        Map<String, Object> second = Recorder.call(instance, "geo", "get", Recorder.class).last();
        assertEquals("ok", first.get("result"));
        assertEquals(18.25, first.get("latitude"));
        assertEquals(109.5, first.get("longitude"));
        assertEquals(18.3, second.get("latitude"));
        assertEquals(109.6, second.get("longitude"));
    }

    @Test
    public void miniProgramThatNeedsALoginOpensOnlyForASignedInUser() throws Exception {
        com.alronor.sanyawallet.ui.AccountTestSupport.startServer();
        WXPageActivity page = openPage();
        JSONObject taxi = new JSONObject();
        taxi.put("mpid", "MPAAABbSanyaTaxi0000001");
        taxi.put("canoffline", 0);
        MpWeexManager.getInstance().openMpByJson(page, taxi, null, null);
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        assertEquals(page.getString(ResourceIds.StringRes.mpweex_login_first), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        com.alronor.sanyawallet.ui.AccountTestSupport.signIn();
        MpWeexManager.getInstance().openMpByJson(page, taxi, null, null);
        assertEquals(WXPageActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        com.alronor.sanyawallet.UserSession.getInstance().logout();
    }

    @Test
    public void areaPickerOpensAndStopsAtTheUnsignedAreaList() throws Exception {
        WXPageActivity page = openPage();
        WXSDKInstance instance = new WXSDKInstance(page, MPID);
        JSONObject params = new JSONObject();
        params.put("title", "所在地区");
        Recorder.call(instance, "areapicker", "pickCity", params, Recorder.class);
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertNotNull(find(popup.getContentView(), "所在地区"));
        for (int i = 0; i < 50 && popup.getContentView().findViewWithTag("error") == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // The area list request needs the licensed signer; the picker shows its error page.
        assertNotNull(popup.getContentView().findViewWithTag("error"));
    }

    private static Map<?, ?> params(Intent intent) {
        return (Map<?, ?>) intent.getSerializableExtra("params");
    }

    @Test
    public void sysModuleOpensPagesAndStopsLoginAtTheLicence() throws Exception {
        WXPageActivity page = openPage();
        WXSDKInstance instance = new WXSDKInstance(page, MPID);
        instance.setMpConfig(new JSONObject());
        JSONObject jump = new JSONObject();
        jump.put("mpid", "MPAAABbSanyaTaxi0000001");
        jump.put("logo", "images/taxi");
        jump.put("page", "/pages/order.js");
        jump.put("canoffline", 1);
        Recorder.call(instance, "sys", "jumpToMP", jump);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(WXPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("MPAAABbSanyaTaxi0000001", params(next).get("mpid"));
        assertEquals("images/taxi", params(next).get("logo"));
        assertEquals("/pages/order.js", params(next).get("page"));

        JSONObject order = new JSONObject();
        order.put("orderDesc", "车票");
        order.put("totalAmount", "2.00");
        assertEquals("illegal params.", Recorder.call(instance, "sys", "pay", order, Recorder.class).last().get("message"));
        order.put("channelName", "bus");
        assertEquals(true, Recorder.call(instance, "sys", "pay", order, Recorder.class).last().get("ok"));
        Intent checkout = shadowOf(page).getNextStartedActivity();
        assertEquals(com.belvabex.zq.ui.WXHostActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("/mpcheckout.js", params(checkout).get("page"));
        JSONObject checkoutParams = JSONObject.parseObject(checkout.getStringExtra("pageParams"));
        assertEquals("2.00", checkoutParams.getString("totalAmount"));
        assertEquals(MPID, checkoutParams.getString("mpid"));

        Recorder.call(instance, "sys", "showLeaderBoards", new JSONObject(), Recorder.class);
        assertEquals("/leaderboards.js", params(shadowOf(page).getNextStartedActivity()).get("page"));

        assertEquals("fail", Recorder.call(instance, "sys", "isLogined", Recorder.class).last().get("result"));
        // Login needs the user's consent dialog, whose user info request the licence stops.
        Recorder.call(instance, "sys", "login", Recorder.class, null);
        String failed = page.getString(ResourceIds.StringRes.mpweex_get_userinfo_failed);
        for (int i = 0; i < 50 && !failed.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(failed, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void managerOpensGamesAndSystemPagesAndRefusesUnconfiguredWeChatJumps() {
        WXPageActivity page = openPage();
        MpWeexManager manager = MpWeexManager.getInstance();
        JSONObject game = new JSONObject();
        game.put("mpid", "MPAAABbSanyaGame0000001");
        game.put("systemtype", 2);
        game.put("canoffline", 1);
        manager.openMpByJson(page, game, null, null);
        assertEquals(com.belvabex.zq.ui.WXGameActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        JSONObject wechat = new JSONObject();
        wechat.put("mpid", "MPAAABbSanyaWx00000001");
        wechat.put("mpdesc", "{\"wxmp\":true,\"userName\":\"gh_1\"}");
        wechat.put("canoffline", 1);
        manager.openMpByJson(page, wechat, null, null);
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        assertEquals(page.getString(ResourceIds.StringRes.mpweex_jump_to_wxmp_failed), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        manager.openPage(page, MpWeexManager.MpPageType.PAGE_SEARCH);
        Intent search = shadowOf(page).getNextStartedActivity();
        assertEquals("/pages/search.js", params(search).get("page"));
        assertEquals(true, params(search).get("hideNavBar"));
        android.app.Activity host = Robolectric.buildActivity(com.belvabex.zq.ui.WXHostActivity.class, search).setup().get();
        ShadowLooper.idleMainLooper();
        // The system mini program's info needs the licensed signer, so the host page ends on its error view.
        assertNotNull(find(host.getWindow().getDecorView(), host.getString(ResourceIds.StringRes.mpweex_click_retry)));
    }

    @Test
    public void accountIsNotOpenedWithoutTheLicenceAndLogoutForgetsTheSavedUser() throws Exception {
        MpWeexManager manager = MpWeexManager.getInstance();
        final java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        final Object[] answer = new Object[1];
        manager.openAccount("U1", "13800138000", new MpWeexManager.MpResultCallback() {
            @Override
            public void onResult(boolean success, int statusCode, Object body, Map<String, String> headers) {
                answer[0] = success;
                done.countDown();
            }
        });
        assertTrue(done.await(5, java.util.concurrent.TimeUnit.SECONDS));
        assertEquals(false, answer[0]);
        assertTrue(!manager.hasValidSession());
        org.apache.weex.appfram.storage.DefaultWXStorage storage =
                (org.apache.weex.appfram.storage.DefaultWXStorage) org.apache.weex.WXSDKEngine.getIWXStorageAdapter();
        storage.setItem("mpweex", "logined_user", "{\"unionid\":\"U1\"}", null);
        manager.logout();
        assertEquals("", storage.getItem("mpweex", "logined_user"));
    }

    @Test
    public void mainScreenMiniProgramTabHostsTheEmbeddedView() {
        android.app.Activity main = Robolectric.buildActivity(com.alronor.sanyawallet.ui.main.MainActivity.class).setup().get();
        main.findViewById(com.alronor.sanyawallet.R.id.mpTabBtn).performClick();
        ShadowLooper.idleMainLooper();
        View ads = main.findViewById(com.alronor.sanyawallet.R.id.mpweexAdsView);
        assertTrue(ads instanceof com.belvabex.zq.ui.WXAdsView);
        assertTrue(ads.isShown());
        // Its mini program's info needs the licensed signer, so the tab ends on the retry view.
        assertNotNull(find(ads, main.getString(ResourceIds.StringRes.mpweex_click_retry)));
    }

    @Test
    public void photoPickerReturnsTheGalleryPicture() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WXPageActivity page = openPage();
        WXSDKInstance instance = new WXSDKInstance(page, MPID);
        instance.setMpConfig(new JSONObject());
        java.io.File picture = new java.io.File(page.getCacheDir(), "bus.png");
        java.io.FileOutputStream out = new java.io.FileOutputStream(picture);
        android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        JSONObject options = new JSONObject();
        options.put("type", 1);
        options.put("nocrop", true);
        Recorder picked = Recorder.call(instance, "photopicker", "pick", options, Recorder.class);
        ShadowActivity.IntentForResult gallery = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(com.belvabex.zq.mis.MultiImageSelectorActivity.class.getName(), gallery.intent.getComponent().getClassName());
        instance.onActivityResult(gallery.requestCode, android.app.Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture.getPath()))));
        for (int i = 0; i < 50 && picked.results.isEmpty(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("success", picked.last().get("result"));
        assertEquals("bus.png", picked.last().get("fileName"));
        assertEquals(40, picked.last().get("fileWidth"));
        assertEquals("image/png", picked.last().get("mimeType"));
    }

    @Test
    public void shareLinkLoadsItsThumbnailAndReachesWeChatShare() throws Exception {
        com.alronor.sanyawallet.ui.AccountTestSupport.startServer();
        String thumb = System.getProperty("stub.server") + "/oss/share/thumb.png";
        java.net.HttpURLConnection put = (java.net.HttpURLConnection) new java.net.URL(thumb).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(java.nio.file.Files.readAllBytes(new java.io.File("src/main/res/drawable/adv_00.png").toPath()));
        assertEquals(200, put.getResponseCode());
        WXPageActivity page = openPage();
        JSONObject params = new JSONObject();
        params.put("title", "城市公交");
        params.put("desc", "乘车码");
        params.put("url", "http://127.0.0.1/share");
        params.put("scene", "session");
        params.put("thumbUrl", thumb);
        Recorder shared = Recorder.call(new WXSDKInstance(page, MPID), "sys", "shareLinkToWX", params, Recorder.class);
        for (int i = 0; i < 100 && shared.results.isEmpty(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // the thumbnail loaded, so the share went to WeChat, whose stand-in reports it isn't installed
        assertEquals("share failed: WEIXIN is not installed", shared.last().get("message"));
    }

    @Test
    public void geoNavigationTakesTheScriptsNumbersAndHandsTheWholeNameToTheMapApp() {
        WXPageActivity page = openPage();
        WXSDKInstance instance = new WXSDKInstance(page, MPID);
        installMapApp(page, "com.autonavi.minimap");
        // As a script sends them: the numbers arrive as BigDecimal and Integer.
        Recorder.call(instance, "geo", "navigation", "{\"lat\":18.25,\"lon\":109,\"dname\":\"Bus & Rail #2\"}", Recorder.class);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(ResourceIds.StringRes.mpweex_map_amap)).performClick();
        android.net.Uri route = shadowOf(page).getNextStartedActivity().getData();
        assertEquals("Bus & Rail #2", route.getQueryParameter("dname"));
        assertEquals("18.25", route.getQueryParameter("dlat"));
        assertEquals("109.0", route.getQueryParameter("dlon"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void navigatorAnswersEveryCallAndLeavesTheSharedConfigWhole() {
        WXPageActivity page = openPage();
        WXSDKInstance instance = new WXSDKInstance(page, MPID);
        JSONObject mpConfig = new JSONObject();
        mpConfig.put("mpid", MPID);
        mpConfig.put("secretkey", "k1");
        instance.setMpConfig(mpConfig);
        Map<String, Object> mpParams = (Map<String, Object>) Recorder.call(instance, "navigator", "getMpParams", Recorder.class).results.get(0);
        assertEquals(MPID, mpParams.get("mpid"));
        assertEquals(null, mpParams.get("secretkey"));
        Recorder.call(instance, "navigator", "push", "{\"page\":\"/pages/detail.js\"}", Recorder.class);
        assertEquals("k1", ((Map<?, ?>) shadowOf(page).getNextStartedActivity().getSerializableExtra("params")).get("secretkey"));
        assertEquals(Arrays.<Object>asList("failed"), Recorder.call(instance, "navigator", "push", "{\"title\":\"x\"}", Recorder.class).results);

        android.app.Activity host = Robolectric.buildActivity(com.belvabex.zq.ui.WXHostActivity.class,
                new Intent(page.getIntent()).setClass(page, com.belvabex.zq.ui.WXHostActivity.class)).setup().get();
        JSONObject result = new JSONObject();
        result.put("id", 7);
        assertEquals(Arrays.<Object>asList("success"),
                Recorder.call(new WXSDKInstance(host, MPID), "navigator", "setResult", result, Recorder.class).results);
        assertEquals("{\"id\":7}", shadowOf(host).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void pickerAnswersAMissingListAndEachOpenDialogItsOwnCall() {
        WXPageActivity page = openPage();
        WXSDKInstance instance = new WXSDKInstance(page, MPID);
        assertEquals("error", Recorder.call(instance, "picker", "pick", new JSONObject(), Recorder.class).last().get("result"));
        JSONObject options = new JSONObject();
        options.put("items1", Arrays.asList("A", "B"));
        Recorder first = Recorder.call(instance, "picker", "pick", options, Recorder.class);
        Dialog firstDialog = ShadowDialog.getLatestDialog();
        // a quick second tap opens another picker over the first
        Recorder second = Recorder.call(instance, "picker", "pick", options, Recorder.class);
        firstDialog.findViewById(ResourceIds.IdRes.mpweexDialogOKBtn).performClick();
        assertTrue(!firstDialog.isShowing());
        assertEquals("success", first.last().get("result"));
        assertTrue(second.results.isEmpty());
    }

    @Test
    public void photoPickerAnswersCancelWhenItsPermissionIsRefused() {
        WXPageActivity page = openPage();
        WXSDKInstance instance = new WXSDKInstance(page, MPID);
        instance.setMpConfig(new JSONObject());
        JSONObject options = new JSONObject();
        options.put("type", 1);
        Recorder picked = Recorder.call(instance, "photopicker", "pick", options, Recorder.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        // refused, but not for good: Android would ask again next time
        int[] refused = new int[asked.requestedPermissions.length];
        for (int i = 0; i < refused.length; i++) {
            refused[i] = android.content.pm.PackageManager.PERMISSION_DENIED;
            shadowOf(page.getPackageManager()).setShouldShowRequestPermissionRationale(asked.requestedPermissions[i], true);
        }
        instance.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        assertEquals("cancel", picked.last().get("result"));
    }

    @Test
    public void scanScreenComesBackWithTheTorchOffAndWaitingForItsPreview() {
        WXPageActivity page = openPage();
        WXSDKInstance instance = new WXSDKInstance(page, MPID);
        instance.setMpConfig(new JSONObject());
        Recorder.call(instance, "scan", "scan", new JSONObject(), Recorder.class);
        org.robolectric.android.controller.ActivityController<com.belvabex.zq.ui.WXScanActivity> scan = Robolectric.buildActivity(
                com.belvabex.zq.ui.WXScanActivity.class, shadowOf(page).getNextStartedActivityForResult().intent).setup();
        scan.get().findViewById(ResourceIds.IdRes.mpweexScanLightBtn).performClick();
        // left before the preview surface was made, then back
        scan.pause().resume();
        TextView lightTip = scan.get().findViewById(ResourceIds.IdRes.mpweexScanLightTip);
        assertEquals(page.getString(ResourceIds.StringRes.mpweex_light_on_tip), lightTip.getText().toString());
        android.view.SurfaceView preview = scan.get().findViewById(ResourceIds.IdRes.preview_view);
        assertTrue(shadowOf(preview).getFakeSurfaceHolder().getCallbacks().contains(scan.get()));
    }

    @Test
    public void areaPickerClosedBeforeItsAreaListArrivesIgnoresTheReply() {
        WXPageActivity page = openPage();
        WXSDKInstance instance = new WXSDKInstance(page, MPID);
        JSONArray call = new JSONArray();
        call.add(new JSONObject());
        call.add(new Recorder());
        WXModuleManager.callModuleMethod(instance.getInstanceId(), "areapicker", "pickCity", call);
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.dismiss();
        // the area list's reply comes after the popup has closed
        ShadowLooper.idleMainLooper();
        assertTrue(!popup.isShowing());
    }
}
