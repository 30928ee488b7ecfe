package com.iflytek.sdk.IFlyDocSDK.toolbar.sheetToolbar.item;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.l;
import androidx.fragment.app.v;
import androidx.lifecycle.p;

import com.iflytek.sdk.IFlyDocSDK.model.SheetFormat;
import com.iflytek.sdk.IFlyDocSDK.toolbar.baseToolbar.fragment.BaseSheetToolbarFragment;
import com.iflytek.sdk.IFlyDocSDK.toolbar.dataBus.LiveDataBus;
import com.iflytek.sdk.R;

/**
 * Base for the sheet toolbar sub-menus. Every instance is shown under the one TAG, so a lookup by
 * TAG finds whichever sub-menu is current.
 */
public abstract class SubToolbarMenuFragment<T> extends BaseSheetToolbarFragment {
    public static final String TAG = "SUB_TOOBAR_MENU";

    public static boolean isSubMenuShowing(FragmentActivity activity) {
        return activity.getSupportFragmentManager().c(SubToolbarMenuFragment.TAG) != null;
    }

    /**
     * Returns true only when a fragment was found under TAG and its removal was issued.
     */
    public static boolean remove(FragmentActivity activity) {
        Fragment f = activity.getSupportFragmentManager().c(SubToolbarMenuFragment.TAG);
        if (f != null) {
            v transaction = activity.getSupportFragmentManager().b();
            transaction.c(f);
            transaction.b();
            return true;
        }
        return false;
    }

    /**
     * Registers under TAG whatever the subclass, which isSubMenuShowing and remove depend on.
     */
    public static void show(l fm, int resId, SubToolbarMenuFragment fragment) {
        v transaction = fm.b();
        transaction.b(resId, fragment, TAG);
        transaction.b();
    }

    protected abstract String getTitle();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each subclass layout must contain btn_back, tv_title, iv_keyboard and sub_tool_bar. If
        // one is missing, this method throws NullPointerException.
        getView().findViewById(R.id.btn_back).setOnClickListener(view -> {
            v transaction = getParentFragmentManager().b();
            transaction.c(SubToolbarMenuFragment.this);
            transaction.b();
        });
        ((TextView) getView().findViewById(R.id.tv_title)).setText(getTitle());
        getView().findViewById(R.id.iv_keyboard).setOnClickListener(view -> {
            v transaction = getParentFragmentManager().b();
            transaction.c(SubToolbarMenuFragment.this);
            transaction.b();
            // Besides closing the sub-menu, posts the keyboard button's view id to event_toolbar
            // listeners.
            LiveDataBus.get("event_toolbar").postValue(R.id.iv_keyboard);
        });

        // Swallow clicks so they don't reach views underneath the sub toolbar
        getView().findViewById(R.id.sub_tool_bar).setOnClickListener(view -> {

        });
        // Delivers the latest format once at start-up. The value is null if nothing was posted
        // yet, so overrides must accept null.
        notifyFormatChanged((SheetFormat) LiveDataBus.get("event_sheet_format").getValue());

    }

    @Override
    public void notifyFormatChanged(SheetFormat sheetFormat) {

    }

    /**
     * Sub-menus do not subscribe themselves. ToolbarMenuFragment forwards format changes to them.
     */
    @Override
    protected void observeFormatEvents(p observer) {

    }
}
