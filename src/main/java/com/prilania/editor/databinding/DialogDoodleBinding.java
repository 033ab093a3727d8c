/*
 * Typed holder for the doodle dialog's ten views: a background image, the paint and sticker views,
 * color and background pickers, a size seek bar, an eraser check box and three buttons
 * (addSticker, clear, save).
 */
package com.prilania.editor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.prilania.editor.widget.view.BackgroundPickerView;
import com.prilania.editor.widget.view.ColorPickerView;
import com.prilania.editor.widget.view.PaintView;
import com.prilania.editor.widget.view.StickerView;

/**
 * Every field is set once in the constructor and never replaced, so a caller may keep a reference
 * for the binding's lifetime.
 */
public abstract class DialogDoodleBinding extends ViewDataBinding {
  @NonNull
  public final Button addSticker;

  @NonNull
  public final ImageView background;

  @NonNull
  public final BackgroundPickerView backgroundPicker;

  @NonNull
  public final Button clear;

  @NonNull
  public final ColorPickerView colorPicker;

  @NonNull
  public final CheckBox eraser;

  @NonNull
  public final PaintView paintView;

  @NonNull
  public final Button save;

  @NonNull
  public final SeekBar sizeBar;

  @NonNull
  public final StickerView stickerView;

  /**
   * Parameters come in field order, not slot order; the subclass reorders its array, passing slot
   * 8 first as addSticker and slot 1 second as background.
   */
  protected DialogDoodleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addSticker, ImageView background, BackgroundPickerView backgroundPicker, Button clear,
      ColorPickerView colorPicker, CheckBox eraser, PaintView paintView, Button save,
      SeekBar sizeBar, StickerView stickerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addSticker = addSticker;
    this.background = background;
    this.backgroundPicker = backgroundPicker;
    this.clear = clear;
    this.colorPicker = colorPicker;
    this.eraser = eraser;
    this.paintView = paintView;
    this.save = save;
    this.sizeBar = sizeBar;
    this.stickerView = stickerView;
  }
}
