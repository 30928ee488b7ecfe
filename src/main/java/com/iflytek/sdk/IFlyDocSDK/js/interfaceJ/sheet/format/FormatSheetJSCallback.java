package com.iflytek.sdk.IFlyDocSDK.js.interfaceJ.sheet.format;

import com.iflytek.sdk.IFlyDocSDK.model.SheetFormat;

/** The style of the selected cells, whenever it changes. */
public interface FormatSheetJSCallback {
    void onFormatSheetChange(SheetFormat format);
}
