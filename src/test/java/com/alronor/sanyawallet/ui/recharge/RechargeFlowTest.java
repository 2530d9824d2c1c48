package com.alronor.sanyawallet.ui.recharge;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.ui.AccountTestSupport;
import com.alronor.sanyawallet.ui.recharge.fragment.RechargeFragment;
import com.alronor.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import io.swagger.client.api.UserApi2;
import io.swagger.client.model.PayConfigModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Recharge: order through the chosen channel, the result screen asks the server, paid only after the channel says so. */
@RunWith(RobolectricTestRunner.class)
public class RechargeFlowTest {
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

    private static String resultTip(RechargeActivity activity) {
        Fragment result = activity.getSupportFragmentManager().findFragmentByTag("rechargeResultFragment");
        if (result == null || result.getView() == null) {
            return null;
        }
        return ((TextView) result.getView().findViewById(R.id.resultTipTxt)).getText().toString();
    }
}
