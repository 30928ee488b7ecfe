package com.iflytek.sdk.IFlyDocSDK;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/** The WebView shadow, keeping every script a view is sent, with its callback. */
@Implements(WebView.class)
public class JsRecorder extends ShadowWebView {
    public static final List<String> SCRIPTS = new ArrayList<>();
    public static final List<ValueCallback<String>> CALLBACKS = new ArrayList<>();

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        SCRIPTS.add(script);
        CALLBACKS.add(callback);
        super.evaluateJavascript(script, callback);
    }

    /** The scripts sent since the last call, and forget them. */
    public static List<String> take() {
        List<String> out = new ArrayList<>(SCRIPTS);
        SCRIPTS.clear();
        return out;
    }

    /** Answers the last script that asked for a value. */
    public static void answerLast(String value) {
        for (int i = CALLBACKS.size() - 1; i >= 0; i--) {
            if (CALLBACKS.get(i) != null) {
                CALLBACKS.get(i).onReceiveValue(value);
                return;
            }
        }
    }
}
