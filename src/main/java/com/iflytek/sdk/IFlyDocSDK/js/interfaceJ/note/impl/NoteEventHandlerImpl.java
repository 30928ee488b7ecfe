package com.iflytek.sdk.IFlyDocSDK.js.interfaceJ.note.impl;

import com.iflytek.sdk.IFlyDocSDK.js.interfaceJ.note.NoteEditorEventHandler;
import com.iflytek.sdk.IFlyDocSDK.model.AudioInfo;
import com.iflytek.sdk.IFlyDocSDK.model.ImageListBean;
import com.iflytek.sdk.IFlyDocSDK.model.ReadTextBean;
import com.iflytek.sdk.IFlyDocSDK.model.TextLength;
import com.iflytek.sdk.IFlyDocSDK.model.UndoRedoState;

public class NoteEventHandlerImpl implements NoteEditorEventHandler {
    /**
     * 同步状态
     *
     * @param state SyncState
     */
    @Override
    public void syncState(String state) {

    }

    /**
     * 选中状态改变
     *
     * @param selection Selection
     */
    @Override
    public void onSelectionChange(String selection) {

    }

    /**
     * 撤销重做状态改变
     *
     * @param undoRedoState UndoRedoState
     */
    @Override
    public void queryUndoRedoState(UndoRedoState undoRedoState) {

    }

    /**
     * 笔记区域字数改变
     *
     * @param textLength TextLength
     */
    @Override
    public void onTextCount(TextLength textLength) {

    }

    /**
     * 笔记区域双击触发
     */
    @Override
    public void onDbClick() {

    }

    /**
     * 点击了批阅
     *
     * @param readText ReadText
     */
    @Override
    public void onRead(ReadTextBean readText) {

    }

    /**
     * 删除了某个文字的全部批阅
     *
     * @param groupId String
     */
    @Override
    public void deleteGroupAnnotation(String groupId) {

    }

    /**
     * 编辑 groupId
     *
     * @param groupId
     */
    @Override
    public void editorAnnotation(String groupId) {

    }

    /**
     * 删除 annotationId
     *
     * @param annotationId String
     */
    @Override
    public void deleteOneAnnotation(String annotationId) {

    }

    /**
     * 创建一个标注
     *
     * @param annotationId String
     */
    @Override
    public void createOneAnnotation(String annotationId) {

    }

    /**
     * 编辑器加载完成
     */
    @Override
    public void onDomLoaded() {

    }

    /**
     * 取消上传 objectId
     *
     * @param objectId String
     */
    @Override
    public void cancelUpload(String objectId) {

    }

    /**
     * 预览啊图片
     *
     * @param imageListBean ImageListBean
     */
    @Override
    public void onImagePreview(ImageListBean imageListBean) {

    }

    /**
     * 文件下载
     *
     * @param url       String
     * @param name      String
     * @param size      int
     * @param eventType String
     */
    @Override
    public void onFileDownload(String url, String name, int size, String eventType) {

    }

    /**
     * 文件权限改变
     *
     * @param toolbarAction
     */
    @Override
    public void notifyPermissionChange(String toolbarAction) {

    }

    /**
     * 跳转到某个附件位置
     *
     * @param objectIdAndType
     */
    @Override
    public void scrollToCursorPosition(String objectIdAndType) {

    }

    /**
     * 转换placeholder
     *
     * @param placeholder String
     */
    @Override
    public void transferPlaceholder(String placeholder) {

    }

    /**
     * 刷新JWToken
     */
    @Override
    public void refreshToken() {

    }

    /**
     * 提醒了某用户
     *
     * @param memberMention memberMention
     */
    @Override
    public void mentionRemind(String memberMention) {

    }

    /**
     * 详细信息
     *
     * @param memberMention
     */
    @Override
    public void mentionInformat(String memberMention) {

    }

    /**
     * 删除Mention
     *
     * @param memberMention memberMention
     */
    @Override
    public void mentionDelete(String memberMention) {

    }

    /**
     * 重新上传
     *
     * @param objectId String
     * @param name     String
     */
    @Override
    public void retryUpload(String objectId, String name) {

    }

    /**
     * 播放或暂停音到
     *
     * @param status 状态
     * @param objectId objectId
     */
    @Override
    public void onAudioStatus(String status, String objectId) {

    }

    /**
     * 右键复制文件
     *
     * @param objectId objectId
     * @param src      src
     */
    @Override
    public void onClipboardFile(String objectId, String src) {

    }

    /**
     * 音频更多按钮
     *
     * @param audioInfo AudioInfo
     */
    @Override
    public void onAudioMore(AudioInfo audioInfo) {

    }

    /**
     * 获取html 文字
     */
    @Override
    public void onHtmlData(String htmlStr) {

    }
}
