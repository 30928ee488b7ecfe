/*
 * Shares editor state across the observers of one ViewModel: the current document fid, the editor
 * view and the sheet editor view. Each sits in its own MutableLiveData behind a setter and a
 * read-only getter, so observers get the latest value and any later change.
 */
package com.iflytek.sdk.IFlyDocSDK.toolbar.baseToolbar;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.iflytek.sdk.IFlyDocSDK.view.IFlyDocsEditorView;
import com.iflytek.sdk.IFlyDocSDK.view.IFlyDocsSheetEditorView;

/**
 * 用于传递JS桥接的编辑器View和文档fid
 */
public class JSViewModel extends ViewModel {

    private MutableLiveData<String> mDocFidLiveData = new MutableLiveData<>();
    private MutableLiveData<IFlyDocsEditorView> jsIFlyDocsEditorView = new MutableLiveData<>();
    private MutableLiveData<IFlyDocsSheetEditorView> jsIFlyDocsSheetEditorView = new MutableLiveData<>();

    /**
     * Like the other setters, uses setValue, so it must be called on the main thread.
     */
    public void setDocFid(String docFid) {
        mDocFidLiveData.setValue(docFid);
    }

    public LiveData<String> getDocFidLiveData() {
        return mDocFidLiveData;
    }

    public void setJsIFlyDocsEditorView(IFlyDocsEditorView webViewEx) {
        this.jsIFlyDocsEditorView.setValue(webViewEx);
    }

    /**
     * Returns LiveData rather than MutableLiveData, so observers cannot replace the value.
     */
    public LiveData<IFlyDocsEditorView> getJsIFlyDocsEditorView() {
        return jsIFlyDocsEditorView;
    }

    public void setJsIFlyDocsSheetEditorView(IFlyDocsSheetEditorView iFlyDocsSheetEditorView) {
        this.jsIFlyDocsSheetEditorView.setValue(iFlyDocsSheetEditorView);
    }

    public LiveData<IFlyDocsSheetEditorView> getJsIFlyDocsSheetEditorView() {
        return jsIFlyDocsSheetEditorView;
    }
}
