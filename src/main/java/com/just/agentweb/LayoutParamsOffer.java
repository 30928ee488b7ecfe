/*
 * A generic marker interface bound to FrameLayout.LayoutParams; it declares no methods.
 */
package com.just.agentweb;

import android.widget.FrameLayout;

public interface LayoutParamsOffer<T extends FrameLayout.LayoutParams> {
}
