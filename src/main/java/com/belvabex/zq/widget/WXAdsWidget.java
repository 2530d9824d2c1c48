/*
 * A vertical strip that shows a list of recommended entries fetched through MpWeexManager, laid
 * out as a one-, two- or three-row grid or as a list. Callers set titles, colors and sizes through
 * the setters and then call configure or one of the showXxxRows shortcuts. configure builds the
 * optional header, derives the column count from the screen width, stacks error, loading and
 * RecyclerView layers in a FrameLayout and then calls reload. reload clears the shared items
 * array, posts a delayed message that reveals a loading logo, and starts the fetch. The fetch
 * callback trims the result to the grid's capacity, may append a "more" tile, refreshes the
 * adapter and resizes the container, or shows the error view. The Context is cast to Activity when
 * opening pages and posting results, so the widget must live in an Activity.
 */
package com.belvabex.zq.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belvabex.mpweex.MpWeexManager;
import com.belvabex.mpweex.ResourceIds;
import com.belvabex.zq.dialog.DialogUtils;
import com.belvabex.zq.widget.ads.GridItemDecoration;
import com.belvabex.zq.widget.ads.GridLayoutManager;
import com.belvabex.zq.widget.ads.LinearItemDecoration;
import com.belvabex.zq.widget.ads.LinearLayoutManager;
import com.belvabex.zq.widget.ads.WXAdsAdapter;
import com.belvabex.zq.widget.clipview.RadiusImageView;

import java.util.Map;

import org.apache.weex.adapter.IWXImgLoaderAdapter;
import org.apache.weex.common.WXImageStrategy;
import org.apache.weex.dom.CSSShorthand;
import org.apache.weex.dom.WXImageQuality;
import org.apache.weex.WXSDKManager;
import org.apache.weex.ui.view.border.BorderDrawable;

public class WXAdsWidget extends LinearLayout {
    /**
     * Message code for the delayed loading-image message; hideLoading and showError remove any
     * pending copy so the loading view cannot pop up after a result has arrived.
     */
    protected static final int WHAT_SET_IMAGE = 256;

    /**
     * Modes 1 to 3 also serve directly as row counts for sizeByRows; configure turns any value
     * outside 1..MODE_LIST into MODE_ONE_ROW.
     */
    public static final int MODE_ONE_ROW = 1;
    public static final int MODE_TWO_ROWS = 2;
    public static final int MODE_THREE_ROWS = 3;
    public static final int MODE_LIST = 4;

    /**
     * Besides adding the header in configure, showHeader being true also suppresses the corner
     * mark in setupContent.
     */
    protected boolean showHeader;
    protected boolean showViewMore;
    protected View errorView;
    protected View loadingView;
    protected RadiusImageView loadingImage;
    protected WXAVLoadingIndicatorView loadingIndicator;
    protected AppCompatImageView errorImage;
    protected AppCompatTextView errorButton;
    protected AppCompatTextView titleView;
    protected View divider;
    protected RecyclerView recyclerView;
    protected RecyclerView.Adapter adapter;

    /**
     * Tag and page sent with every fetch; page starts at 1 and no method in this class changes it.
     */
    protected MpWeexManager.MpTabType recommendTag;
    protected int page;

    protected String title;
    protected int tintColor;
    protected int textSize;
    protected int separatorColor;
    protected boolean separatorPadding;
    protected int loaderTintColor;

    /**
     * Normalized by configure and read again by setupContent and by the fetch callback to decide
     * capacity and container height.
     */
    protected int layoutMode;
    protected FrameLayout contentContainer;

    /**
     * Set only by hideMore; when true the callback fills the last slot with a real entry instead
     * of the "more" tile, and setupContent adds no corner mark.
     */
    protected boolean moreHidden;

    /**
     * Entries shown by the adapter; the adapter is built around this array, so it is cleared and
     * refilled in place and followed by notifyDataSetChanged.
     */
    protected JSONArray items = new JSONArray();
    protected GridLayoutManager gridLayoutManager;

