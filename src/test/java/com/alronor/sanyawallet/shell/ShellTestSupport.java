package com.alronor.sanyawallet.shell;

import android.app.Activity;
import android.content.Intent;

import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.ui.AccountTestSupport;
import com.alronor.stubserver.StubServer;
import com.alronor.stubserver.WalletStore;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Starts the stand-in server with its sample data and a signed-out session, opens screens, and
 * waits for the app's background work. Screens opened here are closed after each test, so none
 * stays subscribed to the app's events.
 */
public abstract class ShellTestSupport {
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @Before
    public void startServer() throws Exception {
        AccountTestSupport.startServer();
        openClickGate();
        // Screens other test classes left open stay subscribed to the shared event bus; a new
        // bus keeps this test's events to this test's screens.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @After
    public void closeScreens() throws Exception {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        openClickGate();
        UserSession.getInstance().logout();
    }

    /**
     * ButterKnife ignores a click until the main looper has run after the previous one; a test
     * that ends right after a click would leave that gate shut for the next test.
     */
    private static void openClickGate() throws Exception {
        java.lang.reflect.Field gate = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        gate.setAccessible(true);
        gate.setBoolean(null, true);
    }

    protected static WalletStore store() {
        return StubServer.get().walletStore();
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(screen) : Robolectric.buildActivity(screen, intent);
        opened.add(c);
        return c.setup().get();
    }

    protected <T extends Activity> T open(Class<T> screen) {
        return open(screen, null);
    }

    /** Runs the main looper until the condition holds (the app's requests run on worker threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        AccountTestSupport.waitFor(condition);
    }
}
