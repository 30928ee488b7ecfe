/*
 * Subclass of the content base whose only change is getLength, which here runs handler.getLength()
 * in the WebView and hands the result to the callback.
 */
package com.iflytek.sdk.IFlyDocSDK.js.jsClass.content;

import android.webkit.ValueCallback;

import com.iflytek.sdk.IFlyDocSDK.js.jsClass.content.base.IFlyDocsBaseContent;
import com.iflytek.sdk.IFlyDocSDK.utils.Utils;
import com.iflytek.sdk.IFlyDocSDK.view.webview.WebViewEx;

/**
 * <p>文档内容接口</p>
 *
 */
public class IFlyDocsContent extends IFlyDocsBaseContent {

	public IFlyDocsContent(WebViewEx webView) {
		super(webView);
	}

	@Override
	public void getLength(ValueCallback callback){
		Utils.exec(mWebView, "handler.getLength()",callback);
	}
}
