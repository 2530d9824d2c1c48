package com.alronor.sanyawallet;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.alronor.sanyawallet.ui.AccountTestSupport;
import com.alronor.sanyawallet.ui.main.MainActivity;
import com.alronor.sanyawallet.ui.splash.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import io.swagger.client.api.SysApi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The launcher, as the manifest names it, goes through the guide to the home tab: the server's ads and notices. */
    @Test
    public void launcherReachesHomeTabWithServerData() throws Exception {
        AccountTestSupport.startServer();
        final int ads = new SysApi().getAdList(0, 0, 20).size();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        Intent guideIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        AppCompatActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        ((ViewPager) guide.findViewById(R.id.guideViewPager)).setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        guide.findViewById(R.id.startAppTxt).performClick();

        Intent mainIntent = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                BGABadgeImageView bell = (BGABadgeImageView) main.findViewById(R.id.iv_notice);
                return bell != null && bell.isShowBadge() && bannerPages(main) == ads + 2;
            }
        });
    }

    /** The banner's pages: the ads, with one more at each end for its loop. */
    private static int bannerPages(Activity activity) {
        ViewGroup banner = (ViewGroup) activity.findViewById(R.id.home_banner);
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager) {
                return ((ViewPager) banner.getChildAt(i)).getAdapter().getCount();
            }
        }
        return 0;
    }
}
