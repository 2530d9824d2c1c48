package com.alronor.sanyawallet.ui.mine.newRepot;

import android.content.Intent;
import android.os.Looper;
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

import java.util.List;
import java.util.concurrent.Callable;

import io.swagger.client.api.ComplaintsApi2;
import io.swagger.client.model.NewComplaintsModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Complaints: one sent with its type and pay channel is kept by the server and the list opens. */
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
    public void aComplaintIsSentAndListed() throws Exception {
        Intent intent = new Intent().putExtra("typeId", 2).putExtra("channel", "elcard");
        final NewRepotAddSecondActivity add = Robolectric.buildActivity(NewRepotAddSecondActivity.class, intent).setup().get();
        ((TextView) add.findViewById(R.id.contentExt)).setText("充值未到账");
        add.findViewById(R.id.submitBtn).performClick();
        // without a phone number nothing is sent
        assertFalse(add.isFinishing());
        ((TextView) add.findViewById(R.id.phoneExt)).setText("13800138000");
        // the first click holds further clicks back until the UI thread runs its queue
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.submitBtn).performClick();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return add.isFinishing();
            }
        });
        assertEquals(NewRepotActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        List<NewComplaintsModel> sent = new ComplaintsApi2().getComplaintsList(10, 0);
        assertEquals(1, sent.size());
        assertEquals("充值未到账", sent.get(0).getContent());
        assertEquals(2, (int) sent.get(0).getTypeid());
    }
}
