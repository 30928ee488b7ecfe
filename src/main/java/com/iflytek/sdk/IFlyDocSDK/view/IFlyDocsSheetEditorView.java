/*
 * Wraps the sheet editor WebView. The formatting, border and row/column calls forward to three
 * helper objects built over mWebView in initData, and events from the page arrive through
 * onJsCall. Each event is moved onto the InnerHandler's thread, matched by its key string, and its
 * parameter is parsed with org.json, Gson or JsonParseUtils. The result goes to
 * sheetEditorEventHandler, or for cell styles to formatSheetJSCallback, and a listener that is
 * null is skipped. A JSONException while parsing ends handling of that event after its stack trace
 * is printed.
 */
package com.iflytek.sdk.IFlyDocSDK.view;

import android.content.Context;
import android.util.AttributeSet;

import com.iflytek.sdk.IFlyDocSDK.js.interfaceJ.sheet.SheetEditorEventHandler;
import com.iflytek.sdk.IFlyDocSDK.js.interfaceJ.sheet.format.FormatSheetJSCallback;
import com.iflytek.sdk.IFlyDocSDK.js.jsClass.sheet.border.IFlySheetBorder;
import com.iflytek.sdk.IFlyDocSDK.js.jsClass.sheet.cell.IFlySheetCell;
import com.iflytek.sdk.IFlyDocSDK.js.jsClass.sheet.format.IFlySheetFormat;
import com.iflytek.sdk.IFlyDocSDK.model.EditSheetPermission;
import com.iflytek.sdk.IFlyDocSDK.model.Editor;
import com.iflytek.sdk.IFlyDocSDK.model.FilterMenuData;
import com.iflytek.sdk.IFlyDocSDK.model.SheetFormat;
import com.iflytek.sdk.IFlyDocSDK.model.SheetInfo;
import com.iflytek.sdk.IFlyDocSDK.utils.InnerHandler;
import com.iflytek.sdk.IFlyDocSDK.utils.JsonParseUtils;
import com.iflytek.sdk.IFlyDocSDK.view.base.IFlyDocsBaseEditorView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IFlyDocsSheetEditorView extends IFlyDocsBaseEditorView {

    private static final String TAG = IFlyDocsSheetEditorView.class.getSimpleName();

    public IFlyDocsSheetEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IFlyDocsSheetEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * These helpers stay null until initData runs, so calling any sheet* method below before then
     * throws NullPointerException.
     */
    private IFlySheetFormat iFlySheetFormat;

    private IFlySheetBorder iFlySheetBorder;

    private IFlySheetCell iFlySheetCell;

    @Override
    protected void initData() {
        super.initData();
        // Built after super.initData(), all three over the same mWebView, so every sheet command
        // reaches one page.
        iFlySheetFormat = new IFlySheetFormat(mWebView);
        iFlySheetBorder = new IFlySheetBorder(mWebView);
        iFlySheetCell = new IFlySheetCell(mWebView);
    }

    //公共
    public void sheetSetUnderline(boolean underline){
        // Underline, strike, italic, colour, bold, font size and both alignments go through the
        // format helper, and the arguments are passed on unchanged.
        iFlySheetFormat.sheetSetUnderline(underline);
    }
    public void sheetSetStrike(boolean strike){
        iFlySheetFormat.sheetSetStrike(strike);
    }

    public void sheetSetItalic(boolean italic){
        iFlySheetFormat.sheetSetItalic(italic);
    }

    public void sheetSetForeColor(String color){
        iFlySheetFormat.sheetSetForeColor(color);
    }

    public void sheetSetBold(boolean bold){
        iFlySheetFormat.sheetSetBold(bold);
    }

    public void sheetFontSize(String fontSize){
        iFlySheetFormat.sheetFontSize(fontSize);
    }

    public void sheetHAlign(int hAlign){
        iFlySheetFormat.sheetHAlign(hAlign);
    }

    public void sheetVAlign(int vAlign){
        iFlySheetFormat.sheetVAlign(vAlign);
    }

    /**
     * Borders, background colour, word wrap, number formatter and decimal count all go through the
     * border helper, not the format helper.
     */
    public void sheetSetRangeBorder(String pos,int lineWidth,String lineColor){
        iFlySheetBorder.sheetSetRangeBorder(pos,lineWidth,lineColor);
    }

    public void sheetSetBackColor(String color){
        iFlySheetBorder.sheetSetBackColor(color);
    }

    public void sheetWordWarp(boolean warp){
        iFlySheetBorder.sheetWordWarp(warp);
    }

    public void sheetRowColAdd(String type,String pos,int count){
        iFlySheetCell.sheetRowColAdd(type,pos,count);
    }
    /**
     * Uses the two-argument overload on IFlySheetCell, which takes no count, unlike sheetRowColAdd
     * above.
     */
    public void sheetRowColAddOne(String type,String pos){
        iFlySheetCell.sheetRowColAdd(type,pos);
    }
    public void sheetRowColHide(String type){
        iFlySheetCell.sheetRowColHide(type);
    }
    public void sheetRowColFrozen(String type){
        iFlySheetCell.sheetRowColFrozen(type);
    }
    public void sheetRowColDelete(String type){
        iFlySheetCell.sheetRowColDelete(type);
    }

    public void sheetMergeCenter(){
        iFlySheetCell.sheetMergeCenter();
    }

    public void sheetUnMerge(){
        iFlySheetCell.sheetUnMerge();
    }

    public void sheetSetFormatter(String formatter){
        iFlySheetBorder.sheetSetFormatter(formatter);
    }

    public void sheetDecimalCount(int decimalCount){
        iFlySheetBorder.sheetDecimalCount(decimalCount);
    }


    @Override
    public void onJsCall(String key, String param) {
        // The base class handles every event first, and dispatch on this class's keys runs
        // afterwards.
        super.onJsCall(key, param);
        InnerHandler handler = InnerHandler.getInstance();
        // An event already on the InnerHandler's thread is handled inline; otherwise it is posted
        // there, so in both cases _onJsCall and the listener callbacks run on that thread.
        if (handler.isCurrentThread()) {
            _onJsCall(key, param);
        } else {
            handler.post(()->{
                _onJsCall(key,param);
            });
        }
    }

    /**
     * Matches the key against fixed strings, with some pairs sharing a branch: loading-zoom and
     * sheet-zoom, content-ready and loading-dismiss, and the editor- and sheet-prefixed row/column
     * and cell operation keys. Unknown keys reach default and are ignored.
     */
    private void _onJsCall(String key, String param) {
        switch (key) {
            // Expects a JSON object whose value field becomes columnName and whose placeholder
            // field becomes address, with optString giving "" for a missing field; for example
            // {"value":"B","placeholder":"B3"} calls onSheetSelectionChange("B", "B3").
            case "iflydocs-sheet-selection-changed": {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(param);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                String columnName = jsonObject.optString("value");
                String address = jsonObject.optString("placeholder");
                if (null != sheetEditorEventHandler) {
                    sheetEditorEventHandler.onSheetSelectionChange(columnName, address);
                }
                break;
            }
            // The raw param string is passed on without parsing.
            case "iflydocs-sheet-image-preview":
                if (null != sheetEditorEventHandler) {
                    sheetEditorEventHandler.onSheetPreviewImage(param);
                }
                break;
            // Uses the same object shape as selection-changed, but value and placeholder go to
            // onSheetDBClick.
            case "iflydocs-sheet-cell-double-click": {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(param);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                String value = jsonObject.optString("value");
                String address = jsonObject.optString("placeholder");
                if (null != sheetEditorEventHandler) {
                    sheetEditorEventHandler.onSheetDBClick(value, address);
                }
                break;
            }

            // The change, token-invalid and no-exist events carry nothing the code reads; param is
            // ignored for them.
            case "iflydocs-sheet-change":
                if (null != sheetEditorEventHandler) {
                    sheetEditorEventHandler.onSheetChanged();
                }
                break;
            // 权限
            case "iflydocs-sheet-permission":
                // The param is turned into an EditSheetPermission by JsonParseUtils only when a
                // handler is registered.
                if (null != sheetEditorEventHandler) {
                    EditSheetPermission editSheetPermission = JsonParseUtils.getModel(param, EditSheetPermission.class);
                    sheetEditorEventHandler.onSheetPermissionChange(editSheetPermission);
                }
                break;
            case "iflydocs-sheet-token-invalid":
                if (null != sheetEditorEventHandler) {
                    sheetEditorEventHandler.onSheetTokenInvalid();
                }
                break;
            case "iflydocs-sheet-no-exist":
                if (null != sheetEditorEventHandler) {
                    sheetEditorEventHandler.onSheetDeleted();
                }
                break;
            // Reads the sheets array and wraps each object element in a SheetInfo. An element that
            // is not an object makes optJSONObject return null and is left out, so ["x", {...}]
            // yields a list of one.
            case "iflydocs-sheet-sheets": {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(param);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                JSONArray jsonArray = jsonObject.optJSONArray("sheets");
                List<SheetInfo> sheetInfoList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject sheetInfo = jsonArray.optJSONObject(i);
                    if (null != sheetInfo) {
                        sheetInfoList.add(new SheetInfo(sheetInfo));
                    }
                }
                if (null != sheetEditorEventHandler) {
                    sheetEditorEventHandler.onSheetInfo(sheetInfoList);
                }
                break;
            }
            // The param is a JSON array of editors that is parsed twice: first with org.json to
            // drop malformed input and stop on an empty array, then with Gson's JsonParser so that
            // each element maps straight to an Editor.
            case "iflydocs-sheet-userlist":
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(param);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                // Returning here on an empty array means the handler is not called when the
                // collaborator list is empty.
                if (jsonArray.length() <= 0) {
                    return;
                }
                List<Editor> list = new ArrayList<>();
                JsonArray list1 = JsonParser.parseString(param).getAsJsonArray();
                Gson gson = new Gson();
                for (int i = 0; i < list1.size(); i++) {
                    Editor editor = gson.fromJson(list1.get(i), Editor.class);
                    list.add(editor);
                }
                if (null != sheetEditorEventHandler) {
                    sheetEditorEventHandler.onSheetCollaborateUser(list);
                }
                break;

            // Collects the objectIds array as strings; a JSONException from getString on any
            // element abandons the whole event, so no partial list is delivered.
            case "iflydocs-sheet-picture-objectIds":
                JSONObject pictureObject = null;
                try {
                    pictureObject = new JSONObject(param);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                JSONArray pictureArray = pictureObject.optJSONArray("objectIds");
                List<String> pictureIds = new ArrayList<>();
                for (int i = 0; i < pictureArray.length(); i++) {
                    String pictureId = null;
                    try {
                        pictureId = pictureArray.getString(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    if (null != pictureId) {
                        pictureIds.add(pictureId);
                    }
                }
                if (null != sheetEditorEventHandler) {
                    sheetEditorEventHandler.onSheetImageLoad(pictureIds);
                }
                break;

            // Cell style updates go to formatSheetJSCallback rather than sheetEditorEventHandler,
            // and only when JsonParseUtils yields a non-null SheetFormat.
            case "iflydocs-sheet-cell-style":
                SheetFormat sheetFormat = JsonParseUtils.getModel(param, SheetFormat.class);
                if (null != formatSheetJSCallback && null != sheetFormat) {
                    formatSheetJSCallback.onFormatSheetChange(sheetFormat);
                }
                break;
            // Both zoom keys share this branch, and the rate field is passed on as a string, or ""
            // if it is absent.
            case "iflydocs-loading-zoom":
            case "iflydocs-sheet-zoom": {
                JSONObject zoomJSONObject = null;
                try {
                    zoomJSONObject = new JSONObject(param);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                if (null != sheetEditorEventHandler) {
                    String zoomValue = zoomJSONObject.optString("rate");
                    sheetEditorEventHandler.onSheetZoom(zoomValue);
                }
                break;
            }
            // Either key means loading is finished; if the page sends both, onSheetLoadedDone is
            // called twice.
            case "iflydocs-sheet-content-ready":
            case "iflydocs-loading-dismiss":
                if (null != sheetEditorEventHandler) {
                    sheetEditorEventHandler.onSheetLoadedDone();
                }
                break;
            // The filter data is nested. JsonParseUtils first pulls the filterMenuData field out
            // as a string, then parses that string into a FilterMenuData, and a null result is not
            // delivered.
            case "iflydocs-sheet-filter-menu-data":
                String filterMenuData = "filterMenuData";
                String filterMenuDataString = JsonParseUtils.getString(param, filterMenuData);
                FilterMenuData filterMenuData1 = JsonParseUtils.getModel(filterMenuDataString, FilterMenuData.class);
                if (null != sheetEditorEventHandler && null != filterMenuData1) {
                    sheetEditorEventHandler.onSheetSiftData(filterMenuData1);
                }
                break;
            // The editor- and sheet-prefixed keys map to the same row/column context callback, and
            // param is not read.
            case "iflydocs-editor-row-col-opt":
            case "iflydocs-sheet-row-col-operation":
                if (null != sheetEditorEventHandler) {
                    sheetEditorEventHandler.onSheetContextRowColOpt();
                }
                break;
            // As above, both cell operation keys trigger onSheetContextCellOpt, and param is not
            // read.
            case "iflydocs-editor-cell-opt":
            case "iflydocs-sheet-cell-operation":
                if (null != sheetEditorEventHandler) {
                    sheetEditorEventHandler.onSheetContextCellOpt();
                }
                break;
            default:
                break;
        }
    }
}
