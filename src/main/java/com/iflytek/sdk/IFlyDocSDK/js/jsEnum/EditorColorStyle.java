package com.iflytek.sdk.IFlyDocSDK.js.jsEnum;

/**
 * The editor's colour tokens, in the order Flutter's index picks; index 0 is "off". They match
 * R.array.iflydocs_android_sdk_font_color.
 */
public enum EditorColorStyle {
    EditorColorStyleNone(""),
    EditorColorStyleGray7("gray7"),
    EditorColorStyleRed5("red5"),
    EditorColorStyleOrange5("orange5"),
    EditorColorStyleYellow4("yellow4"),
    EditorColorStyleGreen5("green5"),
    EditorColorStyleBlue5("blue5"),
    EditorColorStylePurple5("purple5");

    private final String colorStyle;

    EditorColorStyle(String colorStyle) {
        this.colorStyle = colorStyle;
    }

    public String getColorStyle() {
        return colorStyle;
    }

    /** The style of a token; null or an unknown token is "off". */
    public static EditorColorStyle getEditorColorStyle(String color) {
        for (EditorColorStyle style : values()) {
            if (style.colorStyle.equals(color)) {
                return style;
            }
        }
        return EditorColorStyleNone;
    }
}
