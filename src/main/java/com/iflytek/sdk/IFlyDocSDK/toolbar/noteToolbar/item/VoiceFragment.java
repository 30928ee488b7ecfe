/*
 * Inflates the voice input layout for the note toolbar and adds no click handling of its own. A
 * MutableLiveData of integers can be handed in through setOnClickLiveData, which only stores it in
 * a field.
 */
package com.iflytek.sdk.IFlyDocSDK.toolbar.noteToolbar.item;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;

import com.iflytek.sdk.IFlyDocSDK.toolbar.baseToolbar.fragment.BaseNoteToolbarFragment;
import com.iflytek.sdk.R;

/**
 * 录音
 */
public class VoiceFragment extends BaseNoteToolbarFragment {

    /**
     * Set from outside; this class never creates one, so it stays null until the setter is called.
     */
    private MutableLiveData<Integer> mOnClickLiveData;

    public VoiceFragment() {
    }

    public static VoiceFragment newInstance() {
        Bundle args = new Bundle();
        VoiceFragment fragment = new VoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_voice_input_fuc, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 传入LiveData
     */
    public void setOnClickLiveData(MutableLiveData<Integer> onClickLiveData) {
        // Replaces any earlier reference; passing null clears it.
        this.mOnClickLiveData = onClickLiveData;
    }
}
