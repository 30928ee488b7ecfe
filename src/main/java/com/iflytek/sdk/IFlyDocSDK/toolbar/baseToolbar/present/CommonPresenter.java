/*
 * Presenter for the standard note toolbar. Its tabs are text format, content format, more-or-code,
 * undo and redo, named by constants. Undo and redo are handled here by running editor history
 * JavaScript before any base-class logic runs. They therefore never reach ToolbarPresenter's menu
 * switching. Every other tab goes on to the base handler, which opens, switches or hides the menu
 * pages.
 */
package com.iflytek.sdk.IFlyDocSDK.toolbar.baseToolbar.present;

import android.content.Context;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.iflytek.sdk.IFlyDocSDK.toolbar.noteToolbar.NoteToolbarHelper;
import com.iflytek.sdk.IFlyDocSDK.view.webview.WebViewEx;
import com.iflytek.sdk.R;

public class CommonPresenter extends ToolbarPresenter {
    /**
     * Tab indices. They must match the order of tab_normal_drawables and tab_checked_drawables,
     * because one tab is created per drawable.
     */
    public static final int POSITION_TEXT_FORMAT = 0;
    public static final int POSITION_CONTENT_FORMAT = 1;
    public static final int POSITION_MORE_OR_CODE = 2;
    public static final int POSITION_UNDO = 3;
    public static final int POSITION_REDO = 4;

    public CommonPresenter(Context mContext, WebViewEx mWebView, TabLayout mTabLayout, ViewPager2 mViewPager, NoteToolbarHelper helper) {
        super(mContext, mWebView, mTabLayout, mViewPager, helper);
        this.mUnCheckedRes = mContext.getResources().obtainTypedArray(R.array.tab_normal_drawables);
        this.mCheckedRes = mContext.getResources().obtainTypedArray(R.array.tab_checked_drawables);
        initTabLayoutTab();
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
        // Identity mapping. Tabs 0 to 2 are also page indices, and the base class opens a page
        // only when its index is below POSITION_UNDO.
        return position;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        super.onTabReselected(tab);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        if (position == getPositionUndo()) {
            mWebView.execJavaScriptFromString("handler.editor.historyUndo()");
            return;
        }
        if (position == getPositionRedo()) {
            mWebView.execJavaScriptFromString("handler.editor.historyRedo()");
            return;
        }
        super.onTabSelected(tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getPosition();
        super.onTabUnselected(tab);
    }

}
