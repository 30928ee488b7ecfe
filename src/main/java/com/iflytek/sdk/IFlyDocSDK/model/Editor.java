package com.iflytek.sdk.IFlyDocSDK.model;

/** A user editing the sheet at the same time (iflydocs-sheet-userlist). */
public class Editor {
    public String userId;
    public String name;
    public String color;
}
