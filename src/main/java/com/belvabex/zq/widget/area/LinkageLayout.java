/*
 * Shows the area picker as a ViewPager with one page per level, kept in pages by level and served
 * through an AreaViewPagerAdapter that reads the same array. Each of showAreaList, showErrorView,
 * setLoading and showTip replaces the page at its level with a list, error, progress or tip view
 * and then notifies the pager adapter, which rebuilds its pages; removePage drops a level. Row
 * taps reach itemClickListener with their level, error taps reach errorClickListener and page
 * changes reach levelChangeListener. getCheckedData and selectCode read and set the check inside
 * list pages, and setCurrentLevel moves the pager.
 */
package com.belvabex.zq.widget.area;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvabex.mpweex.ResourceIds;
import com.belvabex.zq.model.AreaModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 省市县三级联动 实现布局
 */
public class LinkageLayout extends RelativeLayout {

    private ViewPager viewPager;
    /**
     * One page per level, keyed by level; shared with pagerAdapter, so every change here is
     * followed by notifyDataSetChanged on it.
     */
    SparseArray<View> pages = new SparseArray<>();
    AreaViewPagerAdapter pagerAdapter;
    Context context;

    /**
     * Read at tap time by each list page's adapter listener, so it can be set before or after
     * pages are shown.
     */
    OnPageItemClickListener itemClickListener;

    public LinkageLayout(@NonNull Context context) {
        this(context, null);
    }

    public LinkageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinkageLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        // Inflates into this layout, so the returned view is this and the pager is found inside
        // it.
        View view = View.inflate(context, ResourceIds.LayoutRes.mpweex_layout_linkage, this);

        viewPager = view.findViewById(ResourceIds.IdRes.vp_main);

