/*
 * Subscribes to "event_sheet_format" for the lifetime of its view and forwards each format to the
 * sub menu registered through setSubToolbarMenuFragment. Formats are forwarded only while that sub
 * menu isAdded. The first format seen after it is removed clears the reference, so later formats
 * go nowhere until a new one is registered.
 */
package com.iflytek.sdk.IFlyDocSDK.toolbar.sheetToolbar.item;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.iflytek.sdk.IFlyDocSDK.model.SheetFormat;
import com.iflytek.sdk.IFlyDocSDK.toolbar.baseToolbar.fragment.BaseSheetToolbarFragment;
import com.iflytek.sdk.IFlyDocSDK.toolbar.dataBus.LiveDataBus;

public class ToolbarMenuFragment<T> extends BaseSheetToolbarFragment {

    SubToolbarMenuFragment subToolbarMenuFragment;

    public void setSubToolbarMenuFragment(SubToolbarMenuFragment subToolbarMenuFragment) {
        this.subToolbarMenuFragment = subToolbarMenuFragment;
    }

    @Override
    public void notifyFormatChanged(SheetFormat sheetFormat) {
        // A sub menu that is set but no longer added is dropped here rather than on removal, so a
        // stale fragment never receives updates.
        if (subToolbarMenuFragment != null && subToolbarMenuFragment.isAdded()) {
            subToolbarMenuFragment.notifyFormatChanged(sheetFormat);
        } else {
            subToolbarMenuFragment = null;
        }
    }

    @Override
    protected void observeFormatEvents(Observer observer) {
        // getViewLifecycleOwner() requires an existing view, so this observer lives only while the
        // view does.
        LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
        LiveDataBus.get().with("event_sheet_format").observerSticy(lifecycleOwner, observer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the reference so that the destroyed menu no longer holds the sub menu fragment.
        setSubToolbarMenuFragment(null);
    }
}
