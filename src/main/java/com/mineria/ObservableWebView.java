/*
 * Hosts a rich-text editor inside a WebView and connects it to a Flutter MethodChannel in both
 * directions. Incoming calls reach onMethodCall, which posts to the UI thread and offers the
 * method name to six handler methods in a fixed order; each compares the name against its own
 * strings and passes map values to the Editor or runs a JavaScript string directly. Outgoing
 * messages come from a global layout listener that compares the root view height with the visible
 * window frame and reports the soft keyboard state through the channel. The currentTool and
 * toolActive fields, set by the "toolSetting" call, make that listener stay silent while a tool
 * panel is chosen.
 */
package com.mineria;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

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

import io.flutter.plugin.common.MethodChannel;

import external.json.convert.JsonConverter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ObservableWebView extends WebViewEx {
    /**
     * Created in setupEditor, which every constructor calls, so it is non-null by the time any
     * handler runs.
     */
    private Editor editor;
    /**
     * Used only by sendJsMessage, which calls it without a null check, so setChannel has to be
     * called before the first layout pass fires the keyboard listener.
     */
    private MethodChannel channel;
    /**
     * Read only when "activeCollaboration" arrives, to choose between initEditorWithWatermark and
     * initEditor.
     */
    private Map<String, Object> creationParams;
    /**
     * Holds the panel name string sent with "toolSetting"; the value "EditorPanelType.None" means
     * no panel is chosen.
     */
    protected String currentTool = "EditorPanelType.None";
    /**
     * True while "toolSetting" has chosen a panel other than "EditorPanelType.None"; the layout
     * listener returns at once while it is set.
     */
    private boolean toolActive;
    private ScrollChangedListener scrollCallback;
    public void setChannel(MethodChannel channel) {
        this.channel = channel;
    }

    public void setCreationParams(Map<String, Object> creationParams) {
        this.creationParams = creationParams;
    }

    /**
     * Called after the WebView's own scroll handling, with the same new and old scroll offsets.
     */
    public interface ScrollChangedListener {
        void onScrollChanged2(int l, int t, int oldl, int oldt);
    }

    public ScrollChangedListener getOnScrollChangedCallback() {
        return this.scrollCallback;
    }

    public void setOnScrollChangedCallback(ScrollChangedListener onScrollChangedCallback) {
        this.scrollCallback = onScrollChangedCallback;
    }

    public ObservableWebView(Context context) {
        super(context);
        setupEditor();

    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupEditor();
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupEditor();
    }

    /**
     * On the main thread the task runs at once and the delay is not applied; from any other thread
     * it is posted to this view's queue with the given delay in milliseconds.
     */
    private void runDelayed(final Runnable task,final long del){
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            task.run();
            return;
        }
        postDelayed(task,del);
    }
    /**
     * Runs from each of the three constructors, so each instance gets its own Editor and its own
     * layout listener.
     */
    private void setupEditor() {
        editor = new Editor(this);
        // This is a static switch for every WebView in the process, so it is on only in a
        // debuggable build.
        WebView.setWebContentsDebuggingEnabled((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // Fires on every global layout pass, so a keyboard state message can be sent many times
        // with the same value.
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogUtil.d("InAppWebView","1234 "+toolActive+" "+currentTool);
                if (toolActive) {
                    return;
                }
                Rect r = new Rect();
                //r will be populated with the coordinates of your view that area still visible.
                getWindowVisibleDisplayFrame(r);
                // The gap is the part of the root view hidden from the window, e.g. a root height
                // of 2000px and a visible frame of 1200px give 800px, which beats 75dp (206.25px
                // at density 2.75), so the keyboard counts as shown.
                int heightDiff = getRootView().getHeight() - r.height();

                // Each message is a two-element list: the tag "imm" and then the keyboard state
                // string.
                ArrayList<String> ret = new ArrayList<>(2);
                // a gap of more than 75dp means the soft keyboard is shown
                if (heightDiff > dpToPx(getContext(), 75)) {
                    ret.add("imm");
                    // "true1" marks that a panel other than "EditorPanelType.None" was recorded
                    // when the keyboard appeared; plain "true" means no panel was recorded.
                    if (!"EditorPanelType.None".equals(currentTool)) {
                        ret.add("true1");
                    } else {
                        ret.add("true");
                    }
                    // Once the keyboard is seen, the recorded panel is cleared so a later keyboard
                    // report sends plain "true".
                    currentTool = "EditorPanelType.None";
                    sendJsMessage(ret);
                } else {
                    // Without the keyboard, "false" is sent on each layout pass regardless of
                    // currentTool.
                    ret.add("imm");
                    ret.add("false");
                    sendJsMessage(ret);
                }
            }
        });

    }

    /**
     * Wraps the list under "message" with the fixed channel name "JSHandler" and invokes
     * "javascriptChannelMessage" on the Flutter side; no result handler is passed, so any reply is
     * ignored.
     */
    private void sendJsMessage(ArrayList<String> ret) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("channel", "JSHandler");
        params.put("message", ret);
        channel.invokeMethod("javascriptChannelMessage", params);
    }

    /**
     * Converts with the display density, e.g. 75dp at density 2.0 gives 150px.
     */
    public static float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }

    /**
     * The superclass runs first so the WebView's own scroll state is updated before the listener
     * sees the offsets.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollCallback != null) {
            scrollCallback.onScrollChanged2(l, t, oldl, oldt);
        }
    }

    /**
     * "undoRedo" with true redoes and with false undoes; the flag must be present, because a
     * missing Boolean fails when it is unboxed in the if test.
     */
    private void handleUndoSearchCall(String method, Map pMap) {
        if ("undoRedo".equals(method) && pMap != null) {
            Boolean forward = (Boolean) pMap.get("undoRedo");
            if (forward) {
                editor.redo();
            } else {
                editor.undo();
            }
        }

        if ("search".equals(method) && pMap != null) {
            String text = (String) pMap.get("searchText");
            // A missing or empty search text is turned into "" before it is passed to the editor.
            if (TextUtils.isEmpty(text)) {
                text = "";
            }
            editor.search(text);
        }
        if ("replace".equals(method) && pMap != null) {
            Boolean isAll = (Boolean) pMap.get("isAll");
            String text = (String) pMap.get("replaceText");
            editor.replace(isAll, text);

        }
        if ("searchNext".equals(method)) {
            editor.searchNext();
        }
        if ("searchPrev".equals(method)) {
            editor.searchPrev();
        }
        if ("searchClear".equals(method)) {
            editor.searchClear();
        }
    }

    /**
     * Most style values arrive as int positions into the matching enum's values() array, so an
     * out-of-range number throws ArrayIndexOutOfBoundsException inside the posted task.
     */
    private void handleFormatCall(String method, Map pMap) {
        if ("insertDivide".equals(method)) {
            editor.insertDivide();
        }
        if ("setBlockQuote".equals(method)) {
            editor.setBlockQuote();
        }
        if ("setCodeBlock".equals(method)) {
            editor.setCodeBlock();
        }
        if ("setTagList".equals(method)) {
            editor.setTagList();
        }
        if ("setBold".equals(method) && pMap != null) {
            editor.setBold((Boolean) pMap.get("isBold"));
        }
        if ("setItalic".equals(method) && pMap != null) {
            editor.setItalic((Boolean) pMap.get("isItalic"));
        }
        if ("setUnderline".equals(method) && pMap != null) {
            editor.setUnderline((Boolean) pMap.get("isUnderline"));
        }
        if ("setStrike".equals(method) && pMap != null)
            editor.setStrike((Boolean) pMap.get("strike"));
        if ("setBackgroundColor".equals(method) && pMap != null) {
            int backgroundColor = (Integer) pMap.get("backgroundColor");
            // Index 0 is still looked up but passed with the flag false; any other index, e.g. 3,
            // selects values()[3] with the flag true.
            EditorColorStyle style = EditorColorStyle.values()[backgroundColor];
            editor.setBackgroundColor(style, backgroundColor != 0);
        }
        if ("setScript".equals(method) && pMap != null) {
            int script = (int) pMap.get("script");
            EditorScriptStyle style = EditorScriptStyle.values()[script];
            // The enabled flag is derived from the chosen constant, so only EditorScriptStyleNone
            // turns the script off.
            editor.setScript(style, style != EditorScriptStyle.EditorScriptStyleNone);
        }
        if ("setHeaderStyle".equals(method) && pMap != null) {
            int headerStyle = (Integer) pMap.get("headerStyle");
            EditorHeaderStyle style = EditorHeaderStyle.values()[headerStyle];

            editor.setHeaderStyle(style);
        }
        if ("setFontSize".equals(method) && pMap != null) {
            int fontSize = (int) pMap.get("fontSize");
            // The incoming number is shifted up by one, so -1 selects values()[0] and 0 selects
            // values()[1].
            EditorFontSizeStyle style = EditorFontSizeStyle.values()[fontSize + 1];

            editor.setFontSize(style);
        }
        if ("setColor".equals(method) && pMap != null) {
            int fontColor = (int) pMap.get("fontColor");
            EditorColorStyle style = EditorColorStyle.values()[fontColor];
            editor.setColor(style.getColorStyle());
        }
        if ("setAlignSyle".equals(method) && pMap != null) {
            int alignSyle = (Integer) pMap.get("alignSyle");
            EditorAlignStyle style = EditorAlignStyle.values()[alignSyle];
            editor.setAlignStyle(style);
        }
        if ("setListStyle".equals(method) && pMap != null) {
            int listStyle = (int) pMap.get("listStyle");
            EditorListStyle style;
            // Positive values skip one enum slot, e.g. 1 selects values()[2] and 2 selects
            // values()[3]; 0 selects values()[0] unchanged.
            if (listStyle > 0) {
                style = EditorListStyle.values()[listStyle + 1];
            } else {
                style = EditorListStyle.values()[listStyle];
            }
            editor.setListStyle(style, style != EditorListStyle.EditorListStyleNone);
        }
        if ("setTagList".equals(method) && pMap != null) {
            int tagList = (int) pMap.get("tagList");
            // values above 1 map to the list style one position lower; others clear the list
            EditorListStyle style = EditorListStyle.EditorListStyleNone;
            if (tagList > 1) {

                // For example a tagList of 3 selects values()[2]; 0 or 1 keeps EditorListStyleNone
                // and so clears the list.
                style = EditorListStyle.values()[tagList - 1];

            }
            editor.setListStyle(style, style != EditorListStyle.EditorListStyleNone);
        }
        if ("changeIndent".equals(method) && pMap != null) {
            int indent = (Integer) pMap.get("indent");
            EditorIndentStyle style = EditorIndentStyle.values()[indent];
            editor.changeIndent(style);
        }
        if ("setLineHeight".equals(method) && pMap != null) {
            int lineHeight = (Integer) pMap.get("lineHeight");
            EditorLineHeight lineHeightStyle = EditorLineHeight.values()[lineHeight];
            editor.setLineHeight(lineHeightStyle);
        }
        if ("setLineCode".equals(method) && pMap != null) {
            boolean lineCode = (Boolean) pMap.get("lineCode");
            editor.setCodeBlock();
        }
        if ("setLink".equals(method) && pMap != null) {
            String linkName = (String) pMap.get("linkName");
            String linkAddress = (String) pMap.get("linkAddress");
            // The name is escaped for a JavaScript string only when it has text; the address is
            // always escaped.
            if (!TextUtils.isEmpty(linkName)) {
                linkName = StringUtils.stringTransfer2JS(linkName);
            }
            if (!linkAddress.startsWith("http")) {
                linkAddress = "http://" + linkAddress;
            }
            linkAddress = StringUtils.stringTransfer2JS(linkAddress);
            // Both values are embedded inside single-quoted JavaScript literals, which is why they
            // are escaped before the string is built.
            String js = "handler.editor.insertLink('" + StringUtils.formatInput(linkName, false) + "','" + linkAddress + "')";
            execJavaScriptFromString(js);
        }
    }
    private void handleImageCall(String method, Map pMap,
                                 MethodChannel.Result callback) {
        if ("insertImagePlaceholder".equals(method) && pMap != null) {
            String objectId = (String) pMap.get("objectId");
            String placeHoldSrc = (String) pMap.get("placeHoldSrc");
            // An empty text is passed, so insertObjectWithText only inserts the placeholder and
            // completes the insert.
            insertObjectWithText(objectId, placeHoldSrc, "");
        }
        if ("updateImageStatus".equals(method) && pMap != null) {
            String objectId = (String) pMap.get("objectId");
            int width = (Integer) pMap.get("width");
            int height = (Integer) pMap.get("height");
            int progress = (Integer) pMap.get("progress");
            String src = (String) pMap.get("src");
            // The status string comes from statusText, and only at progress 100 is the final src
            // also set on the image.
            updateImageStatus(objectId, statusText(progress), progress, width, height);
            if (progress == 100) {
                updateImageSrc(objectId, src);
            }
        }
        if ("loadImage".equals(method) && pMap != null) {
            String objectId = (String) pMap.get("objectId");
            String src = (String) pMap.get("src");
            // The src is treated as a local file path, and the image is updated only when that
            // file exists; otherwise the call does nothing and sends no reply.
            File file = new File(src);
            if (file.exists()) {
                updateImageSrc(objectId, src);
            }
        }
        if ("getImageList".equals(method)) {
            // The result is delivered asynchronously through the editor's callback, not before
            // this method returns.
            editor.getImageList(o -> callback.success(o));
        }
        if ("imageObjectId2src".equals(method) && pMap != null) {
            String objectId = (String) pMap.get("objectId");
            String src = (String) pMap.get("src");
            updateImageSrc(objectId, src);
        }
        if ("audioObjectId2src".equals(method) && pMap != null) {
            String objectId = (String) pMap.get("objectId");
            String src = (String) pMap.get("src");
            editor.setAudioSrc(objectId,src);
        }
        // 文件重命名
        if ("renameAudio".equals(method) && pMap != null) {
            String objectId = (String) pMap.get("objectId");
            String name = (String) pMap.get("name");
            editor.renameAudio(objectId, name);
        }
        if ("insertAttachment".equals(method) && pMap != null) {
            String objectId = (String) pMap.get("objectId");
            String objectName = (String) pMap.get("name");
            int objectSize = (Integer) pMap.get("size");
            editor.insertAttachment(objectId, objectName, objectSize);
        }
        if ("updateAttachmentStatus".equals(method) && pMap != null) {
            String objectId = (String) pMap.get("objectId");
            String objectName = (String) pMap.get("name");
            int objectSize = (Integer) pMap.get("size");
            String src = (String)pMap.get("status");
            int progress = (Integer)pMap.get("progress");
            // The attachment size goes to the editor as a string, while updateAudioStatus below
            // passes the size as an int.
            editor.updateAttachmentStatus(objectId,objectName, "" + objectSize,src,progress);
        }
        if ("insertAudio".equals(method) && pMap != null) {
            String objectId = (String) pMap.get("objectId");
            String audioName = (String) pMap.get("name");
            int audioSize = (Integer) pMap.get("size");
            editor.insertAudio(objectId, audioName, audioSize);
        }
        if ("updateAudioStatus".equals(method) && pMap != null) {
            String objectId = (String) pMap.get("objectId");
            String audioName = (String) pMap.get("name");
            int audioSize = (Integer) pMap.get("size");
            String src = (String)pMap.get("status");
            int progress = (Integer)pMap.get("progress");
            editor.updateAudioStatus(objectId, audioName, audioSize,src,progress);
        }
        if ("loadImageByObjectId".equals(method) && pMap != null) {
            String objectId = (String) pMap.get("objectId");
            String src = (String) pMap.get("localPath");
            editor.loadImageByObjectId(objectId,src);
        }
    }

    /**
     * Methods that return data answer through callback; methods that only change the editor send
     * no result.
     */
    private void handleEditorCall(String method, Map pMap,
                                  MethodChannel.Result callback) {
        // 非插入编辑区，只获取文档内容
        if ("getPreContent".equals(method)) {
            editor.getPreContent(o -> callback.success(o));
        }
        // 获取文档详情
        if ("getContents".equals(method)) {
            editor.getContents(o -> callback.success(o));
        }
        // 获取目录
        if ("getCatalogue".equals(method)) {
            editor.getCatalogue(o -> callback.success(o));
        }
        // 点击目录标题, 滚动到对应标题
        if ("scrollToCatalogue".equals(method) && pMap != null) {
            String catalogueId = (String) pMap.get("catalogueId");
            editor.scrollToCatalogue(catalogueId);
        }
        // 插入内容
        if ("insertText".equals(method)) {
            // An index above 0 inserts at that position; 0 or a negative index inserts at the
            // cursor, and the text is passed without the formatting that insertText applies.
            String text = (String) pMap.get("text");
            int index = (Integer) pMap.get("index");
            if (index > 0) {
                editor.insertTextAt(text, index);
            } else {
                editor.insertTextAtCursor(text);
            }
        }
        if ("toolSetting".equals(method) && pMap != null) {
            String toolSetting = (String) pMap.get("tool");
            currentTool = toolSetting;
            // Any tool name other than "EditorPanelType.None" turns on toolActive, which pauses
            // keyboard reporting in the layout listener.
            toolActive = !"EditorPanelType.None".equals(currentTool);
        }
        if ("setFocus".equals(method) && pMap != null) {
            boolean isFocus = (boolean) pMap.get("isFocus");
            if (isFocus) {
                // This runs inside the task posted by onMethodCall, so it is already on the main
                // thread and runDelayed runs the focus request at once.
                runDelayed(() -> {
                    requestFocus();
                    editor.focusEditor();
                }, 100);
            } else {
                editor.blurEditor();
            }
        }

        if ("setSelection".equals(method) && pMap != null) {
            // A missing index or length defaults to 0, e.g. no values give the script
            // "handler.editor.setSelection(0,0)".
            int start = pMap.get("index") == null ? 0 : (int) pMap.get("index");
            int len = pMap.get("length") == null ? 0 : (int) pMap.get("length");
            String js = "handler.editor.setSelection(" + start + "," + len + ")";
            execJavaScriptFromString(js);
        }

        //开启设备日志
        if ("openAndroidDebug".equals(method) && pMap != null) {
            Boolean iDebug = (Boolean) pMap.get("isDebug");
            LogHelper.setOpenLog(iDebug);
        }


        if ("getBounds".equals(method)) {
            // 获取文档区域属性
            String js = "handler.getBounds()";
            // The script's result string is sent back through callback when the WebView evaluates
            // it.
            execJavaScriptFromString(js, o -> callback.success(o));
        }
        if ("scrollBy".equals(method) && pMap != null) {
            // 滚动
            int x = (int) pMap.get("x");
            int y = (int) pMap.get("y");
            scrollBy(x, y);
        }
        if ("scrollTo".equals(method) && pMap != null) {
            // 滚动
            int x = (int) pMap.get("x");
            int y = (int) pMap.get("y");
            scrollTo(x, y);
        }
        if ("getHeight".equals(method)) {
            // webview 高度
            int height = getHeight();
            // The view height in pixels is returned synchronously as the call's result.
            callback.success(height);
        }

        if ("scrollToViewArea".equals(method)) {
            // 快速滚动可视区
            String js = "handler.scrollToViewArea()";
            execJavaScriptFromString(js);
        }
        if ("appendText".equals(method) && pMap != null) {
            // 插入新内容
            String text = (String) pMap.get("text");
            // A missing index becomes -1, which makes insertText insert at the cursor; empty text
            // is skipped there.
            int index = pMap.get("index") == null ? -1 : (int) pMap.get("index");
            insertText(text, index);
        }
    }

    private void handleDeployCall(String method,Map pMap){
        if ("setDeploy".equals(method)&&pMap!=null){
             boolean canDeploy= (Boolean) pMap.get("canDeploy");
            editor.setDeploy(canDeploy);
        }
        if ("insertWaterMark".equals(method)&&pMap!=null){
            String waterMark= (String) pMap.get("waterMark");
            // A fixed default watermark text is used when none is supplied.
            if (waterMark==null){
                waterMark="历史记录水印";
            }
            editor.insertWaterMark(waterMark);
        }
        if ("insertHistoryData".equals(method)&&pMap!=null){
            Object historyObj=pMap.get("history");
            String history=null;
            if (historyObj!=null){// maps are passed on as JSON strings
                if (historyObj instanceof Map){
                    history=JsonConverter.toJson(historyObj);
                }else{
                    history=historyObj.toString();
                }
            }
            // The "ret" value must be present, since it is cast straight to int.
            int ret=(int)pMap.get("ret");
            // a ret of 1 passes null instead of the history
            if (ret==1){
                history=null;
            }
            editor.insertHistoryData(history);
        }
    }
    /**
     * Collaboration calls either start a session or update its token, file id or version; only
     * "closeWebsocketAndGetCacheData" answers through callback.
     */
    private void handleCollaborationCall(String method, Map pMap,
                                         MethodChannel.Result callback) {
        if ("activeCollaboration".equals(method) && pMap != null) {
            String fid = (String) pMap.get("fid");
            String accessToken = (String) pMap.get("accessToken");
            String snapshot = (String) pMap.get("snapshot");
            String inflightOp = (String) pMap.get("inflightOp");
            String pendingOps = (String) pMap.get("pendingOps");
            String wsUrl = (String) pMap.get("wsUrl");
            String sId = (String) pMap.get("sid");
            String version = (String) pMap.get("version");
            Boolean isLocal = (Boolean)pMap.get("isLocalDoc");
            String watermark = "";
            boolean mention = false;
            if (creationParams != null) {
                // Missing creation values fall back to no mention support and an empty watermark.
                mention = creationParams.get("mention") == null ? false : (Boolean) creationParams.get("mention");
                watermark = creationParams.get("watermark") == null ? "" : (String) creationParams.get("watermark");
                // With creation params the watermark variant initializes the editor; without them
                // the plain initializer runs, and both happen right before the session is
                // activated.
                editor.initEditorWithWatermark(false, watermark, mention);
            }else{
                editor.initEditor(false);
            }
            editor.activeCollaboration(fid, accessToken, snapshot, inflightOp, pendingOps,
                    wsUrl, sId, false, version,isLocal);
        }
        if ("refreshToken".equals(method) && pMap != null) {
            String newToken = (String) pMap.get("newAccessToken");
            editor.refreshToken(newToken);
        }
        if ("refreshFid".equals(method) && pMap != null) {
            String newFid = (String) pMap.get("newFid");
            editor.refreshFid(newFid);
        }
        if ("revertHistoryVersion".equals(method) && pMap != null) {
            String targetVersion = (String) pMap.get("targetVersion");
            editor.revertHistoryVersion(targetVersion);
        }
        if ("closeWebsocketAndGetCacheData".equals(method)) {
            editor.closeWebsocketAndGetCacheData(o -> callback.success(o));
        }
        if ("setHinddenCollaborateCursor".equals(method) && pMap != null) {
            boolean isHide = (boolean) pMap.get("isHide");
            editor.setHiddenCollaborateCursor(isHide);
        }
    }
    /**
     * The parameters are logged before posting; inside the posted task every handler sees the same
     * method name, and a name none of them knows does nothing and never answers callback.
     */
    public void onMethodCall(final String method, final Map pMap, final MethodChannel.Result callback) {
        LogUtil.d("ObservableWebView", "==method== " + method);
        LogUtil.d("ObservableWebView", "==pMap== " + pMap);
        // 确保在主线程执行
        post(() -> {
            // The handlers run in this order in one task, so an exception thrown by one, such as a
            // failed cast, stops the later ones for that call.
            handleCollaborationCall(method,pMap,callback);
            handleUndoSearchCall(method,pMap);
            handleFormatCall(method,pMap);
            handleImageCall(method,pMap,callback);
            handleEditorCall(method,pMap,callback);
            handleDeployCall(method,pMap);
        });

    }




    public void updateImageSrc(String objectId, String imagePath) {
        editor.setImageSrc(objectId, imagePath);
    }

    /**
     * Inserts the placeholder first, then any text followed by two newlines at the cursor, and
     * finally tells the editor the object insert is complete.
     */
    public void insertObjectWithText(String objectId, String imgPath, String text) {
        editor.insertImagePlaceholder(objectId, imgPath);
        if (!TextUtils.isEmpty(text)) {
            insertText(text + "\n\n", -1);
        }
        editor.completeObjectInsert();
    }

    public void updateImageStatus(String objectId, String status, int progress, int width, int height) {
        editor.setImageStatus(objectId, status, progress, width, height);
    }

    /**
     * Empty or null text is ignored; otherwise the text is formatted and inserted at index when it
     * is above 0, or at the cursor for 0 or negative values.
     */
    public void insertText(String text, int index) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        String formattedText = StringUtils.formatInput(text, false);
        if (index > 0) {
            editor.insertTextAt(formattedText, index);
        } else {
            editor.insertTextAtCursor(formattedText);
        }
    }

    /**
     * Progress 100 gives "success", -1 gives "fail", and every other value, e.g. 42, gives
     * "progress".
     */
    protected String statusText(int progress) {
        if (progress == 100) {
            return "success";
        } else if (progress == -1) {
            return "fail";
        }
        return "progress";
    }




}
