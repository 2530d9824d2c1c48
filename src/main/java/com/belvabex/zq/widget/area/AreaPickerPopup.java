/*
 * Shows a bottom popup for picking a province, city, county and town, with one tab and one pager
 * page per level, and loads each level's list on demand. show() builds the popup, and
 * restoreSelection() creates tabs for any preset names and asks for the provinces. Every answer
 * from the area service goes through requestAreaData() into the main-thread handler. The handler
 * builds that level's list or error page and, when a preset name matches, asks for the next level.
 * The listener classes in this package keep a reference to the popup and drive it from taps on
 * items, error pages and the cancel view; onDismiss() drops the views, so each show() builds them
 * again.
 */
package com.belvabex.zq.widget.area;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.belvabex.mpweex.MpWeexManager;
import com.belvabex.mpweex.ResourceIds;
import com.belvabex.mpk.loader.MpweexApi;
import com.belvabex.zq.model.AreaModel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.apache.weex.utils.WXLogUtils;

public final class AreaPickerPopup implements PopupWindow.OnDismissListener {
    /**
     * Tab constants, 1 to 4, are sent by requestAreaData to the area service and come back as
     * msg.what; each is one above the matching level constant.
     */
    private static final int tabProvince = 1;
    private static final int tabCity = 2;
    private static final int tabCounty = 3;
    private static final int tabTown = 4;
    /**
     * Level constants, 0 to 3, index the tabs and the pages of the linkage layout.
     */
    private static final int levelProvince = 0;
    private static final int levelCity = 1;
    private static final int levelCounty = 2;
    private static final int levelTown = 3;
    public PopupWindow popupWindow;
    /**
     * Names to preselect when the popup opens; the handler sets each to null once its level's list
     * has arrived, so a later reload of that level does not match it again.
     */
    public String selectedProvince;
    public String selectedCity;
    public String selectedCounty;
    public String selectedTown;
    LinkageLayout linkageLayout;
    TabLayout tabLayout;
    /**
     * Deepest level the user must reach: an item tap at this level finishes the pick, and preset
     * names only start loads for levels below it. The default, town, gives four levels.
     */
    public int currentLevel = levelTown;
    /**
     * Bound to the main looper, so area-service callbacks touch views only on the UI thread
     * whichever thread they arrive on.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            // msg.what carries the requested level plus one
            int level = msg.what - 1;
            // onDismiss clears linkageLayout, so answers that arrive after the popup has closed
            // are dropped here.
            if (linkageLayout == null) {
                return;
            }
            if (msg.obj instanceof List) {
                showListLevel(linkageLayout, level, (List<AreaModel>) msg.obj);
                // Walks the preset chain: a found name yields a code that loads the next level,
                // and a missing name resets this tab to the default text and clears the deeper
                // presets. Example: province A and city B are preset with currentLevel 1.
                // Provinces arrive as what 1 and A resolves to code c, so tab 2 is requested with
                // c. Cities arrive as what 2 and B is selected, but 1 < 1 fails, so no county load
                // starts.
                switch (level) {
                case levelProvince:
                    // The province preset is skipped when it only holds the default tab text that
                    // restoreSelection puts there when no province was given.
                    if (!TextUtils.equals(defaultTabText, selectedProvince) && !TextUtils.isEmpty(selectedProvince)) {
                        // A result of -1 is handled as no area at this level carrying the preset
                        // name; any other value is used as the parent code for the next request.
                        int selectedCode = linkageLayout.selectCode(level, selectedProvince);
                        if (selectedCode == -1) {
                            setTabText(tabLayout, defaultTabText, level);
                            selectedCity = null;
                            selectedCounty = null;
                            selectedTown = null;
                        } else if (level < currentLevel) {
                            requestAreaData(tabCity, selectedCode);
                        }
                        selectedProvince = null;
                    }
                    break;
                case levelCity:
                    if (!TextUtils.isEmpty(selectedCity)) {
                        int selectedCode = linkageLayout.selectCode(level, selectedCity);
                        if (selectedCode == -1) {
                            setTabText(tabLayout, defaultTabText, level);
                            selectedCounty = null;
                            selectedTown = null;
                        } else if (level < currentLevel) {
                            requestAreaData(tabCounty, selectedCode);
                        }
                        selectedCity = null;
                    }
                    break;
                case levelCounty:
                    if (!TextUtils.isEmpty(selectedCounty)) {
                        int selectedCode = linkageLayout.selectCode(level, selectedCounty);
                        if (selectedCode == -1) {
                            setTabText(tabLayout, defaultTabText, level);
                            selectedTown = null;
                        } else if (level < currentLevel) {
                            requestAreaData(tabTown, selectedCode);
                        }
                        selectedCounty = null;
                    }
                    break;
                case levelTown:
                    if (!TextUtils.isEmpty(selectedTown)) {
                        int selectedCode = linkageLayout.selectCode(level, selectedTown);
                        if (selectedCode == -1) {
                            setTabText(tabLayout, defaultTabText, level);
                        }
                        selectedTown = null;
                    }
                    break;
                }
            } else if (msg.obj instanceof String) {
                String msgType = (String) msg.obj;
                if ("error".equals(msgType)) {
                    // arg1 holds the parent code whose request failed; the error page keeps it so
                    // a tap repeats the same request.
                    showErrorLevel(linkageLayout, level, msg.arg1);
                }
            }
        }
    };
    public ViewGroup decorView;
    public AreaSelectCallback areaSelectCallback;
    /**
     * Text shown on a tab whose level has no choice yet.
     */
    String defaultTabText;
    private String title;
    private View popupView;
    private TextView titleView;
    private TextView cancelView;
    public Context context;

