/*
 * Shows the user's comments in two tabs, waiting and done, each a fragment in a ViewPager linked
 * to a TabLayout. onCreate binds the views and calls setupTabs, which fills the parallel titles
 * and fragments lists and hands them to MyViewPagerAdapter. After layout, each tab's margins are
 * changed through reflection on TabLayout's inner tab strip.
 */
package com.alronor.sanyawallet.ui.mall.comment;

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
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.mall.fragment.CommentListFragment;
import com.alronor.sanyawallet.ui.mall.fragment.WaitCommentFragment;
import com.alronor.sanyawallet.ui.mall.order.MyViewPagerAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的所有评论
 */
public class MyAllCommentActivity extends BaseActivity {

    /**
     * Static, and reassigned by each onCreate to the latest instance.
     */
    private static MyAllCommentActivity instance;
    @BindView(R.id.tabLayout_myOrder)
    TabLayout tabLayoutMyOrder;
    @BindView(R.id.viewPager_myOrder)
    ViewPager viewPagerMyOrder;

    /**
     * titles and fragments are parallel: title i labels fragment i.
     */
    private List<String> titles = new ArrayList<String>();
    private List<Fragment> fragments = new ArrayList<Fragment>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        instance = this;
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText("评论");

        setupTabs();
    }

    public void setupTabs(){
        titles.add("待评论");
        titles.add("已评论");

        fragments.add(new WaitCommentFragment());
        fragments.add(new CommentListFragment());

        //调整tab间的margin
        tabLayoutMyOrder.post(new Runnable() {
            @Override
            public void run() {
                setTabMargins(tabLayoutMyOrder, 50, 50);
            }
        });
        MyViewPagerAdapter viewPagerAdapter=new MyViewPagerAdapter(getSupportFragmentManager(),fragments, titles);
        viewPagerMyOrder.setAdapter(viewPagerAdapter);
        tabLayoutMyOrder.setupWithViewPager(viewPagerMyOrder);
    }

    /**
     * 设置margin
     */
    private void setTabMargins(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // Reads TabLayout's private slidingTabIndicator field, so it depends on that internal
            // field name.
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dip to pixels with the system display metrics: 50 dip at density 3.0 gives 150
        // px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Zero width with weight 1 makes every tab take an equal share of the strip.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_all_order;
    }
}
