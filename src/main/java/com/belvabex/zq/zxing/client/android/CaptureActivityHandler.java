package com.belvabex.zq.zxing.client.android;

import android.os.Handler;
import android.os.Message;

import com.belvabex.mpweex.ResourceIds;
import com.belvabex.zq.ui.WXScanActivity;
import com.belvabex.zq.zxing.client.android.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Set;

/**
 * Main-thread side of a scan: starts the preview and the decode thread, asks for frames until one
 * decodes, then hands the result to the scan screen.
 */
public final class CaptureActivityHandler extends Handler {
    public enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    private final WXScanActivity activity;
    public final DecodeThread decodeThread;
    public final CameraManager cameraManager;
    public State state;

    public CaptureActivityHandler(WXScanActivity activity, Set<BarcodeFormat> decodeFormats, String characterSet,
                                  CameraManager cameraManager) {
        this.activity = activity;
        this.cameraManager = cameraManager;
        decodeThread = new DecodeThread(activity, this, decodeFormats, characterSet);
        decodeThread.start();
        state = State.SUCCESS;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == ResourceIds.IdRes.decode_succeeded) {
            state = State.SUCCESS;
            activity.onBarcodeDecoded((Result) message.obj, null, 1.0f);
        } else if (message.what == ResourceIds.IdRes.decode_failed) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), ResourceIds.IdRes.decode);
        } else if (message.what == ResourceIds.IdRes.restart_preview) {
            restartPreviewAndDecode();
        }
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), ResourceIds.IdRes.decode);
            activity.clearPreviewBitmap();
        }
    }
}
