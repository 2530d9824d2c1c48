package com.alronor.sanyawallet.ui.mine.safe;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.constant.VerifyType;
import com.alronor.sanyawallet.model.UserSettingModel;
import com.alronor.sanyawallet.storage.UserSettingDao;
import com.alronor.sanyawallet.ui.AccountTestSupport;
import com.alronor.sanyawallet.util.AppNavigator;
import com.alronor.sanyawallet.util.Md5Util;
import com.alronor.sanyawallet.widget.LockPatternView;
import com.alronor.stubserver.WalletStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.util.concurrent.Callable;

import io.swagger.client.api.UserApi2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The safe centre's locks: setting the gesture, checking it, five wrong gestures then the password, the fingerprint. */
@RunWith(RobolectricTestRunner.class)
public class SafeLockTest {

    @Before
    public void setUp() throws Exception {
        AccountTestSupport.startServer();
        AccountTestSupport.signIn();
        // the settings database outlives a test
        new UserSettingDao().deleteByUid(UserSession.getInstance().getUid());
    }

    @After
    public void tearDown() {
        UserSession.getInstance().logout();
    }

    @Test
    public void switchingTheGestureOnAsksForOneDrawnTwiceAlikeAndKeepsIt() throws Exception {
        PaySafeActivity safe = Robolectric.buildActivity(PaySafeActivity.class).setup().get();
        safe.findViewById(R.id.gestureVSwitch).performClick();
        Intent next = shadowOf(safe).getNextStartedActivity();
        assertEquals(CreateGestureActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_event", false));

        CreateGestureActivity create = Robolectric.buildActivity(CreateGestureActivity.class, next).setup().get();
        draw(create.lockPatternView, 0, 1, 2);
        assertEquals(create.getString(R.string.gesture_create_less), create.messageTxt.getText().toString());
        draw(create.lockPatternView, 0, 1, 2, 5);
        draw(create.lockPatternView, 0, 1, 2, 4);
        assertEquals(create.getString(R.string.gesture_create_mismatch), create.messageTxt.getText().toString());
        assertNull(new UserSettingDao().findCurrent());
        draw(create.lockPatternView, 0, 1, 2, 5);

        assertTrue(create.isFinishing());
        UserSettingModel setting = new UserSettingDao().findCurrent();
        assertEquals(Md5Util.hash("0125"), setting.getGesture());
        assertEquals(1, setting.getIsGesture());
        assertTrue(((CompoundButton) safe.findViewById(R.id.gestureVSwitch)).isChecked());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void redrawShownOnAPhoneScreenStartsTheGestureOver() throws Exception {
        CreateGestureActivity create = Robolectric.buildActivity(CreateGestureActivity.class).setup().get();
        draw(create.lockPatternView, 0, 1, 2, 5);
        assertEquals(create.getString(R.string.gesture_create_again), create.messageTxt.getText().toString());

        AccountTestSupport.tapWhereShown(create.findViewById(R.id.resetBtn));
        assertEquals(create.getString(R.string.gesture_default), create.messageTxt.getText().toString());
    }

    @Test
    public void fiveWrongGesturesAskForThePasswordWhichLetsTheActionThroughAndKeepsTheSession() throws Exception {
        UserSettingModel setting = new UserSettingModel();
        setting.setUid(UserSession.getInstance().getUid());
        setting.setGesture(Md5Util.hash("0125"));
        setting.setIsGesture(1);
        new UserSettingDao().save(setting);
        final PaySafeActivity host = Robolectric.buildActivity(PaySafeActivity.class).setup().get();

        new AppNavigator().navigateWithVerification(host, VerifyType.CHANGE_PHONE);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (int i = 1; i <= 5; i++) {
            GestureCheckActivity check = (GestureCheckActivity) host.getSupportFragmentManager()
                    .findFragmentByTag("gestureCheckActivity");
            assertNotNull("gesture check shown for try " + i, check);
            draw(check.patternView, 6, 7, 8, 5);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(i, new UserSettingDao().findCurrent().getGestureCheckCount());
        }
        assertNull(shadowOf(host).getNextStartedActivity());
        Fragment error = host.getSupportFragmentManager().findFragmentByTag("GestureErrorFragment");
        assertNotNull(error);

        View dialog = ((DialogFragment) error).getView();
        ((TextView) dialog.findViewById(R.id.pwdExt)).setText(WalletStore.SAMPLE_PASSWORD);
        dialog.findViewById(R.id.validatePwdTxt).performClick();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Intent next = shadowOf(host).peekNextStartedActivity();
                return next != null && ChangePhoneActivity.class.getName().equals(next.getComponent().getClassName());
            }
        });
        assertEquals(0, new UserSettingDao().findCurrent().getGestureCheckCount());
        // the check signed in again; the session goes on with that sign-in
        assertEquals(WalletStore.SAMPLE_PHONE, new UserApi2().getUserinfo().getPhoneno());
    }

    @Test
    public void theStoredGestureLetsTheActionThrough() throws Exception {
        UserSettingModel setting = new UserSettingModel();
        setting.setUid(UserSession.getInstance().getUid());
        setting.setGesture(Md5Util.hash("0125"));
        setting.setIsGesture(1);
        new UserSettingDao().save(setting);
        PaySafeActivity host = Robolectric.buildActivity(PaySafeActivity.class).setup().get();

        new AppNavigator().navigateWithVerification(host, VerifyType.CHANGE_PHONE);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        GestureCheckActivity check = (GestureCheckActivity) host.getSupportFragmentManager()
                .findFragmentByTag("gestureCheckActivity");
        draw(check.patternView, 0, 1, 2, 5);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ChangePhoneActivity.class.getName(), next.getComponent().getClassName());
        assertNull(host.getSupportFragmentManager().findFragmentByTag("gestureCheckActivity"));
    }

    @Test
    public void aRecognisedFingerSwitchesTheFingerprintLockOnAndTheGestureOff() throws Exception {
        ShadowFingerprintManager fingers = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.FINGERPRINT_SERVICE));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        fingers.setIsHardwareDetected(true);
        fingers.setDefaultFingerprints(1);
        PaySafeActivity safe = Robolectric.buildActivity(PaySafeActivity.class).setup().get();
        CompoundButton fingerSwitch = (CompoundButton) safe.findViewById(R.id.fingerSwitch);
        assertFalse(fingerSwitch.isChecked());

        fingerSwitch.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(safe.getSupportFragmentManager().findFragmentByTag("fingerValidationFragment"));
        assertFalse(fingerSwitch.isChecked());
        fingers.authenticationSucceeds();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertTrue(fingerSwitch.isChecked());
        UserSettingModel setting = new UserSettingDao().findCurrent();
        assertEquals(1, setting.getIsFingerPrint());
        assertEquals(0, setting.getIsGesture());
    }

    /** Draws through the given dots (0-8, row by row) on a 300 x 300 pattern. */
    static void draw(LockPatternView view, int... dots) {
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
        long t = SystemClock.uptimeMillis();
        float x = 0;
        float y = 0;
        for (int i = 0; i < dots.length; i++) {
            x = dots[i] % 3 * 100 + 50;
            y = dots[i] / 3 * 100 + 50;
            MotionEvent e = MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0);
            view.onTouchEvent(e);
            e.recycle();
        }
        MotionEvent up = MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0);
        view.onTouchEvent(up);
        up.recycle();
    }
}
