// Stand-in for the Weex engine's hook for its web component: serves requests and closes the page.
package org.apache.weex.adapter;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface IWXWebViewAdapter {
    /** Called by page script to close the hosting page. */
    void finish();

    /** Returns a response for url, or null to let the web view load it. */
    WebResourceResponse shouldInterceptRequest(WebView view, String url);
}
