package com.alronor.sanyawallet.ui.takecash;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import io.swagger.client.ApiException;
import io.swagger.client.api.PayApi;
import io.swagger.client.api.UserApi2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Cash-out to WeChat: at least 2.00 yuan and no more than the balance; the bound account can be let go. */
@RunWith(RobolectricTestRunner.class)
public class CashOutTest {

    @Before
    public void setUp() throws Exception {
        AccountTestSupport.startServer();
        AccountTestSupport.signIn();
        new UserApi2().setThirduserauth("wx-open-1", "wxpay", "wx-token");
    }

    @After
    public void tearDown() {
        UserSession.getInstance().logout();
    }

    @Test
    public void onlyAnAmountFromTwoYuanUpToTheBalanceIsPaidOut() throws Exception {
        final TakeCashActivity activity = Robolectric.buildActivity(TakeCashActivity.class).setup().get();
        final TextView total = (TextView) activity.findViewById(R.id.wanllet_getcash_totalcash_text);
        final TextView bound = (TextView) activity.findViewById(R.id.is_bind_wx);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return total.getText().toString().contains("50.00") && bound.getText().length() > 0;
            }
        });
        TextView amount = (TextView) activity.findViewById(R.id.wallet_cash_num_ext);
        TextView tips = (TextView) activity.findViewById(R.id.takecash_num_tips_text);

        amount.setText("1.99");
        assertEquals(activity.getString(R.string.mine_wallet_getcash_tips), tips.getText().toString());
        amount.setText("50.01");
        assertEquals(activity.getString(R.string.mine_wallet_getcash_tips1), tips.getText().toString());
        activity.findViewById(R.id.takecash_submitBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5000, (int) new UserApi2().getBalance().getBalance());

        amount.setText("20");
        activity.findViewById(R.id.takecash_submitBtn).performClick();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return new UserApi2().getBalance().getTransfersamount() == 2000 && ShadowDialog.getLatestDialog() != null
                        && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // the 20 yuan being paid out are held once: 30.00 can still be paid out
        assertEquals(5000, (int) new UserApi2().getBalance().getBalance());
        final TextView again = (TextView) Robolectric.buildActivity(TakeCashActivity.class).setup().get()
                .findViewById(R.id.wanllet_getcash_totalcash_text);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return again.getText().toString().contains("30.00");
            }
        });
    }

    @Test
    public void anAmountHeldByACashOutUnderWayIsNotOfferedAgain() throws Exception {
        new PayApi().setTransfers("wxpay", 2000);
        final TakeCashActivity activity = Robolectric.buildActivity(TakeCashActivity.class).setup().get();
        final TextView total = (TextView) activity.findViewById(R.id.wanllet_getcash_totalcash_text);
        final TextView bound = (TextView) activity.findViewById(R.id.is_bind_wx);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return total.getText().toString().contains("30.00") && bound.getText().length() > 0;
            }
        });
        ((TextView) activity.findViewById(R.id.wallet_cash_num_ext)).setText("40");
        assertEquals(activity.getString(R.string.mine_wallet_getcash_tips1),
                ((TextView) activity.findViewById(R.id.takecash_num_tips_text)).getText().toString());
    }

    @Test
    public void pullingTheCashOutListDownShowsANewCashOut() throws Exception {
        new PayApi().setTransfers("wxpay", 300);
        RefundListActivity screen = Robolectric.buildActivity(RefundListActivity.class).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.mListView);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() == 1;
            }
        });
        new PayApi().setTransfers("wxpay", 500);
        AccountTestSupport.dragDownFrom(screen.findViewById(R.id.mPullToRefreshLayout), 10, 10);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() == 2;
            }
        });
    }

    @Test
    public void theBoundWeChatAccountIsLetGo() throws Exception {
        final WxBindActivity activity = Robolectric.buildActivity(WxBindActivity.class,
                new Intent().putExtra("openid", "wx-open-1")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.wx_bind_unbind_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        try {
            new UserApi2().getThirduserauth("wxpay");
            fail("still bound");
        } catch (ApiException e) {
            assertEquals(1003, e.getCode());
        }
    }
}
