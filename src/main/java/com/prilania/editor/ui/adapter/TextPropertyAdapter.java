/*
 * Shows the format-panel buttons as icons and highlights the checked ones. The constructor
 * observes four LiveData values of the view model and redraws all items when any of them changes,
 * so the highlights follow the items' checked flags.
 */
package com.prilania.editor.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.viterbi.common.base.BaseRecylerAdapter;
import com.prilania.editor.entitys.TextPropertyModifier;
import com.prilania.editor.ui.mime.note.TextPropertyViewModel;

import java.util.List;

/** 格式面板的按钮：图标，选中时加底色 */
public class TextPropertyAdapter extends BaseRecylerAdapter<TextPropertyModifier> {

    public TextPropertyAdapter(Context context, List<TextPropertyModifier> datas, int layoutId, TextPropertyViewModel viewModel) {
        super(context, datas, layoutId);
        // 面板的值一变就重画
        Observer<Object> redraw = value -> notifyDataSetChanged();
        // The context must be a LifecycleOwner such as an activity, or the cast throws. The
        // observers are removed when its lifecycle is destroyed.
        LifecycleOwner owner = (LifecycleOwner) context;
        viewModel.textStyleValue.observe(owner, redraw);
        viewModel.textFlagsValue.observe(owner, redraw);
        viewModel.gravityValue.observe(owner, redraw);
        viewModel.prefixValue.observe(owner, redraw);
    }

    @Override
    protected void convert(View itemView, TextPropertyModifier item, int position) {
        ((ImageView) itemView).setImageResource(item.icon);
        // Orange fill only when a button is both checkable and checked; all others stay
        // transparent.
        itemView.setBackgroundColor(item.checkable && item.checked ? 0xFFFF9800 : Color.TRANSPARENT);
    }
}
