/*
 * Shares a web link card to WeChat through the Umeng share SDK. The link, title, description and
 * icon all come from a ShareConfigModel. The icon is turned into a thumbnail URL by OssManager.
 * share() uses the built-in listener, which logs each outcome and shows a toast; shareWithListener
 * lets the caller supply its own callback. The stored activity is used both to open the share
 * panel and to show the toasts.
 */
package com.alronor.sanyawallet.util;

import android.app.Activity;
import android.widget.Toast;

import com.lms.support.log.AppLogger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.swagger.client.model.ShareConfigModel;

public class ShareHelper {
    ShareConfigModel shareConfig;
    Activity activity;

    public ShareHelper(Activity activity, ShareConfigModel config) {
        this.activity = activity;
        shareConfig = config;
    }

    public void share() {
        shareWithListener(shareListener);
    }

    public void shareWithListener(UMShareListener listener) {

        // Only the icon is transformed, into OssManager's thumbnail URL; the link, title and
        // description are passed through from the config.
        UMImage image = new UMImage(activity, OssManager.getInstance().getThumbUrl(shareConfig.getIcon()));

        UMWeb web = new UMWeb(shareConfig.getUrl());
        web.setTitle(shareConfig.getTitle());
        web.setDescription(shareConfig.getContent());
        web.setThumb(image);

        // The panel offers only three WeChat targets, and the chosen listener receives start,
        // result, error and cancel.
        new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                .withMedia(web)
                .setCallback(listener)
                .open();
    }

    /**
     * Default callback for share(): on result, error or cancel it logs through AppLogger and shows
     * a short toast naming the platform; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            AppLogger.getInstance().debug("umeng share platform" + platform);


            Toast.makeText(activity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            AppLogger.getInstance().error(t, "umeng share onError");


            Toast.makeText(activity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            AppLogger.getInstance().debug("umeng share onCancel");

            Toast.makeText(activity, platform + " 分享取消了", Toast.LENGTH_SHORT).show();

        }
    };
}
