/*
 * Drives a WebView-based editor from Flutter method-channel calls: dispatchMethodCall posts each
 * call to this view's queue and passes the action name and argument map through six handlers in
 * turn, each matching its own action strings and forwarding to the Editor instance or to
 * JavaScript run in the page. Only some actions answer through the MethodChannel.Result, and any
 * exception raised while handling, such as a bad cast or a missing key, becomes notImplemented.
 * Text input goes through an InputProxyView built when checkInputConnectionProxy sees a new view,
 * and is pointed back at the container on clearFocus.
 */
package app.webview;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListPopupWindow;

import com.mineria.editor.Editor;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorAlignStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorColorStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorFontSizeStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorHeaderStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorIndentStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorLineHeight;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorListStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorScriptStyle;
import com.iflytek.sdk.IFlyDocSDK.utils.LogUtil;
import com.iflytek.sdk.IFlyDocSDK.utils.StringUtils;
import com.iflytek.sdk.IFlyDocSDK.utils.log.LogHelper;
import com.iflytek.sdk.IFlyDocSDK.view.webview.WebViewEx;

import app.init.Bootstrap;
import external.json.convert.JsonConverter;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.Map;

/**
 * 编辑器 WebView，处理 flutter 调用并代理输入连接
 */
public class FlutterEditorWebView extends WebViewEx {



    /**
     * Walks the current thread's stack for a frame of ListPopupWindow.show, so it is true only
     * while this code runs inside that call; onFocusChanged relies on it.
     */
    private boolean isListPopupShowing() {
        final StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        for (int i = 0; i < stackTraceElements.length; i++) {
            if (stackTraceElements[i].getClassName().equals(ListPopupWindow.class.getCanonicalName()) &&
                    stackTraceElements[i].getMethodName().equals("show")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Created by checkInputConnectionProxy when a new input view is seen; null until then, so the
     * activate, deactivate and reset methods do nothing before that.
     */
    private InputProxyView proxyView;
    /**
     * View whose message queue runs the deferred input-target switch and which input returns to on
     * reset; may be null, in which case those paths log and stop.
     */
    private View containerView;
    /**
     * Last view passed to checkInputConnectionProxy, compared on each call to decide whether a new
     * proxy is needed.
     */
    private View inputView;
    /**
     * Created in the constructor around this view; every editor action below is forwarded to it.
     */
    protected Editor messageHandler;
    /**
     * Set by the toolSetting action; TouchFocusListener ignores touches while it is false.
     */
    protected boolean toolbarVisible;
    /**
     * Read for the keys mention, watermark, client and viewIdentifier; may stay null, which
     * selects the plain initEditor path and the default image loading path.
     */
    protected Map<String, Object> creationParams;

    FlutterEditorWebView(Context context, View containerView) {
        super(context);
        this.containerView = containerView;
        messageHandler = new Editor(this);
        // Creates a Bootstrap instance without keeping it, so any effect comes from its
        // constructor.
        new Bootstrap();

    }

    /**
     * Skips when no proxy exists yet, because input is only redirected away from the container
     * once a proxy has been built.
     */
    private void resetInputConnection() {
        if (proxyView == null) {
            return;
        }

        if (containerView == null) {
            Log.e("InputAwareWebView", "Can't reset the input connection to the container view because there is none.");
            return;
        }
        setInputConnectionTarget(containerView);
    }

    /**
     * Called on each activeCollaboration; setOnTouchListener replaces any earlier listener, so a
     * fresh TouchFocusListener with cleared flags takes over.
     */
    private void installTouchListener() {
        this.setOnTouchListener(new TouchFocusListener(this));
    }

    private void setInputConnectionTarget(final View view) {
        // Callers pass either the proxy or the container itself; without a container there is no
        // queue to post to, so nothing happens.
        if (containerView == null) {
            Log.e("InputAwareWebView", "Can't set the input connection target because there is no containerView to use as a handler.");
            return;
        }

        // Focus is requested at once, while the window-focus callback is posted to the container's
        // queue so it runs after the current message is handled.
        view.requestFocus();

        containerView.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                // Tells the target its window has focus, so it reacts as if the window had just
                // gained focus.
                view.onWindowFocusChanged(true);
                imm.isActive(containerView);
            }
        });
    }

