// Stand-in for the X5 (TBS) chrome client; WebView calls it from Android's own chrome client.
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
