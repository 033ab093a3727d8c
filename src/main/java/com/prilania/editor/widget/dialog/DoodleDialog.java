/*
 * Sets up a drawing dialog whose background image, paint view and sticker view sit in layers. The
 * colour and background pickers write to LiveData that the dialog observes, which updates the
 * paint colour and the background image. The size bar gives the pencil and the eraser one shared
 * size. Saving draws the background, then the strokes, then the stickers onto one bitmap, hands it
 * to the listener and closes the dialog.
 */
package com.prilania.editor.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import com.prilania.editor.databinding.DialogDoodleBinding;
import com.prilania.editor.widget.view.StickerItem;
import com.wybook.jdtxreinga.R;

/**
 * 涂鸦板：背景、画笔层、贴纸层叠放，保存时合成为一张图交给监听者。
 */
public class DoodleDialog extends Dialog {
    /**
     * Drawable ids offered by the background picker; the first one is the starting background.
     */
    private static final Integer[] BACKGROUNDS = {R.drawable.doodle_bg_white, R.drawable.doodle_bg_yellow,
            R.drawable.doodle_bg_blue, R.drawable.doodle_bg_green};
    private final DialogDoodleBinding binding;
    private final OnSaveListener listener;
    private final MutableLiveData<Integer> selectedColor = new MutableLiveData<>(Color.BLACK);
    private final MutableLiveData<Integer> selectedBackground = new MutableLiveData<>(BACKGROUNDS[0]);

    public DoodleDialog(Context context, OnSaveListener listener) {
        super(context);
        this.listener = listener;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_doodle, null, false);
        setContentView(binding.getRoot());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        binding.colorPicker.setSelectedColor(selectedColor);
        // observeForever calls back at once with the current value, so the pencil starts black
        // before any pick.
        selectedColor.observeForever(color -> binding.paintView.setPencilColor(color));
        binding.backgroundPicker.setBackgroundArr(BACKGROUNDS);
        binding.backgroundPicker.setSelectedBackground(selectedBackground);
        selectedBackground.observeForever(bg -> binding.background.setImageResource(bg));
        binding.sizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.paintView.setPencilSize(progress);
                binding.paintView.setEraserSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Setting the progress runs onProgressChanged when the value changes, so the pencil and
        // the eraser both start at size 10.
        binding.sizeBar.setProgress(10);
        binding.eraser.setOnCheckedChangeListener((button, checked) -> binding.paintView.setEraserEnable(checked));
        binding.addSticker.setOnClickListener(v -> binding.stickerView.addSticker(
                BitmapFactory.decodeResource(context.getResources(), R.drawable.doodle_sticker)));
        // Clears the strokes and the stickers; the chosen background stays.
        binding.clear.setOnClickListener(v -> {
            binding.paintView.clearCanvas();
            binding.stickerView.clearStickers();
        });
        binding.save.setOnClickListener(v -> save());
    }

    private void save() {
        // The output has the paint view's size, and anything outside its bounds is left out.
        Bitmap result = Bitmap.createBitmap(binding.paintView.getWidth(), binding.paintView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The draw order gives the layering: each later draw covers the earlier ones.
        binding.background.draw(canvas);
        binding.paintView.draw(canvas);
        for (StickerItem sticker : binding.stickerView.getBank().values()) {
            // Each sticker is drawn through its own matrix, which places it on the canvas.
            canvas.drawBitmap(sticker.bitmap, sticker.matrix, null);
        }
        listener.onSave(result);
        dismiss();
    }

    public interface OnSaveListener {
        void onSave(Bitmap doodle);
    }
}
