package com.alronor.sanyawallet.util;

import android.graphics.Color;

public class ColorDarkener {

    /**
     * 颜色加深
     * @param color 颜色值
     * @param alpha 透明度
     * @param value 变换值
     * @return 加深后的颜色
     */
    public static int darkenColor(int color,int alpha,int value){
        return Color.argb(alpha, Math.max(Color.red(color) - value,0), Math.max(Color.green(color) - value,0), Math.max(Color.blue(color) - value,0));
    }
}
