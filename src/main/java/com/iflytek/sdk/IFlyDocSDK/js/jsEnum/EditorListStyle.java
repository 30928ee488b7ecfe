package com.iflytek.sdk.IFlyDocSDK.js.jsEnum;

/** List styles: index 0 is none, index 1 the to-do list. */
public enum EditorListStyle {
    EditorListStyleNone(""),
    EditorListStyleUnchecked("unchecked"),
    EditorListStyleBullet("bullet"),
    EditorListStyleOrdered("ordered");

    private final String listStyle;

    EditorListStyle(String listStyle) {
        this.listStyle = listStyle;
    }

    /** The style of the editor's list value; a checked to-do is still a to-do list. */
    public static EditorListStyle getEditorListStyle(String list) {
        if ("checked".equals(list)) {
            return EditorListStyleUnchecked;
        }
        for (EditorListStyle style : values()) {
            if (style.listStyle.equals(list)) {
                return style;
            }
        }
        return EditorListStyleNone;
    }
}
