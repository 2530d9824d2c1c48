package com.alronor.sanyawallet.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.widget.ImageView;

public class ImageLoader3 {

    private static String normalizeUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            String top = url.substring(0, Math.min(4, url.length()));
            if (!top.contains("http")) {
                url = "http://" + url;
            }
            return url;
        }
        return null;
    }

    /**
     * 加载图片
     *
     * @param context
     * @param url
     * @param iv
     */
    public static void loadImage(Context context, String url, ImageView iv) {
        com.bumptech.glide.Glide.with(context)
                .load(normalizeUrl(url))
                .into(iv);

    }

    /**
     * 加载图片,在imageview显示，每次使用以当前时间生成的签名
     *
     * @param context
     * @param url
     * @param iv
     */
    public static void loadImageSigned(Context context, String url, ImageView iv) {
        String time = String.valueOf(System.currentTimeMillis());
        com.bumptech.glide.Glide.with(context)
                .load(normalizeUrl(url))
                .signature(new com.bumptech.glide.signature.StringSignature(time)).into(iv);

    }

    /**
     * 加载圆形图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadCircleImage(final Context context, String url, final ImageView imageView) {
        // A new timestamp each call means the circular avatar is never served from an earlier
        // cached copy.
        String time = String.valueOf(System.currentTimeMillis());
        com.bumptech.glide.Glide
                .with(context)
                .load(normalizeUrl(url))
                .asBitmap()
                .centerCrop()
                .signature(new com.bumptech.glide.signature.StringSignature(time))
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Overrides how the finished bitmap is applied, so the center-cropped
                        // square bitmap is shown as a circular drawable rather than as is.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

}
