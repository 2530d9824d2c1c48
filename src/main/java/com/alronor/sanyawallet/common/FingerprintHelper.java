package com.alronor.sanyawallet.common;

import android.annotation.TargetApi;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.widget.TextView;

import com.alronor.sanyawallet.widget.IconTextView;

/**
 * Listens for a fingerprint while the check dialog is shown and reports the outcome: a match calls
 * onAuthenticated; a device without fingerprints, or one the system stops checking (too many
 * attempts, sensor error), calls onFailed so the caller can fall back to the password. A finger
 * that does not match only updates the tip and keeps listening.
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintHelper extends FingerprintManager.AuthenticationCallback {

    public interface FingerprintCallback {
        void onAuthenticated();

        void onFailed();
    }

    private static final int COLOR_OK = 0xFF2E7D32;
    private static final int COLOR_ERROR = 0xFFD32F2F;

    private final FingerprintManager fingerprintManager;
    private final IconTextView icon;
    private final TextView tip;
    private final FingerprintCallback callback;
    private CancellationSignal cancellationSignal;
    private boolean selfCancelled;

    public FingerprintHelper(FingerprintManager fingerprintManager, IconTextView icon, TextView tip,
                             FingerprintCallback callback) {
        this.fingerprintManager = fingerprintManager;
        this.icon = icon;
        this.tip = tip;
        this.callback = callback;
    }

    private boolean isAvailable() {
        try {
            return fingerprintManager != null && fingerprintManager.isHardwareDetected()
                    && fingerprintManager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    public void startListening(FingerprintManager.CryptoObject cryptoObject) {
        if (!isAvailable()) {
            callback.onFailed();
            return;
        }
        cancellationSignal = new CancellationSignal();
        selfCancelled = false;
        try {
            fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
        } catch (SecurityException e) {
            callback.onFailed();
        }
    }

    public void stopListening() {
        if (cancellationSignal != null) {
            selfCancelled = true;
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        showTip("指纹验证成功", COLOR_OK);
        callback.onAuthenticated();
    }

    @Override
    public void onAuthenticationFailed() {
        showTip("指纹不匹配，请重试", COLOR_ERROR);
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        showTip(helpString, COLOR_ERROR);
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        if (selfCancelled) {
            return;
        }
        showTip(errString, COLOR_ERROR);
        callback.onFailed();
    }

    private void showTip(CharSequence text, int color) {
        if (tip != null && text != null) {
            tip.setText(text);
            tip.setTextColor(color);
        }
        if (icon != null) {
            icon.setTextColor(color);
        }
    }
}
