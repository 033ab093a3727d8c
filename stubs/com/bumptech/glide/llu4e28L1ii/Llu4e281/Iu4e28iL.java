// Stand-in for an image library's size callback, under the names that I1I_2 uses.
package com.bumptech.glide.llu4e28L1ii.Llu4e281;

public interface Iu4e28iL {
    void Ilil(int width, int height);
}
