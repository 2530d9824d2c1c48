package com.alronor.sanyawallet.shell;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.model.ChangeTabEvent;
import com.alronor.sanyawallet.storage.OrganizationStore;
import com.alronor.sanyawallet.storage.UserManager;
import com.alronor.sanyawallet.ui.AccountTestSupport;
import com.alronor.sanyawallet.ui.dialog.DialogManager;
import com.alronor.sanyawallet.ui.home.NoticeActivity;
import com.alronor.sanyawallet.ui.login.LoginActivity;
import com.alronor.sanyawallet.ui.main.MainActivity;
import com.alronor.sanyawallet.ui.mine.newRepot.NewRepotActivity;
import com.alronor.sanyawallet.ui.recharge.RechargeActivity;
import com.alronor.sanyawallet.ui.webview.CommonWebActivity;
import com.alronor.stubserver.WalletStore;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainJobsTest extends ShellTestSupport {

    /** Signs the sample user in through the login screen. */
    private void signIn() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phoneExt)).setText(WalletStore.SAMPLE_PHONE);
        ((EditText) login.findViewById(R.id.passwordExt)).setText(WalletStore.SAMPLE_PASSWORD);
        login.findViewById(R.id.loginBtn).performClick();
        waitFor(() -> UserSession.getInstance().isLoggedIn() && new UserManager().getUser() != null);
    }

    private MainActivity openMain() {
        return open(MainActivity.class);
    }

    @Test
    public void homeTabKeepsTheServiceOrganization() throws Exception {
        openMain();
        waitFor(() -> OrganizationStore.load() != null);
        assertEquals("城市交通服务中心", OrganizationStore.load().getServicename());
    }

    @Test
    public void homeOffersTheServersVersionToAnOlderInstall() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 52;
        openMain();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("发现新版本 ：1.5.3", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void rideCodeTabDrawsTheQrCode() throws Exception {
        signIn();
        final MainActivity main = openMain();
        EventBus.getDefault().post(new ChangeTabEvent(2));
        waitFor(() -> {
            ImageView qr = (ImageView) main.findViewById(R.id.qrImg);
            return qr != null && qr.getDrawable() instanceof BitmapDrawable;
        });
    }

    @Test
    public void rideCodeWithLowBalanceOffersRecharge() throws Exception {
        store().findByPhone(WalletStore.SAMPLE_PHONE).balance = 100;
        signIn();
        final MainActivity main = openMain();
        EventBus.getDefault().post(new ChangeTabEvent(2));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertFalse(((ImageView) main.findViewById(R.id.qrImg)).getDrawable() instanceof BitmapDrawable);
        ((android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        boolean recharge = false;
        for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) {
            recharge |= RechargeActivity.class.getName().equals(i.getComponent().getClassName());
        }
        assertTrue(recharge);
    }

    @Test
    public void declinedNfcReminderIsNotShownAgain() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        signIn();
        MainActivity main = openMain();
        EventBus.getDefault().post(new ChangeTabEvent(2));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Fragment reminder = main.getFragmentManager().findFragmentByTag("TAG");
        reminder.getView().findViewById(R.id.tv_DoneRemind).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, UserSession.getInstance().getCloseNfcTipFlag());
    }

    @Test
    public void signInElsewhereSignsOutAndAsksToSignInAgain() throws Exception {
        signIn();
        store().findByPhone(WalletStore.SAMPLE_PHONE).token = "signed-in-on-another-device";
        final MainActivity main = openMain();
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null
                && LoginActivity.class.getName().equals(next[0].getComponent().getClassName()));
        assertEquals(LoginActivity.LoginMode.CONFLICT, next[0].getSerializableExtra("type"));
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void mineTabExitSignsOut() throws Exception {
        signIn();
        MainActivity main = openMain();
        main.findViewById(R.id.mimeTabBtn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.exitGridLayout).performClick();
        DialogManager.getInstance().dialog.findViewById(R.id.tv_sure).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertNull(new UserManager().getUser());
    }

    @Test
    public void lifeEntryOpensItsPageOnceLocationIsAllowed() throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = openMain();
        main.findViewById(R.id.lifeTabBtn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.air_ticket).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://m.ly.com/flightnew", next.getStringExtra("url"));
    }

    @Test
    public void lifeEntryOpensOnceTheAskedLocationIsGranted() throws Exception {
        MainActivity main = openMain();
        main.findViewById(R.id.lifeTabBtn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.train_ticket).performClick();
        DialogManager.getInstance().dialog.findViewById(R.id.tv_sure).performClick();
        // the system's permission screen answers: both location permissions granted
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(asked);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED}));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("火车票", next.getStringExtra("SET_TITLE"));
    }

    @Test
    public void noticesListTheServersNotices() throws Exception {
        MainActivity main = openMain();
        waitFor(() -> OrganizationStore.load() != null);
        main.findViewById(R.id.iv_notice).performClick();
        Intent toNotices = shadowOf(main).getNextStartedActivity();
        final NoticeActivity notices = open(NoticeActivity.class, toNotices);
        waitFor(() -> ((RecyclerView) notices.findViewById(R.id.noticeRecycler)).getAdapter().getItemCount() == 3);
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    @Test
    public void homeBannerShowsTheServersAdsAndOpensTheShownOnesPage() throws Exception {
        signIn();
        MainActivity main = openMain();
        final ViewPager pages = (ViewPager) ((Banner) main.findViewById(R.id.home_banner)).getChildAt(0);
        // two ads on the home position, each page also repeated at the ends for looping
        waitFor(() -> pages.getAdapter().getCount() == 4);
        layOut(pages);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                pages.getChildAt(i).performClick();
            }
        }
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/adv/1?phone=" + WalletStore.SAMPLE_PHONE, next.getStringExtra("URL"));
    }

    @Test
    public void homeOffersANewerVersion() throws Exception {
        AccountTestSupport.putNewerVersion(store());
        openMain();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("发现新版本 ：1.5.4",
                shadowOf((android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void homeMenuTileOpensItsScreen() throws Exception {
        signIn();
        MainActivity main = openMain();
        RecyclerView menu = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child.getView() instanceof RecyclerView) {
                    menu = (RecyclerView) child.getView();
                }
            }
        }
        layOut(menu);
        menu.findViewHolderForAdapterPosition(6).itemView.performClick();
        assertEquals(NewRepotActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ridingCountRaisesTheBalanceTheRideCodeNeeds() throws Exception {
        store().findByPhone(WalletStore.SAMPLE_PHONE).balance = 500;
        signIn();
        final MainActivity main = openMain();
        EventBus.getDefault().post(new ChangeTabEvent(2));
        waitFor(() -> ((ImageView) main.findViewById(R.id.qrImg)).getDrawable() instanceof BitmapDrawable);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        main.findViewById(R.id.tv_riding_count).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment input = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            Fragment d = f.getChildFragmentManager().findFragmentByTag("TakeCountInputDialog");
            input = d != null ? (DialogFragment) d : input;
        }
        ((EditText) input.getView().findViewById(R.id.et_number)).setText("3");
        input.getView().findViewById(R.id.tv_enter).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(main.getString(R.string.qr_code_content_riding_balance_low, "6.00", 3),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void mineTabShareOffersTheServersShare() throws Exception {
        signIn();
        MainActivity main = openMain();
        main.findViewById(R.id.mimeTabBtn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.shareGridLayout).performClick();
        // the share board stand-in reports WeChat as not installed
        waitFor(() -> "WEIXIN 分享失败啦".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void mineTabClearCacheEmptiesTheImageCache() throws Exception {
        // the image loader and its disk cache are kept from earlier tests, with their cache folder
        for (java.lang.reflect.Field kept : new java.lang.reflect.Field[]{
                com.bumptech.glide.Glide.class.getDeclaredField("glide"),
                com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper.class.getDeclaredField("wrapper")}) {
            kept.setAccessible(true);
            kept.set(null, null);
        }
        MainActivity main = openMain();
        File cached = new File(new File(main.getCacheDir(), "image_manager_disk_cache"), "photo.0");
        cached.getParentFile().mkdirs();
        cached.createNewFile();
        main.findViewById(R.id.mimeTabBtn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.clearCacheGridLayout).performClick();
        DialogManager.getInstance().dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals(main.getString(R.string.clear_success), ShadowToast.getTextOfLatestToast());
        waitFor(() -> !cached.exists());
    }
}
