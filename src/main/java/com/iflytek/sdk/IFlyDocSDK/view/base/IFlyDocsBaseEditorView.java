/*
 * Hosts a WebView-based note and spreadsheet editor inside a FrameLayout and carries messages both
 * ways between Android code and the page's script. Native-to-page calls either build script
 * strings and run them on the shared WebViewEx, or go through an IFlyDocsCollaboration and an
 * IFlyDocsBaseSheet helper that wrap the same WebViewEx. Page-to-native messages arrive through a
 * JSHandler object that is given this view. That object is registered under the name "JSHandler"
 * and reaches onJSCall, which routes each tag string to whichever callback object the host has
 * registered. Tags the switch does not know go on to an optional outer OnJSCallListener. The host
 * builds the view, sets callbacks, loads the page with loadLocalUrl, and then starts collaboration
 * once through setCurrentId.
 */
package com.iflytek.sdk.IFlyDocSDK.view.base;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.iflytek.sdk.BuildConfig;
import com.iflytek.sdk.IFlyDocSDK.js.helper.docs.JSHandler;
import com.iflytek.sdk.IFlyDocSDK.js.interfaceJ.OnJSCallListener;
import com.iflytek.sdk.IFlyDocSDK.js.interfaceJ.note.NoteEditorEventHandler;
import com.iflytek.sdk.IFlyDocSDK.js.interfaceJ.note.action.ActionJSCallback;
import com.iflytek.sdk.IFlyDocSDK.js.interfaceJ.note.collaboration.CollaborationJSCallback;
import com.iflytek.sdk.IFlyDocSDK.js.interfaceJ.note.format.FormatJSCallback;
import com.iflytek.sdk.IFlyDocSDK.js.interfaceJ.sheet.SheetEditorEventHandler;
import com.iflytek.sdk.IFlyDocSDK.js.interfaceJ.sheet.format.FormatSheetJSCallback;
import com.iflytek.sdk.IFlyDocSDK.js.jsClass.collaboration.IFlyDocsCollaboration;
import com.iflytek.sdk.IFlyDocSDK.js.jsClass.sheet.IFlyDocsBaseSheet;
import com.iflytek.sdk.IFlyDocSDK.model.AudioInfo;
import com.iflytek.sdk.IFlyDocSDK.model.Format;
import com.iflytek.sdk.IFlyDocSDK.model.IFlyDocsCollaborationConfig;
import com.iflytek.sdk.IFlyDocSDK.model.IFlyDocsFormatInfo;
import com.iflytek.sdk.IFlyDocSDK.model.ImageListBean;
import com.iflytek.sdk.IFlyDocSDK.model.Link;
import com.iflytek.sdk.IFlyDocSDK.model.Range;
import com.iflytek.sdk.IFlyDocSDK.model.ReadTextBean;
import com.iflytek.sdk.IFlyDocSDK.model.SearchResult;
import com.iflytek.sdk.IFlyDocSDK.model.TextLength;
import com.iflytek.sdk.IFlyDocSDK.model.UndoRedoState;
import com.iflytek.sdk.IFlyDocSDK.utils.InnerHandler;
import com.iflytek.sdk.IFlyDocSDK.utils.JsonParseUtils;
import com.iflytek.sdk.IFlyDocSDK.utils.LogUtil;
import com.iflytek.sdk.IFlyDocSDK.utils.StringUtils;
import com.iflytek.sdk.IFlyDocSDK.view.webview.WebViewEx;

import external.json.convert.JsonConverter;
import external.serialize.encode.MapJsonEncoder;

import java.io.File;
import java.util.Formatter;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view is itself the OnJSCallListener that JSHandler reports to. A second, host-supplied
 * OnJSCallListener held in a field receives only the tags this class does not handle.
 */
public class IFlyDocsBaseEditorView extends FrameLayout implements OnJSCallListener {


	/**
	 * Created first in every constructor, because the helper objects built in initData and the
	 * settings in configWebView both work on this instance; subclasses reuse it through exec and
	 * formatExec.
	 */
	protected WebViewEx mWebView;

    /**
     * Host-supplied receivers for page events, all optional: each dispatch in onJSCall checks its
     * receiver for null and silently drops the event when none is set.
     */
    private NoteEditorEventHandler noteEditorEventHandler;
    private ActionJSCallback actionJSCallback;
    private FormatJSCallback formatJSCallback;
    private CollaborationJSCallback collaborationJSCallback;
    protected SheetEditorEventHandler sheetEditorEventHandler;
    protected FormatSheetJSCallback formatSheetJSCallback;
	/**
	 * Collaboration helper created in initData; setOfflineOps, updateFid, setOffline, setCurrentId
	 * and the refresh methods call it without a null check, so it must exist before any of them
	 * runs.
	 */
	private IFlyDocsCollaboration iFlyDocsCollaboration;
	private IFlyDocsBaseSheet iFlyDocsBaseSheet;

