/*
 * Abstract binding for the text layout; it exposes that layout's TextComposeView child as a final
 * field.
 */
package com.prilania.editor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.prilania.editor.widget.view.TextComposeView;

public abstract class FraTextBinding extends ViewDataBinding {
  /**
   * Filled in by the subclass from its mapped views, and final, so it is set exactly once.
   */
  @NonNull
  public final TextComposeView textCompose;

  protected FraTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextComposeView textCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textCompose = textCompose;
  }
}
