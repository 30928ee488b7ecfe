package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.util.Util;

/**
 * An abstract base class for targets that keeps the request set on it and reports the size it
 * was created with. All other callbacks do nothing by default.
 *
 * @param <T> The type of resource received by this target.
 */
public abstract class CustomTarget<T> implements Target<T> {
    private final int height;
    private final int width;
    private Request request;

    /**
     * Constructor for subclasses to use.
     *
     * <p> Uses {@link Integer#MIN_VALUE} for both the width and the height. </p>
     */
    public CustomTarget() {
        // Both sizes go through the same check as the two-argument constructor, so this form only
        // works if Util.isValidDimensions accepts Integer.MIN_VALUE for width and height.
        this(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Constructor for subclasses to use.
     *
     * @param width  The target width in pixels or Target#SIZE_ORIGINAL.
     * @param height The target height in pixels or Target#SIZE_ORIGINAL.
     */
    public CustomTarget(int width, int height) {
        // Sizes are checked before they are stored, so getSize never reports a size that
        // Util.isValidDimensions refused.
        if (!Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or "
                    + "Target#SIZE_ORIGINAL, but given width: " + width + " and height: "
                    + height);
        }
        this.width = width;
        this.height = height;
    }

    @Override
    public final void setRequest(Request request) {
        // The request stays null until this is called, and getRequest returns null until then.
        this.request = request;
    }

    @Override
    public final Request getRequest() {
        return request;
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
        // Do nothing
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        // Do nothing
    }

    /**
     * Reports the width and height given at construction to the callback.
     */
    @Override
    public final void getSize(SizeReadyCallback cb) {
        // The size is reported at once, on the calling thread, width first.
        cb.onSizeReady(width, height);
    }

    @Override
    public final void removeCallback(SizeReadyCallback cb) {
        // Do nothing.
    }

    @Override
    public void onStart() {
        // Do nothing.
    }

    @Override
    public void onStop() {
        // Do nothing.
    }

    @Override
    public void onDestroy() {
        // Do nothing.
    }
}