    /**
     * Does nothing until checkInputConnectionProxy has built a proxy.
     */
    void activateInputProxy() {
        if (proxyView == null) {
            return;
        }
        proxyView.setActive(true);
    }

    @Override
    public boolean checkInputConnectionProxy(View view) {
        // Example: the framework asks with view A, then A again, and the second call only
        // delegates; a later call with B builds a fresh proxy around B using B's handler.
        View oldInputView = inputView;
        inputView = view;
        if (oldInputView == inputView) {
            return super.checkInputConnectionProxy(view);
        }
        // Without a container no proxy is built and the superclass answer is returned unchanged.
        if (containerView == null) {
            Log.e("InputAwareWebView", "Can't create a proxy view because there's no container view. Text input may not work.");
            return super.checkInputConnectionProxy(view);
        }
        // The proxy wraps the container and the new input view and takes inputView's handler; any
        // earlier proxy reference is replaced.
        proxyView = new InputProxyView(containerView, inputView, inputView.getHandler());
        setInputConnectionTarget(proxyView);
        // The result always comes from the superclass; the proxy work is a side effect.
        return super.checkInputConnectionProxy(view);
    }

    @Override
    public void clearFocus() {
        super.clearFocus();
        // Hands input back to the container whenever focus is cleared.
        resetInputConnection();
    }

