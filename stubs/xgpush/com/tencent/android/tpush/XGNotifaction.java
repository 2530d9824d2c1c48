// Stand-in for the XG push SDK's notification; the stand-in shows no notifications, so none is made.
package com.tencent.android.tpush;

public class XGNotifaction {
    private String customContent;

    public String getCustomContent() {
        return customContent;
    }
}
