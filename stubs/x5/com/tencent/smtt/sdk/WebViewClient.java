// Stand-in for the X5 (TBS) web view client; WebView calls it from Android's own client.
package com.tencent.smtt.sdk;

public class WebViewClient {
    /** False: the web view loads the address itself. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
