/*
 * Builds a horizontal toolbar row in code: a leading icon, a title that stretches across the free
 * width, then a value text and a value icon at the right end. The constructor reads the leading
 * icon and title from the layout's src and text attributes, and the four setters later replace the
 * content of each part.
 */
package com.iflytek.sdk.IFlyDocSDK.toolbar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row of the sheet toolbar: an icon and a title (android:src, android:text), and on the
 * right the current value, as text or as an icon.
 */
public class SheetFormatSettingView extends LinearLayout {
    /**
     * The order matters: index 0 is read below as the drawable and index 1 as the text.
     */
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};

    private final ImageView formatIcon;
    private final TextView formatTitle;
    private final TextView selectedTitle;
    private final ImageView selectedIcon;

    public SheetFormatSettingView(Context context) {
        this(context, null);
    }

    public SheetFormatSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SheetFormatSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp in pixels, truncated; at density 2.0 this is 24 px, used as the side padding and
        // as half the value icon's size.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        formatIcon = new ImageView(context);
        formatTitle = new TextView(context);
        selectedTitle = new TextView(context);
        selectedIcon = new ImageView(context);
        formatTitle.setTextColor(0xff212121);
        selectedTitle.setTextColor(0xff616161);
        addView(formatIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 lets the title take all leftover space, which pushes the value
        // text and icon to the right edge.
        addView(formatTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(selectedTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The value icon is a fixed square of 24 dp, for example 48 by 48 px at density 2.0.
        addView(selectedIcon, new LayoutParams(pad * 2, pad * 2));
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        formatIcon.setImageDrawable(a.getDrawable(0));
        formatTitle.setText(a.getText(1));
        // The TypedArray is recycled once both values are read; a missing attribute leaves the
        // icon or the title empty.
        a.recycle();
    }

    public void setFormatTitle(String title) {
        formatTitle.setText(title);
    }

    public void setFormatSrc(Drawable drawable) {
        formatIcon.setImageDrawable(drawable);
    }

    public void setSelectedSrc(Drawable drawable) {
        selectedIcon.setImageDrawable(drawable);
    }

    public void setSelectedTitle(String title) {
        selectedTitle.setText(title);
    }
}
