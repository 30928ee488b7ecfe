/*
 * Callbacks that the note editor's JavaScript raises into Android code for sync state, selection,
 * undo/redo, word counts, annotations, uploads, downloads, mentions, audio, clipboard and HTML
 * content. Payloads arrive as raw strings, model objects or nothing. The interface sets no call
 * order. Parameter names differ between this interface and its implementation, so match arguments
 * by position.
 */
package com.iflytek.sdk.IFlyDocSDK.js.interfaceJ.note;

import com.iflytek.sdk.IFlyDocSDK.model.AudioInfo;
import com.iflytek.sdk.IFlyDocSDK.model.ImageListBean;
import com.iflytek.sdk.IFlyDocSDK.model.ReadTextBean;
import com.iflytek.sdk.IFlyDocSDK.model.TextLength;
import com.iflytek.sdk.IFlyDocSDK.model.UndoRedoState;

/***
 * @desc 笔记Webview中Js调用Android的接口
 */
public interface NoteEditorEventHandler {

    //同步状态
    void syncState(String state);

    //选中状态改变
    void onSelectionChange(String state);

    /**
     * Delivers the editor's current undo and redo availability as an UndoRedoState.
     */
    void queryUndoRedoState(UndoRedoState undoRedo);

    //字数改变
    void onTextCount(TextLength textLength);

    /**
     * Takes no arguments, because the event carries no payload.
     */
    void onDbClick();

    //点击了某条评论
    void onRead(ReadTextBean readText);

    //清楚批阅内容
    void deleteGroupAnnotation(String groupId);

    //编辑评论
    void editorAnnotation(String annotationId);

    //删除一条评论
    void deleteOneAnnotation(String annotationId);

    //添加点评
    void createOneAnnotation(String annotationId);

    //编辑器加载完毕
    void onDomLoaded();

    //取消上传附件
    void cancelUpload(String objectId);

    //预览图片
    void onImagePreview(ImageListBean imageListBean);

    //下载附件
    void onFileDownload(String name, String eventType, int size, String objectId);

    //通知文件权限发生变化
    void notifyPermissionChange(String toolbarAction);

    //跳转到指定位置
    void scrollToCursorPosition(String range);

    //转换placeholder
    void transferPlaceholder(String placeholder);

    //刷新token
    void refreshToken();

    //提醒成员
    void mentionRemind(String memberMention);

    //详细信息
    void mentionInformat(String memberMention);

    //删除Mention
    void mentionDelete(String memberMention);

    void retryUpload(String objectId, String name);

    /**
     * The implementation names these two parameters status and objectId, so only their position is
     * fixed.
     */
    void onAudioStatus(String bgClassName, String name);

    //粘贴板中的文件
    void onClipboardFile(String clipFile, String html);

    //音频的更多操作
    void onAudioMore(AudioInfo audioInfo);

    //获取html内容
    void onHtmlData(String htmlStr);
}
