/*
 * Runs cloud speech recognition through a session object in one of two modes: a single mode, where
 * written audio goes straight to the session, and a long-speech mode, where audio goes through an
 * AudioDataPool. In long-speech mode the pool drives the work through poolCallback: it asks for a
 * new session, pops buffered audio into the current one, and reports end of audio, overstock,
 * events and finish. start() must come before write(). It sets fixed request parameters, cancels
 * any earlier run, builds a new LongSpeechHandler and opens the first session. Session results and
 * errors go to that handler, which feeds result end times back to the pool and posts listener
 * messages. start, write, stopRecording, cancel and destroy run under syncLock.
 */
package com.iflytek.cloud.thirdparty;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.iflytek.cloud.RecognitionResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.api.RecognizerExtListener;
import com.iflytek.cloud.api.SpeechErrorExt;
import com.iflytek.cloud.api.SpeechEventExt;

import java.lang.ref.WeakReference;

public class CloudRecognizer extends BaseRecognizer {
    private static final String tag = "CloudRecognizer";
    /**
     * The current session. It is null until start() and again after destroy(), and the pool
     * callbacks do nothing while it is null.
     */
    private IatSession session;
    private boolean requestAudioFocus = false;
    /**
     * Non-null only in long-speech mode. Almost every method picks its mode by checking this field
     * for null.
     */
    private AudioDataPool pool;
    private LongSpeechHandler resultHandler;
    /**
     * Set only by applyParams, from net_error_continue, and only for long speech. When true, the
     * pool gets the context and the handler passes network errors to the pool instead of
     * cancelling it.
     */
    private boolean netErrorContinue = false;
    /**
     * Stays -1 (the check is off) unless long speech set it from speech_duration.
     */
    private int maxSpeechDuration = -1;

    public CloudRecognizer(Context context) {
        super(context);
    }

    /**
     * Needs resultHandler to exist already; start() builds the handler before the first call. The
     * session is also stored as the base class's currentSession.
     */
    private void startSession() {
        this.session = new IatSession(this.context, this.params, this.prepareSession("iat"));
        this.currentSession = session;
        session.setCallback(resultHandler);

        // Each new long-speech session reports times from zero again. Clearing lastEnd stops that
        // session's early intermediate results from reusing the last session's end time.
        if (pool != null) {
            this.resultHandler.resetLastEnd();
        }
    }

    private AudioDataPool.PoolCallback poolCallback = new AudioDataPool.PoolCallback() {
        @Override
        public void onNextProcess() {
            Logger.debug(tag, "onNextProcess");
            // Only replaces a session that already exists. After destroy() has set session to
            // null, a request from the pool is ignored.
            if (CloudRecognizer.this.session != null) {
                try {
                    startSession();
                } catch (Throwable e) {
                    e.printStackTrace();
                    // The listener is told, and the handler cancels the pool.
                    CloudRecognizer.this.resultHandler.onError(e instanceof SpeechError ? (SpeechError) e : new SpeechError(20999));
                }

            }

        }

        @Override
        public void onPoolFinish(boolean isHanged) {
            Logger.debug(tag, "onPoolFinish isHanged=" + isHanged);
            CloudRecognizer.this.releaseAudioFocus();
            // Message 3 becomes listener.onSpeechFinish in handleMessage. In long speech, this is
            // the only place the finish is sent from.
            CloudRecognizer.this.resultHandler.sendEmptyMessage(3);
        }

        @Override
        public void onDataPopEnd() {
            Logger.debug(tag, "onDataPopEnd");
            if (CloudRecognizer.this.session != null) {
                CloudRecognizer.this.session.endAudio(false);
            }

        }

        @Override
        public void onDataPop(byte[] data, int length) {
            if (CloudRecognizer.this.session != null) {
                // The pool does not see the value that writeAudio returns here.
                CloudRecognizer.this.session.writeAudio(data, 0, length);
            }

        }

        @Override
        public void onEvent(int eventType) {
            // ID_AUDIO_OVER_STOCK ends the current session's audio before the event is forwarded.
            if (eventType == SpeechEventExt.ID_AUDIO_OVER_STOCK && CloudRecognizer.this.session != null) {
                Logger.debug(tag, "onPoolOverstock");
                CloudRecognizer.this.session.endAudio(false);
            }

            String msg = SpeechEventExt.getInfoOfEvent(eventType);
            Logger.debug(tag, "onEvent:eventId = " + eventType + ",info=" + msg);
            // The bundle holds "info" only when the event has a text. Otherwise the listener gets
            // a null bundle.
            Bundle bundle = null;
            if (msg != null) {
                bundle = new Bundle();
                bundle.putString("info", msg);
            }

            CloudRecognizer.this.resultHandler.onEvent(eventType, 0, 0, bundle);
        }
    };

