package com.iflytek.sdk.IFlyDocSDK.model;

/** A link the user tapped (iflydocs-editor-link). */
public class Link {
    public String name;
    public String url;
}
