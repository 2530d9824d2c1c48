// Stand-in for the Weex SDK's colour parser: #rgb, #rrggbb, #aarrggbb, rgb(), rgba() and names.
package org.apache.weex.utils;

import android.graphics.Color;

public final class WXResourceUtils {
    private WXResourceUtils() {
    }

    /** Returns the parsed colour, or defaultColor when the text is empty or not a colour. */
    public static int getColor(String color, int defaultColor) {
        if (color == null) {
            return defaultColor;
        }
        String text = color.trim();
        try {
            if (text.startsWith("#") && text.length() == 4) {
                int r = Integer.parseInt(text.substring(1, 2), 16);
                int g = Integer.parseInt(text.substring(2, 3), 16);
                int b = Integer.parseInt(text.substring(3, 4), 16);
                return Color.rgb(r * 17, g * 17, b * 17);
            }
            if (text.startsWith("rgb")) {
                int open = text.indexOf('(');
                int close = text.lastIndexOf(')');
                String[] parts = text.substring(open + 1, close).split(",");
                int r = Integer.parseInt(parts[0].trim());
                int g = Integer.parseInt(parts[1].trim());
                int b = Integer.parseInt(parts[2].trim());
                int a = parts.length > 3 ? Math.round(Float.parseFloat(parts[3].trim()) * 255) : 255;
                return Color.argb(a, r, g, b);
            }
            return Color.parseColor(text);
        } catch (RuntimeException e) {
            return defaultColor;
        }
    }
}
