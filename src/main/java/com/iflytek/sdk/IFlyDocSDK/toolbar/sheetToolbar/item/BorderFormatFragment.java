/*
 * Border-tab page of the sheet toolbar. onCreate fills the shared formatter-to-title map and
 * creates a color helper that is used only for drawable lookup. onCreateView inflates the layout
 * and wires the word-wrap switch and five buttons to one listener. The buttons either change the
 * decimal count through the editor or open a sub-menu fragment in the sub-menu container.
 * notifyFormatChanged shows the current cell's wrap setting, background color and data format, and
 * it needs the views and helper, so it relies on onCreate and onCreateView having run.
 */
package com.iflytek.sdk.IFlyDocSDK.toolbar.sheetToolbar.item;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.iflytek.sdk.IFlyDocSDK.model.SheetFormat;
import com.iflytek.sdk.IFlyDocSDK.toolbar.sheetToolbar.ColorPanelHelper;
import com.iflytek.sdk.IFlyDocSDK.toolbar.view.SheetFormatSettingView;
import com.iflytek.sdk.R;

import java.util.HashMap;

public class BorderFormatFragment extends ToolbarMenuFragment<SheetFormat> {
    private static final String TAG = BorderFormatFragment.class.getSimpleName();
    //静态map，存储格式和格式名的映射关系
    public static HashMap<String, String> formatDataKvs = new HashMap<>();

    private SwitchCompat swCellNewline;
    private SheetFormatSettingView cellBgView;

    private SheetFormatSettingView cellLineStyleView;
    private SheetFormatSettingView cellDataFormatView;
    private ImageView cellAddView;
    private ImageView cellSubView;

    private ColorPanelHelper colorPanelHelper;

    private View.OnClickListener mClickListener = v -> {
        // Clicks that arrive while the fragment is detached are ignored.
        if (!isAdded()) return;
        if (v.getId() == R.id.btn_decimalnum_add) {
            cellDecimalNumAddClick();
        } else if (v.getId() == R.id.btn_decimalnum_sub) {
            cellDecimalNumReduceClick();
        } else if (v.getId() == R.id.btn_sheet_cell_bg) {
            cellBgFillClick();
        } else if (v.getId() == R.id.btn_sheet_cell_lineStyle) {
            cellBorderClick();
        } else if (v.getId() == R.id.btn_sheet_cell_dataformat) {
            cellDataFormatClick();
        }
    };

    private void initView(View view) {
        cellBgView = view.findViewById(R.id.btn_sheet_cell_bg);
        cellLineStyleView = view.findViewById(R.id.btn_sheet_cell_lineStyle);
        cellDataFormatView = view.findViewById(R.id.btn_sheet_cell_dataformat);
        cellAddView = view.findViewById(R.id.btn_decimalnum_add);
        cellSubView = view.findViewById(R.id.btn_decimalnum_sub);

        cellBgView.setOnClickListener(mClickListener);
        cellLineStyleView.setOnClickListener(mClickListener);
        cellDataFormatView.setOnClickListener(mClickListener);
        cellAddView.setOnClickListener(mClickListener);
        cellSubView.setOnClickListener(mClickListener);

    }

    public static BorderFormatFragment newInstance() {
        Bundle args = new Bundle();
        BorderFormatFragment fragment = new BorderFormatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void cellBgFillClick() {
        // Each tap builds a fresh sub-menu, records it as the current one, and shows it in the
        // sub-menu container through the parent fragment manager. The border and data-format taps
        // follow the same steps.
        SubBorderCellBgFillMenuFragment subBorderCellBgFillMenuFragment = new SubBorderCellBgFillMenuFragment();
        setSubToolbarMenuFragment(subBorderCellBgFillMenuFragment);
        SubToolbarMenuFragment.show(getParentFragmentManager(), R.id.fl_toolbar_sub_menu, subBorderCellBgFillMenuFragment);
    }

    public void cellBorderClick() {
        SubBorderStyleMenuFragment subBorderStyleMenuFragment = new SubBorderStyleMenuFragment();
        setSubToolbarMenuFragment(subBorderStyleMenuFragment);
        SubToolbarMenuFragment.show(getParentFragmentManager(), R.id.fl_toolbar_sub_menu, subBorderStyleMenuFragment);
    }

    public void cellDataFormatClick() {
        SubBorderDataFormatMenuFragment subBorderDataFormatMenuFragment = new SubBorderDataFormatMenuFragment();
        setSubToolbarMenuFragment(subBorderDataFormatMenuFragment);
        SubToolbarMenuFragment.show(getParentFragmentManager(), R.id.fl_toolbar_sub_menu, subBorderDataFormatMenuFragment);
    }

    public void cellDecimalNumAddClick() {
        // Sends +1 to add a decimal place; the reduce button sends -1.
        mEditorView.sheetDecimalCount(1);
    }

    public void cellDecimalNumReduceClick() {
        mEditorView.sheetDecimalCount(-1);
    }

    @Override
    public void notifyFormatChanged(SheetFormat format) {
        super.notifyFormatChanged(format);
        // The switch is on only when wordWrap is exactly 1.
        swCellNewline.setChecked(format.wordWrap == 1 ? true : false);

        // An unknown or empty backColor shows the first swatch drawable. A formatter missing from
        // the map gives a null title.
        cellBgView.setSelectedSrc(colorPanelHelper.getColorDrawableByColorName(format.backColor));
        cellDataFormatView.setSelectedTitle(formatDataKvs.get(format.formatter));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] sKey = getResources().getStringArray(R.array.st_data_format_k);
        String[] sMap = getResources().getStringArray(R.array.st_data_format_v);
        // Pairs keys and titles by index, so the title array must be at least as long as the key
        // array. The map is static and shared by every instance, and each onCreate puts the same
        // keys again, overwriting the old entries.
        for (int i = 0; i < sKey.length; i++) {
            formatDataKvs.put(sKey[i], sMap[i]);
        }
        // Used here only for getColorDrawableByColorName; this fragment builds no panel views.
        colorPanelHelper = new ColorPanelHelper(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sheet_border_format, container, false);
        swCellNewline = view.findViewById(R.id.sw_cell_newline);
        swCellNewline.setOnClickListener(v -> {
            // Toggles from the last format received, not from the switch's own state. A wordWrap
            // of 1 sends false, and any other value sends true.
            boolean newData = !(((SheetFormat) mFormat).wordWrap == 1 ? true : false);
            mEditorView.sheetWordWarp(newData);
        });
        initView(view);
        return view;
    }
}
