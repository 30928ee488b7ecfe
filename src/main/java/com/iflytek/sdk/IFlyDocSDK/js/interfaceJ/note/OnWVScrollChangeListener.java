/*
 * Scroll callbacks, each given the new and previous left and top offsets.
 */
package com.iflytek.sdk.IFlyDocSDK.js.interfaceJ.note;

public interface OnWVScrollChangeListener {
    void onScrollToEnd(int l, int t, int oldl, int oldt);

    void onScrollToTop(int l, int t, int oldl, int oldt);

    void onScrollChanged(int l, int t, int oldl, int oldt);
}
