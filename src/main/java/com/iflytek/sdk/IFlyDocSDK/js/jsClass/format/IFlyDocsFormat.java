/*
 * Turns paragraph-level choices (indent, line height, lists, sub/superscript, headers) into
 * handler.format(...) scripts run on the WebView, filling in hooks that are empty in the base
 * format class. Most setters build one script string, run it only when it is non-empty, then call
 * notifyFormat so the current format is read back and posted; setHeaderStyle runs its script
 * without that call.
 */
package com.iflytek.sdk.IFlyDocSDK.js.jsClass.format;

import android.text.TextUtils;

import com.iflytek.sdk.IFlyDocSDK.js.jsClass.format.base.IFlyDocsBaseFormat;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorHeaderStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorIndentStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorLineHeight;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorListStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorScriptStyle;
import com.iflytek.sdk.IFlyDocSDK.view.webview.WebViewEx;

/**
 * <p>文档文字排版接口</p>
 *
 */
public class IFlyDocsFormat extends IFlyDocsBaseFormat {
	private static final String TAG = "IFlyDocsFormat";

	public IFlyDocsFormat(WebViewEx webView) {
		super(webView);
	}

	/**
	 * 设置行首缩进
	 * @param e
	 */
	@Override
	public void setIndentStyle(EditorIndentStyle e) {
		String sExecString = "";
		// Only the add and minus values produce a script; any other value runs nothing, but
		// notifyFormat still runs.
		switch (e) {
			case EditorIndentStyleAdd:
				sExecString = "handler.format('indent','+1');";
				break;
			case EditorIndentStyleMinus:
				sExecString = "handler.format('indent','-1');";
				break;
			default:
				break;
		}

		if (!TextUtils.isEmpty(sExecString)) {
			mWebView.execJavaScriptFromString(sExecString);
		}
		notifyFormat();
	}

	/**
	 * 设置行距
	 * @param e
	 */
	@Override
	public void setLineHeightStyle(final EditorLineHeight e){
		String lineHeight  = e.lineHeight;

		String sExecString = "handler.format('line-height','');";
		// Only these six values are forwarded; anything else keeps the empty value, e.g. "1.5"
		// gives handler.format('line-height','1.5') while "1.2" gives
		// handler.format('line-height','').
		if(lineHeight.equals("1") || lineHeight.equals("2") || lineHeight.equals("3") || lineHeight.equals("1.5") ||lineHeight.equals("1.7")|| lineHeight.equals("2.5"))
			sExecString = "handler.format('line-height','" + lineHeight + "');";
		if (!TextUtils.isEmpty(sExecString)) {
			mWebView.execJavaScriptFromString(sExecString);
		}
		notifyFormat();
	}

	/**
	 * 设置段落视图（项目列表等）
	 * @param eParagraph
	 * @param bEnable
	 */
	public void setListStyle(EditorListStyle eParagraph, boolean bEnable) {
		// The default removes the list, so bEnable false, or any style not handled below, clears
		// list formatting.
		String sExecString = "handler.format('list',false);";
		switch (eParagraph) {
			case EditorListStyleBullet:
				if(bEnable){
					sExecString = "handler.format('list','bullet');";
				}
				break;

			case EditorListStyleOrdered:
				if(bEnable){
					sExecString = "handler.format('list','ordered');";
				}
				break;
				case EditorListStyleUnchecked:
					if(bEnable){
						sExecString = "handler.format('list','unchecked');";
					}
				default:
					break;
		}

		if (!TextUtils.isEmpty(sExecString)) {
			mWebView.execJavaScriptFromString(sExecString);
		}
		notifyFormat();
	}

	/**
	 * 设置上下标
	 * @param eScrip
	 * @param bEnable
	 */
	public void setScriptStyle(EditorScriptStyle eScrip, boolean bEnable) {
		String style = eScrip.scriptStyle;
		String sExecString = "";
		// Enabling passes the enum's scriptStyle value; disabling passes an empty string to clear
		// it.
		if(bEnable){
			 sExecString = "handler.format('script','" + style + "');";
		}
		else{
			sExecString = "handler.format('script','');";
		}
		String fmtKey = LOG_FORMAT_PREF + style;
		if (!TextUtils.isEmpty(sExecString)) {
			mWebView.execJavaScriptFromString(sExecString);
		}
		notifyFormat();
	}


	/**
	 * 设置段落标题样式 h1~h4
	 * @param e
	 */
	public void setHeaderStyle(EditorHeaderStyle e) {
		String sExecString = "";

		String headStyle = e.getHeadStyle();
		// Levels 1 to 4 are inserted as bare numbers, e.g. handler.format('header',2); "p" clears
		// the header and any other value runs no script.
		if(headStyle.equals("1") || headStyle.equals("2") ||headStyle.equals("3")||headStyle.equals("4")){
			sExecString = "handler.format('header'," + headStyle + ");";
		}
		else if("p".equals(headStyle)){
			sExecString = "handler.format('header',false);";
		}
		if (!TextUtils.isEmpty(sExecString)) {
			mWebView.execJavaScriptFromString(sExecString);
		}
	}

}
