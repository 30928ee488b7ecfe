/*
 * Builds a grid of tappable color swatches inside a given container and tracks which one is
 * highlighted. The constructor loads two parallel resource arrays, the swatch drawables and the
 * color names, which must line up index by index. addColorPanelView clears the container, lays the
 * swatches out eight per row and tags each one with its color name. Tapping a swatch runs
 * checkColor and then the optional listener, and callers can also use checkColor or
 * getColorDrawableByColorName directly to mark or look up a color by name.
 */
package com.iflytek.sdk.IFlyDocSDK.toolbar.sheetToolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.sdk.IFlyDocSDK.utils.Utils;
import com.iflytek.sdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 特定模块配色框
 */
public class ColorPanelHelper {
    public String[] mFontColorValue;
    public TypedArray mFontColorDrawables;
    /**
     * Swatches in creation order. addColorPanelView fills this list and reset empties it, so
     * checkColor only sees the current panel.
     */
    List<ImageView> colorPanelItems = new ArrayList<>();
    View.OnClickListener onColorCheckedListener;
    int padding = 0;

    public ColorPanelHelper(Context context) {
        mFontColorDrawables = context.getResources().obtainTypedArray(R.array.font_color2);
        mFontColorValue = context.getResources().getStringArray(R.array.font_color2_value);
        padding = Utils.dp2px(5);
    }

    public void addColorPanelView(ViewGroup viewContainer) {
        // Clearing first keeps repeated calls from stacking extra rows or leaving stale swatches
        // in colorPanelItems.
        reset(viewContainer);

        Context context = viewContainer.getContext();
        LinearLayout.LayoutParams layoutParams;
        int size = Utils.dp2px(32);
        int topMargin = Utils.dp2px(8);
        int bottomMargin = Utils.dp2px(8);
        // Starts as null, but i = 0 always takes the new-row branch, so a row exists before the
        // first swatch is added.
        LinearLayout linearLayout = null;
        for (int i = 0; i < mFontColorValue.length; i++) {
            //每行创建新的layout
            if (i % 8 == 0) {
                linearLayout = new LinearLayout(context);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                viewContainer.addView(linearLayout, layoutParams1);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            }
            ImageView imageView = new ImageView(context);
            imageView.setImageDrawable(mFontColorDrawables.getDrawable(i));
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setBackgroundResource(R.drawable.selector_bg_st_tb_btn_round);
            imageView.setTag(mFontColorValue[i]);
            // The highlight is updated before the outer listener runs, so the listener sees the
            // tapped swatch already marked.
            imageView.setOnClickListener(v -> {
                checkColor(context, (String) v.getTag());
                if (onColorCheckedListener != null) {
                    onColorCheckedListener.onClick(v);
                }
            });
            layoutParams = new LinearLayout.LayoutParams(size, size);
            layoutParams.topMargin = topMargin;
            layoutParams.bottomMargin = bottomMargin;
            linearLayout.addView(imageView, layoutParams);
            // A spacer goes after every swatch except the eighth in a row. After the eighth swatch
            // the row holds 8 swatches plus 7 spacers, which is 15 children, so no spacer is
            // added. A shorter last row keeps a trailing spacer.
            if (linearLayout.getChildCount() < 15) {
                View spaceView = new View(viewContainer.getContext());
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, 1);
                layoutParams1.weight = 1;
                linearLayout.addView(spaceView, layoutParams1);
            }
            colorPanelItems.add(imageView);
        }
    }

    /**
     * 标记选中的颜色
     *
     * @param color
     */
    public void checkColor(Context context, String color) {
        // If no swatches have been built yet, it only shows a toast. Otherwise each swatch whose
        // tag equals color gets the checked background, and the rest become transparent, which
        // replaces the round selector set when the swatch was made.
        if (colorPanelItems.size() > 0) {
            for (ImageView imageView : colorPanelItems) {
                if (color.equals(((String) (imageView.getTag())))) {
                    imageView.setBackgroundResource(R.drawable.shape_color_pannel_item_checked);
                } else {
                    imageView.setBackgroundResource(android.R.color.transparent);
                }
            }
        } else {
            ToastUtils.make().show("未添加颜色");
        }

    }

    public Drawable getColorDrawableByColorName(String color) {
        // A null or empty name, or a name not in the value array, falls back to the first
        // drawable. The loop bound comes from the drawable array, while names are read from the
        // value array at the same index.
        if (TextUtils.isEmpty(color)) {
            return mFontColorDrawables.getDrawable(0);
        }
        for (int index = 0; index < mFontColorDrawables.length(); index++) {
            if (color.equals(mFontColorValue[index])) {
                return mFontColorDrawables.getDrawable(index);
            }
        }
        return mFontColorDrawables.getDrawable(0);
    }

    public void reset(ViewGroup viewContainer) {
        viewContainer.removeAllViews();
        colorPanelItems.clear();
    }

    public void setOnColorCheckedListener(View.OnClickListener onColorCheckedListener) {
        this.onColorCheckedListener = onColorCheckedListener;
    }
}
