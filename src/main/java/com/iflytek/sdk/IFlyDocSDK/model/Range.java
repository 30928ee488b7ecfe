package com.iflytek.sdk.IFlyDocSDK.model;

/** A span of the note: start index and length. */
public class Range {
    public int index;
    public int length;

    public Range(int index, int length) {
        this.index = index;
        this.length = length;
    }
}
