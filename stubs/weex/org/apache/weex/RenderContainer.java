// Stand-in for the Weex SDK's root view that a page renders into.
package org.apache.weex;

import android.content.Context;
import android.widget.FrameLayout;

public class RenderContainer extends FrameLayout {
    public RenderContainer(Context context) {
        super(context);
    }
}
