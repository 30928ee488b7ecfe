/*
 * Value object for the selected cells' style, compared field by field with null-safe string checks
 * and hashed through its text form.
 */
package com.iflytek.sdk.IFlyDocSDK.model;

import android.text.TextUtils;

/** The selected cells' style (iflydocs-sheet-cell-style). Alignments: 0 left/top, 1 centre, 2 right/bottom. */
public class SheetFormat {
    public boolean bold;
    public boolean italic;
    public boolean underline;
    public boolean strike;
    public boolean canMerge;
    public int hAlign;
    public int vAlign;
    public int wordWrap;
    public String fontSize;
    public String foreColor;
    public String backColor;
    public String formatter;
    public String maxRowName;
    public String maxColName;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Exact class check, so an instance of a subclass never equals a SheetFormat.
        if (obj == null || obj.getClass() != SheetFormat.class) return false;
        SheetFormat f = (SheetFormat) obj;
        // TextUtils.equals counts two nulls as equal but a null and an empty string as different,
        // so fontSize null and "" do not match.
        return bold == f.bold && italic == f.italic && underline == f.underline && strike == f.strike
                && canMerge == f.canMerge && hAlign == f.hAlign && vAlign == f.vAlign && wordWrap == f.wordWrap
                && TextUtils.equals(fontSize, f.fontSize) && TextUtils.equals(foreColor, f.foreColor)
                && TextUtils.equals(backColor, f.backColor) && TextUtils.equals(formatter, f.formatter)
                && TextUtils.equals(maxRowName, f.maxRowName) && TextUtils.equals(maxColName, f.maxColName);
    }

    @Override
    public int hashCode() {
        // Hashing the toString text keeps hashCode consistent with equals, because equal objects
        // print identical text; it builds a new string on every call.
        return toString().hashCode();
    }

    @Override
    public String toString() {
        // Prints every field, nulls as "null"; hashCode relies on this covering all fields that
        // equals compares.
        return "SheetFormat[ bold: " + bold + ", italic: " + italic + ", underline: " + underline
                + ", strike: " + strike + ", canMerge: " + canMerge + ", hAlign: " + hAlign + ", vAlign: " + vAlign
                + ", wordWrap: " + wordWrap + ", fontSize: " + fontSize + ", foreColor: " + foreColor
                + ", backColor: " + backColor + ", formatter: " + formatter + ", maxRowName: " + maxRowName
                + ", maxColName: " + maxColName + " ]";
    }
}
