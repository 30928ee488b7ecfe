/*
 * Sheet version of the base edit toolbar, typed on SheetFormat. It supplies a three-page fragment
 * adapter for text, border and cell formatting, plugs in the sheet presenter and sheet toolbar
 * helper, and lets callers select a tab in code. A null format resets the tab layout through the
 * presenter; this class takes no action on a non-null format.
 */
package com.iflytek.sdk.IFlyDocSDK.toolbar.sheetToolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.iflytek.sdk.IFlyDocSDK.model.SheetFormat;
import com.iflytek.sdk.IFlyDocSDK.toolbar.baseToolbar.BaseEditToolbar;
import com.iflytek.sdk.IFlyDocSDK.toolbar.baseToolbar.present.ToolbarPresenter;
import com.iflytek.sdk.IFlyDocSDK.toolbar.noteToolbar.NoteToolbarHelper;
import com.iflytek.sdk.IFlyDocSDK.toolbar.sheetToolbar.item.BorderFormatFragment;
import com.iflytek.sdk.IFlyDocSDK.toolbar.sheetToolbar.item.CellFormatFragment;
import com.iflytek.sdk.IFlyDocSDK.toolbar.sheetToolbar.item.TextFormatFragment;
import com.iflytek.sdk.IFlyDocSDK.view.webview.WebViewEx;

public class SheetToolbar extends BaseEditToolbar<SheetFormat> {

    public SheetToolbar(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.Adapter getTabFragmentAdapter() {
        // Pages are indexed like the presenter's first three tab constants, and getItemCount fixes
        // the count at 3.
        return new FragmentStateAdapter(mActivity) {

            @Override
            public Fragment createFragment(int position) {

                if (position == 0) {
                    //文本格式
                    return TextFormatFragment.newInstance();
                } else if (position == 1) {
                    //边框格式
                    return BorderFormatFragment.newInstance();
                } else if (position == 2) {
                    //单元格格式
                    return CellFormatFragment.newInstance();
                }
                // Any index outside 0 to 2 falls back to the text format page.
                return TextFormatFragment.newInstance();
            }

            @Override
            public int getItemCount() {

                return 3;
            }
        };
    }

    @Override
    public void initNoteToolbarHelper(View ivToolbarFontMenuMore, View contentView) {
        // The menu pager is passed as the helper's third view. The helper is then handed to the
        // presenter, so the toolbar and presenter share the same instance.
        mToolbarHelper = new SheetToolbarHelper(ivToolbarFontMenuMore, contentView, mVpToolbarMenuItem);
        mToolbarPresenter.setNoteToolbarHelper(mToolbarHelper);
    }

    @Override
    public ToolbarPresenter instCommonPresenter(Context context, WebViewEx webViewEx, TabLayout tlToolbarMenu, ViewPager2 mVpToolbarMenuItem, NoteToolbarHelper mToolbarHelper) {
        // Returning the sheet presenter is what brings its undo, redo and image-tab handling into
        // this toolbar.
        return new SheetCommonToolbarPresenter(context, webViewEx, tlToolbarMenu, mVpToolbarMenuItem, mToolbarHelper);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    public void removeSubMenu() {
    }

    public void selectTab(int index) {
        // Clears the current selection first, then selects the tab at the given index through
        // TabLayout.
        this.cancelTabSelected();
        mTlToolbarMenu.getSelectedTabPosition();
        TabLayout.Tab tabAt = mTlToolbarMenu.getTabAt(index);
        mTlToolbarMenu.selectTab(tabAt);
    }

    public SheetToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
    }

    @Override
    public void notifyFormatChange(SheetFormat format) {
        // Only a null format triggers an action here: the presenter restores the tab layout.
        if (format == null) {
            mToolbarPresenter.recoverTabLayout();
        }
    }

    public SheetToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
