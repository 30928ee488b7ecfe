/*
 * Maps each editor command from the Flutter side onto JavaScript run in one WebViewEx that hosts
 * the editor page. Simple commands build a script string here and run it on the view directly. The
 * rest go through four SDK helpers that the constructor builds on the same view, for actions,
 * formatting, content and collaboration. Commands that read data pass a ValueCallback that gets
 * the script's result. initEditor and initEditorWithWatermark set up the page's editor, and
 * activeCollaboration configures collaboration from its arguments.
 */
package com.mineria.editor;

import android.webkit.ValueCallback;

import com.iflytek.sdk.IFlyDocSDK.js.jsClass.action.IFlyDocsAction;
import com.iflytek.sdk.IFlyDocSDK.js.jsClass.collaboration.IFlyDocsCollaboration;
import com.iflytek.sdk.IFlyDocSDK.js.jsClass.content.IFlyDocsContent;
import com.iflytek.sdk.IFlyDocSDK.js.jsClass.format.IFlyDocsFormat;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorAlignStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorColorStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorFontSizeStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorHeaderStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorIndentStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorLineHeight;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorListStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorScriptStyle;
import com.iflytek.sdk.IFlyDocSDK.model.IFlyDocsCollaborationConfig;
import com.iflytek.sdk.IFlyDocSDK.utils.StringUtils;
import com.iflytek.sdk.IFlyDocSDK.view.webview.WebViewEx;

import org.json.JSONObject;

/**
 * The note editor on a web view that Flutter drives: each call runs the editor page's JavaScript
 * through the SDK's JS classes on that view.
 */
public class Editor {
    /**
     * All four helpers wrap this same view, so direct scripts and helper calls reach one page.
     */
    private final WebViewEx view;
    private final IFlyDocsAction action;
    private final IFlyDocsFormat format;
    private final IFlyDocsContent content;
    private final IFlyDocsCollaboration collaboration;

    public Editor(WebViewEx view) {
        this.view = view;
        action = new IFlyDocsAction(view);
        format = new IFlyDocsFormat(view);
        content = new IFlyDocsContent(view);
        collaboration = new IFlyDocsCollaboration(view);
    }

    public void initEditor(boolean previewMode) {
        // The boolean is written as the JS literal true or false, e.g.
        // handler.initEditor({'toolbar':false,'previewMode':true}).
        view.execJavaScriptFromString("javascript:handler.initEditor({'toolbar':false,'previewMode':" + previewMode + "})");
    }

    public void initEditorWithWatermark(boolean previewMode, String watermark, boolean mention) {
        initEditorWithWatermark(previewMode, watermark, mention, null);
    }

    /** The init a Flutter client sends: also names the client ("flutter"). */
    public void initEditorWithWatermark(boolean previewMode, String watermark, boolean mention, String client) {
        // Builds a single-quoted JS object literal; with previewMode false, mention true, client
        // "flutter" and watermark "wm" it ends as
        // {'toolbar':false,'previewMode':false,'mention':true,'client':'flutter','watermark':{content:'wm'}}.
        StringBuilder options = new StringBuilder("{'toolbar':false,'previewMode':").append(previewMode)
                .append(",'mention':").append(mention);
        // A null client leaves the 'client' key out altogether.
        if (client != null) {
            options.append(",'client':'").append(StringUtils.formatInput(client, true)).append('\'');
        }
        // A null watermark, or one of only whitespace, leaves the 'watermark' key out.
        if (watermark != null && watermark.trim().length() > 0) {
            options.append(",'watermark':{content:'").append(StringUtils.formatInput(watermark, true)).append("'}");
        }
        // The appended "})" closes both the options object and the initEditor call.
        view.execJavaScriptFromString("javascript:handler.initEditor(" + options.append("})"));
    }