    private void releaseAudioFocus() {
        AudioFocusUtil.abandonFocus(this.context, requestAudioFocus, null);
    }

    /**
     * Returns 0 on success, the SpeechError code when setup throws one, or 20999 for any other
     * failure. applyParams runs before the lock is taken, so it can change params while another
     * thread holds the lock.
     */
    public int start(RecognizerExtListener listener) {
        int errorCode = 0;
        boolean longSpeech = this.params.getBoolean("long_speech", false);
        this.applyParams(longSpeech);
        synchronized (this.syncLock) {
            try {
                this.requestAudioFocus = this.params.getBoolean("request_audio_focus", true);
                // Cancels the previous pool and session before new ones are made. The
                // asr_interrupt_error parameter is passed on to the session's cancel.
                this.cancel(this.params.getBoolean("asr_interrupt_error", false));
                AudioFocusUtil.requestFocus(this.context, this.requestAudioFocus, null);
                // Drops the old handler's pending messages, so the old listener gets no results or
                // errors from the earlier run after the restart.
                if (this.resultHandler != null) {
                    this.resultHandler.removeCallbacksAndMessages(null);
                }

                if (longSpeech) {
                    this.pool = new AudioDataPool(poolCallback);
                    if (this.netErrorContinue) {
                        this.pool.setContext(this.context);
                    }
                } else {
                    this.pool = null;
                }

                // The handler holds the pool only weakly. In single mode it gets null, so every
                // pool branch in LongSpeechHandler falls back to the base behaviour.
                this.resultHandler = new LongSpeechHandler(listener, this.pool, this.netErrorContinue, longSpeech);
                this.startSession();
            } catch (SpeechError e) {
                errorCode = e.getErrorCode();
                ErrorLog.logError(e);
            } catch (Throwable e) {
                errorCode = 20999;
                ErrorLog.logError(e);
            }

            return errorCode;
        }
    }

    /**
     * Returns 21004 when there is no session, and 10109 for a null or empty buffer or when offset
     * + length is past the end of the buffer. For example, a 100-byte buffer with offset 40 and
     * length 80 gives 10109.
     */
    public int write(byte[] buffer, int offset, int length) {
        synchronized (this.syncLock) {
            if (this.session == null) {
                ErrorLog.logMessage("writeAudio error, no active session.");
                return 21004;
            } else if (buffer != null && buffer.length > 0) {
                if (buffer.length < length + offset) {
                    ErrorLog.logMessage("writeAudio error,buffer length < length.");
                    return 10109;
                } else {
                    // The bytes are copied only when offset > 0, so computeVolume always reads
                    // from index 0. With offset 0 the whole buffer is passed, together with
                    // length.
                    byte[] dataToWrite = buffer;
                    if (offset > 0) {
                        dataToWrite = new byte[length];
                        System.arraycopy(buffer, offset, dataToWrite, 0, length);
                    }
                    // Message 6 reaches the listener as onVolumeChanged with the computed volume.
                    resultHandler.obtainMessage(6, AudioUtil.computeVolume(dataToWrite, length), 0).sendToTarget();
                    if (this.pool == null) {
                        // In single mode the audio goes straight to the session, and KE_AUDIO_OUT
                        // is returned once the session has stopped running.
                        return !this.session.isRunning() ? SpeechErrorExt.KE_AUDIO_OUT : this.session.writeAudio(buffer, offset, length);
                    } else {
                        // In long-speech mode the pool keeps the bytes. The session gets them
                        // later through onDataPop.
                        int ret = this.pool.write(buffer, offset, length);
                        // Once the pool's speech duration reaches speech_duration (default 60000),
                        // recording stops, KE_AUDIO_OUT is returned and ID_DURATION_TIME_OUT is
                        // raised. A value of -1 disables the check.
                        if (ret == 0 && maxSpeechDuration >= 0 && (pool.getSpeechDuration() >= maxSpeechDuration)) {
                            this.stopRecording();
                            ret = SpeechErrorExt.KE_AUDIO_OUT;
                            if (poolCallback != null) {
                                poolCallback.onEvent(SpeechEventExt.ID_DURATION_TIME_OUT);
                            }
                        }
                        return ret;
                    }
                }
            } else {
                ErrorLog.logMessage("writeAudio error,buffer is null.");
                return 10109;
            }
        }
    }

