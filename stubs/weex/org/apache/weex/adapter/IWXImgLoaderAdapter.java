// Stand-in for the Weex SDK's image loader hook, supplied by the host app.
package org.apache.weex.adapter;

import android.content.Context;
import android.widget.ImageView;

import org.apache.weex.common.WXImageStrategy;
import org.apache.weex.dom.WXImageQuality;

public interface IWXImgLoaderAdapter {
    /** Loads url into view; strategy's listener, if any, is told the outcome. */
    void setImage(Context context, String url, ImageView view, WXImageQuality quality, WXImageStrategy strategy);

    /** Loads url with no view; the bitmap goes to strategy's listener. */
    void loadImage(Context context, String url, WXImageQuality quality, WXImageStrategy strategy);
}
