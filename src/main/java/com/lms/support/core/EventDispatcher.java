package com.lms.support.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.alronor.sanyawallet.UserSession;

/**
 * Keeps state across screen restarts in shared preferences: a {@link StateHolder} (such as an SMS
 * countdown) writes and reads its own values in the file named by its key, and the user session is
 * written to its own store.
 */
public class EventDispatcher {

    public interface StateHolder {
        /** Names the preferences file that holds this state. */
        String getTimerKey();

        void saveState(SharedPreferences.Editor editor);

        void restoreState(SharedPreferences prefs);
    }

    private static final String PREFS_PREFIX = "state_";

    public static void save(Context context, StateHolder holder) {
        SharedPreferences.Editor editor = prefs(context, holder).edit();
        holder.saveState(editor);
        editor.apply();
    }

    public static void restore(Context context, StateHolder holder) {
        holder.restoreState(prefs(context, holder));
    }

    public static void save(Context context, UserSession session) {
        session.save(context);
    }

    private static SharedPreferences prefs(Context context, StateHolder holder) {
        return context.getSharedPreferences(PREFS_PREFIX + holder.getTimerKey(), Context.MODE_PRIVATE);
    }
}
