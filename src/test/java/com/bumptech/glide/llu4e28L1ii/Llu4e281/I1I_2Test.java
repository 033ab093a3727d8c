package com.bumptech.glide.llu4e28L1ii.Llu4e281;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class I1I_2Test {

    @Test
    public void refusesSizesThatAreNeitherPositiveNorOriginal() {
        assertThrows(IllegalArgumentException.class, () -> new I1I_2<Object>(0, 10) {});
    }

    @Test
    public void handsItsSizeToTheCallback() {
        int[] given = new int[2];
        new I1I_2<Object>(30, 40) {}.I丨iL((width, height) -> {
            given[0] = width;
            given[1] = height;
        });
        assertArrayEquals(new int[] {30, 40}, given);

        new I1I_2<Object>() {}.I丨iL((width, height) -> {
            given[0] = width;
            given[1] = height;
        });
        assertArrayEquals(new int[] {Integer.MIN_VALUE, Integer.MIN_VALUE}, given);
    }
}