    /**
     * The context must be an Activity: its decor view anchors the popup and its window is dimmed
     * while the popup shows.
     */
    public AreaPickerPopup(Context context) {
        this.context = context;
        this.decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        this.title = this.context.getString(ResourceIds.StringRes.mpweex_area_picker_title_default);
        this.defaultTabText = this.context.getString(ResourceIds.StringRes.mpweex_area_picker_tab_text_default);
    }

    /**
     * Builds the views once per show cycle; onDismiss nulls popupView and popupWindow, so the next
     * show() gets a fresh window and fresh child views.
     */
    private void createPopup() {
        if (popupView != null) {
            return;
        }
        if (popupWindow != null) {
            return;
        }
        popupView = View.inflate(context, ResourceIds.LayoutRes.mpweex_layout_popup, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background drawable, together with outside-touchable and focusable, lets an outside
        // touch or the back key close the window, which then calls onDismiss.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(this);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        popupWindow.setAnimationStyle(ResourceIds.StyleRes.mpweexPopupWindowAnimation);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        titleView = popupView.findViewById(ResourceIds.IdRes.tv_title);
        cancelView = popupView.findViewById(ResourceIds.IdRes.tv_cancel);
        tabLayout = popupView.findViewById(ResourceIds.IdRes.layout_tab);
        linkageLayout = popupView.findViewById(ResourceIds.IdRes.layout_linkage);
        // Reflection failures are only logged, so the popup still opens, possibly without the tab
        // styling or the listener that switches pages on tab taps.
        try {
            configureTabLayout(tabLayout);
        } catch (Exception e) {
            WXLogUtils.e("mpweex: setTabLayout failed.", e);
        }
        titleView.setText(title);
        cancelView.setOnClickListener(new CancelClickListener(this));
        bindLinkageListeners();
        // Must run after the views are found, since it writes tabs and pages.
        restoreSelection();
    }

    private void bindCancelListeners() {
        cancelView.setOnClickListener(new CancelClickListener(this));
        linkageLayout.setOnLevelChangeListener(new LevelChangeListener(this));
        linkageLayout.setOnPageRecyclerViewItemClick(new ItemClickListener(this));
        linkageLayout.setOnErrorPageClickListener(new ErrorClickListener(this));
    }

    private void bindLinkageListeners() {
        linkageLayout.setOnLevelChangeListener(new LevelChangeListener(this));
        linkageLayout.setOnPageRecyclerViewItemClick(new ItemClickListener(this));
        linkageLayout.setOnErrorPageClickListener(new ErrorClickListener(this));
    }

    /**
     * Creates a tab with a loading page for each preset name, then starts the chain by loading
     * provinces with parent code 0, and the handler continues it level by level. With no province
     * preset, the default tab text is used so that tab 0 is created.
     */
    private void restoreSelection() {
        if (TextUtils.isEmpty(selectedProvince)) {
            selectedProvince = defaultTabText;
        }
        setLevelLoading(levelProvince, selectedProvince);
        setLevelLoading(levelCity, selectedCity);
        setLevelLoading(levelCounty, selectedCounty);
        setLevelLoading(levelTown, selectedTown);
        // The pager starts on currentLevel while its pages are still loading.
        linkageLayout.setCurrentLevel(currentLevel);
        requestAreaData(tabProvince, 0);
    }

    /**
     * The first argument is a tab constant (1 to 4), not a level: it goes to the area service and
     * comes back as msg.what. code is the parent area's code, 0 for provinces. Both outcomes are
     * posted to handler instead of being handled here.
     */
    final void requestAreaData(final int level, final int code) {
        MpWeexManager.MpResultCallback callback = new MpWeexManager.MpResultCallback() {
            @Override
            public final void onResult(boolean isSuccess, int responseCode, Object content,
                                       Map<String, String> responseHeaders) {
                // Message.obtain(handler) sets the target, so sendToTarget delivers to the
                // main-thread handler.
                Message msg = Message.obtain(handler);
                // Only a successful call with content is parsed as a JSON array of AreaModel; null
                // content or a failure becomes an error message carrying the parent code.
                if (content != null) {
                    if (isSuccess) {
                        List<AreaModel> data = JSONArray.parseArray(content.toString(), AreaModel.class);
                        msg.what = level;
                        msg.obj = data;
                        msg.sendToTarget();
                        return;
                    }
                }
                msg.what = level;
                msg.obj = "error";
                msg.arg1 = code;
                msg.sendToTarget();
            }
        };
        MpweexApi.getInstance().getAreaList(level, code, callback);
    }

    /**
     * Empty names are skipped, so levels without a preset get no tab and no loading page.
     */
    private void setLevelLoading(int level, String data) {
        if (!TextUtils.isEmpty(data)) {
            setTabText(tabLayout, data, level);
            linkageLayout.setLoading(level);
        }
    }

    /**
     * Called when an item at level is picked. It keeps tab texts 0 through level, rebuilds the
     * tabs with level selected and drops deeper pages. It then shows loading and a default-text
     * tab one level down. Example with four tabs and level 1: tabs 0 and 1 survive, tabs 2 and 3
     * go, then a new tab 2 with the default text is added and selected.
     */
    void truncateTabs(int level) {
        SparseArray<CharSequence> values = new SparseArray<>();
        // Texts are saved first because removeAllTabs discards the tab objects that hold them.
        for (int j = 0; j < tabLayout.getTabCount(); j++) {
            if (j <= level) {
                values.put(j, tabLayout.getTabAt(j).getText());
            }
        }
        tabLayout.removeAllTabs();
        for (int j = 0; j < values.size(); j++) {
            CharSequence text = values.get(j);
            if (j == level) {
                tabLayout.addTab(tabLayout.newTab().setText(text), j, true);
            } else {
                tabLayout.addTab(tabLayout.newTab().setText(text), j, false);
            }
        }
        removeLevelsAfter(linkageLayout, level);
        // Level + 1 gets its loading page and tab at once, before the request made by
        // ItemClickListener answers.
        linkageLayout.setLoading(level + 1);
        setTabText(tabLayout, defaultTabText, level + 1);
    }

    /**
     * Empty titles are ignored. The title is only applied in createPopup, so it must be set before
     * show() to take effect.
     */
    public final void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        this.title = title;
    }

