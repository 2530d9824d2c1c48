package com.alronor.sanyawallet.ui;

import com.alronor.sanyawallet.R;

/** The title bar's resources (layout_actionbar and its views) under the names ActionBarHelper uses. */
public final class Resources2 {
    public static final class Layout {
        public static final int layout_actionbar = R.layout.layout_actionbar;
    }

    public static final class Id2 {
        public static final int titleTxt = R.id.titleTxt;
        public static final int titleLeftbtn = R.id.titleLeftbtn;
        public static final int titleRightBtn = R.id.titleRightBtn;
        public static final int titleLeftImgBtn = R.id.titleLeftImgBtn;
        public static final int titleRightImgBtn = R.id.titleRightImgBtn;
    }
}
