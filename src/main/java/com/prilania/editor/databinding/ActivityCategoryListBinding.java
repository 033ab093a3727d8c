/*
 * Gives typed access to the category list layout's icReturn image, radioGroup and recycler list.
 */
package com.prilania.editor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityCategoryListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icReturn;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recycler;

  protected ActivityCategoryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icReturn, RadioGroup radioGroup, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icReturn = icReturn;
    this.radioGroup = radioGroup;
    this.recycler = recycler;
  }
}
