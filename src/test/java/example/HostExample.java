/*
 * The Dart side is played through the engine's DartExecutor: each call() sends one invocation,
 * prints the reply or the error, and idles the main looper before returning. A listener on the
 * "iat.flutter" channel prints every call Java makes back. For the speech part, a
 * ShadowAudioRecord source feeds a synthetic buffer, and the looper is pumped for about two
 * seconds before iatDestroy.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.iflytek.aiwriting.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

/**
 * The program's start, with this example playing the host's part: Robolectric starts MainActivity
 * with App as the application; then, as the Dart side, it calls each channel and prints every reply
 * and every call Java sends back.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    private static final String IAT = "com.iflytek.aiwriting.iat";
    private static final String TOOLS = "com.iflytek.aiwriting/plugin/common_tools";
    private static final String ANALYSIS = "iflytek.aiwriting/analysis";

    private DartExecutor dart;

    @Test
    public void run() throws Exception {
        // RECORD_AUDIO is granted before the activity starts, so any permission check made during
        // startup or recording finds it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("started " + activity.getClass().getSimpleName() + " in " + activity.getApplication().getClass().getSimpleName());
        // The executor is kept in a field because call() sends every invocation through it.
        dart = activity.getFlutterEngine().getDartExecutor();
        dart.dartListen("com.iflytek.aiwriting.iat.flutter",
                (call, result) -> System.out.println("  <- Java calls " + call.method + " " + call.arguments));

        call(TOOLS, "onPrivacyConfirm", map("channelId", "example"));
        call(TOOLS, "hasInstallApp", 0);
        call(ANALYSIS, "eventMessage", map("eventId", "open"));
        call(ANALYSIS, "beginPage", map("pageName", "home"));

        // A platform view is created with id 1; the per-view channel called next is the view type
        // with "_1" appended.
        activity.getFlutterEngine().getPlatformViewRegistry().createView(activity, "app.webview/editor", 1, new HashMap<>());
        call("app.webview/editor_1", "getHeight", null);

        call(IAT, "iatInit", null);
        byte[] speech = new byte[32 * 4000];
        for (int i = 0; i < 32 * 1500; i += 2) {
            speech[i + 1] = (byte) (i % 64 < 32 ? 20 : -20);
        }
        for (int i = 32 * 1500; i < speech.length; i += 2) {
            // Only low bytes get 0 to 6, so these samples stay below 7 and count as silence.
            speech[i] = (byte) (i % 7);
        }
        // A one-element array holds the read position, because the anonymous class cannot assign
        // to a captured local.
        int[] pos = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] buf, int off, int size, boolean blocking) {
                // Each read hands out at most the bytes left and returns 0 once the buffer is used
                // up.
                int n = Math.min(size, speech.length - pos[0]);
                System.arraycopy(speech, pos[0], buf, off, n);
                pos[0] += n;
                return n;
            }
        });
        call(IAT, "iatToggle", "{\"level\":0}");
        // Two hundred rounds of a 10 ms sleep plus a looper idle give about 2 s of wall time, and
        // each round runs any work posted to the main thread while recording goes on.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        call(IAT, "iatDestroy", null);
    }

    private void call(String channel, String method, Object args) {
        System.out.println("Dart calls " + channel + " " + method + " " + args);
        dart.dartInvoke(channel, method, args, new MethodChannel.Result() {
            public void success(Object r) {
                System.out.println("  -> reply " + r);
            }

            public void error(String code, String message, Object details) {
                System.out.println("  -> error " + code + " " + message);
            }

            public void notImplemented() {
                System.out.println("  -> notImplemented");
            }
        });
        // The idle runs the reply before the next call is printed, which keeps each request next
        // to its own output.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns a one-entry HashMap, the argument shape these channel methods are called with here.
     */
    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new HashMap<>();
        m.put(key, value);
        return m;
    }
}
