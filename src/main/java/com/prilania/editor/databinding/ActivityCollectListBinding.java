/*
 * Typed holder for the collect list layout's icReturn image and recycler list.
 */
package com.prilania.editor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityCollectListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icReturn;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Only stores the views; finding them and casting them to their types happens in the subclass
   * before this runs.
   */
  protected ActivityCollectListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icReturn, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icReturn = icReturn;
    this.recycler = recycler;
  }
}
