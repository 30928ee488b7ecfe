package com.iflytek.cloud.thirdparty;

import android.content.Context;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.api.SpeechConstantExt;
import com.iflytek.cloud.api.SpeechErrorExt;
import com.iflytek.cloud.api.SpeechEventExt;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * The long-speech pool. Audio written to it reaches the current session in order; when a session
 * ends, the next one opens through onNextProcess and takes the audio that waited meanwhile. Each
 * session's results are shifted by getTimeOffset, the stream time of its first byte. Popping and
 * opening sessions run on the pool's own thread; no callback is made while the pool's lock is held.
 */
public class AudioDataPool {
    public interface PoolCallback {
        void onNextProcess();

        void onDataPop(byte[] data, int length);

        void onDataPopEnd();

        void onEvent(int eventType);

        void onPoolFinish(boolean isHanged);
    }

    /** Unpopped audio beyond this many ms is over-stock (event 5003): the pool takes no more. */
    static final int MAX_BACKLOG_MS = 60000;
    /** PcmCache takes at most this many bytes an append. */
    private static final int CACHE_CHUNK = 16000;
    private static final int HANG_NONE = 0, HANG_PAUSE = 1, HANG_ERROR = 2;

    private final PoolCallback callback;
    private final Object lock = new Object();
    private volatile Thread workerThread;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(
            r -> workerThread = new Thread(r, "audio-pool"));
    private final ArrayDeque<byte[]> memory = new ArrayDeque<>();
    private PcmCache cache;
    /** What the current session was given, kept for replay after a network error. */
    private final ByteArrayOutputStream sessionAudio = new ByteArrayOutputStream();

    private long backlogBytes;
    private long totalBytes;
    private long poppedBytes;
    private long sessionStart;
    private int confirmedEnd;
    private boolean accepting = true;
    private boolean sessionRunning = true;
    private boolean inputClosed;
    private boolean overStock;
    private boolean active = true;
    private int hang = HANG_NONE;

    public AudioDataPool(PoolCallback callback) {
        this.callback = callback;
    }

    /** Keeps the waiting audio on disk, which makes a network error recoverable. */
    public void setContext(Context context) {
        synchronized (lock) {
            cache = new PcmCache(context);
        }
    }

    public int write(byte[] buf, int off, int len) {
        synchronized (lock) {
            if (overStock) {
                return SpeechErrorExt.KE_AUDIO_OUT + 1;
            }
            if (!active || inputClosed) {
                return SpeechErrorExt.KE_AUDIO_OUT;
            }
            totalBytes += len;
            if (cache != null) {
                for (int i = off; i < off + len; i += CACHE_CHUNK) {
                    cache.append(buf, i, Math.min(CACHE_CHUNK, off + len - i));
                }
            } else {
                memory.add(Arrays.copyOfRange(buf, off, off + len));
            }
            backlogBytes += len;
            overStock = backlogBytes > (long) MAX_BACKLOG_MS * SpeechConstantExt.SIZE_MS;
            if (overStock) {
                inputClosed = true;
                dropBacklog();
            }
        }
        if (overStock) {
            callback.onEvent(SpeechEventExt.ID_AUDIO_OVER_STOCK);
            return SpeechErrorExt.KE_AUDIO_OUT + 1;
        }
        post(this::drain);
        return 0;
    }

    public int getSpeechDuration() {
        synchronized (lock) {
            return (int) (totalBytes / SpeechConstantExt.SIZE_MS);
        }
    }

    public int getTimeOffset() {
        synchronized (lock) {
            return (int) (sessionStart / SpeechConstantExt.SIZE_MS);
        }
    }

    public boolean isActive() {
        synchronized (lock) {
            return active;
        }
    }

    /** No more input; what was accepted is still recognised, in further sessions if need be. */
    public void stop() {
        boolean hung;
        synchronized (lock) {
            if (!active || inputClosed) {
                return;
            }
            inputClosed = true;
            hung = hang != HANG_NONE;
            if (hung) {
                finishLocked();
            }
        }
        if (hung) {
            callback.onPoolFinish(true);
        } else {
            runOnWorker(this::drain);
        }
    }

    /** No more input, and the waiting audio is dropped. */
    public void endAudio() {
        synchronized (lock) {
            inputClosed = true;
            dropBacklog();
        }
        runOnWorker(this::drain);
    }

    /** Silent: no callback follows. */
    public void cancel() {
        synchronized (lock) {
            active = false;
            dropBacklog();
        }
        worker.shutdownNow();
    }

