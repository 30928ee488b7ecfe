/*
 * Shows a grid of number and date format buttons and, on a tap, sends the matching format pattern
 * to the editor through sheetSetFormatter. onCreateView inflates the layout, and initView wires
 * every button to one shared listener, which picks the pattern by the tapped view's id. The panel
 * keeps no state of its own. notifyFormatChanged only passes the format on to the base class, so
 * this code never marks any button as the active format.
 */
package com.iflytek.sdk.IFlyDocSDK.toolbar.sheetToolbar.item;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.sdk.IFlyDocSDK.model.SheetFormat;
import com.iflytek.sdk.IFlyDocSDK.toolbar.view.SheetFormatSettingView;
import com.iflytek.sdk.R;

public class SubBorderDataFormatMenuFragment extends SubToolbarMenuFragment<SheetFormat> {

    /**
     * Each field holds one button from fragment_sub_data_format_menu; they are set in initView and
     * stay null until onCreateView runs.
     */
    private SheetFormatSettingView normalView;
    private SheetFormatSettingView textView;
    private SheetFormatSettingView digitView;
    private SheetFormatSettingView digitdotView;
    private SheetFormatSettingView percentView;
    private SheetFormatSettingView percentdotView;
    private SheetFormatSettingView fenshuView;
    private SheetFormatSettingView scienceView;
    private SheetFormatSettingView rmbView;
    private SheetFormatSettingView rmbdotView;

    private SheetFormatSettingView dateView;
    private SheetFormatSettingView datelineView;
    private SheetFormatSettingView timeView;
    private SheetFormatSettingView datetimeView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_sub_data_format_menu, container, false);
        initView(contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    protected String getTitle() {
        return getString(R.string.title_data_format);
    }

    /**
     * Runs on the freshly inflated view before any tap can happen; an id missing from the layout
     * makes findViewById return null and the matching setOnClickListener call below throw.
     */
    private void initView(View contentView) {
        normalView = contentView.findViewById(R.id.btn_sheet_cell_dataformat_normal);
        textView = contentView.findViewById(R.id.btn_sheet_cell_dataformat_text);
        digitView = contentView.findViewById(R.id.btn_sheet_cell_dataformat_digit);
        digitdotView = contentView.findViewById(R.id.btn_sheet_cell_dataformat_digitdot);
        percentView = contentView.findViewById(R.id.btn_sheet_cell_dataformat_percent);
        percentdotView = contentView.findViewById(R.id.btn_sheet_cell_dataformat_percentdot);
        fenshuView = contentView.findViewById(R.id.btn_sheet_cell_dataformat_fenshu);
        scienceView = contentView.findViewById(R.id.btn_sheet_cell_dataformat_science);
        rmbView = contentView.findViewById(R.id.btn_sheet_cell_dataformat_rmb);
        rmbdotView = contentView.findViewById(R.id.btn_sheet_cell_dataformat_rmbdot);

        dateView = contentView.findViewById(R.id.btn_sheet_cell_dataformat_date);
        datelineView = contentView.findViewById(R.id.btn_sheet_cell_dataformat_dateline);
        timeView = contentView.findViewById(R.id.btn_sheet_cell_dataformat_time);
        datetimeView = contentView.findViewById(R.id.btn_sheet_cell_dataformat_datetime);

        normalView.setOnClickListener(mClickListener);
        textView.setOnClickListener(mClickListener);
        digitView.setOnClickListener(mClickListener);
        digitdotView.setOnClickListener(mClickListener);
        percentView.setOnClickListener(mClickListener);
        percentdotView.setOnClickListener(mClickListener);
        fenshuView.setOnClickListener(mClickListener);
        scienceView.setOnClickListener(mClickListener);

        rmbView.setOnClickListener(mClickListener);
        rmbdotView.setOnClickListener(mClickListener);
        dateView.setOnClickListener(mClickListener);
        datelineView.setOnClickListener(mClickListener);
        timeView.setOnClickListener(mClickListener);
        datetimeView.setOnClickListener(mClickListener);

    }

    @Override
    public void notifyFormatChanged(SheetFormat sheetFormat) {
        super.notifyFormatChanged(sheetFormat);
    }

    /**
     * Kept as a field, so it is assigned when the fragment is constructed, well before
     * onCreateView hands it to the buttons in initView.
     */
    private View.OnClickListener mClickListener = v -> {
        // Drops taps that arrive once the fragment is no longer attached, so no editor call is
        // made without a host.
        if (!isAdded()) {
            return;
        }
        // Ids are compared in an if-chain; an id not listed here falls through and sends nothing.
        if (v.getId() == R.id.btn_sheet_cell_dataformat_normal) {
            mEditorView.sheetSetFormatter("");
        } else if (v.getId() == R.id.btn_sheet_cell_dataformat_text) {
            mEditorView.sheetSetFormatter("@");
        } else if (v.getId() == R.id.btn_sheet_cell_dataformat_digit) {
            // Patterns are spreadsheet number format codes: for 1234.56, "#,##0" shows 1,235 and
            // "#,##0.00" shows 1,234.56.
            mEditorView.sheetSetFormatter("#,##0");
        } else if (v.getId() == R.id.btn_sheet_cell_dataformat_digitdot) {
            mEditorView.sheetSetFormatter("#,##0.00");
        } else if (v.getId() == R.id.btn_sheet_cell_dataformat_percent) {
            // For 0.256, "0%" shows 26% and "0.00%" shows 25.60%.
            mEditorView.sheetSetFormatter("0%");
        } else if (v.getId() == R.id.btn_sheet_cell_dataformat_percentdot) {
            mEditorView.sheetSetFormatter("0.00%");
        } else if (v.getId() == R.id.btn_sheet_cell_dataformat_fenshu) {
            mEditorView.sheetSetFormatter("#/#");
        } else if (v.getId() == R.id.btn_sheet_cell_dataformat_science) {
            // For 12345, "0.00E+00" shows 1.23E+04.
            mEditorView.sheetSetFormatter("0.00E+00");
        } else if (v.getId() == R.id.btn_sheet_cell_dataformat_rmb) {
            // The currency buttons use the grouped patterns with a ¥ prefix, so 1234.56 under
            // "¥#,##0.00" shows ¥1,234.56.
            mEditorView.sheetSetFormatter("¥#,##0");
        } else if (v.getId() == R.id.btn_sheet_cell_dataformat_rmbdot) {
            mEditorView.sheetSetFormatter("¥#,##0.00");
        } else if (v.getId() == R.id.btn_sheet_cell_dataformat_date) {
            // The two date buttons differ only in the separator, / or -; the time and date-time
            // buttons add HH:mm:ss.
            mEditorView.sheetSetFormatter("yyyy/MM/dd");
        } else if (v.getId() == R.id.btn_sheet_cell_dataformat_dateline) {
            mEditorView.sheetSetFormatter("yyyy-MM-dd");
        } else if (v.getId() == R.id.btn_sheet_cell_dataformat_time) {
            mEditorView.sheetSetFormatter("HH:mm:ss");
        } else if (v.getId() == R.id.btn_sheet_cell_dataformat_datetime) {
            mEditorView.sheetSetFormatter("yyyy/MM/dd HH:mm:ss");
        }
    };
}
