/*
 * Provides an abstract editor toolbar: a tab strip over a swipe-disabled ViewPager2 of menu pages,
 * plus preview and keyboard buttons. Tab events and tab cancelling go to a ToolbarPresenter that a
 * subclass builds in instCommonPresenter and supplies the pages adapter for. A soft-input listener
 * tracks the keyboard, saves its height through SPUtils and drives the NoteToolbarHelper. Preview
 * changes reach the host through a LiveData of Booleans. The constructor must run with a
 * FragmentActivity context; setJsWebView and initNoteToolbarHelper supply the web view and helper
 * later.
 */
package com.iflytek.sdk.IFlyDocSDK.toolbar.baseToolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.android.material.tabs.TabLayout;
import com.iflytek.sdk.IFlyDocSDK.toolbar.baseToolbar.present.ToolbarPresenter;
import com.iflytek.sdk.IFlyDocSDK.toolbar.noteToolbar.NoteToolbarHelper;
import com.blankj.utilcode.util.SPUtils;
import com.iflytek.sdk.IFlyDocSDK.view.webview.WebViewEx;
import com.iflytek.sdk.R;

/**
 * 顶部带tab模板
 *
 */

public abstract class BaseEditToolbar<T> extends LinearLayout implements View.OnClickListener {

    /**
     * Set to true by the preview button, or by the keyboard button while the keyboard is up; set
     * to false when the keyboard hides with no toolbar menu open.
     */
    private MutableLiveData<Boolean> mPreviewLiveData = new MutableLiveData<>();
    protected MutableLiveData<Integer> mFucOnClickLiveData = new MutableLiveData<>();
    protected NoteToolbarHelper mToolbarHelper;
    protected TabLayout mTlToolbarMenu;
    protected ViewPager2 mVpToolbarMenuItem;
    protected Context mContext;
    protected ToolbarPresenter mToolbarPresenter;
    protected WebViewEx mWebView;
    protected FragmentActivity mActivity;
    protected KeyboardUtils.OnSoftInputChangedListener onSoftInputChangedListener;
    /**
     * Last keyboard height seen, also kept under "soft_input_height" so later instances start from
     * it.
     */
    private int mKeyboardHeight;
    private ImageView ivPreview;
    private ImageView ivKeyboard;

