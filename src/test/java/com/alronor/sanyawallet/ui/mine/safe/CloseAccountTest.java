package com.alronor.sanyawallet.ui.mine.safe;

import android.app.Dialog;
import android.widget.EditText;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.storage.UserManager;
import com.alronor.sanyawallet.ui.AccountTestSupport;
import com.alronor.sanyawallet.ui.dialog.DialogManager;
import com.alronor.stubserver.WalletStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertNull;

/** Closing the account from the safe centre with the code texted to the phone. */
@RunWith(RobolectricTestRunner.class)
public class CloseAccountTest extends AccountTestSupport.SignedIn {
    @Test
    public void theTextedCodeClosesTheAccountAndSignsOut() throws Exception {
        SafeActivity safe = Robolectric.buildActivity(SafeActivity.class).setup().get();
        safe.findViewById(R.id.clearAccount).performClick();
        Dialog dialog = DialogManager.getInstance().dialog;
        dialog.findViewById(R.id.verificationClickTxt).performClick();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.walletStore().lastSmsCode(WalletStore.SAMPLE_PHONE, 8) != null;
            }
        });
        ((EditText) dialog.findViewById(R.id.verificationExt))
                .setText(server.walletStore().lastSmsCode(WalletStore.SAMPLE_PHONE, 8));
        dialog.findViewById(R.id.tv_sure).performClick();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !UserSession.getInstance().isLoggedIn();
            }
        });
        assertNull(server.walletStore().findByPhone(WalletStore.SAMPLE_PHONE));
        assertNull(new UserManager().getUser());
    }
}