    /**
     * Pixel sizes of one cell: columnWidth feeds the column count in configure, and rowHeight
     * feeds the container height in sizeByRows.
     */
    protected int columnWidth;
    protected int rowHeight;

    /**
     * Starts at 4 and is recomputed by configure for grid modes before setupContent builds the
     * grid layout manager with it; MODE_LIST keeps the earlier value.
     */
    protected int columnCount;

    /**
     * Gap between grid rows, added once per extra row in sizeByRows.
     */
    protected int spacing;

    /**
     * Top and bottom margins of the RecyclerView inside the container, also counted in every
     * height from sizeByRows.
     */
    protected int topPadding;
    protected int bottomPadding;

    /**
     * Every constructor delegates to init so all instances start with the same defaults; no views
     * are built until configure runs.
     */
    public WXAdsWidget(Context context) {
        super(context);
        init(context);
    }

    public WXAdsWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WXAdsWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WXAdsWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Resets all fields to defaults; the later assignments below override earlier ones, so the
     * effective tint is #555555 and the text size is 13.
     */
    private void init(Context context) {
        showHeader = true;
        showViewMore = false;
        errorView = null;
        loadingView = null;
        loadingImage = null;
        loadingIndicator = null;
        errorImage = null;
        errorButton = null;
        titleView = null;
        divider = null;
        recyclerView = null;
        adapter = null;
        title = null;
        tintColor = Color.BLACK;
        separatorColor = Color.BLACK;
        separatorPadding = true;
        loaderTintColor = Color.BLACK;
        layoutMode = MODE_ONE_ROW;
        recommendTag = MpWeexManager.MpTabType.APP;
        page = 1;
        textSize = 14;
        moreHidden = false;
        columnCount = 4;

        // The title comes from a string resource, so setTitle must be called after construction
        // and before configure to replace it.
        title = getResources().getString(ResourceIds.StringRes.mpweex_recommend);
        tintColor = Color.parseColor("#555555");
        separatorColor = Color.parseColor("#F2F2F2");
        loaderTintColor = Color.parseColor("#CCCCCC");
        textSize = 13;
        // Sizes are converted from dp to pixels once here; with a density of 3, a row is 180 px, a
        // column 216 px and the spacing 24 px.
        rowHeight = DialogUtils.dpToPx(context, 60);
        columnWidth = DialogUtils.dpToPx(context, 72);

        spacing = DialogUtils.dpToPx(context, 8);

        // Both paddings default to the row spacing; the setters below keep them at least 3 dp.
        topPadding = spacing;
        bottomPadding = spacing;

        setOrientation(VERTICAL);

    }

    /**
     * Each shortcut builds the body without a header or "view more" link; the three differ only in
     * the mode passed on.
     */
    public void showOneRow() {
        configure(false, false, MODE_ONE_ROW);
    }

    public void showTwoRows() {
        configure(false, false, MODE_TWO_ROWS);
    }

    public void showThreeRows() {
        configure(false, false, MODE_THREE_ROWS);
    }

