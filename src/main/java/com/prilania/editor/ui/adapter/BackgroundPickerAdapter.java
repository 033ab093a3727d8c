/*
 * Lists background drawable resource ids and shares the selection through a MutableLiveData
 * supplied by the caller. Tapping an item writes its id there and redraws the list, so the red
 * border follows the chosen id.
 */
package com.prilania.editor.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;

import com.viterbi.common.base.BaseRecylerAdapter;
import com.wybook.jdtxreinga.R;

import java.util.List;

public class BackgroundPickerAdapter extends BaseRecylerAdapter<Integer> {
    /**
     * Must be set through setSelectedBackground before any item binds, because convert reads it
     * directly.
     */
    private MutableLiveData<Integer> selectedBackground;

    public BackgroundPickerAdapter(Context context, List<Integer> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public void setSelectedBackground(MutableLiveData<Integer> selectedBackground) {
        this.selectedBackground = selectedBackground;
        // Redraws every row so the borders reflect the new source of the selection.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(View itemView, Integer item, int position) {
        ((ImageView) itemView.findViewById(R.id.background_image)).setImageResource(item);
        // 选中的背景加红框，其余加浅灰框
        itemView.setBackgroundColor(Color.parseColor(item.equals(selectedBackground.getValue()) ? "#f5354b" : "#dddddd"));
        itemView.setOnClickListener(v -> {
            // The click updates the shared value first, then redraws, so convert sees the new
            // selection.
            selectedBackground.setValue(item);
            notifyDataSetChanged();
        });
    }
}