    /** Ends the current session's audio; new audio waits until resume. */
    public void pause() {
        synchronized (lock) {
            if (!active || hang != HANG_NONE) {
                return;
            }
            hang = HANG_PAUSE;
        }
        runOnWorker(this::endSessionAudio);
    }

    public boolean resume(boolean startSession) {
        synchronized (lock) {
            if (!active || hang != HANG_PAUSE) {
                return false;
            }
            hang = HANG_NONE;
        }
        post(startSession ? this::openNext : this::drain);
        return true;
    }

    /** After a network error: a new session takes the broken session's unconfirmed audio first. */
    public boolean removeHangUp() {
        synchronized (lock) {
            if (!active || hang != HANG_ERROR) {
                return false;
            }
            hang = HANG_NONE;
            byte[] given = sessionAudio.toByteArray();
            int from = (int) Math.min(given.length, (long) confirmedEnd * SpeechConstantExt.SIZE_MS);
            if (from < given.length) {
                memory.addFirst(Arrays.copyOfRange(given, from, given.length));
                backlogBytes += given.length - from;
            }
            poppedBytes = sessionStart + from;
        }
        post(this::openNext);
        return true;
    }

    public void onResultEnd(int endMs) {
        synchronized (lock) {
            confirmedEnd = Math.max(confirmedEnd, endMs);
        }
    }

    public void onEndOfSpeech() {
        synchronized (lock) {
            accepting = false;
        }
    }

    public void onSessionFinished() {
        boolean paused = false, finished = false;
        synchronized (lock) {
            sessionRunning = false;
            accepting = false;
            if (!active || hang == HANG_ERROR) {
                return;
            }
            if (hang == HANG_PAUSE) {
                paused = true;
            } else if (inputClosed && backlogBytes == 0) {
                finishLocked();
                finished = true;
            }
        }
        if (paused) {
            callback.onEvent(SpeechEventExt.ID_HANG_UP_PAUSE);
        } else if (finished) {
            callback.onPoolFinish(false);
        } else {
            post(this::openNext);
        }
    }

    public void onNetError(SpeechError error) {
        synchronized (lock) {
            sessionRunning = false;
            accepting = false;
            if (!active) {
                return;
            }
            if (cache == null) {
                finishLocked();
                return;
            }
            hang = HANG_ERROR;
        }
        callback.onEvent(SpeechEventExt.ID_HANG_UP_ERROR);
    }

    private void finishLocked() {
        active = false;
        dropBacklog();
        worker.shutdown();
    }

    private void dropBacklog() {
        memory.clear();
        if (cache != null) {
            cache.clear();
            cache = null;
        }
        backlogBytes = 0;
    }

    private void openNext() {
        synchronized (lock) {
            if (!active || hang != HANG_NONE || sessionRunning) {
                return;
            }
            sessionStart = poppedBytes;
            confirmedEnd = 0;
            sessionAudio.reset();
            sessionRunning = true;
            accepting = true;
        }
        callback.onNextProcess();
        drain();
    }

    /** Hands the waiting audio to the current session; once input is closed, ends its audio. */
    private void drain() {
        while (true) {
            byte[] chunk;
            synchronized (lock) {
                if (!active || hang != HANG_NONE || !accepting) {
                    return;
                }
                chunk = memory.poll();
                if (chunk == null && cache != null && cache.hasData()) {
                    chunk = cache.readAudio();
                }
                if (chunk == null) {
                    if (!inputClosed) {
                        return;
                    }
                    accepting = false;
                } else {
                    backlogBytes -= chunk.length;
                    poppedBytes += chunk.length;
                    if (cache != null) {
                        sessionAudio.write(chunk, 0, chunk.length);
                    }
                }
            }
            if (chunk == null) {
                callback.onDataPopEnd();
                return;
            }
            callback.onDataPop(chunk, chunk.length);
        }
    }

    private void endSessionAudio() {
        synchronized (lock) {
            if (!accepting) {
                return;
            }
            accepting = false;
        }
        callback.onDataPopEnd();
    }

    private void post(Runnable task) {
        try {
            worker.execute(task);
        } catch (RejectedExecutionException e) {
            Logger.debug("AudioDataPool", "finished, task dropped");
        }
    }

    /** Runs the task on the pool's thread and waits for it, unless called from that thread. */
    private void runOnWorker(Runnable task) {
        if (Thread.currentThread() == workerThread) {
            task.run();
            return;
        }
        try {
            worker.submit(task).get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException | RejectedExecutionException e) {
            ErrorLog.logError(e);
        }
    }
}
