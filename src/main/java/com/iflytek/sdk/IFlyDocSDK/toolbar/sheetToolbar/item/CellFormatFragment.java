/*
 * Cell-tab page of the sheet toolbar, with buttons for merging, row operations, column operations
 * and freezing. notifyFormatChanged stores the latest format and switches the merge button's title
 * and icon between merge and unmerge. mergeCellClick uses that stored format to decide what to do.
 * The row, column and freeze buttons each open a new sub-menu fragment in the shared sub-menu
 * container.
 */
package com.iflytek.sdk.IFlyDocSDK.toolbar.sheetToolbar.item;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.sdk.IFlyDocSDK.model.SheetFormat;
import com.iflytek.sdk.IFlyDocSDK.toolbar.view.MaterialDialogBuilder;
import com.iflytek.sdk.IFlyDocSDK.toolbar.view.SheetFormatSettingView;
import com.iflytek.sdk.R;

public class CellFormatFragment extends ToolbarMenuFragment<SheetFormat> {
    private static final String TAG = CellFormatFragment.class.getSimpleName();

    /**
     * Latest format from notifyFormatChanged. It stays null until the first call, and while it is
     * null, merge taps do nothing.
     */
    private SheetFormat mSheetFormat;
    private SheetFormatSettingView mergeView;
    private SheetFormatSettingView rowView;
    private SheetFormatSettingView columnView;
    private SheetFormatSettingView frozenView;

    private View.OnClickListener mClickListener = v -> {
        // Ignores clicks while the fragment is detached.
        if (!isAdded()) return;
        if (v.getId() == R.id.btn_cell_merge) {
            mergeCellClick();
        } else if (v.getId() == R.id.btn_cell_row) {
            rowOptClick();
        } else if (v.getId() == R.id.btn_cell_column) {
            colOptClick();
        } else if (v.getId() == R.id.btn_cell_frozen) {
            cellFrozenOptClick();
        }
    };

    private void initView(View view) {
        //合并但不居中、合并且居中、取消合并
        mergeView = view.findViewById(R.id.btn_cell_merge);
        rowView = view.findViewById(R.id.btn_cell_row);//行操作
        columnView = view.findViewById(R.id.btn_cell_column);//列操作
        frozenView = view.findViewById(R.id.btn_cell_frozen);//冻结

        mergeView.setOnClickListener(mClickListener);
        rowView.setOnClickListener(mClickListener);
        columnView.setOnClickListener(mClickListener);
        frozenView.setOnClickListener(mClickListener);
    }

    public static CellFormatFragment newInstance() {
        Bundle args = new Bundle();
        CellFormatFragment fragment = new CellFormatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void cellFrozenOptClick() {
        // Row, column and freeze taps share one pattern: a new sub-menu is recorded as the current
        // one and shown through the parent fragment manager in fl_toolbar_sub_menu.
        SubCellFrozenCellMenuFragment subCellFrozenCellMenuFragment = new SubCellFrozenCellMenuFragment();
        setSubToolbarMenuFragment(subCellFrozenCellMenuFragment);
        SubToolbarMenuFragment.show(getParentFragmentManager(), R.id.fl_toolbar_sub_menu, subCellFrozenCellMenuFragment);
    }

    public void colOptClick() {
        SubCellColOptMenuFragment subCellColOptMenuFragment = new SubCellColOptMenuFragment();
        setSubToolbarMenuFragment(subCellColOptMenuFragment);
        SubToolbarMenuFragment.show(getParentFragmentManager(), R.id.fl_toolbar_sub_menu, subCellColOptMenuFragment);
    }

    public void mergeCellClick() {
        if (mSheetFormat == null) return;
        // When merging is possible, the editor is asked first through canMergeTips. When it is not
        // possible, the tap unmerges.
        if (mSheetFormat.canMerge) {
            mWebViewEx.execJavaScriptFromString("editor.canMergeTips()", result -> {
                // Boolean.valueOf returns true only for the string "true", ignoring case. In that
                // case a dialog asks first, and merge-and-center runs on confirm. Any other
                // result, such as "false" or "null", merges and centers at once.
                if (Boolean.valueOf(result)) {
                    new MaterialDialogBuilder(getContext())
                            .content(getString(R.string.tip_merge_center))
                            .positiveText("确定")
                            .onPositive((dialog, which) -> mEditorView.sheetMergeCenter())
                            .negativeText("取消").show();
                } else {
                    mEditorView.sheetMergeCenter();

                }
            });
        } else {
            mEditorView.sheetUnMerge();
        }
    }

    @Override
    public void notifyFormatChanged(SheetFormat format) {
        super.notifyFormatChanged(format);
        this.mSheetFormat = format;
        // Title and icon both follow canMerge: true shows merge and false shows unmerge, matching
        // what mergeCellClick will do.
        mergeView.setFormatTitle(getString(format.canMerge ? R.string.title_cell_merge : R.string.title_cell_unmerge));
        mergeView.setFormatSrc(format.canMerge ? getResources().getDrawable(R.drawable.ic_st_tb_cell_merge) : getResources().getDrawable(R.drawable.ic_st_tb_cell_unmerge));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // notifyFormatChanged uses the views found in initView, so it expects this method to have
        // run.
        View view = inflater.inflate(R.layout.fragment_sheet_cell_format, container, false);
        initView(view);
        return view;
    }

    public void rowOptClick() {
        SubCellRowOptMenuFragment subCellRowOptMenuFragment = new SubCellRowOptMenuFragment();
        setSubToolbarMenuFragment(subCellRowOptMenuFragment);
        SubToolbarMenuFragment.show(getParentFragmentManager(), R.id.fl_toolbar_sub_menu, subCellRowOptMenuFragment);
    }
}
