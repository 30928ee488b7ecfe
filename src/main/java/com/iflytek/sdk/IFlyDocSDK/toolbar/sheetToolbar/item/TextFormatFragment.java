/*
 * Provides the sheet text-format panel: bold, italic, underline and strike toggles, two alignment
 * groups of three buttons each, six font-size radio buttons and a font color panel. Button clicks
 * go through mClickListener to mEditorView, and color swatches go through
 * onFontColorSelectListener. Formats flow back from the "event_sheet_format" bus, subscribed in
 * observeFormatEvents, into notifyFormatChanged, which sets checked states and disables the
 * current alignment buttons. onCreateView must build the views and colorPanelHelper before any
 * format arrives, since notifyFormatChanged dereferences both.
 */
package com.iflytek.sdk.IFlyDocSDK.toolbar.sheetToolbar.item;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.iflytek.sdk.IFlyDocSDK.model.SheetFormat;
import com.iflytek.sdk.IFlyDocSDK.toolbar.baseToolbar.fragment.BaseSheetToolbarFragment;
import com.iflytek.sdk.IFlyDocSDK.toolbar.dataBus.LiveDataBus;
import com.iflytek.sdk.IFlyDocSDK.toolbar.sheetToolbar.ColorPanelHelper;
import com.iflytek.sdk.IFlyDocSDK.toolbar.view.CenterCheckBox;
import com.iflytek.sdk.R;

public class TextFormatFragment extends BaseSheetToolbarFragment {

    private CenterCheckBox boldCB;
    private CenterCheckBox italicCB;
    private CenterCheckBox strikeCB;
    private CenterCheckBox underlineCB;
    private CenterCheckBox leftCB;
    private CenterCheckBox centerCB;
    private CenterCheckBox rightCB;
    private CenterCheckBox alignTopCB;
    private CenterCheckBox alignCenterCB;
    private CenterCheckBox alignBottomCB;
    /**
     * The six size buttons pair with the format_size_* strings; both sending and checking use the
     * same resource string.
     */
    private RadioButton _9CB;
    private RadioButton _11CB;
    private RadioButton _12CB;
    private RadioButton _14CB;
    private RadioButton _16CB;
    private RadioButton _18CB;


    /**
     * Created in onCreateView; notifyFormatChanged calls checkColor on it, so it must exist before
     * the first format is delivered.
     */
    private ColorPanelHelper colorPanelHelper;
    /**
     * The clicked swatch's tag must be a String color value; it is passed unchanged to
     * sheetSetForeColor, and a non-String tag throws ClassCastException.
     */
    View.OnClickListener onFontColorSelectListener = view -> {
        String color = (String) view.getTag();
        mEditorView.sheetSetForeColor(color);
    };

