/*
 * Drives a row of icon tabs above a ViewPager2 of menu pages, working with NoteToolbarHelper and
 * the soft keyboard. Subclasses supply the undo and redo positions and the tab-to-page mapping. A
 * tab that is neither undo nor redo and maps to a page other than -1 counts as selectable and can
 * show the menu; other tabs only trigger actions. Selecting a tab sets its checked icon, then
 * shows the menu (through a keyboard switch or directly), changes page or hides the menu.
 * Unselecting resets every selectable icon.
 */
package com.iflytek.sdk.IFlyDocSDK.toolbar.baseToolbar.present;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.android.material.tabs.TabLayout;
import com.iflytek.sdk.IFlyDocSDK.toolbar.noteToolbar.NoteToolbarHelper;
import com.iflytek.sdk.IFlyDocSDK.view.webview.WebViewEx;

/**
 * ToolbarPresenter中的方法用于处理Tab事件，其中包括tab恢复、选中、未选中、重新选中、显示toolbar、隐藏Toolbar等接口
 */
public abstract class ToolbarPresenter
        implements TabLayout.OnTabSelectedListener {

    protected NoteToolbarHelper mHelper;
    protected Context mContext;
    protected FragmentActivity mActivity;
    protected WebViewEx mWebView;
    protected TabLayout mTabLayout;
    protected ViewPager2 mViewPager;
    /**
     * Parallel drawable arrays indexed by tab position. Each needs at least as many entries as
     * there are tabs.
     */
    protected TypedArray mUnCheckedRes;
    protected TypedArray mCheckedRes;

    public ToolbarPresenter(Context mContext, WebViewEx mWebView, TabLayout mTabLayout, ViewPager2 mViewPager, NoteToolbarHelper helper) {
        this.mContext = mContext;
        this.mWebView = mWebView;
        this.mTabLayout = mTabLayout;
        this.mViewPager = mViewPager;
        this.mHelper = helper;
        // The cast fails unless the Context is a FragmentActivity. The activity is needed for the
        // keyboard checks.
        mActivity = (FragmentActivity) mContext;
    }

    protected abstract int tab2PagePosition(int tabPosition);

    protected abstract int getPositionUndo();

    protected abstract int getPositionRedo();

    /**
     * With CommonPresenter, tabs 0, 1 and 2 are selectable and tabs 3 and 4 are not.
     */
    private boolean isSelectableTab(int tabPosition) {
        int pagePosition = tab2PagePosition(tabPosition);
        return tabPosition != getPositionUndo() && tabPosition != getPositionRedo() && pagePosition != -1;
    }

    // -------------------------- 工具栏菜单的操作方法 -----------------------
    public boolean isMenuItemVisible() {
        // The open or closed state of the menu is read from the ViewPager's visibility, not from a
        // separate flag.
        return mViewPager.getVisibility() == View.VISIBLE;
    }

    /**
     * 隐藏工具栏菜单，并取消当前选中Tab的选中状态
     */
    public void cancelTabSelected() {
        // Before the toolbar's helper is set there is no menu to hide.
        if (mHelper != null) {
            mHelper.hideToolbarMenuItem(false);
        }
        int position = mTabLayout.getSelectedTabPosition();
        if (position != -1) {
            onTabUnselected(mTabLayout.getTabAt(position));
        }
    }
    // -------------------------- 工具栏菜单的操作方法 -----------------------

    // -------------------------- 工具栏Tab的操作方法 -----------------------
    protected void initTabLayoutTab() {
        // Guard so that a presenter created on an already filled TabLayout does not add a second
        // set of tabs. The existing tabs keep their earlier icons.
        if (mTabLayout.getTabCount() > 0) {
            return;
        }
        for (int i = 0; i < mUnCheckedRes.length(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            ImageView icon = new ImageView(mContext);
            icon.setImageDrawable(mUnCheckedRes.getDrawable(i));
            tab.setCustomView(icon);
            mTabLayout.addTab(tab);
        }
    }

    /**
     * Only selectable tabs are reset. Undo and redo keep whatever icon they currently show.
     */
    public void recoverTabLayout() {
        int count = mTabLayout.getTabCount();
        for (int i = 0; i < count; i++) {
            if (isSelectableTab(i)) {
                ImageView icon = (ImageView) (mTabLayout.getTabAt(i).getCustomView());
                icon.setImageDrawable(mUnCheckedRes.getDrawable(i));
            }
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        if (isSelectableTab(position)) {
            // When the keyboard is hidden and the menu is open, reselecting a page tab resets the
            // icons and calls switchToolbarKeyboard(true). The keyboard is then shown 200 ms later
            // on the ViewPager's queue.
            if (!KeyboardUtils.isSoftInputVisible(mActivity) && isMenuItemVisible()) {
                onTabUnselected(tab);
                mHelper.switchToolbarKeyboard(true);
                mViewPager.postDelayed(() -> KeyboardUtils.showSoftInput(mActivity), 200);
            } else {
                onTabSelected(tab);
            }
        } else
            onTabSelected(tab);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        ImageView icon = (ImageView) tab.getCustomView();
        // The checked icon is set even for undo and redo, before the selectable check returns.
        icon.setImageDrawable(mCheckedRes.getDrawable(position));

        if (!isSelectableTab(position)) {
            return;
        }
        int pagePosition = tab2PagePosition(position);
        boolean switchMenu = false;

        // If the menu is already open on this page, the event goes to onTabReselected instead, or,
        // with the keyboard shown, the menu is hidden below; if it is closed, the menu is reopened.
        if (pagePosition == mViewPager.getCurrentItem()) {
            switchMenu = !isMenuItemVisible();
            if (!switchMenu && !KeyboardUtils.isSoftInputVisible(mActivity)) {
                onTabReselected(tab);
                return;
            }
        } else {
            // Moving to another page opens the menu only for page indices below the undo position.
            // For example, with undo at 3, page 1 opens the menu and moves the pager to 1, while a
            // page of 3 or more leaves switchMenu false and hides the menu.
            if (pagePosition < getPositionUndo()) {
                switchMenu = true;
            }
        }
        // Example: same page, menu open and keyboard shown gives switchMenu false, so the menu is
        // hidden. Same page with the menu closed gives switchMenu true, so the menu is shown.
        boolean keyboardShow = KeyboardUtils.isSoftInputVisible(mActivity);
        if (switchMenu) {
            // If the keyboard is shown, the helper switches from the keyboard to the toolbar;
            // otherwise the menu is shown directly.
            if (keyboardShow) {
                mHelper.switchToolbarKeyboard(false);
            } else {
                mHelper.showToolbarMenuItem();
            }
            if (pagePosition < getPositionUndo()) {
                mViewPager.setCurrentItem(pagePosition, false);
            }
        } else {
            mHelper.hideToolbarMenuItem(false);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        int currentSelectedPosition = mTabLayout.getSelectedTabPosition();
        // While the menu is open and the selected position is undo, redo or -1 (none), the page
        // icons are left alone, so the open page stays highlighted.
        if (isMenuItemVisible() && !isSelectableTab(currentSelectedPosition)) {
            return;
        }
        int count = mTabLayout.getTabCount();
        for (int i = 0; i < count; i++) {
            if (isSelectableTab(i)) {
                ImageView icon = (ImageView) (mTabLayout.getTabAt(i).getCustomView());
                icon.setImageDrawable(mUnCheckedRes.getDrawable(i));
            }
        }

    }

    // -------------------------- 工具栏Tab的操作方法 -----------------------


    public void setJsWebView(WebViewEx mJsWebView) {
        // The tab handlers call mHelper without a null check, unlike cancelTabSelected. The helper
        // therefore has to be set before tabs are tapped.
        this.mWebView = mJsWebView;
    }

    public void setNoteToolbarHelper(NoteToolbarHelper helper) {
        this.mHelper = helper;
    }
}
