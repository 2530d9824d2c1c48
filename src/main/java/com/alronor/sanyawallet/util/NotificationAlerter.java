/*
 * Gives a one-time alert, a short vibration plus the default notification sound, through a single
 * shared instance. Calls less than one second after the previous one are dropped, and in silent
 * ringer mode nothing vibrates or plays. The audio manager, vibrator and ringtone are looked up on
 * first use and kept for later calls.
 */
package com.alronor.sanyawallet.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import com.lms.support.log.AppLogger;
import com.alronor.sanyawallet.App;

/**
 * 进行提示：一次震动，一个铃声。
 */
public class NotificationAlerter {

    private static final NotificationAlerter INSTANCE = new NotificationAlerter();

    public static NotificationAlerter getInstance() {
        return INSTANCE;
    }

    private NotificationAlerter() {
    }

    private long lastAlertTime;
    private AudioManager audioManager;
    private Vibrator vibrator;

    private Ringtone ringtone = null;

    public void playAlert() {
        long now = System.currentTimeMillis();
        if (now - lastAlertTime < 1000) { // too frequently
            return;
        }

        try {
            // The time is recorded before the silent-mode check, so a call made in silent mode
            // still starts a new one-second window.
            lastAlertTime = System.currentTimeMillis();

            if (audioManager == null) {
                audioManager = (AudioManager) App.getContext().getSystemService(Context.AUDIO_SERVICE);
            }

            // Only silent mode stops here; vibrate mode still vibrates and still tries the sound.
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                AppLogger.getInstance().error("in slient mode now");
                return;
            }
            if (vibrator == null) {
                vibrator = (Vibrator) App.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            }

            // Pattern is off 0 ms, on 180 ms, off 80 ms, on 120 ms; repeat index -1 plays it once.
            long[] pattern = {0, 180, 80, 120};   // OFF/ON/OFF/ON...
            vibrator.vibrate(pattern, -1);


            if (ringtone == null) {
                Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                ringtone = RingtoneManager.getRingtone(App.getContext(), alert);
                // With no ringtone found the field stays null, so the next alert retries the
                // lookup; the vibration has already run.
                if (ringtone == null) {
                    AppLogger.getInstance().info("cant find ringtone at:" + alert.getPath());
                    return;
                }
            }

            // A sound still playing from an earlier alert is left running rather than restarted.
            if (!ringtone.isPlaying()) {
                ringtone.play();
            }

        } catch (Exception e) {
            // Any failure from the system services is printed and swallowed, so a call never
            // throws to its caller.
            e.printStackTrace();
        }

    }


}
