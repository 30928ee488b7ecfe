/*
 * Sheet version of the note toolbar helper. It returns false from the hook, which turns off
 * automatic keyboard-event registration for edit views. It also keeps a cell input view set from
 * outside and passes show and hide straight to the base helper.
 */
package com.iflytek.sdk.IFlyDocSDK.toolbar.sheetToolbar;

import android.view.View;

import com.iflytek.sdk.IFlyDocSDK.toolbar.noteToolbar.NoteToolbarHelper;

public class SheetToolbarHelper extends NoteToolbarHelper {

    public SheetToolbarHelper(View btnOpenMenu, View containerView, View llNoteToolbar) {
        super(btnOpenMenu, containerView, llNoteToolbar);
    }

    public void setSheetCellInputView(View sheetCellInputView) {
        this.sheetCellInputView = sheetCellInputView;
    }

    View sheetCellInputView;

    @Override
    protected boolean needRegisterEditViewAutoKeyBoardEvent() {
        return false;
    }

    @Override
    public void showToolbarMenuItem() {
        super.showToolbarMenuItem();
    }

    @Override
    public void hideToolbarMenuItem(boolean showKeyboard) {
        super.hideToolbarMenuItem(showKeyboard);
    }
}
