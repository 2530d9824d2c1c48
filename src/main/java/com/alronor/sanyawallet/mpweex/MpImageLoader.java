package com.alronor.sanyawallet.mpweex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;

import org.apache.weex.adapter.IWXImgLoaderAdapter;
import org.apache.weex.common.WXImageStrategy;
import org.apache.weex.dom.WXImageQuality;

/**
 * The mini programs' image loader, on Glide as the app's ImageLoader3: pictures for pages, photo
 * previews, ads and share thumbnails. Glide starts its loads on the main thread.
 */
public class MpImageLoader implements IWXImgLoaderAdapter {
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public void setImage(final Context context, final String url, final ImageView view, WXImageQuality quality, WXImageStrategy strategy) {
        main.post(new Runnable() {
            @Override
            public void run() {
                // Only shows the picture: the strategy's download listener is for loadImage's callers.
                Glide.with(context).load(url).asBitmap().into(new BitmapImageViewTarget(view));
            }
        });
    }

    @Override
    public void loadImage(final Context context, final String url, WXImageQuality quality, final WXImageStrategy strategy) {
        main.post(new Runnable() {
            @Override
            public void run() {
                Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                        tell(strategy, url, bitmap);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        tell(strategy, url, null);
                    }
                });
            }
        });
    }

    private static void tell(WXImageStrategy strategy, String url, Bitmap bitmap) {
        if (strategy != null && strategy.getImageDownloadListener() != null) {
            strategy.getImageDownloadListener().onImageFinish(url, bitmap, bitmap != null, null);
        }
    }
}