    /**
     * Stops the pool from taking more audio, then ends the session's audio with the flag set to
     * true. onDataPopEnd and the overstock path pass false instead.
     */
    public void stopRecording() {
        synchronized (this.syncLock) {
            if (this.pool != null) {
                this.pool.stop();
            }
            if (this.session != null) {
                this.session.endAudio(true);
            }
        }
    }

    /**
     * Writes the fixed cloud parameters into params on every start, overwriting any values already
     * set for those keys.
     */
    void applyParams(boolean longSpeech) {
        params.put("engine_type", "cloud");
        params.put("result_type", "json");
        params.put("vinfo", "1");
        params.put("prot_ver", "50");
        params.put("audio_source", "-1");
        params.put("timeout", "3000");
        params.put("vad_bos", "4000");
        if (longSpeech) {
            params.put("vad_eos", "5000");
            params.put("speech_timeout", "100000");
            maxSpeechDuration = params.getInt("speech_duration", 60000);
            netErrorContinue = params.getBoolean("net_error_continue", false);
        } else {
            // Short mode clears netErrorContinue and maxSpeechDuration, so values from an earlier
            // long-speech start do not carry over.
            params.put("vad_eos", "2300", false);
            netErrorContinue = false;
            maxSpeechDuration = -1;
        }
        Logger.debug(tag, "session param = " + params);
    }

    /**
     * Does something only in long-speech mode. In single mode the call does nothing.
     */
    public void endAudio() {
        if (this.pool != null) {
            this.pool.endAudio();
            if (this.session.isRunning()) {
                this.session.endAudio(true);
            }
        }
    }

    /**
     * The pool is cancelled and dropped, so the mode checks see single mode until start() makes a
     * new pool. The session is cancelled but kept, and audio focus is released only when a session
     * exists.
     */
    @Override
    public void cancel(boolean cancel) {
        synchronized (this.syncLock) {
            if (this.pool != null) {
                Logger.debug(tag, "cancel..");
                this.pool.cancel();
                this.pool = null;
            }
            if (this.session != null) {
                releaseAudioFocus();
                this.session.cancel(cancel);
            }
        }
    }

    /**
     * Pause and resume affect only the pool. In single mode resumeListening returns false.
     */
    public void pause() {
        if (this.pool != null) {
            this.pool.pause();
        }
    }

