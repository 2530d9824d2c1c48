package com.belvabex.zq.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * One page per image path; the image itself is loaded by imageLoadListener.
 */
public class PhotoPreviewAdapter extends PagerAdapter {

    public interface ImageLoadListener {
        void loadImage(String url, ImageView imageView);
    }

    private final String[] paths;
    public ImageLoadListener imageLoadListener;
    /** The page indicators of the screen, one per path. */
    public List<ImageView> indicatorViews;

    public PhotoPreviewAdapter(String[] paths) {
        this.paths = paths == null ? new String[0] : paths;
    }

    @Override
    public int getCount() {
        return paths.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (imageLoadListener != null) {
            imageLoadListener.loadImage(paths[position], imageView);
        }
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
