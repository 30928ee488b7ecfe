package com.iflytek.sdk.IFlyDocSDK.js.jsEnum;

/** Title levels; the index is the editor's header number, 0 a plain paragraph ("p"). */
public enum EditorHeaderStyle {
    EditorHeaderStyleNone("p"),
    EditorHeaderStyle1("1"),
    EditorHeaderStyle2("2"),
    EditorHeaderStyle3("3"),
    EditorHeaderStyle4("4");

    private final String headStyle;

    EditorHeaderStyle(String headStyle) {
        this.headStyle = headStyle;
    }

    public String getHeadStyle() {
        return headStyle;
    }

    /** The style of the editor's header number ("0".."4"); anything else is a plain paragraph. */
    public static EditorHeaderStyle getEditorHeaderStyle(String header) {
        for (EditorHeaderStyle style : values()) {
            if (style.headStyle.equals(header)) {
                return style;
            }
        }
        return EditorHeaderStyleNone;
    }
}
