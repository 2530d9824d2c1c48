package com.alronor.sanyawallet.ui.splash;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.splash.fragment.Guide1Fragment;
import com.alronor.sanyawallet.ui.splash.fragment.Guide2Fragment;
import com.alronor.sanyawallet.ui.splash.fragment.Guide3Fragment;
import com.alronor.sanyawallet.ui.bus.transfer.adapter.BusPathPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide shown on the first launch: three pages, the last of which opens the main screen.
 */
public class GuideActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        List<Fragment> pages = new ArrayList<>();
        pages.add(new Guide1Fragment());
        pages.add(new Guide2Fragment());
        pages.add(new Guide3Fragment());
        ViewPager pager = findViewById(R.id.guideViewPager);
        pager.setAdapter(new BusPathPagerAdapter(getSupportFragmentManager(), pages));
    }
}
