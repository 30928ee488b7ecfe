/*
 * Drives the document editor page in the inherited WebView from Java. Setup goes through a
 * docEditorView overload, which sends handler.initEditor with the toolbar off and the chosen
 * flags; the two overloads that check alreadyInit also run the initTheme hook afterwards. Later
 * calls either build JavaScript strings here, escaping string arguments with escapeJsString, or
 * forward to the action, format and content helpers that initData builds over mWebView. Methods
 * that take a ValueCallback send the request and leave the result to that callback. The helper
 * fields start out null, so initData must have run before any method that delegates to them.
 */
package com.iflytek.sdk.IFlyDocSDK.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.ValueCallback;

import com.iflytek.sdk.IFlyDocSDK.js.jsClass.action.IFlyDocsAction;
import com.iflytek.sdk.IFlyDocSDK.js.jsClass.action.base.IFlyDocsBaseAction;
import com.iflytek.sdk.IFlyDocSDK.js.jsClass.content.IFlyDocsContent;
import com.iflytek.sdk.IFlyDocSDK.js.jsClass.content.base.IFlyDocsBaseContent;
import com.iflytek.sdk.IFlyDocSDK.js.jsClass.format.IFlyDocsFormat;
import com.iflytek.sdk.IFlyDocSDK.js.jsClass.format.base.IFlyDocsBaseFormat;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorAlignStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorColorStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorFontSizeStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorHeaderStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorIndentStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorLineHeight;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorListStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorScriptStyle;
import com.iflytek.sdk.IFlyDocSDK.view.base.IFlyDocsBaseEditorView;

public class IFlyDocsEditorView extends IFlyDocsBaseEditorView {
    private static final String TAG = IFlyDocsEditorView.class.getSimpleName();

    public IFlyDocsEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IFlyDocsEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化编辑器（预览模式）
     */
    public void docEditorView(boolean previewMode, String watermark) {
        // Does nothing once the inherited alreadyInit flag is set, so a repeated call sends no
        // second initEditor script.
        if (alreadyInit)
            return;
        //exec: 执行自己需要执行的函数（公共函数）
        exec("javascript:handler.initEditor({'toolbar':false,'previewMode':" + previewMode + "})");
        //主题相关
        initTheme();
    }

    /**
     * 初始化编辑器（预览模式、@提及、水印）
     */
    public void docEditorView(boolean previewMode,String watermark,boolean mention){
        // Same guard as the overload above: once alreadyInit is set, neither branch below runs.
        if (alreadyInit)
            return;
        // A null, empty or whitespace-only watermark takes the else branch, so the options carry
        // no watermark key at all; for example " " is treated like no watermark.
        if (!TextUtils.isEmpty(watermark) && watermark.trim().length() > 0) {
            // escape the watermark so it stays inside the JS string literal
            String safeWatermark = watermark.replace("\\", "\\\\").replace("'", "\\'");
            // The escaped text is embedded as a single-quoted content value inside a nested
            // watermark object within the options passed to initEditor.
            String api = "javascript:handler.initEditor({'toolbar':false,'previewMode':" + previewMode + ",'mention':" + mention + ",'watermark':{content:'" + safeWatermark + "'}})";
            exec(api);
        } else {
            //exec: 执行自己需要执行的函数（公共函数）
            exec("javascript:handler.initEditor({'toolbar':false,'previewMode':" + previewMode + ",'mention':" + mention + "})");
        }
        //主题相关
        initTheme();
    }

    /**
     * 初始化编辑器（预览模式、朗读）
     */
    public void docEditorView(boolean previewMode,boolean tts) {
        //exec: 执行自己需要执行的函数（公共函数）
        exec("javascript:handler.initEditor({'toolbar':false,'previewMode':" + previewMode + ",'tts':" + tts + "})");
    }

    /**
     * The boolean is written as a bare true or false literal, and key is placed between single
     * quotes as given; for example ("bold", true) sends handler.format('bold',true);
     */
    public void handleFormat(String key, boolean def) {
        mWebView.execJavaScriptFromString("handler.format('" + key + "'," + def + ");");
    }

    /**
     * Both arguments pass through escapeJsString and are quoted; for example ("color", "#f00")
     * sends handler.format('color','#f00');
     */
    public void handleFormat(String key, String def) {
        mWebView.execJavaScriptFromString("handler.format('" + escapeJsString(key) + "','" + escapeJsString(def) + "');");
    }

