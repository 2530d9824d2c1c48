package com.alronor.sanyawallet.ui.recharge;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.AccountTestSupport;
import com.alronor.sanyawallet.ui.recharge.fragment.RechargeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import io.swagger.client.api.UserApi2;
import io.swagger.client.model.PayConfigModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Recharge: order through the chosen channel, the result screen asks the server, paid only after the channel says so. */
@RunWith(RobolectricTestRunner.class)
public class RechargeFlowTest extends AccountTestSupport.SignedIn {
    @Test
    public void rechargeShowsUnpaidUntilTheChannelReportsPaymentThenCreditsOnce() throws Exception {
        final RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RechargeFragment recharge = (RechargeFragment) activity.getSupportFragmentManager().findFragmentByTag("rechargeFragment");
        PayConfigModel alipay = new PayConfigModel();
        alipay.setPaychannel("alipay");
        alipay.setPcname("支付宝");
        recharge.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("paycompanyModel", alipay));
        recharge.onMoneySelected(50);
        activity.findViewById(R.id.submitBtn).performClick();

        final String failed = activity.getString(R.string.recharge_again);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return failed.equals(resultTip(activity));
            }
        });
        Fragment result = activity.getSupportFragmentManager().findFragmentByTag("rechargeResultFragment");
        String orderId = result.getArguments().getString("orderid");
        assertNotNull(orderId);
        assertEquals(5000, (int) new UserApi2().getBalance().getBalance());

        AccountTestSupport.channelReportsPaid(server, orderId);
        AccountTestSupport.channelReportsPaid(server, orderId);
        result.getView().findViewById(R.id.resultBtn).performClick();
        final String paid = activity.getString(R.string.recharge_success);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return paid.equals(resultTip(activity));
            }
        });
        assertEquals(10000, (int) new UserApi2().getBalance().getBalance());
    }

    @Test
    public void theServersPayWaysAreOfferedAndTheOneTappedIsUsed() throws Exception {
        final RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        activity.findViewById(R.id.payWayGridLayout).performClick();
        Intent toPayWays = shadowOf(activity).getNextStartedActivityForResult().intent;
        final PayWayActivity payWays = Robolectric.buildActivity(PayWayActivity.class, toPayWays).setup().get();
        final RecyclerView list = (RecyclerView) payWays.findViewById(R.id.payWayRecycler);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 2;
            }
        });
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(payWays).getResultCode());

        shadowOf(activity).receiveResult(toPayWays, Activity.RESULT_OK, shadowOf(payWays).getResultIntent());
        assertEquals("支付宝", ((TextView) activity.findViewById(R.id.payWayTxt)).getText().toString());
    }

    private static String resultTip(RechargeActivity activity) {
        Fragment result = activity.getSupportFragmentManager().findFragmentByTag("rechargeResultFragment");
        if (result == null || result.getView() == null) {
            return null;
        }
        return ((TextView) result.getView().findViewById(R.id.resultTipTxt)).getText().toString();
    }
}
