package com.belvabex.mpweex;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.BatteryManager;

import com.alibaba.fastjson.JSONArray;
import com.belvabex.mpk.loader.MpkManager;
import com.belvabex.mpk.loader.MpweexApi;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.bridge.JSCallback;
import org.apache.weex.bridge.WXModuleManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The mini-program part as the app starts it (MpWeexManager.initialize, as App does) and as pages
 * reach it: JS module methods called through the weex stand-in's dispatcher, the package check
 * and unpack, and the server call that the licence gates.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniProgramPartTest {
    private Application app;
    private WXSDKInstance instance;

    /** Collects what a module hands back to the page. */
    static final class Recorder implements JSCallback {
        final List<Object> results = new ArrayList<>();

        @Override
        public void invoke(Object data) {
            results.add(data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            results.add(data);
        }

        /** Calls a module method for the instance and runs what it posts to the main thread. */
        static Recorder call(WXSDKInstance instance, String module, String method, Object... args) {
            Recorder recorder = new Recorder();
            JSONArray list = new JSONArray();
            for (Object arg : args) {
                list.add(arg == Recorder.class ? recorder : arg);
            }
            WXModuleManager.callModuleMethod(instance.getInstanceId(), module, method, list);
            ShadowLooper.idleMainLooper();
            return recorder;
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> last() {
            assertFalse("no answer", results.isEmpty());
            return (Map<String, Object>) results.get(results.size() - 1);
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MpWeexManager.getInstance().initialize(app, new org.apache.weex.InitConfig.Builder().build(), false);
        instance = new WXSDKInstance(app, "MPtestpage");
    }

    private Recorder call(String module, String method, Object... args) {
        return Recorder.call(instance, module, method, args);
    }

    @Test
    public void startStopsAtTheLicenceButModulesAreRegistered() {
        // The licence stand-in refuses, so the SDK set-up fails and pages report it.
        assertEquals(-1, MpWeexManager.getInstance().getInitState());
        Recorder r = call("locale", "getLanguage", Recorder.class);
        assertEquals("success", r.last().get("result"));
    }

    @Test
    public void volumeSetIsReadBackAsAFractionOfTheStream() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        Recorder r = call("volume", "set", 0.5f, Recorder.class, "music");
        int step = Math.round(0.5f * max);
        assertEquals(step, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals((float) step / max, ((Number) r.last().get("volume")).floatValue(), 0.001f);
    }

    @Test
    public void batteryStatusReadsTheLastBatteryBroadcast() {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 42);
        battery.putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB);
        app.sendStickyBroadcast(battery);
        Recorder r = call("battery", "status", Recorder.class);
        assertEquals(42, r.last().get("level"));
        assertEquals(true, r.last().get("isPlugged"));
    }

    @Test
    public void localeAnswersTheLanguageTag() {
        Locale.setDefault(Locale.CHINA);
        assertEquals("zh-CN", call("locale", "getLanguage", Recorder.class).last().get("data"));
    }

    @Test
    public void cryptoDigestAnswersTheHexDigest() throws Exception {
        com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
        params.put("algorithm", "SHA256");
        params.put("data", "abc");
        Recorder r = call("crypto", "digest", params, Recorder.class);
        assertEquals(true, r.last().get("ok"));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                String.valueOf(r.last().get("data")).toLowerCase(Locale.ROOT));
    }

    @Test
    public void sysHttpIsRefusedToAnOrdinaryMiniProgram() {
        com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
        params.put("a", "1");
        Recorder r = call("sys", "httpGet", "/users/getuserinfo", params, Recorder.class, null);
        assertEquals(false, r.last().get("ok"));
        assertEquals("no permission.", r.last().get("message"));
    }

    @Test
    public void miniProgramInfoIsNotFetchedWithoutTheLicence() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicInteger code = new AtomicInteger();
        final AtomicReference<Boolean> ok = new AtomicReference<>();
        MpweexApi.getInstance().getMpweexInfo("MPAAABbIOm47QOm36thkOc", new MpWeexManager.MpResultCallback() {
            @Override
            public void onResult(boolean success, int statusCode, Object body, Map<String, String> headers) {
                ok.set(success);
                code.set(statusCode);
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Requests are signed with the licensed white box; without it nothing is sent.
        assertFalse(ok.get());
        assertEquals(-1, code.get());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void fileUploadPostsTheFileAndFieldsAsMultipart() throws Exception {
        final AtomicReference<String> received = new AtomicReference<>();
        com.sun.net.httpserver.HttpServer server = startUploadServer(new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(com.sun.net.httpserver.HttpExchange exchange) throws IOException {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = exchange.getRequestBody().read(buf)) > 0) {
                    body.write(buf, 0, n);
                }
                received.set(exchange.getRequestHeaders().getFirst("X-Token") + "\n" + body.toString("UTF-8"));
                byte[] reply = "{\"saved\":true}".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, reply.length);
                exchange.getResponseBody().write(reply);
                exchange.close();
            }
        });
        try {
            com.alibaba.fastjson.JSONObject params = uploadParams(server, "note.txt");
            com.alibaba.fastjson.JSONObject form = new com.alibaba.fastjson.JSONObject();
            form.put("kind", "note");
            params.put("formData", form);
            com.alibaba.fastjson.JSONObject header = new com.alibaba.fastjson.JSONObject();
            header.put("X-Token", "t1");
            params.put("header", header);
            final CountDownLatch done = new CountDownLatch(1);
            final AtomicReference<Object> answer = new AtomicReference<>();
            JSCallback callback = new JSCallback() {
                @Override
                public void invoke(Object data) {
                    answer.set(data);
                    done.countDown();
                }

                @Override
                public void invokeAndKeepAlive(Object data) {
                    invoke(data);
                }
            };
            JSONArray args = new JSONArray();
            args.add(params);
            args.add(callback);
            WXModuleManager.callModuleMethod(instance.getInstanceId(), "fileupload", "upload", args);
            assertTrue(done.await(10, TimeUnit.SECONDS));
            Map<String, Object> result = (Map<String, Object>) answer.get();
            assertEquals("success", result.get("result"));
            assertEquals(200, ((Map<String, Object>) result.get("data")).get("statusCode"));
            String request = received.get();
            assertTrue(request.startsWith("t1\n"));
            assertTrue(request.contains("name=\"file\"; filename=\"note.txt\""));
            assertTrue(request.contains("file body"));
            assertTrue(request.contains("name=\"kind\""));
        } finally {
            server.stop(0);
        }
    }

    /** A loopback server answering /upload with the given handler, started. */
    private static com.sun.net.httpserver.HttpServer startUploadServer(com.sun.net.httpserver.HttpHandler handler) throws IOException {
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/upload", handler);
        server.start();
        return server;
    }

    /** Upload parameters for a new cache file holding "file body", sent to the server's /upload. */
    private com.alibaba.fastjson.JSONObject uploadParams(com.sun.net.httpserver.HttpServer server, String fileName) throws IOException {
        File file = new File(app.getCacheDir(), fileName);
        FileOutputStream out = new FileOutputStream(file);
        out.write("file body".getBytes(StandardCharsets.UTF_8));
        out.close();
        com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
        params.put("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/upload");
        params.put("filePath", file.getPath());
        return params;
    }

    /** An MPK package: "MPK\0" and a zip of the given name/text pairs. */
    private File mpk(String name, String... entries) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.write(new byte[]{'M', 'P', 'K', 0});
        ZipOutputStream zip = new ZipOutputStream(bytes);
        for (int i = 0; i < entries.length; i += 2) {
            zip.putNextEntry(new ZipEntry(entries[i]));
            zip.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        zip.close();
        File file = new File(app.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes.toByteArray());
        out.close();
        return file;
    }

    private static final class Host implements MpkManager.MpkHost {
        final Context context;
        String path;

        Host(Context context) {
            this.context = context;
        }

        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public String getMPID() {
            return "MPtestpage";
        }

        @Override
        public void onLocalPathReady(String path) {
            this.path = path;
        }
    }

    @Test
    public void packageIsUnpackedUnderMpkAndReportedReady() throws Exception {
        File pkg = mpk("a.mpk", "index.js", "// page", "img/logo.txt", "logo");
        Host host = new Host(app);
        new MpkManager(app).unpackMpk(host, pkg, "md5-1", MpkManager.MODE_MPK);
        File dir = new File(new File(app.getFilesDir(), "mpk"), "MPtestpage");
        assertEquals(dir.toString(), host.path);
        assertTrue(new File(dir, "index.js").isFile());
        assertTrue(new File(dir, "img/logo.txt").isFile());
    }

    @Test
    public void fileWithoutTheMpkHeaderIsRejected() throws Exception {
        File pkg = new File(app.getCacheDir(), "plain.zip");
        FileOutputStream out = new FileOutputStream(pkg);
        out.write("PK not an mpk".getBytes(StandardCharsets.UTF_8));
        out.close();
        Host host = new Host(app);
        try {
            new MpkManager(app).unpackMpk(host, pkg, "md5-2", MpkManager.MODE_MPK);
            fail("accepted a file without the MPK header");
        } catch (RuntimeException expected) {
            // reported as an unzip error
        }
        assertNull(host.path);
        assertFalse(new File(new File(app.getFilesDir(), "mpk"), "MPtestpage").exists());
    }

    @Test
    public void entryLeavingThePackageFolderIsRejected() throws Exception {
        File pkg = mpk("evil.mpk", "index.js", "// page", "../../escaped.js", "x");
        Host host = new Host(app);
        try {
            new MpkManager(app).unpackMpk(host, pkg, "md5-3", MpkManager.MODE_MPK);
            fail("unpacked an entry outside the package folder");
        } catch (RuntimeException expected) {
            // reported as an unzip error
        }
        assertNull(host.path);
        assertFalse(new File(app.getFilesDir(), "escaped.js").exists());
    }

    @Test
    public void networkStatusNamesTheActiveConnection() {
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo lte = org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_MOBILE,
                android.telephony.TelephonyManager.NETWORK_TYPE_LTE, true, android.net.NetworkInfo.State.CONNECTED);
        // A device's network info carries its type names; the shadow's does not.
        org.robolectric.util.ReflectionHelpers.setField(lte, "mTypeName", "MOBILE");
        org.robolectric.util.ReflectionHelpers.setField(lte, "mSubtypeName", "LTE");
        org.robolectric.Shadows.shadowOf(connectivity).setActiveNetworkInfo(lte);
        assertEquals("4g", call("network", "status", Recorder.class).last().get("type"));
        org.robolectric.Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("none", call("network", "status", Recorder.class).last().get("type"));
    }

    private static android.hardware.SensorEvent event(android.hardware.Sensor sensor, float... values) {
        return org.robolectric.shadows.SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build();
    }

    @Test
    public void sensorModulesReportReadingsUntilStopped() {
        android.hardware.SensorManager sensors = (android.hardware.SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        org.robolectric.shadows.ShadowSensorManager shadow = org.robolectric.Shadows.shadowOf(sensors);
        android.hardware.Sensor light = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_LIGHT);
        android.hardware.Sensor accel = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER);
        android.hardware.Sensor magnet = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_MAGNETIC_FIELD);
        shadow.addSensor(light);
        shadow.addSensor(accel);
        shadow.addSensor(magnet);

        // get: one reading, then the sensor is released.
        Recorder lux = call("light", "get", Recorder.class);
        shadow.sendSensorEventToListeners(event(light, 120f));
        shadow.sendSensorEventToListeners(event(light, 130f));
        assertEquals(1, lux.results.size());
        assertEquals(120f, ((Number) lux.last().get("value")).floatValue(), 0f);

        // watch: every reading until clearWatch.
        Recorder motion = call("accelerometer", "watch", Recorder.class);
        shadow.sendSensorEventToListeners(event(accel, 0f, 0f, 9.8f));
        shadow.sendSensorEventToListeners(event(accel, 1f, 0f, 9.8f));
        call("accelerometer", "clearWatch");
        shadow.sendSensorEventToListeners(event(accel, 2f, 0f, 9.8f));
        assertEquals(2, motion.results.size());
        assertEquals(1f, ((Number) motion.last().get("x")).floatValue(), 0f);

        // compass: a heading once both sensors have reported; the field pointing along -x reads east.
        Recorder compass = call("compass", "get", Recorder.class);
        shadow.sendSensorEventToListeners(event(accel, 0f, 0f, 9.8f));
        assertTrue(compass.results.isEmpty());
        shadow.sendSensorEventToListeners(event(magnet, -30f, 0f, -40f));
        assertEquals(90f, ((Number) compass.last().get("heading")).floatValue(), 0.5f);
    }

    @Test
    public void communicationModulesOpenTheDialerAndComposers() {
        org.robolectric.shadows.ShadowApplication shadowApp = org.robolectric.Shadows.shadowOf(app);
        call("sms", "invoke", java.util.Arrays.asList("10086", "+86(898)123"), "hi", Recorder.class);
        Intent sms = shadowApp.getNextStartedActivity();
        assertEquals("smsto:10086;+86(898)123", sms.getDataString());
        assertEquals("hi", sms.getStringExtra("sms_body"));

        com.alibaba.fastjson.JSONObject mail = new com.alibaba.fastjson.JSONObject();
        mail.put("subject", "Receipt");
        assertEquals("success", call("email", "invoke", java.util.Arrays.asList("a.b@example.com"), mail, Recorder.class).last().get("result"));
        Intent email = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:a.b@example.com", email.getDataString());
        assertEquals("Receipt", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("illegal email address", call("email", "invoke", java.util.Arrays.asList("nobody"), mail, Recorder.class).last().get("message"));

        shadowApp.grantPermissions(android.Manifest.permission.CALL_PHONE);
        call("call", "invoke", "10086", Recorder.class);
        Intent dial = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
        assertEquals("illegal number", call("call", "invoke", "100 86", Recorder.class).last().get("message"));
        assertNull(shadowApp.getNextStartedActivity());
    }

    @Test
    public void signedTextSkipsAnEmptyLastValueWithoutADoubledSeparator() throws Exception {
        java.util.HashMap<String, String> signMap = new java.util.HashMap<>();
        signMap.put("a", " 1 ");
        signMap.put("b", "");
        try {
            MpweexApi.getInstance().execute("/x", new java.util.HashMap<String, String>(), signMap, "tourist");
        } catch (Exception refused) {
            // the tourist signer stands behind the licence; the signed text is logged before it
        }
        String source = null;
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag("mpweex")) {
            if (item.msg.startsWith("sign source: ")) {
                source = item.msg;
            }
        }
        assertTrue(source, source.startsWith("sign source: a=1&path=/x&timestamp="));
    }

    @Test
    public void hexIsLeftPaddedBeyondThirtyTwoDigits() throws Exception {
        byte[] bytes = net.galdaza.yicrypto.YiCrypto.fromHexString("1f", 80);
        assertEquals(40, bytes.length);
        assertEquals(0, bytes[0]);
        assertEquals(0x1f, bytes[39]);
    }

    @Test
    public void symmetricCipherUsedAgainAnswersOnlyTheNewMessage() throws Exception {
        net.galdaza.yicrypto.YiCryptoKey key = new net.galdaza.yicrypto.YiCryptoKey();
        key.initSymmetricKey("0123456789abcdef".getBytes(StandardCharsets.UTF_8), null);
        net.galdaza.yicrypto.YiCrypto aes = net.galdaza.yicrypto.YiCrypto.getInstance("AES/ECB/PKCS7Padding")
                .initForCipher(true, key);
        aes.doFinal("first".getBytes(StandardCharsets.UTF_8));
        byte[] second = aes.doFinal("second".getBytes(StandardCharsets.UTF_8));
        assertEquals(16, second.length);
        assertEquals("second", new String(net.galdaza.yicrypto.YiCrypto.getInstance("AES/ECB/PKCS7Padding")
                .initForCipher(false, key).doFinal(second), StandardCharsets.UTF_8));
    }

    @Test
    public void callIsAnsweredOnceAndNotAgainWhenThePageCloses() {
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.CALL_PHONE);
        Recorder r = call("call", "invoke", "10086", Recorder.class);
        instance.onActivityDestroy();
        assertEquals(1, r.results.size());
        assertEquals("success", r.last().get("result"));
    }

    @Test
    public void fileUploadReportsAReplyCutOffInItsBody() throws Exception {
        com.sun.net.httpserver.HttpServer server = startUploadServer(new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(com.sun.net.httpserver.HttpExchange exchange) throws IOException {
                while (exchange.getRequestBody().read(new byte[4096]) > 0) {
                    // the whole request is read before the reply
                }
                // 100 bytes are announced, 4 are sent, then the connection drops.
                exchange.sendResponseHeaders(200, 100);
                exchange.getResponseBody().write("{\"sa".getBytes(StandardCharsets.UTF_8));
                exchange.getResponseBody().flush();
                exchange.close();
            }
        });
        try {
            com.alibaba.fastjson.JSONObject params = uploadParams(server, "cut.txt");
            Recorder r = call("fileupload", "upload", params, Recorder.class);
            for (int i = 0; i < 100 && r.results.isEmpty(); i++) {
                Thread.sleep(100);
            }
            assertEquals("error", r.last().get("result"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void compassGetAfterAnEarlierOneWaitsForFreshReadingsOfBothSensors() {
        android.hardware.SensorManager sensors = (android.hardware.SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        org.robolectric.shadows.ShadowSensorManager shadow = org.robolectric.Shadows.shadowOf(sensors);
        android.hardware.Sensor accel = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER);
        android.hardware.Sensor magnet = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_MAGNETIC_FIELD);
        shadow.addSensor(accel);
        shadow.addSensor(magnet);
        Recorder first = call("compass", "get", Recorder.class);
        shadow.sendSensorEventToListeners(event(accel, 0f, 0f, 9.8f));
        shadow.sendSensorEventToListeners(event(magnet, -30f, 0f, -40f));
        assertEquals(1, first.results.size());

        Recorder second = call("compass", "get", Recorder.class);
        // the field now points along +x, which reads west
        shadow.sendSensorEventToListeners(event(magnet, 30f, 0f, -40f));
        assertTrue(second.results.isEmpty());
        shadow.sendSensorEventToListeners(event(accel, 0f, 0f, 9.8f));
        assertEquals(270f, ((Number) second.last().get("heading")).floatValue(), 0.5f);
    }
}
