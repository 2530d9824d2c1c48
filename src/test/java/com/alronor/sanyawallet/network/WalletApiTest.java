package com.alronor.sanyawallet.network;

import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.storage.NoticeStore;
import com.alronor.sanyawallet.ui.AccountTestSupport;
import com.alronor.sanyawallet.util.Md5Util;
import com.alronor.stubserver.WalletStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.swagger.client.ApiException;
import io.swagger.client.api.SysApi;
import io.swagger.client.api.UserApi2;
import io.swagger.client.model.NoticeModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** The wallet client against the stand-in server: sign-in session, error codes, the notice check. */
@RunWith(RobolectricTestRunner.class)
public class WalletApiTest {

    @Before
    public void startServer() throws Exception {
        AccountTestSupport.startServer();
    }

    @After
    public void signOut() {
        UserSession.getInstance().logout();
    }

    @Test
    public void signedInCallsUseTheSessionUntilItIsReplaced() throws Exception {
        AccountTestSupport.signIn();
        assertEquals(5000, (int) new UserApi2().getBalance().getBalance());

        // signing in again elsewhere ends this session: HomeFragment logs out on 1006
        new UserApi2().userLogin(WalletStore.SAMPLE_PHONE, Md5Util.hash(WalletStore.SAMPLE_PASSWORD),
                0, "", "", UserSession.getInstance().getDeviceId());
        try {
            new UserApi2().getUserinfo();
            fail("old session accepted");
        } catch (ApiException e) {
            assertEquals(1006, e.getCode());
        }
    }

    @Test
    public void aRefusedCallCarriesTheServerCodeAndItsText() {
        try {
            new UserApi2().userLogin(WalletStore.SAMPLE_PHONE, Md5Util.hash("wrong"), 0, "", "",
                    UserSession.getInstance().getDeviceId());
            fail("wrong password accepted");
        } catch (ApiException e) {
            assertEquals(1002, e.getCode());
            assertEquals("密码错误", ResponseCodes.responseCode(e));
        }
    }

    @Test
    public void storedNoticesLimitTheNextCheckToNewerOnes() throws Exception {
        AccountTestSupport.signIn();
        List<NoticeModel> notices = new SysApi().getNoticeList(0, 10, null);
        NoticeStore store = new NoticeStore();
        for (NoticeModel n : notices) {
            store.save(n);
        }
        assertEquals("2020-03-10 09:00:00", store.latestCreateTime());
        try {
            new SysApi().getNoticeList(0, 10, store.latestCreateTime());
            fail("no newer notice exists");
        } catch (ApiException e) {
            assertEquals(1003, e.getCode());
        }
    }

    @Test
    public void storedNoticesComeBackOnePageAtATime() throws Exception {
        AccountTestSupport.signIn();
        NoticeStore store = new NoticeStore();
        for (NoticeModel n : new SysApi().getNoticeList(0, 10, null)) {
            store.save(n);
        }
        List<NoticeModel> page = store.loadByTime(2, null);
        assertEquals(2, page.size());
        assertEquals("2020-03-10 09:00:00", page.get(0).getCreatat());
    }
}
