/*
 * Holds the strings passed between Java and the document editor page. Dashed values such as
 * iflydocs-editor-focus are tags that page JavaScript sends through JSHandler.JSCall, and
 * OnJSCallListener code compares them with the tag it receives. Values beginning with handler. or
 * collaboration. are JavaScript call text meant for the page. Some are complete calls, some are
 * String.format templates, and some are bare prefixes ending in an open parenthesis or quote,
 * which the caller must finish with its arguments and closing characters.
 */
package com.iflytek.sdk.IFlyDocSDK.js.interfaceJ.constant;

/**
 * Interface fields are implicitly public static final, so an implementing class can use these
 * names without qualifying them.
 */
public interface JSCommandConstant {
    //离线功能-保存全部文档内容
    @Deprecated
    String TAG_SAVE_DOC_CONTENT = "save-doc-content";
    //离线功能-保存全部离线操作
    @Deprecated
    String TAG_SAVE_OFFLINE_OPS = "save-offline-ops";
    //历史快照-视图加载完成
    String TAG_HISTORY_REVERT = "iflynote-history-revert";
    //历史快照-请求下一页
    String TAG_HISTORY_LOAD_MORE = "iflynote-history-load-more";
    //websocket刷新token
    String TAG_IFLYDOCS_WS_REFRESH_TOKEN = "ws-refresh-token";
    //历史快照-传递图片需要的fid
    String TAG_HISTORY_TRANSFER_IMG_FID = "iflynote-editor-transfer-image";
    //noteSDk-点击快捷输入插入文本
    String TAG_IFLYDOCS_SHORTHAND_TEXT_CLICKED = "iflydocs-editor-shorthand-text-clicked";
    //noteSDk-逐字稿、语音段落点击
    String TAG_IFLYDOCS_CLICK_STATUS_ICON = "iflydocs-editor-click-status-icon";
    //noteSDk-剪粘板获取附件信息
    String TAG_IFLYDOCS_EDITOR_CLIPBOARD_ATTACHMENT = "iflydocs-editor-clipboard-attachment";
    //noteSDk-更新缓存
    String TAG_CACHE_UPDATE = "iflydocs-cache-update";
    //noteSDk-内容出错
    String TAG_CONTENT_ERROR = "iflydocs-content-error";
    //noteSDk-连接被关闭
    String TAG_CONNECTION_ERROR = "iflydocs-sharedb-connection-error";
    //noteSDk-更新输入高度
    String TAG_INPUT_HEIGHT = "iflydocs-input-height";
    //noteSDk-光标位置改变
    String TAG_SELECTION_CURSOR_POSITION = "iflydocs-cursor-position";
    //noteSDk-获取复制内容的Html
    String TAG_GET_HTML = "handler.getSemanticHTML('";
    //noteSDk-根据id删除
    String TAG_DELETE_BY_OBJECT_ID = "handler.editor.deleteByObjectId('";
    //NoteSDK-获取htmlData
    String TAG_IFLYDOCS_HTML_DATA = "iflydocs-html-data";
    //noteSDk-tts左右节点
    String TAG_GET_READ_TEXT = "handler.getNextAndPre()";
    //noteSdk-搜索数据
    String TAG_SEARCH_DATA = "iflydocs-search-data";
    //iflydocsMenuBar-切换主题样式
    String TAG_CHANGE_THEME = "handler.editor.setTheme('%s')";
    //iflydocsMenuBar-清除搜索
    String FUC_SEARCH_CLEAR = "handler.searchClear()";
    //iflydocsMenuBar-下一个
    String FUC_SEARCH_NEXT = "handler.searchNext()";
    //iflydocsMenuBar-上一个
    String FUC_SEARCH_PREV = "handler.searchPrev()";
    //noteSDk-获取当前格式
    String FUC_GET_FORMAT = "handler.editor.getFormat()";
    //noteSDk-失去聚焦
    String FUC_BLUR = "handler.editor.blur()";
    //noteSDk-获取焦点
    String FUC_FOCUS = "handler.editor.focus()";
    //noteSDk-调整内容到最后一行
    String TAG_SCROLL_INTO_VIEW = "handler.editor.scrollIntoView()";
    //noteSDk-插入插件
    String FUC_INSERT_MENTION = "handler.insertMention(\"%s\",\"%s\",\"%s\",\"%s\");";
    //noteSDk-设置插件输入状态
    String FUC_SET_MENTION_INPUT = "handler.setMentionInputing(%b,%b);";
    //获取文档目录
    String TAG_GET_CATALOGUE = "handler.getCatalogue()";
    //noteSDk-插件格式化
    String TAG_EDITOR_MENTION_INFORMAT = "iflydocs-editor-mention-informat";
    //同步状态
    String TAG_SYNCS_STATE = "iflydocs-sync-state";
    //同步状态
    String TAG_SYNC_STATE = "iflydoc-sync-state";
    // load dom tree
    String TAG_LOAD_DOM_DONE = "iflydocs-editor-load-dom-done";
    //scrollTo
    String TAG_SCROLL_TO_CATALOGUE = "handler.scrollToCatalogue('";
    //格式化批注
    String FUC_FORMAT_ANNOTATION = "handler.formatAnnotation();";
    //取消格式化批注
    String FUC_UN_FORMAT_ANNOTATION = "handler.unFormatAnnotation('%s');";
    //获取批注id
    String FUC_GET_ANNOTATIONS = "handler.getAnnotations()";
    //上一节点
    String TAG_GET_PRE_CONTENT = "handler.getPreContent()";
    //获取文档bounds
    String FUC_GET_BOUNDS = "handler.getBounds()";
    //批注-开关
    String FUC_TOGGLE_HIGHLIGHT_ANNOTATION = "handler.toggleHighlightAnnotation('%s',%b);";
    /**
     * The %s is not quoted, so the argument goes in as raw JavaScript:
     * String.format(TAG_SCROLL_TO_VIEW_AREA, "120") yields handler.editor.scrollToViewArea(120).
     */
    String TAG_SCROLL_TO_VIEW_AREA = "handler.editor.scrollToViewArea(%s)";
    /**
     * Same call with no argument, for callers that have no value to pass.
     */
    String TAG_SCROLL_TO_VIEW_AREA_CURRENT = "handler.editor.scrollToViewArea()";
    /**
     * Prefix only; the caller appends the arguments and the closing parenthesis before the text is
     * valid JavaScript.
     */
    String TAG_PREVIEW_TEXT = "handler.editor.getPreviewText(";
    /**
     * Ends at the bare function name, so the caller must supply the whole parenthesized argument
     * list.
     */
    String TAG_RENAME_AUDIO = "handler.editor.renameAudio";
    /**
     * Prefix, like the two tts entries below it; each needs its arguments and ")" appended.
     */
    String TAG_READ_HIGH_LIGHT = "handler.editor.tts.highlight(";
    /**
     * This is an incoming tag, not code, even though it sits among the tts call prefixes.
     */
    String TAG_READ_TEXT_CALLBACK = "iflydocs-read-data";
    String TAG_READ_SET_UP = "handler.editor.tts.setup(";
    String TAG_READ_IS_LOOP = "handler.editor.tts.setLoop(";
    /**
     * A tag matches only if every character equals what the page sends, so renaming a value here
     * breaks the dispatch for that event.
     */
    String TAG_TRANSFER_AUDIO = "iflydocs-editor-transfer-audio";
    /**
     * Shares its suffix with TAG_HISTORY_TRANSFER_IMG_FID, but the prefixes differ, so the two are
     * separate tags.
     */
    String TAG_TRANSFER_IMG_FID = "iflydocs-editor-transfer-image";
    String TAG_CLIPBOARD_IMAGE = "iflydocs-editor-clipboard-image";
    String TAG_EDITOR_IMAGE = "iflydocs-editor-image";
    String TAG_TRANSFER_ATTACHMENT = "iflydocs-editor-transfer-attachment";
    String TAG_LINK = "iflydocs-editor-link";
    String TAG_EDITOR_ANNOTATION = "iflydocs-editor-annotation";
    String TAG_AUDIO_MORE = "iflydocs-editor-audio-more";
    String TAG_DOWNLOAD_ATTACHMENT = "iflydocs-editor-download-attachment";
    String TAG_RETRY_UPLOAD_IMAGE = "iflydocs-editor-retry-upload-image";
    String TAG_CANCEL_UPLOAD = "iflydocs-editor-cancel-upload";
    String TAG_RETRY_UPLOAD_AUDIO = "iflydocs-editor-retry-upload-audio";
    String TAG_RETRY_UPLOAD_ATTACHMENT = "iflydocs-editor-retry-upload-attachment";
    String TAG_EDITOR_CLICK_AUDIO = "iflydocs-editor-click-audio";
    String TAG_EDITOR_USERLIST = "iflydocs-editor-userlist";
    String TAG_EDITOR_REMIND_INPUT_STATUS = "iflydocs-editor-remind-input-status";
    /**
     * These three tags mix upper and lower case, and an equals comparison treats case as
     * significant.
     */
    String TAG_EDITOR_CREATE_ANNOTATION = "iflydocs-editor-createOneAnnotation";
    String TAG_EDITOR_DELETE_ANNOTATION = "iflydocs-editor-deleteOneAnnotation";
    String TAG_EDITOR_DELETE_GROUP_ANNOTATION = "iflydocs-editor-deleteGroupAnnotation";

