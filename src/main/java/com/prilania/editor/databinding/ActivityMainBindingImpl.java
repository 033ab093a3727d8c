/*
 * Main-screen binding: four cell ids are mapped to slots, the views found in the tree are cast to
 * CellView and stored by the parent, and the dirty-flag methods only track whether an empty rebind
 * is pending.
 */
package com.prilania.editor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.prilania.editor.widget.view.CellView;
import com.wybook.jdtxreinga.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The map's slot numbers decide the array index each view lands in; slot 0 is the root, hence
    // the count of 5 passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cell_prose, 1);
    sViewsWithIds.put(R.id.cell_fable, 2);
    sViewsWithIds.put(R.id.cell_collect, 3);
    sViewsWithIds.put(R.id.cell_note, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (CellView) bindings[1], (CellView) bindings[2], (CellView) bindings[3], (CellView) bindings[4]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Called after the flags are set and outside the lock; requestRebind asks ViewDataBinding to
    // run executeBindings later rather than at once.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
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
