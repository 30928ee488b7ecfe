package com.iflytek.aiwriting;

import static org.junit.Assert.assertEquals;

import com.iflytek.aiwriting.idata.FlutterPlugiuIDataTools;
import com.iflytek.idata.IFlyCollector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

@RunWith(RobolectricTestRunner.class)
public class AnalysisChannelTest {
    @Test
    public void eventMessageRecordsLabelAsRouteName() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        engine.getPlugins().add(new FlutterPlugiuIDataTools());
        Map<String, Object> args = new HashMap<>();
        args.put("eventId", "E1");
        args.put("label", "home");
        Object[] reply = new Object[1];
        engine.getDartExecutor().dartInvoke("iflytek.aiwriting/analysis", "eventMessage", args, new MethodChannel.Result() {
            public void success(Object r) { reply[0] = r; }
            public void error(String c, String m, Object d) { }
            public void notImplemented() { reply[0] = "notImplemented"; }
        });
        assertEquals(true, reply[0]);
        IFlyCollector.EventInfo last = IFlyCollector.events.get(IFlyCollector.events.size() - 1);
        assertEquals("E1", last.eventId);
        assertEquals("home", last.udMap.get("routeName"));
    }
}
