/*
 * Inflates a row layout into a FlexboxLayout and shows the cellTitle XML attribute as its title in
 * a fixed color.
 */
package com.prilania.editor.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.wybook.jdtxreinga.R;

public class CellView extends FlexboxLayout {
    private String text;
    private final Context context;
    private View rootView;
    /**
     * Needed only during construction. It is read in initView and applyAttributes, then recycled
     * right after, so it must not be used later.
     */
    private final TypedArray attributes;
    private TextView titleView;

    public CellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attributes = context.obtainStyledAttributes(attrs, com.prilania.editor.R.styleable.CellView);
        initView();
        applyAttributes();
        attributes.recycle();
    }

    private void initView() {
        this.rootView = LayoutInflater.from(context).inflate(R.layout.view_cell, this);
        this.titleView = rootView.findViewById(R.id.tv_title);
        // The title is null when not set in XML, which leaves it empty.
        this.text = this.attributes.getString(com.prilania.editor.R.styleable.CellView_cellTitle);
    }

    private void applyAttributes() {
        // The color is fixed in code, and no attribute overrides it.
        int textColor = Color.parseColor("#547076");
        this.titleView.setTextColor(textColor);
        this.titleView.setText(text);
    }
}
