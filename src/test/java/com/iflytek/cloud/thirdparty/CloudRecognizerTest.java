/*
 * Drives the speech recognizer through its public start, write, pause, resume, stop and cancel
 * calls, and checks return codes and listener callbacks. Each test builds a recognizer with
 * recognizer(), feeds it synthetic audio from tone() or zero-filled silence, then runs the
 * Robolectric main looper so callbacks posted there reach heard before the assertions. The
 * listener turns each callback into a short string, so a test checks what arrived by plain string
 * comparison.
 */
package com.iflytek.cloud.thirdparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.iflytek.cloud.api.Engine;
import com.iflytek.cloud.api.RecognizerExtListener;
import com.iflytek.cloud.api.SpeechErrorExt;
import com.iflytek.cloud.api.SpeechRecognizerExt;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudRecognizerTest {
    /**
     * Filled by the listener below. JUnit creates a new test instance for each method, so each
     * test starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Volume changes are ignored, so heard holds only events, errors, results and the start and
     * finish markers.
     */
    private final RecognizerExtListener listener = new RecognizerExtListener() {
        public void onEvent(int eventType, Bundle params) {
            heard.add("event:" + eventType + ":" + params.getString("info"));
        }

        public void onError(SpeechErrorExt error) {
            heard.add("error:" + error.getErrCode() + ":" + error.getMessage());
        }

        public void onResult(JSONObject result) {
            // Results are reduced to their start and end offsets, e.g. "result:0-1000" for the
            // capped session below.
            heard.add("result:" + result.optInt("start") + "-" + result.optInt("end"));
        }

        public void onSpeechFinish() {
            heard.add("finish");
        }

        public void onSpeechStart() {
            heard.add("start");
        }

        public void onVolumeChanged(int volume) {
        }
    };

    /**
     * Destroys any engine left by an earlier test before init, so settings such as speech_duration
     * do not leak between tests. Init must return non-null or the test fails here.
     */
    private SpeechRecognizerExt recognizer(boolean longSpeech) {
        Engine.destroy();
        assertNotNull(Engine.init(RuntimeEnvironment.getApplication(), "test", "lib"));
        return Engine.getSpeechRecognizer(RuntimeEnvironment.getApplication(), longSpeech);
    }

    /**
     * Produces ms * 32 bytes in two-byte frames. Only the high byte of each frame is set,
     * alternating 20 for 16 frames and -20 for the next 16; the low bytes stay zero. For example,
     * tone(500) gives 16000 bytes.
     */
    private static byte[] tone(int ms) {
        byte[] b = new byte[ms * 32];
        for (int i = 0; i < b.length; i += 2) {
            b[i + 1] = (byte) (i % 64 < 32 ? 20 : -20);
        }
        return b;
    }

    @Test
    public void durationCapStopsLongSpeechWithEvent5004() {
        SpeechRecognizerExt rec = recognizer(true);
        rec.setParameter("speech_duration", "1000");
        assertEquals(0, rec.startListening(listener));
        byte[] chunk = tone(500);
        assertEquals(0, rec.writeAudio(chunk, 0, chunk.length));
        // With a 1000 ms cap, the first 500 ms write returns 0. The second write, which reaches
        // the cap, already returns 70001, as does any later write.
        assertEquals(70001, rec.writeAudio(chunk, 0, chunk.length));
        assertEquals(70001, rec.writeAudio(chunk, 0, chunk.length));
        // Delivers callbacks posted to the main looper; without it the contains checks below would
        // see an empty list.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(heard.toString(), heard.contains("event:5004:没有可用识别时长"));
        assertTrue(heard.toString(), heard.contains("result:0-1000"));
        assertTrue(heard.toString(), heard.contains("finish"));
        assertFalse(rec.isListening());
    }

    @Test
    public void shortSpeechParametersDoNotCarryOverFromLongSpeech() {
        SpeechRecognizerExt rec = recognizer(true);
        rec.startListening(listener);
        // Cancelling ends the long session, so the next startListening runs with long_speech set
        // to false.
        rec.cancel(false);
        rec.setParameter("long_speech", "false");
        rec.startListening(listener);
        byte[] chunk = tone(1000);
        rec.writeAudio(chunk, 0, chunk.length);
        // 2400 ms of zero samples at the same 32 bytes per millisecond. The test expects this
        // silence to end the short session within this one write.
        byte[] silence = new byte[32 * 2400];
        assertEquals(0, rec.writeAudio(silence, 0, silence.length));
        assertFalse(rec.isListening());
        assertEquals(70001, rec.writeAudio(silence, 0, silence.length));
    }

    @Test
    public void writeRejectsBadBuffersAndWritesWithoutSession() {
        SpeechRecognizerExt rec = recognizer(false);
        // No session is open yet, so the write is refused with 21004.
        assertEquals(21004, rec.writeAudio(new byte[10], 0, 10));
        rec.startListening(listener);
        // Offset 5 plus length 10 runs past the 10-byte buffer. This case and a null buffer both
        // give 10109.
        assertEquals(10109, rec.writeAudio(new byte[10], 5, 10));
        assertEquals(10109, rec.writeAudio(null, 0, 0));
    }

    @Test
    public void pauseResumeAndRestartAfterNetworkError() {
        SpeechRecognizerExt rec = recognizer(true);
        rec.startListening(listener);
        byte[] chunk = tone(200);
        rec.writeAudio(chunk, 0, chunk.length);
        rec.pauseListening();
        // A write after pauseListening is what yields event 5001, while the session still counts
        // as listening.
        rec.writeAudio(chunk, 0, chunk.length);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(heard.toString(), heard.contains("event:5001:暂停后识别结束"));
        assertTrue(rec.isListening());
        assertTrue(rec.resumeListening());
        // Only the first resume after a pause succeeds; a second resume and restartSpeech both
        // report false here.
        assertFalse(rec.resumeListening());
        assertFalse(rec.restartSpeech());
        rec.stopListening();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("finish", heard.get(heard.size() - 1));
    }

    @Test
    public void recognizerWithoutUtilityIsNull() {
        // Without a prior init, no recognizer can be built and getSpeechRecognizer returns null.
        Engine.destroy();
        assertNull(Engine.getSpeechRecognizer(RuntimeEnvironment.getApplication(), false));
    }
}
