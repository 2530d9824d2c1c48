package com.alronor.sanyawallet.shell;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.model.UserModel;
import com.alronor.sanyawallet.storage.UserManager;
import com.alronor.sanyawallet.ui.login.ForgetPwdActivity;
import com.alronor.sanyawallet.ui.login.LoginActivity;
import com.alronor.sanyawallet.ui.login.RegisterActivity;
import com.alronor.sanyawallet.ui.login.SmsLoginActivity;
import com.alronor.sanyawallet.util.Md5Util;
import com.alronor.stubserver.WalletStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends ShellTestSupport {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void passwordLoginSignsInAndStoresTheUser() throws Exception {
        final LoginActivity login = open(LoginActivity.class);
        type(login, R.id.phoneExt, WalletStore.SAMPLE_PHONE);
        type(login, R.id.passwordExt, WalletStore.SAMPLE_PASSWORD);
        login.findViewById(R.id.loginBtn).performClick();

        waitFor(() -> UserSession.getInstance().isLoggedIn());
        assertEquals(WalletStore.SAMPLE_PHONE, UserSession.getInstance().getPhoneNo());
        assertEquals(WalletStore.SAMPLE_PHONE, new UserManager().getUser().getPhoneno());
    }

    @Test
    public void deletingAUserByNumberKeepsTheUserWhoseNumberOnlyBeginsWithIt() {
        UserManager users = new UserManager();
        users.clearUser();
        UserModel one = new UserModel();
        one.setUno("1");
        users.saveUser(one);
        UserModel twelve = new UserModel();
        twelve.setUno("12");
        users.saveUser(twelve);

        users.deleteByUno(1);
        assertEquals(1, users.getAllUsers().size());
        assertEquals("12", users.getUser().getUno());
    }

    @Test
    public void newDeviceGoesToSmsLoginWhichSignsIn() throws Exception {
        store().findByPhone(WalletStore.SAMPLE_PHONE).deviceid = "another-device";
        final LoginActivity login = open(LoginActivity.class);
        type(login, R.id.phoneExt, WalletStore.SAMPLE_PHONE);
        type(login, R.id.passwordExt, WalletStore.SAMPLE_PASSWORD);
        login.findViewById(R.id.loginBtn).performClick();

        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(SmsLoginActivity.class.getName(), next[0].getComponent().getClassName());
        String code = store().lastSmsCode(WalletStore.SAMPLE_PHONE, 3);
        assertNotNull(code);

        SmsLoginActivity sms = open(SmsLoginActivity.class, next[0]);
        type(sms, R.id.verificationExt, code);
        sms.findViewById(R.id.nextBtn).performClick();
        waitFor(() -> UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void registerSignsInAndHandsTheAccountBackToLogin() throws Exception {
        final RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.phoneExt, "13900000009");
        register.findViewById(R.id.verificationClickTxt).performClick();
        waitFor(() -> store().lastSmsCode("13900000009", 1) != null);
        type(register, R.id.verificationExt, store().lastSmsCode("13900000009", 1));
        type(register, R.id.passwordExt, "abc12345");
        register.findViewById(R.id.ck).performClick();
        register.findViewById(R.id.submitBtn).performClick();

        waitFor(() -> UserSession.getInstance().isLoggedIn());
        assertNotNull(store().findByPhone("13900000009"));
        Intent result = shadowOf(register).getResultIntent();
        assertEquals("13900000009", result.getStringExtra("loginname"));
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        final ForgetPwdActivity forget = open(ForgetPwdActivity.class);
        type(forget, R.id.phoneExt, WalletStore.SAMPLE_PHONE);
        forget.findViewById(R.id.verificationClickTxt).performClick();
        waitFor(() -> store().lastSmsCode(WalletStore.SAMPLE_PHONE, 2) != null);
        type(forget, R.id.verificationExt, store().lastSmsCode(WalletStore.SAMPLE_PHONE, 2));
        type(forget, R.id.passwordExt, "newpass99");
        forget.findViewById(R.id.submitBtn).performClick();

        waitFor(() -> Md5Util.hash("newpass99").equalsIgnoreCase(store().findByPhone(WalletStore.SAMPLE_PHONE).passwordHash));
        assertTrue(!UserSession.getInstance().isLoggedIn());
    }
}
