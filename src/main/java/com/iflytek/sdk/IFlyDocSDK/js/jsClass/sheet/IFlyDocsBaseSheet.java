/*
 * Drives the spreadsheet editor page by running editor.* (and for collaboration handler.*)
 * JavaScript calls on a WebViewEx, covering focus, image-loading hints, search and replace, sheet
 * switching and creation, setup and token refresh. String arguments pass through escapeJs and are
 * placed inside single quotes, while ints and booleans are formatted as bare literals with %d and
 * %b. A result comes back only in sheetGetNameForAddSheet, which takes a ValueCallback; the other
 * calls run without one.
 */
package com.iflytek.sdk.IFlyDocSDK.js.jsClass.sheet;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.iflytek.sdk.IFlyDocSDK.utils.LogUtil;
import com.iflytek.sdk.IFlyDocSDK.utils.StringUtils;
import com.iflytek.sdk.IFlyDocSDK.utils.Utils;
import com.iflytek.sdk.IFlyDocSDK.view.webview.WebViewEx;

import org.json.JSONObject;

/**
 * <p>文档制表类</p>
 *
 */
public class IFlyDocsBaseSheet {
    private static final String TAG = "IFlyDocsBaseSheet";

    protected WebViewEx mWebView;

    public IFlyDocsBaseSheet(WebViewEx webView) {
        this.mWebView = webView;
    }

	/**
	 * 文档Blur
	 */
	public void sheetBlur() {
		mWebView.execJavaScriptFromString("editor.blur()");
	}

	/**
	 * 关闭表格上下文菜单
	 */
	public void dissmissSheetContextMenu() {
		mWebView.execJavaScriptFromString("editor.dissmissContextMenu()");
	}


	/**
	 * 更新图片加载进度
	 */
	public void sheetUpdateImageLoading(int percent) {
		// percent goes in as an unquoted integer, e.g. 40 gives editor.updateImageLoading(40).
		mWebView.execJavaScriptFromString(String.format("editor.updateImageLoading(%d)", percent));
	}

	/**
	 * 删除图片加载提示
	 */
	public void sheetDeleteImageLoading() {
		mWebView.execJavaScriptFromString("editor.deleteImageLoading()");
	}

	/**
	 * 添加图片加载提示
	 */
	public void sheetAddImageLoading() {
		mWebView.execJavaScriptFromString("editor.addImageLoading()");
	}

	public void sheetNavigationDown() {
		mWebView.execJavaScriptFromString("editor.navigationDown()");
	}

	/**
	 * 插入图片
	 *
	 */
	public void sheetInsertImage(String src, String name, int w, int h) {
		// Both strings are escaped and quoted while width and height are bare integers, e.g.
		// editor.insertImage('a.png','pic',100,80).
		mWebView.execJavaScriptFromString(String.format("editor.insertImage('%s','%s',%d,%d)", escapeJs(src), escapeJs(name), w, h));
	}

	// 改变键盘高度
	public void sheetUpdateKeyboardHeight(int height) {
		mWebView.execJavaScriptFromString(String.format("editor.updateKeyboardHeight(%d)", height));
	}

	public void sheetReplace(String value, boolean isAll) {
		// isAll is written as true or false, e.g. value it's with isAll true becomes
		// editor.replace('it\'s',true).
		mWebView.execJavaScriptFromString(String.format("editor.replace('%s',%b)", escapeJs(value), isAll));
	}

	public void sheetSearch(String search) {
		mWebView.execJavaScriptFromString(String.format("editor.search('%s')", escapeJs(search)));
	}

	public void sheetSearchClear() {
		mWebView.execJavaScriptFromString("editor.searchClear()");
	}

	public void sheetSearchPrev() {
		mWebView.execJavaScriptFromString("editor.searchPrev()");
	}

	public void sheetSearchNext() {
		mWebView.execJavaScriptFromString("editor.searchNext()");
	}

	/**
	 * 做sheet获得焦点的切换
	 *
	 * @param name sheet名称
	 */
	public void sheetChange(String name) {
		mWebView.execJavaScriptFromString(String.format("editor.changeSheet('%s')", escapeJs(name)));
	}

	/**
	 * 显示Sheet列表
	 *
	 * @param show true显示，false隐藏
	 */
	public void sheetToggle(boolean show, String name) {
		mWebView.execJavaScriptFromString(String.format("editor.toggleSheet(%b,'%s')", show, escapeJs(name)));
	}

	/*
	 * 添加Sheet
	 */
	public void sheetAdd(String name) {
		// The one-argument form always adds with direction "right"; the two-argument overload
		// takes another side.
		String direction = "right"; // 右边开始
		mWebView.execJavaScriptFromString(String.format("editor.addSheet('%s','%s')", escapeJs(name), escapeJs(direction)));
	}

	/*
	 * 添加Sheet
	 */
	public void sheetAdd(String name, String direction) {
		mWebView.execJavaScriptFromString(String.format("editor.addSheet('%s','%s')", escapeJs(name), escapeJs(direction)));
	}

