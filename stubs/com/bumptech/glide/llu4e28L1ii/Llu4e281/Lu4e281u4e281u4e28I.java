// Stand-in for an image library's target type, under the names that I1I_2 uses: only the members
// it overrides.
package com.bumptech.glide.llu4e28L1ii.Llu4e281;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.llu4e28L1ii.Iu4e28L;

public interface Lu4e281u4e281u4e28I<T> {
    void I1I(Iu4e28L request);

    void I丨iL(Iu4e28iL cb);

    void Ilil(Drawable placeholder);

    void I丨L(Drawable placeholder);

    void onStart();

    void onStop();

    void onDestroy();

    Iu4e28L l丨Li1LL();

    void IL1Iii(Iu4e28iL cb);
}
