package com.iflytek.aiwriting;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** Plays the Dart side of the running app: starts MainActivity, calls its channels, listens. */
public class DartSide {
    public static final String NOT_IMPLEMENTED = "notImplemented";

    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    private final DartExecutor dart;
    private final Map<String, List<MethodCall>> received = new HashMap<>();
    /** The reply to the latest call, once it comes. */
    public Object[] lastReply;

    public DartSide() {
        // utilcodex keeps the Application it found first; each test has its own.
        Utils.init(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        dart = activity.getFlutterEngine().getDartExecutor();
    }

    /** Records every call Java sends on the channel. */
    public List<MethodCall> listen(String channel) {
        List<MethodCall> calls = new CopyOnWriteArrayList<>();
        received.put(channel, calls);
        dart.dartListen(channel, (call, result) -> calls.add(call));
        return calls;
    }

    /** Calls a method and waits for its reply. */
    public Object call(String channel, String method, Object args) {
        return call(channel, method, args, true);
    }

    /** Calls a method that may send no reply; runs what it posts, and gives the reply if any. */
    public Object send(String channel, String method, Object args) {
        return call(channel, method, args, false);
    }

    private Object call(String channel, String method, Object args, boolean awaitReply) {
        Object[] reply = lastReply = new Object[1];
        boolean[] done = new boolean[1];
        dart.dartInvoke(channel, method, args, new MethodChannel.Result() {
            @Override
            public void success(Object r) {
                reply[0] = r;
                done[0] = true;
            }

            @Override
            public void error(String code, String message, Object details) {
                reply[0] = "error:" + code;
                done[0] = true;
            }

            @Override
            public void notImplemented() {
                reply[0] = NOT_IMPLEMENTED;
                done[0] = true;
            }
        });
        if (awaitReply) {
            waitFor(() -> done[0]);
        } else {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply[0];
    }

    public static List<Object> args(List<MethodCall> calls, String method) {
        List<Object> out = new ArrayList<>();
        for (MethodCall c : calls) {
            if (c.method.equals(method)) {
                out.add(c.arguments);
            }
        }
        return out;
    }

    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** Runs the main looper until the condition holds, for at most 20 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met in time");
    }
}
