package com.iflytek.sdk.IFlyDocSDK.js.interfaceJ.note.format;

import com.iflytek.sdk.IFlyDocSDK.model.IFlyDocsFormatInfo;

/** The format at the note's cursor, whenever it changes. */
public interface FormatJSCallback {
    void onFormatChange(IFlyDocsFormatInfo formatInfo);
}
