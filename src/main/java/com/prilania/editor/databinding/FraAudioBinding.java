/*
 * Binding base for the audio layout, exposing only its tvState text view.
 */
package com.prilania.editor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FraAudioBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvState;

  /**
   * The single view is found and cast by the subclass and stored as given.
   */
  protected FraAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvState = tvState;
  }
}
