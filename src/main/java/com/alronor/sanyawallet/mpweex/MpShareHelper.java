package com.alronor.sanyawallet.mpweex;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONObject;
import com.alronor.sanyawallet.App;
import com.belvabex.zq.adapter.CouponShareHelper;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a mini program's link to WeChat (chat or moments) through Umeng share, as the app's
 * ShareHelper does.
 */
public class MpShareHelper implements CouponShareHelper {
    @Override
    public void registerWxApp(String appKey, String appSecret) {
        WXAPIFactory.createWXAPI(App.getContext(), appKey).registerApp(appKey);
    }

    @Override
    public void initWx(String appKey, String appSecret) {
        registerWxApp(appKey, appSecret);
    }

    @Override
    public void share(Context context, String url, String title, String desc, Bitmap thumb, int type, final ShareCallback callback) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        if (thumb != null) {
            web.setThumb(new UMImage(context, thumb));
        }
        new ShareAction((Activity) context)
                .setDisplayList(type == 1 ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        callback.onShareSuccess(new JSONObject());
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        callback.onShareFailure(message(t.getMessage()));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        callback.onShareFailure(message("cancelled"));
                    }
                })
                .open();
    }

    private static JSONObject message(String text) {
        JSONObject result = new JSONObject();
        result.put("message", text);
        return result;
    }
}
