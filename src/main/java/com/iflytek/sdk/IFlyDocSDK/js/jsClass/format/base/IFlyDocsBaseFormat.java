/*
 * Base formatting API that sends handler.format(name, value) scripts to the editor page in a
 * WebViewEx for character styles, alignment, font, size and background. After most changes,
 * notifyFormat asks the page for handler.editor.getFormat() and publishes the parsed Format on the
 * LiveDataBus "event_format" channel, which is how format state flows back out. Paragraph-level
 * setters are empty here and are filled in by IFlyDocsFormat.
 */
package com.iflytek.sdk.IFlyDocSDK.js.jsClass.format.base;

import android.text.TextUtils;

import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorAlignStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorColorStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorFontSizeStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorFontStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorHeaderStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorIndentStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorLineHeight;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorListStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorScriptStyle;
import com.iflytek.sdk.IFlyDocSDK.model.Format;
import com.iflytek.sdk.IFlyDocSDK.toolbar.dataBus.LiveDataBus;
import com.iflytek.sdk.IFlyDocSDK.utils.JsonParseUtils;
import com.iflytek.sdk.IFlyDocSDK.view.webview.WebViewEx;

/**
 * <p>文档文字排版接口</p>
 *
 */
public class IFlyDocsBaseFormat {
	private static final String TAG = "IFlyDocsBaseFormat";
	public static final String KEY_NOTE_FORMAT = "note_format";
	/**
	 * Prefixed to a font or script style value to form a key string, e.g. "format_" plus the
	 * style.
	 */
	public static final String LOG_FORMAT_PREF = "format_";

	/**
	 * WebView hosting the editor page; every format script and the notifyFormat query go through
	 * it, and subclasses use it directly.
	 */
	protected WebViewEx mWebView;

	public static final String FORMAT_BAR_TAG_JUSTIFY_RIGHT = "format_bar_tag_justify_right";// 文字右对齐
	public static final String FORMAT_BAR_TAG_JUSTIFY_CENTER = "format_bar_tag_justify_center";// 文字居中对齐
	public static final String FORMAT_BAR_TAG_JUSTIFY_LEFT = "format_bar_tag_justify_left";// 文字左对齐
	public static final String FORMAT_BAR_TAG_UNDEILINE = "format_bar_tag_undeiline";// 下划线
	public static final String FORMAT_BAR_TAG_FORECOLOR = "format_bar_tag_forecolor";// 字体颜色
	public static final String FORMAT_BAR_TAG_INDENT = "format_bar_tag_Indent";// 段落缩进

	public IFlyDocsBaseFormat(WebViewEx webView) {
		this.mWebView = webView;
	}

	/**
	 * 设置文字格式
	 * @param sFormat
	 * 加粗：bold
	 * 斜体：italic
	 * 删除线：strike
	 * @param bEnable
	 */
	private void setFormat(String sFormat, boolean bEnable) {
		// A null name returns before any script runs or any format notification is sent.
		if (sFormat == null) {
			return;
		}

		// The boolean is written as a JavaScript literal, e.g. setBold(true) yields
		// handler.format('bold',true);.
		String sExecString = "handler.format('" + sFormat + "',"
				+ bEnable + ");";

		if (!TextUtils.isEmpty(sExecString)) {
			mWebView.execJavaScriptFromString(sExecString);
		}

		notifyFormat();
	}

	/**
	 * 通知格式更新
	 */
	protected void notifyFormat(){
		// Asynchronous: the lambda runs when the page returns the getFormat() result as a string,
		// which JsonParseUtils turns into a Format before it is posted as sticky data on the
		// "event_format" channel.
		mWebView.execJavaScriptFromString("handler.editor.getFormat()",
				s -> {
						Format formatModel = JsonParseUtils.getModel(s, Format.class);
						LiveDataBus.get().with("event_format")
								.postStickyData(formatModel);
					}  );
	}

