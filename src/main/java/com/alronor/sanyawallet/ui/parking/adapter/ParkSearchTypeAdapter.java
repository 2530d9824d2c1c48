/*
 * Pages fragments under tab titles, with both arrays supplied through setData.
 */
package com.alronor.sanyawallet.ui.parking.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ParkSearchTypeAdapter extends FragmentPagerAdapter {
    private List<Fragment> pages;
    private String[] titles;

    public ParkSearchTypeAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from titles. So setData must run before the pager asks, and pages
        // needs at least as many fragments as there are titles.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    public void setData(String[] titles, List<Fragment> pages) {
        this.titles = titles;
        this.pages = pages;
    }
}
