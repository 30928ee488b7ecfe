/*
 * Lets the user build a cell border from three parts: which edges, which line style and which
 * color. On every tap it sends the combined choice to the editor through sheetSetRangeBorder. The
 * edge and line boxes share mClickListener, which routes to onBorderPosition or onBorderLineStyle,
 * while colorPanelHelper reports color taps to onBorderColor. Each handler merges its tap into
 * mBorderStyle, fills missing parts with defaults, then calls refreshBorderStyle to check the
 * boxes that match. A selection-change event replaces mBorderStyle with an empty record, which
 * unchecks every box until the next tap.
 */
package com.iflytek.sdk.IFlyDocSDK.toolbar.sheetToolbar.item;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.sdk.IFlyDocSDK.model.SheetFormat;
import com.iflytek.sdk.IFlyDocSDK.toolbar.dataBus.LiveDataBus;
import com.iflytek.sdk.IFlyDocSDK.toolbar.sheetToolbar.ColorPanelHelper;
import com.iflytek.sdk.IFlyDocSDK.toolbar.view.CenterCheckBox;
import com.iflytek.sdk.R;

public class SubBorderStyleMenuFragment extends SubToolbarMenuFragment<SheetFormat> {

    private CenterCheckBox borderAllCB;
    private CenterCheckBox borderInnerCB;
    private CenterCheckBox borderNoneCB;
    private CenterCheckBox borderOuterCB;
    private CenterCheckBox borderLeftCB;
    private CenterCheckBox borderRightCB;
    private CenterCheckBox borderTopCB;
    private CenterCheckBox borderBottomCB;

    private CenterCheckBox borderLine1CB;
    private CenterCheckBox borderLine2CB;
    private CenterCheckBox borderLine3CB;
    private CenterCheckBox borderLine4CB;
    private CenterCheckBox borderLine5CB;
    private CenterCheckBox borderLine6CB;

    /**
     * Built in onCreateView before initView. Its first color, mFontColorValue[0], is the default
     * when no color was chosen, and its checkColor marks the color that was sent to the editor.
     */
    private ColorPanelHelper colorPanelHelper;

