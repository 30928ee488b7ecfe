package com.iflytek.sdk.IFlyDocSDK.model;

/** The note's text length (iflydocs-editor-text-length). */
public class TextLength {
    public int length;
}