    /**
     * Does nothing until a proxy exists; activateInputProxy sets the same flag back to true.
     */
    void deactivateInputProxy() {
        if (proxyView == null) {
            return;
        }
        proxyView.setActive(false);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {

        // Below Android P, a focus loss raised while ListPopupWindow.show is on the stack is
        // dropped, so the WebView keeps its focused state while such a popup opens; focus gains
        // always pass through.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P && isListPopupShowing() && !focused) {
            return;
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    void setContainerView(View containerView) {
        this.containerView = containerView;
        // With no proxy the new container is only stored; the next checkInputConnectionProxy uses
        // it.
        if (proxyView == null) {
            return;
        }
        Log.w("InputAwareWebView", "The containerView has changed while the proxyAdapterView exists.");
        // An existing proxy is retargeted but not rebuilt, so it keeps the container it was
        // created with; a null container is only stored.
        if (containerView != null) {
            setInputConnectionTarget(proxyView);
        }
    }

    /**
     * 设置依赖的上下文信息
     */
    public void setCreationParams(Map<String, Object> creationParams) {
        this.creationParams = creationParams;
    }


    void resetInputConnectionOnFocus() {
        resetInputConnection();
    }

    private void runOnMainThread(Runnable runnable, long delay) {
        // On the main thread the runnable runs synchronously and the delay is ignored; from
        // another thread it is posted to this view after the delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            postDelayed(runnable, delay);
        }
    }

    /**
     * Each block tests a distinct action name, so at most one block here matches a call; blocks
     * holding the result reply later from the editor or script callback, using notImplemented on
     * null.
     */
    private void handleEditorCall(String action, Map pMap, MethodChannel.Result result) {
        if ("getPreContent".equals(action)) {
            messageHandler.getPreContent(value -> {
                if (value == null) {
                    result.notImplemented();
                } else {
                    // The reply is the parsed value's toString, not the raw string; when parse
                    // returns null the call answers notImplemented.
                    Object str = JsonConverter.parse((String) value);
                    if (str != null) {
                        result.success(str.toString());
                    } else {
                        result.notImplemented();
                    }
                }
            });
        }
        if ("getContents".equals(action)) {
            messageHandler.getContents(value -> {
                if (value == null) {
                    result.notImplemented();
                } else {
                    result.success(value);
                }
            });
        }
        if ("getCatalogue".equals(action)) {
            messageHandler.getCatalogue(value -> {
                if (value == null) {
                    result.notImplemented();
                } else {
                    result.success(value);
                }
            });
        }
        if ("scrollToCatalogue".equals(action) && pMap != null) {
            String catalogueId = (String) pMap.get("catalogueId");
            messageHandler.scrollToCatalogue(catalogueId);
        }
        if ("insertText".equals(action)) {
            // A null pMap or a missing index throws here, and dispatchMethodCall answers
            // notImplemented.
            String text = (String) pMap.get("text");
            int index = (int) pMap.get("index");
            // Only a positive index picks a position: index 0 inserts at the cursor here, while
            // appendText with index 0 inserts at position 0 through insertText.
            if (index > 0) {
                messageHandler.insertTextAt(text, index);
            } else {
                messageHandler.insertTextAtCursor(text);
            }
        }

        if ("toolSetting".equals(action) && pMap != null) {
            // A missing toolVisible reads as false, which makes TouchFocusListener pass every
            // touch through.
            toolbarVisible = pMap.get("toolVisible") == null ? false : (boolean) pMap.get("toolVisible");
            LogUtil.d("pMap toolSetting ", "toobarVisible " + toolbarVisible);
        }
        if ("setFocus".equals(action) && pMap != null) {
            // A missing isFocus throws on unboxing and ends in notImplemented.
            boolean isFocus = (boolean) pMap.get("isFocus");
            if (isFocus) {
                runOnMainThread(() -> {
                    requestFocus();
                    messageHandler.focusEditor();
                }, 100);


            } else {
                messageHandler.blurEditor();
            }
        }
        if ("setSelection".equals(action) && pMap != null) {
            // Defaults of 0 apply per key; for index 5 and length 3 the script becomes
            // handler.editor.setSelection(5,3).
            int startIndex = pMap.get("index") == null ? 0 : (int) pMap.get("index");
            int endIndex = pMap.get("length") == null ? 0 : (int) pMap.get("length");
            execJavaScriptFromString("handler.editor.setSelection(" + startIndex + "," + endIndex + ")");
        }
        if ("getSelection".equals(action)) {
            // The script result is replied as the callback delivers it; null answers
            // notImplemented.
            execJavaScriptFromString("handler.editor.getSelection()", value -> {
                if (value == null) {
                    result.notImplemented();
                } else {
                    result.success(value);
                }
            });
        }
        if ("getLength".equals(action)) {
            execJavaScriptFromString("handler.editor.getLength()", value -> {
                if (value == null) {
                    result.notImplemented();
                } else {
                    result.success(value);
                }
            });
        }
        if ("editContentFocus".equals(action)) {
            execJavaScriptFromString("handler.editContentFocus()");
        }
        if ("openAndroidDebug".equals(action) && pMap != null) {
            // isDebug is cast to Boolean, so a missing key passes null to setOpenLog.
            LogHelper.setOpenLog((Boolean) pMap.get("isDebug"));
        }
        if ("getBounds".equals(action)) {
            execJavaScriptFromString("handler.getBounds()", value -> {
                if (value == null) {
                    result.notImplemented();
                } else {
                    result.success(value);
                }
            });
        }
        //滚动
        if ("scrollBy".equals(action) && pMap != null) {
            // Scrolls the WebView itself by pixel offsets; a missing x or y throws on unboxing.
            scrollBy((int) pMap.get("x"), (int) pMap.get("y"));
        }
        //滚动
        if ("scrollTo".equals(action) && pMap != null) {
            scrollTo((int) pMap.get("x"), (int) pMap.get("y"));
        }
        if ("getHeight".equals(action)) {
            // Replies at once with the view's height in pixels, with no script round trip.
            result.success(getHeight());
        }
        if ("reload".equals(action)) {
            reload();
            // Replies true as soon as reload is started, not when the page finishes loading.
            result.success(true);
        }
        if ("scrollToViewArea_".equals(action)) {
            execJavaScriptFromString("handler.scrollToViewArea()");
        }

        if ("setWebviewBackgroundColor".equals(action)) {
            // Accepts any Number, so both Integer and Long from the channel work; a missing value
            // becomes 0, a fully transparent color.
            Number backgroundColor = pMap.get("backgroundColor") == null ? 0 : (Number) pMap.get("backgroundColor");
            setBackgroundColor(backgroundColor.intValue());
        }
        if ("appendText".equals(action) && pMap != null) {
            String text = (String) pMap.get("text");
            // Goes through insertText below, so empty text is ignored and a missing index becomes
            // -1, meaning the cursor.
            insertText(text, pMap.get("index") == null ? -1 : (int) pMap.get("index"));
        }
        if ("deleteText".equals(action) && pMap != null) {
            // Example: index 10 with no length runs handler.editor.deleteText(10, 1, 'user'); with
            // no index the script gets -1.
            int len = pMap.get("length") == null ? 1 : (int) pMap.get("length");
            execJavaScriptFromString("handler.editor.deleteText(" + (pMap.get("index") == null ? -1 : (int) pMap.get("index")) + ", " + (len) + ", 'user');");
        }

        if ("editorDivBackground".equals(action) && pMap != null) {
            // A missing picPath or picBgColor becomes an empty string inside the single-quoted
            // object literal passed to handler.divBackground.
            execJavaScriptFromString("handler.divBackground({bgPicPath:'" + (pMap.get("picPath") == null ? "" : (String) pMap.get("picPath")) + "',bgColor:'" + (pMap.get("picBgColor") == null ? "" : (String) pMap.get("picBgColor")) + "'});");
        }

        if ("javascriptDo".equals(action) && pMap != null) {
            String js = (String) pMap.get("javascript");
            LogUtil.d("InputAwareWebView javascriptDo===1", js);
            // The incoming script is passed through stringTransfer2JS before it runs; both forms
            // are logged.
            js = StringUtils.stringTransfer2JS(js);
            LogUtil.d("InputAwareWebView javascriptDo===2", js);
            execJavaScriptFromString(js, value -> {
                if (value == null) {
                    result.notImplemented();
                } else {
                    // An empty string result sends no reply at all, while a null result answers
                    // notImplemented.
                    if (!TextUtils.isEmpty(value)) {
                        result.success(value);
                    }
                }
            });

        }

        if ("setEditorNoCopyPaste".equals(action) && pMap != null) {
            // A missing isEditorNoCP is sent as false, giving handler.setEditorCopyPaste(false);.
            execJavaScriptFromString("handler.setEditorCopyPaste(" + (pMap.get("isEditorNoCP") == null ? false : (boolean) pMap.get("isEditorNoCP")) + ");");
        }


    }

    /**
     * Among these actions only closeWebsocketAndGetCacheData replies through the result.
     */
    private void handleCollaborationCall(String action, Map pMap, MethodChannel.Result result) {
        if ("activeCollaboration".equals(action) && pMap != null) {
            // The touch listener is installed first, then the editor is initialised, from
            // creationParams when present, and only after that activeCollaboration is called with
            // the values from pMap.
            installTouchListener();
            if (creationParams != null) {
                LogUtil.d("InputAwareWebView", "=====activeCollaboration=======creationParams========" + creationParams);
                // Defaults when keys are missing: mention false, watermark empty, client
                // "flutter".
                boolean unableCollaborate = creationParams.get("mention") == null ? false : (boolean) creationParams.get("mention");
                String waterMask = creationParams.get("watermark") == null ? "" : (String) creationParams.get("watermark");
                String client = creationParams.get("client") == null ? "flutter" : (String) creationParams.get("client");
                messageHandler.initEditorWithWatermark(false, waterMask, unableCollaborate, client);
            } else {
                messageHandler.initEditor(false);
            }
            String fid = (String) pMap.get("fid");
            String accessToken = (String) pMap.get("accessToken");
            String snapshot = (String) pMap.get("snapshot");
            String inflightOp = (String) pMap.get("inflightOp");
            String pendingOps = (String) pMap.get("pendingOps");
            String wsUrl = (String) pMap.get("wsUrl");
            String sid = (String) pMap.get("sid");
            // The pMap strings may be null, but a missing isLocalDoc throws on unboxing before
            // this call, ending in notImplemented.
            messageHandler.activeCollaboration(fid, accessToken, snapshot, inflightOp,
                    pendingOps,
                    wsUrl,
                    sid, false,
                    (String) pMap.get("version"),
                    (boolean) pMap.get("isLocalDoc")
            );

        }

        if ("refreshToken".equals(action) && pMap != null) {
            String newAccessToken = (String) pMap.get("newAccessToken");
            messageHandler.refreshToken(newAccessToken);
        }
        if ("refreshFid".equals(action) && pMap != null) {
            String newFid = (String) pMap.get("newFid");
            messageHandler.refreshFid(newFid);
        }
        if ("revertHistoryVersion".equals(action) && pMap != null) {
            String targetVersion = (String) pMap.get("targetVersion");
            messageHandler.revertHistoryVersion(targetVersion);
        }
        if ("closeWebsocketAndGetCacheData".equals(action)) {
            // Replies with the value from the callback, or notImplemented on null.
            messageHandler.closeWebsocketAndGetCacheData(value -> {
                if (value == null) {
                    result.notImplemented();
                } else {
                    result.success(value);
                }
            });
        }
        if ("setHinddenCollaborateCursor".equals(action) && pMap != null) {
            boolean isHide = (boolean) pMap.get("isHide");
            messageHandler.setHiddenCollaborateCursor(isHide);
        }
    }

    public void dispatchMethodCall(String action, Map pMap, MethodChannel.Result result) {
        // Posting runs every handler on this view's thread after the caller returns; the six
        // handlers are called in this order and each ignores names it does not know. An exception
        // in one, for example an enum ordinal out of range or a failed cast, skips the later
        // handlers, is logged and is answered with notImplemented.
        post(() -> {
            try {
                handleCollaborationCall(action, pMap, result);
                handleSearchCall(action, pMap);
                handleFormatCall(action, pMap);
                handleImageAndAudioCall(action, pMap, result);
                handleEditorCall(action, pMap, result);
                handleDeployCall(action, pMap);
            } catch (Exception ex) {
                LogUtil.e("InputAwareWebView flutter2Android", ex.toString());
                result.notImplemented();
            }
        });

    }

    private void handleImageAndAudioCall(String action, Map pMap, MethodChannel.Result result) {
        if ("insertImagePlaceholder".equals(action) && pMap != null) {
            String objectId = (String) pMap.get("objectId");
            String placeHoldSrc = (String) pMap.get("placeHoldSrc");
            // Passes an empty pos, so appendContent adds no trailing text.
            appendContent(objectId, placeHoldSrc, "");
        }

        if ("updateImageStatus".equals(action) && pMap != null) {

            String objectId = (String) pMap.get("objectId");
            int width = (int) pMap.get("width");
            int height = (int) pMap.get("height");
            int progress = (int) pMap.get("progress");
            String src = (String) pMap.get("src");//progress为100时使用的图片地址
            // Status follows statusForProgress: 40 gives "progress", 100 "success", -1 "fail"; at
            // 100 the final src is also set.
            updateImage(objectId, statusForProgress(progress), progress, width, height);
            if (progress == 100) {
                setEditorContent(objectId, src);
            }


        }
        if ("loadImage".equals(action) && pMap != null) {
            String objectId = (String) pMap.get("objectId");
            String src = (String) pMap.get("src");
            // Every branch below acts only when the file at src exists; otherwise nothing happens.
            File file = new File(src);
            String viewIdentifier = "";
            if (creationParams != null && creationParams.get("viewIdentifier") != null) {
                viewIdentifier = (String) creationParams.get("viewIdentifier");
            }
            LogUtil.d("InputAwareWebView", "==viewIdentifier== " + viewIdentifier);

            LogUtil.d("InputAwareWebView", "==creationParams== " + creationParams);

            // The history view loads the image by object id through the editor; the editor view
            // and any other identifier, including none, set the image src.
            if ("IFLYDocsEditorView".equals(viewIdentifier)) {
                if (file.exists()) {
                    setEditorContent(objectId, src);
                }
            } else if ("IFLYDocsHistoryView".equals(viewIdentifier)) {
                if (file.exists()) {
                    messageHandler.loadImageByObjectId(objectId, src);

                }
            } else {
                if (file.exists()) {
                    setEditorContent(objectId, src);
                }
            }
        }



        if ("getImageList".equals(action)) {
            messageHandler.getImageList(value -> {
                if (value == null) {
                    result.notImplemented();
                } else {
                    result.success(value);
                }
            });
        }


        if ("audioObjectId2src".equals(action) && pMap != null) {
            String objectId = (String) pMap.get("objectId");
            String src = (String) pMap.get("src");
            messageHandler.setAudioSrc(objectId, src);
        }
        if ("renameAudio".equals(action) && pMap != null) {
            String objectId = (String) pMap.get("objectId");
            String name = (String) pMap.get("name");
            messageHandler.renameAudio(objectId, name);
        }
        /*************************************************录音处理上下**************************************************************/

        if ("deleteObjectId".equals(action) && pMap != null) {
            String objectId = (String) pMap.get("objectId");
            messageHandler.deleteObjectId(objectId);
        }

        if ("insertAttachment".equals(action) && pMap != null) {
            String objectId = (String) pMap.get("objectId");
            String name = (String) pMap.get("name");
            int fileSize = (int) pMap.get("size");
            messageHandler.insertAttachment(objectId, name, fileSize);
        }
        if ("updateAttachmentStatus".equals(action) && pMap != null) {
            String objectId = (String) pMap.get("objectId");
            String name = (String) pMap.get("name");
            int fileSize = (int) pMap.get("size");
            String status = (String) pMap.get("status");
            int progress = (int) pMap.get("progress");
            // The size is sent as text here, so 2048 becomes "2048", while insertAttachment
            // receives the int.
            messageHandler.updateAttachmentStatus(objectId, name, fileSize + "", status, progress);
        }


        if ("insertAudio".equals(action) && pMap != null) {
            String objectId = (String) pMap.get("objectId");
            String name = (String) pMap.get("name");
            // The duration is read from the size key.
            int duration = (int) pMap.get("size");
            messageHandler.insertAudio(objectId, name, duration);
        }

        if ("updateAudioStatus".equals(action) && pMap != null) {

            String objectId = (String) pMap.get("objectId");
            String name = (String) pMap.get("name");
            int duration = (int) pMap.get("size");
            String status = (String) pMap.get("status");
            int progress = (int) pMap.get("progress");
            // Unlike updateAttachmentStatus, the duration is passed on as an int.
            messageHandler.updateAudioStatus(objectId, name, duration, status, progress);
        }


    }

    private void handleDeployCall(String action, Map pMap) {
        if ("setDeploy".equals(action) && pMap != null) {
            boolean candeploy = (boolean) pMap.get("canDeploy");
            messageHandler.setDeploy(candeploy);
        }
        if ("insertWaterMark".equals(action) && pMap != null) {
            String waterMark = (String) pMap.get("waterMark");
            if (waterMark == null) {
                // A missing waterMark falls back to a fixed default label.
                waterMark = "历史记录水印";
            }
            messageHandler.insertWaterMark(waterMark);
        }

        if ("insertHistoryData".equals(action) && pMap != null) {
            String jsonData = null;
            Object obj = pMap.get("history");
            if (obj != null) {
                // A Map is serialised to JSON; any other value is passed in its toString form.
                if (obj instanceof Map) {
                    jsonData = JsonConverter.toJson(obj);
                }else{
                    jsonData = obj.toString();
                }
            }
            //ret为1时插入为空
            int ret = (int) pMap.get("ret");
            // ret is required: a missing value throws on unboxing and no history is inserted.
            if (ret == 1) {
                jsonData = null;
            }
            messageHandler.insertHistoryData(jsonData);
        }
    }

    private void handleSearchCall(String action, Map pMap) {
        if ("undoRedo".equals(action) && pMap != null) {
            // A missing undoRedo throws on unboxing, ending in notImplemented.
            boolean isUndo = (boolean) pMap.get("undoRedo");
            // true steps forward, as ObservableWebView reads the same flag.
            if (isUndo) {
                messageHandler.redo();
            } else {
                messageHandler.undo();
            }
        }
        if ("search".equals(action) && pMap != null) {
            String txt = (String) pMap.get("searchText");
            // Null or empty search text is sent as an empty string.
            if (TextUtils.isEmpty(txt)) {
                txt = "";
            }
            messageHandler.search(txt);
        }
        if ("replace".equals(action) && pMap != null) {
            boolean isAll = (boolean) pMap.get("isAll");
            String replaceText = (String) pMap.get("replaceText");
            messageHandler.replace(isAll, replaceText);
        }

        // These three need no arguments, so they run even when pMap is null.
        if ("searchNext".equals(action)) {
            messageHandler.searchNext();
        }
        if ("searchPrev".equals(action)) {
            messageHandler.searchPrev();
        }
        if ("searchClear".equals(action)) {
            messageHandler.searchClear();
        }
    }

    /**
     * 设置对象的资源地址。
     */
    public void setEditorContent(String objectId, String src) {
        // Sets the image src for the object; loadImage and completed uploads both end here.
        messageHandler.setImageSrc(objectId, src);
    }

    /**
     * 插入对象占位内容，pos 不为空时在其后追加文本。
     */
    public void appendContent(String objectId, String contents, String pos) {
        // pos gets two newlines appended, so "abc" is inserted at the cursor followed by two line
        // breaks; completeObjectInsert runs last whether or not text was added.
        messageHandler.insertImagePlaceholder(objectId, contents);
        if (!TextUtils.isEmpty(pos)) {
            insertText(pos + "\n\n", -1);
        }
        messageHandler.completeObjectInsert();
    }

    /**
     * 更新图片状态。
     */
    public void updateImage(String objectId, String status, int progress, int width, int height) {
        messageHandler.setImageStatus(objectId, status, progress, width, height);
    }

    /**
     * 插入文本，index 不小于 0 时插入到指定位置。
     */
    public void insertText(String text, int index) {
        // Null or empty text does nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // A negative index inserts at the cursor, 0 or more at that position.
        if (index < 0) {
            messageHandler.insertTextAtCursor(text);
        } else {
            messageHandler.insertTextAt(text, index);
        }
    }


    private void handleFormatCall(String action, Map pMap) {

        // Style values arrive as ints used as enum ordinals; a value outside an enum's range
        // throws and ends as notImplemented.
        if ("insertDivide".equals(action)) {
            messageHandler.insertDivide();
        }

        /**********************************************************外部引用状态*************************************************************/
        if ("setBlockQuote".equals(action)) {
            messageHandler.setBlockQuote();
        }
        if ("setCodeBlock".equals(action)) {

            messageHandler.setCodeBlock();
        }
        if ("setTagList".equals(action)) {
            // For setTagList this call runs first; the tagList block below also runs when pMap is
            // non-null.
            messageHandler.setTagList();
        }

        /*************************************************文本字体样式处理上下**************************************************************/

        if ("setBold".equals(action) && pMap != null) {
            boolean isBold = (boolean) pMap.get("isBold");
            messageHandler.setBold(isBold);
        }
        if ("setItalic".equals(action) && pMap != null) {
            boolean isItalic = (boolean) pMap.get("isItalic");
            messageHandler.setItalic(isItalic);
        }
        if ("setUnderline".equals(action) && pMap != null) {
            boolean isUnderline = (boolean) pMap.get("isUnderline");
            messageHandler.setUnderline(isUnderline);
        }
        if ("setStrike".equals(action) && pMap != null) {
            boolean strike = (boolean) pMap.get("strike");
            messageHandler.setStrike(strike);
        }

        if ("setBackgroundColor".equals(action) && pMap != null) {
            int backgroundColor = (int) pMap.get("backgroundColor");
            EditorColorStyle editorColorStyle = EditorColorStyle.values()[backgroundColor];
            // An ordinal of 0 also passes false as the enable flag; for example 3 selects
            // values()[3] with true.
            messageHandler.setBackgroundColor(editorColorStyle, backgroundColor != 0);
        }
        if ("setScript".equals(action) && pMap != null) {
            int script = (int) pMap.get("script");
            EditorScriptStyle editorScriptStyle = EditorScriptStyle.values()[script];
            // The flag is true for every script style except EditorScriptStyleNone.
            messageHandler.setScript(editorScriptStyle, editorScriptStyle != EditorScriptStyle.EditorScriptStyleNone);
        }
        //标题
        if ("setHeaderStyle".equals(action) && pMap != null) {
            int headerStyle = (int) pMap.get("headerStyle");
            EditorHeaderStyle editorHeaderStyle = EditorHeaderStyle.values()[headerStyle];
            messageHandler.setHeaderStyle(editorHeaderStyle);
        }
        if ("setFontSize".equals(action) && pMap != null) {
            int fontSize = (int) pMap.get("fontSize");
            // Shifted by one: fontSize 0 selects ordinal 1 and -1 selects ordinal 0.
            EditorFontSizeStyle editorFontSizeStyle = EditorFontSizeStyle.values()[fontSize + 1];
            messageHandler.setFontSize(editorFontSizeStyle);
        }

        if ("setColor".equals(action) && pMap != null) {
            int fontColor = (int) pMap.get("fontColor");
            EditorColorStyle editorColorStyle = EditorColorStyle.values()[fontColor];
            // Sends the enum's getColorStyle value rather than the enum itself.
            messageHandler.setColor(editorColorStyle.getColorStyle());
        }

        if ("setAlignSyle".equals(action) && pMap != null) {
            int alignSyle = (int) pMap.get("alignSyle");
            EditorAlignStyle editorAlignStyle = EditorAlignStyle.values()[alignSyle];
            messageHandler.setAlignStyle(editorAlignStyle);
        }
        if ("setListStyle".equals(action) && pMap != null) {
            int listStyle = (int) pMap.get("listStyle");
            EditorListStyle editorListStyle;
            // Positive values skip one ordinal, so 1 selects ordinal 2 and 2 selects 3, while 0
            // selects ordinal 0; the flag is false only for EditorListStyleNone.
            if (listStyle > 0) {
                editorListStyle = EditorListStyle.values()[listStyle + 1];
            } else {
                editorListStyle = EditorListStyle.values()[listStyle];
            }
            messageHandler.setListStyle(editorListStyle, editorListStyle != EditorListStyle.EditorListStyleNone);
        }

        // A tagList n above 1 selects ordinal n - 1, so 3 selects ordinal 2; 0 and 1 clear the list.
        if ("setTagList".equals(action) && pMap != null) {
            int tagList = (int) pMap.get("tagList");

            EditorListStyle editorListStyle = EditorListStyle.EditorListStyleNone;
            if (tagList > 1) {
                editorListStyle = EditorListStyle.values()[tagList - 1];
            }
            messageHandler.setListStyle(editorListStyle, editorListStyle != EditorListStyle.EditorListStyleNone);
        }
        if ("changeIndent".equals(action) && pMap != null) {
            int indent = (int) pMap.get("indent");
            // Indent and line height map the int straight to the ordinal, with no shift.
            EditorIndentStyle editorIndentStyle = EditorIndentStyle.values()[indent];
            messageHandler.changeIndent(editorIndentStyle);
        }

        if ("setLineHeight".equals(action) && pMap != null) {
            int lineHeight = (int) pMap.get("lineHeight");
            EditorLineHeight editorLineHeight = EditorLineHeight.values()[lineHeight];
            messageHandler.setLineHeight(editorLineHeight);
        }

        if ("setLineCode".equals(action) && pMap != null) {
            boolean lineCode = (boolean) pMap.get("lineCode");
            // A missing lineCode throws on unboxing before setCodeBlock is reached.
            messageHandler.setCodeBlock();

        }

        if ("setLink".equals(action) && pMap != null) {
            String linkName = (String) pMap.get("linkName");
            String linkAddress = (String) pMap.get("linkAddress");
            execJavaScriptFromString("handler.editor.insertLink(\"" + StringUtils.stringTransfer2JS(TextUtils.isEmpty(linkName) ? linkAddress : linkName) + "\",\"" + StringUtils.stringTransfer2JS(linkAddress.startsWith("http") ? linkAddress : "http://" + linkAddress) + "\")");
        }
    }

    protected String statusForProgress(int progress) {
        // Maps 100 to success, -1 to fail and any other value, including 0 or above 100, to
        // progress.
        if (progress == 100) {
            return "success";
        } else if (progress == -1) {
            return "fail";
        } else {
            return "progress";
        }
    }
}
