package com.alronor.sanyawallet.ui.mine.safe;

import android.os.Looper;
import android.widget.TextView;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.storage.UserManager;
import com.alronor.sanyawallet.ui.AccountTestSupport;
import com.alronor.stubserver.WalletStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import io.swagger.client.api.SmsApi;
import io.swagger.client.api.UserApi2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Change phone: once the old phone is checked, the new one with its SMS code replaces it (and is reported to the shop). */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest extends AccountTestSupport.SignedIn {
    private static final String NEW_PHONE = "13900139000";

    @Test
    public void theNewPhoneWithItsCodeReplacesTheOldOne() throws Exception {
        final AtomicReference<String> toShop = AccountTestSupport.shopUpdates("/Api/UserApi/updateMobile");
        new SmsApi().sendMsg(WalletStore.SAMPLE_PHONE, 4, "");
        String token = new UserApi2().checkPhoneno(
                Integer.valueOf(server.walletStore().lastSmsCode(WalletStore.SAMPLE_PHONE, 4))).getToken();
        final ChangePhoneActivity activity = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        activity.onTokenReceived(token);
        shadowOf(Looper.getMainLooper()).idle();

        ((TextView) activity.findViewById(R.id.phoneExt)).setText(NEW_PHONE);
        activity.findViewById(R.id.verificationClickTxt).performClick();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.walletStore().lastSmsCode(NEW_PHONE, 5) != null;
            }
        });
        ((TextView) activity.findViewById(R.id.verificationExt)).setText(server.walletStore().lastSmsCode(NEW_PHONE, 5));
        activity.findViewById(R.id.submitBtn).performClick();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });

        assertEquals(NEW_PHONE, new UserApi2().getUserinfo().getPhoneno());
        assertEquals(NEW_PHONE, UserSession.getInstance().getPhone());
        assertEquals(NEW_PHONE, new UserManager().getUser().getPhoneno());
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return toShop.get() != null;
            }
        });
        assertTrue(toShop.get().contains("\"mobile\":\"" + NEW_PHONE + "\""));
    }
}
