package com.alronor.sanyawallet.ui.mine.newRepot;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Complaints: one of a sub-type, sent with its pay channel, is listed as pending and its detail shows so. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintTest {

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
    public void aComplaintOfASubTypeIsSentAndListedAsPending() throws Exception {
        final NewRepotAddFirstActivity first = Robolectric.buildActivity(NewRepotAddFirstActivity.class).setup().get();
        final RadioGroup types = (RadioGroup) first.findViewById(R.id.rg_type);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return types.getChildCount() > 0;
            }
        });
        // the first type's sub-types are offered
        AccountTestSupport.withText(types, "司机服务").performClick();
        first.findViewById(R.id.rb_elcard).performClick();
        AccountTestSupport.click(first.findViewById(R.id.btn_next));
        Intent second = shadowOf(first).getNextStartedActivity();
        assertEquals(NewRepotAddSecondActivity.class.getName(), second.getComponent().getClassName());

        final NewRepotAddSecondActivity add = Robolectric.buildActivity(NewRepotAddSecondActivity.class, second).setup().get();
        ((TextView) add.findViewById(R.id.contentExt)).setText("司机未等乘客坐稳就开车");
        AccountTestSupport.click(add.findViewById(R.id.submitBtn));
        // without a phone number nothing is sent
        assertFalse(add.isFinishing());
        ((TextView) add.findViewById(R.id.phoneExt)).setText("13800138000");
        AccountTestSupport.click(add.findViewById(R.id.submitBtn));
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return add.isFinishing();
            }
        });
        Intent listed = shadowOf(add).getNextStartedActivity();
        assertEquals(NewRepotActivity.class.getName(), listed.getComponent().getClassName());

        final NewRepotActivity reports = Robolectric.buildActivity(NewRepotActivity.class, listed).setup().get();
        final RecyclerView list = (RecyclerView) reports.findViewById(R.id.recyclerView);
        // rows: the pending title, the complaint, a line, the done title
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                list.measure(0, 0);
                list.layout(0, 0, 1000, 2000);
                return list.getAdapter().getItemCount() == 4;
            }
        });
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("1", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("待处理", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("司机服务", ((TextView) row.findViewById(R.id.tv_report_type)).getText().toString());

        row.performClick();
        Intent detail = shadowOf(reports).getNextStartedActivity();
        NewRepotDetailActivity shown = Robolectric.buildActivity(NewRepotDetailActivity.class, detail).setup().get();
        assertEquals(shown.getString(R.string.report_status_be), ((TextView) shown.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("电子公交卡", ((TextView) shown.findViewById(R.id.tv_pay)).getText().toString());
    }
}
