package com.iflytek.sdk.IFlyDocSDK.model;

/** Text the page hands over to be read aloud (iflydocs-read-data). */
public class ReadTextBean {
    public String text;
}
