package com.alronor.sanyawallet.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.model.UserModel;
import com.alronor.sanyawallet.storage.UserManager;
import com.alronor.sanyawallet.ui.AccountTestSupport;
import com.alronor.sanyawallet.ui.mine.edit.NameEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import io.swagger.client.api.UserApi2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Person info: a new nickname (also reported to the shop) and a removed avatar are saved on the server and kept on the phone; a new gender reaches the shop at the configured server. */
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
        final AtomicReference<String> toShop = AccountTestSupport.shopUpdates("/Api/UserApi/updateName");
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
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return toShop.get() != null;
            }
        });
        assertTrue(toShop.get().contains("\"nickname\":\"新昵称\""));
    }

    @Test
    public void aNewGenderReachesTheShopAtTheConfiguredServer() throws Exception {
        final AtomicReference<String> toShop = AccountTestSupport.shopUpdates("/Api/UserApi/updateSex");
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        AccountTestSupport.click(info.findViewById(R.id.genderGridLayout));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return toShop.get() != null;
            }
        });
        assertTrue(toShop.get().contains("\"sex\":2"));
    }

    @Test
    public void theAvatarIsTakenAwayOnTheServerAndThePhone() throws Exception {
        UserModel me = new UserManager().getUser();
        new UserApi2().setUserinfo(me.getNickname(false), "avatar/old.png", me.getGender());
        me.setAvatar("avatar/old.png");
        new UserManager().updateUser(me);
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        info.findViewById(R.id.avatarGridLayout).performClick();
        info.avatarPopup.getContentView().findViewById(R.id.tv_delete).performClick();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return TextUtils.isEmpty(new UserManager().getUser().getAvatar());
            }
        });
        assertEquals("", new UserApi2().getUserinfo().getAvatar());
    }

    @Test
    public void aPickedFileThatIsNoImageIsReportedAndTheAvatarKept() throws Exception {
        // the decoder answers null for a file that holds no image, as on a phone
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        ArrayList<String> photos = new ArrayList<String>();
        photos.add(File.createTempFile("avatar", ".jpg").getPath());
        info.onActivityResult(1, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("", new UserApi2().getUserinfo().getAvatar());
    }
}
