package com.iflytek.sdk.IFlyDocSDK.model;

/** An audio block the page reports (iflydocs-editor-audio-more). */
public class AudioInfo {
    public String objectId;
    public String name;
}
