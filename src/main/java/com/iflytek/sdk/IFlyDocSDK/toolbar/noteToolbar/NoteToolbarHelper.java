/*
 * Coordinates the soft keyboard with an in-editor menu panel that takes the keyboard's place,
 * using a weighted datum view to keep the layout steady while one replaces the other.
 * switchToolbarKeyboard does the core work: it pins the datum view to a computed height, posts the
 * menu hide or show, and after DELAY_TIME restores the datum view's height and weight. A touch
 * listener on the edit view starts the switch back to the keyboard; the constructor registers it
 * unless needRegisterEditViewAutoKeyBoardEvent is overridden to return false.
 */
package com.iflytek.sdk.IFlyDocSDK.toolbar.noteToolbar;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;

/**
 * 该类是用来辅助扩充toolbar，当存在不想使用构造函数传递mEditView的情况，可自定义NoteToolbarHelper的实现类，处理自己测mToolbarDatumView，mToolbarMenuItemView以及mEditView
 * 之间的关系
 */
public class NoteToolbarHelper {
    private static final String TAG = "NoteToolbarHelper";
    private final static long DELAY_TIME = 200;
    private View mToolbarMenuItemView;
    private View mEditView;
    private View mToolbarDatumView; //基准View 布局高度始终跟键盘一致，用于调整自身view的高度，使键盘样式的toolbar菜单能够跟键盘保持一致
    /**
     * Menu panel height read from its layout params at construction; showToolbarMenuItem restores
     * it, and switchToolbarKeyboard subtracts it from the keyboard height.
     */
    private int mOriginHeight;
    /**
     * Fallback keyboard height used when nothing is stored under soft_input_height.
     */
    private static final int DEFAULT_SOFT_INPUT_HEIGHT = 786;
    /**
     * -1 means not loaded yet; switchToolbarKeyboard reads the stored value on first use unless
     * updateKeyboardHeight has already set one.
     */
    private int mKeyboardHeight = -1;

    public NoteToolbarHelper(View toolbarDatumView, View editView, View toolbarMenuItemView) {
        this.mToolbarDatumView = toolbarDatumView;
        this.mEditView = editView;
        this.mToolbarMenuItemView = toolbarMenuItemView;
        if(needRegisterEditViewAutoKeyBoardEvent()) {
            // Returns false so the edit view still handles the touch; the switch runs only on
            // ACTION_UP while the menu panel is visible.
            this.mEditView.setOnTouchListener((v, event) -> {
                //当mToolbarMenuItemView弹出时，点击编辑区域。键盘可能是收起状态，实际更改mToolbarDatumView的布局是通过该方式来动态调整mToolbarDatumView的高度
                if (event.getAction() == MotionEvent.ACTION_UP && mToolbarMenuItemView.isShown()) {
                    switchToolbarKeyboard(true);
                }
                return false;
            });
        }
        // The menu view must already have layout params here, and the casts in the show and switch
        // methods require its parent, like the datum view's, to be a LinearLayout.
        mOriginHeight = mToolbarMenuItemView.getLayoutParams().height;
        KeyboardUtils.hideSoftInput(mEditView);
    }

    private void setToolbarMenuItemVisibility(int visibility) {
        mToolbarMenuItemView.setVisibility(visibility);
    }

    public void hideToolbarMenuItem(boolean showKeyboard) {
        setToolbarMenuItemVisibility(View.GONE);
        if (showKeyboard) KeyboardUtils.showSoftInput(mEditView);
    }

    /**
     * Lets the host consume a back press: it returns true after hiding a visible menu without
     * raising the keyboard, and false when there is nothing to close.
     */
    public boolean interceptBackPress() {
        if (mToolbarMenuItemView.isShown()) {
            hideToolbarMenuItem(false);
            return true;
        }
        return false;
    }

    // 显示编辑器内部样式Toolbar
    public void showToolbarMenuItem() {
        KeyboardUtils.hideSoftInput(mEditView);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mToolbarMenuItemView.getLayoutParams();
        if (layoutParams.height != mOriginHeight) {
            layoutParams.height = mOriginHeight;
        }
        setToolbarMenuItemVisibility(View.VISIBLE);
    }

    /**
     * Passing true switches from the menu to the keyboard; passing false switches from the
     * keyboard to the menu.
     */
    public void switchToolbarKeyboard(boolean isForbidKeyboard) {
        if(mKeyboardHeight == -1){
            mKeyboardHeight = SPUtils.getInstance().getInt("soft_input_height", DEFAULT_SOFT_INPUT_HEIGHT);
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mToolbarDatumView.getLayoutParams();
        int originToolbarDatumViewHeight = mToolbarDatumView.getHeight();
        int tempToolbarHeight = originToolbarDatumViewHeight;
        // Example: keyboard 786, menu 600 and datum 1000 give an offset of 186, so the datum view
        // is set to 814 when the keyboard comes up and to 1186 when the menu replaces it.
        int offset = mKeyboardHeight - mOriginHeight;
        if (isForbidKeyboard) {
            tempToolbarHeight -= offset;
        } else {
            tempToolbarHeight += offset;
        }

        //先把原来的高度设置为一个计算后需要设置的高度。然后再将动态的高度变回原来固定的高度
        layoutParams.height = tempToolbarHeight;
        // Weight 0 makes the LinearLayout use this fixed height instead of sharing the leftover
        // space.
        layoutParams.weight = 0;
        // Posted so the menu or keyboard change runs after the height change already made to the
        // layout params.
        mEditView.post(() -> {
            if (isForbidKeyboard) {
                hideToolbarMenuItem(true);
            } else {
                showToolbarMenuItem();
            }
        });
        //键盘显示是个过程，中间如果快速来回操作，则该tempToolbarHeight可能有误
        mEditView.postDelayed(() -> {
            // Gives back the height measured when the call started and weight 1, so the datum view
            // fills the remaining space again.
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mToolbarDatumView.getLayoutParams();
            layoutParams1.height = originToolbarDatumViewHeight;
            layoutParams1.weight = 1;
        }, DELAY_TIME);
    }

    /**
     * 更新键盘高度
     */
    public void updateKeyboardHeight(int keyboardHeight) {
        this.mKeyboardHeight = keyboardHeight;
    }

    /**
     * Subclasses return false to skip the edit view touch listener and trigger the keyboard switch
     * themselves.
     */
    protected boolean needRegisterEditViewAutoKeyBoardEvent() {
        return true;
    }
}
