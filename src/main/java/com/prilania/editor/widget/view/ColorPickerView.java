/*
 * Shows the ten fixed palette colors as a single row of swatches in a RecyclerView inflated from
 * the shared picker layout. The adapter is created in the constructor, so setSelectedColor can be
 * called as soon as the view exists. That call passes the shared selection LiveData to the
 * adapter.
 */
package com.prilania.editor.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilania.editor.ui.adapter.ColorPickerAdapter;
import com.wybook.jdtxreinga.R;

import java.util.Arrays;

public class ColorPickerView extends LinearLayout {
    private final Context context;
    private View rootView;
    private RecyclerView recyclerView;
    /**
     * Public and static, so every instance and any other class see the same palette. The array
     * order is the order of the swatches on screen.
     */
    public static Integer[] colors = {
            Color.parseColor("#f5354b"),
            Color.parseColor("#f6c134"),
            Color.parseColor("#f8ef34"),
            Color.parseColor("#afea2f"),
            Color.parseColor("#6ad32b"),
            Color.parseColor("#48ccc1"),
            Color.parseColor("#5498fc"),
            Color.parseColor("#6166f8"),
            Color.parseColor("#ee3da4"),
            Color.BLACK
    };
    private ColorPickerAdapter adapter;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        setupRecycler();
        initData();
    }

    private void setupRecycler() {
        this.adapter = new ColorPickerAdapter(this.context, Arrays.asList(colors), R.layout.item_color_picker);
        // The span count equals the number of colors, so all ten swatches fit in one grid row,
        // each taking an equal share of the width.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.context, colors.length));
        this.recyclerView.setAdapter(adapter);
    }

    private void initView() {
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.view_picker, this);
        this.recyclerView = this.rootView.findViewById(R.id.color_picker_recycler);
    }

    public void setSelectedColor(MutableLiveData<Integer> selectedColor) {
        adapter.setSelectedColor(selectedColor);
    }

    private void initData() {

    }
}
