package com.iflytek.sdk.IFlyDocSDK.js.jsEnum;

/** Font families; the editor's default font is the only one. */
public enum EditorFontStyle {
    EditorFontStyleDefault("");

    private final String fontStyle;

    EditorFontStyle(String fontStyle) {
        this.fontStyle = fontStyle;
    }

    public String getFontStyle() {
        return fontStyle;
    }
}
