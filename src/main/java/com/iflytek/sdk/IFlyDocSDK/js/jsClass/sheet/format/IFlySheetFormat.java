/*
 * Turns text styling requests into `editor.*` JavaScript calls that run on the held WebViewEx. The
 * covered styles are font size, color, bold, italic, strike, underline and horizontal and vertical
 * alignment. Strings are quoted with JSONObject.quote, ints written with `%d` and booleans with
 * `%b`. Each call therefore carries a JS string, number or true/false literal.
 */
package com.iflytek.sdk.IFlyDocSDK.js.jsClass.sheet.format;

import com.iflytek.sdk.IFlyDocSDK.view.webview.WebViewEx;

import org.json.JSONObject;

public class IFlySheetFormat {
    private static final String TAG = "IFlySheetFormat";

    protected WebViewEx mWebViewEx;

    public IFlySheetFormat(WebViewEx webViewEx) {
        this.mWebViewEx = webViewEx;
    }

    //设置字号
    //用法：editor.fontSize('fontSize')
    //格式：fontSize——字号大小。
    public void sheetFontSize(String fontSize) {
        String format = "editor.fontSize(%s)";
        // The size is a string, so it is sent quoted: "14" gives `editor.fontSize("14")`, not a
        // bare number.
        String jsStr = String.format(format, JSONObject.quote(fontSize));
        mWebViewEx.execJavaScriptFromString(jsStr);
    }

    //水平对齐
    //用法：editor.hAlign(align)
    //格式：align——水平对齐方式。
    public void sheetHAlign(int align) {
        String format = "editor.hAlign(%d)";
        // Alignment is sent as a bare number, e.g. 1 gives `editor.hAlign(1)`; the page defines
        // what each number selects.
        String jsStr = String.format(format, align);
        mWebViewEx.execJavaScriptFromString(jsStr);
    }

    /**
     * 加粗
     *
     * @param isWeight true：粗体
     */
    public void sheetSetBold(boolean isWeight) {
        String format = "editor.fontWeight(%b)";
        // `%b` prints the boolean as true or false, a valid JS literal, so `sheetSetBold(true)`
        // runs `editor.fontWeight(true)`.
        String jsStr = String.format(format, isWeight);
        mWebViewEx.execJavaScriptFromString(jsStr);
    }

    //设置字体颜色
    //用法：editor.foreColor('#ffffff')
    //格式：走html颜色格式。例如#ffffff。
    public void sheetSetForeColor(String foreColor) {
        String format = "editor.foreColor(%s)";
        // Quoting keeps a color such as "#ff0000" a JS string and escapes any quote inside it.
        String jsStr = String.format(format, JSONObject.quote(foreColor));
        mWebViewEx.execJavaScriptFromString(jsStr);
    }

    /**
     * 斜体
     *
     * @param isItalic true：斜体
     */
    public void sheetSetItalic(boolean isItalic) {
        String format = "editor.fontItalic(%b)";
        String jsStr = String.format(format, isItalic);
        mWebViewEx.execJavaScriptFromString(jsStr);
    }

    //删除线
    //用法：editor.fontStrike(strike)
    //格式：strike——删除线传true，取消删除线传false。
    public void sheetSetStrike(boolean isStrike) {
        String format = "editor.fontStrike(%b)";
        String jsStr = String.format(format, isStrike);
        mWebViewEx.execJavaScriptFromString(jsStr);
    }

    /**
     * 下划线
     *
     * @param isUnderline true：下划线
     */
    public void sheetSetUnderline(boolean isUnderline) {
        String format = "editor.fontUnderline(%b)";
        String jsStr = String.format(format, isUnderline);
        mWebViewEx.execJavaScriptFromString(jsStr);
    }

    /**
     * 垂直对齐
     *
     * @param vAlign 垂直对齐方式
     */
    public void sheetVAlign(int vAlign) {
        String format = "editor.vAlign(%d)";
        // Like hAlign, the value goes out as a bare number whose meaning the page defines.
        String jsStr = String.format(format, vAlign);
        mWebViewEx.execJavaScriptFromString(jsStr);
    }
}
