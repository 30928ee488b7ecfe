// Stand-in for AgentWeb's WebChromeClient delegate (AgentWeb is not served): forwards each call
// to the client it wraps, or does what WebChromeClient does when it wraps none.
package com.just.agentweb;

import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Only these five callbacks reach the wrapped client. Any other callback, such as onJsConfirm or
 * onJsPrompt, gets WebChromeClient's default in this stub, unlike AgentWeb, which forwards those
 * too.
 */
public class WebChromeClientDelegate extends WebChromeClient {
    private WebChromeClient delegate;

    WebChromeClientDelegate(WebChromeClient delegate) {
        this.delegate = delegate;
    }

    void setDelegate(WebChromeClient delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (delegate != null) {
            delegate.onProgressChanged(view, newProgress);
        } else {
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (delegate != null) {
            delegate.onReceivedTitle(view, title);
        } else {
            super.onReceivedTitle(view, title);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return delegate != null ? delegate.onJsAlert(view, url, message, result) : super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return delegate != null ? delegate.onConsoleMessage(consoleMessage) : super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
        return delegate != null ? delegate.onShowFileChooser(view, callback, params) : super.onShowFileChooser(view, callback, params);
    }
}
