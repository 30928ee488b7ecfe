/*
 * Runs dictation end to end through the iat method channel. The microphone is fed from Pcm via the
 * AudioRecord shadow, and the test records what the plugin sends back on
 * IatConsts.CHANNEL_CALL_FLUTTER. Record states and results are read from that recorded list, and
 * each wait runs the main looper until the expected count arrives. A test must grant RECORD_AUDIO
 * before iatInit and set its audio source before toggling. Some tests reach private fields by
 * reflection to drive the recorder or the recognizer listener directly.
 */
package com.iflytek.aiwriting.iat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.AudioRecord;
import android.os.Looper;

import com.iflytek.aiwriting.DartSide;
import com.iflytek.aiwriting.iat.tools.recorder.RecordError;
import com.iflytek.aiwriting.iat.tools.recorder.VoiceRecorder;
import com.iflytek.aiwriting.iat.tools.utils.ResUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.flutter.plugin.common.MethodCall;

@RunWith(RobolectricTestRunner.class)
public class DictationTest {
    private static final String IAT = "com.iflytek.aiwriting.iat";

    private final DartSide dart = new DartSide();
    /**
     * Listening starts in the field initializer, before any call is made, so the first state the
     * plugin sends is not missed.
     */
    private final List<MethodCall> back = dart.listen(IatConsts.CHANNEL_CALL_FLUTTER);

    @After
    public void close() {
        // The plugin is destroyed while the activity still exists, and only then the activity
        // itself.
        dart.call(IAT, "iatDestroy", null);
        dart.controller.destroy();
    }

