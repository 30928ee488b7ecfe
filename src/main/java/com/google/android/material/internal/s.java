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

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.R;

public class s {
    /**
     * Maps an integer mode code to a PorterDuff mode. Only 3, 5, 9, 14, 15 and 16 are recognised;
     * any other code returns mode unchanged.
     */
    public static PorterDuff.Mode a(int value, PorterDuff.Mode mode) {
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

    public static ViewOverlayImpl b(View view) {
        return c(a(view));
    }

    /**
     * A null view gives null. API 18 and above build a ViewOverlayApi18; lower levels defer to ViewOverlayApi14.createFrom.
     */
    public static ViewOverlayImpl c(View view) {
        if (view == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= 18) {
            return new ViewOverlayApi18(view);
        }
        return ViewOverlayApi14.createFrom(view);
    }

    /**
     * Sums ViewCompat.getElevation over every ancestor that is a View and stops at the first parent that is not. The
     * view's own value is excluded; for example, ancestors giving 2 and 4 return 6.
     */
    public static float d(View view) {
        float offset = 0.0f;
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            offset += ViewCompat.getElevation((View) parent);
        }
        return offset;
    }

    /**
     * True only when ViewCompat.getLayoutDirection returns 1.
     */
    public static boolean e(View view) {
        return ViewCompat.getLayoutDirection(view) == 1;
    }

    public static class e_2 {
        public int d_4;
        public int a;
        public int c;
        public int b;

        /**
         * Field mapping: a is left, b is top, c is right, d_4 is bottom.
         */
        public e_2(int left, int top, int right, int bottom) {
            this.a = left;
            this.b = top;
            this.c = right;
            this.d_4 = bottom;
        }

        public void a(View view) {
            ViewCompat.setPaddingRelative(view, this.a, this.b, this.c, this.d_4);
        }

        public e_2(e_2 initialPadding) {
            this.a = initialPadding.a;
            this.b = initialPadding.b;
            this.c = initialPadding.c;
            this.d_4 = initialPadding.d_4;
        }
    }

    public interface d_2 {
        WindowInsetsCompat a(View view, WindowInsetsCompat insets, e_2 initialPadding);
    }

    /**
     * If the view is already attached, insets are requested now. Otherwise the request waits for
     * the first attach, and the listener removes itself so it runs once.
     */
    public static void f(View view) {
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

    public static float a(Context context, int dp) {
        return TypedValue.applyDimension(1, (float) dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Reads which edges should grow by the system window insets; top is never read. The attribute
     * array is recycled before the listener is registered.
     */
    public static void a(View view, AttributeSet attributeSet, int defStyleAttr, int defStyleRes, final d_2 insetsListener) {
        TypedArray array = view.getContext().obtainStyledAttributes(attributeSet, R.styleable.Insets, defStyleAttr, defStyleRes);
        final boolean paddingBottom = array.getBoolean(R.styleable.Insets_paddingBottomSystemWindowInsets, false);
        final boolean paddingLeft = array.getBoolean(R.styleable.Insets_paddingLeftSystemWindowInsets, false);
        final boolean paddingRight = array.getBoolean(R.styleable.Insets_paddingRightSystemWindowInsets, false);
        array.recycle();
        a(view, new d_2() {
            public WindowInsetsCompat a(View view, WindowInsetsCompat insets, e_2 initialPadding) {
                if (paddingBottom) {
                    initialPadding.d_4 += insets.getSystemWindowInsetBottom();
                }
                // In RTL the left flag adds to c and the right flag adds to a, so the sides swap.
                boolean isRtl = s.e(view);
                if (paddingLeft) {
                    if (isRtl) {
                        initialPadding.c += insets.getSystemWindowInsetLeft();
                    } else {
                        initialPadding.a += insets.getSystemWindowInsetLeft();
                    }
                }
                if (paddingRight) {
                    if (isRtl) {
                        initialPadding.a += insets.getSystemWindowInsetRight();
                    } else {
                        initialPadding.c += insets.getSystemWindowInsetRight();
                    }
                }
                // Padding is applied before delegating, so the caller's listener sees the adjusted
                // values and may change them further.
                initialPadding.a(view);
                d_2 listener = insetsListener;
                return listener != null ? listener.a(view, insets, initialPadding) : insets;
            }
        });
    }

    public static void a(final View view, final d_2 insetsListener) {
        // Captured once. Each dispatch gets a fresh copy, so additions from earlier dispatches
        // never accumulate.
        final e_2 initialPadding = new e_2(ViewCompat.getPaddingStart(view), view.getPaddingTop(), ViewCompat.getPaddingEnd(view), view.getPaddingBottom());
        ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
            public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
                return insetsListener.a(view, insets, new e_2(initialPadding));
            }
        });
        // Runs after the listener is registered, so the listener is in place when insets arrive.
        f(view);
    }

    /**
     * Looks up a fixed id under the root view. If it is absent, falls back to the root itself, but
     * only when the root is a ViewGroup other than the given view.
     */
    public static ViewGroup a(View view) {
        if (view == null) {
            return null;
        }
        View rootView = view.getRootView();
        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(16908290);
        if (viewGroup != null) {
            return viewGroup;
        }
        if (rootView == view || !(rootView instanceof ViewGroup)) {
            return null;
        }
        return (ViewGroup) rootView;
    }
}
