// Stand-in for the Weex SDK's per-load image options, with a listener that receives the bitmap.
package org.apache.weex.common;

import android.graphics.Bitmap;

import java.util.Map;

public class WXImageStrategy {
    /** Resource shown while the image loads; 0 for none. */
    public int placeHolderResource;
    public String instanceId;

    private ImageDownloadListener imageDownloadListener;

    public WXImageStrategy() {
    }

    public WXImageStrategy(String instanceId) {
        this.instanceId = instanceId;
    }

    public ImageDownloadListener getImageDownloadListener() {
        return imageDownloadListener;
    }

    public void setImageDownloadListener(ImageDownloadListener listener) {
        this.imageDownloadListener = listener;
    }

    /** Told by the image loader when a load ends; bitmap is null when result is false. */
    public interface ImageDownloadListener {
        void onImageFinish(String url, Bitmap bitmap, boolean result, Map extra);
    }
}
