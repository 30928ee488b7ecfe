/*
 * Sends row, column, merge and freeze commands for a sheet to the page's `editor` object through
 * the held WebViewEx. Insertion goes through the private setRowColChange helper with type "add"
 * and an explicit location and count. Delete and hide build the same `editor.setRowColChange` call
 * with only the sheet name and type, leaving location and count out. String arguments are quoted
 * with JSONObject.quote before being placed in the script.
 */
package com.iflytek.sdk.IFlyDocSDK.js.jsClass.sheet.cell;

import com.iflytek.sdk.IFlyDocSDK.view.webview.WebViewEx;

import org.json.JSONObject;

public class IFlySheetCell {
    private static final String TAG = "IFlySheetCell";

    protected WebViewEx mWebViewEx;

    public IFlySheetCell(WebViewEx webViewEx) {
        this.mWebViewEx = webViewEx;
    }

    /**
     * 用法：editor.setRowColChange('sheetName','type','location',count);
     *
     * @param sheetName sheet名称
     * @param type      操作类型
     * @param location  行或列的位置
     * @param count     数量
     */
    private void setRowColChange(String sheetName, String type, String location, int count) {
        String format = "editor.setRowColChange(%s,%s,%s,%d)";
        // For example, `sheetRowColAdd("sheet1", "B", 2)` yields
        // `editor.setRowColChange("sheet1","add","B",2)`.
        String jsStr = String.format(format, JSONObject.quote(sheetName), JSONObject.quote(type),
                JSONObject.quote(location), count);
        mWebViewEx.execJavaScriptFromString(jsStr);
    }

    //合并居中
    //用法：editor.mergeCenter()
    //作用：合并光标当前选中区域的单元格。
    public void sheetMergeCenter() {
        String format = "editor.mergeCenter()";
        // The script is fixed and takes no arguments, so the page decides which cells are merged.
        mWebViewEx.execJavaScriptFromString(format);
    }

    /**
     * 行或列插入
     *
     * @param sheetName 工作表的名称
     * @param location  插入的位置
     * @param count     数量
     */
    public void sheetRowColAdd(String sheetName, String location, int count) {
        String type = "add";
        setRowColChange(sheetName, type, location, count);
    }

    //删除行或列
    //用法：editor.setRowColChange('sheetName','del')
    //作用：删除选中行或列区域。
    public void sheetRowColDelete(String sheetName) {
        String format = "editor.setRowColChange(%s,%s)";
        String type = "del";
        // Only two arguments are passed here, so the page gets no location or count for a delete.
        String jsStr = String.format(format, JSONObject.quote(sheetName), JSONObject.quote(type));
        mWebViewEx.execJavaScriptFromString(jsStr);
    }

    /**
     * 行或列冻结
     *
     * @param sheetName sheet名称
     */
    public void sheetRowColFrozen(String sheetName) {
        String format = "editor.freezeSheet(%s)";
        String jsStr = String.format(format, JSONObject.quote(sheetName));
        mWebViewEx.execJavaScriptFromString(jsStr);
    }

    //隐藏行或列
    //用法：editor.setRowColChange('sheetName','hide')
    //作用：隐藏选中行或列区域。
    public void sheetRowColHide(String sheetName) {
        String format = "editor.setRowColChange(%s,%s)";
        String type = "hide";
        // Built the same way as delete, differing only in the type string "hide".
        String jsStr = String.format(format, JSONObject.quote(sheetName), JSONObject.quote(type));
        mWebViewEx.execJavaScriptFromString(jsStr);
    }

    //取消合并单元格
    //用法：editor.unMerge()
    //作用：取消光标当前选中区域的单元格的合并状态。
    public void sheetUnMerge() {
        String format = "editor.unMerge()";
        mWebViewEx.execJavaScriptFromString(format);
    }

    /**
     * Inserts exactly one row or column at location by delegating with count 1.
     */
    public void sheetRowColAdd(String sheetName, String location) {
        sheetRowColAdd(sheetName, location, 1);
    }
}
