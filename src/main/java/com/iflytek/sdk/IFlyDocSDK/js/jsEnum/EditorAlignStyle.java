package com.iflytek.sdk.IFlyDocSDK.js.jsEnum;

/** Paragraph alignment, in the order Flutter's index picks. */
public enum EditorAlignStyle {
    EditorAlignLeft, EditorAlignCenter, EditorAlignRight, EditorAlignJustify;

    /** The editor's align value: null, "" or "left" is left. */
    public static EditorAlignStyle getEditorAlignStyle(String align) {
        if ("center".equals(align)) {
            return EditorAlignCenter;
        } else if ("right".equals(align)) {
            return EditorAlignRight;
        } else if ("justify".equals(align)) {
            return EditorAlignJustify;
        }
        return EditorAlignLeft;
    }
}
