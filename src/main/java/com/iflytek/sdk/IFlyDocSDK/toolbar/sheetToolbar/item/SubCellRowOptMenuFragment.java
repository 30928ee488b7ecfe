/*
 * Shows a sub menu of four row operations for the sheet: insert a row above, insert a row below,
 * delete the current row, and hide it. All four buttons share one click listener, which maps the
 * clicked view id to an mEditorView call with "row" and, for inserts, "top" or "bottom".
 * onCreateView inflates the layout and binds the buttons through initView. The header (back,
 * title, keyboard) is wired afterwards by the base class's onActivityCreated, and the title text
 * comes from getTitle.
 */
package com.iflytek.sdk.IFlyDocSDK.toolbar.sheetToolbar.item;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.sdk.IFlyDocSDK.model.SheetFormat;
import com.iflytek.sdk.IFlyDocSDK.toolbar.view.SheetFormatSettingView;
import com.iflytek.sdk.R;

public class SubCellRowOptMenuFragment extends SubToolbarMenuFragment<SheetFormat> {


    private SheetFormatSettingView insertUpOne;
    private SheetFormatSettingView insertDownOne;
    private SheetFormatSettingView deleteCurOne;
    private SheetFormatSettingView hideCurOne;

    /**
     * The base class pushes the current sheet format here once its view is ready; the row buttons
     * have no state to reflect, so the value, which may be null, is ignored.
     */
    @Override
    public void notifyFormatChanged(SheetFormat sheetFormat) {
    }

    /**
     * The isAdded guard drops clicks that arrive after the fragment has been removed, so
     * mEditorView is never called from a detached menu.
     */
    private View.OnClickListener mClickListener = view -> {
        if (isAdded()) {
            if (view.getId() == R.id.btn_cell_row_insert_upone) {
                mEditorView.sheetRowColAddOne("row", "top");
            } else if (view.getId() == R.id.btn_cell_row_insert_downone) {
                mEditorView.sheetRowColAddOne("row", "bottom");
            } else if (view.getId() == R.id.btn_cell_row_delete_curone) {
                mEditorView.sheetRowColDelete("row");
            } else if (view.getId() == R.id.btn_cell_row_hide_curone) {
                mEditorView.sheetRowColHide("row");
            }
        }
    };

    @Override
    protected String getTitle() {
        return getString(R.string.title_row_opt);
    }

    /**
     * Each id must exist in fragment_sub_row_opt_menu; if findViewById returns null, the following
     * setOnClickListener throws a NullPointerException.
     */
    private void initView(View rootView) {
        insertUpOne = rootView.findViewById(R.id.btn_cell_row_insert_upone);
        insertDownOne = rootView.findViewById(R.id.btn_cell_row_insert_downone);
        deleteCurOne = rootView.findViewById(R.id.btn_cell_row_delete_curone);
        hideCurOne = rootView.findViewById(R.id.btn_cell_row_hide_curone);

        insertUpOne.setOnClickListener(mClickListener);
        insertDownOne.setOnClickListener(mClickListener);
        deleteCurOne.setOnClickListener(mClickListener);
        hideCurOne.setOnClickListener(mClickListener);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The super call must stay, because the base class wires the back, keyboard and title
        // views and pushes the initial format there.
        super.onActivityCreated(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sub_row_opt_menu, container, false);
        initView(rootView);
        return rootView;
    }
}
