/*
 * Holds the main layout's four CellView entries (cellProse, cellFable, cellCollect and cellNote)
 * as final fields, so callers reach them directly without id lookups.
 */
package com.prilania.editor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.prilania.editor.widget.view.CellView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final CellView cellProse;

  @NonNull
  public final CellView cellFable;

  @NonNull
  public final CellView cellCollect;

  @NonNull
  public final CellView cellNote;

  /**
   * The subclass passes the four cells in slot order 1 to 4, and they are stored unchanged.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CellView cellProse, CellView cellFable, CellView cellCollect, CellView cellNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellProse = cellProse;
    this.cellFable = cellFable;
    this.cellCollect = cellCollect;
    this.cellNote = cellNote;
  }
}