    /**
     * Clicks are ignored until mFormat holds a format. Toggles send the negation of the last known
     * value: if mFormat.bold is true, a tap sends sheetSetBold(false). Alignment codes 0, 1 and 2
     * mean left/center/right or top/center/bottom, matching the codes notifyFormatChanged
     * compares.
     */
    private View.OnClickListener mClickListener = view -> {
        if (isAdded() && mFormat != null) {
            if (view.getId() == R.id.cb_sheet_text_bold) {
                mEditorView.sheetSetBold(!((SheetFormat) mFormat).bold);
            } else if (view.getId() == R.id.cb_sheet_text_italic) {
                mEditorView.sheetSetItalic(!((SheetFormat) mFormat).italic);
            } else if (view.getId() == R.id.cb_sheet_text_undeline) {
                mEditorView.sheetSetUnderline(!((SheetFormat) mFormat).underline);
            } else if (view.getId() == R.id.cb_sheet_text_strike) {
                mEditorView.sheetSetStrike(!((SheetFormat) mFormat).strike);
            } else if (view.getId() == R.id.cb_sheet_text_left) {
                mEditorView.sheetHAlign(0);
            } else if (view.getId() == R.id.cb_sheet_text_center) {
                mEditorView.sheetHAlign(1);
            } else if (view.getId() == R.id.cb_sheet_text_right) {
                mEditorView.sheetHAlign(2);
            } else if (view.getId() == R.id.cb_sheet_text_align_top) {
                mEditorView.sheetVAlign(0);
            } else if (view.getId() == R.id.cb_sheet_text_align_center) {
                mEditorView.sheetVAlign(1);
            } else if (view.getId() == R.id.cb_sheet_text_align_bottom) {
                mEditorView.sheetVAlign(2);
            } else if (view.getId() == R.id.cb_sheet_text_9) {
                mEditorView.sheetFontSize(getResources().getString(R.string.format_size_9));
            } else if (view.getId() == R.id.cb_sheet_text_11) {
                mEditorView.sheetFontSize(getResources().getString(R.string.format_size_11));
            } else if (view.getId() == R.id.cb_sheet_text_12) {
                mEditorView.sheetFontSize(getResources().getString(R.string.format_size_12));
            } else if (view.getId() == R.id.cb_sheet_text_14) {
                mEditorView.sheetFontSize(getResources().getString(R.string.format_size_14));
            } else if (view.getId() == R.id.cb_sheet_text_16) {
                mEditorView.sheetFontSize(getResources().getString(R.string.format_size_16));
            } else if (view.getId() == R.id.cb_sheet_text_18) {
                mEditorView.sheetFontSize(getResources().getString(R.string.format_size_18));
            }
        }
    };


    // The currently selected alignment button is made non-clickable
    private void clickAlign(int hAlign, int vAlign) {
        // For hAlign 1, center becomes non-clickable and left and right clickable, so tapping the
        // already-selected alignment sends nothing. A code outside 0 to 2 changes no clickability,
        // and the states from the previous format remain.
        switch (hAlign) {
            case 0:
                leftCB.setClickable(false);
                centerCB.setClickable(true);
                rightCB.setClickable(true);
                break;
            case 1:
                leftCB.setClickable(true);
                centerCB.setClickable(false);
                rightCB.setClickable(true);
                break;
            case 2:
                leftCB.setClickable(true);
                centerCB.setClickable(true);
                rightCB.setClickable(false);
                break;
        }
        switch (vAlign) {
            case 0:
                alignTopCB.setClickable(false);
                alignCenterCB.setClickable(true);
                alignBottomCB.setClickable(true);
                break;
            case 1:
                alignTopCB.setClickable(true);
                alignCenterCB.setClickable(false);
                alignBottomCB.setClickable(true);
                break;
            case 2:
                alignTopCB.setClickable(true);
                alignCenterCB.setClickable(true);
                alignBottomCB.setClickable(false);
                break;
        }
    }

    /**
     * All sixteen ids must exist in fragment_sheet_text_format; a missing one makes its
     * setOnClickListener throw a NullPointerException.
     */
    private void initView(View rootView) {
        boldCB = rootView.findViewById(R.id.cb_sheet_text_bold);
        italicCB = rootView.findViewById(R.id.cb_sheet_text_italic);
        underlineCB = rootView.findViewById(R.id.cb_sheet_text_undeline);
        strikeCB = rootView.findViewById(R.id.cb_sheet_text_strike);
        leftCB = rootView.findViewById(R.id.cb_sheet_text_left);
        centerCB = rootView.findViewById(R.id.cb_sheet_text_center);
        rightCB = rootView.findViewById(R.id.cb_sheet_text_right);
        alignTopCB = rootView.findViewById(R.id.cb_sheet_text_align_top);
        alignCenterCB = rootView.findViewById(R.id.cb_sheet_text_align_center);
        alignBottomCB = rootView.findViewById(R.id.cb_sheet_text_align_bottom);
        _9CB = rootView.findViewById(R.id.cb_sheet_text_9);
        _11CB = rootView.findViewById(R.id.cb_sheet_text_11);
        _12CB = rootView.findViewById(R.id.cb_sheet_text_12);
        _14CB = rootView.findViewById(R.id.cb_sheet_text_14);
        _16CB = rootView.findViewById(R.id.cb_sheet_text_16);
        _18CB = rootView.findViewById(R.id.cb_sheet_text_18);
        boldCB.setOnClickListener(mClickListener);
        italicCB.setOnClickListener(mClickListener);
        strikeCB.setOnClickListener(mClickListener);
        underlineCB.setOnClickListener(mClickListener);
        leftCB.setOnClickListener(mClickListener);
        centerCB.setOnClickListener(mClickListener);
        rightCB.setOnClickListener(mClickListener);
        alignTopCB.setOnClickListener(mClickListener);
        alignCenterCB.setOnClickListener(mClickListener);
        alignBottomCB.setOnClickListener(mClickListener);
        _9CB.setOnClickListener(mClickListener);
        _11CB.setOnClickListener(mClickListener);
        _12CB.setOnClickListener(mClickListener);
        _14CB.setOnClickListener(mClickListener);
        _16CB.setOnClickListener(mClickListener);
        _18CB.setOnClickListener(mClickListener);
    }