    /**
     * Escapes a value so it can sit inside a single- or double-quoted JavaScript literal. A null
     * argument becomes the text "null" through String.valueOf, and each character is copied, given
     * a backslash escape, or replaced by a hex or unicode escape. For example it's<b> becomes
     * it\'s\x3Cb\x3E.
     */
    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        // Gets 16 spare chars up front because escapes lengthen the text; the builder still grows
        // if more space is needed.
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                // Angle brackets become \x3C and \x3E so that text such as </script> never appears
                // literally in the generated source.
                case '<': sb.append("\\x3C"); break;
                case '>': sb.append("\\x3E"); break;
                default:
                    if (c < 0x20 || c == 0x2028 || c == 0x2029) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    /**
     * This method and the ones down to setLineHeight forward to the action or format helper built
     * in initData; before initData that field is null and the call throws NullPointerException.
     */
    public void searchPrev() {
        iFlyDocsAction.searchPrev();
    }

    public void searchNext() {
        iFlyDocsAction.searchNext();
    }

    /**
     * 设置加粗
     *
     * @param bold
     */
    public void setBold(boolean bold) {
        iFlyDocsFormat.setBold(bold);

    }

    /**
     * 设置下划线
     *
     * @param underline
     */
    public void setUnderline(boolean underline) {
        iFlyDocsFormat.setUnderline(underline);
    }

    /**
     * 设置斜体
     * @param italic
     */
    public void setItalic(boolean italic) {
        iFlyDocsFormat.setItalic(italic);
    }

    /**
     * 设置删除线
     * @param strike
     */
    public void setStrike(boolean strike) {
        iFlyDocsFormat.setStrike(strike);
    }

    /**
     * 设置背景色
     *
     * @param color
     * @param value
     */
    public void setEditorBackgroundColorStyle(EditorColorStyle color, boolean value) {
        iFlyDocsFormat.setBackground(color, value);
    }

    /***
     * 设置高亮
     * @param colorStyle
     * @param value
     */
    public void switchHighlight(EditorColorStyle colorStyle, boolean value) {
        // Makes the same setBackground call as setEditorBackgroundColorStyle, so the two methods
        // act the same.
        iFlyDocsFormat.setBackground(colorStyle,value);
    }

    /***
     * 设置上下角标
     * @param style
     */
    public void setScript(EditorScriptStyle style,boolean value) {
        iFlyDocsFormat.setScriptStyle(style,value);
    }

    /***
     * 设置缩进样式
     * @param style
     */
    public void setEditorIndentStyle(EditorIndentStyle style) {
        iFlyDocsFormat.setIndentStyle(style);
    }

    /***
     * 设置字号
     * @param style
     */
    public void setEditorFontSizeStyle(EditorFontSizeStyle style) {
        iFlyDocsFormat.setFontSizeStyle(style);
    }

    /***
     * 设置对齐方式
     * @param style
     */
    public void setEditorAlignStyle(EditorAlignStyle style){
        iFlyDocsFormat.setAlignStyle(style);
    }

    /***
     * 设置标题
     * @param style
     */
    public void setEditorHeaderStyle(EditorHeaderStyle style) {
        iFlyDocsFormat.setHeaderStyle(style);
    }

    /***
     * 设置列表样式
     * @param style
     */
    public void setEditorListStyle(EditorListStyle style,boolean value) {
        iFlyDocsFormat.setListStyle(style,value);
    }

    /**
     * 设置行高
     *
     * @param height
     */
    public void setLineHeight(EditorLineHeight height) {
        iFlyDocsFormat.setLineHeightStyle(height);
    }

    /**
     * Empty hook run right after the initEditor script by the two docEditorView overloads that
     * check alreadyInit; subclasses override it to apply a theme.
     */
    protected void initTheme() {
    }

    /**
     * The three helpers below each send script to mWebView; they are assigned only in initData,
     * and the getters return null before then.
     */
    private IFlyDocsBaseAction iFlyDocsAction;

    private IFlyDocsBaseFormat iFlyDocsFormat;

    private IFlyDocsBaseContent iFlyDocsContent;

    @Override
    protected void initData() {
        super.initData();
        // Built after super.initData(), all three over the same mWebView, so every helper sends
        // script to the one editor page.
        iFlyDocsAction = new IFlyDocsAction(mWebView);
        iFlyDocsFormat = new IFlyDocsFormat(mWebView);
        iFlyDocsContent = new IFlyDocsContent(mWebView);
    }