    private void validateSelection(int level) {
        switch (level) {
        case levelProvince:
            if (TextUtils.equals(defaultTabText, selectedProvince) || TextUtils.isEmpty(selectedProvince)) {
                return;
            }
            int code = linkageLayout.selectCode(level, selectedProvince);
            if (code == -1) {
                setTabText(tabLayout, defaultTabText, level);
                selectedCity = null;
                selectedCounty = null;
                selectedTown = null;
            } else if (level < currentLevel) {
                requestAreaData(tabCity, code);
            }
            selectedProvince = null;
            break;
        case levelCity:
            if (TextUtils.isEmpty(selectedCity)) {
                return;
            }
            code = linkageLayout.selectCode(level, selectedCity);
            if (code == -1) {
                setTabText(tabLayout, defaultTabText, level);
                selectedCounty = null;
                selectedTown = null;
            } else if (level < currentLevel) {
                requestAreaData(tabCounty, code);
            }
            selectedCity = null;
            break;
        case levelCounty:
            if (TextUtils.isEmpty(selectedCounty)) {
                return;
            }
            code = linkageLayout.selectCode(level, selectedCounty);
            if (code == -1) {
                setTabText(tabLayout, defaultTabText, level);
                selectedTown = null;
            } else if (level < currentLevel) {
                requestAreaData(tabTown, code);
            }
            selectedCounty = null;
            break;
        case levelTown:
            if (TextUtils.isEmpty(selectedTown)) {
                return;
            }
            code = linkageLayout.selectCode(level, selectedTown);
            if (code == -1) {
                setTabText(tabLayout, defaultTabText, level);
            }
            selectedTown = null;
            break;
        }
    }

