/*
 * Feeds a ViewPager with fragments and their tab titles from two parallel lists supplied by the
 * caller, matched by position.
 */
package com.alronor.sanyawallet.ui.mall.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public MyViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        // Both lists are stored by reference, so getItem, getCount and getPageTitle see later
        // changes the caller makes to them.
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read with the fragment index, so titles must hold at least getCount() entries
        // or this throws IndexOutOfBoundsException.
        return titles.get(position);
    }
}
