/*
 * Hosts three bus tabs for real time, near and transfer in a ViewPager whose pages are built only
 * after location permission is granted. onCreate fills the title bar with the session's city name,
 * adds the three tab titles and asks PermissionHelper for coarse and fine location.
 * onRequestPermissionsResult hands the system result back to the helper, whose callback either
 * builds the pages or finishes the activity. Until the grant arrives, the tabs exist but the pager
 * has no adapter.
 */
package com.alronor.sanyawallet.ui.bus;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.log.AppLogger;
import com.alronor.sanyawallet.ui.mall.order.MyViewPagerAdapter;
import com.lms.support.permission.PermissionHelper;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.bus.main.fragment.NearFragment;
import com.alronor.sanyawallet.ui.bus.main.fragment.RealTimeFragment;
import com.alronor.sanyawallet.ui.bus.main.fragment.TransferFragment;

import java.util.ArrayList;
import java.util.List;

public class BusActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.titleLeftbtn)
    Button titleLeftbtn;
    @BindView(R.id.titleRightBtn)
    Button titleRightBtn;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * The order here is shared by the tabs added in onCreate and the adapter; index i titles
     * fragment i in initFragments.
     */
    List<String> tabTitles;

    PermissionHelper permissionHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        this.titleLeftbtn.setText(R.string.icon_zuojiantou);
        // The right button shows the session's city name followed by a down-arrow icon string.
        titleRightBtn.setText(UserSession.getInstance().getCityName() + getString(R.string.icon_xiajiantou));

        tabTitles = new ArrayList<>();
        this.tabTitles.add(getString(R.string.real_time));
        this.tabTitles.add(getString(R.string.near));
        this.tabTitles.add(getString(R.string.transfer));

        tabLayout.addTab(tabLayout.newTab().setText(this.tabTitles.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(this.tabTitles.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(this.tabTitles.get(2)));


        permissionHelper = new PermissionHelper(this);
        permissionHelper.setCallback(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                AppLogger.getInstance().debug("onRequestSuccess");
                initFragments();
            }

            @Override
            public void onDenied() {
                // Denial closes the screen, since the pages are never built without permission.
                finish();
            }
        });
        // The outcome arrives in onRequestPermissionsResult, which must keep forwarding it to the
        // helper or neither callback runs.
        permissionHelper.requestPermissions(new String[]{
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION",
        });

    }

    /**
     * Runs from onGranted. Fragments are added in the same order as tabTitles so each page lines
     * up with its title.
     */
    private void initFragments() {
        List<Fragment> fragments = new ArrayList<>();

        fragments.add(new RealTimeFragment());
        fragments.add(new NearFragment());
        fragments.add(new TransferFragment());

        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragments, this.tabTitles);
        viewPager.setAdapter(adapter);
        // With three pages, each page has at most two neighbours, so a limit of 3 keeps every page
        // created while swiping.
        viewPager.setOffscreenPageLimit(3);
        // Links tab selection with pager swiping, so selecting a tab changes the page and swiping
        // changes the tab.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setTabsFromPagerAdapter(adapter);
    }

    @OnClick({R.id.titleLeftbtn, R.id.titleRightBtn})
    public void onClick(View view) {
        // Only the left button acts here, closing the activity.
        if (view.getId() == R.id.titleLeftbtn){
            this.finish();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_bus;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AppLogger.getInstance().debug("onRequestPermissionsResult1");
        // Forwarding is required for the helper to call onGranted or onDenied.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean isLeftVisible() {
        return false;
    }
}
