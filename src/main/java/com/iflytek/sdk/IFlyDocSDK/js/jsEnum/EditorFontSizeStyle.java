package com.iflytek.sdk.IFlyDocSDK.js.jsEnum;

/** Font sizes; index 0 is the editor's default size. */
public enum EditorFontSizeStyle {
    EditorFontSizeStyleDefault(""),
    EditorFontSizeStyle9("9"),
    EditorFontSizeStyle11("11"),
    EditorFontSizeStyle12("12"),
    EditorFontSizeStyle14("14"),
    EditorFontSizeStyle16("16"),
    EditorFontSizeStyle18("18");

    private final String fontSize;

    EditorFontSizeStyle(String fontSize) {
        this.fontSize = fontSize;
    }

    public String getFontSize() {
        return fontSize;
    }

    /** The style of the editor's size value; null or another value is the default. */
    public static EditorFontSizeStyle getEditorFontSizeStyle(String size) {
        for (EditorFontSizeStyle style : values()) {
            if (style.fontSize.equals(size)) {
                return style;
            }
        }
        return EditorFontSizeStyleDefault;
    }
}
