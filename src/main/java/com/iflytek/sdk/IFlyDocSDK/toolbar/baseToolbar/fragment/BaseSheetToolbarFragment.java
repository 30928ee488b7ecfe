/*
 * Sheet counterpart of the note toolbar fragment. The observer built in onCreate keeps the last
 * SheetFormat and calls the abstract notifyFormatChanged only when the new value differs.
 * onViewCreated takes the sheet editor view and its WebView from the activity-scoped JSViewModel.
 * observeFormatEvents is not implemented here, so each concrete subclass chooses the source of
 * sheet format events.
 */
package com.iflytek.sdk.IFlyDocSDK.toolbar.baseToolbar.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.iflytek.sdk.IFlyDocSDK.model.SheetFormat;
import com.iflytek.sdk.IFlyDocSDK.utils.LogUtil;
import com.iflytek.sdk.IFlyDocSDK.view.IFlyDocsSheetEditorView;

public abstract class BaseSheetToolbarFragment extends BaseToolbarFragment<SheetFormat> {

    private static final String TAG = "BaseNoteToolbarFragment";
    protected IFlyDocsSheetEditorView mEditorView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before super.onViewCreated runs, because the base class registers
        // formatObserver at that point.
        formatObserver = new Observer<SheetFormat>() {
            @Override
            public void onChanged(SheetFormat sheetFormat) {
                if (mFormat == null || !mFormat.equals(sheetFormat)) {
                    mFormat = sheetFormat;
                    LogUtil.d("BaseNoteToolbarFragment format print ", sheetFormat.toString());
                    notifyFormatChanged(sheetFormat);
                }
            }
        };
    }


    /**
     * Receives each SheetFormat that is not equal to the previously stored one.
     */
    public abstract void notifyFormatChanged(SheetFormat format);

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        getViewLifecycleOwner();
        jsViewModel.getJsIFlyDocsSheetEditorView().observe(getViewLifecycleOwner(), editorView -> {
            if (editorView == null) {
                return;
            }
            mEditorView = editorView;
            mWebViewEx = mEditorView.getWebView();
        });
        super.onViewCreated(view, savedInstanceState);
    }

}
