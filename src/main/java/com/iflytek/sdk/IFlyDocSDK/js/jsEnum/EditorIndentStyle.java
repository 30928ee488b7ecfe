package com.iflytek.sdk.IFlyDocSDK.js.jsEnum;

/** A step of indent, in or out. */
public enum EditorIndentStyle {
    EditorIndentStyleAdd, EditorIndentStyleMinus;

    /** The editor's indent level: above 0 is indented, below 0 outdented, 0 or bad input null. */
    public static EditorIndentStyle getEditorIndentStyle(String indent) {
        try {
            int level = Integer.parseInt(indent);
            return level > 0 ? EditorIndentStyleAdd : level < 0 ? EditorIndentStyleMinus : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
