/*
 * Requests and releases transient music-stream audio focus through the system AudioManager, doing
 * nothing and returning false when disabled or the context is null.
 */
package com.iflytek.cloud.thirdparty;

import android.content.Context;
import android.media.AudioManager;

/** Transient audio focus while recognising; nothing when disabled. */
public class AudioFocusUtil {
    /**
     * Used for a null listener in both calls, so an abandon after a null-listener request releases
     * the same registration; focus changes are ignored.
     */
    private static final AudioManager.OnAudioFocusChangeListener DEFAULT_LISTENER = focusChange -> { };

    public static boolean requestFocus(Context context, boolean enabled, AudioManager.OnAudioFocusChangeListener l) {
        if (!enabled || context == null) {
            return false;
        }
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Gives true only for AUDIOFOCUS_REQUEST_GRANTED; any other result gives false.
        return am.requestAudioFocus(l != null ? l : DEFAULT_LISTENER, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public static boolean abandonFocus(Context context, boolean enabled, AudioManager.OnAudioFocusChangeListener l) {
        if (!enabled || context == null) {
            return false;
        }
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am.abandonAudioFocus(l != null ? l : DEFAULT_LISTENER) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }
}
