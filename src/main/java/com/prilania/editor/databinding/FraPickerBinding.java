/*
 * Abstract binding for a layout with no named child views; it only passes its arguments to
 * ViewDataBinding.
 */
package com.prilania.editor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FraPickerBinding extends ViewDataBinding {
  protected FraPickerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
