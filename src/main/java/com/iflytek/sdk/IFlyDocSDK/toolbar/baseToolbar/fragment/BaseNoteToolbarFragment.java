/*
 * Extends the generic toolbar fragment for the note editor. The observer built in onCreate keeps
 * the last Format it received and passes only changed formats to notifyFormatChanged.
 * observeFormatEvents attaches that observer to the "event_format" bus channel. When the
 * activity-scoped JSViewModel publishes an editor view, onViewCreated stores it and its WebView.
 * The protected helpers then forward attachment, audio and image inserts and status updates to
 * that editor view, so callers must wait until the editor view has been delivered.
 */
package com.iflytek.sdk.IFlyDocSDK.toolbar.baseToolbar.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.iflytek.sdk.IFlyDocSDK.model.Format;
import com.iflytek.sdk.IFlyDocSDK.toolbar.dataBus.LiveDataBus;
import com.iflytek.sdk.IFlyDocSDK.utils.LogUtil;
import com.iflytek.sdk.IFlyDocSDK.view.IFlyDocsEditorView;

public class BaseNoteToolbarFragment extends BaseToolbarFragment<Format> {

    private static final String TAG = "BaseNoteToolbarFragment";
    /**
     * Hides the field of the same name and type in BaseToolbarFragment. The observer in
     * onViewCreated assigns this one, and every helper below reads this one, not the base field.
     */
    protected IFlyDocsEditorView mEditorView;

    @Override
    protected void observeFormatEvents(Observer observer) {
        // The view's lifecycle owner ties this subscription to the view, not to the fragment, so
        // it ends when the view is destroyed.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        LiveDataBus.get().with("event_format").observerSticy(viewLifecycleOwner, observer);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here so it exists before BaseToolbarFragment.onViewCreated passes it to
        // observeFormatEvents. The equality test drops repeats: two equal Format objects in a row
        // lead to a single notifyFormatChanged call.
        formatObserver = new Observer<Format>() {
            @Override
            public void onChanged(Format format) {
                if (mFormat == null || !mFormat.equals(format)) {
                    mFormat = format;
                    LogUtil.d("BaseNoteToolbarFragment format print ", format.toString());
                    notifyFormatChanged(format);
                }
            }
        };
    }

    /**
     * Empty hook for subclasses. It runs only when the incoming format is not equal to the one
     * stored in mFormat.
     */
    public void notifyFormatChanged(Format format) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        getViewLifecycleOwner();
        // The editor view arrives asynchronously through the activity-scoped JSViewModel. A null
        // value is ignored, so an editor view stored earlier is kept.
        jsViewModel.getJsIFlyDocsEditorView().observe(getViewLifecycleOwner(), editorView -> {
            if (editorView == null) {
                return;
            }
            mEditorView = editorView;
            // mWebViewEx is the base-class field, so code in BaseToolbarFragment sees the same
            // WebView.
            mWebViewEx = mEditorView.getWebView();
        });
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 插入附件占位，给web端按照先后顺序插入附件节点，用于更新附件状态
     *
     * @param objectId       标识插入的附件
     * @param attachmentName 附件名称
     * @param attachmentSize 附件size
     */
    protected void insertAttachmentPlaceholder(String objectId, String attachmentName, int attachmentSize) {
        mEditorView.insertAttachment(objectId, attachmentName, attachmentSize);
    }

    /**
     * 更新附件显示状态，including upgrade url & upload progress & size
     */
    protected void updateAttachmentStatus(String objectId, String attachmentName, String attachmentUrl, String uploadStatus, int uploadProgress) {
        // uploadStatus is a string. getUploadStatus in the base class maps a progress number to
        // "progress", "fail" or "success".
        mEditorView.updateAttachmentStatus(objectId, attachmentName, attachmentUrl, uploadStatus, uploadProgress);
    }


    /**
     * 根据音频的文档内objectId更新附件src(音频播放时用到)
     */
    protected void audioObjectId2src(String objectId, String src) {
        mEditorView.audioObjectId2src(objectId, src);
    }

    /**
     * 根据图片的文档内objectId更新图片src(图片预览时用到)
     */
    protected void imageObjectId2src(String objectId, String src) {
        mEditorView.imageObjectId2src(objectId, src);
    }

    /**
     * 插入音频占位，给web端按照先后顺序插入音频，用于更新音频状态
     *
     * @param objectId  标识插入的音频
     * @param audioSrc  音频src
     * @param audioSize 音频size
     */
    protected void insertAudio(String objectId, String audioSrc, int audioSize) {
        mEditorView.insertAudio(objectId, audioSrc, audioSize);
    }


    /**
     * 更新音频显示状态，including upgrade url & upload progress & size
     */
    protected void updateAudioStatus(String objectId, String audioSrc, int audioLength, String uploadStatus, int uploadProgress) {
        mEditorView.updateAudioStatus(objectId, audioSrc, audioLength, uploadStatus, uploadProgress);
    }

    /**
     * 更新图片显示状态，including upload progress & size
     */
    protected void updateImageStatus(String objectId, String filePath, int curByte, int totalByte, int uploadProgress) {
        mEditorView.updateImageStatus(objectId, filePath, curByte, totalByte, uploadProgress);
    }

}
