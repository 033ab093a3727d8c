// Stand-in for an image library's request type, under the name that I1I_2 uses.
package com.bumptech.glide.llu4e28L1ii;

public interface Iu4e28L {
}