    /**
     * Builds the whole widget from the current field values and then starts loading, so setters
     * that affect the layout must be called first. Each call appends a new header and content
     * container below any existing children.
     */
    public void configure(boolean showHeader, boolean showViewMore, int layoutMode) {
        // The same 8 dp unit is used for header margins and for the side spacing in the column
        // count below.
        int padding = DialogUtils.dpToPx(getContext(), 8);
        this.showViewMore = showViewMore;
        this.showHeader = showHeader;
        // The header is a horizontal row with the logo, a title with weight 1 that pushes any
        // "view more" controls to the right edge, and a thin divider line underneath.
        if (showHeader) {
            padding = DialogUtils.dpToPx(getContext(), 8);
            int iconSize = padding * 3;
            int logoOffset = padding / 2;
            LinearLayout header = new LinearLayout(getContext());
            header.setOrientation(LinearLayout.HORIZONTAL);
            header.setGravity(Gravity.CENTER_VERTICAL);
            header.setBackgroundColor(Color.TRANSPARENT);

            AppCompatImageView logoView = new AppCompatImageView(getContext());
            logoView.setImageResource(ResourceIds.DrawableRes.mpweex_ic_logo);
            // At 8 dp padding the icon unit is 24 dp, so the logo is 20 dp square and the arrow
            // further down is 16 dp square.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconSize - logoOffset, iconSize - logoOffset);
            layoutParams.leftMargin = padding;
            layoutParams.rightMargin = padding;
            header.addView(logoView, layoutParams);

            titleView = new AppCompatTextView(getContext());
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER_VERTICAL);
            titleView.setTextColor(tintColor);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textLayoutParams.weight = 1;
            header.addView(titleView, textLayoutParams);

            // Both the text and the arrow open the index page, so either one can be tapped.
            if (this.showViewMore) {
                AppCompatTextView moreTextView = new AppCompatTextView(getContext());
                moreTextView.setText(ResourceIds.StringRes.mpweex_view_more);
                moreTextView.setTextColor(loaderTintColor);
                moreTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                moreTextView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openIndex();
                    }
                });
                LinearLayout.LayoutParams moreTextLayoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                moreTextLayoutParams.leftMargin = padding;
                header.addView(moreTextView, moreTextLayoutParams);

                AppCompatImageView moreArrowView = new AppCompatImageView(getContext());
                moreArrowView.setImageResource(ResourceIds.DrawableRes.mpweex_ic_right_arrow);
                LinearLayout.LayoutParams moreArrowLayoutParams = new LinearLayout.LayoutParams(iconSize - padding, iconSize - padding);
                moreArrowLayoutParams.rightMargin = logoOffset;
                header.addView(moreArrowView, moreArrowLayoutParams);

                moreArrowView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openIndex();
                    }
                });
            }

            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayoutParams.topMargin = padding;
            addView(header, linearLayoutParams);

            View line = new View(getContext());
            line.setBackgroundColor(separatorColor);
            // The divider is 0.5 dp tall and inset by the padding on both sides only when
            // separatorPadding is true.
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DialogUtils.dpToPx(getContext(), 0.5f));
            layoutParams.topMargin = padding;
            if (separatorPadding) {
                layoutParams.rightMargin = padding;
                layoutParams.leftMargin = padding;
            }
            addView(line, layoutParams);
            divider = line;
        }
        this.layoutMode = layoutMode;
        // Zero, negative or unknown modes fall back to one row so that later switch and if chains
        // always find a case.
        if (this.layoutMode <= 0 || this.layoutMode > MODE_LIST) {
            this.layoutMode = MODE_ONE_ROW;
        }
        // Grid modes fit as many columns as the screen allows; list mode does not depend on width.
        if (this.layoutMode != MODE_LIST) {
            // Layout params exist only if the widget was already added to a parent; otherwise both
            // margins count as zero.
            final ViewGroup.LayoutParams lp = getLayoutParams();
            int leftMargin = 0;
            int rightMargin = 0;
            if (lp instanceof MarginLayoutParams) {
                final MarginLayoutParams mlp = (MarginLayoutParams) lp;
                leftMargin = mlp.leftMargin;
                rightMargin = mlp.rightMargin;
            }
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            // Example at density 3 with no margins or padding: (1080 - 0 - 0 - 0 - 0 - 48) / (216
            // + 24) = 1032 / 240 = 4 columns after integer division.
            columnCount = (getContext().getResources().getDisplayMetrics().widthPixels
                    - leftMargin - rightMargin - paddingLeft - paddingRight - padding * 2) / (columnWidth + padding);
        }
        // The container stacks its layers in the order added, error, loading, list, mark, so later
        // layers draw above earlier ones.
        FrameLayout container = new FrameLayout(getContext());
        container.setBackgroundColor(Color.TRANSPARENT);

        setupErrorAndLoaderView(container);
        setupContent(container);

        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // The initial height reserves space for the mode's full number of rows; the fetch callback
        // may shrink it once the result size is known.
        addView(container, sizeByRows(this.layoutMode, linearLayoutParams));
        contentContainer = container;

        // Loading begins right away, so the adapter and the error and loading views must exist by
        // this point, which the two setup calls above ensure.
        reload();
    }

    /**
     * Computes the container height for a row count as rows times rowHeight, plus spacing between
     * rows, plus top and bottom padding. With 180 px rows, 24 px spacing and 24 px padding, one
     * row gives 228 px and two rows 432 px. A null argument reuses the container's current params,
     * which requires configure to have run.
     */
    protected final LinearLayout.LayoutParams sizeByRows(int rows, LinearLayout.LayoutParams linearLayoutParams) {
        if (linearLayoutParams == null) {
            linearLayoutParams = (LinearLayout.LayoutParams) contentContainer.getLayoutParams();
        }
        // MODE_LIST is sized like a single row; any other value leaves the height untouched.
        switch (rows) {
            case 1:
                linearLayoutParams.height = rowHeight + topPadding + bottomPadding;
                break;
            case 2:
                linearLayoutParams.height = rowHeight * 2 + spacing + topPadding + bottomPadding;
                break;
            case 3:
                linearLayoutParams.height = rowHeight * 3 + spacing * 2 + topPadding + bottomPadding;
                break;
            case MODE_LIST:
                linearLayoutParams.height = rowHeight + topPadding + bottomPadding;
                break;
        }
        return linearLayoutParams;
    }

    /**
     * Handles only the delayed loading message posted by scheduleImageLoad; it runs on the thread
     * whose looper was current at construction, normally the UI thread.
     */
    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_SET_IMAGE) {
                // msg.obj carries the logo URL; without a loading image view there is nothing to
                // load into, but the loading view is still made visible below.
                if (!TextUtils.isEmpty((String) msg.obj) && loadingImage != null) {
                    // The URL passes through the Weex URI adapter before loading, and the image
                    // loader adapter draws it with a no-image placeholder.
                    Uri uri = WXSDKManager.getInstance().getURIAdapter().rewrite(null, null, "image", Uri.parse((String) msg.obj));
                    IWXImgLoaderAdapter imageAdapter = WXSDKManager.getInstance().getIWXImgLoaderAdapter();
                    if (imageAdapter != null) {
                        WXImageStrategy strategy = new WXImageStrategy();
                        strategy.placeHolderResource = ResourceIds.DrawableRes.mpweex_ic_noimage;
                        imageAdapter.setImage(getContext(), uri.toString(), loadingImage, WXImageQuality.AUTO, strategy);
                    }
                }
                // Revealing the loading view only here means it appears only when a fetch takes
                // longer than the 300 ms delay.
                loadingView.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Clears the shown entries first so stale tiles disappear, then arms the loading indicator and
     * starts a new fetch; the error view's click handler also calls this.
     */
    public void reload() {
        items.clear();
        adapter.notifyDataSetChanged();
        scheduleImageLoad();
        loadItems();
    }

    /**
     * Requires the context to be an Activity, since it is cast before opening the index page.
     */
    public void openIndex() {
        MpWeexManager.getInstance().openPage((Activity) getContext(), MpWeexManager.MpPageType.PAGE_INDEX);
    }

    /**
     * Builds the same header, logo, title, optional "view more" controls and divider, as
     * configure's header block, using the current field values.
     */
    private void addHeader() {
        int padding = DialogUtils.dpToPx(getContext(), 8);
        int iconSize = padding * 3;
        int logoOffset = padding / 2;
        LinearLayout header = new LinearLayout(getContext());
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setBackgroundColor(Color.TRANSPARENT);

        AppCompatImageView logoView = new AppCompatImageView(getContext());
        logoView.setImageResource(ResourceIds.DrawableRes.mpweex_ic_logo);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconSize - logoOffset, iconSize - logoOffset);
        layoutParams.leftMargin = padding;
        layoutParams.rightMargin = padding;
        header.addView(logoView, layoutParams);

        titleView = new AppCompatTextView(getContext());
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setTextColor(tintColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLayoutParams.weight = 1;
        header.addView(titleView, textLayoutParams);

        if (showViewMore) {
            AppCompatTextView moreTextView = new AppCompatTextView(getContext());
            moreTextView.setText(ResourceIds.StringRes.mpweex_view_more);
            moreTextView.setTextColor(loaderTintColor);
            moreTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            moreTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openIndex();
                }
            });
            LinearLayout.LayoutParams moreTextLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            moreTextLayoutParams.leftMargin = padding;
            header.addView(moreTextView, moreTextLayoutParams);

            AppCompatImageView moreArrowView = new AppCompatImageView(getContext());
            moreArrowView.setImageResource(ResourceIds.DrawableRes.mpweex_ic_right_arrow);
            LinearLayout.LayoutParams moreArrowLayoutParams = new LinearLayout.LayoutParams(iconSize - padding, iconSize - padding);
            moreArrowLayoutParams.rightMargin = logoOffset;
            header.addView(moreArrowView, moreArrowLayoutParams);

            moreArrowView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openIndex();
                }
            });
        }

        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.topMargin = padding;
        addView(header, linearLayoutParams);

        View line = new View(getContext());
        line.setBackgroundColor(separatorColor);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DialogUtils.dpToPx(getContext(), 0.5f));
        layoutParams.topMargin = padding;
        if (separatorPadding) {
            layoutParams.rightMargin = padding;
            layoutParams.leftMargin = padding;
        }
        addView(line, layoutParams);
        divider = line;
    }

    /**
     * Inflates both overlay layouts, keeps references to their inner views for later updates, and
     * starts them hidden.
     */
    protected void setupErrorAndLoaderView(FrameLayout container) {
        errorView = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutRes.mpweex_errorview_h, null);

        loadingView = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutRes.mpweex_loadview_h, null);
        loadingImage = loadingView.findViewById(ResourceIds.IdRes.mpweexLoadingImg);
        // The white background copies the four corner radii of the RadiusImageView, so its corners
        // match the clipped image.
        BorderDrawable borderDrawable = new BorderDrawable();
        borderDrawable.setBorderRadius(CSSShorthand.CORNER.BORDER_TOP_LEFT, loadingImage.getRadiusLeftTop());
        borderDrawable.setBorderRadius(CSSShorthand.CORNER.BORDER_TOP_RIGHT, loadingImage.getRadiusRightTop());
        borderDrawable.setBorderRadius(CSSShorthand.CORNER.BORDER_BOTTOM_LEFT, loadingImage.getRadiusLeftBottom());
        borderDrawable.setBorderRadius(CSSShorthand.CORNER.BORDER_BOTTOM_RIGHT, loadingImage.getRadiusRightBottom());
        borderDrawable.setColor(Color.WHITE);
        // setBackground exists from API 16; older devices use the deprecated setter with the same
        // drawable.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            loadingImage.setBackground(borderDrawable);
        } else {
            //noinspection deprecation
            loadingImage.setBackgroundDrawable(borderDrawable);
        }
        loadingIndicator = loadingView.findViewById(ResourceIds.IdRes.mpweexLoadingIdt);
        loadingIndicator.setIndicatorColor(loaderTintColor);

        // Both overlays start hidden; scheduleImageLoad and showError make them visible later.
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);

        errorImage = errorView.findViewById(ResourceIds.IdRes.mpweexErrorImg);

        errorButton = errorView.findViewById(ResourceIds.IdRes.mpweexErrorBtn);

        // Tapping anywhere on the error view retries by reloading.
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });

        container.addView(errorView);
        container.addView(loadingView);
    }

    /**
     * Adds the RecyclerView with margins from topPadding, bottomPadding and 8 dp on the sides,
     * then picks a list or grid layout from layoutMode.
     */
    protected void setupContent(FrameLayout container) {
        int padding = DialogUtils.dpToPx(getContext(), 8);
        recyclerView = new RecyclerView(getContext());
        recyclerView.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = topPadding;
        layoutParams.bottomMargin = bottomPadding;
        layoutParams.rightMargin = padding;
        layoutParams.leftMargin = padding;
        container.addView(recyclerView, layoutParams);
        // Both branches use the same adapter; only the layout manager and item decoration differ.
        if (layoutMode == MODE_LIST) {
            adapter = new WXAdsAdapter(getContext(), items, tintColor, textSize, columnWidth, rowHeight);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.addItemDecoration(new LinearItemDecoration(getContext()));
        } else {
            adapter = new WXAdsAdapter(getContext(), items, tintColor, textSize, columnWidth, rowHeight);
            recyclerView.setAdapter(adapter);
            // The grid uses the columnCount that configure computed just before this call.
            gridLayoutManager = new GridLayoutManager(getContext(), columnCount);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.addItemDecoration(new GridItemDecoration(getContext(), DialogUtils.dpToPx(getContext(), 8)));
        }

        // The corner mark is added only when there is no header and the "more" tile has not been
        // hidden.
        if (showHeader || moreHidden) {
            return;
        }

        // The mark is 40 dp square, pinned to the bottom right of a full-size RelativeLayout
        // placed above the list.
        RelativeLayout zqMarkLayout = new RelativeLayout(getContext());
        AppCompatImageView zqMarkView = new AppCompatImageView(getContext());
        zqMarkView.setImageResource(ResourceIds.DrawableRes.mpweex_ic_zqmark);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(padding * 5, padding * 5);
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        zqMarkLayout.addView(zqMarkView, relativeLayoutParams);
        container.addView(zqMarkLayout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * Hides any earlier error and posts the loading message with a 300 ms delay, unless the
     * loading view is already visible.
     */
    public void scheduleImageLoad() {
        if (errorView == null || loadingView == null) {
            return;
        }
        errorView.setVisibility(View.GONE);
        // hideLoading leaves the view INVISIBLE rather than VISIBLE, so every later reload
        // schedules the message again.
        if (loadingView.getVisibility() != View.VISIBLE) {
            Message msg = handler.obtainMessage(WHAT_SET_IMAGE, "mposs://" + MpWeexManager.getInstance().getAppLogo());
            handler.sendMessageDelayed(msg, 300);
        }
    }

    /**
     * Used only by later fetches, so it must be set before configure or reload to affect the
     * results.
     */
    public void setRecommendTag(MpWeexManager.MpTabType recommendTag) {
        this.recommendTag = recommendTag;
    }

    /**
     * Requests one more entry than the grid can show: with 4 columns that is 5 for one row, 9 for
     * two and 13 for three; list mode asks for 12.
     */
    public void loadItems() {
        int fetchCount = 12;
        if (layoutMode == MODE_ONE_ROW) {
            fetchCount = columnCount + 1;
        } else if (layoutMode == MODE_TWO_ROWS) {
            fetchCount = columnCount * 2 + 1;
        } else if (layoutMode == MODE_THREE_ROWS) {
            fetchCount = columnCount * 3 + 1;
        }
        // The first argument 0 and the page number are passed through unchanged.
        MpWeexManager.getInstance().fetchMpListByType(0, fetchCount, recommendTag.getTag(), page, new MpWeexManager.MpResultCallback() {
            @Override
            public void onResult(final boolean success, final int statusCode, final Object data, Map<String, String> headers) {
                // The result is posted to the UI thread through the Activity, because the code
                // below touches views and the adapter.
                Activity activity = (Activity) getContext();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A result counts as success only when it is flagged as such and the data
                        // is a JSONArray; anything else clears the entries and shows the error
                        // view.
                        if (success && data instanceof JSONArray) {
                            JSONArray dataArray = (JSONArray) data;
                            int fetchCount = 4;
                            if (layoutMode == MODE_ONE_ROW) {
                                fetchCount = columnCount;
                                // Row count for the entries plus one extra slot, capped at the
                                // mode's rows. With 4 columns and 2 entries, ceil(3 / 4) gives 1
                                // row; with 5 entries, ceil(6 / 4) gives 2.
                                int rows = (int) Math.ceil(1.0f * (dataArray.size() + 1) / (float) columnCount);
                                // With a positive column count, rows is at least 1, so one-row
                                // mode always sizes the container to exactly one row.
                                rows = Math.min(1, rows);
                                LinearLayout.LayoutParams layoutParams = sizeByRows(rows, null);
                                contentContainer.setLayoutParams(layoutParams);
                            } else if (layoutMode == MODE_TWO_ROWS) {
                                fetchCount = columnCount * 2;
                                int rows = (int) Math.ceil(1.0f * (dataArray.size() + 1) / (float) columnCount);
                                rows = Math.min(2, rows);
                                LinearLayout.LayoutParams layoutParams = sizeByRows(rows, null);
                                contentContainer.setLayoutParams(layoutParams);
                            } else if (layoutMode == MODE_THREE_ROWS) {
                                fetchCount = columnCount * 3;
                                int rows = (int) Math.ceil(1.0f * (dataArray.size() + 1) / (float) columnCount);
                                rows = Math.min(3, rows);
                                LinearLayout.LayoutParams layoutParams = sizeByRows(rows, null);
                                contentContainer.setLayoutParams(layoutParams);
                            } else if (layoutMode == MODE_LIST) {
                                // In list mode the capacity is one more than the result size, so
                                // the copy loop below takes every entry.
                                fetchCount = dataArray.size() + 1;
                            }
                            // fetchCount is the number of slots; the loop fills at most fetchCount
                            // - 1 of them with data, leaving one for an extra entry. With 4 slots
                            // and 9 entries, 3 entries are copied.
                            JSONArray array = new JSONArray(fetchCount);
                            // The loop stops early when the data runs out, so short results leave
                            // the array shorter than fetchCount - 1.
                            for (int i = 0; i < fetchCount - 1; i++) {
                                if (i > dataArray.size() - 1) {
                                    break;
                                }
                                array.add(dataArray.get(i));
                            }
                            // When "more" is hidden, or a header with a "view more" link is
                            // present, the last slot takes the next data entry if one exists;
                            // otherwise a "more" tile is appended.
                            if (moreHidden || (showHeader && showViewMore)) {
                                if (dataArray.size() > array.size()) {
                                    array.add(dataArray.get(array.size()));
                                }
                            } else {
                                // The "more" tile starts with a fixed mpid and uselocal false,
                                // expecting a remote name and logo.
                                JSONObject more = new JSONObject();
                                boolean applied = false;
                                more.put("mpid", "MPAAABbIOm47QOm36thkOc");
                                more.put("uselocal", false);
                                // The app info may hold a JSON string under "mpdesc" whose "more"
                                // object supplies a name and logo URL; the tile uses them only
                                // when both are non-empty.
                                JSONObject appInfo = MpWeexManager.getInstance().getAppInfo();
                                if (appInfo != null) {
                                    // Any failure while reading or parsing this data, for example
                                    // a missing "mpdesc" or "more" key, is swallowed and leaves
                                    // applied false, so the local fallback is used.
                                    try {
                                        JSONObject mpdesc = JSONObject.parseObject(appInfo.getString("mpdesc"));
                                        JSONObject moreData = mpdesc.getJSONObject("more");
                                        more.put("mininame", moreData.getString("mininame"));
                                        more.put("logo", moreData.getString("logo"));
                                        if (!TextUtils.isEmpty(more.getString("mininame")) && !TextUtils.isEmpty(more.getString("logo"))) {
                                            applied = true;
                                        }
                                    } catch (Exception e) {

                                    }
                                }

                                // The fallback uses a local string and a drawable resource id as
                                // the logo, with uselocal true to mark that the logo is a resource
                                // rather than a URL.
                                if (!applied) {
                                    more.put("mininame", getContext().getResources().getString(ResourceIds.StringRes.mpweex_more));
                                    more.put("mpid", "MPAAABbIOm47QOm36thkOc");
                                    more.put("logo", ResourceIds.DrawableRes.mpweex_ic_more);
                                    more.put("uselocal", true);
                                }

                                array.add(more);
                            }
                            // The shared array is refilled in place before notifying the adapter,
                            // so the adapter sees the new entries.
                            items.clear();
                            items.addAll(array);
                            adapter.notifyDataSetChanged();
                            hideLoading();
                        } else {
                            // On failure the entries are cleared before the error view is shown,
                            // so no stale tiles remain behind it.
                            items.clear();
                            adapter.notifyDataSetChanged();
                            showError();
                        }
                    }
                });
            }
        });
    }

    /**
     * Cancels any pending loading message so the loading view cannot reappear afterwards, then
     * hides it while keeping its space in the container.
     */
    protected final void hideLoading() {
        if (loadingView != null) {
            handler.removeMessages(WHAT_SET_IMAGE);
            loadingView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Does nothing until configure has built both overlays; otherwise it cancels the loading
     * message and shows the no-network image with the retry text.
     */
    protected final void showError() {
        if (loadingView == null || errorView == null) {
            return;
        }
        handler.removeMessages(WHAT_SET_IMAGE);
        loadingView.setVisibility(View.GONE);
        errorImage.setImageResource(ResourceIds.DrawableRes.mpweex_ic_nonetwork);
        errorButton.setText(ResourceIds.StringRes.mpweex_click_retry);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * This setter and the ones below only store values; titles, colors, text size and separator
     * settings are read while configure builds the views, so later changes are not applied to
     * existing views.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setSeparatorColor(int separatorColor) {
        this.separatorColor = separatorColor;
    }

    public void setSeparatorPadding(boolean separatorPadding) {
        this.separatorPadding = separatorPadding;
    }

    public void setLoaderTintColor(int loaderTintColor) {
        this.loaderTintColor = loaderTintColor;
    }

    /**
     * Calling this before configure also suppresses the corner mark; calling it later still
     * changes how the next fetch result fills its last slot.
     */
    public void hideMore() {
        moreHidden = true;
    }

    /**
     * The row height is also read when a fetch result resizes the container, so a change affects
     * the next resize.
     */
    public void setRowHeight(int rowHeight) {
        this.rowHeight = rowHeight;
    }

    /**
     * Only configure reads the column width, when it computes the column count.
     */
    public void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
    }

    /**
     * Clamps to a minimum of 3 dp: at density 3, a value of 0 becomes 9 px while 30 stays 30. It
     * takes effect when setupContent and sizeByRows next read it.
     */
    public void setTopPadding(int topPadding) {
        int limitedTopPadding = DialogUtils.dpToPx(getContext(), 3);
        if (topPadding > limitedTopPadding) {
            this.topPadding = topPadding;
        } else {
            this.topPadding = limitedTopPadding;
        }
    }

    /**
     * Uses the same 3 dp minimum as setTopPadding, applied to the bottom margin and to the height
     * sum.
     */
    public void setBottomPadding(int bottomPadding) {
        int limitedBottomPadding = DialogUtils.dpToPx(getContext(), 3);
        if (bottomPadding > limitedBottomPadding) {
            this.bottomPadding = bottomPadding;
        } else {
            this.bottomPadding = limitedBottomPadding;
        }
    }
}