    /**
     * All three tab events are handed to the presenter; the listener is registered only after the
     * presenter exists.
     */
    private TabLayout.OnTabSelectedListener mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            mToolbarPresenter.onTabReselected(tab);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            mToolbarPresenter.onTabSelected(tab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            mToolbarPresenter.onTabUnselected(tab);
        }
    };


    public BaseEditToolbar(Context context) {
        this(context, null);
    }

    public BaseEditToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseEditToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // The cast fails with a ClassCastException for any context that is not a FragmentActivity.
        mActivity = (FragmentActivity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_toolbar, this, true);
        mTlToolbarMenu = view.findViewById(R.id.tl_toolbar_menu);
        mVpToolbarMenuItem = view.findViewById(R.id.vp_toolbar_menu_item);
        ivPreview = view.findViewById(R.id.iv_preview);
        ivKeyboard = view.findViewById(R.id.iv_keyboard);

        // mWebView and mToolbarHelper are still null at this point; they reach the presenter later
        // through setJsWebView and initNoteToolbarHelper.
        mToolbarPresenter = instCommonPresenter(context, mWebView, mTlToolbarMenu, mVpToolbarMenuItem, mToolbarHelper);

        // Swiping is turned off, so the page only changes through the tabs and presenter.
        mVpToolbarMenuItem.setUserInputEnabled(false);
        mVpToolbarMenuItem.setAdapter(getTabFragmentAdapter());
        mTlToolbarMenu.addOnTabSelectedListener(mOnTabSelectedListener);
        ivPreview.setOnClickListener(this);
        ivKeyboard.setOnClickListener(this);

        // If no height has been stored yet, SPUtils returns its missing-key default, which differs
        // from any real positive height, so the first keyboard show is always saved.
        mKeyboardHeight = SPUtils.getInstance().getInt("soft_input_height");

        // A height above 0 means the keyboard is shown. For example, with 800 saved and a report
        // of 760, the helper is updated and 760 is stored; a second report of 760 skips the
        // update.
        KeyboardUtils.registerSoftInputChangedListener(mActivity, height -> {
            if (height > 0) { //软键盘弹出
                cancelTabSelected();
                if (mKeyboardHeight != height) {
                    if (mToolbarHelper != null) {
                        mToolbarHelper.updateKeyboardHeight(height);
                    }
                    mKeyboardHeight = height;
                    SPUtils.getInstance().put("soft_input_height", height);
                }
                if (mToolbarHelper != null) {
                    mToolbarHelper.hideToolbarMenuItem(false);
                }
            } else if (!isMenuItemVisible()) {
                //非工具栏菜单才能关闭
                mPreviewLiveData.setValue(false);
            }
            // The icon follows the keyboard state on every callback, whether it is shown or
            // hidden.
            ivKeyboard.setImageResource(height > 0 ?
                    R.drawable.selector_keyboard_down : R.drawable.ic_keyboard);

            // The external listener runs last, after the toolbar has updated its own state.
            if (onSoftInputChangedListener != null) {
                onSoftInputChangedListener.onSoftInputChanged(height);
            }

        });


    }

    public abstract ToolbarPresenter instCommonPresenter(Context context, WebViewEx jsWebView, TabLayout toolbarMenu,
                                                         ViewPager2 vpToolbarMenuItem, NoteToolbarHelper noteToolbarHelper);

    public abstract void notifyFormatChange(T data);

    public abstract RecyclerView.Adapter getTabFragmentAdapter();

    public void cancelTabSelected() {
        mToolbarPresenter.cancelTabSelected();
    }

    /**
     * Exposed read-only; only subclasses can post to it through the protected field.
     */
    public LiveData<Integer> getFucOnClickLiveData() {
        return mFucOnClickLiveData;
    }

    //切换文档预览状态
    public LiveData<Boolean> getPreviewLiveData() {
        return mPreviewLiveData;
    }

    public TabLayout getToolbarMenu() {
        return mTlToolbarMenu;
    }

    /**
     * Must be called before any keyboard-button press that reaches switchToolbarKeyboard, which
     * uses mToolbarHelper without a null check.
     */
    public void initNoteToolbarHelper(View replaceView, View hideView) {
        mToolbarHelper = new NoteToolbarHelper(replaceView, hideView, mVpToolbarMenuItem);
        mToolbarPresenter.setNoteToolbarHelper(mToolbarHelper);
    }

    public boolean isMenuItemVisible() {
        return mToolbarPresenter.isMenuItemVisible();
    }

    @Override
    public void onClick(View v) {
        onClick(v.getId());
    }

    /**
     * Any open tab is cancelled first, so both buttons leave no toolbar tab selected.
     */
    public void onClick(int viewId) {
        cancelTabSelected();
        if (R.id.iv_preview == viewId) {
            mPreviewLiveData.setValue(true);
        } else if (R.id.iv_keyboard == viewId) {
            //若尚未隐藏输入法，直接切换预览模式
            if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                mPreviewLiveData.setValue(true);
            } else {
                // With the keyboard hidden, an open toolbar menu is swapped for the keyboard. With
                // no menu open, KeyboardUtils.showSoftInput is called on the activity.
                if (isMenuItemVisible()) {
                    switchToolbarKeyboard(true);
                } else {
                    KeyboardUtils.showSoftInput(mActivity);
                }
            }
        }

    }

    /**
     * Keeps the field and the presenter pointing at the same web view.
     */
    public void setJsWebView(WebViewEx jsWebView) {
        mWebView = jsWebView;
        mToolbarPresenter.setJsWebView(mWebView);


    }

    public void setOnSoftInputChangedListener(KeyboardUtils.OnSoftInputChangedListener onSoftInputChangedListener) {
        this.onSoftInputChangedListener = onSoftInputChangedListener;
    }

    public void switchToolbarKeyboard(boolean isShowingToolbar) {
        mToolbarHelper.switchToolbarKeyboard(isShowingToolbar);
    }
}
