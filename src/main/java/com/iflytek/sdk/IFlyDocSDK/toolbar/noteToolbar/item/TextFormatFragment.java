/*
 * Shows the note toolbar's text formatting panel and keeps it in step with the editor in both
 * directions. Clicks on the style boxes, heading buttons and size buttons go through one shared
 * listener. That listener reads the current Format held in mFormat and sends the matching command
 * to mEditorView. Font colour buttons are built at runtime from two resource arrays and have their
 * own listener. When the editor reports a new Format, notifyFormatChanged fills in defaults and
 * sets each control's checked state to match; onCreateView must run first, since it loads the
 * colour values and finds the views that method uses.
 */
package com.iflytek.sdk.IFlyDocSDK.toolbar.noteToolbar.item;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorColorStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorFontSizeStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorHeaderStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorScriptStyle;
import com.iflytek.sdk.IFlyDocSDK.model.Format;
import com.iflytek.sdk.IFlyDocSDK.toolbar.baseToolbar.fragment.BaseNoteToolbarFragment;
import com.iflytek.sdk.IFlyDocSDK.toolbar.view.CenterCheckBox;
import com.iflytek.sdk.IFlyDocSDK.utils.Utils;
import com.iflytek.sdk.R;

/**
 * 文本格式控制栏
 */
public class TextFormatFragment extends BaseNoteToolbarFragment {
    private static final String TAG = TextFormatFragment.class.getSimpleName();

    public static final String VALUE_HEADER_CONTENT = "";
    public static final String VALUE_HEADER_ONE = "1";
    public static final String VALUE_HEADER_TWO = "2";
    public static final String VALUE_HEADER_THREE = "3";
    public static final String VALUE_HEADER_FOUR = "4";
    public static final String EMPTY = "";

    /**
     * Compared with Format.script both to set the checked state of the superscript and subscript
     * boxes and to decide whether a click turns that script on or off.
     */
    public static final String SCRIPT_SUB = "sub";
    public static final String SCRIPT_SUPER = "super";


    private CenterCheckBox boldView;
    private CenterCheckBox italicView;
    private CenterCheckBox underlineView;
    private CenterCheckBox strikeView;
    private CenterCheckBox hightlightView;
    private CenterCheckBox superView;
    private CenterCheckBox subView;
    private RadioButton title1View;
    private RadioButton title2View;
    private RadioButton title3View;
    private RadioButton title4View;
    private RadioButton normalView;
    private RadioButton size9View;
    private RadioButton size11View;
    private RadioButton size12View;
    private RadioButton size14View;
    private RadioButton size16View;
    private RadioButton size18View;

    private RadioGroup rgFontColor;
    private RadioGroup sizeRG;


    /**
     * Dispatches by view id. The toggles send the opposite of the state held in mFormat, not the
     * button's own checked flag, so clicking while the selection is bold sends setBold(false).
     * Clicks are ignored while the fragment is not added or no editor view is set.
     */
    private View.OnClickListener mClickListener = v -> {
        if (isAdded() && mEditorView != null) {
            if (v.getId() == R.id.rbnt_note_text_bold) {
                mEditorView.setBold(!((Format) mFormat).bold);
            } else if (v.getId() == R.id.rbnt_note_text_italic) {
                mEditorView.setItalic(!((Format) mFormat).italic);
            } else if (v.getId() == R.id.rbnt_note_text_underline) {
                mEditorView.setUnderline(!((Format) mFormat).underline);
            } else if (v.getId() == R.id.rbnt_note_text_strike) {
                mEditorView.setStrike(!((Format) mFormat).strike);
            } else if (v.getId() == R.id.rbnt_note_text_hightlight) {
                // Highlight always uses the yellow4 style; the second argument is true only when
                // the selection has no background yet, so a click on highlighted text passes
                // false.
                EditorColorStyle style = EditorColorStyle.getEditorColorStyle("yellow4");
                mEditorView.switchHighlight(style, TextUtils.isEmpty(((Format) mFormat).background));
            } else if (v.getId() == R.id.rbnt_note_text_super) {
                // Sends true unless the selection already has superscript; clicking subscript on
                // superscript text sends the sub style with true.
                mEditorView.setScript(EditorScriptStyle.EditorScriptStyleSup, !TextUtils.equals(((Format) mFormat).script, SCRIPT_SUPER));
            } else if (v.getId() == R.id.rbnt_note_text_sub) {
                mEditorView.setScript(EditorScriptStyle.EditorScriptStyleSub, !TextUtils.equals(((Format) mFormat).script, SCRIPT_SUB));
            } else if (v.getId() == R.id.rbnt_note_text_title1) {
                // Heading and size buttons always send their own style and never a toggle-off
                // value.
                mEditorView.setEditorHeaderStyle(EditorHeaderStyle.EditorHeaderStyle1);
            } else if (v.getId() == R.id.rbnt_note_text_title2) {
                mEditorView.setEditorHeaderStyle(EditorHeaderStyle.EditorHeaderStyle2);
            } else if (v.getId() == R.id.rbnt_note_text_title3) {
                mEditorView.setEditorHeaderStyle(EditorHeaderStyle.EditorHeaderStyle3);
            } else if (v.getId() == R.id.rbnt_note_text_title4) {
                mEditorView.setEditorHeaderStyle(EditorHeaderStyle.EditorHeaderStyle4);
            } else if (v.getId() == R.id.rbnt_note_text_normal) {
                mEditorView.setEditorHeaderStyle(EditorHeaderStyle.EditorHeaderStyleNone);
            } else if (v.getId() == R.id.rbnt_note_text_size9) {
                mEditorView.setEditorFontSizeStyle(EditorFontSizeStyle.EditorFontSizeStyle9);
            } else if (v.getId() == R.id.rbnt_note_text_size11) {
                mEditorView.setEditorFontSizeStyle(EditorFontSizeStyle.EditorFontSizeStyle11);
            } else if (v.getId() == R.id.rbnt_note_text_size12) {
                mEditorView.setEditorFontSizeStyle(EditorFontSizeStyle.EditorFontSizeStyle12);
            } else if (v.getId() == R.id.rbnt_note_text_size14) {
                mEditorView.setEditorFontSizeStyle(EditorFontSizeStyle.EditorFontSizeStyle14);
            } else if (v.getId() == R.id.rbnt_note_text_size16) {
                mEditorView.setEditorFontSizeStyle(EditorFontSizeStyle.EditorFontSizeStyle16);
            } else if (v.getId() == R.id.rbnt_note_text_size18) {
                mEditorView.setEditorFontSizeStyle(EditorFontSizeStyle.EditorFontSizeStyle18);
            }

        }

    };

