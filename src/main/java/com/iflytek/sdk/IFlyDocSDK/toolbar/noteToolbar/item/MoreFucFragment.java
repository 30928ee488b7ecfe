/*
 * Third toolbar page for extra functions; it only inflates its layout and keeps what the toolbar
 * hands it.
 */
package com.iflytek.sdk.IFlyDocSDK.toolbar.noteToolbar.item;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;

import com.iflytek.sdk.IFlyDocSDK.model.Format;
import com.iflytek.sdk.IFlyDocSDK.toolbar.baseToolbar.fragment.BaseNoteToolbarFragment;
import com.iflytek.sdk.R;

public class MoreFucFragment extends BaseNoteToolbarFragment {
    /**
     * Set by NoteToolbar.getMoreCodeFragment to the toolbar's shared click live data.
     */
    private MutableLiveData<Integer> mOnClickLiveData;

    public static MoreFucFragment newInstance(){
        Bundle args = new Bundle();
        MoreFucFragment fragment = new MoreFucFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void notifyFormatChanged(Format format) {
        // Keeps the latest format without updating any views.
        this.mFormat = format;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more_fuc, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setOnClickLiveData(MutableLiveData<Integer> onClickLiveData) {
        this.mOnClickLiveData = onClickLiveData;
    }
}
