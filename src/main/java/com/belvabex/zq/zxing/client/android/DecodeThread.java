package com.belvabex.zq.zxing.client.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belvabex.mpweex.ResourceIds;
import com.belvabex.zq.ui.WXScanActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

/**
 * Decodes preview frames off the main thread and reports decode_succeeded (with the Result) or
 * decode_failed to the capture handler.
 */
public final class DecodeThread extends Thread {
    /** Average luminance below which the scan screen shows its darkness tip. */
    static final int DARK_LUMINANCE = 40;

    private final WXScanActivity activity;
    private final Handler resultHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final CountDownLatch ready = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(WXScanActivity activity, Handler resultHandler, Set<BarcodeFormat> formats, String charset) {
        this.activity = activity;
        this.resultHandler = resultHandler;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        if (charset != null) {
            hints.put(DecodeHintType.CHARACTER_SET, charset);
        }
        reader.setHints(hints);
    }

    public Handler getHandler() {
        try {
            ready.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                if (message.what == ResourceIds.IdRes.decode) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                } else if (message.what == ResourceIds.IdRes.quit) {
                    Looper.myLooper().quit();
                }
            }
        };
        ready.countDown();
        Looper.loop();
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        if (data != null && data.length >= width * height) {
            activity.updateEnvTip(averageLuminance(data, width, height) < DARK_LUMINANCE);
            try {
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException re) {
                // no code in this frame
            } finally {
                reader.reset();
            }
        }
        if (result != null) {
            Message.obtain(resultHandler, ResourceIds.IdRes.decode_succeeded, result).sendToTarget();
        } else {
            Message.obtain(resultHandler, ResourceIds.IdRes.decode_failed).sendToTarget();
        }
    }

    /** Mean of the Y plane, sampled every 16th pixel. */
    static int averageLuminance(byte[] yuv, int width, int height) {
        long sum = 0;
        int count = 0;
        for (int i = 0; i < width * height; i += 16) {
            sum += yuv[i] & 0xFF;
            count++;
        }
        return count == 0 ? 0 : (int) (sum / count);
    }
}