    public void activeCollaboration(String fid, String accessToken, String snapshot, String inflightOp,
                                    String pendingOps, String wsUrl, String sid, boolean useDefaultStorage,
                                    String version, boolean isLocalDoc) {
        IFlyDocsCollaborationConfig config = new IFlyDocsCollaborationConfig();
        config.fid = fid;
        config.accessToken = accessToken;
        // Null or empty text is passed on unchanged; any other text is escaped so it can sit
        // inside a JS string literal. The same rule holds for inflightOp and pendingOps.
        config.snapshot = snapshot == null || snapshot.isEmpty() ? snapshot : StringUtils.stringTransfer2JS(snapshot);
        config.inflightOp = inflightOp == null || inflightOp.isEmpty() ? inflightOp : StringUtils.stringTransfer2JS(inflightOp);
        config.pendingOps = pendingOps == null || pendingOps.isEmpty() ? pendingOps : StringUtils.stringTransfer2JS(pendingOps);
        config.wsUrl = wsUrl;
        config.sid = sid;
        config.useDefaultStorage = useDefaultStorage;
        config.version = version;
        config.isLocalDoc = isLocalDoc;
        // The collaboration helper builds the page call from this config.
        collaboration.initCollaboration(config);
    }

    public void refreshToken(String token) {
        collaboration.refreshToken(token);
    }

    public void refreshFid(String fid) {
        collaboration.refreshFid(fid);
    }

    public void revertHistoryVersion(String seqNo) {
        // seqNo is inserted unquoted, so the page reads it as a JS expression, e.g. "12" gives
        // collaboration.docRevert(12).
        view.execJavaScriptFromString("collaboration.docRevert(" + seqNo + ")");
    }

    public void closeWebsocketAndGetCacheData(ValueCallback<String> callback) {
        // The callback gets the result of the page's script.
        view.execJavaScriptFromString("handler.getDataAndCloseWebSocket()", callback);
    }

    public void setHiddenCollaborateCursor(boolean hidden) {
        collaboration.setHinddenCollaborateCursor(hidden);
    }

    public void undo() {
        view.execJavaScriptFromString("javascript:handler.editor.historyUndo()");
    }

    public void redo() {
        view.execJavaScriptFromString("javascript:handler.editor.historyRedo()");
    }

    public void search(String text) {
        action.search(text);
    }

    public void replace(boolean isAll, String text) {
        // The helper gets the negation of isAll, so isAll true reaches the page as
        // handler.replace(false,...).
        action.replaceText(!isAll, text);
    }

    public void searchNext() {
        action.searchNext();
    }

    public void searchPrev() {
        action.searchPrev();
    }

    public void searchClear() {
        action.searchClear();
    }

    public void insertDivide() {
        action.insertDivide();
    }

    public void setBlockQuote() {
        action.setBlockQuote();
    }

    public void setCodeBlock() {
        action.setCodeBlock();
    }

    public void setTagList() {
        action.setTagList();
    }

    public void setBold(boolean enable) {
        format.setBold(enable);
    }

    public void setItalic(boolean enable) {
        format.setItalic(enable);
    }

    public void setUnderline(boolean enable) {
        format.setUnderline(enable);
    }

    public void setStrike(boolean enable) {
        format.setStrike(enable);
    }

    public void setBackgroundColor(EditorColorStyle style, boolean enable) {
        format.setBackground(style, enable);
    }

    public void setScript(EditorScriptStyle style, boolean enable) {
        format.setScriptStyle(style, enable);
    }

    public void setHeaderStyle(EditorHeaderStyle style) {
        format.setHeaderStyle(style);
    }

    public void setFontSize(EditorFontSizeStyle style) {
        format.setFontSizeStyle(style);
    }

    public void setColor(String color) {
        // JSONObject.quote yields a double-quoted, escaped JSON string, e.g. red5 becomes "red5",
        // and null becomes "".
        view.execJavaScriptFromString("javascript:handler.format('color'," + JSONObject.quote(color) + ")");
    }

