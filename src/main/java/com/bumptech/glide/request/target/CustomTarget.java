package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.util.Util;

/**
 * A base implementation of {@link Target} that stores the request
 * and reports the dimensions given at construction.
 */
public abstract class CustomTarget<T> implements Target<T> {
    private final int width;
    private final int height;
    @Nullable
    private Request request;

    /**
     * Creates a target whose width and height are both {@link Integer#MIN_VALUE}.
     */
    public CustomTarget() {
        // Both dimensions are Integer.MIN_VALUE, so that pair must pass the check in the
        // two-argument constructor, or this constructor always throws.
        this(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Creates a target with the given dimensions.
     *
     * @param width  The width reported to size callbacks.
     * @param height The height reported to size callbacks.
     */
    public CustomTarget(int width, int height) {
        // A rejected pair throws before any field is set, so an instance never holds dimensions
        // the check refused.
        if (!Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException(
                    "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                            + " width: "
                            + width
                            + " and height: "
                            + height);
        }
        this.width = width;
        this.height = height;
    }

    @Override
    public final void setRequest(@Nullable Request request) {
        this.request = request;
    }

    @Override
    public final void getSize(@NonNull SizeReadyCallback cb) {
        // Hands over the fixed constructor dimensions at once, on every call; the callback itself
        // is never kept.
        cb.onSizeReady(width, height);
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        // Do nothing.
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // Do nothing.
    }

    @Override
    public void onStart() {
        // Do nothing by default.
    }

    @Override
    public void onStop() {
        // Do nothing.
    }

    @Override
    public void onDestroy() {
        // Do nothing.
    }

    @Override
    @Nullable
    public final Request getRequest() {
        return request;
    }

    @Override
    public final void removeCallback(@NonNull SizeReadyCallback cb) {
        // Do nothing, this class does not retain callbacks.
    }
}
