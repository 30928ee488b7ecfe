/*
 * Checks three Material helpers under Robolectric, using one activity built per test instance: a
 * text-scale transition, the view utilities in s, and the theme-overlay wrapper. Each test feeds
 * in real views or attribute sets built with Robolectric and asserts on the observable result.
 */
package com.google.android.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.transition.TransitionValues;

import com.google.android.material.internal.TextScale;
import com.google.android.material.internal.s;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaterialPiecesTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The scale is set before the values are created so that the capture call which follows
     * records it. The same TextView is reused, so the start values must be captured before the
     * scale changes to 2.
     */
    private static TransitionValues values(TextView view, float scale) {
        view.setScaleX(scale);
        return new TransitionValues(view);
    }

    @Test
    public void textScaleAnimatesBetweenTwoScalesOnly() {
        TextView text = new TextView(activity);
        TextScale transition = new TextScale();
        TransitionValues start = values(text, 1f);
        transition.captureStartValues(start);
        TransitionValues end = values(text, 2f);
        transition.captureEndValues(end);
        ValueAnimator animator = (ValueAnimator) transition.createAnimator(new FrameLayout(activity), start, end);
        // At the end of the animation Y is scaled to 2 even though only X was set, so the
        // transition drives both axes from the captured value.
        animator.setCurrentPlayTime(animator.getDuration());
        assertEquals(2f, text.getScaleY(), 0.001f);

        TransitionValues same = values(text, 2f);
        transition.captureEndValues(same);
        // Equal start and end scales give no animator at all.
        assertNull(transition.createAnimator(new FrameLayout(activity), end, same));
    }

    @Test
    public void viewUtilsTintModesDpAndInsetPadding() {
        // The test expects 5 and 14 to map to SRC_IN and MULTIPLY, and an unknown value such as 99
        // to fall back to the default passed in.
        assertEquals(PorterDuff.Mode.SRC_IN, s.parseTintMode(5, null));
        assertEquals(PorterDuff.Mode.MULTIPLY, s.parseTintMode(14, null));
        assertEquals(PorterDuff.Mode.DARKEN, s.parseTintMode(99, PorterDuff.Mode.DARKEN));
        assertEquals(10 * activity.getResources().getDisplayMetrics().density, s.dpToPx(activity, 10), 0.001f);

        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.paddingBottomSystemWindowInsets, "true")
                .addAttribute(R.attr.paddingLeftSystemWindowInsets, "true").build();
        // Overriding getLayoutDirection forces right-to-left without changing the locale.
        View view = new View(activity) {
            @Override
            public int getLayoutDirection() {
                return LAYOUT_DIRECTION_RTL;
            }
        };
        view.setPadding(1, 2, 3, 4);
        s.doOnApplyWindowInsets(view, attrs, 0, 0, null);
        ViewCompat.dispatchApplyWindowInsets(view, new WindowInsetsCompat.Builder()
                .setSystemWindowInsets(Insets.of(10, 0, 20, 30)).build());
        assertTrue(s.isLayoutRtl(view));
        // Padding starts at 1,2,3,4 and the insets are 10,0,20,30, so bottom becomes 4+30=34. In
        // RTL the end side is the left, so end becomes 1+10=11. Start is the right side and stays
        // 3 because only the bottom and left flags were set.
        assertEquals(34, view.getPaddingBottom());
        assertEquals(11, ViewCompat.getPaddingEnd(view));
        assertEquals(3, ViewCompat.getPaddingStart(view));
    }

    @Test
    public void themeOverlayWrapsOnce() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialComponents.Dark").build();
        // The first wrap returns a new ContextThemeWrapper. Wrapping that result again returns it
        // unchanged, and with no attributes the activity itself comes back.
        Context wrapped = MaterialThemeOverlay.wrap(activity, attrs, 0, 0);
        assertNotSame(activity, wrapped);
        assertTrue(wrapped instanceof ContextThemeWrapper);
        assertSame(wrapped, MaterialThemeOverlay.wrap(wrapped, attrs, 0, 0));
        assertSame(activity, MaterialThemeOverlay.wrap(activity, null, 0, 0));
    }
}
