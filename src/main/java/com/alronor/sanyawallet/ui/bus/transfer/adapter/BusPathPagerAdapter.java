/*
 * Serves a caller-supplied list of fragments to a view pager, one page per entry, so page order
 * and page count follow the list as given.
 */
package com.alronor.sanyawallet.ui.bus.transfer.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class BusPathPagerAdapter extends FragmentPagerAdapter {

    List<Fragment> fragments;

    public BusPathPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The position must lie inside the list; an index past its end throws.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