    /**
     * Starts empty and is reset on every selection change. After the first tap, style, borderStyle
     * and borderColor are all set, so the fallbacks in onBorderPosition, onBorderLineStyle and
     * onBorderColor only run on the first tap after a reset.
     */
    private BorderStyles mBorderStyle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_sub_border_style_menu, container, false);
        colorPanelHelper = new ColorPanelHelper(getContext());
        colorPanelHelper.setOnColorCheckedListener(onBorderColorSelectListener);
        // Adds the color swatches to ll_color_select; their taps go to
        // onBorderColorSelectListener, set just above.
        colorPanelHelper.addColorPanelView((ViewGroup) contentView.findViewById(R.id.ll_color_select));
        initView(contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The reset happens here because refreshBorderStyle needs both the views and a non-null
        // record. With a null style and borderStyleD 0, which matches none of 4, 10, 8, 1, 5 or 6,
        // every box ends up unchecked.
        mBorderStyle = new BorderStyles();
        refreshBorderStyle();

        // A new selection starts with no border style chosen
        LiveDataBus.get("event_selection_changed")
                .observerSticy(getViewLifecycleOwner(), o -> {
                    mBorderStyle = new BorderStyles();
                    refreshBorderStyle();
                });
    }

    /**
     * Left empty: the checked boxes follow only this panel's own taps and selection resets, never
     * a posted format.
     */
    @Override
    public void notifyFormatChanged(SheetFormat sheetFormat) {

    }

    @Override
    protected String getTitle() {
        return getString(R.string.title_border_style);
    }

    /**
     * Called from onCreateView after the color panel is added; an id missing from the layout
     * leaves a null field and the setOnClickListener call below throws.
     */
    private void initView(View contentView) {
        borderAllCB = contentView.findViewById(R.id.cb_sheet_border_style_all);
        borderInnerCB = contentView.findViewById(R.id.cb_sheet_border_style_inner);
        borderNoneCB = contentView.findViewById(R.id.cb_sheet_border_style_none);
        borderOuterCB = contentView.findViewById(R.id.cb_sheet_border_style_outer);
        borderLeftCB = contentView.findViewById(R.id.cb_sheet_border_style_left);
        borderRightCB = contentView.findViewById(R.id.cb_sheet_border_style_right);
        borderTopCB = contentView.findViewById(R.id.cb_sheet_border_style_top);
        borderBottomCB = contentView.findViewById(R.id.cb_sheet_border_style_bottom);

        borderLine1CB = contentView.findViewById(R.id.cb_sheet_border_style_line1);
        borderLine2CB = contentView.findViewById(R.id.cb_sheet_border_style_line2);
        borderLine3CB = contentView.findViewById(R.id.cb_sheet_border_style_line3);
        borderLine4CB = contentView.findViewById(R.id.cb_sheet_border_style_line4);
        borderLine5CB = contentView.findViewById(R.id.cb_sheet_border_style_line5);
        borderLine6CB = contentView.findViewById(R.id.cb_sheet_border_style_line6);

        borderAllCB.setOnClickListener(mClickListener);
        borderInnerCB.setOnClickListener(mClickListener);
        borderNoneCB.setOnClickListener(mClickListener);
        borderOuterCB.setOnClickListener(mClickListener);
        borderLeftCB.setOnClickListener(mClickListener);
        borderRightCB.setOnClickListener(mClickListener);
        borderTopCB.setOnClickListener(mClickListener);
        borderBottomCB.setOnClickListener(mClickListener);

        borderLine1CB.setOnClickListener(mClickListener);
        borderLine2CB.setOnClickListener(mClickListener);
        borderLine3CB.setOnClickListener(mClickListener);
        borderLine4CB.setOnClickListener(mClickListener);
        borderLine5CB.setOnClickListener(mClickListener);
        borderLine6CB.setOnClickListener(mClickListener);

    }

    private void refreshBorderStyle() {
        // TextUtils.equals treats null and text as unequal, so a reset record with a null style
        // leaves all eight edge boxes unchecked.
        borderAllCB.setChecked(TextUtils.equals(mBorderStyle.style, "all"));
        borderInnerCB.setChecked(TextUtils.equals(mBorderStyle.style, "inside"));
        borderNoneCB.setChecked(TextUtils.equals(mBorderStyle.style, "none"));
        borderOuterCB.setChecked(TextUtils.equals(mBorderStyle.style, "outside"));
        borderLeftCB.setChecked(TextUtils.equals(mBorderStyle.style, "left"));
        borderRightCB.setChecked(TextUtils.equals(mBorderStyle.style, "right"));
        borderTopCB.setChecked(TextUtils.equals(mBorderStyle.style, "top"));
        borderBottomCB.setChecked(TextUtils.equals(mBorderStyle.style, "bottom"));

        // These numbers must equal the ones passed to onBorderLineStyle in mClickListener, or the
        // tapped line box will not show as checked.
        borderLine1CB.setChecked(mBorderStyle.borderStyleD == 4);
        borderLine2CB.setChecked(mBorderStyle.borderStyleD == 10);
        borderLine3CB.setChecked(mBorderStyle.borderStyleD == 8);
        borderLine4CB.setChecked(mBorderStyle.borderStyleD == 1);
        borderLine5CB.setChecked(mBorderStyle.borderStyleD == 5);
        borderLine6CB.setChecked(mBorderStyle.borderStyleD == 6);
    }

    /**
     * The color value is read from the swatch's tag; a tag that is not a String makes the cast
     * throw.
     */
    private View.OnClickListener onBorderColorSelectListener = view -> {
        String colorValue = (String) view.getTag();
        onBorderColor(colorValue);
    };

    private View.OnClickListener mClickListener = v -> {
        if (!isAdded()) {
            return;
        }
        // Each edge box sends the name that refreshBorderStyle compares against, so these literals
        // must match the ones there; for example, the inner box sends "inside".
        if (v.getId() == R.id.cb_sheet_border_style_all) {
            onBorderPosition("all");
        } else if (v.getId() == R.id.cb_sheet_border_style_inner) {
            onBorderPosition("inside");
        } else if (v.getId() == R.id.cb_sheet_border_style_none) {
            onBorderPosition("none");
        } else if (v.getId() == R.id.cb_sheet_border_style_outer) {
            onBorderPosition("outside");
        } else if (v.getId() == R.id.cb_sheet_border_style_left) {
            onBorderPosition("left");
        } else if (v.getId() == R.id.cb_sheet_border_style_right) {
            onBorderPosition("right");
        } else if (v.getId() == R.id.cb_sheet_border_style_top) {
            onBorderPosition("top");
        } else if (v.getId() == R.id.cb_sheet_border_style_bottom) {
            onBorderPosition("bottom");
        } else if (v.getId() == R.id.cb_sheet_border_style_line1) {
            // Each line box sends a name and a number together. The number is what
            // refreshBorderStyle checks, and the name only serves the null test in onBorderColor.
            onBorderLineStyle("dotted", 4);
        } else if (v.getId() == R.id.cb_sheet_border_style_line2) {
            onBorderLineStyle("mediumDashDot", 10);
        } else if (v.getId() == R.id.cb_sheet_border_style_line3) {
            onBorderLineStyle("mediumDashed", 8);
        } else if (v.getId() == R.id.cb_sheet_border_style_line4) {
            onBorderLineStyle("thin", 1);
        } else if (v.getId() == R.id.cb_sheet_border_style_line5) {
            onBorderLineStyle("thick", 5);
        } else if (v.getId() == R.id.cb_sheet_border_style_line6) {
            onBorderLineStyle("double", 6);
        }
    };

    // Applies a border position; without a chosen color, a thin line in the first panel color is used
    public void onBorderPosition(String border) {
        BorderStyles borderStyles = mBorderStyle;
        // Example: the first tap after a reset is "left". The color is null, so a new record gets
        // thin, 1 and the first panel color, and the editor receives ("left", 1, that color).
        if (borderStyles.borderColor == null) {
            borderStyles = new BorderStyles();
            borderStyles.borderStyle = "thin";
            borderStyles.borderStyleD = 1;
            borderStyles.borderColor = colorPanelHelper.mFontColorValue[0];
        }
        borderStyles.style = border;
        // Marks the color in use on the panel, which matters when it came from the fallback and
        // not from a tap.
        colorPanelHelper.checkColor(getContext(), borderStyles.borderColor);
        // Only style, borderStyleD and borderColor reach the editor. The borderStyle name is kept
        // only so onBorderColor can tell whether a line style was chosen.
        mEditorView.sheetSetRangeBorder(borderStyles.style, borderStyles.borderStyleD, borderStyles.borderColor);
        // Stored only after the editor call, so refreshBorderStyle shows exactly what was sent.
        mBorderStyle = borderStyles;
        refreshBorderStyle();
    }

    // Applies a line style; without a chosen color, all borders in the first panel color are used
    public void onBorderLineStyle(String borderStyle, int borderStyleD) {
        BorderStyles borderStyles = mBorderStyle;
        // Example: the first tap after a reset is the dotted box. The new record gets "all" and
        // the first panel color, then "dotted" and 4, so the editor receives ("all", 4, that
        // color).
        if (borderStyles.borderColor == null) {
            borderStyles = new BorderStyles();
            borderStyles.style = "all";
            borderStyles.borderColor = colorPanelHelper.mFontColorValue[0];
        }
        borderStyles.borderStyle = borderStyle;
        borderStyles.borderStyleD = borderStyleD;
        colorPanelHelper.checkColor(getContext(), borderStyles.borderColor);

        mEditorView.sheetSetRangeBorder(borderStyles.style, borderStyles.borderStyleD, borderStyles.borderColor);
        mBorderStyle = borderStyles;
        refreshBorderStyle();
    }

    // Applies a border color; without a chosen line style, thin lines on all borders are used
    public void onBorderColor(String borderColor) {
        BorderStyles borderStyles = mBorderStyle;
        // This handler tests the line style, not the color. Example: if the first tap is a color,
        // the editor receives ("all", 1, tapped color), and the all box and the line4 box, whose
        // number is 1, become checked.
        if (borderStyles.borderStyle == null) {
            borderStyles = new BorderStyles();
            borderStyles.style = "all";
            borderStyles.borderStyle = "thin";
            borderStyles.borderStyleD = 1;
        }
        borderStyles.borderColor = borderColor;
        colorPanelHelper.checkColor(getContext(), borderStyles.borderColor);
        mEditorView.sheetSetRangeBorder(borderStyles.style, borderStyles.borderStyleD, borderStyles.borderColor);
        mBorderStyle = borderStyles;
        refreshBorderStyle();
    }

    /**
     * Plain holder of the current choice: style is the edge name, borderStyle and borderStyleD are
     * the line name and number, and borderColor is the panel value. A null or 0 means that part is
     * not chosen yet.
     */
    public static class BorderStyles {
        public String style;
        public String borderStyle;
        public int borderStyleD;
        public String borderColor;
    }
}
