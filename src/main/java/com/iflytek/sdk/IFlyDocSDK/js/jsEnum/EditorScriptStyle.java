/*
 * Script positions mapped to the editor's tokens "super" and "sub", with an empty token for none.
 */
package com.iflytek.sdk.IFlyDocSDK.js.jsEnum;

/** Superscript and subscript; index 0 is none. */
public enum EditorScriptStyle {
    EditorScriptStyleNone(""),
    EditorScriptStyleSup("super"),
    EditorScriptStyleSub("sub");

    public final String scriptStyle;

    EditorScriptStyle(String scriptStyle) {
        this.scriptStyle = scriptStyle;
    }
}