        pagerAdapter = new AreaViewPagerAdapter(pages);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Pages are keyed by level, so the selected position is reported as the level.
                if (levelChangeListener != null) {
                    levelChangeListener.onLevelChanged(position);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) { }
        });
    }

    /**
     * 展示列表布局
     * @param level
     * @param models
     */
    private void showAreaList(int level, List<AreaModel> models) {
        if (this.pages.get(level) != null) {
            this.pages.remove(level);
        }
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setTag("recycler");
        // ViewPager.LayoutParams are set because the pager adds this view itself in
        // instantiateItem.
        recyclerView.setLayoutParams(new ViewPager.LayoutParams());
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL ,false));

        AreaListAdapter adapter = new AreaListAdapter(context ,level);
        // Forwards with the level this adapter was created for, reading itemClickListener at tap
        // time.
        adapter.listener = new AreaListAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int level,AreaModel model) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(level ,model);
                }
            }
        };
        recyclerView.setAdapter(adapter);

        // setData does not notify, so the list is refreshed right after.
        adapter.setData(models);
        adapter.notifyDataSetChanged();

        this.pages.put(level, recyclerView);
        // Makes the pager drop and re-add its pages, so the new list replaces whatever was shown
        // at this level.
        this.pagerAdapter.notifyDataSetChanged();

    }
    /*加载错误布局*/
    private void showErrorView(int level, int errCode) {
        if (this.pages.get(level) != null) {
            this.pages.remove(level);
        }

        // Inflated without a parent; the pager attaches it later, which is why layout params are
        // set by hand.
        View view = View.inflate(context,ResourceIds.LayoutRes.mpweex_errorview_v,null);

        view.setTag("error");
        view.setLayoutParams(new ViewPager.LayoutParams());

        // The whole page is the tap target and reports back the level and errCode given here.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorClickListener != null) {
                    errorClickListener.onErrorClick(level, errCode);
                }
            }
        });
        this.pages.put(level, view);
        this.pagerAdapter.notifyDataSetChanged();
    }

    /*加载进度条*/
    public void setLoading(int level) {
        if (this.pages.get(level) != null) {
            this.pages.remove(level);
        }

        // The progress view has no click handler and stays until another page is put at this
        // level.
        View view = View.inflate(context,ResourceIds.LayoutRes.mpweex_progress_dialog,null);
        view.setTag("loading");
        view.setLayoutParams(new ViewPager.LayoutParams());

        // add view
        this.pages.put(level, view);
        this.pagerAdapter.notifyDataSetChanged();
    }

    /**
     * 加载提示语
     * @param level
     * @param txt
     */
    private void showTip(int level, String txt) {
        if (this.pages.get(level) != null) {
            this.pages.remove(level);
        }

        // Plain centered text with no click handler.
        TextView tipView = new TextView(context);
        tipView.setTag("tip");
        tipView.setLayoutParams(new ViewPager.LayoutParams());
        tipView.setGravity(Gravity.CENTER);
        tipView.setText(txt);

        // add view
        this.pages.put(level, tipView);
        this.pagerAdapter.notifyDataSetChanged();
    }

    /*移除view*/
    private void removePage(int level) {
        // Notifies only when a page was actually removed, so calling this for an empty level does
        // nothing.
        if (this.pages.get(level) != null) {
            this.pages.remove(level);
            this.pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取页面数量
     * @return
     */
    public int getPageCount() {
        // Counts levels that currently hold a page of any kind.
        return this.pagerAdapter.getCount();
    }

    /**
     * 获取选中地区的数据
     * @return
     */
    public Map<Integer, AreaModel> getCheckedData(){
        // Looks levels up as keys 0 to size-1 and casts each page to RecyclerView; pages with no
        // adapter are skipped, and a list with nothing checked gives an empty AreaModel rather
        // than null.
        Map<Integer ,AreaModel> data = new HashMap<>();
        for (int i = 0 ; i < this.pages.size(); i++){
            RecyclerView recyclerView = (RecyclerView) this.pages.get(i);
            AreaListAdapter adapter = (AreaListAdapter) recyclerView.getAdapter();
            if (adapter == null){
                continue;
            }
            AreaModel model = adapter.getCheckedModel();
            data.put(i ,model);
        }
        return data;
    }

    /**
     * 设置当前展示的层级页面，超出范围时取边界值
     * @param level
     */
    public void setCurrentLevel(int level) {
        // With three pages, -2 becomes 0 and 5 becomes 2.
        if (level < 0) {
            level = 0;
        }
        if (level > this.pagerAdapter.getCount()) {
            level = this.pagerAdapter.getCount() - 1;
        }
        // 不使用切换动画
        this.viewPager.setCurrentItem(level, false);
    }

    /**
     * 按名称选中对应层级的地区，返回其编码，未找到时返回-1
     * @param level
     * @param addrName
     * @return
     */
    public final int selectCode(int level ,String addrName){
        // Stays -1 when there is no page at level, the page is not a list, it has no adapter or no
        // name matches.
        int code = -1 ;

        View view = this.pages.get(level);
        if (view == null){
            return code;
        }

        if (view instanceof RecyclerView){
            RecyclerView recyclerView = (RecyclerView) view;
            AreaListAdapter adapter = (AreaListAdapter) recyclerView.getAdapter();
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

            if (adapter != null) {
                // Rows A (code 11) and B (code 12) with name B give code 12 and position 1: row 1
                // is checked, the list scrolls to 1 and 12 is returned.
                Map<String, Integer> map = adapter.selectByName(addrName);
                Integer matchedCode = map.get("code");
                Integer position = map.get("position");
                if (matchedCode != null){
                    code = matchedCode;
                }
                if (position != null && manager != null) {
                    // Brings the checked row into view when it lies outside the visible part of a
                    // long list.
                    manager.scrollToPosition(position);
                }
            }
        }
        return code;
    }

    /**
     * 点击列表项
     */
    public interface OnPageItemClickListener{
        void onItemClick(int level ,AreaModel data);
    }

    /**
     * Fired when an error page is tapped, with the level and errCode passed to showErrorView.
     */
    public interface OnErrorPageClickListener {
        void onErrorClick(int level ,int errCode);
    }

    OnErrorPageClickListener errorClickListener;

    /**
     * Fired when the pager selects a new page, with its position as the level.
     */
    public interface OnLevelChangeListener {
        void onLevelChanged(int level);
    }

    OnLevelChangeListener levelChangeListener;

    /**
     * Listener fields are read when each event fires, so replacing one takes effect on the next
     * event, and null turns that event off.
     */
    public void setOnPageRecyclerViewItemClick(OnPageItemClickListener listener){
        this.itemClickListener = listener;
    }

    public void setOnLevelChangeListener(OnLevelChangeListener listener) {
        this.levelChangeListener = listener;
    }

    public void setOnErrorPageClickListener(OnErrorPageClickListener listener) {
        this.errorClickListener = listener;
    }


    /** Forwards a tap on a list row to the layout's item listener, with the row's level. */
    static final class PageClickListener implements AreaListAdapter.OnItemSelectedListener {
        private final LinkageLayout layout;

        PageClickListener(LinkageLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onItemSelected(int level, AreaModel model) {
            // The layout's field is read on each call, so a listener set later still receives
            // taps.
            if (layout.itemClickListener != null) {
                layout.itemClickListener.onItemClick(level, model);
            }
        }
    }

    /** Forwards a tap on an error page to the layout's error listener, with its level and parent code. */
    static final class ErrorPageClickListener implements OnClickListener {
        private final LinkageLayout layout;
        private final int level;
        private final int code;

        ErrorPageClickListener(LinkageLayout layout, int level, int code) {
            this.layout = layout;
            this.level = level;
            this.code = code;
        }

        @Override
        public void onClick(View v) {
            // errorClickListener is read at tap time; with none set the tap does nothing.
            if (layout.errorClickListener != null) {
                layout.errorClickListener.onErrorClick(level, code);
            }
        }
    }
}
