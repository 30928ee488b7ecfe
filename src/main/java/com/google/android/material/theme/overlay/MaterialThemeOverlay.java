/*
 * Gives a component a Context themed by the materialThemeOverlay attribute, resolved from its
 * layout attributes and default style. wrap reads that overlay id first. It returns the context
 * unchanged when the id is 0 or already applied; otherwise it builds a ContextThemeWrapper on the
 * overlay and layers on top any theme attribute set on the element itself.
 */
package com.google.android.material.theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class MaterialThemeOverlay {
    private static final int[] MATERIAL_THEME_OVERLAY_ATTR = {R.attr.materialThemeOverlay};
    private static final int[] ANDROID_THEME_OVERLAY_ATTRS = {android.R.attr.theme, R.attr.theme};

    /**
     * android:theme wins when both are set: ids (0, X) give X, and (A, X) give A. No default style
     * is passed, so only the element's own attributes count.
     */
    private static int obtainAndroidThemeOverlayId(Context context, AttributeSet attributeSet) {
        TypedArray array = context.obtainStyledAttributes(attributeSet, ANDROID_THEME_OVERLAY_ATTRS);
        int resourceId = array.getResourceId(0, 0);
        int resourceId2 = array.getResourceId(1, 0);
        array.recycle();
        return resourceId != 0 ? resourceId : resourceId2;
    }

    /**
     * Wraps only when an overlay is set and context is not already a ContextThemeWrapper whose getThemeResId() equals that
     * overlay, so repeated calls do not stack wrappers. A theme given in the layout is then
     * applied with force over the overlay.
     */
    public static Context wrap(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        int overlayResId = obtainMaterialThemeOverlayId(context, attributeSet, defStyleAttr, defStyleRes);
        boolean alreadyWrapped = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == overlayResId;
        if (overlayResId == 0 || alreadyWrapped) {
            return context;
        }
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, overlayResId);
        int themeResId = obtainAndroidThemeOverlayId(context, attributeSet);
        if (themeResId != 0) {
            themedContext.getTheme().applyStyle(themeResId, true);
        }
        return themedContext;
    }

    private static int obtainMaterialThemeOverlayId(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray array = context.obtainStyledAttributes(attributeSet, MATERIAL_THEME_OVERLAY_ATTR, defStyleAttr, defStyleRes);
        int resourceId = array.getResourceId(0, 0);
        array.recycle();
        return resourceId;
    }
}
