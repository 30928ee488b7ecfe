/*
 * Content-format page of the note toolbar, with radio buttons for alignment, list type, indent and
 * line height. Clicks go through one listener that maps the button id to a call on mEditorView.
 * Format updates from the editor arrive through notifyFormatChanged, which sets each button's
 * checked state from the reported Format. initView, called from onCreateView, binds the buttons,
 * so format updates need the view to exist first.
 */
package com.iflytek.sdk.IFlyDocSDK.toolbar.noteToolbar.item;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorAlignStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorIndentStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorLineHeight;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorListStyle;
import com.iflytek.sdk.IFlyDocSDK.model.Format;
import com.iflytek.sdk.IFlyDocSDK.toolbar.baseToolbar.fragment.BaseNoteToolbarFragment;
import com.iflytek.sdk.R;

public class ContentFormatFragment extends BaseNoteToolbarFragment {
    /**
     * List values compared with mFormat.list in the click listener to decide the flag passed with
     * each list style.
     */
    public static final String VALUE_LIST_ORDERED = "ordered";
    public static final String VALUE_LIST_BULLET = "bullet";
    public static final String VALUE_LIST_CHECKED = "checked";
    public static final String VALUE_LIST_UNCHECKED = "unchecked";

    /**
     * Group of the list buttons; it is cleared as a whole when the format has no list.
     */
    private RadioGroup listView;
    private RadioButton leftView, centerView, rightView, justifyView;
    private RadioButton height1View, height1_5View, height1_7View, height2View, height2_5View, height3View;
    private RadioButton orderView;
    private RadioButton unorderView;
    private RadioButton scheduleView;
    private RadioButton indentView;
    private RadioButton outdentView;

    /**
     * Looks up every button in the inflated layout and gives each one the same mClickListener; the
     * fields stay null until this runs.
     */
    private void initView(View view) {
        justifyView = view.findViewById(R.id.rbnt_note_content_justify);
        leftView = view.findViewById(R.id.rbnt_note_content_left);
        centerView = view.findViewById(R.id.rbnt_note_content_center);
        rightView = view.findViewById(R.id.rbnt_note_content_right);

        orderView = view.findViewById(R.id.rbnt_note_content_order);
        unorderView = view.findViewById(R.id.rbnt_note_content_unorder);
        scheduleView = view.findViewById(R.id.rbnt_note_content_schedule);
        listView = view.findViewById(R.id.rg_basic_format_list);

        indentView = view.findViewById(R.id.rbnt_note_content_indent);
        outdentView = view.findViewById(R.id.rbnt_note_content_outdent);

        height1View = view.findViewById(R.id.rbnt_note_content_height1);
        height1_5View = view.findViewById(R.id.rbnt_note_content_height1_5);
        height1_7View = view.findViewById(R.id.rbnt_note_content_height1_7);
        height2View = view.findViewById(R.id.rbnt_note_content_height2);
        height2_5View = view.findViewById(R.id.rbnt_note_content_height2_5);
        height3View = view.findViewById(R.id.rbnt_note_content_height3);

        justifyView.setOnClickListener(mClickListener);
        leftView.setOnClickListener(mClickListener);
        centerView.setOnClickListener(mClickListener);
        rightView.setOnClickListener(mClickListener);

        orderView.setOnClickListener(mClickListener);
        unorderView.setOnClickListener(mClickListener);
        scheduleView.setOnClickListener(mClickListener);

        indentView.setOnClickListener(mClickListener);
        outdentView.setOnClickListener(mClickListener);

        height1View.setOnClickListener(mClickListener);
        height1_5View.setOnClickListener(mClickListener);
        height1_7View.setOnClickListener(mClickListener);
        height2View.setOnClickListener(mClickListener);
        height2_5View.setOnClickListener(mClickListener);
        height3View.setOnClickListener(mClickListener);
    }

