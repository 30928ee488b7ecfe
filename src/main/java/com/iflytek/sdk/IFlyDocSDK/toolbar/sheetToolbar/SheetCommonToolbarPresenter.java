/*
 * Drives the sheet toolbar tabs. The constructor swaps in the sheet tab icons, and tab selection
 * either runs an editor command through JavaScript or falls through to the base presenter. Undo
 * and redo run a script and stop there. The two image tabs post a sticky event and have no page,
 * which tab2PagePosition expresses as -1.
 */
package com.iflytek.sdk.IFlyDocSDK.toolbar.sheetToolbar;

import android.content.Context;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.iflytek.sdk.IFlyDocSDK.toolbar.baseToolbar.present.ToolbarPresenter;
import com.iflytek.sdk.IFlyDocSDK.toolbar.dataBus.LiveDataBus;
import com.iflytek.sdk.IFlyDocSDK.toolbar.noteToolbar.NoteToolbarHelper;
import com.iflytek.sdk.IFlyDocSDK.view.webview.WebViewEx;
import com.iflytek.sdk.R;

public class SheetCommonToolbarPresenter extends ToolbarPresenter {
    /**
     * Tab order: 0 text, 1 border and 2 cell match the three toolbar pages; 3 and 4 are the image
     * tabs; 5 is undo and 6 is redo.
     */
    public static final int POSITION_TEXT_FORMAT = 0;
    public static final int POSITION_BOARD_FORMAT = POSITION_TEXT_FORMAT + 1;
    public static final int POSITION_CELL_FORMAT = POSITION_BOARD_FORMAT + 1;
    public static final int POSITION_IMG_FILTER = POSITION_CELL_FORMAT + 1;
    public static final int POSITION_IMG_SELECT = POSITION_IMG_FILTER + 1;
    public static final int POSITION_UNDO = POSITION_IMG_SELECT + 1;
    public static final int POSITION_REDO = POSITION_UNDO + 1;

    public SheetCommonToolbarPresenter(Context context, WebViewEx webView, TabLayout tabLayout, ViewPager2 mVpToolbarMenuItem, NoteToolbarHelper toolbarHelper) {
        super(context, webView, tabLayout, mVpToolbarMenuItem, toolbarHelper);
        // Both sheet drawable arrays are assigned before initTabLayoutTab is called below.
        mUnCheckedRes = context.getResources().obtainTypedArray(R.array.tab_sheet_normal_drawables);
        mCheckedRes = context.getResources().obtainTypedArray(R.array.tab_sheet_checked_drawables);
        initTabLayoutTab();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        super.onTabReselected(tab);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        //表格切换到工具栏菜单时，校正下键盘高度
        mWebView.execJavaScriptFromString(String.format("editor.updateKeyboardHeight(%d)", 0));
        int position = tab.getPosition();
        //撤销
        if (position == getPositionUndo()) {
            // Returning here skips super.onTabSelected, so undo and redo never switch the page.
            mWebView.execJavaScriptFromString("editor.undo()");
            return;
            //恢复
        } else if (position == getPositionRedo()) {
            mWebView.execJavaScriptFromString("editor.redo()");
            return;
        } else if (position == SheetCommonToolbarPresenter.POSITION_IMG_FILTER) {
            // Posts sticky value 3 for the filter tab, or 4 for the select tab, on
            // event_sheet_more, and then still reaches super.
            LiveDataBus.get().with("event_sheet_more").postStickyData(3);
        } else if (position == SheetCommonToolbarPresenter.POSITION_IMG_SELECT) {
            LiveDataBus.get().with("event_sheet_more").postStickyData(4);
        }
        super.onTabSelected(tab);
    }

    @Override
    protected int getPositionRedo() {
        return POSITION_REDO;
    }

    @Override
    protected int getPositionUndo() {
        return POSITION_UNDO;
    }

    @Override
    protected int tab2PagePosition(int position) {
        // Image tabs map to -1. Every other tab index passes through as its page index, so tab 2
        // (cell) gives page 2.
        if (position == SheetCommonToolbarPresenter.POSITION_IMG_SELECT) {
            position = -1;
        } else if (position == SheetCommonToolbarPresenter.POSITION_IMG_FILTER) {
            position = -1;
        }
        return position;
    }
}
