package com.just.agentweb;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class f_2 {
    public f_2(WebView webView, String tag, int state) {
        WeakReference weakReference = new WeakReference(webView);
    }
}
