/*
 * Adds a horizontal row of navigation items at the end of the toolbar and forwards taps on them to
 * the running Weex instance. createBodyView builds the row and its divider drawable, so it has to
 * run before addNavItem or removeAllItems, which both use that row. Items arrive as JSON with
 * "type", "value" and "tag", and each gets the shared click listener, which fires the global
 * "onRightMenuClicked" event with the tapped item's tag. Back handling and transitions depend on
 * the "isIndexPage" and "loadMpInfo" intent extras.
 */
package com.belvabex.zq.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.belvabex.mpweex.ResourceIds;
import com.belvabex.zq.dialog.DialogUtils;
import com.belvabex.zq.widget.WXDividerPaddingLinearLayout;

import java.util.HashMap;
import java.util.Map;

import org.apache.weex.adapter.IWXImgLoaderAdapter;
import org.apache.weex.common.WXImageStrategy;
import org.apache.weex.WXSDKInstance;
import org.apache.weex.dom.WXImageQuality;

public class WXHostActivity extends WXAbstractActivity {
    private boolean indexPage;
    private boolean loadMpInfo;
    private WXDividerPaddingLinearLayout dividerLayout;
    private RightMenuClickListener menuClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // indexPage is set in initExtras, so this check sees it only if initExtras ran during
        // super.onCreate.
        if (indexPage) {
            hideBackButton();
        }
    }

    @Override
    protected void initExtras() {
        super.initExtras();
        indexPage = getIntent().getBooleanExtra("isIndexPage", false);
        loadMpInfo = getIntent().getBooleanExtra("loadMpInfo", false);
    }

    @Override
    protected void handleBack() {
        // The index page and pages launched with "loadMpInfo" use the superclass back handling;
        // other pages re-render the Weex view.
        if (indexPage || loadMpInfo) {
            super.handleBack();
        } else {
            if (weexView != null) {
                weexView.checkSdkAndRender();
            }
        }
    }

    @Override
    protected View createBodyView() {
        menuClickListener = new RightMenuClickListener();
        // Horizontal row of nav items, end-aligned and as tall as a nav icon. dividerDrawable
        // draws the line between items.
        final WXDividerPaddingLinearLayout layout = new WXDividerPaddingLinearLayout(this);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        final Resources resources = getResources();
        // The row is as tall as one navigation icon and sits at the end of the toolbar, centred
        // vertically.
        final int navbarH = (int) resources.getDimension(ResourceIds.DimenRes.mpweex_navbar_icon_size);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, navbarH);
        int rightMargin = (int) resources.getDimension(ResourceIds.DimenRes.mpweex_navbar_divider_padding);
        params.rightMargin = rightMargin;
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        layout.setLayoutParams(params);
        int dividerPadding = (int) resources.getDimension(ResourceIds.DimenRes.mpweex_navbar_divider_padding);
        layout.setDividerPaddingTop(dividerPadding);
        layout.setDividerPaddingBottom(dividerPadding);
        // A 1 by 1 gradient gives a one-pixel divider between items; its colour is not set here.
        dividerDrawable = new GradientDrawable();
        dividerDrawable.setSize(1, 1);
        layout.setDividerDrawable(dividerDrawable);
        dividerLayout = layout;
        toolbarContainer.addView(dividerLayout);
        return dividerLayout;
    }

    @SuppressLint("RestrictedApi")
    public void addNavItem(JSONObject item) {
        int padding = (int) getResources().getDimension(ResourceIds.DimenRes.mpweex_navbar_divider_padding);
        // "type" chooses the view: "text" makes a text view labelled with "value", "image" makes a
        // 30 dp image loaded from the "value" URI, and any other type adds nothing.
        if ("text".equals(item.getString("type"))) {
            // Text items fill the row height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            AppCompatTextView tv = new AppCompatTextView(this);
            // The colour comes from the cached tint list built from themeParams, so text items
            // match the navigation icons.
            tv.setTextColor(getTintColorList(themeParams, false));
            tv.setText(item.getString("value"));
            tv.setOnClickListener(menuClickListener);
            tv.setTag(item.getString("tag"));
            tv.setPadding(padding, 0, padding, 0);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            dividerLayout.addView(tv, params);
        } else if ("image".equals(item.getString("type"))) {
            int size = DialogUtils.dpToPx(this, 30.0F);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            final AppCompatImageView imageView = new AppCompatImageView(this);
            imageView.setSupportImageTintList(getTintColorList(themeParams, false));
            imageView.setOnClickListener(menuClickListener);
            imageView.setTag(item.getString("tag"));
            imageView.setPadding(padding, 0, padding, 0);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            dividerLayout.addView(imageView, params);
            // The Weex instance rewrites the image URI before loading, as it does for other image
            // resources.
            final Uri uri = getWXSDKInstance().rewriteUri(Uri.parse(item.getString("value")), "image");
            IWXImgLoaderAdapter mLoaderAdapter = getWXSDKInstance().getImgLoaderAdapter();
            // Without an image loader adapter the image view is added but stays empty; with one,
            // the bitmap is set only after a successful load.
            if (mLoaderAdapter != null) {
                WXImageStrategy imageStrategy = new WXImageStrategy(getWXSDKInstance().getInstanceId());
                imageStrategy.setImageDownloadListener(new WXImageStrategy.ImageDownloadListener() {
                    @Override
                    public void onImageFinish(String url, Bitmap result, boolean success, Map extra) {
                        if (success) {
                            imageView.setImageBitmap(result);
                        }
                    }
                });
                mLoaderAdapter.loadImage(this, uri.toString(), WXImageQuality.AUTO, imageStrategy);
            }
        }
    }

    public void removeAllItems() {
        // Removes every item view, while the row stays in the toolbar for new items.
        dividerLayout.removeAllViews();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(ResourceIds.AnimRes.mpweex_slide_right_in,
                ResourceIds.AnimRes.mpweex_slide_left_out);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(ResourceIds.AnimRes.mpweex_slide_right_in,
                ResourceIds.AnimRes.mpweex_slide_left_out);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(ResourceIds.AnimRes.mpweex_slide_left_in,
                ResourceIds.AnimRes.mpweex_slide_right_out);
    }

    /**
     * Sends the tag stored on the tapped view, and does nothing when no Weex instance is
     * available.
     */
    final class RightMenuClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            final WXSDKInstance instance = getWXSDKInstance();
            if (instance != null) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("tag", v.getTag());
                instance.fireGlobalEventCallback("onRightMenuClicked", map);
            }
        }
    }
}