	/**
	 * Shared by both setCurrentId overloads so collaboration starts at most once per view; it is
	 * protected so a subclass can see or reset it.
	 */
	protected boolean alreadyInit = false;
	/**
	 * Name under which JSHandler is exposed to page script, and the same name onDestroy removes.
	 */
	public static final String JS_CALLBACK_HANDLER = "JSHandler";
	private static final String TAG = IFlyDocsBaseEditorView.class.getSimpleName();

	/**
	 * Only stored and returned by isEnable/setEnable; nothing in this class reads it to block
	 * editing.
	 */
	private boolean enable = true;

	/**
	 * Order matters: the WebView is created and added full size, the bridge is registered, then
	 * initData builds helpers around the existing mWebView, and configWebView runs last. Remote
	 * debugging of page content follows the library's debug build flag. An override of initData
	 * runs here, before any subclass field initialisers have run.
	 */
	public IFlyDocsBaseEditorView(Context context) {
		super(context);
		mWebView = new WebViewEx(context);
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(mWebView, layoutParams);
		WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);
		JSHandler jsHandler = new JSHandler(this);
		mWebView.addJavascriptInterface(jsHandler, JS_CALLBACK_HANDLER);
        initData();
        configWebView();
    }

    /**
     * Same steps as the one-argument constructor, with the XML attributes also passed to
     * WebViewEx.
     */
    public IFlyDocsBaseEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWebView = new WebViewEx(context, attrs);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mWebView, layoutParams);
        WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);
        JSHandler jsHandler = new JSHandler(this);
        mWebView.addJavascriptInterface(jsHandler, JS_CALLBACK_HANDLER);
        initData();
        configWebView();
    }

    /**
     * Same steps again, also passing the default style attribute to WebViewEx.
     */
    public IFlyDocsBaseEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWebView = new WebViewEx(context, attrs, defStyleAttr);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mWebView, layoutParams);
        WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);
        JSHandler jsHandler = new JSHandler(this);
        mWebView.addJavascriptInterface(jsHandler, JS_CALLBACK_HANDLER);
        initData();
        configWebView();
    }

    /**
     * Turns on JavaScript, DOM storage, databases and the app cache with UTF-8 as the default text
     * encoding, which the editor page needs to run and keep local state. File and content access
     * stay allowed, but on API 16 and above pages loaded from file URLs may not read other files
     * or other origins.
     */
    private void configWebView() {
        WebSettings webSettings = mWebView.getSettings();

		webSettings.setJavaScriptEnabled(true);//启用js

		webSettings.setDefaultTextEncodingName("utf-8");

		webSettings.setAppCacheEnabled(true);

		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

		// The external cache directory can be null, for example when shared storage is not
		// mounted, so the app-private "cache" directory is used instead and setAppCachePath always
		// gets a path.
		File dir = getContext().getExternalCacheDir();
		if (dir == null) {
			dir = getContext().getDir("cache", Context.MODE_PRIVATE);
		}
		webSettings.setAppCachePath(dir.getPath());

		webSettings.setDatabaseEnabled(true);

		webSettings.setDomStorageEnabled(true);

		webSettings.setAllowFileAccess(true);

		webSettings.setAllowContentAccess(true);

		// Both file-URL access setters exist only from API 16, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			webSettings.setAllowFileAccessFromFileURLs(false);
			webSettings.setAllowUniversalAccessFromFileURLs(false);
		}

        // WebSettings.setTextZoom(int)，将文字按照百分比缩放；
        // 修改默认100的TextZoom属性
        webSettings.setTextZoom(100);

        // 关闭内置缩放控件
        webSettings.setBuiltInZoomControls(false);


    }


    /**
     * Plain accessor pair for the enable flag; see the field.
     */
    public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

    public NoteEditorEventHandler getNoteEditorEventHandler() {
        return noteEditorEventHandler;
    }

    public void setNoteEditorEventHandler(NoteEditorEventHandler noteEditorEventHandler) {
        this.noteEditorEventHandler = noteEditorEventHandler;
    }

    public void setActionJSCallback(ActionJSCallback actionJSCallback) {
        this.actionJSCallback = actionJSCallback;
    }

	public void setFormatJSCallback(FormatJSCallback formatJSCallback) {
		this.formatJSCallback = formatJSCallback;
	}

    public void setSheetEditorEventHandler(SheetEditorEventHandler sheetEditorEventHandler) {
        this.sheetEditorEventHandler = sheetEditorEventHandler;
    }

	public void setFormatSheetJSCallback(FormatSheetJSCallback formatSheetJSCallback) {
		this.formatSheetJSCallback = formatSheetJSCallback;
	}

    public void setCollaborationJSCallback(CollaborationJSCallback collaborationJSCallback) {
        this.collaborationJSCallback = collaborationJSCallback;
    }

    /**
     * Passes the ops string to the collaboration helper; it throws if an overriding initData left
     * iFlyDocsCollaboration unset.
     */
    public void setOfflineOps(String offlineOps) {
        iFlyDocsCollaboration.saveOfflineOps(offlineOps);
    }

    public void updateFid(String fid) {
        iFlyDocsCollaboration.refreshFid(fid);
    }

    /**
     * The flag is passed unchanged to the helper's setOnlineStatus.
     */
    public void setOffline(boolean isOffline) {
        iFlyDocsCollaboration.setOnlineStatus(isOffline);
    }

    public void search(String keyword) {
    }

    /**
     * Builds both helpers around mWebView; it is called from every constructor, so an override
     * that skips super leaves the sheet wrappers as no-ops and the collaboration calls failing.
     */
    protected void initData() {
        iFlyDocsCollaboration = new IFlyDocsCollaboration(mWebView);
        iFlyDocsBaseSheet = new IFlyDocsBaseSheet(mWebView);
    }

    /**
     * Full spreadsheet start-up; all arguments are handed unchanged to the sheet helper, and
     * nothing happens if the helper is absent.
     */
    public void initEditSheet(String fid, String token, String wsUrl, String sid, String sheetData,
                              String sheetInfo, boolean useJWT, boolean useDefaultStorage,
                              String username, String watermarkpwd, String serverName) {
        if (iFlyDocsBaseSheet != null)
            iFlyDocsBaseSheet.initEditSheet(fid, token, wsUrl, sid, sheetData, sheetInfo,
                    useJWT, useDefaultStorage, username, watermarkpwd, serverName);
    }

    /**
     * This and the following sheet methods all delegate to iFlyDocsBaseSheet and do nothing when
     * initData did not create it; none of them returns a result except through the callback it is
     * passed.
     */
    public void dissmissSheetContextMenu() {
        if (iFlyDocsBaseSheet != null)
            iFlyDocsBaseSheet.dissmissSheetContextMenu();
    }

    public void sheetChange(String jsonObj) {
        if (iFlyDocsBaseSheet != null)
            iFlyDocsBaseSheet.sheetChange(jsonObj);
    }

    public void sheetToggle(boolean show, String sheetName) {
        if (iFlyDocsBaseSheet != null)
            iFlyDocsBaseSheet.sheetToggle(show, sheetName);
    }

    public void sheetGetNameForAddSheet(ValueCallback<String> name) {
        if (iFlyDocsBaseSheet != null)
            iFlyDocsBaseSheet.sheetGetNameForAddSheet(name);
    }

    public void sheetAdd(String successCb) {
        if (iFlyDocsBaseSheet != null)
            iFlyDocsBaseSheet.sheetAdd(successCb);
    }

    public void sheetAdd(String name, String successCb) {
        if (iFlyDocsBaseSheet != null)
            iFlyDocsBaseSheet.sheetAdd(name, successCb);
    }

    public void sheetCollaboration(String fid, String ak, String wsUrl, String sid, String tabId, String userName,
                                   String color, String serverName, boolean useDefaultStorage) {
        if (iFlyDocsBaseSheet != null)
            iFlyDocsBaseSheet.sheetCollaboration(fid, ak, wsUrl, sid, tabId, userName, color, serverName, useDefaultStorage);
    }

    public void sheetBlur() {
        if (iFlyDocsBaseSheet != null)
            iFlyDocsBaseSheet.sheetBlur();
    }

    public void sheetNavigationDown() {
        if (iFlyDocsBaseSheet != null)
            iFlyDocsBaseSheet.sheetNavigationDown();
    }

    public void sheetUpdateKeyboardHeight(int height) {
        if (iFlyDocsBaseSheet != null)
            iFlyDocsBaseSheet.sheetUpdateKeyboardHeight(height);
    }

    public void sheetRefreshToken(String ak) {
        if (iFlyDocsBaseSheet != null)
            iFlyDocsBaseSheet.sheetRefreshToken(ak);
    }

    public void sheetInsertImage(String src, String objectId, int width, int height) {
        if (iFlyDocsBaseSheet != null)
            iFlyDocsBaseSheet.sheetInsertImage(src, objectId, width, height);
    }

    public void sheetObjectId2Src(String objectId, String src) {
        if (iFlyDocsBaseSheet != null)
            iFlyDocsBaseSheet.sheetObjectId2Src(objectId, src);
    }

    public void sheetUpdateImageLoading(int percent) {
        if (iFlyDocsBaseSheet != null)
            iFlyDocsBaseSheet.sheetUpdateImageLoading(percent);
    }

    public void sheetAddImageLoading() {
        if (iFlyDocsBaseSheet != null)
            iFlyDocsBaseSheet.sheetAddImageLoading();
    }


    public void sheetDeleteImageLoading() {
        if (iFlyDocsBaseSheet != null)
            iFlyDocsBaseSheet.sheetDeleteImageLoading();
    }

    /**
     * Unlike the other collaboration calls, this one is null-guarded, so it is a no-op without a
     * helper.
     */
    public void setHinddenCollaborateCursor(boolean hinddenCollaborateCursor) {
        if (iFlyDocsCollaboration != null) {
            iFlyDocsCollaboration.setHinddenCollaborateCursor(hinddenCollaborateCursor);
        }
    }

    public void sheetSearch(String query) {
        if (iFlyDocsBaseSheet != null)
            iFlyDocsBaseSheet.sheetSearch(query);
    }


    public void sheetSearchClear(String query, boolean changeIndex) {
        if (iFlyDocsBaseSheet != null)
            iFlyDocsBaseSheet.sheetReplace(query, changeIndex);
    }


    public void sheetSearchNext() {
        if (iFlyDocsBaseSheet != null)
            iFlyDocsBaseSheet.sheetSearchNext();
    }


    public void sheetSearchPrev() {
        if (iFlyDocsBaseSheet != null)
            iFlyDocsBaseSheet.sheetSearchPrev();
    }

    public void sheetSearchClear() {
        if (iFlyDocsBaseSheet != null)
            iFlyDocsBaseSheet.sheetSearchClear();
    }

    /**
     * Destroys the WebView itself; after this no exec or helper call can run. It does not remove
     * the bridge, which is left to onDestroy.
     */
    public void destroy() {
        if (mWebView != null)
            mWebView.destroy();
    }

    /**
     * Unregisters the page-to-native bridge so later page script can no longer reach onJSCall; it
     * leaves the WebView alive.
     */
    public void onDestroy() {
        if (mWebView!=null) {
            mWebView.removeJavascriptInterface(JS_CALLBACK_HANDLER);
        }
    }

    /**
	 * 执行JS语句
	 *
	 * @param script JS语句
	 */
	protected void exec(String script) {
		// Every script this class runs without the "javascript:" prefix goes through here.
		mWebView.execJavaScriptFromString(script);
	}

	/**
	 * 执行JS语句，并回传执行结果
	 *
	 * @param script JS语句
	 * @param callback 结果回调
	 */
	protected void exec(String script, ValueCallback callback) {
		// The callback receives whatever WebViewEx reports as the script's result.
		mWebView.execJavaScriptFromString(script, callback);
	}

	/**
	 * 执行JS语句
	 *
	 * @param format 带优化的JS语句
	 * @param objects 参数
	 */
	protected void formatExec(String format, Object... objects) {
		// Builds the script with java.util.Formatter, so "%s" in the format takes each argument's
		// string form, e.g. "handler.editor.scrollToViewArea(%s)" with a Range JSON string gives a
		// call with that JSON object literal.
		exec(new Formatter().format(format, objects).toString());
	}

	/**
	 * 执行JS语句，并回传执行结果
	 *
	 * @param format 带优化的JS语句
	 * @param callback 结果回调
	 * @param objects 参数
	 */
	private void formatExec(String format, ValueCallback callback, Object... objects) {
		// Same formatting as above, with the result handed to the callback; within this class only
		// the formatExec overload without a callback is called.
		exec(new Formatter().format(format, objects).toString(), callback);
	}


	/*********************** <JSInterface> **********************/

	/**
	 * JS 通知 native 相关事件，并回传JS执行的结果
	 */
	@Override
	public void onJSCall(String tag, String param) {

		// Every incoming tag and its full payload are logged before dispatch.
		LogUtil.i(TAG, "tag:" + tag + "----param:" + param);

        // Set only by the three file cases below; its first assignment in that fall-through chain
        // wins.
        String fileType = "";

        // Known tags are handled inline, on whatever thread delivered the call. Only unknown tags
        // go through onJsCall and InnerHandler.
        switch (tag) {

            case "iflydocs-editor-collaboration-success":
                if (collaborationJSCallback != null) {
                    collaborationJSCallback.onCollaborationSuccess();
                }
                break;
            case "iflydocs-sharedb-connection-error":
                // An error payload that is exactly "{}" is ignored; any other text, including an
                // empty string, reports a collaboration error.
                if (!param.equals("{}")) {
                    if (collaborationJSCallback != null) {
                        collaborationJSCallback.onCollaborationError();
                    }
                }
                break;
            case "iflydocs-token-invalid":
                if (collaborationJSCallback != null) {
                    collaborationJSCallback.onTokenInvalid();
                }
                break;
            case "save-offline-ops":
                if (collaborationJSCallback != null) {
                    collaborationJSCallback.saveOfflineOps(param);
                }
                break;
            case "save-doc-content":
                if (collaborationJSCallback != null) {
                    collaborationJSCallback.saveDocContent(param);
                }
                break;
            case "iflydocs-cache-update":
                if (collaborationJSCallback != null) {
                    collaborationJSCallback.onCacheUpdate(param);
                }
                break;
            case "iflydocs-editor-userlist":
                // The user list is forwarded only when the payload parses as JSON and has a
                // non-empty "activeConnections" string. A parse failure or empty value returns
                // without notifying, e.g. {"activeConnections":""} is dropped.
                if (collaborationJSCallback != null && !TextUtils.isEmpty(param)) {
                    String activeConnections = null;
                    try {
                        JSONObject jsonObject = new JSONObject(param);
                        activeConnections = jsonObject.optString("activeConnections");
                        if (TextUtils.isEmpty(activeConnections)) {
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    collaborationJSCallback.updateEditorList(activeConnections);
                }
                break;
            case "iflydocs-file-not-exist":
                if (collaborationJSCallback != null)
                    collaborationJSCallback.onDocNotExist();
                break;
            case "iflydocs-editor-focus":
                if (actionJSCallback != null) {
                    actionJSCallback.onEditorFocus();
                }
                break;
            case "iflydocs-editor-touchstart":
                if (actionJSCallback != null) {
                    actionJSCallback.onTouchStart();
                }
                break;
			case "iflydocs-editor-link":
				// The link is converted even when no action callback is set; only the delivery
				// depends on the callback.
				Link linkInfo = JsonConverter.fromJson(param,
						Link.class);
				if (actionJSCallback != null) {
					actionJSCallback.onLinkClick(linkInfo);
				}
				break;
            // These three cases fall through on purpose. "download-attachment" sets fileType to
            // "attachment", and the later emptiness checks keep it. "transfer-audio" enters at the
            // second check and gets "audio". "transfer-image" gets "image". All three then share
            // the JSON parsing below.
            case "iflydocs-editor-download-attachment":
                if (TextUtils.isEmpty(fileType)) {
                    fileType = "attachment";
                }
            case "iflydocs-editor-transfer-audio":
                if (TextUtils.isEmpty(fileType)) {
                    fileType = "audio";
                }
            case "iflydocs-editor-transfer-image":
                if (TextUtils.isEmpty(fileType)) {
                    fileType = "image";
                }
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    String objectId = jsonObject.optString("objectId");
                    String name = jsonObject.optString("name");
                    int size = jsonObject.optInt("size");

                    // A missing or empty "objectId" suppresses the download request; a missing
                    // "size" reads as 0 and a missing "name" as an empty string.
                    if (!TextUtils.isEmpty(objectId)&& noteEditorEventHandler!=null) {
                        noteEditorEventHandler.onFileDownload(objectId, name, size, fileType);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // Conversion happens only when a handler exists, so with no handler the payload is
            // never parsed.
            case "iflydocs-editor-image":
                if (noteEditorEventHandler!=null){
                    ImageListBean images = JsonConverter.fromJson(param,
                            ImageListBean.class);
                    noteEditorEventHandler.onImagePreview(images);
                }
                break;

			case "iflydocs-editor-audio-more":
				if (noteEditorEventHandler != null) {
					AudioInfo audio =  JsonConverter.fromJson(param, AudioInfo.class);
					noteEditorEventHandler.onAudioMore(audio);
				}
				break;
            case "iflydocs-editor-retry-upload-image":
                if (noteEditorEventHandler != null) {
                    noteEditorEventHandler.retryUpload(param, "image");
                }
                break;
            case "iflydocs-editor-retry-upload-attachment":
                if (noteEditorEventHandler != null) {
                    noteEditorEventHandler.retryUpload(param, "attachment");
                }
                break;
            case "iflydocs-editor-retry-upload-audio":
                if (noteEditorEventHandler != null) {
                    noteEditorEventHandler.retryUpload(param, "audio");
                }
                break;
            case "iflydocs-transfer-placeholder-objectId":
                if (noteEditorEventHandler != null) {
                    noteEditorEventHandler.transferPlaceholder(param);
                }
                break;
            case "iflydocs-editor-clipboard-image":
                if (noteEditorEventHandler != null) {
                    noteEditorEventHandler.onClipboardFile(param, "image");
                }
                break;
            case "iflydocs-editor-clipboard-attachment":
                if (noteEditorEventHandler != null) {
                    noteEditorEventHandler.onClipboardFile(param, "attachment");
                }
                break;
			case "iflydocs-editor-click-status-icon":
				if (noteEditorEventHandler != null) {
					noteEditorEventHandler.onAudioStatus(param, "attachment");
				}
				break;
            case "iflydocs-search-data":
                SearchResult searchResult = JsonConverter.fromJson(param,
                        SearchResult.class);
                if (actionJSCallback != null) {
                    // Shown as "index/count" only when both are positive, e.g. index 3 of 7 gives
                    // "3/7". A zero index or zero count, meaning no match, sends an empty string
                    // so the host can clear its label.
                    if (searchResult.getIndex() > 0 && searchResult.getCount() > 0) {
                        actionJSCallback.onSearchResult(searchResult.getIndex() + "/" +
                                searchResult.getCount());
                    } else {
                        actionJSCallback.onSearchResult("");
                    }

                }
                break;

			case "iflydocs-editor-text-length":
				// A malformed length payload is logged and dropped rather than thrown back into
				// the bridge.
				try {
					TextLength textLength = JsonParseUtils.getModel(param,
							TextLength.class);
					if (noteEditorEventHandler != null) {
						noteEditorEventHandler.onTextCount(textLength);
					}
				} catch (Exception e) {
					LogUtil.e(TAG, e.getMessage());

				}
				break;

			// The raw Format is converted into the public IFlyDocsFormatInfo only when a format
			// callback is registered.
			case "iflydocs-editor-format":
				Format format = JsonConverter.fromJson(param, Format.class);
				if (formatJSCallback != null) {
					IFlyDocsFormatInfo formatInfo = IFlyDocsFormatInfo.transferFormat(format);
					formatJSCallback.onFormatChange(formatInfo);
				}
				break;

			// Both tag spellings reach the same syncState handler.
			case "iflydocs-sync-state":
			case "iflydoc-sync-state":
				if (noteEditorEventHandler != null) {
					noteEditorEventHandler.syncState(param);
				}
				break;
			case "ws-refresh-token":
				if (noteEditorEventHandler != null) {
					noteEditorEventHandler.refreshToken();
				}
				break;
			case "iflydocs-editor-load-dom-done":
				if (noteEditorEventHandler != null) {
					noteEditorEventHandler.onDomLoaded();
				}
				break;
            case "iflydocs-editor-content-ready":
                if (collaborationJSCallback != null) {
                    collaborationJSCallback.onContentReady();
                }
                break;
            case "iflydocs-undo-redo-state":
                if (noteEditorEventHandler != null) {
                    noteEditorEventHandler.queryUndoRedoState(
                            JsonConverter.fromJson(param,
                                    UndoRedoState.class));
                }
                break;
			case "iflydocs-editor-selection-change":
				if (noteEditorEventHandler != null) {
					noteEditorEventHandler.onSelectionChange(param);
				}
				break;
            case "iflydocs-editor-cancel-upload":
                if (noteEditorEventHandler != null) {
                    noteEditorEventHandler.cancelUpload(param);
                }
                break;
			// Content errors are only logged at debug level; no callback is told.
			case "iflydocs-content-error":
				LogUtil.d(TAG, param);
				break;
			// Annotation-change events are accepted and deliberately ignored, so they do not fall
			// into the default branch.
			case "iflydocs-annotation-change":
				break;
			case "iflydocs-editor-deleteOneAnnotation":
				if (noteEditorEventHandler != null) {
					noteEditorEventHandler.deleteOneAnnotation(param);
				}
				break;
			case "iflydocs-editor-deleteGroupAnnotation":
				if (noteEditorEventHandler != null) {
					noteEditorEventHandler.deleteGroupAnnotation(param);
				}
				break;
			case "iflydocs-editor-createOneAnnotation":
				if (noteEditorEventHandler != null) {
					noteEditorEventHandler.createOneAnnotation(param);
				}
				break;
			case "iflydocs-editor-annotation":
				if (noteEditorEventHandler != null) {
					noteEditorEventHandler.editorAnnotation(param);
				}
				break;
			case "iflydocs-editor-remind-input-status":
				if (noteEditorEventHandler != null) {
					noteEditorEventHandler.mentionRemind(param);
				}
				break;
			case "iflydocs-editor-mention-informat":
				if (noteEditorEventHandler != null) {
					noteEditorEventHandler.mentionInformat(param);
				}
				break;
			case "iflydocs-editor-delete-mention":
				if (noteEditorEventHandler != null) {
					noteEditorEventHandler.mentionDelete(param);
				}
				break;
			case "iflydocs-cursor-position":
				if (noteEditorEventHandler != null) {
					noteEditorEventHandler.scrollToCursorPosition(param);
				}
				break;
			case "iflydocs-tts-db-click":
				if (noteEditorEventHandler != null) {
					noteEditorEventHandler.onDbClick();
				}
				break;
			case "iflydocs-read-data":
				if (noteEditorEventHandler != null) {
					noteEditorEventHandler.onRead(JsonConverter.fromJson(param, ReadTextBean.class));
				}
				break;
			case "iflydocs-html-data":
				if (noteEditorEventHandler != null) {
					noteEditorEventHandler.onHtmlData(param);
				}
				break;
			case "iflydocs-editor-permission-change":
				if (noteEditorEventHandler != null) {
					noteEditorEventHandler.notifyPermissionChange(param);
				}
				break;
			// Any tag not listed above goes to the outer listener, if one is set.
			default:
				onJsCall(tag, param);
				break;
		}


	}

	/**
	 * Defers delivery by posting a Runnable to InnerHandler's shared instance, so the outer
	 * listener runs later on that handler's thread, not inside the bridge call. With no listener
	 * set, the tag is dropped.
	 */
	public void onJsCall(final String tag, final String param) {
		if (onJSCallListener != null) {
			InnerHandler.getInstance().post(new Runnable() {
				@Override
				public void run() {
					onJSCallListener.onJSCall(tag, param);
				}
			});
		}
	}

	/**
	 * Outer listener for unhandled tags; it is read each time onJsCall runs, so replacing it
	 * affects only later events.
	 */
	private OnJSCallListener onJSCallListener;

	public void setOnJSCallListener(OnJSCallListener onJSCallListener) {
		this.onJSCallListener = onJSCallListener;
	}

	/**
	 * Loads the editor page; the page must register its bridge handlers before the script methods
	 * below can find "handler".
	 */
	public void loadLocalUrl(String url) {
		mWebView.loadUrl(url);
	}

    /*********************** </JSInterface> **********************/

	public void setContent(String content) {

		// The content is spliced in unquoted, so it must already be a valid script expression such
		// as a JSON delta; the change is applied with source 'user'.
		mWebView.execJavaScriptFromString("javascript:handler.editor.setContents(" + content+",'user')");

	}


	public void getSemanticHTML(String cb) {

		// The callback name is passed through JSONObject.quote, so it reaches the page as an
		// escaped string literal rather than as code.
		exec("handler.getSemanticHTML(" + JSONObject.quote(cb) + ")");
	}

	public void getCatalogue(ValueCallback<String> cb) {

		// The catalogue comes back only through the ValueCallback, as the script's result.
		exec("handler.getCatalogue()", cb);
	}

	public void getIndexByObjectId(String id,ValueCallback cb) {
		// Quoting the id keeps characters such as quotes or backslashes from breaking the
		// generated call.
		exec("handler.editor.getIndexByObjectId("+JSONObject.quote(id)+")", cb);
	}


	public void getPlaceholderBlot(ValueCallback cb) {
		exec("handler.editor.getPlaceholderBlots()", cb);
	}


	public void showPlaceholderBlot(String objectId,String placeType) {
		exec("handler.editor.showPlaceholderBlot("+JSONObject.quote(objectId)+","+JSONObject.quote(placeType)+")");
	}

	public void deleteByObjectId(String objectId) {
		exec("handler.editor.deleteByObjectId("+JSONObject.quote(objectId)+")");
	}

	public void noteContentFocus() {
		exec("handler.editContentFocus()");
	}

	public void noteFocus() {
		exec("handler.editor.focus()");
	}


	/**
	 * Only the first call, by either overload, starts collaboration; later calls return at once
	 * even with different ids. Non-empty snapshot, inflight and pending op strings are converted
	 * with StringUtils.stringTransfer2JS before being stored in a new config; null or empty values
	 * pass through unchanged.
	 */
	public void setCurrentId(String fid, String accessToken, String snapshot,
							 String inflightOp, String pendingOps, String wsUrl, String sid, boolean useDefaultStorage, String version, boolean isLocalDoc) {
		if (alreadyInit) {
			return;
		}
		alreadyInit = true;

		LogUtil.d(TAG, "setCurrentId: " + " fid:" + fid);
		IFlyDocsCollaborationConfig mIFlyDocsCollaborationConfig = new IFlyDocsCollaborationConfig();
		mIFlyDocsCollaborationConfig.fid = fid;
		mIFlyDocsCollaborationConfig.accessToken = accessToken;
		mIFlyDocsCollaborationConfig.wsUrl = wsUrl;
		if (!TextUtils.isEmpty(snapshot)){
			snapshot = StringUtils.stringTransfer2JS(snapshot);
		}
		if (!TextUtils.isEmpty(inflightOp)){
			inflightOp = StringUtils.stringTransfer2JS(inflightOp);
		}
		if (!TextUtils.isEmpty(pendingOps)){
			pendingOps = StringUtils.stringTransfer2JS(pendingOps);
		}
		// Logs the converted op strings, so document content can appear in debug logs.
		LogUtil.d(TAG + " setCurrentId", snapshot + " " + pendingOps + " " + inflightOp);
		mIFlyDocsCollaborationConfig.snapshot = snapshot;
		mIFlyDocsCollaborationConfig.inflightOp = inflightOp;
		mIFlyDocsCollaborationConfig.pendingOps = pendingOps;
		mIFlyDocsCollaborationConfig.sid = sid;
		mIFlyDocsCollaborationConfig.useDefaultStorage = useDefaultStorage;
		mIFlyDocsCollaborationConfig.version = version;
		mIFlyDocsCollaborationConfig.isLocalDoc = isLocalDoc;
		iFlyDocsCollaboration.initCollaboration(mIFlyDocsCollaborationConfig);

	}

	/**
	 * Takes a ready config as is, with none of the string conversion the other overload applies,
	 * and shares the same one-time guard.
	 */
	public void setCurrentId(IFlyDocsCollaborationConfig config) {
		if (alreadyInit) {
			return;
		}
		alreadyInit = true;
		iFlyDocsCollaboration.initCollaboration(config);

	}

	/**
	 * 刷新token
	 */
	public void refreshToken(String token) {
		// Passes the token straight to the collaboration helper; there is no check here that
		// collaboration was started.
		iFlyDocsCollaboration.refreshToken(token);
	}

	/**
	 * 刷新token与fid
	 */
	public void refreshTokenAndFid(String token, String fid) {
		// The helper takes fid first, so the arguments are swapped relative to this method's
		// order.
		iFlyDocsCollaboration.refreshTokenAndFid(fid, token);
	}

    /**
     * 刷新token与fid
     */
    public void refreshTokenAndFid(String token, String fid, String wsUrl, String sid) {
        // Only the token, fid and sid are used here; the helper's third argument is passed as
        // null.
        iFlyDocsCollaboration.refreshTokenAndFid(fid, token, null, sid);
    }



    /**
	 * 设置历史版本
	 */
	public void revertHistoryVersion(String seqNo) {
		// seqNo is concatenated unquoted, so it must be text the page can read as a number
		// literal, e.g. "42".
		exec("collaboration.docRevert("+seqNo+")");
	}


	/**
	 * 滚动到可视区域
	 */
	public void scrollToViewArea() {
		exec("handler.editor.scrollToViewArea()");
	}

	/**
	 * 滚动到指定的Range
	 */
	public void scrollToViewArea(Range range) {
		// The range goes to the page as a JSON object literal built by JsonConverter.
		formatExec("handler.editor.scrollToViewArea(%s)",
				JsonConverter.toJson(range));
	}

	/**
	 * 滚动到指定位置
	 */
	public void scrollToCatalogue(String id){
		// Quoting makes the catalogue id a string literal, matching the ids getCatalogue returns.
		exec("handler.scrollToCatalogue("+JSONObject.quote(id)+")");
	}

	/**
	 * 历史撤销
	 */
	public void historyUndo(){
		mWebView.execJavaScriptFromString("javascript:handler.editor.historyUndo()");
	}


	/**
	 * 历史重做
	 */
	public void historyRedo(){
		mWebView.execJavaScriptFromString("javascript:handler.editor.historyRedo()");
	}


	/**
	 * 设置字体颜色
	 */
	public void setFontColor(String color){
		// The colour is sent as a quoted string, e.g. "#ff0000" becomes
		// handler.format('color',"#ff0000").
		mWebView.execJavaScriptFromString("javascript:handler.format('color'," + JSONObject.quote(color) + ")");
	}

	/**
	 * 设置编辑器是否可编辑
	 */
	public void enableEdit(boolean enabled){
		// The boolean turns into the literal true or false in the script.
		exec("handler.editor.enable("+enabled+")");
	}

	/**
	 * 编辑器失焦
	 */
	public void blurEdit(){
		exec("handler.editor.blur()");
	}

	/**
	 * Exposes the shared WebView so callers can load pages or run scripts outside these wrappers.
	 */
	public WebViewEx getWebView() {
		return mWebView;
	}


	/**
	 * Returns the helper built in initData, or null if an override did not create it.
	 */
	public IFlyDocsCollaboration getiFlyDocsCollaboration() {
		return iFlyDocsCollaboration;
	}

	/**
	 * Short start-up form that hands only the file id and sheet data to the helper.
	 */
	public void initEditSheet(String fid, String sheetData) {
		if (iFlyDocsBaseSheet != null) {
        	iFlyDocsBaseSheet.initEditSheet(fid, sheetData);
		}
    }

	/**
	 * Packs the four values into one JSON object with the keys "fid", "token", "wsURL" and
	 * "sheetData", then passes that single string to the helper. A null value stays in the map,
	 * and how it is encoded is up to MapJsonEncoder.
	 */
	public void initEditSheet(String fid, String token, String wsUrl, String sheetData) {
		if (iFlyDocsBaseSheet != null) {
			HashMap<String, String> map = new HashMap<>();
			map.put("fid", fid);
			map.put("token", token);
			map.put("wsURL", wsUrl);
			map.put("sheetData", sheetData);
			String enJson = new MapJsonEncoder().encode(map);
			iFlyDocsBaseSheet.initEditSheet(enJson);
		}
	}
}
