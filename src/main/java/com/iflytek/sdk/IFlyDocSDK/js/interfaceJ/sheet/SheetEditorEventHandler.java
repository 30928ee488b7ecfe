/*
 * Receives the sheet page's events, some with no payload and others carrying strings or parsed
 * models such as permissions, sheet lists, editors and filter menus.
 */
package com.iflytek.sdk.IFlyDocSDK.js.interfaceJ.sheet;

import com.iflytek.sdk.IFlyDocSDK.model.EditSheetPermission;
import com.iflytek.sdk.IFlyDocSDK.model.Editor;
import com.iflytek.sdk.IFlyDocSDK.model.FilterMenuData;
import com.iflytek.sdk.IFlyDocSDK.model.SheetInfo;

import java.util.List;

/** The sheet page's events. */
public interface SheetEditorEventHandler {
    /**
     * Selection and double-click both report the cell value together with a placeholder string.
     */
    void onSheetSelectionChange(String value, String placeholder);

    void onSheetPreviewImage(String image);

    void onSheetDBClick(String value, String placeholder);

    void onSheetChanged();

    void onSheetPermissionChange(EditSheetPermission permission);

    void onSheetTokenInvalid();

    void onSheetDeleted();

    void onSheetInfo(List<SheetInfo> sheets);

    void onSheetCollaborateUser(List<Editor> editors);

    void onSheetImageLoad(List<String> objectIds);

    /**
     * The zoom rate arrives as a string, not a number.
     */
    void onSheetZoom(String rate);

    void onSheetLoadedDone();

    void onSheetSiftData(FilterMenuData data);

    void onSheetContextRowColOpt();

    void onSheetContextCellOpt();
}
