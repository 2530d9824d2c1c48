/*
 * Wraps Glide so screens load images with one call. The public display methods are presets that
 * fix the placeholder, error image, transformation, cache flag or listener and forward to
 * displayImage. displayImage wraps http strings in UrlGlideModel, gets a request from buildRequest
 * bound to the caller's lifecycle, applies the options and loads into the view; -1 for either
 * image picks shared default shapes. GlideListenerAdapter forwards Glide's results to an
 * ImageLoadListener, and the remaining static methods pause, resume or clear Glide's caches for a
 * context.
 */
package com.alronor.sanyawallet.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lms.support.log.AppLogger;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.common.ContextTransformation;
import com.alronor.sanyawallet.common.UrlGlideModel;

/**
 * Glide的图片加载工具类
 */
public class ImageLoader2 {

    /**
     * The order of checks matters: both Fragment kinds are not Contexts and are tested first, and
     * Activity is tested before Context so the request follows the activity's lifecycle; any other
     * type throws, which displayImage catches.
     */
    private static <C, K> DrawableTypeRequest<K> buildRequest(C context, K load) throws Exception {
        DrawableTypeRequest<K> request = null;
        if (context instanceof Fragment) {
            request = Glide.with((Fragment) context).load(load);
        } else if (context instanceof android.app.Fragment) {
            request = Glide.with((android.app.Fragment) context).load(load);
        } else if (context instanceof Activity) {
            request = Glide.with((Activity) context).load(load);
        } else if (context instanceof Context) {
            request = Glide.with((Context) context).load(load);
        } else {
            throw new Exception("context have no a parant to attach ,and DrawableTypeRequest is null");
        }
        return request;
    }

    /** 加载头像图 */
    public static <K> void displayAvatar(Context context, K load, ImageView iv) {
        // Avatar and company-logo loads use one resource as both placeholder and error image and
        // apply a ContextTransformation built from the same context.
        displayImage(context, load, true, R.drawable.icon_default_avatar, R.drawable.icon_default_avatar,
                new ContextTransformation(context), iv, null);
    }

    /** 加载公司logo */
    public static <K> void displayCompanyLogo(Context context, K load, ImageView iv) {
        displayImage(context, load, true, R.mipmap.icon_default_company_logo, R.mipmap.icon_default_company_logo,
                new ContextTransformation(context), iv, null);
    }

    /**
     * 使用Glide加载图片
     *
     * @param context 上下文参数
     * @param load    加载器
     * @param iv      ImageView
     */
    public static <C, K> void display(C context, K load, ImageView iv) {
        // Passing -1 for both images makes displayImage use the shared placeholder and error
        // shapes.
        displayImage(context, load, true, -1, -1, null, iv, null);
    }

    /**
     * 使用Glide加载图片,并带有监听器
     *
     * @param context  上下文参数
     * @param load     加载器
     * @param iv       ImageView
     * @param listener 加载完成回调
     */
    public static <C, K> void displayWithListener(C context, K load, ImageView iv, ImageLoadListener listener) {
        // The default advertisement background serves as both placeholder and error image while
        // the listener receives the outcome.
        displayImage(context, load, true, R.drawable.bg_adv_default, R.drawable.bg_adv_default, null, iv, listener);
    }

    /**
     * 使用Glide加载图片
     *
     * @param context    上下文参数
     * @param load       加载器
     * @param isCache    是否需要缓存此图片
     * @param iv         ImageView
     */
    public static <C, K> void displayWithCacheFlag(C context, K load, boolean isCache, ImageView iv) {
        displayImage(context, load, isCache, -1, -1, null, iv, null);
    }

    /** 使用Glide加载图片,并带有Transformation */
    public static <C, K> void displayTransformed(C context, K load, BitmapTransformation transformation, ImageView iv) {
        displayImage(context, load, true, -1, -1, transformation, iv, null);
    }

    /**
     * 使用Glide加载图片
     *
     * @param context           上下文参数
     * @param load              加载器
     * @param isCache           是否需要缓存此图片
     * @param transformation    变换条件
     * @param iv                iv
     */
    public static <C, K> void displayTransformedWithCacheFlag(C context, K load, boolean isCache,
                                                              BitmapTransformation transformation, ImageView iv) {
        displayImage(context, load, isCache, -1, -1, transformation, iv, null);
    }

    /**
     * 使用Glide加载图片
     *
     * @param context           上下文参数
     * @param load              加载器
     * @param transformation    变换条件
     * @param iv                iv
     * @param listener          加载完成回调
     */
    public static <C, K> void displayTransformedWithListener(C context, K load,
                                                             BitmapTransformation transformation, ImageView iv,
                                                             ImageLoadListener listener) {
        displayImage(context, load, true, -1, -1, transformation, iv, listener);
    }

    /** 显示微信图标 */
    public static <K> void displayWeChatIcon(Context context, K load, ImageView iv) {
        displayImage(context, load, true, R.mipmap.icon_weichat, R.mipmap.icon_weichat,
                null, iv, null);
    }

