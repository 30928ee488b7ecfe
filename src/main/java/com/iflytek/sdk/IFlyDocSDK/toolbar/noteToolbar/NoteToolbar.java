/*
 * Builds the note editor's toolbar on top of BaseEditToolbar. A three-page ViewPager2 adapter
 * supplies the text-format, content-format and more-functions fragments, and format updates from
 * the editor decide which presenter drives the tab layout. When the reported format enters or
 * leaves a code block, notifyFormatChange swaps mToolbarPresenter between a cached
 * CodeBlockPresenter and a CommonPresenter, then asks the new presenter to restore the tab layout.
 * Before they are returned, the fragments built by the protected factories receive the shared
 * mFucOnClickLiveData.
 */
package com.iflytek.sdk.IFlyDocSDK.toolbar.noteToolbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.iflytek.sdk.IFlyDocSDK.model.Format;
import com.iflytek.sdk.IFlyDocSDK.toolbar.baseToolbar.BaseEditToolbar;
import com.iflytek.sdk.IFlyDocSDK.toolbar.baseToolbar.fragment.BaseToolbarFragment;
import com.iflytek.sdk.IFlyDocSDK.toolbar.baseToolbar.present.CodeBlockPresenter;
import com.iflytek.sdk.IFlyDocSDK.toolbar.baseToolbar.present.CommonPresenter;
import com.iflytek.sdk.IFlyDocSDK.toolbar.baseToolbar.present.ToolbarPresenter;
import com.iflytek.sdk.IFlyDocSDK.toolbar.noteToolbar.item.ContentFormatFragment;
import com.iflytek.sdk.IFlyDocSDK.toolbar.noteToolbar.item.MoreFucFragment;
import com.iflytek.sdk.IFlyDocSDK.toolbar.noteToolbar.item.TextFormatFragment;
import com.iflytek.sdk.IFlyDocSDK.toolbar.noteToolbar.item.VoiceFragment;
import com.iflytek.sdk.IFlyDocSDK.view.webview.WebViewEx;

public class NoteToolbar extends BaseEditToolbar<Format> {
    /**
     * Page count returned by getItemCount; it must match the cases in createFragment, so
     * ViewPager2 only asks for positions 0 to 2.
     */
    private static final int MENU_ITEM_COUNT = 3;
    /**
     * Created on the first switch into a code block and reused on later switches, whereas the
     * common presenter is rebuilt on each switch back.
     */
    private CodeBlockPresenter mCodeBlockPresenter;
    //是否处于代码块样式
    private boolean isCodeBlock;

    public NoteToolbar(Context context) {
        super(context);
    }

    /**
     * Protected factory for the third page, so a subclass can supply its own; it hands the
     * fragment the toolbar's shared click live data before returning it.
     */
    protected BaseToolbarFragment getMoreCodeFragment() {
        MoreFucFragment fragment = MoreFucFragment.newInstance();
        fragment.setOnClickLiveData(mFucOnClickLiveData);
        return fragment;
    }

    @Override
    public RecyclerView.Adapter getTabFragmentAdapter() {
        // FragmentStateAdapter calls createFragment whenever a page's fragment is needed,
        // including after one was destroyed, so each case builds a fresh instance.
        return new FragmentStateAdapter(mActivity) {
            @Override
            public Fragment createFragment(int position) {
                Fragment fragment;
                switch(position){
                    case 0:
                        fragment = TextFormatFragment.newInstance();
                        break;
                    case 1:
                        fragment = ContentFormatFragment.newInstance();
                        break;
                    case 2:
                        fragment = getMoreCodeFragment();
                        break;
                    default:
                        fragment = TextFormatFragment.newInstance();
                        break;
                }
                return fragment;
            }

            @Override
            public int getItemCount() {
                return MENU_ITEM_COUNT;
            }
        };
    }

    /**
     * Builds the voice input page the same way as getMoreCodeFragment, attaching the shared click
     * live data; it is not one of the three pages of the tab adapter.
     */
    protected BaseToolbarFragment getVoiceInputFragment() {
        VoiceFragment fragment = VoiceFragment.newInstance();
        fragment.setOnClickLiveData(mFucOnClickLiveData);
        return fragment;
    }

    /**
     * Overridable factory for the non-code-block presenter; notifyFormatChange calls it on every
     * switch out of a code block, so each such switch gets a new instance.
     */
    @Override
    public ToolbarPresenter instCommonPresenter(Context context, WebViewEx webView, TabLayout tlToolbarMenu, ViewPager2 vpToolbarMenuItem, NoteToolbarHelper mNoteToolbarHelper) {
        return new CommonPresenter(context, webView, tlToolbarMenu, vpToolbarMenuItem, mNoteToolbarHelper);
    }

    public NoteToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void notifyFormatChange(Format format) {
        // Acts only when the code-block state changes, and ignores a null format. Example: with
        // isCodeBlock false, a format with a non-null codeBlock sets it to true and installs the
        // code block presenter; a second such format then does nothing.
        if(format != null && isCodeBlock != (format.codeBlock != null)){
//            恢复默认的TabLayout
            isCodeBlock = format.codeBlock != null;
            if(isCodeBlock){
                //处于代码段，需要切换成代码段的Presenter
                if(mCodeBlockPresenter == null){
                    mCodeBlockPresenter = new CodeBlockPresenter(mContext, mWebView, mTlToolbarMenu, mVpToolbarMenuItem, mToolbarHelper);
                }
                mToolbarPresenter = mCodeBlockPresenter;
            }else {
                //非代码段，Presenter切换回非代码段Presenter
                mToolbarPresenter = instCommonPresenter(mContext, mWebView , mTlToolbarMenu, mVpToolbarMenuItem, mToolbarHelper);
            }
            // Run after every swap so the newly installed presenter rebuilds the tab layout for
            // its mode.
            mToolbarPresenter.recoverTabLayout();
        }
    }

    public NoteToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
