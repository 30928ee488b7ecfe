/*
 * Generic base for toolbar fragments, typed by the format model they track. onCreate gets a
 * JSViewModel scoped to the host activity, so all fragments of that activity share one instance.
 * onViewCreated passes formatObserver to the subclass's observeFormatEvents and records the
 * document fid from the view model. Subclasses must assign formatObserver in their onCreate after
 * calling super, before the view is created.
 */
package com.iflytek.sdk.IFlyDocSDK.toolbar.baseToolbar.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.sdk.IFlyDocSDK.toolbar.baseToolbar.JSViewModel;
import com.iflytek.sdk.IFlyDocSDK.view.IFlyDocsEditorView;
import com.iflytek.sdk.IFlyDocSDK.view.webview.WebViewEx;

public abstract class BaseToolbarFragment<T> extends Fragment {

    private static final String TAG = "BaseToolbarFragment";
    protected static final String UPLOAD_STATUS_PROGRESS = "progress";
    protected static final String UPLOAD_STATUS_FAIL = "fail";
    protected static final String UPLOAD_STATUS_SUCCESS = "success";
    // JS to Android通信的ViewModel
    protected JSViewModel jsViewModel;

    protected Observer formatObserver = null;
    protected IFlyDocsEditorView mEditorView;
    protected WebViewEx mWebViewEx;
    // 当前format
    protected T mFormat;
    protected String mFid;

    /**
     * Scoped to this fragment, unlike the owner-taking overload that onCreate uses with the
     * activity. NewInstanceFactory builds the view model through its no-argument constructor.
     */
    public ViewModelProvider getViewModelProvider() {
        return new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jsViewModel = getViewModelProvider(getActivity()).get(JSViewModel.class);
    }


    /**
     * Subclasses decide which event source feeds the observer. It is called once per
     * onViewCreated.
     */
    protected abstract void observeFormatEvents(Observer observer);

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeFormatEvents(formatObserver);
        jsViewModel.getDocFidLiveData().observe(this, fid -> {
            mFid = fid;
        });
    }

    protected void showTips(String tips) {
        ToastUtils.make().show(tips);
    }

    public ViewModelProvider getViewModelProvider(ViewModelStoreOwner owner) {
        return new ViewModelProvider(owner, new ViewModelProvider.NewInstanceFactory());
    }

    /**
     * 100 maps to "success" and -1 to "fail". Any other value, such as 0, 42 or 150, maps to
     * "progress".
     */
    protected String getUploadStatus(int uploadProgress) {
        return uploadProgress == 100 ? UPLOAD_STATUS_SUCCESS : uploadProgress == -1 ? UPLOAD_STATUS_FAIL : UPLOAD_STATUS_PROGRESS;
    }
}
