/*
 * Presenter for the code-block tab set. It loads its own drawable arrays and builds the tabs, and
 * tab positions map one-to-one to pages. Tabs 3 and 4 run the editor's undo and redo JavaScript.
 * Tab 2 shows its checked icon and calls setCodeBlock in the page. Tabs 0 and 1 only switch to
 * their checked icon, because this onTabSelected never calls the base handler and so never opens a
 * menu page.
 */
package com.iflytek.sdk.IFlyDocSDK.toolbar.baseToolbar.present;

import android.content.Context;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.iflytek.sdk.IFlyDocSDK.toolbar.noteToolbar.NoteToolbarHelper;
import com.iflytek.sdk.IFlyDocSDK.view.webview.WebViewEx;
import com.iflytek.sdk.R;

public class CodeBlockPresenter extends ToolbarPresenter {

    public CodeBlockPresenter(Context mContext, WebViewEx mWebView, TabLayout mTabLayout, ViewPager2 mViewPager, NoteToolbarHelper helper) {
        super(mContext, mWebView, mTabLayout, mViewPager, helper);
        // Both arrays need one entry per tab, because initTabLayoutTab creates one tab per
        // unchecked drawable and onTabSelected indexes the checked array by tab position.
        this.mUnCheckedRes = mContext.getResources().obtainTypedArray(R.array.tab_code_normal_drawables);
        this.mCheckedRes = mContext.getResources().obtainTypedArray(R.array.tab_code_checked_drawables);
        initTabLayoutTab();
    }

    @Override
    protected int getPositionRedo() {
        return 4;
    }

    @Override
    protected int getPositionUndo() {
        return 3;
    }

    @Override
    protected int tab2PagePosition(int position) {
        return position;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Reselecting tab 0 or 1 does nothing. Reselecting tab 2 runs setCodeBlock again, and
        // reselecting tab 3 or 4 repeats undo or redo, so repeated taps keep working.
        if (position < 3 ) {
            if(position==2){
                onTabSelected(tab);
            }
            return;
        }
        onTabSelected(tab);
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
        // Undo and redo have already returned above, so only tabs 0 to 2 change their icon here.
        ImageView tabView=(ImageView) tab.getCustomView();
        tabView.setImageDrawable(mCheckedRes.getDrawable(position));
        if (position == 2) {
            mWebView.execJavaScriptFromString("javascript:handler.setCodeBlock()");
        }
    }
}
