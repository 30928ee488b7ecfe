/*
 * Receives each nonempty tag and its data that JSHandler forwards from page JavaScript.
 */
package com.iflytek.sdk.IFlyDocSDK.js.interfaceJ;

public interface OnJSCallListener {
    void onJSCall(String tag, String data);
}
