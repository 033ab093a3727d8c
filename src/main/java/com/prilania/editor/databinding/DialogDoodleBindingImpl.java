/*
 * Doodle dialog binding: ten ids map to slots 1 to 10, mapBindings fills an eleven-entry array,
 * and the constructor casts each slot and passes them in the parent's field order. Like the other
 * bindings it has no variables, so its rebind only clears the dirty flags.
 */
package com.prilania.editor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.prilania.editor.widget.view.BackgroundPickerView;
import com.prilania.editor.widget.view.ColorPickerView;
import com.prilania.editor.widget.view.PaintView;
import com.prilania.editor.widget.view.StickerView;
import com.wybook.jdtxreinga.R;

public class DialogDoodleBindingImpl extends DialogDoodleBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers run from background at 1 through save at 10; they are array indices, not the
    // order of the parent's parameters.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.background, 1);
    sViewsWithIds.put(R.id.paint_view, 2);
    sViewsWithIds.put(R.id.sticker_view, 3);
    sViewsWithIds.put(R.id.color_picker, 4);
    sViewsWithIds.put(R.id.background_picker, 5);
    sViewsWithIds.put(R.id.size_bar, 6);
    sViewsWithIds.put(R.id.eraser, 7);
    sViewsWithIds.put(R.id.add_sticker, 8);
    sViewsWithIds.put(R.id.clear, 9);
    sViewsWithIds.put(R.id.save, 10);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public DialogDoodleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the ten mapped views plus the root in slot 0; adding an id to the map means raising
    // this count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private DialogDoodleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts in parent order: slot 8 becomes addSticker, 1 background, 5 backgroundPicker, 9 clear,
    // 4 colorPicker, 7 eraser, 2 paintView, 10 save, 6 sizeBar and 3 stickerView.
    super(bindingComponent, root, 0, (Button) bindings[8], (ImageView) bindings[1],
        (BackgroundPickerView) bindings[5], (Button) bindings[9], (ColorPickerView) bindings[4],
        (CheckBox) bindings[7], (PaintView) bindings[2], (Button) bindings[10],
        (SeekBar) bindings[6], (StickerView) bindings[3]);
    ((View) bindings[0]).setTag(null);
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