	public void sheetGetNameForAddSheet(ValueCallback onlineContentCallback) {
		String sExecString = "editor.getNameForAddSheet()";
		mWebView.execJavaScriptFromString(sExecString, onlineContentCallback);
	}

	/**
	 * 初始化编辑表格
	 *
	 * @param fid        文件id
	 * @param token      token
	 * @param noteName   文件名
	 * @param sheetJson  表格内容
	 * @param offLineJson 离线内容
	 * @param online     是否在线
	 * @param env        环境变量
	 * @param encrypt    加密信息
	 * @param servePublicKey 加密公钥
	 */
	public void initEditSheet(String fid, String token, String noteName, String role, String offLineJson, String sheetJson, boolean online, boolean isNew, String env, String encrypt, String servePublicKey) {
		// Without a file id nothing is sent, so the editor is not initialised.
		if (TextUtils.isEmpty(fid)) {
			return;
		}

		try {
			JSONObject json = new JSONObject();
			json.put("fid", fid);
			json.put("token", token);
			json.put("noteName", noteName);
			// Missing optional values are sent as the text "null" rather than omitted, and flags
			// become "1" or "0"; token, noteName and env are put as given, so a null there drops
			// the key.
			json.put("role", role == null ? "null" : role);
			json.put("sheetJson", TextUtils.isEmpty(sheetJson) ? "null" : sheetJson);
			json.put("offLineJson", TextUtils.isEmpty(offLineJson) ? "null" : offLineJson);
			json.put("online", online ? "1" : "0");
			json.put("env", env);
			json.put("isNew", isNew ? "1" : "0");
			json.put("encrypt", TextUtils.isEmpty(encrypt) ? "null" : encrypt);
			json.put("servePublicKey", TextUtils.isEmpty(servePublicKey) ? "null" : servePublicKey);

			LogUtil.i(TAG, "init edit fid:" + fid);

			// The whole JSON text is transformed by stringTransfer2JS and passed with the function
			// name editor.initEditor to Utils.exec.
			Utils.exec(mWebView, "editor.initEditor", StringUtils.stringTransfer2JS(json.toString()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 初始化表格编辑器
	 */
	public void initEditSheet(String userId,String domain){
		// Lighter setup taking only a user id and domain, both escaped into
		// editor.initSheetEditor.
		mWebView.execJavaScriptFromString(String.format("editor.initSheetEditor('%s','%s')",escapeJs(userId),escapeJs(domain)));
	}

	/**
	 * 初始化表格
	 */
	public void initEditSheet(String initJsonString){
		// The JSON text is escaped as one string, so its double quotes reach the page as \" inside
		// a single-quoted argument.
		mWebView.execJavaScriptFromString(String.format("editor.initSheets('%s')", escapeJs(initJsonString)));
	}

	/**
	 * 当前与table协作
	 *
	 * @param userId    用户id
	 * @param nick      用户昵称
	 * @param portrait  用户头像
	 * @param snapshot  当前位置快照
	 * @param versionId 当前协作版本号
	 * @param CRDT      用户修改产生的crdt
	 * @param GridRange 选区范围
	 * @param mode      表格模式
	 * @param firstCall 是否首次调用
	 */
	public void sheetCollaboration(final String userId, final String nick, final String portrait, final String snapshot, final String versionId, final String CRDT, final String GridRange, final String mode, boolean firstCall) {
		// Eight string fields are escaped and quoted and firstCall is a bare boolean, in this
		// method's parameter order.
		String script = String.format("javascript:handler.collaboration('%s','%s','%s','%s','%s','%s','%s','%s',%b);", escapeJs(userId), escapeJs(nick), escapeJs(portrait), escapeJs(snapshot), escapeJs(versionId), escapeJs(CRDT), escapeJs(GridRange), escapeJs(mode), firstCall);
		mWebView.execJavaScriptFromString(script);
	}

	/**
	 * Src更新
	 *
	 * @param tag     标记
	 * @param src     更新的src
	 */
	public void sheetObjectId2Src(final String tag, final String src) {
		String sctipt = String.format("editor.objectId2src('%s','%s')", escapeJs(tag), escapeJs(src));
		mWebView.execJavaScriptFromString(sctipt);
	}

	/**
	 * 刷新Token
	 *
	 * @param token 需要刷新的Token
	 */
	public void sheetRefreshToken(String token) {
		String sctipt = String.format("editor.refreshToken('%s')", escapeJs(token));
		mWebView.execJavaScriptFromString(sctipt);
	}

	/**
	 * Makes a value fit inside a single- or double-quoted JavaScript string; null becomes the bare
	 * text null, which ends up as the string 'null' once quoted by the callers.
	 */
	private static String escapeJs(String value) {
		if (value == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// Backslash and both quote characters get a backslash prefix, e.g. it's becomes it\'s.
			if (c == '\\' || c == '\'' || c == '"') {
				sb.append('\\').append(c);
			} else if (c < 0x20 || c == '<' || c == '>' || c == 0x2028 || c == 0x2029) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
