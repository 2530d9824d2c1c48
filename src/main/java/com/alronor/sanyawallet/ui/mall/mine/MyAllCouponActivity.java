/*
 * Shows coupons in two tabs over a ViewPager, each page a WaitUseCouponFragment, and records the
 * current tab in MallPrefs under couponKey as "1" for the first tab and "2" for the second.
 * setupViewPager writes "1" first, builds the adapter from parallel title and fragment lists,
 * links the tabs and routes both page swipes and tab clicks to onTabSelected. Tab views and the
 * tab strip are reached by reflection, to attach click listeners and to spread the tabs evenly
 * after layout.
 */
package com.alronor.sanyawallet.ui.mall.mine;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.storage.MallPrefs;
import com.alronor.sanyawallet.constant.PrefKeys;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.mall.fragment.v4.WaitUseCouponFragment;
import com.alronor.sanyawallet.ui.mall.order.MyViewPagerAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 */

public class MyAllCouponActivity extends BaseActivity {

    /**
     * Context for the MallPrefs writes; onCreate sets it before setupViewPager uses it.
     */
    private static MyAllCouponActivity instance;


    @BindView(R.id.tabLayout_myOrder)
    TabLayout tabLayoutMyOrder;
    @BindView(R.id.viewPager_myOrder)
    ViewPager viewPagerMyOrder;

    /**
     * Parallel lists: title i labels fragment i in the pager adapter.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        instance = this;
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText("优惠券");

        setupViewPager();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_all_order;
    }

    public void setupViewPager() {
        // Stores the first tab's value up front so it matches the page shown at start.
        MallPrefs.putString(MyAllCouponActivity.instance, PrefKeys.couponKey, "1");
        MyViewPagerAdapter adapter;
        titles.add("待使用");
        titles.add("快到期");

        // Two separate instances of the same fragment class, one for each tab.
        fragments.add(new WaitUseCouponFragment());
        fragments.add(new WaitUseCouponFragment());
        // Posted so the margins are applied after the tabs created by setupWithViewPager below
        // have been added to the layout.
        tabLayoutMyOrder.post(new Runnable() {
            @Override
            public void run() {
                setTabMargins(tabLayoutMyOrder,50,50);
            }
        });
        adapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPagerMyOrder.setAdapter(adapter);
        tabLayoutMyOrder.setupWithViewPager(viewPagerMyOrder);
        viewPagerMyOrder.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Reach each tab's internal view by reflection to react to clicks on it
        Class<?> tabClass = null;
        // Runs after setupWithViewPager has made one tab per title; a null tab or tab view returns
        // and leaves later tabs without a listener, while a reflection failure is logged and the
        // loop goes on.
        for (int i = 0; i < tabLayoutMyOrder.getTabCount(); ++i) {
            TabLayout.Tab tab = tabLayoutMyOrder.getTabAt(i);
            if (tab == null) {
                return;
            }
            tabClass = tab.getClass();
            try {
                Field field = tabClass.getDeclaredField("view");
                field.setAccessible(true);
                final View tabView = (View) field.get(tab);
                if (tabView == null) {
                    return;
                }
                // The tag holds index i so the listener can read back its own tab's position.
                tabView.setTag(i);
                tabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = (int) tabView.getTag();
                        onTabSelected(pos);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Maps position 0 to "1" and 1 to "2"; any other position writes nothing, and repeated calls
     * for one tab write the same value.
     */
    private void onTabSelected(int pos) {
        if (pos == 0) {
            MallPrefs.putString(instance, PrefKeys.couponKey, "1");
        } else if (1 == pos) {
            MallPrefs.putString(instance, PrefKeys.couponKey, "2");
        }
    }

    // Spreads the tabs evenly and applies the given margins (in dp) through the tab strip
    private void setTabMargins(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // The strip is read from the TabLayout field named slidingTabIndicator.
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // dp become pixels through the system display metrics and are truncated to int, e.g. 50 dp
        // at density 2.0 gives 100 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);

            // Zero width with weight 1 gives each tab an equal share of the strip, with its
            // padding cleared.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
