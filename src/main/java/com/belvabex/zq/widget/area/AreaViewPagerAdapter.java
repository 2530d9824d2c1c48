/*
 * Serves the pages of LinkageLayout's ViewPager from a SparseArray that the layout keeps and
 * edits, keyed by level. The count is the array size and instantiateItem looks views up with the
 * position as key, so keys 0 to size-1 give the pages in order. A position with no view adds
 * nothing and returns null.
 */
package com.belvabex.zq.widget.area;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/***
 *地区选择viewpager 适配器
 */
public class AreaViewPagerAdapter extends PagerAdapter {
    /**
     * Stored by reference, so puts and removes made by LinkageLayout are seen here.
     */
    private SparseArray<View> pages;

    public AreaViewPagerAdapter(SparseArray<View> pages) {
        this.pages = pages;
    }
    @Override
    public int getCount() {
        return pages.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = pages.get(position);
        if (view != null){
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the view; it stays in pages so it can be added again when the pager
        // returns to it.
        container.removeView((View) object);
    }

    /*
    * 返回POSITION_NONE，notifyDataSetChanged时重新创建所有页面
    * */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object is the view itself, as instantiateItem returns it.
        return view == object;
    }
}
