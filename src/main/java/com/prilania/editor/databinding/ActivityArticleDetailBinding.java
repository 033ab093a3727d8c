/*
 * Typed holder for the article detail layout's four views (the icReturn image, the tvTitle and
 * tvContent text views and the cbCollect check box), so screens reach them as fields instead of by
 * id lookup.
 */
package com.prilania.editor.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityArticleDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icReturn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CheckBox cbCollect;

  @NonNull
  public final TextView tvContent;

  /**
   * Each view arrives already found in the inflated tree; the root and local field count go
   * straight to ViewDataBinding.
   */
  protected ActivityArticleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icReturn, TextView tvTitle, CheckBox cbCollect, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icReturn = icReturn;
    this.tvTitle = tvTitle;
    this.cbCollect = cbCollect;
    this.tvContent = tvContent;
  }
}
