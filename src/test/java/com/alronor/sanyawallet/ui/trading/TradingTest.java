package com.alronor.sanyawallet.ui.trading;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.ui.AccountTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import io.swagger.client.api.PayApi;
import io.swagger.client.api.UserApi2;
import io.swagger.client.model.TradeRecordModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Trading records: the newest first, kept for when the server refuses; a recharge, a ride and a payout open their receipts. */
@RunWith(RobolectricTestRunner.class)
public class TradingTest extends AccountTestSupport.SignedIn {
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
        assertEquals("支付宝支付", ((TextView) info.findViewById(R.id.tv_PayType)).getText().toString());
    }

    @Test
    public void aRideOpensItsReceipt() throws Exception {
        final TradingActivity trading = Robolectric.buildActivity(TradingActivity.class).setup().get();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return trading.tradeRecords.size() == 2 && trading.tradeRecords.get(0).getTradetype() == 2;
            }
        });
        RecyclerView list = (RecyclerView) trading.findViewById(R.id.tradingRecycler);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rootLinear).performClick();
        Intent receipt = shadowOf(trading).getNextStartedActivity();
        assertEquals(PayRecordInfoActivity.class.getName(), receipt.getComponent().getClassName());
        final PayRecordInfoActivity info = Robolectric.buildActivity(PayRecordInfoActivity.class, receipt).setup().get();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) info.findViewById(R.id.tv_Price)).getText().toString().equals("- 2.00");
            }
        });
        assertEquals("2020-03-02\n08:55:00", ((TextView) info.findViewById(R.id.tv_DownTime)).getText().toString());
    }

    @Test
    public void aPayoutOpensItsReceipt() throws Exception {
        new UserApi2().setThirduserauth("wx-open-1", "wxpay", "wx-token");
        new PayApi().setTransfers("wxpay", 1200);
        final TradingActivity trading = Robolectric.buildActivity(TradingActivity.class).setup().get();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return trading.tradeRecords.size() == 3 && trading.tradeRecords.get(0).getTradetype() == 3;
            }
        });
        RecyclerView list = (RecyclerView) trading.findViewById(R.id.tradingRecycler);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rootLinear).performClick();
        Intent receipt = shadowOf(trading).getNextStartedActivity();
        assertEquals(PayTakeCashInfoActivity_1.class.getName(), receipt.getComponent().getClassName());
        final PayTakeCashInfoActivity_1 info = Robolectric.buildActivity(PayTakeCashInfoActivity_1.class, receipt).setup().get();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) info.findViewById(R.id.tv_Status)).getText().toString().equals("¥ 12.00");
            }
        });
    }

    @Test
    public void pullingTheRecordsDownRefreshesThem() throws Exception {
        final TradingActivity trading = Robolectric.buildActivity(TradingActivity.class).setup().get();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return trading.tradeRecords.size() == 2;
            }
        });
        View list = trading.findViewById(R.id.tradingRecycler);
        View screen = list.getRootView();
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // a finger on the list, drawn down
        AccountTestSupport.dragDownFrom(screen, at[0] + 10, at[1] + 10);
        assertTrue(((SwipeRefreshLayout) trading.findViewById(R.id.refreshLayout)).isRefreshing());
    }

    @Test
    public void eachMonthsFirstRecordShowsTheMonthAfterTheRecordsAreReloadedWithANewOne() throws Exception {
        final TradingActivity trading = Robolectric.buildActivity(TradingActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) trading.findViewById(R.id.tradingRecycler);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() == 2;
            }
        });
        new UserApi2().setThirduserauth("wx-open-1", "wxpay", "wx-token");
        new PayApi().setTransfers("wxpay", 1200);
        // what a pull to refresh runs
        trading.loadTrades(false, 0, true);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return trading.tradeRecords.size() == 3;
            }
        });
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        TextView ride = (TextView) list.getChildAt(1).findViewById(R.id.dateTxt);
        assertEquals("2020年03月", ride.getVisibility() == View.VISIBLE ? ride.getText().toString() : null);
    }

    @Test
    public void recordsSeenBeforeAreShownWhenTheServerRefuses() throws Exception {
        final TradingActivity first = Robolectric.buildActivity(TradingActivity.class).setup().get();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return first.tradeRecords.size() == 2 && first.tradeRecords.get(0).getProductdesc() != null;
            }
        });
        UserSession.getInstance().setSecurityInfo("expired");
        final TradingActivity again = Robolectric.buildActivity(TradingActivity.class).setup().get();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (TradeRecordModel record : again.tradeRecords) {
                    if (record.getTradetype() == 2 && "公交乘车 1 路".equals(record.getProductdesc())) {
                        return true;
                    }
                }
                return false;
            }
        });
    }
}
