/*
 * Shows one bus route from a list in detail: a swipeable pager of route summaries, a row of dots
 * marking the current page, and the step list for that route below. onCreate reads the list and
 * starting index from the intent and builds, for each path, a pager fragment, a step fragment and
 * a dot at the same index. A page change recolors the dots and passes the matching step fragment
 * to showStepFragment, which hides the previous one.
 */
package com.alronor.sanyawallet.ui.bus.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.route.BusPath;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.bus.transfer.adapter.BusPathPagerAdapter;
import com.alronor.sanyawallet.ui.bus.transfer.fragment.BusPathPagerFragment;
import com.alronor.sanyawallet.ui.bus.transfer.fragment.BusStepFragment;

import java.util.ArrayList;
import java.util.List;

public class RouteResultDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.pointsLinear)
    LinearLayout pointsLinear;

    int dotSize;
    List<BusPath> busPaths;
    List<Fragment> pagerFragments;
    List<BusStepFragment> stepFragments;

    /**
     * Index of the route to open first; it must be a valid index into busPaths, since it picks
     * both the pager item and the first step fragment.
     */
    int position;
    FragmentManager fragmentManager;
    Fragment currentFragment = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_route_result_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(R.string.route_detail);

        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);

        busPaths = intent.getParcelableArrayListExtra("busPaths");

        fragmentManager = getSupportFragmentManager();
        pagerFragments = new ArrayList<>();
        stepFragments = new ArrayList<>();

        dotSize = (int) getResources().getDimension(R.dimen.space04);

        for (int i = 0, l = busPaths.size(); i < l; i++) {
            BusPath busPath = busPaths.get(i);

            BusPathPagerFragment pagerFragment = new BusPathPagerFragment();
            Bundle bundle = new Bundle();
            // One Bundle instance is set as the arguments of both fragments for this path, so both
            // read it under the key busPath.
            bundle.putParcelable("busPath", busPath);
            pagerFragment.setArguments(bundle);
            pagerFragments.add(pagerFragment);

            BusStepFragment stepFragment = new BusStepFragment();
            stepFragment.setArguments(bundle);
            stepFragments.add(stepFragment);

            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dotSize, dotSize);
            // Margins add up between neighbours, so adjacent dots sit twice dotSize apart.
            layoutParams.setMargins(dotSize, 0, dotSize, 0);
            imageView.setLayoutParams(layoutParams);

            if (i == position) {
                imageView.setBackgroundResource(R.drawable.shape_pager_select);
            } else {
                imageView.setBackgroundResource(R.drawable.shape_pager_nomal);
            }

            pointsLinear.addView(imageView);
        }

        BusPathPagerAdapter adapter = new BusPathPagerAdapter(getSupportFragmentManager(), pagerFragments);

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        // Registered after setCurrentItem, so the first page does not reach onPageSelected; its
        // step fragment is shown directly below.
        viewPager.setOnPageChangeListener(this);

        showStepFragment(stepFragments.get(position));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Relies on the dots being added in page order, so child index j equals page index.
        for (int j = 0, l = pointsLinear.getChildCount(); j < l; j++) {
            ImageView imageView = (ImageView) pointsLinear.getChildAt(j);

            if (j == position) {
                imageView.setBackgroundResource(R.drawable.shape_pager_select);
            } else {
                imageView.setBackgroundResource(R.drawable.shape_pager_nomal);
            }
        }
        showStepFragment(stepFragments.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Does nothing for the fragment already current. Otherwise it hides the current one, then
     * shows the new one if it is already added or adds it to the step frame the first time. Each
     * step fragment is added once and afterwards only toggled.
     */
    private void showStepFragment(Fragment fragment) {
        if (currentFragment != fragment) {
            if (fragment.isAdded() || fragment.isVisible() || fragment.isRemoving()) {
                if (currentFragment != null) {
                    fragmentManager.beginTransaction().hide(currentFragment).commitAllowingStateLoss();
                }
                fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
            } else {
                if (currentFragment != null) {
                    fragmentManager.beginTransaction().hide(currentFragment).commitAllowingStateLoss();
                }
                fragmentManager.beginTransaction().add(R.id.stepFrame, fragment).commitAllowingStateLoss();
            }
            currentFragment = fragment;
        }
    }
}
