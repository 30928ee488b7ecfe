package com.iflytek.sdk.IFlyDocSDK.js.jsClass.action.base;

import com.iflytek.sdk.IFlyDocSDK.model.Format;
import com.iflytek.sdk.IFlyDocSDK.toolbar.dataBus.LiveDataBus;
import com.iflytek.sdk.IFlyDocSDK.utils.JsonParseUtils;
import com.iflytek.sdk.IFlyDocSDK.utils.StringUtils;
import com.iflytek.sdk.IFlyDocSDK.view.webview.WebViewEx;

public class IFlyDocsBaseAction {
    public static final String TAG = "IFlyDocsBaseAction";
    protected WebViewEx mWebView;

    public IFlyDocsBaseAction(WebViewEx webView) {
        this.mWebView = webView;
    }

    /**
     * 插入文本
     * @param content String
     */
    public void insertText(String content) {

    }

    /**
     * 在指定位置插入文本
     * @param content String
     * @param length int
     */
    public void insertText(String content, int length) {

    }

    /**
     * 更新图片状态
     *
     * @param objectId String
     * @param status   String
     * @param percent   int
     * @param oriWidth  int
     * @param oriHeight int
     */
    public void updateImageStatus(String objectId, String status, int percent, int oriWidth, int oriHeight) {
        mWebView.execJavaScriptFromString("handler.editor.updateStatus({'objectId':'" + jsString(objectId) + "'," +
                "'status':'" + jsString(status) + "','progress':" + percent + ",'oriWidth':" + oriWidth + ",'oriHeight':" + oriHeight + ",'dataWidth':" + oriWidth + "," +
                "'dataHeight':" + oriHeight + "})");
    }

    /**
     * 插入图片
     *
     * @param objectId       String
     * @param placeholderSrc String
     */
    public void insertImage(String objectId, String placeholderSrc) {
        mWebView.execJavaScriptFromString("handler.editor.insertImage({'objectId':'" + jsString(objectId) + "'," +
                "'placeholderSrc':'" + jsString(placeholderSrc) + "'})");
    }

    /**
     * 转换成真实图片
     *
     * @param objectId String
     * @param src      String
     */
    public void imageObjectId2src(String objectId, String src) {
        mWebView.execJavaScriptFromString("handler.editor.imageObjectId2src('" + jsString(objectId) + "','" + jsString(src) + "')");
    }

    /**
     * 将objectId转换URL
     *
     * @param objectId String
     * @param src      String
     */
    public void audioObjectId2src(String objectId, String src) {
        mWebView.execJavaScriptFromString("handler.editor.audioObjectId2src('" + jsString(objectId) + "','" + jsString(src) + "')");
    }

    /**
     * 更新录音状态
     *
     * @param objectId   String
     * @param name       String
     * @param duration   int 时长
     * @param status     状态uploading文件没有上传完毕 error为出错 uploaded为上传完毕
     * @param percentage int 百分比
     */
    public void updateAudioStatus(String objectId, String name, int duration, String status, int percentage) {
        mWebView.execJavaScriptFromString("javascript:handler.editor.updateAudioStatus({'objectId':'" + jsString(objectId) + "','name':'" + jsString(name) + "'," +
                "'size':" + duration + ",'status':'" + jsString(status) + "','progress':" + percentage + "})");
    }

    /**
     * 插入语音
     *
     * @param objectId String
     * @param name     String
     * @param duration int
     */
    public void insertAudio(String objectId, String name, int duration) {
        mWebView.execJavaScriptFromString("javascript:handler.editor.insertAudio({'objectId':'" + jsString(objectId) + "','name':'" + jsString(name) + "'," +
                "'size':" + duration + "})");
    }

    /**
     * 更新附件状态
     *
     * @param objectId   String
     * @param name       String
     * @param path       String
     * @param status     String file 状态没有准备，uploading, error ,uploaded
     * @param percentage int
     */
    public void updateAttachmentStatus(String objectId, String name, String path, String status, int percentage) {
        mWebView.execJavaScriptFromString("javascript:handler.editor.updateAttachmentStatus({'objectId':'" + jsString(objectId) + "','name':'" + jsString(name) + "'," +
                "'size':'" + jsString(path) + "','status':'" + jsString(status) + "','progress':" + percentage + "})");
    }

    /**
     * 插入附件
     *
     * @param objectId String
     * @param name     String
     * @param size     int
     */
    public void insertAttachment(String objectId, String name, int size) {
        mWebView.execJavaScriptFromString("javascript:handler.editor.insertAttachment({'objectId':'" + jsString(objectId) + "','name':'" + jsString(name) + "'," +
                "'size':" + size + "})");
    }

    private static String jsString(String str) {
        return str == null ? null : formatInput(str, false);
    }

    /**
     * 控制js输入时的分行 format语句的格式化
     *
     * @param str   String
     * @param inOne boolean 是否在一行
     * @return String
     */
    public static String formatInput(String str, boolean inOne) {
        str = str.replace("\\", "\\\\");
        str = str.replace("'", "\\'");
        str = str.replace("\u2029", "");
        str = str.replace("\u2028", "");
        if (inOne) {
            str = str.replace("\r", "");
            str = str.replace("\n", "");
        } else {
            str = str.replace("\r", "\\r");
            str = str.replace("\n", "\\n");
        }

        return str;

    }

    /**
     * h5\js 插入一个分割线
     */
    public void insertDivide() {
        mWebView.execJavaScriptFromString("handler.editor.insertDivide()");
    }

    /**
     * 列表
     */
    public void setTagList() {
        mWebView.execJavaScriptFromString("javascript:handler.setTagList()");
    }

    /**
     * 引用
     */
    public void setBlockQuote() {
        mWebView.execJavaScriptFromString("javascript:handler.setBlockQuote()");
    }

    /**
     * 插入代码
     */
    public void setCodeBlock() {
        mWebView.execJavaScriptFromString("javascript:handler.setCodeBlock()");
    }

    /**
     * 搜索
     */
    public void search(String key) {
        mWebView.quickCallJs("handler.search", key);
    }

    /**
     * 搜索下一个
     */
    public void searchNext() {
        mWebView.execJavaScriptFromString("handler.searchNext()");
    }

    /**
     * 搜索上一个
     */
    public void searchPrev() {
        mWebView.execJavaScriptFromString("handler.searchPrev()");
    }

    /**
     * 清楚搜索
     */
    public void searchClear() {
        mWebView.execJavaScriptFromString("handler.searchClear()");
    }

    /**
     * 替换文字
     *
     * @param replaceOne    boolean true 替换一个，false替换所有
     * @param word          String 替换成的文字
     */
    public void replaceText(boolean replaceOne, String word) {
        mWebView.execJavaScriptFromString("javascript:handler.replace(" + replaceOne + ",\"" + StringUtils.stringTransfer2JS(word) + "\")");
    }

    protected void notifyFormat() {
        mWebView.execJavaScriptFromString("handler.editor.getFormat()", str -> {
            Format format = JsonParseUtils.getModel(str, Format.class);
            LiveDataBus.get().with("event_format").postStickyData(format);
        });
    }
}