    /**
     * Creates the fragment with an empty arguments bundle, so it takes no parameters.
     */
    public static ContentFormatFragment newInstance(){
        Bundle args = new Bundle();
        ContentFormatFragment fragment = new ContentFormatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Ignores clicks while the fragment is detached or has no editor view. Alignment, indent and
     * line-height buttons send their value directly; list buttons also pass a flag that is true
     * only when the current list differs from the clicked style.
     */
    private View.OnClickListener mClickListener = v -> {
        if(!isAdded() || mEditorView == null)return;
        if(v.getId() == R.id.rbnt_note_content_justify){
            mEditorView.setEditorAlignStyle(EditorAlignStyle.EditorAlignJustify);
        }else if(v.getId() == R.id.rbnt_note_content_left){
            mEditorView.setEditorAlignStyle(EditorAlignStyle.EditorAlignLeft);
        }else if(v.getId() == R.id.rbnt_note_content_center){
            mEditorView.setEditorAlignStyle(EditorAlignStyle.EditorAlignCenter);
        }else if(v.getId() == R.id.rbnt_note_content_right){
            mEditorView.setEditorAlignStyle(EditorAlignStyle.EditorAlignRight);
        }else if(v.getId() == R.id.rbnt_note_content_order){
            // Example: if mFormat.list is ordered the flag is false; if it is bullet or empty the
            // flag is true.
            mEditorView.setEditorListStyle(EditorListStyle.EditorListStyleOrdered, !TextUtils.equals(mFormat.list, VALUE_LIST_ORDERED));
        }else if(v.getId() == R.id.rbnt_note_content_unorder){
            mEditorView.setEditorListStyle(EditorListStyle.EditorListStyleBullet, !TextUtils.equals(mFormat.list, VALUE_LIST_BULLET));
        }else if(v.getId() == R.id.rbnt_note_content_schedule){
            // A to-do list reported as "unchecked" or "checked" gives false, so clicking it clears the
            // list.
            mEditorView.setEditorListStyle(EditorListStyle.EditorListStyleUnchecked, !TextUtils.equals(mFormat.list, VALUE_LIST_UNCHECKED)
                    && !TextUtils.equals(mFormat.list, VALUE_LIST_CHECKED));
        }else if(v.getId() == R.id.rbnt_note_content_indent){
            // Indent and outdent send a step to the editor, so no current value is consulted.
            mEditorView.setEditorIndentStyle(EditorIndentStyle.EditorIndentStyleAdd);
        }else if(v.getId() == R.id.rbnt_note_content_outdent){
            mEditorView.setEditorIndentStyle(EditorIndentStyle.EditorIndentStyleMinus);
        }else if(v.getId() == R.id.rbnt_note_content_height1){
            mEditorView.setLineHeight(EditorLineHeight.EditorLineHeight1);
        }else if(v.getId() == R.id.rbnt_note_content_height1_5){
            mEditorView.setLineHeight(EditorLineHeight.EditorLineHeight1P5);
        }else if(v.getId() == R.id.rbnt_note_content_height1_7){
            mEditorView.setLineHeight(EditorLineHeight.EditorLineHeight1P7);
        }else if(v.getId() == R.id.rbnt_note_content_height2){
            mEditorView.setLineHeight(EditorLineHeight.EditorLineHeight2);
        }else if(v.getId() == R.id.rbnt_note_content_height2_5){
            mEditorView.setLineHeight(EditorLineHeight.EditorLineHeight2P5);
        }else if(v.getId() == R.id.rbnt_note_content_height3){
            mEditorView.setLineHeight(EditorLineHeight.EditorLineHeight3);
        }
    };

    @Override
    public void notifyFormatChanged(Format format) {
        // Defaults are written into the passed Format itself, so the caller's object keeps them
        // after this call.
        if(TextUtils.isEmpty(format.align)){
            format.align = "left";
        }
        if(TextUtils.isEmpty(format.lineHeight)){
            format.lineHeight = "1.7";
        }
        // Each alignment button is checked only when format.align equals its resource string, so
        // an unknown value leaves all four unchecked.
        justifyView.setChecked(TextUtils.equals(format.align, getResources().getString(R.string.format_align_justify)));
        leftView.setChecked(TextUtils.equals(format.align, getResources().getString(R.string.format_align_left)));
        centerView.setChecked(TextUtils.equals(format.align, getResources().getString(R.string.format_align_center)));
        rightView.setChecked(TextUtils.equals(format.align, getResources().getString(R.string.format_align_right)));
        // An empty list clears the whole group in one step; otherwise each list button is set
        // explicitly.
        if(TextUtils.isEmpty(format.list)){
            listView.clearCheck();
        }else{
            orderView.setChecked(TextUtils.equals(format.list, getResources().getString(R.string.format_list_ordered)));
            unorderView.setChecked(TextUtils.equals(format.list, getResources().getString(R.string.format_list_bullet)));

            // The checked and unchecked to-do states both select the same schedule button.
            boolean isSchedule = TextUtils.equals(format.list, getResources().getString(R.string.format_list_unchecked)) ||
                                TextUtils.equals(format.list, getResources().getString(R.string.format_list_checked));
            scheduleView.setChecked(isSchedule);
        }

        // Only indent values 1 and -1 check a button; 0 or any other value unchecks both.
        indentView.setChecked(format.indent == 1);
        outdentView.setChecked(format.indent == -1);

        // Line height is compared as text, so the value must equal one of the resource strings
        // exactly for a button to be checked.
        height1View.setChecked(TextUtils.equals(format.lineHeight, getResources().getString(R.string.format_line_height_1)));
        height1_5View.setChecked(TextUtils.equals(format.lineHeight, getResources().getString(R.string.format_line_height_1_5)));
        height1_7View.setChecked(TextUtils.equals(format.lineHeight, getResources().getString(R.string.format_line_height_1_7)));
        height2View.setChecked(TextUtils.equals(format.lineHeight, getResources().getString(R.string.format_line_height_2)));
        height2_5View.setChecked(TextUtils.equals(format.lineHeight, getResources().getString(R.string.format_line_height_2_5)));
        height3View.setChecked(TextUtils.equals(format.lineHeight, getResources().getString(R.string.format_line_height_3)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs before the view is returned, so the buttons exist when format updates
        // arrive.
        View view = inflater.inflate(R.layout.fragment_content_format, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