    String TAG_CONTENT_READY = "iflydocs-editor-content-ready";
    /**
     * Complete call with no arguments, ready to run as is; the TAG_ prefix alone does not tell
     * code from tags.
     */
    String TAG_GET_CONTENTS = "handler.getContents()";
    /**
     * Carries the FUC_ prefix, but it is the same kind of complete handler.editor call as the TAG_
     * entries around it.
     */
    String FUC_INSERT_DIVIDE = "handler.editor.insertDivide()";
    String TAG_SELECTION_CHANGE = "iflydocs-editor-selection-change";
    String TAG_FORMAT = "iflydocs-editor-format";
    String TAG_PERMISSION_CHANGE = "iflydocs-editor-permission-change";
    String TAG_EDITOR_MENTION_DELETE = "iflydocs-editor-delete-mention";
    String TAG_TEXT_LENGTH = "iflydocs-editor-text-length";
    /**
     * Complete call with no arguments; all of its work happens on the page side.
     */
    String FUC_COLLABORATIOB_CLOSEWEBSOCKETSANDGETDATA = "handler.getDataAndCloseWebSocket()";
    String TAG_NOTE_COLLABORATION_SUCCESS = "iflydocs-editor-collaboration-success";
    String TAG_TOUCH_START = "iflydocs-editor-touchstart";
    String TAG_CONTENT_FOCUS = "handler.editContentFocus()";
    /**
     * Open prefix; the caller appends the arguments and ")".
     */
    String TAG_HIGH_LIGHT_SELECT_CONTENT = "handler.editor.tts.highlightSelectedContent(";
    String TAG_TRANSFER_PLACEHOLDER = "iflydocs-transfer-placeholder-objectId";
    /**
     * Open prefix, completed by the caller like TAG_HIGH_LIGHT_SELECT_CONTENT.
     */
    String TAG_SHOW_PLACEHOLDER_BLOT = "handler.editor.showPlaceholderBlot(";
    String TAG_DB_CLICK = "iflydocs-tts-db-click";
    String TAG_DELTA_LENGTH = "iflydocs-delta-length";
    /**
     * This entry and the two below are complete calls that take no arguments.
     */
    String TAG_GET_CONTENT_LENGTH = "handler.getLength()";
    String TAG_GET_IMAGE_OBJECT_IDS = "handler.editor.getImageObjectIds()";
    String TAG_GET_PLACEHOLDER_BLOTS = "handler.editor.getPlaceholderBlots()";

    /**
     * Targets the collaboration object instead of handler, and is an open prefix that the caller
     * closes.
     */
    String TAG_REVERT_HISTORY = "collaboration.docRevert(";
    /**
     * The revert error and success tags are the page's replies, separate from the revert call
     * above.
     */
    String TAG_REVERT_ERROR = "iflydocs-editor-revert-error";
    String TAG_REVERT_SUCCESS = "iflydocs-editor-revert-success";
    String TAG_FILE_NOT_EXIST = "iflydocs-file-not-exist";
    String TAG_FOCUS = "iflydocs-editor-focus";
    String TAG_TOKEN_INVALID = "iflydocs-token-invalid";
    String TAG_ANNOTATION_CHANGE = "iflydocs-annotation-change";

    /**
     * Incoming tag, compared like the others by exact string equality.
     */
    String TAG_QUERY_UNDO_REDO_STATE = "iflydocs-undo-redo-state";
}
