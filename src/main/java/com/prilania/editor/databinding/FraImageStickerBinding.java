/*
 * Binding base for the image sticker layout; it declares no view fields, so only the root from
 * ViewDataBinding is reachable.
 */
package com.prilania.editor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FraImageStickerBinding extends ViewDataBinding {
  protected FraImageStickerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