    /**
     * @param context           上下文参数
     * @param load              加载的数据
     * @param isCache           是否需要缓存此图片
     * @param defaultImage      默认图片
     * @param errorImage        加载错误的图片
     * @param transformation    数据变换Transformation
     * @param iimageView        ImageView
     * @param listener          加载完成后的回调
     */
    public static <C, K> void displayImage(C context, K load, boolean isCache, int defaultImage, int errorImage,
                                           BitmapTransformation transformation, ImageView iimageView,
                                           final ImageLoadListener listener) {
        try {
            // Only String loads are inspected; a load of any other type passes to Glide as given.
            String url = (load instanceof String) ? (String) load : null;
            DrawableTypeRequest<K> mBuilder;
            // Strings starting with "http", and the empty string, are wrapped in UrlGlideModel;
            // other strings such as local paths go to Glide unchanged.
            if (url != null && (TextUtils.isEmpty(url) || url.startsWith("http"))) {
                UrlGlideModel model = new UrlGlideModel(url);
                mBuilder = buildRequest(context, (K) model);
            } else {
                mBuilder = buildRequest(context, load);
            }

            // -1 means use the shared default; any other value is taken as a drawable resource id.
            if (defaultImage == -1) {
                //默认图
                mBuilder.placeholder(R.drawable.shape_glide_normal_holder);
            } else {
                mBuilder.placeholder(defaultImage);
            }

            if (errorImage == -1) {
                //加载失败图
                mBuilder.error(R.drawable.shape_glide_normal_error);
            } else {
                mBuilder.error(errorImage);
            }

            if (transformation != null) {
                mBuilder.transform(transformation);
            }

            if (listener != null) {
                // Wraps the caller's listener so Glide's callbacks reach it while Glide keeps its
                // own handling of the result.
                mBuilder.listener(new GlideListenerAdapter(listener));
            }

            // Turning caching off disables both disk and memory cache, so each call fetches the
            // source again.
            if (!isCache) {
                mBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
                mBuilder.skipMemoryCache(true);
            }

            // Shows the loaded image at once, without Glide's fade-in.
            mBuilder.dontAnimate();

            // The check comes after the request is configured; the exception falls into the catch
            // below like any other failure.
            if (iimageView == null) {
                throw new NullPointerException("imageView is null point,please set imageView");
            }
            // into() starts the load and binds it to this view, replacing any earlier Glide
            // request on the same view.
            mBuilder.into(iimageView);

        } catch (Exception e) {
            // Any exception above, including an unsupported context type from buildRequest, ends
            // here and is logged under the tag msgg instead of propagating.
            iimageView.setImageResource(defaultImage);
            e.printStackTrace();
            Log.d("msgg", "显示图片错误：" + e.getMessage());
        }
    }



    /**
     * listener adapter
     */
    public static class GlideListenerAdapter<K> implements RequestListener<K, GlideDrawable> {

        /**
         * Receives every forwarded callback.
         */
        ImageLoadListener listener;

        public GlideListenerAdapter(ImageLoadListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean onException(Exception e, K model, Target<GlideDrawable> target, boolean isFirstResource) {
            // Only non-null exceptions are forwarded; returning false lets Glide still show the
            // error drawable.
            if (e != null) {
                AppLogger.getInstance().d("onLoadingError %s", e.fillInStackTrace());
                listener.onLoadFailed(e, model, target, isFirstResource);
            }

            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, K model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            AppLogger.getInstance().d("onResourceReady");
            // Returning false lets Glide still set the drawable on the target after the caller is
            // notified.
            listener.onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
            return false;
        }
    }



    /**
     * 清理内存缓存
     */
    public static void trimMemory(Context context) {
          // Clears Glide's memory cache, which Glide expects to be done on the main thread.
          Glide.get(context).clearMemory();
    }

    /**
     * 取消加载
     */
    public static void cancelLoading(Context context) {
        AppLogger.getInstance().e("取消请求");
        // Pauses the requests of this context's RequestManager until resumeLoading is called with
        // the same context.
        Glide.with(context).pauseRequests();
    }

    /**
     * 继续加载
     */
    public static void resumeLoading(Context context) {
        Glide.with(context).resumeRequests();
    }

    /**
     * 清理硬盘缓存
     * 在子线程中执行
     */
    public static void clearDiskCache(final Context context) {
        // Glide's disk-cache clearing must not run on the main thread, so it runs on a new thread
        // and this method returns before it finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }

    /**
     * 清理全部缓存
     */
    public static void clearAllCache(Context context) {
        // The disk pass is only started here and may still be running after the memory cache is
        // cleared and this method returns.
        clearDiskCache(context);
        trimMemory(context);
    }


    /**
     * Callbacks the app implements; they mirror Glide's RequestListener methods and are called
     * from GlideListenerAdapter.
     */
    public interface ImageLoadListener {
        <K> void onResourceReady(GlideDrawable binPath, K model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResouce);

        <K> void onLoadFailed(Exception e, K model, Target<GlideDrawable> target, boolean isFirstResource);
    }
}