    public void setAlignStyle(EditorAlignStyle style) {
        format.setAlignStyle(style);
    }

    public void setListStyle(EditorListStyle style, boolean enable) {
        format.setListStyle(style, enable);
    }

    public void changeIndent(EditorIndentStyle style) {
        format.setIndentStyle(style);
    }

    public void setLineHeight(EditorLineHeight lineHeight) {
        format.setLineHeightStyle(lineHeight);
    }

    public void getPreContent(ValueCallback<String> callback) {
        content.getPreContent(callback);
    }

    public void getContents(ValueCallback<String> callback) {
        content.getContent(callback);
    }

    public void getCatalogue(ValueCallback<String> callback) {
        view.execJavaScriptFromString("handler.getCatalogue()", callback);
    }

    public void scrollToCatalogue(String id) {
        // The id is quoted the same way as the color in setColor.
        view.execJavaScriptFromString("handler.scrollToCatalogue(" + JSONObject.quote(id) + ")");
    }

    public void insertTextAt(String text, int index) {
        action.insertText(text, index);
    }

    public void insertTextAtCursor(String text) {
        action.insertText(text);
    }

    public void focusEditor() {
        view.execJavaScriptFromString("handler.editor.focus()");
    }

    public void blurEditor() {
        view.execJavaScriptFromString("handler.editor.blur()");
    }

    public void getImageList(ValueCallback<String> callback) {
        view.execJavaScriptFromString("handler.editor.getImageObjectIds()", callback);
    }

    public void insertImagePlaceholder(String objectId, String placeholderSrc) {
        action.insertImage(objectId, placeholderSrc);
    }

    /** Brings the object just inserted into view. */
    public void completeObjectInsert() {
        view.execJavaScriptFromString("handler.editor.scrollIntoView()");
    }

    public void setImageStatus(String objectId, String status, int progress, int width, int height) {
        action.updateImageStatus(objectId, status, progress, width, height);
    }

    public void setImageSrc(String objectId, String src) {
        action.imageObjectId2src(objectId, src);
    }

    /** The history view shows an image from its local file. */
    public void loadImageByObjectId(String objectId, String localPath) {
        // Runs the same action call as setImageSrc, with a local file path as the source.
        action.imageObjectId2src(objectId, localPath);
    }

    public void setAudioSrc(String objectId, String src) {
        action.audioObjectId2src(objectId, src);
    }

    public void renameAudio(String objectId, String name) {
        view.quickCallJs("handler.editor.renameAudio", objectId, name);
    }

    public void deleteObjectId(String objectId) {
        // The id is quoted as in setColor, so any text is read as one JS string.
        view.execJavaScriptFromString("handler.editor.deleteByObjectId(" + JSONObject.quote(objectId) + ")");
    }

    public void insertAttachment(String objectId, String name, int size) {
        action.insertAttachment(objectId, name, size);
    }

    public void updateAttachmentStatus(String objectId, String name, String size, String status, int progress) {
        action.updateAttachmentStatus(objectId, name, size, status, progress);
    }

    public void insertAudio(String objectId, String name, int duration) {
        action.insertAudio(objectId, name, duration);
    }

    public void updateAudioStatus(String objectId, String name, int duration, String status, int progress) {
        action.updateAudioStatus(objectId, name, duration, status, progress);
    }

    /** Whether the note may be edited. */
    public void setDeploy(boolean canDeploy) {
        // The flag is written as the JS literal true or false.
        view.execJavaScriptFromString("handler.editor.enable(" + canDeploy + ")");
    }

    /** A history view: read only, under the watermark. */
    public void insertWaterMark(String waterMark) {
        // Preview mode on, mention off, and no client key in the init options.
        initEditorWithWatermark(true, waterMark, false);
    }

    /** Shows a history version's content (a delta's JSON), or nothing for null. */
    public void insertHistoryData(String history) {
        content.setDelta(history);
    }
}
