/*
 * Runs a barcode scanner screen that decodes codes either from the live camera preview or from one
 * image picked in a gallery, and returns the code to the caller as the "result" extra. onCreate
 * registers the SurfaceView callback, and surfaceCreated, onResume and onPermissionsGranted all
 * route into startCamera once both permissions are held. startCamera opens the CameraManager and
 * builds the CaptureActivityHandler. Decoded results from the gallery path go through
 * dispatchResult to that handler as decode_succeeded messages. onBarcodeDecoded stores the result
 * in lastResult, plays a beep and finishes with RESULT_OK. onPause tears down the handler and
 * closes the camera; onResume builds a fresh CameraManager, so the two must stay paired.
 */
package com.belvabex.zq.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.belvabex.mpweex.ResourceIds;
import com.belvabex.zq.dialog.DialogUtils;
import pub.devrel.easypermissions.EasyPermissions;
import com.belvabex.zq.mis.MultiImageSelectorActivity;
import com.belvabex.mpk.loader.NavigationHelper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.belvabex.zq.zxing.client.android.CaptureActivityHandler;
import com.belvabex.zq.zxing.client.android.InactivityTimer;
import com.belvabex.zq.zxing.client.android.ViewfinderView;
import com.belvabex.zq.zxing.client.android.camera.CameraManager;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.weex.utils.WXLogUtils;

