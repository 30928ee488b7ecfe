package com.iflytek.sdk.IFlyDocSDK.model;

/** The current match, counted from 1, and the number of matches (iflydocs-search-data). */
public class SearchResult {
    private int index;
    private int count;

    public int getIndex() {
        return index;
    }

    public int getCount() {
        return count;
    }
}
