/*
 * A finger-drawing surface that keeps finished strokes in an offscreen ARGB bitmap. Touch events
 * build the current Path. onDraw paints that path into the bitmap through its own Canvas, then
 * copies the bitmap to the screen. When the finger lifts, the stroke is drawn into the bitmap one
 * final time and the path is reset. Setters change the pencil color and width, the eraser width,
 * and whether the next stroke erases.
 */
package com.prilania.editor.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class PaintView extends View {
    private final Context context;

    private boolean eraserEnabled = false;
    /**
     * Created in onMeasure or clearCanvas. Until then, and until a path exists, onDraw draws
     * nothing.
     */
    private Bitmap bitmap;

    private Paint pencilPaint = new Paint();
    private Paint eraserPaint = new Paint();
    private int eraserSize;

    private Path path;
    private Canvas canvas;

    public PaintView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
        onInit();
    }

    private void initPaint() {
        pencilPaint.setStyle(Paint.Style.STROKE); // 设置描边
        pencilPaint.setStrokeCap(Paint.Cap.ROUND); // 设置圆弧效果
        pencilPaint.setAntiAlias(true); // 设置抗锯齿
        pencilPaint.setDither(true); // 设置抖动效果
    }

    /**
     * Drops all strokes by replacing the bitmap with a blank one of the measured size.
     * Bitmap.createBitmap rejects a zero width or height, so this must come after measurement.
     */
    public void clearCanvas() {
        this.path = new Path();
        this.bitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(bitmap);
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    private void onInit() {
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The in-progress path is painted into the bitmap rather than onto the screen canvas.
        // Whatever paint is current at each redraw therefore ends up stored in the bitmap.
        if (path != null) {
            if (eraserEnabled) {
                this.canvas.drawPath(path, eraserPaint);
            } else {
                this.canvas.drawPath(path, pencilPaint);
            }
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A zero size keeps the bitmap; otherwise it is replaced and the strokes drawn so far are
        // copied into the new one.
        if (getMeasuredWidth() == 0 || getMeasuredHeight() == 0) return;
        Bitmap drawn = bitmap;
        this.bitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(bitmap);
        if (drawn != null) canvas.drawBitmap(drawn, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Eraser settings are copied into a fresh paint at stroke start, so a change of
                // eraser size or state mid-stroke affects only the next stroke. DST_IN keeps
                // destination pixels scaled by the source alpha, and with alpha 0 the pixels under
                // the stroke become transparent.
                path = new Path();
                if (eraserEnabled) {
                    eraserPaint = new Paint(pencilPaint);
                    eraserPaint.setAlpha(0);
                    eraserPaint.setStrokeWidth(eraserSize);
                    eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                    eraserPaint.setColor(Color.TRANSPARENT);
                }
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                // 抬起时把笔画画进位图并换新路径，之后换色、换笔不会重画这一笔
                this.canvas.drawPath(path, eraserEnabled ? eraserPaint : pencilPaint);
                path = new Path();
                postInvalidate();
                break;
        }
        // Returning true claims the gesture, so the view keeps receiving MOVE and UP events after
        // DOWN.
        return true;
    }

    public void setEraserEnable(boolean newState) {
        this.eraserEnabled = newState;
    }

    public void setEraserSize(int size) {
        this.eraserSize = size;
    }

    /**
     * Applies at once, even to a stroke still being drawn, because onDraw paints the current path
     * with pencilPaint on every redraw.
     */
    public void setPencilColor(int color) {
        this.pencilPaint.setColor(color);
    }

    public void setPencilSize(int pencilSize) {
        this.pencilPaint.setStrokeWidth(pencilSize);
    }
}
