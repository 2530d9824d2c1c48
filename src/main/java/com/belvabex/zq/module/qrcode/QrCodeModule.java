/*
 * Draws a QR code into an existing ImageView component, identified by its ref, and reports
 * "success" or "cancel" to an optional script callback. gen reads content, type, size, color and
 * logo from the config and checks them. It optionally loads the logo through the instance's image
 * adapter, then calls drawQrCode. drawQrCode encodes the bitmap on a background AsyncTask thread
 * and sets it on the view in onPostExecute.
 */
package com.belvabex.zq.module.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.belvabex.zq.dialog.DialogUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.weex.bridge.JSCallback;
import org.apache.weex.annotation.JSMethod;
import org.apache.weex.common.WXImageStrategy;
import org.apache.weex.common.WXModule;
import org.apache.weex.dom.WXImageQuality;
import org.apache.weex.WXSDKManager;
import org.apache.weex.ui.component.WXComponent;

public class QrCodeModule extends WXModule {

    private static final String SUCCESS = "success";
    private static final String CANCEL = "cancel";
    private static final String RESULT_KEY = "result";

    @JSMethod
    public void gen(@NonNull String ref, @NonNull JSONObject config, @Nullable JSCallback callback) {
        // The @NonNull annotations are not relied on. An empty ref or a null config still answers
        // "cancel" instead of throwing.
        if (TextUtils.isEmpty(ref) || config == null) {
            if (callback != null) {
                Map<String, Object> result = new HashMap<>();
                result.put(RESULT_KEY, CANCEL);
                callback.invoke(result);
            }
            return;
        }
        WXComponent component = WXSDKManager.getInstance().getWXRenderManager().getWXComponent(mWXSDKInstance.getInstanceId(), ref);
        final String content = config.getString("content");
        final String type = config.getString("type");
        final Integer size = config.getInteger("size");
        final String color = config.getString("color");
        final String logo = config.getString("logo");
        // The call is refused with "cancel" when the ref has no component, the host view is
        // missing or not an ImageView, the content is empty, or the size is missing or not
        // positive.
        if (component == null || component.getHostView() == null || !(component.getHostView() instanceof ImageView) || TextUtils.isEmpty(content) || size == null || size <= 0) {
            if (callback != null) {
                Map<String, Object> result = new HashMap<>();
                result.put(RESULT_KEY, CANCEL);
                callback.invoke(result);
            }
            return;
        }
        // With a logo, drawing waits for the image loader's listener. It then proceeds whatever
        // the result flag says, using whatever bitmap the loader supplies.
        if (!TextUtils.isEmpty(logo)) {
            WXImageStrategy imageStrategy = new WXImageStrategy();
            imageStrategy.setImageDownloadListener(new WXImageStrategy.ImageDownloadListener() {
                @Override
                public final void onImageFinish(String url, Bitmap bitmap, boolean result, Map extra) {
                    drawQrCode(content, type, color, size, bitmap, component, callback);
                }
            });
            mWXSDKInstance.getImgLoaderAdapter().loadImage(mWXSDKInstance.getContext(), logo, WXImageQuality.AUTO, imageStrategy);
            return;
        }
        drawQrCode(content, type, color, size, null, component, callback);
    }

    /**
     * cellSize is the config "size" in dp. It is converted to pixels only inside decodeBitmap.
     */
    private void drawQrCode(final String content, final String type, final String color, final int cellSize, final Bitmap logo, final WXComponent component, final JSCallback callback) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                return decodeBitmap();
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                showResult(bitmap);
            }

            private Bitmap decodeBitmap() {
                // Black is the default. A color string that Color.parseColor rejects also falls
                // back to black, without an error.
                int rgb = Color.BLACK;
                try {
                    if (!TextUtils.isEmpty(color)) {
                        rgb = Color.parseColor(color);
                    }
                } catch (Exception e) {
                    // ignore
                }
                String data = content;
                // For type "base64", the decoded bytes become ISO-8859-1 characters, so each byte
                // maps to one char in 0–255 for the encoder. If decoding fails, the raw content is
                // encoded instead.
                if ("base64".equals(type)) {
                    try {
                        byte[] bytes = Base64.decode(content, Base64.NO_WRAP);
                        data = new String(bytes, "ISO-8859-1");
                    } catch (Exception e) {
                        // ignore
                    }
                }
                // The dp size is converted to pixels for the current display before encoding. A
                // null bitmap from the encoder becomes a "cancel" result.
                return com.belvabex.zq.zxing.client.android.QRCodeEncoder.encodeAsBitmap(data, DialogUtils.dpToPx(mWXSDKInstance.getContext(), cellSize), rgb, logo);
            }

            // Runs on the main thread via onPostExecute, so the host view can be updated here.
            private void showResult(Bitmap bitmap) {
                Map<String, Object> result = new HashMap<>();
                if (bitmap != null) {
                    ((ImageView) component.getHostView()).setImageBitmap(bitmap);
                    result.put(RESULT_KEY, SUCCESS);
                } else {
                    result.put(RESULT_KEY, CANCEL);
                }
                if (callback != null) {
                    callback.invoke(result);
                }
            }
        }.execute();
    }

}
