package com.alronor.sanyawallet.ui.mine.about;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.widget.TextView;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.AccountTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** About: the service phone, dialled from its row, and a version on the server newer than the installed one is offered, none other; belonging info: the service row offers a text or a call to the service phone. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest extends AccountTestSupport.SignedIn {
    @Test
    public void showsTheServicePhoneAndOffersANewerVersion() throws Exception {
        AccountTestSupport.putNewerVersion(server.walletStore());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("0898-12345678", ((TextView) about.findViewById(R.id.setvicePhoneTxt)).getText().toString());
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 ：1.5.4", shadowOf(prompt).getTitle().toString());
    }

    @Test
    public void aNewerVersionIsOfferedToAnOlderInstall() throws Exception {
        installedVersionCode(52);
        Robolectric.buildActivity(AboutActivity.class).setup();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        assertEquals("发现新版本 ：1.5.3", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void theVersionRowOffersNoOlderVersionToANewerInstall() throws Exception {
        AccountTestSupport.putNewerVersion(server.walletStore());
        installedVersionCode(55);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        final TextView tip = (TextView) about.findViewById(R.id.versionTipTxt);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return tip.getText().length() > 0;
            }
        });
        tip.setText("");
        AccountTestSupport.click(about.findViewById(R.id.versionGridLayout));
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return tip.getText().length() > 0 || ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void theServicePhoneRowDialsTheServicePhone() throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        AccountTestSupport.click(about.findViewById(R.id.serviceGridLayout));
        assertEquals("tel:0898-12345678", shadowOf(about).getNextStartedActivity().getDataString());
    }

    @Test
    public void theBelongingServiceRowOffersATextToTheServicePhone() throws Exception {
        BelongingInfoActivity info = Robolectric.buildActivity(BelongingInfoActivity.class).setup().get();
        AccountTestSupport.click(info.findViewById(R.id.serviceGridLayout));
        AlertDialog choice = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, choice.getListView().getCount());
        shadowOf(choice).clickOnItem(0);
        assertEquals("smsto:0898-12345678", shadowOf(info).getNextStartedActivity().getDataString());
    }

    @Test
    public void theBelongingServiceRowCallsTheServicePhone() throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        BelongingInfoActivity info = Robolectric.buildActivity(BelongingInfoActivity.class).setup().get();
        AccountTestSupport.click(info.findViewById(R.id.serviceGridLayout));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("tel:0898-12345678", shadowOf(info).getNextStartedActivity().getDataString());
    }

    private static void installedVersionCode(int versionCode) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = versionCode;
    }
}
