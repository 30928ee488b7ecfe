/*
 * Fluent wrapper over MaterialAlertDialogBuilder: the setters record the message and buttons, and
 * show builds and displays the dialog.
 */
package com.iflytek.sdk.IFlyDocSDK.toolbar.view;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/** A confirmation dialog: a message, a positive button that runs its callback, an optional negative one. */
public class MaterialDialogBuilder {
    private final MaterialAlertDialogBuilder builder;
    /**
     * The positive text and listener are held until show, so they can be set in either order.
     */
    private String positiveText;
    private DialogInterface.OnClickListener onPositive;

    public MaterialDialogBuilder(Context context) {
        builder = new MaterialAlertDialogBuilder(context);
    }

    public MaterialDialogBuilder content(String content) {
        builder.setMessage(content);
        return this;
    }

    public MaterialDialogBuilder positiveText(String text) {
        positiveText = text;
        return this;
    }

    public MaterialDialogBuilder onPositive(DialogInterface.OnClickListener listener) {
        onPositive = listener;
        return this;
    }

    public MaterialDialogBuilder negativeText(String text) {
        // A null listener means the button only dismisses the dialog.
        builder.setNegativeButton(text, null);
        return this;
    }

    public AlertDialog show() {
        // Applied here rather than in the setters; calling show again reuses the builder and
        // displays another dialog.
        builder.setPositiveButton(positiveText, onPositive);
        return builder.show();
    }
}
