/*
 * One-method callback carrying the note content's height as an int.
 */
package com.iflytek.sdk.IFlyDocSDK.js.interfaceJ.note;

public interface OnContentHeightChangedListener {
    void onContentHeightChanged(int contentHeight);
}
