/*
 * Bridges page JavaScript to Java: the page calls JSCall with a tag and a data string, which is
 * logged and then passed to an OnJSCallListener. The listener is held only through a
 * WeakReference, so the bridge never keeps it alive.
 */
package com.iflytek.sdk.IFlyDocSDK.js.helper.docs;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.iflytek.sdk.IFlyDocSDK.js.interfaceJ.OnJSCallListener;
import com.iflytek.sdk.IFlyDocSDK.utils.LogUtil;

import java.lang.ref.WeakReference;

public final class JSHandler {
    public static final String TAG = JSHandler.class.getSimpleName();
    private WeakReference<OnJSCallListener> mWeakReference;

    public JSHandler(OnJSCallListener callListener) {
        mWeakReference = new WeakReference<>(callListener);
    }

    /**
     * Without this annotation the method is not visible to page JavaScript on Android 4.2 and
     * later.
     */
    @JavascriptInterface
    public void JSCall(String tag, String data) {
        LogUtil.d(TAG, "tag: " + tag + ", param: " + data);
        OnJSCallListener callListener = mWeakReference.get();
        // Calls with a null or empty tag are dropped, as are calls that arrive after the listener
        // has been collected.
        if (!TextUtils.isEmpty(tag) && callListener != null) {
            callListener.onJSCall(tag, data);
        }
    }
}
