/*
 * Takes a web view, a tag and a state when constructed.
 */
package com.just.agentweb;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class JsCallback {
    public JsCallback(WebView webView, String tag, int state) {
        WeakReference weakReference = new WeakReference(webView);
    }
}
