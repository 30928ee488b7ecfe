/*
 * Tests AudioDataPool against a recording callback. Written audio is popped to the recognizer,
 * held while a session ends, replayed after a network error, and refused after stop or cancel.
 * Sizes follow 16 kHz 16-bit audio at 32 bytes per millisecond, so 3200 bytes is 100 ms. Pops
 * arrive on another thread, so tests poll or sleep before checking.
 */
package com.iflytek.cloud.thirdparty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.iflytek.cloud.SpeechError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class AudioDataPoolTest {
    /** Records what the pool asks of the recognizer: "next", "end", "event:N", "finish:B", and popped audio. */
    static class Calls implements AudioDataPool.PoolCallback {
        final List<String> log = new CopyOnWriteArrayList<>();
        /**
         * Appended and read under the object's lock, because pops come from another thread.
         */
        final ByteArrayOutputStream popped = new ByteArrayOutputStream();

        @Override
        public void onNextProcess() {
            log.add("next");
        }

        @Override
        public synchronized void onDataPop(byte[] data, int length) {
            popped.write(data, 0, length);
        }

        @Override
        public void onDataPopEnd() {
            log.add("end");
        }

        @Override
        public void onEvent(int eventType) {
            log.add("event:" + eventType);
        }

        @Override
        public void onPoolFinish(boolean isHanged) {
            log.add("finish:" + isHanged);
        }

        synchronized byte[] popped() {
            return popped.toByteArray();
        }
    }

    private final Calls calls = new Calls();
    private final AudioDataPool pool = new AudioDataPool(calls);

    private static byte[] ms(int ms, int value) {
        // Every byte is set to value so the tests can tell chunks apart by their content.
        byte[] b = new byte[ms * 32];
        java.util.Arrays.fill(b, (byte) value);
        return b;
    }

    private static void await(java.util.function.BooleanSupplier c) throws InterruptedException {
        // Polls for up to about 4 s (2000 tries of 2 ms), then fails if the condition still does
        // not hold.
        for (int i = 0; i < 2000 && !c.getAsBoolean(); i++) {
            Thread.sleep(2);
        }
        assertTrue(c.getAsBoolean());
    }

    @Test
    public void deliversInOrderAcrossSessionsWithOffsets() throws Exception {
        assertEquals(0, pool.write(ms(100, 1), 0, 3200));
        await(() -> calls.popped().length == 3200);
        pool.onEndOfSpeech();
        // After end of speech, new writes wait: 100 ms of 2 and 50 ms of 3 stay unpopped until the
        // session finishes.
        pool.write(ms(100, 2), 0, 3200);
        pool.write(ms(50, 3), 0, 1600);
        Thread.sleep(50);
        assertEquals(3200, calls.popped().length);
        pool.onResultEnd(100);
        pool.onSessionFinished();
        // The next session pops the held 3200 + 1600 bytes after the first 3200, giving 8000. The
        // result end of 100 becomes the time offset, and the duration is 100 + 100 + 50 = 250 ms.
        await(() -> calls.popped().length == 8000);
        assertEquals("[next]", calls.log.toString());
        assertEquals(100, pool.getTimeOffset());
        byte[] all = calls.popped();
        assertEquals(1, all[3199]);
        assertEquals(2, all[3200]);
        assertEquals(3, all[6400]);
        assertEquals(250, pool.getSpeechDuration());
    }

    @Test
    public void stopEndsAudioRefusesInputAndFinishesOnce() throws Exception {
        pool.write(ms(40, 1), 0, 1280);
        pool.stop();
        // stop pops the pending 1280 bytes and reports end before it returns.
        assertEquals(1280, calls.popped().length);
        assertEquals("[end]", calls.log.toString());
        // Writes after stop are refused with 70001, and repeated stop and session-finish calls log
        // finish only once.
        assertEquals(70001, pool.write(ms(40, 1), 0, 1280));
        pool.stop();
        pool.onSessionFinished();
        pool.onSessionFinished();
        assertEquals("[end, finish:false]", calls.log.toString());
        assertFalse(pool.isActive());
    }

    @Test
    public void stopWithWaitingAudioRecognisesItInANextSession() throws Exception {
        pool.onEndOfSpeech();
        pool.write(ms(40, 5), 0, 1280);
        pool.stop();
        // Held audio is not popped by stop. It is popped in a next session that starts when the
        // session finishes and ends with end, and the following finish closes the pool.
        assertEquals(0, calls.popped().length);
        pool.onSessionFinished();
        await(() -> calls.log.contains("end"));
        assertEquals("[next, end]", calls.log.toString());
        assertEquals(1280, calls.popped().length);
        pool.onSessionFinished();
        assertEquals("[next, end, finish:false]", calls.log.toString());
    }

    @Test
    public void cancelIsSilent() throws Exception {
        pool.onEndOfSpeech();
        pool.write(ms(40, 1), 0, 1280);
        pool.cancel();
        // Like stop, cancel refuses later writes, but it reports nothing, even after a further
        // finish and stop.
        assertEquals(70001, pool.write(ms(40, 1), 0, 1280));
        pool.onSessionFinished();
        pool.stop();
        Thread.sleep(20);
        assertTrue(calls.log.isEmpty());
        assertFalse(pool.isActive());
    }

    @Test
    public void overStockStopsTheInputOnce() {
        pool.onEndOfSpeech();
        byte[] second = ms(1000, 0);
        // Held one-second writes are accepted up to MAX_BACKLOG_MS. The next is refused with
        // 70002, and the event is logged once even when the refusal repeats.
        for (int i = 0; i < AudioDataPool.MAX_BACKLOG_MS / 1000; i++) {
            assertEquals(0, pool.write(second, 0, second.length));
        }
        assertEquals(70002, pool.write(second, 0, second.length));
        assertEquals(70002, pool.write(second, 0, second.length));
        assertEquals("[event:5003]", calls.log.toString());
    }

    @Test
    public void networkErrorHangsUpAndReplaysUnconfirmedAudio() throws Exception {
        pool.setContext(RuntimeEnvironment.getApplication());
        pool.write(ms(100, 1), 0, 3200);
        pool.write(ms(100, 2), 0, 3200);
        await(() -> calls.popped().length == 6400);
        pool.onResultEnd(100);
        // Only the first 100 ms was confirmed by the result end. With a context set, the error
        // hangs the pool up instead of ending it, and writes during the hang are held.
        pool.onNetError(new SpeechError(10114));
        assertTrue(pool.isActive());
        assertEquals("[event:5002]", calls.log.toString());
        pool.write(ms(100, 3), 0, 3200);
        Thread.sleep(20);
        assertEquals(6400, calls.popped().length);

        assertTrue(pool.removeHangUp());
        assertFalse(pool.removeHangUp());
        // The hang-up can be removed only once. The next session replays the unconfirmed 3200
        // bytes of 2, then the held 3200 bytes of 3, so bytes 6400 to 9599 are 2 and 9600 onward
        // are 3.
        await(() -> calls.popped().length == 12800);
        assertEquals("[event:5002, next]", calls.log.toString());
        assertEquals(100, pool.getTimeOffset());
        byte[] all = calls.popped();
        assertEquals(2, all[6400]);
        assertEquals(2, all[9599]);
        assertEquals(3, all[9600]);
    }

    @Test
    public void networkErrorWithoutCacheEndsThePool() {
        // Without setContext there is nothing to replay, so the error ends the pool without any
        // callback.
        pool.onNetError(new SpeechError(10114));
        assertFalse(pool.isActive());
        assertFalse(pool.removeHangUp());
        assertTrue(calls.log.isEmpty());
    }

    @Test
    public void clearedCacheStartsAfresh() {
        PcmCache cache = new PcmCache(RuntimeEnvironment.getApplication());
        // 500 + 100 ms makes 19200 bytes. After clear, the 50 ms appended before it are gone, and
        // reading starts with the new data of value 2.
        cache.append(ms(500, 1), 0, 16000);
        cache.append(ms(100, 1), 0, 3200);
        assertEquals(19200, cache.readAudio().length);
        cache.append(ms(50, 1), 0, 1600);
        cache.clear();
        cache.append(ms(500, 2), 0, 16000);
        cache.append(ms(100, 3), 0, 3200);
        byte[] after = cache.readAudio();
        assertEquals(19200, after.length);
        assertEquals(2, after[0]);
    }
}
