package com.alronor.sanyawallet.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.alronor.sanyawallet.util.ImageLoader2;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Shows one picture (an address, a file path or a drawable) full screen, zoomable; a tap closes it.
 */
public class PhotoViewDialog {

    /** Shows the picture at an address or file path. */
    public void show(Activity activity, String path) {
        open(activity, path, -1);
    }

    /** Shows a drawable. */
    public void show(Activity activity, int resId) {
        open(activity, resId, -1);
    }

    /** Shows the picture at path, with placeholderRes while it loads or when it cannot be loaded. */
    public void show(Activity activity, int placeholderRes, String path) {
        open(activity, path, placeholderRes);
    }

    private <K> void open(Activity activity, K load, int placeholderRes) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        PhotoView photoView = new PhotoView(activity);
        photoView.setBackgroundColor(Color.BLACK);
        photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(photoView);
        if (placeholderRes != -1) {
            ImageLoader2.displayImage(activity, load, true, placeholderRes, placeholderRes, null, photoView, null);
        } else {
            ImageLoader2.display(activity, load, photoView);
        }
        dialog.show();
    }
}