    /**
     * Finds each fixed control in the inflated layout and gives them all the same click listener,
     * which tells them apart by id. The colour group is not looked up here; onCreateView does that
     * right after this call.
     */
    private void initView(View rootView) {

        boldView = (CenterCheckBox) rootView.findViewById(R.id.rbnt_note_text_bold);
        italicView = (CenterCheckBox) rootView.findViewById(R.id.rbnt_note_text_italic);
        underlineView = (CenterCheckBox) rootView.findViewById(R.id.rbnt_note_text_underline);
        strikeView = (CenterCheckBox) rootView.findViewById(R.id.rbnt_note_text_strike);
        hightlightView = (CenterCheckBox) rootView.findViewById(R.id.rbnt_note_text_hightlight);

        superView = (CenterCheckBox) rootView.findViewById(R.id.rbnt_note_text_super);
        subView = (CenterCheckBox) rootView.findViewById(R.id.rbnt_note_text_sub);

        title1View = (RadioButton) rootView.findViewById(R.id.rbnt_note_text_title1);
        title2View = (RadioButton) rootView.findViewById(R.id.rbnt_note_text_title2);
        title3View = (RadioButton) rootView.findViewById(R.id.rbnt_note_text_title3);
        title4View = (RadioButton) rootView.findViewById(R.id.rbnt_note_text_title4);
        normalView = (RadioButton) rootView.findViewById(R.id.rbnt_note_text_normal);

        sizeRG = (RadioGroup) rootView.findViewById(R.id.rg_text_size);
        size9View = (RadioButton) rootView.findViewById(R.id.rbnt_note_text_size9);
        size11View = (RadioButton) rootView.findViewById(R.id.rbnt_note_text_size11);
        size12View = (RadioButton) rootView.findViewById(R.id.rbnt_note_text_size12);
        size14View = (RadioButton) rootView.findViewById(R.id.rbnt_note_text_size14);
        size16View = (RadioButton) rootView.findViewById(R.id.rbnt_note_text_size16);
        size18View = (RadioButton) rootView.findViewById(R.id.rbnt_note_text_size18);

        boldView.setOnClickListener(mClickListener);
        italicView.setOnClickListener(mClickListener);
        underlineView.setOnClickListener(mClickListener);
        strikeView.setOnClickListener(mClickListener);
        hightlightView.setOnClickListener(mClickListener);

        superView.setOnClickListener(mClickListener);
        subView.setOnClickListener(mClickListener);

        title1View.setOnClickListener(mClickListener);
        title2View.setOnClickListener(mClickListener);
        title3View.setOnClickListener(mClickListener);
        title4View.setOnClickListener(mClickListener);
        normalView.setOnClickListener(mClickListener);

        size9View.setOnClickListener(mClickListener);
        size11View.setOnClickListener(mClickListener);
        size12View.setOnClickListener(mClickListener);
        size14View.setOnClickListener(mClickListener);
        size16View.setOnClickListener(mClickListener);
        size18View.setOnClickListener(mClickListener);

    }

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads arguments.
     */
    public static TextFormatFragment newInstance() {
        Bundle args = new Bundle();
        TextFormatFragment fragment = new TextFormatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Colour names sent to the editor and compared with Format.color; the index of a name matches
     * the view id and child position of its button.
     */
    private String[] mFontColorValue;
    /**
     * Button images for the colours, usable only inside onCreateView because it is recycled there.
     */
    private TypedArray mFontColorDrawables;
    /**
     * Color buttons get their array index as view id in onCreateView, so the id indexes
     * mFontColorValue. The bound check covers a drawable array longer than the value array, and
     * clicks with no editor view are dropped.
     */
    private View.OnClickListener mRadioButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (mEditorView != null && id > -1 && id < mFontColorValue.length) {
                mEditorView.setFontColor(mFontColorValue[id]);
            }
        }
    };

    @Override
    public void notifyFormatChanged(Format f) {
        if (TextUtils.isEmpty(f.color)) {
            f.color = "gray7";
        }
        if (f.size == null) {
            f.size = "12";
        }

        if (f.header != 0) {
            f.size = "undefined";
        }
        // Finds the colour by position: the matching child of rgFontColor is the button added at
        // that index in onCreateView. A colour that is not in the array leaves the current check
        // as it is.
        for (int i = 0; i < mFontColorValue.length; i++) {
            if (TextUtils.equals(f.color, mFontColorValue[i])) {
                RadioButton checkedButton = (RadioButton) rgFontColor.getChildAt(i);
                int checkedId = rgFontColor.getCheckedRadioButtonId();
                // Checks only when a different button is checked, so an unchanged colour causes no
                // extra check change in the group.
                if (checkedId != checkedButton.getId()) {
                    checkedButton.setChecked(true);
                }
                break;
            }
        }

        boldView.setChecked(f.bold);
        italicView.setChecked(f.italic);
        underlineView.setChecked(f.underline);
        strikeView.setChecked(f.strike);
        // Any non-empty background counts as highlighted, whatever its colour.
        hightlightView.setChecked(!TextUtils.isEmpty(f.background));

        // At most one of these two boxes ends up checked, since script holds a single value.
        superView.setChecked(TextUtils.equals(f.script, SCRIPT_SUPER));
        subView.setChecked(TextUtils.equals(f.script, SCRIPT_SUB));

        title1View.setChecked(f.header == 1);
        title2View.setChecked(f.header == 2);
        title3View.setChecked(f.header == 3);
        title4View.setChecked(f.header == 4);
        normalView.setChecked(f.header == 0);


        // The header branch above stores this same literal, so a heading clears every size button
        // instead of checking one. In the other branch a size outside 9, 11, 12, 14, 16 and 18
        // leaves all size buttons unchecked.
        if (f.size == "undefined") {
            sizeRG.clearCheck();
        } else {
            size9View.setChecked("9".equals(f.size));
            size11View.setChecked("11".equals(f.size));
            size12View.setChecked("12".equals(f.size));
            size14View.setChecked("14".equals(f.size));
            size16View.setChecked("16".equals(f.size));
            size18View.setChecked("18".equals(f.size));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both arrays are read before the views are built so that mFontColorValue exists for the
        // colour listener and for notifyFormatChanged.
        mFontColorDrawables = getResources().obtainTypedArray(R.array.font_color_drawables);
        mFontColorValue = getResources().getStringArray(R.array.iflydocs_android_sdk_font_color);
        View rootView = inflater.inflate(R.layout.fragment_text_format_, container, false);
        initView(rootView);
        rgFontColor = (RadioGroup) rootView.findViewById(R.id.rg_font_color);
        RadioButton radioButton;
        // Builds one radio button per drawable, with the index as its view id so the colour
        // listener can look up the value. The first button gets a 10dp left margin, the others
        // 20dp, and the last one also gets 10dp on the right; with three colours the left margins
        // are 10, 20 and 20.
        for (int i = 0; i < mFontColorDrawables.length(); i++) {
            radioButton = new RadioButton(getActivity());

            radioButton.setButtonDrawable(mFontColorDrawables.getDrawable(i));

            radioButton.setBackgroundColor(Color.TRANSPARENT);
            radioButton.setId(i);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = Utils.dp2px(i == 0 ? 10 : 20);
            if (i == mFontColorDrawables.length() - 1) {
                layoutParams.rightMargin = Utils.dp2px(10);
            }
            radioButton.setOnClickListener(mRadioButtonClickListener);
            rgFontColor.addView(radioButton, layoutParams);
        }
        // The drawables are already set on the buttons, so the array is released here and is not
        // kept.
        mFontColorDrawables.recycle();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
