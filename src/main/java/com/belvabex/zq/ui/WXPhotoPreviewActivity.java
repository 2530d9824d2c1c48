/*
 * A full-screen image viewer that pages through an array of image URLs in a ViewPager. It starts
 * at a given index and shows a dot row, a "current/total" label or no page indicator. Tapping an
 * image toggles the back button and indicator. Long-pressing an image opens a save sheet, which
 * asks for storage permission through EasyPermissions and then loads the stored URL again through
 * the Weex image loader. Every load shares one WXImageStrategy, and its download listener writes
 * any finished bitmap to a new JPEG media entry and shows a toast.
 */
package com.belvabex.zq.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvabex.mpweex.R;
import com.belvabex.zq.dialog.DialogUtils;
import pub.devrel.easypermissions.EasyPermissions;
import com.belvabex.zq.module.actionsheet.WXActionSheet;
import com.belvabex.zq.ui.adapter.PhotoPreviewAdapter;
import com.belvabex.mpk.loader.BitmapUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.WXSDKManager;
import org.apache.weex.adapter.IWXImgLoaderAdapter;
import org.apache.weex.common.WXImageStrategy;
import org.apache.weex.dom.WXImageQuality;

public class WXPhotoPreviewActivity extends WXAbstractActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Intent extra keys and the three indicator style values read in onCreate.
     */
    public static final String EXTRA_PATHS = "key_paths";
    public static final String EXTRA_START_INDEX = "key_start_index";
    public static final String INDICATOR_DOTS = "dots";
    public static final String EXTRA_INDICATOR_STYLE = "key_indicator_style";
    public static final String INDICATOR_NONE = "none";
    public static final String INDICATOR_LABEL = "label";
    /**
     * Request code for the storage permission, checked in onPermissionsGranted and
     * onPermissionsDenied so other requests are ignored.
     */
    private static final int REQUEST_CODE_SAVE_PHOTO = 1;
    /**
     * Request code passed when opening the app's system settings page.
     */
    private static final int REQUEST_CODE_SETTINGS = 0x1D6E;
    @NonNull
    public static Intent createIntent(@NonNull Activity context, @NonNull String[] paths, int startIndex) {
        return createIntent(context, paths, startIndex, INDICATOR_LABEL);
    }

    @NonNull
    public static Intent createIntent(@NonNull Activity context, @NonNull String[] paths, int startIndex, String indicatorStyle) {
        Intent intent = new Intent(context, WXPhotoPreviewActivity.class);
        intent.putExtra(EXTRA_PATHS, paths);
        intent.putExtra(EXTRA_START_INDEX, startIndex);
        intent.putExtra(EXTRA_INDICATOR_STYLE, indicatorStyle);
        return intent;
    }

    private int startIndex;
    private FrameLayout backLayout;
    private LinearLayout indicatorLayout;
    private AppCompatImageView backButton;
    private ViewPager viewPager;
    private PhotoPreviewAdapter adapter;
    private ArrayList<ImageView> indicatorViews;
    private String[] paths;
    private IWXImgLoaderAdapter imageLoader;
    private TextView fractionView;
    private int backgroundColor;
    private int tintColor;
    /**
     * Starts as the caller's style but may be changed by onCreate before any view uses it.
     */
    String indicatorStyle;
    /**
     * One strategy is shared by all pages and by the save path, and each page load replaces its
     * download listener.
     */
    WXImageStrategy imageStrategy;
    WXSDKInstance weexInstance;
    /**
     * Set by a long press and read when the save item or a permission grant triggers the download.
     */
    String currentImageUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.mpweex_photo_preview;
    }

    @Override
    protected View createBodyView() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideBackButton();
        hideLoading();

        Intent intent = getIntent();
        // The paths extra is required, because the length checks below read paths without a null
        // check.
        if(intent.hasExtra(EXTRA_PATHS)) {
            paths = intent.getStringArrayExtra(EXTRA_PATHS);
        }
        if(intent.hasExtra(EXTRA_START_INDEX)) {
            startIndex = intent.getIntExtra(EXTRA_START_INDEX, 0);
        }
        if(intent.hasExtra(EXTRA_INDICATOR_STYLE)) {
            indicatorStyle = intent.getStringExtra(EXTRA_INDICATOR_STYLE);
        }
        // Too many pages for dots: fall back to a "current/total" label
        if(paths.length > 9 && TextUtils.equals(indicatorStyle, INDICATOR_DOTS)) {
            indicatorStyle = INDICATOR_LABEL;
        }
        // This runs after the dots fallback, so a single image always ends with no indicator: 12
        // paths with "dots" become "label", while 1 path with "dots" becomes "none".
        if(paths.length == 1) {
            indicatorStyle = INDICATOR_NONE;
        }

        imageLoader = WXSDKManager.getInstance().getIWXImgLoaderAdapter();
        imageStrategy = new WXImageStrategy();
        // The Weex instance found by this id is passed to the URI adapter so that image URLs are
        // rewritten in that instance's context.
        weexInstance = WXSDKManager.getInstance().getSDKInstance(getIntent().getStringExtra("wxInstanceId"));

        // This must come after paths, indicatorStyle, loader and strategy are set, since initViews
        // and initIndicators read all of them.
        initViews();
    }

    @SuppressLint("RestrictedApi")
    private void initViews() {
        backgroundColor = getIntent().getIntExtra("backgroundColor", Color.BLACK);
        tintColor = getIntent().getIntExtra("tintColor", Color.WHITE);
        findViewById(R.id.mpweex_photo_preview_root).setBackgroundColor(backgroundColor);

        viewPager = findViewById(R.id.viewPager);
        backButton = findViewById(R.id.iv_back);
        // Pressed-and-enabled is listed first because ColorStateList takes the first matching
        // state set, and the plain enabled set would also match a pressed button.
        int[][] states = new int[][]{new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, new int[]{android.R.attr.state_enabled}};
        // Pressed state uses a more transparent tint
        int pressedColor = tintColor&0x6FFFFFFF;
        int enabledColor = tintColor;
        // The colors pair with the states by position; with the default white tint, pressed is
        // 0x6FFFFFFF (alpha 0xFF cut to 0x6F) and enabled stays 0xFFFFFFFF.
        int[] colors = new int[]{pressedColor, enabledColor};
        ColorStateList colorList = new ColorStateList(states, colors);
        backButton.setSupportImageTintList(colorList);
        backLayout = findViewById(R.id.fl_back);
        indicatorLayout = findViewById(R.id.ll_indicator);

        adapter = new PhotoPreviewAdapter(paths);
        adapter.imageLoadListener = new PhotoPreviewAdapter.ImageLoadListener() {
            @Override
            public void loadImage(final String url, ImageView imageView) {
                if(imageLoader != null) {

                    Uri uri = WXSDKManager.getInstance().getURIAdapter().rewrite(weexInstance, null, "image", Uri.parse(url));
                    imageLoader.setImage(WXPhotoPreviewActivity.this, uri.toString(), imageView, WXImageQuality.AUTO, imageStrategy);

                    // When a download finishes with a bitmap, it is written as JPEG into a newly
                    // inserted media entry named after the current time in milliseconds. Success
                    // shows a toast, an IOException shows the failure toast, and a false result or
                    // a null bitmap shows nothing.
                    imageStrategy.setImageDownloadListener(new WXImageStrategy.ImageDownloadListener() {
                        @Override
                        public void onImageFinish(String url, Bitmap bitmap, boolean result, Map extra) {
                            if(bitmap != null) {
                                String filename = System.currentTimeMillis() + ".jpg";
                                Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                                Context context = WXPhotoPreviewActivity.this;
                                try {
                                    boolean success = BitmapUtil.writeBitmap(context,bitmap, BitmapUtil.insertImageUri(context,filename,"image/jpeg"), format);

                                    if(success) {
                                        DialogUtils.showToast(context, Toast.LENGTH_SHORT, "bottom", context.getString(R.string.mpweex_save_photo_success));
                                    }
                                } catch (IOException e) {
                                    DialogUtils.showToast(WXPhotoPreviewActivity.this, Toast.LENGTH_SHORT, "bottom", getString(R.string.mpweex_save_photo_fail));
                                }
                            }
                        }
                    });
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toggleControls();
                        }
                    });
                    imageView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // This is the URL as given to the adapter, not the rewritten one,
                            // because loadImage rewrites it again before fetching.
                            currentImageUrl = url;
                            showActionSheet();
                            // Returning true consumes the long press, so the click listener does
                            // not also toggle the controls.
                            return true;
                        }
                    });

                }
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the selected dot stays enabled, and the enabled state draws the brighter
                // oval built in initIndicators.
                if(TextUtils.equals(indicatorStyle, INDICATOR_DOTS)) {
                    for(int j=0; j < indicatorLayout.getChildCount(); j++) {
                        indicatorLayout.getChildAt(j).setEnabled(j==position);
                    }
                } else if(TextUtils.equals(indicatorStyle, INDICATOR_LABEL)) {
                    // The page index is 0-based, so it is shown as position+1.
                    fractionView.setText(String.format(getString(R.string.mpweex_fraction), position+1, adapter.getCount()));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Indicators are built after the adapter is attached, so the final setCurrentItem can move
        // to the start page.
        initIndicators();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initExtras() {

    }

    private void initIndicators() {
        // One plain ImageView per path is handed to the adapter; the visible dots are separate
        // AppCompatImageViews added to indicatorLayout.
        indicatorViews = new ArrayList<>();

        for(int i=0; i<paths.length; i++) {
            ImageView dot = new ImageView(this);
            indicatorViews.add(dot);
            if(TextUtils.equals(indicatorStyle, INDICATOR_DOTS)) {
                AppCompatImageView im = new AppCompatImageView(this);
                GradientDrawable nor=new GradientDrawable();
                nor.setShape(GradientDrawable.OVAL);
                // Masking the tint's alpha gives a dim unselected dot and a strong selected one,
                // so white becomes 0x47FFFFFF and 0xE3FFFFFF.
                nor.setColor(0x47FFFFFF&tintColor);
                GradientDrawable sel=new GradientDrawable();
                sel.setShape(GradientDrawable.OVAL);
                sel.setColor(0xE3FFFFFF&tintColor);
                StateListDrawable drawable=new StateListDrawable();
                // The empty state set matches every state, so it is added last; if it were added
                // first, the selected drawable would never be used.
                drawable.addState(new int[ ] { android.R.attr.state_enabled },sel);
                drawable.addState(new int[ ] { },nor);
                im.setImageDrawable(drawable);

                // Each dot is 8dp square, and every dot after the first gets a 4dp left margin as
                // a gap.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DialogUtils.dpToPx(this, 8), DialogUtils.dpToPx(this, 8));
                if(i != 0) {
                    params.leftMargin = DialogUtils.dpToPx(this, 4);
                }
                im.setLayoutParams(params);

                indicatorLayout.addView(im);
                // The start dot is marked here directly, because no page-change callback marks the
                // initial page when startIndex is already the current item.
                im.setEnabled(i == startIndex);

                indicatorLayout.setVisibility(View.VISIBLE);
            }
        }
        if(TextUtils.equals(indicatorStyle, INDICATOR_LABEL)) {
            fractionView = new TextView(this);
            // This shows the starting position 1-based against the total: startIndex 0 with 4
            // paths passes 1 and 4 to the format string.
            fractionView.setText(String.format(getString(R.string.mpweex_fraction), startIndex + 1, paths.length));
            fractionView.setTextColor(getResources().getColor(android.R.color.white));
            fractionView.setTextSize(14);
            fractionView.setTextColor(tintColor);
            indicatorLayout.addView(fractionView);

            indicatorLayout.setVisibility(View.VISIBLE);
        } else if(TextUtils.equals(indicatorStyle, INDICATOR_NONE)) {
            indicatorLayout.setVisibility(View.GONE);
        }

        adapter.indicatorViews = indicatorViews;
        adapter.notifyDataSetChanged();
        // This opens the pager on the requested image; startIndex should lie within paths.
        viewPager.setCurrentItem(startIndex);
    }

    @Override
    protected void onViewReady() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // EasyPermissions checks the results and calls onPermissionsGranted or onPermissionsDenied
        // on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if(requestCode == REQUEST_CODE_SAVE_PHOTO) {
            // This retries the save that was waiting for the permission, using the URL stored by
            // the long press.
            loadImage(imageLoader, currentImageUrl, imageStrategy);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial, where the system will no longer prompt, leads to the settings
        // dialog; a plain denial does nothing.
        if(requestCode == REQUEST_CODE_SAVE_PHOTO && EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            DialogUtils.showEditDialog(this, getString(R.string.mpweex_title_settings_dialog), getString(R.string.mpweex_rationale_ask_again),
                    getString(R.string.mpweex_ok), getString(R.string.mpweex_cancel), null, null, false, new DialogUtils.DialogCallback() {
                @Override
                public void onSuccess(boolean showEdit, String text) {
                    // The confirm button opens this app's details page in system settings so the
                    // user can grant storage access by hand.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, REQUEST_CODE_SETTINGS);
                }

                @Override
                public void onCancel(boolean showEdit, String text) {

                }
            });
        }
    }

    @Override
    protected void showActionSheet() {
        WXActionSheet.ActionSheetBuilder actionSheetBuilder = WXActionSheet.newBuilder(this);
        List<Map<String, Object>> actionSheetItems = new ArrayList<>();
        Map<String, Object> saveItem = new HashMap<>();
        Map<String, Object> cancelItem = new HashMap<>();
        saveItem.put("type", 0);
        saveItem.put("message", getResources().getString(R.string.mpweex_save_photo));
        cancelItem.put("type", 1);
        cancelItem.put("message", getResources().getString(R.string.mpweex_cancel));
        actionSheetItems.add(saveItem);
        actionSheetItems.add(cancelItem);
        actionSheetBuilder.items = actionSheetItems;
        actionSheetBuilder.listener = new WXActionSheet.ActionSheetListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(String result) {

            }

            @Override
            public void onItemClick(int index, String result) {
                if(index == 0) {
                    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    // Without the permission, the request's result comes back through
                    // onRequestPermissionsResult and onPermissionsGranted, which then calls
                    // loadImage.
                    if (!EasyPermissions.hasPermissions(WXPhotoPreviewActivity.this, perms)) {
                        EasyPermissions.requestPermissions(WXPhotoPreviewActivity.this, getString(R.string.mpweex_save_photo_perms), REQUEST_CODE_SAVE_PHOTO, perms);
                    } else {
                        loadImage(WXPhotoPreviewActivity.this.imageLoader, currentImageUrl, imageStrategy);
                    }
                }
            }
        };
        actionSheetBuilder.show();
    }

    private void loadImage(IWXImgLoaderAdapter imageLoader, String currentImageUrl, WXImageStrategy imageStrategy){
        // This fetches the image without setting it into a view. The save happens in the download
        // listener last registered on the shared strategy. The parameters hide the fields of the
        // same names but receive the same values.
        Uri uri = WXSDKManager.getInstance().getURIAdapter().rewrite(weexInstance, null, "image", Uri.parse(currentImageUrl));
        imageLoader.loadImage(WXPhotoPreviewActivity.this, uri.toString(), WXImageQuality.AUTO, imageStrategy);
    }

    private void toggleControls() {
        // Hiding affects both bars. When showing them again, the indicator is restored only if the
        // style is not "none", so a single-image preview keeps it hidden.
        if (backLayout.getVisibility() == View.VISIBLE) {
            backLayout.setVisibility(View.GONE);
            indicatorLayout.setVisibility(View.GONE);
        } else {
            backLayout.setVisibility(View.VISIBLE);
            if(!TextUtils.equals(indicatorStyle, INDICATOR_NONE)) {
                indicatorLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
