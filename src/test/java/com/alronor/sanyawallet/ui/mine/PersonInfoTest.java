package com.alronor.sanyawallet.ui.mine;

import android.widget.TextView;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.storage.UserManager;
import com.alronor.sanyawallet.ui.AccountTestSupport;
import com.alronor.sanyawallet.ui.mine.edit.NameEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import io.swagger.client.api.UserApi2;

import static org.junit.Assert.assertEquals;

/** Person info: a new nickname is saved on the server and shown on the person info screen beneath. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoTest {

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
    public void anEditedNicknameIsSavedAndShown() throws Exception {
        final PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        final NameEditActivity edit = Robolectric.buildActivity(NameEditActivity.class).setup().get();
        ((TextView) edit.findViewById(R.id.editText)).setText("新昵称");
        edit.findViewById(R.id.submitBtn).performClick();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return edit.isFinishing();
            }
        });

        assertEquals("新昵称", new UserApi2().getUserinfo().getNickname());
        assertEquals("新昵称", new UserManager().getUser().getNickname(false));
        assertEquals("新昵称", ((TextView) info.findViewById(R.id.nameTxt)).getText().toString());
    }
}
