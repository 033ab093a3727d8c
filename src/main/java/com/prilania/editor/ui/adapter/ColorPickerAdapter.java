/*
 * Shows color swatches and shares the chosen color through a caller-supplied MutableLiveData. A
 * tap stores that color and redraws the list, so only the chosen swatch stays full size.
 */
package com.prilania.editor.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.viterbi.common.base.BaseRecylerAdapter;
import com.wybook.jdtxreinga.R;

import java.util.List;

public class ColorPickerAdapter extends BaseRecylerAdapter<Integer> {
    /**
     * Must be set through setSelectedColor before items bind, because convert reads it directly.
     */
    private MutableLiveData<Integer> selectedColor;

    public ColorPickerAdapter(Context context, List<Integer> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public void setSelectedColor(MutableLiveData<Integer> selectedColor) {
        this.selectedColor = selectedColor;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(View itemView, Integer item, int position) {
        // Items are ARGB color ints, applied as they are.
        itemView.findViewById(R.id.color_view).setBackgroundColor(item);
        // 选中的色块原大，其余缩小
        float scale = item.equals(selectedColor.getValue()) ? 1f : 0.6f;
        itemView.setScaleX(scale);
        itemView.setScaleY(scale);
        // Writes the choice to the shared LiveData, then redraws so every swatch rescales.
        itemView.setOnClickListener(v -> {
            selectedColor.setValue(item);
            notifyDataSetChanged();
        });
    }
}
