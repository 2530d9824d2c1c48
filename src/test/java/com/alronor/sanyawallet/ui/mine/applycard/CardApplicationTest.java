package com.alronor.sanyawallet.ui.mine.applycard;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import io.swagger.client.api.MainCardApi;

import static org.junit.Assert.assertEquals;

/** Card application: an application under review shows its state and can be withdrawn. */
@RunWith(RobolectricTestRunner.class)
public class CardApplicationTest {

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
    public void anApplicationUnderReviewIsShownAndWithdrawn() throws Exception {
        new MainCardApi().applyCard("张三", "a.png", "身份证", "460200199001011234", 1, "b.png", "c.png", "d.png", 2,
                "", "", "", "");
        final SelectCardActivity activity = Robolectric.buildActivity(SelectCardActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.mRecyclerView);
        final String underReview = activity.getString(R.string.audit_status1);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return underReview.equals(status(list));
            }
        });

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cancel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return new MainCardApi().getApplyInfoList().get(0).getStatus() == 4 && !underReview.equals(status(list));
            }
        });
        assertEquals(1, new MainCardApi().getApplyInfoList().size());
    }

    private static String status(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.statusTxt)).getText().toString();
    }
}
