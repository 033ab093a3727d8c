/*
 * Tests CustomTarget's size rules: a zero dimension is refused, and getSize reports the sizes
 * given to the constructor.
 */
package com.bumptech.glide.request.target;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

import org.junit.Test;

public class CustomTargetTest {

    /**
     * Minimal target with empty callbacks, used only to reach both constructors.
     */
    private static class Sized extends CustomTarget<Object> {
        Sized() {
        }

        Sized(int width, int height) {
            super(width, height);
        }

        @Override
        public void onResourceReady(Object resource, Transition<? super Object> transition) {
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
        }
    }

    @Test
    public void refusesSizesThatAreNeitherPositiveNorOriginal() {
        // A zero width is neither positive nor the original-size marker.
        assertThrows(IllegalArgumentException.class, () -> new Sized(0, 10));
    }

    @Test
    public void handsItsSizeToTheCallback() {
        // The array lets the lambda record values, because a lambda cannot assign local variables.
        int[] given = new int[2];
        new Sized(30, 40).getSize((width, height) -> {
            given[0] = width;
            given[1] = height;
        });
        assertArrayEquals(new int[] {30, 40}, given);

        new Sized().getSize((width, height) -> {
            given[0] = width;
            given[1] = height;
        });
        // Without sizes, both dimensions come back as Integer.MIN_VALUE.
        assertArrayEquals(new int[] {Integer.MIN_VALUE, Integer.MIN_VALUE}, given);
    }
}
