package com.alronor.sanyawallet.ui.purse;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.ui.AccountTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** The purse: the balance from the server, and the coupons held. */
@RunWith(RobolectricTestRunner.class)
public class PurseTest {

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
    public void theBalanceIsTheServers() throws Exception {
        final PurseActivity purse = Robolectric.buildActivity(PurseActivity.class).setup().get();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "50.00".equals(((TextView) purse.findViewById(R.id.balanceTxt)).getText().toString());
            }
        });
    }

    @Test
    public void theCouponsHeldAreListed() throws Exception {
        final CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) coupons.findViewById(R.id.recyclerView);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 1;
            }
        });
    }
}
