/*
 * Wraps document content reads and writes as JavaScript calls on the page's handler object, run
 * through Utils.exec on the shared WebViewEx; read methods take a ValueCallback that receives the
 * script's result.
 */
package com.iflytek.sdk.IFlyDocSDK.js.jsClass.content.base;

import android.webkit.ValueCallback;

import com.iflytek.sdk.IFlyDocSDK.utils.Utils;
import com.iflytek.sdk.IFlyDocSDK.view.webview.WebViewEx;

/**
 * <p>文档内容接口</p>
 *
 */
public class IFlyDocsBaseContent {
	public static final String TAG = "IFlyDocsBaseContent";

	protected WebViewEx mWebView;

	public IFlyDocsBaseContent(WebViewEx webView){
		this.mWebView = webView;
	}

	/**
	 * 设置文档的Delta内容
	 * @param sDelta
	 */
	public void setDelta(String sDelta) {
		// sDelta is spliced in unquoted, so it must already be a JavaScript expression such as a
		// JSON Delta object; 'api' is passed as the second argument.
		Utils.exec(mWebView, "handler.setContentsWithoutPlaceHolder("+sDelta+", 'api')");
	}


	/**
	 * 获取文档内容
	 */
	public void getContent(ValueCallback onlineContentCallback) {
		Utils.exec(mWebView, "handler.getContents()", onlineContentCallback);
	}

	/**
	 * 获取笔记Delta
	 */
	public void getNoteDelta(ValueCallback onlineContentCallback) {
		Utils.exec(mWebView, "handler.editor.getContents()", onlineContentCallback);
	}

	/**
	 * 获取本地预览内容
	 */
	public void getPreContent(ValueCallback callback) {
		Utils.exec(mWebView, "handler.getPreContent()",callback);
	}

	/**
	 * 获取文档内容长度
	 * @param callback
	 */
	public void getLength(ValueCallback callback){

	}

	/**
	 * 获取文档预览内容
	 * @param length 需要预览的长度
	 * @param callback
	 */
	public void getPreviewText(int length, ValueCallback callback){
		// length is inserted as a plain integer, e.g. 50 gives handler.editor.getPreviewText(50).
		Utils.exec(mWebView, "handler.editor.getPreviewText(" + length + ")",callback);
	}
}
