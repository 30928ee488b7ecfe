/*
 * Static view helpers used by Material components: tint mode mapping, overlay and content-view
 * lookup, ancestor elevation, RTL checks, dp conversion and window inset padding. The inset path
 * runs in a fixed order. doOnApplyWindowInsets records the view's starting relative padding once,
 * installs a listener that hands each inset pass a fresh copy of that padding, and then requests
 * insets at once or on the first attach. The styled-attribute overload reads three flags and adds
 * the matching system window insets to that copy before it calls the caller's optional listener.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.R;

/**
 * Material's view helpers. The class keeps its short name: as ViewUtils it would take the place of
 * the library's own class, which has members that this one lacks.
 */
public class s {
    /**
     * Maps the six integers handled here to PorterDuff modes. Any other value returns mode
     * unchanged, so 14 gives MULTIPLY while 7 gives the fallback.
     */
    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode mode) {
        if (value == 3) {
            return PorterDuff.Mode.SRC_OVER;
        }
        if (value == 5) {
            return PorterDuff.Mode.SRC_IN;
        }
        if (value == 9) {
            return PorterDuff.Mode.SRC_ATOP;
        }
        switch (value) {
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return mode;
        }
    }

    /**
     * Finds the content container through getContentView and wraps it with getOverlay. A null
     * view, or no container found, yields null.
     */
    public static ViewOverlayImpl getContentViewOverlay(View view) {
        return getOverlay(getContentView(view));
    }

    /**
     * A null view gives null. API 18 and above build a ViewOverlayApi18; lower levels defer to ViewOverlayApi14.createFrom.
     */
    public static ViewOverlayImpl getOverlay(View view) {
        if (view == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return new ViewOverlayApi18(view);
        }
        return ViewOverlayApi14.createFrom(view);
    }

    /**
     * Sums ViewCompat.getElevation over every ancestor that is a View and stops at the first parent that is not. The
     * view's own value is excluded; for example, ancestors giving 2 and 4 return 6.
     */
    public static float getParentAbsoluteElevation(View view) {
        float offset = 0.0f;
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            offset += ViewCompat.getElevation((View) parent);
        }
        return offset;
    }

    /**
     * True only when ViewCompat.getLayoutDirection returns LAYOUT_DIRECTION_RTL.
     */
    public static boolean isLayoutRtl(View view) {
        return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Mutable padding held as start/top/end/bottom, so start and end follow the layout direction
     * when applyToView passes them to ViewCompat.setPaddingRelative.
     */
    public static class RelativePadding {
        public int bottom;
        public int start;
        public int end;
        public int top;

        public RelativePadding(int start, int top, int end, int bottom) {
            this.start = start;
            this.top = top;
            this.end = end;
            this.bottom = bottom;
        }

        public void applyToView(View view) {
            ViewCompat.setPaddingRelative(view, this.start, this.top, this.end, this.bottom);
        }

        /**
         * Copy constructor. The inset listener uses it so that each pass starts from the recorded
         * padding instead of a copy already enlarged by an earlier pass, which would grow on every
         * dispatch.
         */
        public RelativePadding(RelativePadding initialPadding) {
            this.start = initialPadding.start;
            this.top = initialPadding.top;
            this.end = initialPadding.end;
            this.bottom = initialPadding.bottom;
        }
    }

    /**
     * Inset callback that also receives the padding copy, which it may change further and apply.
     */
    public interface OnApplyWindowInsetsListener {
        WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, RelativePadding initialPadding);
    }

    /**
     * On a detached view the request waits for attach. The listener removes itself before
     * requesting, so later re-attaches do not repeat the request.
     */
    public static void requestApplyInsetsWhenAttached(View view) {
        if (ViewCompat.isAttachedToWindow(view)) {
            ViewCompat.requestApplyInsets(view);
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                public void onViewAttachedToWindow(View view) {
                    view.removeOnAttachStateChangeListener(this);
                    ViewCompat.requestApplyInsets(view);
                }

                public void onViewDetachedFromWindow(View view) {
                }
            });
        }
    }

    /**
     * Converts dp to pixels with the current display metrics; for example, 8 dp at density 2.0
     * gives 16.0.
     */
    public static float dpToPx(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Reads three boolean attributes from the layout and the default styles. There is no top flag,
     * so only bottom, left and right insets are ever added.
     */
    public static void doOnApplyWindowInsets(View view, AttributeSet attributeSet, int defStyleAttr, int defStyleRes, final OnApplyWindowInsetsListener insetsListener) {
        TypedArray array = view.getContext().obtainStyledAttributes(attributeSet, R.styleable.Insets, defStyleAttr, defStyleRes);
        final boolean paddingBottom = array.getBoolean(R.styleable.Insets_paddingBottomSystemWindowInsets, false);
        final boolean paddingLeft = array.getBoolean(R.styleable.Insets_paddingLeftSystemWindowInsets, false);
        final boolean paddingRight = array.getBoolean(R.styleable.Insets_paddingRightSystemWindowInsets, false);
        // The flags are copied into finals before recycle because the TypedArray must not be read
        // after it is recycled.
        array.recycle();
        doOnApplyWindowInsets(view, new OnApplyWindowInsetsListener() {
            public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, RelativePadding initialPadding) {
                if (paddingBottom) {
                    // Example: a recorded bottom of 16 and a 48 px bottom inset give 64 for this
                    // pass.
                    initialPadding.bottom += insets.getSystemWindowInsetBottom();
                }
                // In RTL the left flag adds to end and the right flag adds to start, so the sides
                // swap.
                boolean isRtl = s.isLayoutRtl(view);
                if (paddingLeft) {
                    if (isRtl) {
                        initialPadding.end += insets.getSystemWindowInsetLeft();
                    } else {
                        initialPadding.start += insets.getSystemWindowInsetLeft();
                    }
                }
                if (paddingRight) {
                    if (isRtl) {
                        initialPadding.start += insets.getSystemWindowInsetRight();
                    } else {
                        initialPadding.end += insets.getSystemWindowInsetRight();
                    }
                }
                // Padding is applied before the caller's listener runs. That listener gets the
                // adjusted copy and decides which insets to return; without one, the insets are
                // returned as given.
                initialPadding.applyToView(view);
                return insetsListener != null ? insetsListener.onApplyWindowInsets(view, insets, initialPadding) : insets;
            }
        });
    }

    /**
     * Padding is read once, here at registration. Padding changes made later outside this listener
     * do not become the base for inset passes.
     */
    public static void doOnApplyWindowInsets(final View view, final OnApplyWindowInsetsListener insetsListener) {
        final RelativePadding initialPadding = new RelativePadding(ViewCompat.getPaddingStart(view), view.getPaddingTop(), ViewCompat.getPaddingEnd(view), view.getPaddingBottom());
        ViewCompat.setOnApplyWindowInsetsListener(view, new androidx.core.view.OnApplyWindowInsetsListener() {
            public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
                return insetsListener.onApplyWindowInsets(view, insets, new RelativePadding(initialPadding));
            }
        });
        // Requests a pass so that the new listener receives insets at least once.
        requestApplyInsetsWhenAttached(view);
    }

    /**
     * Looks up android.R.id.content under the root view. Failing that, it returns the root if the
     * root is a ViewGroup other than the given view, and otherwise null.
     */
    public static ViewGroup getContentView(View view) {
        if (view == null) {
            return null;
        }
        View rootView = view.getRootView();
        ViewGroup viewGroup = rootView.findViewById(android.R.id.content);
        if (viewGroup != null) {
            return viewGroup;
        }
        if (rootView == view || !(rootView instanceof ViewGroup)) {
            return null;
        }
        return (ViewGroup) rootView;
    }
}
