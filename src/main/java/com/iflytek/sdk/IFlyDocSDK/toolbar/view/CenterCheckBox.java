/*
 * Check box that centres its content by setting centre gravity once construction finishes.
 */
package com.iflytek.sdk.IFlyDocSDK.toolbar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatCheckBox;

/** A toolbar check box whose content sits in its middle. */
public class CenterCheckBox extends AppCompatCheckBox {
    public CenterCheckBox(Context context) {
        // Each constructor chains into the three-argument one, so the gravity is set whichever one
        // inflation or code uses.
        this(context, null);
    }

    public CenterCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.checkboxStyle);
    }

    public CenterCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
    }
}