public class WXScanActivity extends WXAbstractActivity implements SurfaceHolder.Callback, EasyPermissions.PermissionCallbacks {
    private CaptureActivityHandler captureHandler;
    private ViewfinderView viewfinderView;
    /**
     * Set true by surfaceCreated and false by surfaceDestroyed; onResume reads it to decide
     * between starting the camera now and waiting for surfaceCreated, and onPause reads it to
     * decide whether to remove the callback.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private SoundPool soundPool;
    private int beepSoundId;
    private CameraManager cameraManager;
    /**
     * Holds a decoded result that arrived while no capture handler existed; dispatchResult(null)
     * in startCamera forwards it once a handler is built.
     */
    private Result pendingResult;
    /**
     * The only source of the returned "result" extra; when it is null, finishWithResult sends an
     * intent without that extra.
     */
    private Result lastResult;
    private AppCompatTextView scanTipView;
    private AppCompatTextView lightTipView;
    private AppCompatImageView lightButton;
    private SurfaceHolder surfaceHolder;
    /**
     * Read from the "base64" launch extra; when true, the raw code bytes are returned
     * Base64-encoded instead of the decoded text.
     */
    private boolean base64Output;
    private SurfaceView surfaceView;
    private boolean lightOn = false; // 手电状态
    private static final int REQUEST_CODE_IMAGE = 100;
    /**
     * Has the same value as REQUEST_CODE_IMAGE; the two are kept apart because image results
     * arrive in onActivityResult and permission results in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_CAMERA_PERMISSION = 100;
    /**
     * Request code for the app-details settings screen that is opened after a permanent permission
     * denial.
     */
    private static final int REQUEST_CODE_SETTINGS = 7534;

    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutRes.mpweex_scan;
    }

    @Override
    protected void initExtras() {}

    @Override
    protected void preInit() {
        // Keeps the display awake while the camera preview is running.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Adds a gallery text button to toolbarContainer, right-aligned and vertically centred and
     * tinted from themeParams, and returns null rather than a body view.
     */
    @Override
    protected View createBodyView() {
        AppCompatTextView btn = new AppCompatTextView(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        layoutParams.rightMargin = (int) getResources().getDimension(ResourceIds.DimenRes.mpweex_navbar_padding_lr);
        btn.setLayoutParams(layoutParams);
        btn.setText(getString(ResourceIds.StringRes.mpweex_gallery));
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        btn.setTextColor(getTintColorList(themeParams, false));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WXScanActivity.this, MultiImageSelectorActivity.class);
                intent.putExtra("select_count_mode", 0);

                JSONObject params = new JSONObject();
                params.put("title", WXScanActivity.this.getString(ResourceIds.StringRes.mpweex_gallery));
                // Passes the gallery title, merged with this screen's launchParams, to the image
                // picker.
                NavigationHelper.mergeParams(intent, launchParams, params);

                // The reply comes back in onActivityResult, which decodes only when exactly one
                // image path is returned.
                startActivityForResult(intent, REQUEST_CODE_IMAGE);
            }
        });
        toolbarContainer.addView(btn);
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        surfaceView = findViewById(ResourceIds.IdRes.preview_view);
        scanTipView = findViewById(ResourceIds.IdRes.mpweexScanTip);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // Allows one stream at a time; load is asynchronous, and the returned id is what
        // onBarcodeDecoded plays later.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        beepSoundId = soundPool.load(this, ResourceIds.RawRes.beep, 1);
        this.base64Output = getIntent().getBooleanExtra("base64", false);
        lightTipView = findViewById(ResourceIds.IdRes.mpweexScanLightTip);
        lightButton = findViewById(ResourceIds.IdRes.mpweexScanLightBtn);
        lightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon shows the torch's new state, while the tip text describes the next
                // action: switching the torch on shows the on icon and the "light off" tip.
                // cameraManager is created in onResume, before the user can tap this.
                if (lightOn) {
                    lightButton.setImageResource(ResourceIds.DrawableRes.mpweex_ic_light_off);
                    lightTipView.setText(ResourceIds.StringRes.mpweex_light_on_tip);
                    cameraManager.setTorch(false);
                } else {
                    lightButton.setImageResource(ResourceIds.DrawableRes.mpweex_ic_light_on);
                    lightTipView.setText(ResourceIds.StringRes.mpweex_light_off_tip);
                    cameraManager.setTorch(true);
                }
                lightOn = !lightOn;
            }
        });
    }

    /**
     * Maps the current display rotation to a fixed orientation so that it can be locked. For
     * example, landscape at ROTATION_90 gives LANDSCAPE and at ROTATION_270 gives
     * REVERSE_LANDSCAPE; portrait at ROTATION_0 or ROTATION_270 gives PORTRAIT, and any other
     * rotation gives REVERSE_PORTRAIT.
     */
    private int computeRequestedOrientation() {
        WindowManager windowManager = getWindowManager();
        int rotation = windowManager.getDefaultDisplay().getRotation();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            switch (rotation) {
                case Surface.ROTATION_0:
                case Surface.ROTATION_90:
                    return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                default:
                    return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            }
        } else {
            switch (rotation) {
                case Surface.ROTATION_0:
                case Surface.ROTATION_270:
                    return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                default:
                    return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //init camera manager
        cameraManager = new CameraManager(getApplication());
        lightOn = false;
        lightButton.setImageResource(ResourceIds.DrawableRes.mpweex_ic_light_off);
        lightTipView.setText(ResourceIds.StringRes.mpweex_light_on_tip);
        viewfinderView = findViewById(ResourceIds.IdRes.viewfinder_view);
        viewfinderView.setCameraManager(cameraManager);
        // Clearing the handler lets startCamera build a new one; clearing lastResult stops a
        // result from before the pause from being returned.
        captureHandler = null;
        lastResult = null;
        int rotation = computeRequestedOrientation();
        // Locks the screen to its current orientation while scanning.
        setRequestedOrientation(rotation);
        inactivityTimer.onResume();
        // Covers a resume where the surface survived the pause. If no surface exists yet,
        // surfaceCreated starts the camera instead, and startCamera returns early when the camera
        // is already open.
        if (EasyPermissions.hasPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}) && hasSurface) {
            startCamera(surfaceHolder);
        }
        if (!hasSurface) {
            // Re-registers the callback that onPause removed when there was no surface.
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // Shuts down in order: mark the handler DONE, stop the preview, ask the decode thread to
        // quit, wait up to 500 ms for it, then drop any queued decode_succeeded or decode_failed
        // messages so that none are handled after pausing.
        if (captureHandler != null) {
            captureHandler.state = CaptureActivityHandler.State.DONE;
            captureHandler.cameraManager.stopPreview();
            Message.obtain(captureHandler.decodeThread.getHandler(), ResourceIds.IdRes.quit).sendToTarget();
            try {
                // Wait at most half a second for the decode thread to stop
                captureHandler.decodeThread.join(500L);
            } catch (InterruptedException e) {
                // continue shutting down
            }
            captureHandler.removeMessages(ResourceIds.IdRes.decode_succeeded);
            captureHandler.removeMessages(ResourceIds.IdRes.decode_failed);
            // A null handler makes dispatchResult store results in pendingResult until the camera
            // restarts.
            captureHandler = null;
        }
        inactivityTimer.onPause();
        // Closes the camera only after the decode thread has been told to quit, so it no longer
        // feeds frames.
        cameraManager.closeDriver();
        if (!hasSurface) {
            SurfaceView surfaceView = findViewById(ResourceIds.IdRes.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the beep sound pool and stops the inactivity timer for good; onPause only
        // pauses the timer.
        soundPool.release();
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    /**
     * Builds the reply intent. When base64Output is set and the raw bytes are non-empty, the bytes
     * are encoded with NO_WRAP, so bytes 0x41 0x42 become "QUI=" with no newline. Otherwise the
     * decoded text is returned.
     */
    protected void finishWithResult(int resultCode) {
        Intent intent = new Intent();
        if (lastResult != null) {
            if (base64Output && lastResult.getRawBytes() != null && lastResult.getRawBytes().length > 0) {
                intent.putExtra("result", Base64.encodeToString(
                        lastResult.getRawBytes(), Base64.NO_WRAP));
            } else {
                intent.putExtra("result", lastResult.getText());
            }
        }
        setResult(resultCode, intent);
        finish();
    }

    /**
     * Can be called from any thread, because the text is changed on the UI thread. Showing appends
     * the mpweex_scan_env_dart_tip string once. Hiding cuts the text at the tip's first
     * occurrence, so "Align" + tip becomes "Align" again, and any text after the tip is dropped
     * too.
     */
    public void updateEnvTip(final boolean show) {
        runOnUiThread(new Runnable() {
            public void run() {
                String text = scanTipView.getText().toString();
                String tip = getString(ResourceIds.StringRes.mpweex_scan_env_dart_tip);
                if (show) {
                    if (!text.contains(tip)) {
                        scanTipView.setText(text + tip);
                    }
                } else {
                    if (text.contains(tip)) {
                        int idx = text.indexOf(tip);
                        text = text.substring(0, idx);
                        scanTipView.setText(text);
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions interprets the grant array and calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        // Checks both permissions again, because this callback can fire when only some of them
        // were granted.
        if (EasyPermissions.hasPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})) {
            startCamera(surfaceHolder);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        // When a permission was permanently denied, a dialog offers the app settings: OK opens the
        // settings screen and Cancel finishes the scan. Any other denial finishes the scan with
        // RESULT_CANCELED at once.
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION && EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            DialogUtils.showEditDialog(this,
                    getString(ResourceIds.StringRes.mpweex_title_settings_dialog),
                    getString(ResourceIds.StringRes.mpweex_rationale_ask_again),
                    getString(ResourceIds.StringRes.mpweex_ok),
                    getString(ResourceIds.StringRes.mpweex_cancel),
                    null, null, false, new DialogUtils.DialogCallback() {

                        @Override
                        public void onSuccess(boolean isClicked, String value) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    .setData(Uri.fromParts("package", getPackageName(), null));
                            startActivityForResult(intent, REQUEST_CODE_SETTINGS);
                        }

                        @Override
                        public void onCancel(boolean isClicked, String value) {
                            finishWithResult(RESULT_CANCELED);
                        }
                    });
        } else {
            finishWithResult(RESULT_CANCELED);
        }
    }

    /**
     * Asks only for the permissions still missing, with the mpweex_scan_perms rationale; the
     * answer arrives through onRequestPermissionsResult.
     */
    private void requestCameraPermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, getString(ResourceIds.StringRes.mpweex_scan_perms), REQUEST_CODE_CAMERA_PERMISSION, perms);
        }
    }

    /**
     * Every screen opened from here slides in from the right, and finish below plays the reverse
     * slide.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(ResourceIds.AnimRes.mpweex_slide_right_in, ResourceIds.AnimRes.mpweex_slide_left_out);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(ResourceIds.AnimRes.mpweex_slide_right_in, ResourceIds.AnimRes.mpweex_slide_left_out);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(ResourceIds.AnimRes.mpweex_slide_left_in, ResourceIds.AnimRes.mpweex_slide_right_out);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is ignored without marking the surface as available.
        if (holder == null) {
            return;
        }
        hasSurface = true;
        if (!EasyPermissions.hasPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})) {
            requestCameraPermissions();
        } else {
            startCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag changes here; the camera itself is closed in onPause.
        hasSurface = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Focus and camera keys are consumed so they do nothing. Back clears lastResult so that
        // the cancelled reply carries no "result" extra.
        switch (keyCode) {
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                return true;
            case KeyEvent.KEYCODE_BACK:
                lastResult = null;
                finishWithResult(RESULT_CANCELED);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * First pass reads only the image bounds; the second decodes with a sample size of outHeight /
     * 400 using integer division. For example, a 3000 px tall image gives 7, and anything under
     * 400 px gives 0, which becomes 1. Any exception returns null.
     */
    public static Bitmap decodeSampledBitmap(String imagePath) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            // Calculate inSampleSize
            int sample = options.outHeight / 400;
            options.inSampleSize = sample > 0 ? sample : 1;
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(imagePath, options);
        } catch (Exception e) {
            // If error ,do nothing
        }
        return null;
    }

    /**
     * Tries the HybridBinarizer first. If decoding throws, it retries with
     * GlobalHistogramBinarizer on the same luminance source. A null bitmap or two failed attempts
     * shows the parse-failed toast instead of dispatching.
     */
    protected void decodeQrFromBitmap(Bitmap scanBitmap) {
        Result rawResult = null;
        if (scanBitmap != null) {
            Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
            Set<BarcodeFormat> decodeFormats = getDecodeFormats();
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
            RGBLuminanceSource luminanceSource = null;
            try {
                int width = scanBitmap.getWidth();
                int height = scanBitmap.getHeight();
                // Needs width * height ints, so the downsampling in decodeSampledBitmap directly
                // limits this allocation.
                int[] pixels = new int[width * height];
                scanBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                luminanceSource = new RGBLuminanceSource(width, height, pixels);
                BinaryBitmap hybridBitmap = new BinaryBitmap(new HybridBinarizer(luminanceSource));
                MultiFormatReader reader = new MultiFormatReader();
                rawResult = reader.decode(hybridBitmap, hints);
            } catch (Exception e) {
                // The retry runs only when the luminance source was built; a failure before that,
                // such as in getPixels, skips straight to the toast.
                if (luminanceSource != null) {
                    try {
                        BinaryBitmap histogramBitmap = new BinaryBitmap(new GlobalHistogramBinarizer(luminanceSource));
                        MultiFormatReader reader = new MultiFormatReader();
                        rawResult = reader.decode(histogramBitmap, hints);
                    } catch (Throwable t) {
                        // If error ,do nothing
                    }
                }
            }
        }
        if (rawResult != null) {
            dispatchResult(rawResult);
        } else {
            DialogUtils.showToast(this, Toast.LENGTH_LONG, "center", getString(ResourceIds.StringRes.mpweex_mis_parse_image_failed));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result is handled. Any exception while decoding is logged
        // instead of crashing the screen.
        if (requestCode == REQUEST_CODE_IMAGE && resultCode == RESULT_OK) {
            try {
                if (data != null) {
                    ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
                    if (pathList != null && pathList.size() == 1) {
                        decodeQrFromBitmap(decodeSampledBitmap(pathList.get(0)));
                    }
                }
            } catch (Exception e) {
                WXLogUtils.e("weex scan bitmap exception: ", e);
            }
        }
    }

    /**
     * Without a handler, the result is stored. With one, a new non-null result replaces any stored
     * one, the chosen result is sent as decode_succeeded, and the store is cleared. startCamera
     * calls this with null to send a result picked while the camera was closed.
     */
    private void dispatchResult(Result rawResult) {
        if (captureHandler == null) {
            pendingResult = rawResult;
        } else {
            if (rawResult != null) {
                pendingResult = rawResult;
            }
            if (pendingResult != null) {
                Message message = Message.obtain(captureHandler, ResourceIds.IdRes.decode_succeeded, pendingResult);
                captureHandler.sendMessage(message);
            }
            pendingResult = null;
        }
    }

    /**
     * The same set is used for live preview decoding and for gallery images: two 2D formats
     * followed by product and industrial 1D formats.
     */
    private static Set<BarcodeFormat> getDecodeFormats() {
        Set<BarcodeFormat> decodeFormats = new HashSet<BarcodeFormat>();
        decodeFormats.add(BarcodeFormat.QR_CODE);
        decodeFormats.add(BarcodeFormat.DATA_MATRIX);

        decodeFormats.add(BarcodeFormat.UPC_A);
        decodeFormats.add(BarcodeFormat.UPC_E);
        decodeFormats.add(BarcodeFormat.EAN_13);
        decodeFormats.add(BarcodeFormat.EAN_8);
        decodeFormats.add(BarcodeFormat.RSS_14);
        decodeFormats.add(BarcodeFormat.RSS_EXPANDED);

        decodeFormats.add(BarcodeFormat.CODE_39);
        decodeFormats.add(BarcodeFormat.CODE_93);
        decodeFormats.add(BarcodeFormat.CODE_128);
        decodeFormats.add(BarcodeFormat.ITF);
        decodeFormats.add(BarcodeFormat.CODABAR);
        return decodeFormats;
    }

    /**
     * Reached from onResume, surfaceCreated and onPermissionsGranted. The isOpen check makes
     * repeated calls harmless. A handler is built only if none exists, with UTF-8 as the character
     * set. A failure to open the camera, whether an IOException or a RuntimeException, finishes
     * the scan as cancelled.
     */
    private void startCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (captureHandler == null) {
                captureHandler = new CaptureActivityHandler(this, getDecodeFormats(), "UTF-8", cameraManager);
            }
            // Sends any result that was stored in pendingResult before the handler existed.
            dispatchResult(null);
        } catch (IOException ioe) {
            finishWithResult(RESULT_CANCELED);
        } catch (RuntimeException e) {
            finishWithResult(RESULT_CANCELED);
        }
    }

    private void cancelScan() {
        finishWithResult(RESULT_CANCELED);
    }

    public void onBarcodeDecoded(Result rawResult, Bitmap barcode, float scaleFactor) {
        // Records activity for the inactivity timer, keeps the result for finishWithResult, plays
        // the beep once at the music stream's current volume without looping, and returns
        // RESULT_OK.
        inactivityTimer.onActivity();
        lastResult = rawResult;
        AudioManager audioService = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        float volume = audioService.getStreamVolume(AudioManager.STREAM_MUSIC);
        soundPool.play(beepSoundId, volume, volume, 1, 0, 1.0f);
        finishWithResult(RESULT_OK);
    }

    /**
     * Detaches the bitmap from the viewfinder before recycling it, so the redraw triggered by
     * invalidate never draws a recycled bitmap.
     */
    public void clearPreviewBitmap() {
        Bitmap resultBitmap = viewfinderView.resultBitmap;
        viewfinderView.resultBitmap = null;
        if (resultBitmap != null) {
            resultBitmap.recycle();
        }
        viewfinderView.invalidate();
    }

    /**
     * Null between onPause and the next startCamera, so callers must allow for a missing handler.
     */
    public Handler getCaptureHandler() {
        return captureHandler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }
}
