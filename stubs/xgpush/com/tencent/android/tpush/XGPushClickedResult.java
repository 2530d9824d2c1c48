// Stand-in for the XG push SDK's notification-click result; the stand-in shows no notifications, so none is made.
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private String customContent;

    public String getCustomContent() {
        return customContent;
    }
}
