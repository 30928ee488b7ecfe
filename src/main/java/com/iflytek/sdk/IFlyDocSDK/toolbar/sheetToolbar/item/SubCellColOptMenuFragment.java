/*
 * Offers four column actions: insert one column to the left or right, delete, and hide. Each
 * button sends a fixed editor call with "col" as its target. initView binds the four buttons to
 * one listener that dispatches on the view id. The panel keeps no state and ignores format
 * updates.
 */
package com.iflytek.sdk.IFlyDocSDK.toolbar.sheetToolbar.item;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.sdk.IFlyDocSDK.model.SheetFormat;
import com.iflytek.sdk.IFlyDocSDK.toolbar.view.SheetFormatSettingView;
import com.iflytek.sdk.R;

public class SubCellColOptMenuFragment extends SubToolbarMenuFragment<SheetFormat> {
    private SheetFormatSettingView insertLeftOne;
    private SheetFormatSettingView insertRightOne;
    private SheetFormatSettingView deleteCurOne;
    private SheetFormatSettingView hideCurOne;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_sub_col_opt_menu, container, false);
        initView(contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.title_col_opt);
    }

    /**
     * Runs from onCreateView; each id must exist in fragment_sub_col_opt_menu, or the matching
     * setOnClickListener call throws on null.
     */
    private void initView(View contentView) {
        insertLeftOne = contentView.findViewById(R.id.btn_cell_column_insert_leftone);
        insertRightOne = contentView.findViewById(R.id.btn_cell_column_insert_rightone);
        deleteCurOne = contentView.findViewById(R.id.btn_cell_column_delete_curone);
        hideCurOne = contentView.findViewById(R.id.btn_cell_column_hide_curone);

        insertLeftOne.setOnClickListener(mClickListener);
        insertRightOne.setOnClickListener(mClickListener);
        deleteCurOne.setOnClickListener(mClickListener);
        hideCurOne.setOnClickListener(mClickListener);
    }

    /**
     * Empty because none of these buttons reflects the current format.
     */
    @Override
    public void notifyFormatChanged(SheetFormat sheetFormat) {
    }


    /**
     * Taps that arrive after the fragment leaves its host are dropped. Every call passes "col"
     * first, and insert also passes the side, "left" or "right"; an unknown id sends nothing.
     */
    private View.OnClickListener mClickListener = v -> {
        if (!isAdded()) {
            return;
        }
        if (v.getId() == R.id.btn_cell_column_insert_leftone) {
            mEditorView.sheetRowColAddOne("col", "left");
        } else if (v.getId() == R.id.btn_cell_column_insert_rightone) {
            mEditorView.sheetRowColAddOne("col", "right");
        } else if (v.getId() == R.id.btn_cell_column_delete_curone) {
            mEditorView.sheetRowColDelete("col");
        } else if (v.getId() == R.id.btn_cell_column_hide_curone) {
            mEditorView.sheetRowColHide("col");
        }
    };
}
