/*
 * Exposes the note edit layout's checkList and doodle text views, the lineContainer layout and the
 * bottomOperate view as typed fields.
 */
package com.prilania.editor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.prilania.editor.widget.view.BottomOperateView;

public abstract class ActivityNoteEditBinding extends ViewDataBinding {
  @NonNull
  public final TextView checkList;

  @NonNull
  public final TextView doodle;

  @NonNull
  public final LinearLayout lineContainer;

  @NonNull
  public final BottomOperateView bottomOperate;

  /**
   * Parameters arrive in the order the subclass passes slots 1 to 4; swapping two of the same
   * type, such as checkList and doodle, would not fail any cast.
   */
  protected ActivityNoteEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView checkList, TextView doodle, LinearLayout lineContainer, BottomOperateView bottomOperate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkList = checkList;
    this.doodle = doodle;
    this.lineContainer = lineContainer;
    this.bottomOperate = bottomOperate;
  }
}
