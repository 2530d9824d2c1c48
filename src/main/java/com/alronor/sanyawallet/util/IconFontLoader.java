/*
 * Loads the icon typeface from fonts/iconfont.ttf in the app assets, through either the
 * application context or a context the caller gives.
 */
package com.alronor.sanyawallet.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.alronor.sanyawallet.App;

/**
 * 图标字体获取工具
 */

public class IconFontLoader {

    /**
     * 图标字体的位置（相对Assets文件夹）
     */
    public static final String iconFontPath = "fonts/iconfont.ttf";

    /**
     * 默认获取图标字体的方式
     */
    public static Typeface loadIconFont(){
        AssetManager assetManager = App.getContext().getAssets();
        // createFromAsset builds a new Typeface on each call; nothing is cached here.
        return Typeface.createFromAsset(assetManager,iconFontPath);
    }

    /**
     * 从指定的Context获取图标字体
     */
    public static Typeface loadIconFontFrom(Context context){
        AssetManager assetManager = context.getAssets();
        return Typeface.createFromAsset(assetManager,iconFontPath);
    }
}
