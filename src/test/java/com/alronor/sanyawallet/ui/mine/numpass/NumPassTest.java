package com.alronor.sanyawallet.ui.mine.numpass;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.ui.AccountTestSupport;
import com.alronor.sanyawallet.ui.trading.PayRecordInfoActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.Callable;

import io.swagger.client.api.RechargeTicketApi;
import io.swagger.client.model.PayConfigModel;
import io.swagger.client.model.TicketModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Ride passes: the city's passes on sale, buying one for a month, the pass held once paid; a pass's rides and their details. */
@RunWith(RobolectricTestRunner.class)
public class NumPassTest extends AccountTestSupport.SignedIn {
    @Test
    public void aMonthPassBoughtIsHeldOncePaid() throws Exception {
        final NumPassBuyActivity buy = Robolectric.buildActivity(NumPassBuyActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) buy.findViewById(R.id.numPassRecycler);
        // the city's heading and its two passes, the other cities' heading and one pass
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 5;
            }
        });
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent toPay = shadowOf(buy).getNextStartedActivity();
        TicketModel ticket = (TicketModel) toPay.getSerializableExtra("ticketModel");
        assertEquals(1, (int) ticket.getId());

        final NumPassPayActivity pay = Robolectric.buildActivity(NumPassPayActivity.class, toPay).setup().get();
        Fragment confirm = pay.getSupportFragmentManager().findFragmentByTag("payConfirmFragment");
        pay.findViewById(R.id.selectTimeGridLayout).performClick();
        AlertDialog months = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(months);
        shadowOf(months).clickOnItem(1);
        PayConfigModel alipay = new PayConfigModel();
        alipay.setPaychannel("alipay");
        alipay.setPcname("支付宝");
        confirm.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("paycompanyModel", alipay));
        // the first click holds further clicks back until the UI thread runs its queue
        shadowOf(Looper.getMainLooper()).idle();
        pay.findViewById(R.id.submitBtn).performClick();

        final String failed = pay.getString(R.string.recharge_again);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return failed.equals(resultTip(pay));
            }
        });
        assertEquals(1, new RechargeTicketApi().getMyTickets(UserSession.getInstance().getUserId()).size());

        Fragment result = pay.getSupportFragmentManager().findFragmentByTag("rechargeResultFragment");
        AccountTestSupport.channelReportsPaid(server, result.getArguments().getString("orderid"));
        List<TicketModel> held = new RechargeTicketApi().getMyTickets(UserSession.getInstance().getUserId());
        assertEquals(2, held.size());
        assertEquals(1, (int) held.get(1).getId());
    }

    @Test
    public void eachRideOfAPassOpensItsOwnDetail() throws Exception {
        final NumPassActivity passes = Robolectric.buildActivity(NumPassActivity.class).setup().get();
        final RecyclerView held = (RecyclerView) passes.findViewById(R.id.numPassRecycler);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return held.getAdapter() != null && held.getAdapter().getItemCount() == 1;
            }
        });
        held.measure(0, 0);
        held.layout(0, 0, 1000, 2000);
        held.findViewHolderForAdapterPosition(0).itemView.performClick();
        final TickectTradingActivity rides = Robolectric.buildActivity(TickectTradingActivity.class,
                shadowOf(passes).getNextStartedActivity()).setup().get();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rides.records.size() == 2;
            }
        });
        RecyclerView list = (RecyclerView) rides.findViewById(R.id.tradingRecycler);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        // newest first
        String[][] expected = {{"2 路", "2020-03-05 18:20:00"}, {"1 路", "2020-03-04 08:00:00"}};
        for (int i = 0; i < expected.length; i++) {
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rootLinear).performClick();
            Intent detail = shadowOf(rides).getNextStartedActivity();
            assertEquals(PayRecordInfoActivity.class.getName(), detail.getComponent().getClassName());
            final PayRecordInfoActivity info = Robolectric.buildActivity(PayRecordInfoActivity.class, detail).setup().get();
            final String time = expected[i][1];
            AccountTestSupport.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return ((TextView) info.findViewById(R.id.tv_CreatTime)).getText().toString().equals(time);
                }
            });
            assertEquals(expected[i][0], ((TextView) info.findViewById(R.id.tv_LineName)).getText().toString());
        }
    }

    @Test
    public void aCountPassIsDatedUpToTheLastDayOfNextMonth() {
        TicketModel count = new Gson().fromJson("{\"id\":4,\"cartoonname\":\"公交\",\"price\":2000,\"securemoney\":0,"
                + "\"type\":4,\"validcount\":10,\"validday\":30}", TicketModel.class);
        NumPassPayActivity pay = Robolectric.buildActivity(NumPassPayActivity.class,
                new Intent().putExtra("ticketModel", count)).setup().get();
        pay.findViewById(R.id.selectTimeGridLayout).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar now = Calendar.getInstance();
        // day 0 of the month after next is next month's last day
        Calendar last = new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 2, 0);
        assertEquals(last.getTimeInMillis() - 1000, picker.getDatePicker().getMaxDate());
    }

    private static String resultTip(NumPassPayActivity activity) {
        Fragment result = activity.getSupportFragmentManager().findFragmentByTag("rechargeResultFragment");
        if (result == null || result.getView() == null) {
            return null;
        }
        return ((TextView) result.getView().findViewById(R.id.resultTipTxt)).getText().toString();
    }
}