    private void grantAndInit() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertEquals(0, dart.call(IAT, "iatInit", null));
    }

    private List<Object> states() {
        return DartSide.args(back, "recordState");
    }

    private JSONObject result(int i) throws Exception {
        return new JSONObject((String) DartSide.args(back, "iatResult").get(i));
    }

    @Test
    public void initAsksForThePermissionThenLoads() {
        // Without the permission, init answers -1 and starts the permission screen. After
        // granting, it answers 0 and sends the states 1 then 0.
        assertEquals(-1, dart.call(IAT, "iatInit", null));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getComponent().getClassName().contains("UtilsTransActivity"));
        grantAndInit();
        DartSide.waitFor(() -> states().size() == 2);
        assertEquals(Arrays.asList(1, 0), states());
    }

    @Test
    public void shortDictationStreamsResultAndStopsAfterSilence() throws Exception {
        grantAndInit();
        // One second of tone followed by three seconds of near silence, so the session ends on its
        // own after the speech.
        new Pcm().tone(1000).quiet(3000).play();
        assertEquals(0, dart.call(IAT, "iatToggle", "{\"level\":0,\"ptt\":1}"));
        DartSide.waitFor(() -> states().size() == 4);
        assertEquals(Arrays.asList(1, 0, 2, 0), states());
        JSONObject r = result(0);
        // Bounds are in milliseconds of audio: the 1000 ms tone gives start 0 and end 1000, and
        // the text mentions its length.
        assertTrue(r.getString("text").contains("1.00 s"));
        assertEquals(0, r.getInt("start"));
        assertEquals(1000, r.getInt("end"));
    }

    @Test
    public void shortDictationStopsByItselfAt60Seconds() throws Exception {
        grantAndInit();
        Pcm.playEndlessTone();
        dart.call(IAT, "iatToggle", "{\"level\":0}");
        DartSide.waitFor(() -> states().size() == 3);
        // This gives the recorder thread time to start before the looper clock moves. 59 idle
        // seconds leave the session running, and one more second ends it with state 0 and a single
        // result.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(59, TimeUnit.SECONDS);
        assertEquals(3, states().size());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        DartSide.waitFor(() -> states().size() == 4);
        assertEquals(0, states().get(3));
        assertEquals(1, DartSide.args(back, "iatResult").size());
    }

    @Test
    public void longDictationRunsAcrossSessionsUntilStopped() throws Exception {
        grantAndInit();
        // Two tones six seconds apart. The second result starts at 1000 + 6000 = 7000 ms, so
        // offsets carry over from one session to the next.
        new Pcm().tone(1000).quiet(6000).tone(1000).quiet(6000).play();
        dart.call(IAT, "iatToggle", "{\"level\":1}");
        DartSide.waitFor(() -> DartSide.args(back, "iatResult").size() == 2);
        assertEquals(0, result(0).getInt("start"));
        assertEquals(1000, result(0).getInt("end"));
        assertEquals(7000, result(1).getInt("start"));
        assertEquals(8000, result(1).getInt("end"));
        assertEquals(Arrays.asList(1, 0, 2), states());
        // After two results the states are still 1, 0, 2, so this mode keeps running until a
        // second toggle stops it.
        assertEquals(0, dart.call(IAT, "iatToggle", "{\"level\":1}"));
        DartSide.waitFor(() -> states().size() == 4);
        assertEquals(0, states().get(3));
    }

    @Test
    public void silenceIsReportedAsError() throws Exception {
        grantAndInit();
        // Five seconds with no voiced audio end in an iatError with code 10118 and the state back
        // at 0.
        new Pcm().quiet(5000).play();
        dart.call(IAT, "iatToggle", "{\"level\":0}");
        DartSide.waitFor(() -> DartSide.args(back, "iatError").size() == 1);
        JSONObject error = new JSONObject((String) DartSide.args(back, "iatError").get(0));
        assertEquals(10118, error.getInt("code"));
        DartSide.waitFor(() -> states().size() == 4);
        assertEquals(0, states().get(3));
    }

    @Test
    public void deadMicrophoneIsReportedAndStopped() throws Exception {
        grantAndInit();
        // An empty source makes every read return 0 bytes. That produces error code 4, and the
        // AudioRecord, fetched by reflection, ends up stopped.
        new Pcm().play();
        dart.call(IAT, "iatToggle", "{\"level\":0}");
        DartSide.waitFor(() -> DartSide.args(back, "iatError").size() == 1);
        assertEquals(4, new JSONObject((String) DartSide.args(back, "iatError").get(0)).getInt("code"));
        AudioRecord mic = (AudioRecord) field(field(FlutterPluginIatService.getInstance().longSpeechPlugin, "mVoiceRecord"), "mRecorder");
        DartSide.waitFor(() -> mic.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED);
    }

    @Test
    public void recorderClosedWhileRecordingStartsAgain() {
        Pcm.playEndlessTone();
        List<String> events = new CopyOnWriteArrayList<>();
        VoiceRecorder.RecordListener listener = new VoiceRecorder.RecordListener() {
            public void onRecordStart() {
                events.add("start");
            }

            public void onRecordPause(boolean isSilence) {
            }

            public void onRecordStop() {
            }

            public void onError(RecordError error) {
                events.add("error " + error.getCode());
            }

            public void onRecordBuffer(byte[] buffer, int offset, int length, int volume) {
            }
        };
        // The recorder is driven directly, without the plugin. Waiting for isWorking to turn false
        // keeps the second start from overlapping the close, and the listener then sees two starts
        // and no error.
        VoiceRecorder recorder = new VoiceRecorder(16000, 40);
        recorder.startRecording(listener);
        DartSide.waitFor(() -> events.size() == 1);
        recorder.closeRecord();
        DartSide.waitFor(() -> !recorder.isWorking());
        recorder.startRecording(listener);
        DartSide.waitFor(() -> events.size() == 2);
        recorder.closeRecord();
        assertEquals(Arrays.asList("start", "start"), events);
    }

    @Test
    public void audioFolderThatCannotBeListedGivesNoFiles() throws Exception {
        File folder = new File(ResUtil.AUDIO_FOLDER);
        // A plain file is created where the audio folder should be. Listing then yields an empty
        // list, and both delete calls must get through without throwing.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        assertEquals(Collections.emptyList(), ResUtil.getFileList("rec"));
        ResUtil.deleteFiles();
        ResUtil.deleteFiles("rec");
        assertTrue(folder.delete());
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class, not its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void resultTextRules() throws Exception {
        grantAndInit();
        new Pcm().play();
        com.iflytek.cloud.api.RecognizerExtListener listener = (com.iflytek.cloud.api.RecognizerExtListener)
                field(FlutterPluginIatService.getInstance().longSpeechPlugin, "mRecListener");

        // Results are pushed straight into the recognizer listener. With these options, the words
        // for comma and full stop become the marks, the first empty result stays empty, and the
        // second becomes a newline.
        dart.call(IAT, "iatToggle", "{\"ptt\":0,\"language\":\"zh_cn\",\"newLine\":1}");
        listener.onResult(new JSONObject().put("text", "你好逗号世界句号"));
        listener.onResult(new JSONObject().put("text", ""));
        listener.onResult(new JSONObject().put("text", ""));
        DartSide.waitFor(() -> DartSide.args(back, "iatResult").size() == 3);
        assertEquals("你好，世界。", result(0).getString("text"));
        assertEquals("", result(1).getString("text"));
        assertEquals("\n", result(2).getString("text"));
    }
}
