package com.iflytek.sdk.IFlyDocSDK.model;

import java.util.List;

/** The images of a note and the one tapped (iflydocs-editor-image). */
public class ImageListBean {
    public List<String> images;
    public int index;
}
