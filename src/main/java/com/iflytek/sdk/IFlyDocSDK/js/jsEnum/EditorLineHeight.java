/*
 * Six line heights from 1 to 3, each keeping its multiplier as text in the public lineHeight
 * field.
 */
package com.iflytek.sdk.IFlyDocSDK.js.jsEnum;

/** Line heights, ascending. */
public enum EditorLineHeight {
    EditorLineHeight1("1"),
    EditorLineHeight1P5("1.5"),
    EditorLineHeight1P7("1.7"),
    EditorLineHeight2("2"),
    EditorLineHeight2P5("2.5"),
    EditorLineHeight3("3");

    public final String lineHeight;

    EditorLineHeight(String lineHeight) {
        this.lineHeight = lineHeight;
    }
}