    /**
     * The arguments Bundle stays empty, and nothing in this class reads it.
     */
    public static TextFormatFragment newInstance() {

        Bundle args = new Bundle();

        TextFormatFragment fragment = new TextFormatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void notifyFormatChanged(SheetFormat format) {
        // format must be non-null, since its fields are read directly; the views bound in initView
        // must already exist.
        boldCB.setChecked(format.bold);
        italicCB.setChecked(format.italic);
        underlineCB.setChecked(format.underline);
        strikeCB.setChecked(format.strike);
        // Exactly one button per group ends up checked for codes 0 to 2; any other code leaves all
        // three unchecked.
        leftCB.setChecked(format.hAlign == 0);
        centerCB.setChecked(format.hAlign == 1);
        rightCB.setChecked(format.hAlign == 2);
        alignTopCB.setChecked(format.vAlign == 0);
        alignCenterCB.setChecked(format.vAlign == 1);
        alignBottomCB.setChecked(format.vAlign == 2);
        // Runs after the checked states are set, so the selected alignment button is also disabled
        // for clicks.
        clickAlign(format.hAlign, format.vAlign);
        // Sizes are matched as exact strings: a fontSize equal to format_size_12 checks only
        // _12CB, and a size not among the six leaves all six unchecked.
        _9CB.setChecked(TextUtils.equals(format.fontSize, getResources().getString(R.string.format_size_9)));
        _11CB.setChecked(TextUtils.equals(format.fontSize, getResources().getString(R.string.format_size_11)));
        _12CB.setChecked(TextUtils.equals(format.fontSize, getResources().getString(R.string.format_size_12)));
        _14CB.setChecked(TextUtils.equals(format.fontSize, getResources().getString(R.string.format_size_14)));
        _16CB.setChecked(TextUtils.equals(format.fontSize, getResources().getString(R.string.format_size_16)));
        _18CB.setChecked(TextUtils.equals(format.fontSize, getResources().getString(R.string.format_size_18)));

        colorPanelHelper.checkColor(getActivity(), format.foreColor);
    }

    @Override
    protected void observeFormatEvents(Observer observer) {
        // getViewLifecycleOwner() throws IllegalStateException if the view does not exist, so this
        // must run between onCreateView and onDestroyView; the subscription ends with the view's
        // lifecycle.
        LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
        LiveDataBus.get().with("event_sheet_format").observerSticy(lifecycleOwner, observer);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sheet_text_format, container, false);
        initView(rootView);
        // The helper is built after initView and before the view is returned, so it is ready for
        // the first notifyFormatChanged; its swatches are added into ll_color_select.
        colorPanelHelper = new ColorPanelHelper(this.getContext());
        colorPanelHelper.setOnColorCheckedListener(onFontColorSelectListener);
        colorPanelHelper.addColorPanelView((ViewGroup) rootView.findViewById(R.id.ll_color_select));
        return rootView;
    }
}