    // Looks up the TabLayout methods by name and invokes those that are present.
    private void configureTabLayout(TabLayout tabLayout) throws IllegalAccessException, InvocationTargetException {
        // getMethods also returns inherited public methods, so a method is found whichever class
        // in the TabLayout hierarchy declares it.
        for (Method m : tabLayout.getClass().getMethods()) {
            if ("setTabIndicatorFullWidth".equals(m.getName())) {
                m.invoke(tabLayout, false);
            }
            if ("setTabRippleColorResource".equals(m.getName())) {
                m.invoke(tabLayout, android.R.color.transparent);
            }
            if ("setOnTabSelectedListener".equals(m.getName())) {
                m.invoke(tabLayout, new TabSelectedListener());
            }
            if ("addOnTabSelectedListener".equals(m.getName())) {
                m.invoke(tabLayout, new TabSelectedListener());
            }
        }
    }

    /**
     * Updates and selects the tab at position, or inserts a new selected tab there when none
     * exists. Inserting goes through TabLayout.addTab, which needs position to be no greater than
     * the current tab count, so tabs must be filled in level order.
     */
    static void setTabText(TabLayout container, String text, int position) {
        TabLayout.Tab tab = container.getTabAt(position);
        if (tab != null) {
            tab.setText(text);
            tab.select();
        } else {
            container.addTab(container.newTab().setText(text), position, true);
        }
    }

    private static void removeTabsAfter(TabLayout container, int level) {
        SparseArray<CharSequence> values = new SparseArray<>();
        for (int j = 0; j < container.getTabCount(); j++) {
            if (j <= level) {
                values.put(j, container.getTabAt(j).getText());
            }
        }
        container.removeAllTabs();
        for (int j = 0; j < values.size(); j++) {
            CharSequence text = values.get(j);
            if (j == level) {
                container.addTab(container.newTab().setText(text), j, true);
            } else {
                container.addTab(container.newTab().setText(text), j, false);
            }
        }
    }

    /**
     * Drops cached pages above level and refreshes the pager, so lists that belonged to the
     * previous choice disappear.
     */
    static void removeLevelsAfter(LinkageLayout pageContainer, int level) {
        for (int j = 0; j < pageContainer.getPageCount(); j++) {
            if (j <= level || pageContainer.pages.get(j) == null) {
                continue;
            }
            pageContainer.pages.remove(j);
            pageContainer.pagerAdapter.notifyDataSetChanged();
        }
    }

    static void setLoadingLevel(LinkageLayout pageContainer, int level) {
        pageContainer.setLoading(level);
    }

    /**
     * Reads the checked areas by keys 0 to size-1, so element j holds the name stored under key j.
     */
    static String[] collectSelectedNames(LinkageLayout pageContainer) {
        final Map<Integer, AreaModel> checkedData = pageContainer.getCheckedData();
        String[] result = new String[checkedData.size()];
        for (int j = 0; j < checkedData.size(); j++) {
            result[j] = checkedData.get(j).getAname();
        }
        return result;
    }

