/*
 * Shows a horizontal strip of background choices in a RecyclerView inflated from the shared picker
 * layout. The strip is built only when setBackgroundArr supplies the array, and that call also
 * creates the adapter. setSelectedBackground hands the shared selection LiveData to that adapter,
 * so it must be called after setBackgroundArr.
 */
package com.prilania.editor.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.viterbi.common.widget.view.ItemDecorationPading;
import com.prilania.editor.ui.adapter.BackgroundPickerAdapter;
import com.wybook.jdtxreinga.R;

import java.util.Arrays;

public class BackgroundPickerView extends LinearLayout {
    private final Context context;
    private View rootView;
    private RecyclerView recyclerView;
    private Integer[] backgrounds;
    private BackgroundPickerAdapter adapter;

    public BackgroundPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        initListeners();
        initData();
    }

    private void initView() {
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.view_picker, this);
        this.recyclerView = this.rootView.findViewById(R.id.color_picker_recycler);
    }

    /**
     * Arrays.asList gives a list backed by the array rather than a copy. Items are laid out in one
     * horizontal row, with padding of 5 added between them.
     */
    private void setupRecycler() {
        this.adapter = new BackgroundPickerAdapter(this.context, Arrays.asList(this.backgrounds), R.layout.item_background_picker);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        this.recyclerView.addItemDecoration(new ItemDecorationPading(5));
        this.recyclerView.setAdapter(this.adapter);
    }

    /**
     * Each call builds a new adapter over the given array. A null array fails inside
     * Arrays.asList.
     */
    public void setBackgroundArr(Integer[] backgrounds) {
        this.backgrounds = backgrounds;
        setupRecycler();
    }

    public void setSelectedBackground(MutableLiveData<Integer> selectedBackground) {
        this.adapter.setSelectedBackground(selectedBackground);
    }

    private void initData() {
    }

    private void initListeners() {
    }
}