    public boolean resumeListening() {
        if (this.pool != null && this.pool.resume(true)) {
            Logger.debug(tag, "resumeListening success..");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only works when network-error continuation is on in long-speech mode. It asks the pool to
     * remove its hang-up only while no session is running, and returns the pool's answer.
     */
    public boolean recoverFromHangUp() {
        if (this.netErrorContinue && this.pool != null) {
            boolean result;
            if (!this.session.isRunning()) {
                result = this.pool.removeHangUp();
                Logger.debug(tag, "remove hange up result=" + result);
                return result;
            }
            Logger.debug(tag, "engine is busy not need restart");
            return false;
        }
        return false;
    }

    /**
     * Tears down the pool, any running session and the handler's queue before the base destroy.
     * Pool callbacks that arrive later find session null and do nothing.
     */
    @Override
    public boolean destroy() {
        synchronized (this.syncLock) {
            if (this.pool != null) {
                this.pool.cancel();
                this.pool = null;
            }
            if (this.session != null && this.session.isRunning()) {
                this.session.cancel(false);
            }
            this.session = null;
            if (this.resultHandler != null) {
                this.resultHandler.removeCallbacksAndMessages(null);
                this.resultHandler = null;
            }
        }
        return super.destroy();
    }

    /**
     * In long-speech mode activity is the pool's state. Otherwise the recognizer is active only
     * while a session exists and is running.
     */
    public boolean isActive() {
        return this.pool == null ? this.session != null && this.session.isRunning() : this.pool.isActive();
    }
    static class LongSpeechHandler extends RecognizerHandler {
        /**
         * A weak reference, so the handler does not keep a cancelled pool alive. It holds null in
         * single mode.
         */
        private WeakReference<AudioDataPool> engineRef;
        private boolean retryOnNetError;
        private boolean longSpeech;

        LongSpeechHandler(RecognizerExtListener listener, AudioDataPool engine, boolean retryOnNetError, boolean longSpeech) {
            super(listener);
            this.engineRef = new WeakReference<>(engine);
            this.retryOnNetError = retryOnNetError;
            this.longSpeech = longSpeech;
        }

        @Override
        public void onError(SpeechError error) {
            Logger.error(RecognizerHandler.tag, error);
            AudioDataPool engine = this.engineRef.get();
            if (engine == null) {
                super.onError(error);
            } else if (error.getErrorCode() == 10118) {
                engine.onSessionFinished();
            } else {
                SpeechErrorExt extError;
                if (this.retryOnNetError && SpeechErrorExt.isNetError(error.getErrorCode())) {
                    engine.onNetError(error);
                    // A network error that the pool recovers from (the pool is still active) is
                    // not reported. Only when the pool stops does the listener get message 0.
                    if (engine.isActive()) {
                        return;
                    }

                    extError = new SpeechErrorExt(error);
                } else {
                    // Any other error cancels the whole pool before it is reported to the
                    // listener.
                    engine.cancel();
                    extError = new SpeechErrorExt(error);
                }

                this.obtainMessage(0, extError).sendToTarget();
            }

        }

        @Override
        public void onResult(RecognitionResult results, boolean isLast) {
            if (!this.longSpeech) {
                super.onResult(results, isLast);
            } else {
                // parseResult posts message 4 and returns the end time in ms, or 0 for an
                // intermediate result. The pool gets that value. The last result ends the session
                // in the pool instead of posting message 3.
                int end = this.parseResult(results.getResultString());
                AudioDataPool engine = this.engineRef.get();
                if (engine != null) {
                    engine.onResultEnd(end);
                    if (isLast) {
                        engine.onSessionFinished();
                    }
                }

            }
        }

        @Override
        public void onEndOfSpeech() {
            if (this.engineRef.get() != null) {
                this.engineRef.get().onEndOfSpeech();
            }

        }

        @Override
        public boolean sendMessageAtTime(Message m, long uptimeMillis) {
            // Result times are shifted by the pool's offset when the result is sent, while its
            // session is still the current one. For example, offset 60000 turns 1200..2500 into
            // 61200..62500.
            if (this.longSpeech && m.what == 4) {
                // The calls to sendToTarget in parseResult reach this method through the Handler's
                // send path, so every result message in long speech gets the offset.
                AudioDataPool engine = this.engineRef.get();
                if (engine != null) {
                    int offset = engine.getTimeOffset();
                    m.arg1 += offset;
                    m.arg2 += offset;
                }
            }

            return super.sendMessageAtTime(m, uptimeMillis);
        }
    }
}