    /**
     * Dims the whole activity window: show() passes 0.5 and onDismiss passes 1 to restore it.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void presetLevel0(String province) {
        this.currentLevel = levelProvince;
        this.selectedProvince = province;
    }

    private void presetLevel1(String province, String city) {
        this.currentLevel = levelCity;
        this.selectedProvince = province;
        this.selectedCity = city;
    }

    private void presetLevel2(String province, String city, String county) {
        this.currentLevel = levelCounty;
        this.selectedProvince = province;
        this.selectedCity = city;
        this.selectedCounty = county;
    }

    private void presetLevel3(String province, String city, String county, String town) {
        this.currentLevel = levelTown;
        this.selectedProvince = province;
        this.selectedCity = city;
        this.selectedCounty = county;
        this.selectedTown = town;
    }

    /**
     * Does nothing while the popup is already showing; otherwise it builds the popup if needed and
     * anchors it to the bottom centre of the activity's decor view.
     */
    public final void show() {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        createPopup();
        popupWindow.showAtLocation(decorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setWindowAlpha(0.5f);
    }

    /**
     * A final pick closes the window after 500 ms, leaving the chosen item visible briefly, while
     * cancel posts with no delay.
     */
    void dismissDelayed(final boolean isFinish) {
        long delayMillis = isFinish ? 500 : 0;
        new Handler(Looper.getMainLooper()).postDelayed(new DismissRunnable(this), delayMillis);
    }

    /**
     * Runs on each dismissal, whether from cancel, a final pick, the back key or an outside touch.
     * Clearing the views lets show() rebuild them and makes the handler drop late answers.
     */
    @Override
    public final void onDismiss() {
        popupView = null;
        popupWindow = null;
        linkageLayout = null;
        setWindowAlpha(1f);
    }

    private void release() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        decorView = null;
        context = null;
        handler.removeCallbacksAndMessages(null);
    }

    private void setAreaSelectCallback(AreaSelectCallback callback) {
        this.areaSelectCallback = callback;
    }

    /**
     * Replaces the page at level with a new vertical list of the given areas. The adapter's
     * listener forwards item taps to the linkage layout.
     */
    private static void showListLevel(LinkageLayout viewPager, final int level, List<AreaModel> checkedData) {
        if (viewPager.pages.get(level) != null) {
            viewPager.pages.remove(level);
        }
        final RecyclerView render = new RecyclerView(viewPager.context);
        render.setTag("recycler");
        render.setLayoutParams(new ViewPager.LayoutParams());
        render.setLayoutManager(new LinearLayoutManager(viewPager.context, LinearLayoutManager.VERTICAL, false));
        final AreaListAdapter adapter = new AreaListAdapter(viewPager.context, level);
        adapter.listener = new LinkageLayout.PageClickListener(viewPager);
        render.setAdapter(adapter);
        adapter.setData(checkedData);
        adapter.notifyDataSetChanged();
        // The pager adapter must be notified after the page map changes, so the pager redraws that
        // level.
        viewPager.pages.put(level, render);
        viewPager.pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the page at level with an error view whose click listener keeps level and the
     * failed parent code for a retry.
     */
    private static void showErrorLevel(LinkageLayout viewPager, final int level, final int code) {
        if (viewPager.pages.get(level) != null) {
            viewPager.pages.remove(level);
        }
        final View errorView = View.inflate(viewPager.context, ResourceIds.LayoutRes.mpweex_errorview_v, null);
        errorView.setTag("error");
        errorView.setLayoutParams(new ViewPager.LayoutParams());
        errorView.setOnClickListener(new LinkageLayout.ErrorPageClickListener(viewPager, level, code));
        viewPager.pages.put(level, errorView);
        viewPager.pagerAdapter.notifyDataSetChanged();
    }

    private static void showTipLevel(LinkageLayout viewPager, final int level, final String tips) {
        if (viewPager.pages.get(level) != null) {
            viewPager.pages.remove(level);
        }
        final TextView tipView = new TextView(viewPager.context);
        tipView.setTag("tip");
        tipView.setLayoutParams(new ViewPager.LayoutParams());
        tipView.setGravity(Gravity.CENTER);
        tipView.setText(tips);
        viewPager.pages.put(level, tipView);
        viewPager.pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Receives the names from collectSelectedNames when an item is tapped at currentLevel.
     */
    public interface AreaSelectCallback {
        void onAreaSelected(String[] areaName);
    }

    /**
     * Moves the linkage layout to the page of the tapped tab; LevelChangeListener does the reverse
     * when the page changes.
     */
    final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
        @Override
        public final void onTabSelected(TabLayout.Tab tab) {
            linkageLayout.setCurrentLevel(tab.getPosition());
        }

        @Override
        public final void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public final void onTabReselected(TabLayout.Tab tab) {
        }
    }
}
