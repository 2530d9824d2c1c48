package com.alronor.sanyawallet.ui.trading;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.ui.AccountTestSupport;
import com.alronor.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import io.swagger.client.api.PayApi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Trading records: the newest first, a recharge opens its receipt. */
@RunWith(RobolectricTestRunner.class)
public class TradingTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.startServer();
        AccountTestSupport.signIn();
    }

    @After
    public void tearDown() {
        UserSession.getInstance().logout();
    }

    @Test
    public void aPaidRechargeIsListedFirstAndOpensItsReceipt() throws Exception {
        final String order = new PayApi().createAlipayOrder(2000, 1, null, null, null).getTradeno();
        AccountTestSupport.channelReportsPaid(server, order);

        final TradingActivity trading = Robolectric.buildActivity(TradingActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) trading.findViewById(R.id.tradingRecycler);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // the server's answer replaces what the record cache showed first
                return trading.tradeRecords.size() == 3 && order.equals(trading.tradeRecords.get(0).getOuttradeno());
            }
        });
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rootLinear).performClick();
        Intent receipt = shadowOf(trading).getNextStartedActivity();
        assertEquals(RechargeInfoActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals(order, receipt.getStringExtra("refundno"));

        final RechargeInfoActivity info = Robolectric.buildActivity(RechargeInfoActivity.class, receipt).setup().get();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) info.findViewById(R.id.tv_Price)).getText().toString().startsWith("+20.00");
            }
        });
    }
}
