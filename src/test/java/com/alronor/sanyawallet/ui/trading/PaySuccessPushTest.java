package com.alronor.sanyawallet.ui.trading;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.ui.AccountTestSupport;
import com.alronor.sanyawallet.ui.purse.PurseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A ride paid message pushed to the screen in front opens the pay success screen with its ride. */
@RunWith(RobolectricTestRunner.class)
public class PaySuccessPushTest {
    private static final String PUSH = "{\"type\":1,\"isticket\":0,\"money\":200,\"tradedesc\":\"1路,火车站上车\","
            + "\"balance\":4800,\"outtradeno\":\"RIDE-1\"}";

    @Before
    public void setUp() throws Exception {
        AccountTestSupport.startServer();
        AccountTestSupport.signIn();
    }

    @After
    public void tearDown() {
        UserSession.getInstance().logout();
    }

    @Test
    public void aRidePaidPushShowsTheRideAndLeadsToItsReceipt() {
        PurseActivity purse = Robolectric.buildActivity(PurseActivity.class).setup().get();
        purse.handlePushMessage(PUSH);
        Intent shown = shadowOf(purse).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), shown.getComponent().getClassName());

        PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class, shown).setup().get();
        assertTrue(((TextView) success.findViewById(R.id.feeTxt)).getText().toString().startsWith("-2.00"));
        assertEquals("1路", ((TextView) success.findViewById(R.id.lineTxt)).getText().toString());
        assertEquals("火车站", ((TextView) success.findViewById(R.id.startPlatformTxt)).getText().toString());
        assertTrue(((TextView) success.findViewById(R.id.meBalanceTxt)).getText().toString().startsWith("48.00"));

        shadowOf(Looper.getMainLooper()).idle();
        success.findViewById(R.id.viewDetailTxt).performClick();
        Intent receipt = shadowOf(success).getNextStartedActivity();
        assertEquals(PayRecordInfoActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals("RIDE-1", receipt.getStringExtra("refundno"));
    }
}
