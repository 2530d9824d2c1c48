package com.belvabex.zq.zxing.client.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.belvabex.mpweex.ResourceIds;
import com.belvabex.zq.zxing.client.android.camera.CameraManager;

/**
 * Darkens the preview outside the scan square and draws a laser line across it; shows the last
 * result bitmap instead while one is set.
 */
public final class ViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int maskColor;
    private final int resultColor;
    private final int laserColor;
    private CameraManager cameraManager;
    private int laserOffset;
    public Bitmap resultBitmap;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskColor = ContextCompat.getColor(context, ResourceIds.ColorRes.viewfinder_mask);
        resultColor = ContextCompat.getColor(context, ResourceIds.ColorRes.result_view);
        laserColor = ContextCompat.getColor(context, ResourceIds.ColorRes.viewfinder_laser);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        int[] location = new int[2];
        getLocationOnScreen(location);
        frame.offset(-location[0], -location[1]);
        int width = getWidth();
        int height = getHeight();
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);
        if (resultBitmap != null) {
            canvas.drawBitmap(resultBitmap, null, frame, paint);
            return;
        }
        paint.setColor(laserColor);
        laserOffset = (laserOffset + 6) % Math.max(1, frame.height());
        int y = frame.top + laserOffset;
        canvas.drawRect(frame.left + 2, y - 1, frame.right - 1, y + 2, paint);
        postInvalidateDelayed(40L, frame.left, frame.top, frame.right, frame.bottom);
    }
}
