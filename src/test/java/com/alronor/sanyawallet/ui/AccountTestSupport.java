package com.alronor.sanyawallet.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.model.OrganizationModel;
import com.alronor.sanyawallet.model.OrganizationModel_;
import com.alronor.sanyawallet.storage.UserManager;
import com.alronor.sanyawallet.util.Base64Codec;
import com.alronor.sanyawallet.util.Md5Util;
import com.alronor.sanyawallet.util.ModelConverter;
import com.alronor.sanyawallet.util.ObjectBoxHelper;
import com.alronor.stubserver.Request;
import com.alronor.stubserver.Response;
import com.alronor.stubserver.StubServer;
import com.alronor.stubserver.WalletStore;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import io.swagger.client.api.SysApi;
import io.swagger.client.api.UserApi2;
import io.swagger.client.model.LoginModel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account part's tests: the stand-in server, a signed-in sample user, waiting on the UI thread. */
public final class AccountTestSupport {
    private AccountTestSupport() {
    }

    /** Puts version 1.5.4 of the app, newer than the one that runs, on the server. */
    public static void putNewerVersion(WalletStore store) {
        WalletStore.AppVersion v = new WalletStore.AppVersion();
        v.version = "1.5.4";
        v.versioncode = 54;
        v.platfrom = "android";
        v.packname = "com.alronor.sanyawallet";
        v.log = "修复问题";
        v.url = "";
        store.addVersion(v);
    }

    /** A test class whose tests run against the stand-in server with the sample user signed in. */
    public abstract static class SignedIn {
        protected StubServer server;

        @org.junit.Before
        public void startServerAndSignIn() throws Exception {
            server = startServer();
            signIn();
        }

        @org.junit.After
        public void signOut() {
            UserSession.getInstance().logout();
        }
    }

    public static StubServer startServer() throws Exception {
        StubServer server = StubServer.start();
        server.walletStore().reset();
        System.setProperty("stub.server", "http://127.0.0.1:" + server.port());
        UserSession.getInstance().logout();
        return server;
    }

    /** Signs the sample user in and keeps session, user and service info as the app's start does. */
    public static LoginModel signIn() throws Exception {
        UserSession session = UserSession.getInstance();
        LoginModel login = new UserApi2().userLogin(WalletStore.SAMPLE_PHONE, Md5Util.hash(WalletStore.SAMPLE_PASSWORD),
                0, "", "", session.getDeviceId());
        session.setSecurityInfo(login.getSecurityinfo());
        session.setLogin(true);
        session.setUno(login.getUser().getUno());
        session.setPhoneNo(login.getUser().getPhoneno());
        UserManager users = new UserManager();
        users.deleteByPhoneno(login.getUser().getPhoneno());
        users.saveUser(ModelConverter.toUserModel(login.getUser()));
        OrganizationModel organization = ModelConverter.toOrganizationModel(new SysApi().getServiceInfo());
        ObjectBoxHelper.removeByPrefix(OrganizationModel.class, OrganizationModel_.leo, "leo");
        ObjectBoxHelper.insert(organization);
        return login;
    }

    /** Runs the UI thread's queue until the condition holds (background calls answer meanwhile). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out waiting", condition.call());
    }

    /** A tap on a view the screen binds with ButterKnife, which takes the next tap only after the UI thread ran. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on the screen at the centre of the view, which must show within the screen. */
    public static void tapWhereShown(View view) {
        View screen = view.getRootView();
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= screen.getWidth() && at[1] + view.getHeight() <= screen.getHeight());
        tapAt(screen, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // A frame drawn, which moves what slides (the drawer) to where its animation has come.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on the screen at the point (x, y) of its window, then what it posted run. */
    public static void tapAt(View screen, float x, float y) {
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the shop's update path as done and keeps the decoded "data" that the app sends there. */
    public static AtomicReference<String> shopUpdates(String path) {
        final AtomicReference<String> sent = new AtomicReference<String>();
        StubServer.get().route(path, new StubServer.Handler() {
            public Response handle(Request r) {
                sent.set(new String(Base64Codec.decode(r.param("data").replace(' ', '+'))));
                return Response.ok("");
            }
        });
        return sent;
    }

    /** A finger put on the screen at the point (x, y) of its window and drawn 600 pixels down, as a pull to refresh. */
    public static void dragDownFrom(View screen, float x, float y) {
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int drawn = 60; drawn <= 600; drawn += 60) {
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + drawn, MotionEvent.ACTION_MOVE, x, y + drawn, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, y + 600, 0));
    }

    /** The first text view under root that shows exactly text, or null. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The pay channel's notice to the server that an order was paid. */
    public static void channelReportsPaid(StubServer server, String tradeno) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                + "/wallet/pay/notify").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = c.getOutputStream();
        out.write(("tradeno=" + tradeno).getBytes("UTF-8"));
        out.close();
        assertTrue(c.getResponseCode() == 200);
        c.disconnect();
    }
}
