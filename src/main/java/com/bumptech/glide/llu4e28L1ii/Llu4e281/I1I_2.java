package com.bumptech.glide.llu4e28L1ii.Llu4e281;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.util.Llu4e281;

/**
 * A base implementation of {@link Lu4e281u4e281u4e28I} that stores the request
 * and reports the dimensions given at construction.
 */
public abstract class I1I_2<T> implements Lu4e281u4e281u4e28I<T> {
    private final int IL1Iii;
    private final int ILil;
    @Nullable
    private com.bumptech.glide.llu4e28L1ii.Iu4e28L I1I;

    /**
     * Creates a target whose width and height are both {@link Integer#MIN_VALUE}.
     */
    public I1I_2() {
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
    public I1I_2(int width, int height) {
        // A rejected pair throws before any field is set, so an instance never holds dimensions
        // the check refused.
        if (!Llu4e281.iIi1(width, height)) {
            throw new IllegalArgumentException(
                    "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                            + " width: "
                            + width
                            + " and height: "
                            + height);
        }
        this.IL1Iii = width;
        this.ILil = height;
    }

    @Override
    public final void I1I(@Nullable com.bumptech.glide.llu4e28L1ii.Iu4e28L request) {
        this.I1I = request;
    }

    @Override
    public final void I丨iL(@NonNull Iu4e28iL cb) {
        // Hands over the fixed constructor dimensions at once, on every call; the callback itself
        // is never kept.
        cb.Ilil(IL1Iii, ILil);
    }

    @Override
    public void Ilil(@Nullable Drawable placeholder) {
        // Do nothing.
    }

    @Override
    public void I丨L(@Nullable Drawable placeholder) {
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
    public final com.bumptech.glide.llu4e28L1ii.Iu4e28L l丨Li1LL() {
        return I1I;
    }

    @Override
    public final void IL1Iii(@NonNull Iu4e28iL cb) {
        // Do nothing, this class does not retain callbacks.
    }
}
