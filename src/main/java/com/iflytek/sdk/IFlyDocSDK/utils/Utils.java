/*
 * Runs scripts on a WebViewEx, and every overload does nothing for a null view; the varargs
 * overload first builds a call whose arguments are each double-quoted.
 */
package com.iflytek.sdk.IFlyDocSDK.utils;

import android.webkit.ValueCallback;

import com.blankj.utilcode.util.SizeUtils;
import com.iflytek.sdk.IFlyDocSDK.view.webview.WebViewEx;

public class Utils {
    public static void exec(WebViewEx webView, String script) {
        exec(webView, script, (ValueCallback<String>) null);
    }

    public static void exec(WebViewEx webView, String script, ValueCallback<String> callback) {
        if (webView != null) {
            webView.execJavaScriptFromString(script, callback);
        }
    }

    /** Calls function("arg1","arg2",...); the arguments are already escaped by the caller. */
    public static void exec(WebViewEx webView, String function, String... args) {
        StringBuilder call = new StringBuilder(function).append('(');
        for (int i = 0; i < args.length; i++) {
            // With function f and arguments a and b this builds f("a","b"); with no arguments it
            // gives f().
            call.append(i == 0 ? "\"" : ",\"").append(args[i]).append('"');
        }
        exec(webView, call.append(')').toString());
    }

    public static int dp2px(float dp) {
        return SizeUtils.dp2px(dp);
    }
}