    /**
     * to get the IFlyDocsBaseAction object
     * @return : IFlyDocsBaseAction object
     */
    public IFlyDocsBaseAction getiFlyDocsAction() {
        return iFlyDocsAction;
    }

    /**
     * to get the IFlyDocsBaseFormat object
     * @return : IFlyDocsBaseFormat object
     */
    public IFlyDocsBaseFormat getiFlyDocsFormat() {
        return iFlyDocsFormat;
    }

    /**
     * to get the IFlyDocsBaseContent object
     * @return : IFlyDocsBaseContent object
     */
    public IFlyDocsBaseContent getiFlyDocsContent() {
        return iFlyDocsContent;
    }

    /**
     * The expression is evaluated through exec, and its result, the image object ids, is handed to
     * callback rather than returned.
     */
    public void getImageList(ValueCallback callback) {
        exec("handler.editor.getImageObjectIds()", callback);
    }

    /**
     * The page collects its data and closes its WebSocket in one call, with the result delivered
     * to callback.
     */
    public void closeWebSocketAndGetData(ValueCallback<String> callback) {
        exec("handler.getDataAndCloseWebSocket()", callback);
    }

    public void updateImageStatus(String id, String src, int status, int uploadProcess, int degree) {
        iFlyDocsAction.updateImageStatus(id, src, status, uploadProcess, degree);
    }

    public void updateAttachmentStatus(String id, String name, String location, String type, int status) {
        iFlyDocsAction.updateAttachmentStatus(id, name, location, type, status);
    }

    public void updateAudioStatus(String id, String location, int duration, String type, int status) {
        iFlyDocsAction.updateAudioStatus(id, location, duration, type, status);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void onJsCall(String key, String param) {
        // Only forwards to the base class; this editor adds no handling of its own for page
        // events.
        super.onJsCall(key, param);
    }

    public void getPreviewText(int length, ValueCallback callback) {
        iFlyDocsContent.getPreviewText(length, callback);
    }

    public void insertText(String text) {
        iFlyDocsAction.insertText(text);
    }

    public void insertText(String text,int topMargin) {
        iFlyDocsAction.insertText(text,topMargin);
    }

    public void insertImage(String id, String src) {
        iFlyDocsAction.insertImage(id, src);
    }

    public void insertAudio(String id, String src, int duration) {
        iFlyDocsAction.insertAudio(id, src, duration);
    }

    public void setDelta(String param) {
        iFlyDocsContent.setDelta(param);
    }

    /**
     * Both ids are run through escapeJsString, so quotes or angle brackets in them stay inside the
     * two single-quoted arguments.
     */
    public void imageObjectId2src(String id, String src) {
        exec("handler.editor.imageObjectId2src('" + escapeJsString(id) + "'," + "'" + escapeJsString(src) + "')");
    }

    public void getContents(ValueCallback callback) {
        iFlyDocsContent.getContent(callback);
    }

    public void getLength(ValueCallback callback) {
        iFlyDocsContent.getLength(callback);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void search(String keyWord) {
        iFlyDocsAction.search(keyWord);
    }

    public void getNoteDelta(ValueCallback callback) {
        iFlyDocsContent.getNoteDelta(callback);
    }

    public void getPreContent(ValueCallback callback) {
        iFlyDocsContent.getPreContent(callback);
    }

    public void setCodeBlock(){
        iFlyDocsAction.setCodeBlock();
    }

    public void setBlockQuote(){
        iFlyDocsAction.setBlockQuote();
    }

    public void setTagList(){
        iFlyDocsAction.setTagList();
    }

    public void insertDivide(){
        iFlyDocsAction.insertDivide();
    }

    public void insertAttachment(String id, String src, int status){
        iFlyDocsAction.insertAttachment(id,src,status);
    }

    public void renameAudio(String id,String newName){
        // The function name and raw arguments go to quickCallJs separately; this method applies no
        // escapeJsString to them.
        mWebView.quickCallJs("handler.editor.renameAudio",id,newName);
    }

    public void replaceText(boolean isCurrentMatch, String replaceStr){
        iFlyDocsAction.replaceText(isCurrentMatch,replaceStr);
    }

    public void searchClear(){
        iFlyDocsAction.searchClear();
    }

    public void audioObjectId2src(String id,String src){
        iFlyDocsAction.audioObjectId2src(id,src);
    }
}
