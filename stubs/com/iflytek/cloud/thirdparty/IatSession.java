// Stand-in for the vendor's cloud recognition session (recognising speech is past what a small
// replacement can do). It finds voiced stretches in the audio it is given by an energy threshold
// and answers one result per stretch, in the vendor's JSON form, with the stretch's real bounds and
// a text that says it is a stand-in and gives the stretch's length. Speech ends after vad_eos ms of
// silence, or at endAudio; with no voiced audio (none within vad_bos ms, or none at all) it reports
// error 10118. It works on the caller's thread and calls back from it. It checks no appid and sends
// nothing over a network.
package com.iflytek.cloud.thirdparty;

import android.content.Context;

import com.iflytek.cloud.RecognitionResult;
import com.iflytek.cloud.RecognizerCallback;
import com.iflytek.cloud.SpeechError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public class IatSession {
    /** One frame is 10 ms of 16 kHz, 16-bit mono PCM, the unit of the result's vad times. */
    static final int FRAME_BYTES = 320;
    /** A frame whose mean absolute sample is above this is voiced. */
    static final int VOICE_THRESHOLD = 800;
    /** Silence of this many frames between two voiced frames splits two stretches. */
    static final int GAP_FRAMES = 30;

    private final int eosFrames;
    private final int bosFrames;
    private RecognizerCallback callback;
    private volatile boolean running = true;
    private boolean ended;

    private final byte[] carry = new byte[FRAME_BYTES];
    private int carryLen;
    private int frame;
    private int stretchStart = -1;
    private int lastVoiced = -1;
    private int sn;

    public IatSession(Context context, BaseRecognizer.Params params, String tag) {
        eosFrames = params.getInt("vad_eos", 2300) / 10;
        bosFrames = params.getInt("vad_bos", 4000) / 10;
    }

    public void setCallback(RecognizerCallback callback) {
        this.callback = callback;
    }

    public synchronized int writeAudio(byte[] data, int offset, int length) {
        if (ended || !running) {
            return 21004;
        }
        process(data, offset, offset + length);
        return 0;
    }

    public synchronized void endAudio(boolean stop) {
        if (ended || !running) {
            return;
        }
        ended = true;
        finish();
    }

    public synchronized void cancel(boolean reportError) {
        if (!running) {
            return;
        }
        running = false;
        ended = true;
        if (reportError && callback != null) {
            callback.onError(new SpeechError(20017));
        }
    }

    public boolean isRunning() {
        return running;
    }

    private void process(byte[] audio, int pos, int end) {
        while (pos < end) {
            int n = Math.min(FRAME_BYTES - carryLen, end - pos);
            System.arraycopy(audio, pos, carry, carryLen, n);
            carryLen += n;
            pos += n;
            if (carryLen == FRAME_BYTES) {
                carryLen = 0;
                if (nextFrame()) {
                    ended = true;
                    finish();
                    return;
                }
            }
        }
    }

    /** Takes one full frame; returns true when speech has ended (vad_bos or vad_eos). */
    private boolean nextFrame() {
        long sum = 0;
        for (int i = 0; i < FRAME_BYTES; i += 2) {
            sum += Math.abs((short) ((carry[i] & 0xff) | (carry[i + 1] << 8)));
        }
        boolean voiced = sum / (FRAME_BYTES / 2) > VOICE_THRESHOLD;
        if (voiced) {
            if (lastVoiced < 0) {
                callback.onBeginOfSpeech();
            }
            if (stretchStart >= 0 && frame - lastVoiced > GAP_FRAMES) {
                deliver(false);
                stretchStart = -1;
            }
            if (stretchStart < 0) {
                stretchStart = frame;
            }
            lastVoiced = frame;
        }
        frame++;
        if (lastVoiced < 0) {
            return frame >= bosFrames;
        }
        if (frame - 1 - lastVoiced >= eosFrames) {
            callback.onEndOfSpeech();
            return true;
        }
        return false;
    }

    private void finish() {
        if (!running) {
            return;
        }
        running = false;
        if (stretchStart < 0) {
            callback.onError(new SpeechError(10118));
        } else {
            deliver(true);
        }
    }

    private void deliver(boolean last) {
        int end = lastVoiced + 1;
        String text = String.format(Locale.US, "[stand-in recognizer: %.2f s of speech]", (end - stretchStart) / 100.0);
        try {
            JSONObject result = new JSONObject()
                    .put("sn", ++sn)
                    .put("ls", last)
                    .put("ws", new JSONArray().put(new JSONObject().put("cw",
                            new JSONArray().put(new JSONObject().put("w", text)))))
                    .put("vad", new JSONObject().put("ws", new JSONArray().put(
                            new JSONObject().put("bg", stretchStart).put("ed", end))));
            callback.onResult(new RecognitionResult(result.toString()), last);
        } catch (JSONException e) {
            callback.onError(new SpeechError(20999));
        }
    }
}
