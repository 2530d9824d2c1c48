package com.alronor.sanyawallet.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/** Draws QR codes (ZXing's encoder). */
public class QrCodeUtils {

    /**
     * The QR code of content, width x height pixels. errorCorrection is "L", "M", "Q" or "H"; margin
     * is the quiet zone in modules. Dark modules take colorBlack (or the pixel of blackBitmap, scaled
     * to the code, when given), light ones colorWhite. A logo, when given, is drawn in the middle at
     * logoPercent of the width. Null when content is empty or can't be encoded.
     */
    public static Bitmap createQrCode(String content, int width, int height, String charset, String errorCorrection,
                                      String margin, int colorBlack, int colorWhite, Bitmap logo, float logoPercent,
                                      Bitmap blackBitmap) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        if (!TextUtils.isEmpty(charset)) {
            hints.put(EncodeHintType.CHARACTER_SET, charset);
        }
        if (!TextUtils.isEmpty(errorCorrection)) {
            hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
        }
        if (!TextUtils.isEmpty(margin)) {
            hints.put(EncodeHintType.MARGIN, margin);
        }
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        Bitmap pattern = blackBitmap == null ? null : Bitmap.createScaledBitmap(blackBitmap, width, height, false);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = pattern != null ? pattern.getPixel(x, y) : colorBlack;
                } else {
                    pixels[y * width + x] = colorWhite;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null && logoPercent > 0 && logoPercent < 1) {
            int logoW = (int) (width * logoPercent);
            int logoH = logoW * logo.getHeight() / Math.max(1, logo.getWidth());
            int left = (width - logoW) / 2;
            int top = (height - logoH) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + logoW, top + logoH), null);
        }
        return bitmap;
    }
}