	/**
	 * 设置文字对齐方式
	 * @param eAlign
	 */
	public void setAlignStyle(EditorAlignStyle eAlign) {
		String sExecString = "";
		// Left alignment is sent as an empty value, and every value not listed here falls to the
		// default that sends 'justify'.
		switch (eAlign) {
			case EditorAlignRight:
				sExecString = "handler.format('align','right');";
				break;

			case EditorAlignCenter:
				sExecString = "handler.format('align','center');";
				break;

			case EditorAlignLeft:
				sExecString = "handler.format('align','');";
				break;

			default:
				sExecString = "handler.format('align','justify');";
				break;
		}

		if (!TextUtils.isEmpty(sExecString)) {
			mWebView.execJavaScriptFromString(sExecString);
		}
		notifyFormat();
	}

	/**
	 *设置下划线
	 *@param bEnable
	 */
	public void setUnderline(boolean  bEnable) {
		// Underline, bold, italic and strike all route through setFormat, so each sends one
		// boolean format command and then notifies.
		setFormat("underline", bEnable);
	}

	/**
	 * 设置粗体
	 * @param bEnable
	 */
	public void setBold(boolean bEnable) {
		setFormat("bold", bEnable);
	}

	/**
	 * 设置斜体
	 * @param bEnable
	 */
	public void setItalic(boolean bEnable) {
		setFormat("italic", bEnable);
	}

	/**
	 * 设置删除线
	 * @param bEnable
	 */
	public void setStrike(boolean bEnable) {
		setFormat("strike", bEnable);
	}

	/**
	 * 设置段落标题样式 h1~h4
	 * @param e
	 */
	public void setHeaderStyle(EditorHeaderStyle e) {

	}

	/**
	 * 设置字体大小
	 * @param eSize
	 */
	public void setFontSizeStyle(EditorFontSizeStyle eSize) {

		String sExecString = "";

		// The size comes from the enum's getFontSize() and is quoted; this setter does not call
		// notifyFormat.
		sExecString = "handler.format('size','"
				+ eSize.getFontSize() + "');";

		if (!TextUtils.isEmpty(sExecString)) {
			mWebView.execJavaScriptFromString(sExecString);
		}
	}

	/**
	 * 按字体样式设置字体（不通知格式更新）
	 * @param fontStyle
	 *            字体样式
	 */
	public void setFontSizeStyle(EditorFontStyle fontStyle) {
		// Sends the same script as setFontStyle; the two differ only in the notifyFormat call at
		// the end of setFontStyle.
		String style = fontStyle.getFontStyle();

		String sExecString = "handler.format('font','" + style + "');";

		String fmtKey = LOG_FORMAT_PREF + style;
		if (!TextUtils.isEmpty(sExecString)) {
			mWebView.execJavaScriptFromString(sExecString);
		}
	}

	/**
	 * 设置字体
	 * @param fontStyle
	 *            字体样式
	 */

	public void setFontStyle(EditorFontStyle  fontStyle) {
		String style = fontStyle.getFontStyle();

		String sExecString = "";

		sExecString = "handler.format('font','" + style + "');";

		String fmtKey = LOG_FORMAT_PREF + style;
		if (!TextUtils.isEmpty(sExecString)) {
			mWebView.execJavaScriptFromString(sExecString);
		}

		notifyFormat();
	}


	/**
	 * 设置背景色
	 * @param eColor
	 * @param bEnable
	 */
	public void setBackground(EditorColorStyle eColor, boolean bEnable) {
		String style = eColor.getColorStyle();

		String sExecString = "";

		// Enabled sends the enum's color value; disabled sends false to remove the background.
		if (bEnable) {
			sExecString = "handler.format('background','"
					+ style + "');";
		} else {
			sExecString = "handler.format('background',false);";
		}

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

	}

	/**
	 * 设置行首缩进
	 * @param eIndent
	 */
	public void setIndentStyle(EditorIndentStyle eIndent){

	}

	/**
	 * 设置行距
	 * @param e
	 */
	public void setLineHeightStyle(final EditorLineHeight e){

	}

	/**
	 * 设置上下标
	 * @param eScrip
	 * @param bEnable
	 */
	public void setScriptStyle(EditorScriptStyle eScrip, boolean bEnable){

	}

}
