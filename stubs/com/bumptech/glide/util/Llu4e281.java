// Stand-in for an image library's size check, under the names that I1I_2 uses.
package com.bumptech.glide.util;

public final class Llu4e281 {

    /** True when width and height are each above 0 or Integer.MIN_VALUE, the original size. */
    public static boolean iIi1(int width, int height) {
        return valid(width) && valid(height);
    }

    private static boolean valid(int size) {
        return size > 0 || size == Integer.MIN_VALUE;
    }
}
