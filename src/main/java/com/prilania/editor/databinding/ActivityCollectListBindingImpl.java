/*
 * Builds the collect list binding: two ids are mapped to slots, mapBindings fills a three-entry
 * array from the view tree, and the typed views from slots 1 and 2 go to the parent.
 */
package com.prilania.editor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.wybook.jdtxreinga.R;

public class ActivityCollectListBindingImpl extends ActivityCollectListBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ic_return, 1);
    sViewsWithIds.put(R.id.recycler, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityCollectListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ActivityCollectListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // R.id.recycler is slot 2, so bindings[2] must be a RecyclerView or the cast throws.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (RecyclerView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    // Tags the root with this binding so the binding can be found from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The lock keeps this read consistent with writes from invalidateAll and executeBindings,
    // which may run on other threads.
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
