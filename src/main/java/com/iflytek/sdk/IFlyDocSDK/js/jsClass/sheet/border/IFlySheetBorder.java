/*
 * Builds JavaScript calls on the page's `editor` object for decimal places, background color,
 * display format, cell borders and word wrap, and hands each string to the WebViewEx given at
 * construction. Each method builds its script and runs it at once; the only state is that shared
 * WebViewEx.
 */
package com.iflytek.sdk.IFlyDocSDK.js.jsClass.sheet.border;

import com.iflytek.sdk.IFlyDocSDK.view.webview.WebViewEx;

import org.json.JSONObject;

public class IFlySheetBorder {
    private static final String TAG = "IFlySheetBorder";

    protected WebViewEx mWebViewEx;

    public IFlySheetBorder(WebViewEx webViewEx) {
        this.mWebViewEx = webViewEx;
    }

    //设置小数点数量
    public void sheetDecimalCount(int count) {
        String format = "editor.decimalCount(%d)";
        // `%d` writes the int in decimal, so count 2 runs `editor.decimalCount(2)`.
        String jsStr = String.format(format, count);
        mWebViewEx.execJavaScriptFromString(jsStr);
    }

    //设置背景颜色
    //用法：editor.backColor('#ffffff')
    //格式：走html颜色格式。例如#ffffff。
    public void sheetSetBackColor(String BackColor) {
        String format = "editor.backColor(%s)";
        // JSONObject.quote wraps the color in double quotes and escapes inner quotes and
        // backslashes, so "#ffffff" becomes the JS literal "#ffffff" and the argument cannot end
        // the string early.
        String jsStr = String.format(format, JSONObject.quote(BackColor));
        mWebViewEx.execJavaScriptFromString(jsStr);
    }

    /**
     * 设置单元格显示格式
     *
     * @param formatter 显示格式
     */
    public void sheetSetFormatter(String formatter) {
        String format = "editor.setFormatter(%s)";
        String jsStr = String.format(format, JSONObject.quote(formatter));
        mWebViewEx.execJavaScriptFromString(jsStr);
    }

    /**
     * 用法：editor.rangeBorder('range','borderType','borderColor')
     *
     * @param range       单元格或单元格区域
     * @param borderType  边框类型
     * @param borderColor 边框的颜色，使用html颜色格式
     */
    public void sheetSetRangeBorder(String range, int borderType, String borderColor) {
        String format = "editor.rangeBorder(%s,'%s',%s)";
        // Range and color are quoted by JSONObject.quote, but borderType sits inside single
        // quotes, so the page receives it as a string: range "A1:B2", type 3, color "#000000"
        // gives `editor.rangeBorder("A1:B2",'3',"#000000")`.
        String jsStr = String.format(format, JSONObject.quote(range), borderType, JSONObject.quote(borderColor));
        mWebViewEx.execJavaScriptFromString(jsStr);
    }

    //单元格换行
    //用法：editor.wordWarp('wordWarp')
    //格式：wordWarp——单元格换行传'1'，取消换行传''。
    public void sheetWordWarp(boolean wordWarp) {
        String format = "editor.wordWarp('%s')";
        // True becomes '1' and false an empty JS string literal, the two values the usage note
        // above expects.
        String wordWarpValue = wordWarp ? "1" : "";
        String jsStr = String.format(format, wordWarpValue);
        mWebViewEx.execJavaScriptFromString(jsStr);
    }
}
