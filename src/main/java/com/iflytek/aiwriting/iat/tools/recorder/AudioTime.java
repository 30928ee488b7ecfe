/*
 * Counts seconds on the main thread. start resets the count and schedules the first tick one
 * second later. Each tick adds one, schedules the next, then reports. stop also goes through post,
 * so it runs after any earlier start.
 */
package com.iflytek.aiwriting.iat.tools.recorder;

import android.os.Handler;
import android.os.Looper;

/** Counts recording seconds on the main looper: onStep(1), onStep(2), ... until stop. */
public class AudioTime {
    public interface TimerCallback2 {
        void onStep(long timeSec);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TimerCallback2 callback;
    private long seconds;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            handler.postDelayed(this, 1000);
            if (callback != null) {
                callback.onStep(seconds);
            }
        }
    };

    public void setCallback(TimerCallback2 callback) {
        this.callback = callback;
    }

    public void start() {
        handler.post(() -> {
            // A pending tick is removed first, so restarting never runs two tick chains at once.
            handler.removeCallbacks(tick);
            seconds = 0;
            handler.postDelayed(tick, 1000);
        });
    }

    public void stop() {
        handler.post(() -> handler.removeCallbacks(tick));
    }
}
