/*
 * Note-file action that overrides the base class's two no-op text insertion methods and forwards
 * them to the editor page through the WebView.
 */
package com.iflytek.sdk.IFlyDocSDK.js.jsClass.action;

import com.iflytek.sdk.IFlyDocSDK.js.jsClass.action.base.IFlyDocsBaseAction;
import com.iflytek.sdk.IFlyDocSDK.view.webview.WebViewEx;

/**
 * @desc 笔记文件
 */
public class IFlyDocsAction extends IFlyDocsBaseAction {

    private static final String TAG = "IFlyDocsAction";

    public IFlyDocsAction(WebViewEx webView) {
        super(webView);
    }

    /**
     * 在笔记最后位置追加文字
     * @param content
     */
    @Override
    public void insertText(String content) {
        mWebView.quickCallJs("handler.appendText", content);
    }

    /**
     * 从指定位置插入文字
     * @param content String
     * @param index 0 开始的位置
     */
    @Override
    public void insertText(String content, int index) {
        // The index is turned into a string, so 5 becomes "5", and is passed before the content,
        // followed by the tag "user".
        mWebView.quickCallJs("handler.editor.insertText",index+"",content,"user");
    }


}
