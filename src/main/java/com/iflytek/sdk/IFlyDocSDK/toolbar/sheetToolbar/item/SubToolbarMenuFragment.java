/*
 * Provides the base for sheet sub menus, each shown under the shared TAG in place of the toolbar
 * content. show uses replace, so whatever fragment is in container resId is dropped first.
 * isSubMenuShowing and remove find the current sub menu by TAG in the activity's support fragment
 * manager. Once the view exists, onActivityCreated wires the header and pushes the current
 * "event_sheet_format" value into notifyFormatChanged. observeFormatEvents is a no-op, so a sub
 * menu gets further formats only from outside, as through ToolbarMenuFragment's forwarding.
 */
package com.iflytek.sdk.IFlyDocSDK.toolbar.sheetToolbar.item;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.iflytek.sdk.IFlyDocSDK.model.SheetFormat;
import com.iflytek.sdk.IFlyDocSDK.toolbar.baseToolbar.fragment.BaseSheetToolbarFragment;
import com.iflytek.sdk.IFlyDocSDK.toolbar.dataBus.LiveDataBus;
import com.iflytek.sdk.R;

public abstract class SubToolbarMenuFragment<T> extends BaseSheetToolbarFragment {
    /**
     * Every subclass is added under this one tag, so the lookups below find whichever sub menu is
     * showing, whatever its class.
     */
    public static final String TAG = "SUB_TOOBAR_MENU";

    public static boolean isSubMenuShowing(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag(SubToolbarMenuFragment.TAG) != null;
    }

    /**
     * Returns true when a tagged fragment was found and its removal committed; commit() runs
     * later, so isSubMenuShowing can still report true until the transaction executes.
     */
    public static boolean remove(FragmentActivity activity) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(SubToolbarMenuFragment.TAG);
        if (f != null) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.remove(f);
            transaction.commit();
            return true;
        }
        return false;
    }

    public static void show(FragmentManager fm, int resId, SubToolbarMenuFragment fragment) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(resId, fragment, TAG);
        transaction.commit();
    }

    protected abstract String getTitle();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is non-null here because onActivityCreated runs after onCreateView; every
        // subclass layout must contain btn_back, tv_title, iv_keyboard and sub_tool_bar, or these
        // lookups throw.
        getView().findViewById(R.id.btn_back).setOnClickListener(view -> {
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            transaction.remove(SubToolbarMenuFragment.this);
            transaction.commit();
        });
        ((TextView) getView().findViewById(R.id.tv_title)).setText(getTitle());
        // The sub menu is removed first, and then the keyboard id is posted to "event_toolbar";
        // postValue delivers it on the main thread later.
        getView().findViewById(R.id.iv_keyboard).setOnClickListener(view -> {
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            transaction.remove(SubToolbarMenuFragment.this);
            transaction.commit();
            LiveDataBus.get("event_toolbar").postValue(R.id.iv_keyboard);
        });

        // Swallow clicks so they don't reach views underneath the sub toolbar
        getView().findViewById(R.id.sub_tool_bar).setOnClickListener(view -> {

        });
        // Takes the last value on the format bus; if nothing has been posted yet, the value is
        // null, and subclasses receive null.
        notifyFormatChanged((SheetFormat) LiveDataBus.get("event_sheet_format").getValue());

    }

    @Override
    public void notifyFormatChanged(SheetFormat sheetFormat) {

    }

    /**
     * Left empty so that sub menus do not subscribe to format events themselves.
     */
    @Override
    protected void observeFormatEvents(Observer observer) {

    }
}
