/*
 * Offers freeze actions: freeze rows, freeze columns, freeze both, or cancel. Each is sent to the
 * editor through sheetRowColFrozen with a mode string. The row, column and target button titles
 * are rewritten from each SheetFormat passed to notifyFormatChanged, so they show its maxRowName
 * and maxColName. A tap only dispatches by view id. processFrozenResult shows a tip dialog when a
 * result string is not "true".
 */
package com.iflytek.sdk.IFlyDocSDK.toolbar.sheetToolbar.item;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.sdk.IFlyDocSDK.model.SheetFormat;
import com.iflytek.sdk.IFlyDocSDK.toolbar.view.MaterialDialogBuilder;
import com.iflytek.sdk.IFlyDocSDK.toolbar.view.SheetFormatSettingView;
import com.iflytek.sdk.R;

public class SubCellFrozenCellMenuFragment extends SubToolbarMenuFragment<SheetFormat> {
    private SheetFormatSettingView frozenRowView;
    private SheetFormatSettingView frozenColView;
    private SheetFormatSettingView frozenCellView;
    private SheetFormatSettingView frozenCancelView;

    /**
     * Latest format passed in, stored even when null; the titles are rewritten only from a
     * non-null one.
     */
    private SheetFormat mSheetFormat;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_sub_frozen_cell_menu, container, false);
        initView(contentView);
        return contentView;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.title_frozen);
    }

    private void initView(View contentView) {
        frozenRowView = contentView.findViewById(R.id.btn_cell_frozen_row);
        frozenColView = contentView.findViewById(R.id.btn_cell_frozen_col);
        frozenCellView = contentView.findViewById(R.id.btn_cell_frozen_cell);
        frozenCancelView = contentView.findViewById(R.id.btn_cell_frozen_cancel);
        frozenRowView.setOnClickListener(mClickListener);
        frozenColView.setOnClickListener(mClickListener);
        frozenCellView.setOnClickListener(mClickListener);
        frozenCancelView.setOnClickListener(mClickListener);
    }

    /**
     * initView must have run first, because the titles are written to its views. A null
     * sheetFormat, before any was posted, leaves them as they are. The target title gets two arguments, row name then column name, so its
     * string resource must take them in that order.
     */
    @Override
    public void notifyFormatChanged(SheetFormat sheetFormat) {
        mSheetFormat = sheetFormat;
        if (mSheetFormat == null) {
            return;
        }
        // Example: with maxRowName "3" and maxColName "C", the target title is formatted with
        // ("3", "C"), the row title with "3" alone and the column title with "C" alone.
        frozenCellView.setFormatTitle(String.format(getString(R.string.title_frozen_target), mSheetFormat.maxRowName, mSheetFormat.maxColName));
        frozenRowView.setFormatTitle(String.format(getString(R.string.title_frozen_row), mSheetFormat.maxRowName));
        frozenColView.setFormatTitle(String.format(getString(R.string.title_frozen_col), mSheetFormat.maxColName));
    }

    private View.OnClickListener mClickListener = v -> {
        if (!isAdded()) {
            return;
        }
        // The modes sent are "row", "col", "row-col" for both, and an empty string for cancel.
        if (v.getId() == R.id.btn_cell_frozen_row) {
            mEditorView.sheetRowColFrozen("row");
        } else if (v.getId() == R.id.btn_cell_frozen_col) {
            mEditorView.sheetRowColFrozen("col");
        } else if (v.getId() == R.id.btn_cell_frozen_cell) {
            mEditorView.sheetRowColFrozen("row-col");
        } else if (v.getId() == R.id.btn_cell_frozen_cancel) {
            mEditorView.sheetRowColFrozen("");
        }
    };

    private void processFrozenResult(String result){
        // Boolean.valueOf is true only for "true" in any letter case, so null or any other text
        // shows the tip dialog.
        if(!Boolean.valueOf(result)){
            MaterialDialogBuilder materialDialog = new MaterialDialogBuilder(getContext());
            materialDialog.content(getString(R.string.content_frozen_tip))
                    .positiveText("确定")
                    .show();
        }
    }
}
