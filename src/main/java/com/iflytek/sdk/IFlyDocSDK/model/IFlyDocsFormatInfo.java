/*
 * Converts a raw Format into the enum-based style values the editor works with, keeping the source
 * Format alongside. transferFormat is the only builder. It copies the four boolean styles
 * directly, passes each string or int field through its enum's lookup, and reduces the code-block
 * value to a flag.
 */
package com.iflytek.sdk.IFlyDocSDK.model;

import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorAlignStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorColorStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorFontSizeStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorHeaderStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorIndentStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorListStyle;

public class IFlyDocsFormatInfo {
    /**
     * This is the same object passed to transferFormat, not a copy, so later changes to it show
     * through here.
     */
    public Format format;

    //样式
    public boolean pbold;
    public boolean pitalic;
    public boolean punderline;
    public boolean pstrike;

    //背景
    public EditorColorStyle pbackground;
    //列表
    public EditorListStyle list;
    //内进
    public EditorIndentStyle indent;
    //对齐方式
    public EditorAlignStyle align;
    //标题
    public EditorHeaderStyle header;
    //字号
    public EditorFontSizeStyle fontSize;
    //文本颜色
    public EditorColorStyle fontColor;

    public boolean codeBlock; // 是否代码片段

    /**
     * cur must not be null, since its fields are read directly.
     */
    public static IFlyDocsFormatInfo transferFormat(Format cur) {
        IFlyDocsFormatInfo info = new IFlyDocsFormatInfo();
        info.format = cur;

        //样式
        info.pbold = cur.bold;
        info.pitalic = cur.italic;
        info.punderline = cur.underline;
        info.pstrike = cur.strike;
        //背景色
        info.pbackground = EditorColorStyle.getEditorColorStyle(cur.background);
        //列表
        info.list = EditorListStyle.getEditorListStyle(cur.list);
        //内进
        info.indent = EditorIndentStyle.getEditorIndentStyle(cur.indent + "");
        //对齐
        info.align = EditorAlignStyle.getEditorAlignStyle(cur.align);
        //标题
        info.header = EditorHeaderStyle.getEditorHeaderStyle(cur.header + "");
        //字号、字体
        info.fontSize = EditorFontSizeStyle.getEditorFontSizeStyle(cur.size);
        //文本颜色
        info.fontColor = EditorColorStyle.getEditorColorStyle(cur.color);
        //代码段
        info.codeBlock = "plain".equals(cur.codeBlock);

        return info;
    }

    @Override
    public String toString() {
        return "IFlyDocsFormatInfo{" +
                "pbold=" + pbold +
                ", pitalic=" + pitalic +
                ", punderline=" + punderline +
                ", pstrike=" + pstrike +
                ", pbackground=" + pbackground +
                ", list=" + list +
                ", indent=" + indent +
                ", align=" + align +
                ", header=" + header +
                ", fontSize=" + fontSize +
                ", fontColor=" + fontColor +
                ", codeBlock=" + codeBlock +
                '}';
    }
}
