package leo.work.support;

import com.alronor.sanyawallet.R;

/** The resources this library's classes use, which ship in the app's res. */
public final class AppResources {
    public static final class style {
        public static final int Theme_Light_DialogFalse = R.style.Theme_Light_DialogFalse;
    }

    public static final class color {
        public static final int transp = R.color.transp;
    }
}
