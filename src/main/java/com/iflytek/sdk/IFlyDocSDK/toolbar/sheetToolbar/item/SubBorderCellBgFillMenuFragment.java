/*
 * Background-fill sub-menu. onCreateView builds a color panel in its container. A tapped swatch is
 * highlighted, and its tag's color name is sent to the editor as the cell background.
 * notifyFormatChanged highlights the current backColor, and the helper exists only after
 * onCreateView has run.
 */
package com.iflytek.sdk.IFlyDocSDK.toolbar.sheetToolbar.item;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.sdk.IFlyDocSDK.model.SheetFormat;
import com.iflytek.sdk.IFlyDocSDK.toolbar.sheetToolbar.ColorPanelHelper;
import com.iflytek.sdk.R;

public class SubBorderCellBgFillMenuFragment extends SubToolbarMenuFragment<SheetFormat> {
    ColorPanelHelper colorPanelHelper;
    private View.OnClickListener onFontColorSelectListener = v -> {
        // The tag holds the color name from the value array, set when the panel was built.
        String color = (String) v.getTag();
        mEditorView.sheetSetBackColor(color);
    };

    @Override
    protected String getTitle() {
        return getString(R.string.title_cell_bg);
    }

    @Override
    public void notifyFormatChanged(SheetFormat format) {
        // A null format leaves the current highlight unchanged.
        if (format != null) {
            colorPanelHelper.checkColor(getContext(), format.backColor);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_sub_cell_bg_fill_menu, container, false);
        colorPanelHelper = new ColorPanelHelper(getContext());
        colorPanelHelper.setOnColorCheckedListener(onFontColorSelectListener);
        colorPanelHelper.addColorPanelView(inflate.findViewById(R.id.ll_cell_bg_color_contaner));
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
