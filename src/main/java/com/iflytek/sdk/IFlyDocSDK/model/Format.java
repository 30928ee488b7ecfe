/*
 * Plain model of a text format as defined by the docs client or backend. Field names match the
 * JSON keys Gson reads, with two renamed by SerializedName. equals compares every style field plus
 * textLength, and toString prints them for logging.
 */
package com.iflytek.sdk.IFlyDocSDK.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/*
docs客户端或者后台定义的格式模型类型
 */
public class Format {

    public boolean bold;//false,true
    public boolean italic;//false,true
    public boolean underline;
    public boolean strike;
    public String align;//对齐方式
    public String size;
    public String color;//色值，表当前文字的颜色
    public String background;//背景颜色
    /**
     * Gson maps the hyphenated JSON key "line-height" onto this field, since a Java name cannot
     * contain a hyphen.
     */
    @SerializedName("line-height")
    public String lineHeight;//行高
    public String script;//上下标
    /**
     * Same mapping for the JSON key "code-block".
     */
    @SerializedName("code-block")
    public String codeBlock;//代码段
    public String font;//字体
    public boolean blockquote;//引用
    public int header;//标题等级
    public String list;//列表
    public int indent;//缩进

    /**
     * Part of equals, so two formats with identical styles but different textLength are not equal.
     */
    public int textLength;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // An exact class match is required, so subclasses never compare equal.
        if (obj.getClass() != Format.class) return false;

        Format format = (Format) obj;
        // True only when no field differs. String fields use TextUtils.equals, so null matches
        // null but null does not match "".
        return !(format.bold != this.bold || format.italic != this.italic
                || format.underline != this.underline || format.strike != this.strike
                || format.blockquote != this.blockquote || format.header != this.header
                || format.indent != this.indent
                || !TextUtils.equals(format.list, this.list)
                || !TextUtils.equals(format.align, this.align)
                || !TextUtils.equals(format.background, this.background)
                || !TextUtils.equals(format.color, this.color)
                || !TextUtils.equals(format.size, this.size)
                || !TextUtils.equals(format.font, this.font)
                || !TextUtils.equals(format.script, this.script)
                || format.textLength != this.textLength
                || !TextUtils.equals(format.codeBlock, this.codeBlock)
                || !TextUtils.equals(format.lineHeight, this.lineHeight));

    }

    @Override
    public String toString() {
        return "Format[ bold: " + bold + ", italic: " + italic + ", underline: " + underline + ", strike: "
                + strike + ", list: " + list + ", indent: " + indent + ", align: " + align + ", background: "
                + background + ", color: " + color + ", size: " + size + ", header: " + header
                + ", font: " + font + ", codeBlock: " + codeBlock + ", script: " + script + ", textLength: " + textLength
                + ", lineHeight: " + lineHeight + " ]";
    }
}
