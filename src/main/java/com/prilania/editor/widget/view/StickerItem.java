/*
 * Holds one placed sticker bitmap and the geometry needed to draw, move, scale and rotate it.
 * setBitmap must come first. It fits the bitmap, centered, at up to half the view's width and
 * builds the matrix that maps bitmap pixels to the screen. It then derives a frame padded by 25 on
 * each side, with delete and rotate handles on its top-left and bottom-right corners. translate
 * shifts all of this, and rotate turns a drag of the rotate handle into a scale and an angle about
 * the sticker's center. draw paints the bitmap through the matrix and, when selected, the frame
 * and handles turned by the accumulated angle.
 */
package com.prilania.editor.widget.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.prilania.editor.utils.RectUtil;
import com.wybook.jdtxreinga.R;

public class StickerItem {

    /**
     * Maps bitmap pixels to the screen. Every move, scale and turn is post-applied to it.
     */
    public Matrix matrix;
    /**
     * The sticker's unrotated on-screen bounds. Its center is the pivot for scaling and rotation.
     */
    public RectF initialRect;
    public RectF frameRect;

    public Rect srcRect;
    public Bitmap bitmap;
    private Rect iconSrcRect;

    /**
     * Static, so each icon is decoded once and shared by all stickers.
     */
    private static Bitmap deleteIcon;
    /**
     * The handle rects stay unrotated because draw rotates the canvas around them. The hit rects
     * are instead turned by RectUtil to where the handles appear on screen, and they are used for
     * touch tests.
     */
    public RectF deleteHandleRect;
    public RectF deleteHitRect;

    private static Bitmap rotateIcon;
    public RectF rotateHandleRect;
    public RectF rotateHitRect;
    /**
     * Accumulated angle in degrees, positive in the same sense as Canvas.rotate and
     * Matrix.postRotate.
     */
    public float rotation = 0;

    /**
     * The width from setBitmap, used as the baseline for the 15% lower size limit in rotate.
     */
    private float initialWidth;
    boolean selected = false;
    private Paint redPaint = new Paint();
    private Paint extraPaint = new Paint();
    private Paint borderPaint = new Paint();
    private Paint greenPaint = new Paint();

    public StickerItem(Context context) {
        borderPaint.setColor(Color.BLACK);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(4);

        redPaint = new Paint();
        redPaint.setColor(Color.RED);
        redPaint.setAlpha(120);

        greenPaint = new Paint();
        greenPaint.setColor(Color.GREEN);
        greenPaint.setAlpha(120);
        Resources resources = context.getResources();
        if (deleteIcon == null) {
            deleteIcon = BitmapFactory.decodeResource(resources, R.drawable.sticker_delete);
        }
        if (rotateIcon == null) {
            rotateIcon = BitmapFactory.decodeResource(resources, R.drawable.sticker_rotate);
        }
    }

    /**
     * 扩大边界矩形，为按钮留空间
     */
    private void expandFrame() {
        frameRect.left -= 25;
        frameRect.right += 25;
        frameRect.top -= 25;
        frameRect.bottom += 25;

    }

    /**
     * Fields are only filled by setBitmap, so it must run before this.
     */
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, null);

        //绘制剩下的工具提示
        if (selected) {
            // save and restore keep the rotation from reaching later drawing on the same canvas.
            canvas.save();
            // 将旋转轴设置为矩形中心点
            canvas.rotate(rotation, frameRect.centerX(), frameRect.centerY());
            // 画旋转后矩形
            canvas.drawRoundRect(frameRect, 10, 10, borderPaint);
            // 画删除按钮
            canvas.drawBitmap(deleteIcon, iconSrcRect, deleteHandleRect, null);
            // 画旋转按钮
            canvas.drawBitmap(rotateIcon, iconSrcRect, rotateHandleRect, null);
            canvas.restore();

        }
    }

    public void setBitmap(Bitmap bitmap, View view) {
        this.bitmap = bitmap;
        srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        // 初始 Bitmap 显示宽度最多为 View 宽度的一半，居中
        int w = Math.min(bitmap.getWidth(), view.getWidth() / 2);
        // Height keeps the aspect ratio. For an 800x600 bitmap in a 1000x1600 view: w = min(800,
        // 500) = 500, h = 600*500/800 = 375, x = 500-250 = 250, y = 800-187 = 613.
        int h = bitmap.getHeight() * w / bitmap.getWidth();
        int x = view.getWidth() / 2 - w / 2;
        int y = view.getHeight() / 2 - h / 2;
        initialRect = new RectF(x, y, x + w, y + h);

        matrix = new Matrix();
        matrix.postTranslate(initialRect.left, initialRect.top);
        // The matrix translates first, then scales about the left-top corner, so that corner stays
        // in place and the bitmap fills initialRect. In the example above, both scale factors are
        // 0.625.
        matrix.postScale((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight(), initialRect.left, initialRect.top);

        initialWidth = initialRect.width();
        selected = true;
        frameRect = new RectF(initialRect);

        expandFrame();

        //删除按钮
        iconSrcRect = new Rect(0, 0, deleteIcon.getWidth(), deleteIcon.getHeight());
        // Each handle is a 60x60 square centered on a frame corner.
        deleteHandleRect = new RectF(frameRect.left - 30, frameRect.top - 30, frameRect.left + 30, frameRect.top + 30);
        //旋转按钮
        rotateHandleRect = new RectF(frameRect.right - 30, frameRect.bottom - 30, frameRect.right + 30, frameRect.bottom + 30);
        // The hit rects start equal to the handles and only diverge once rotate turns them.
        rotateHitRect = new RectF(rotateHandleRect);
        deleteHitRect = new RectF(deleteHandleRect);
    }

    /**
     * 根据旋转按钮的拖动同时缩放和旋转，px 和 py 不使用
     *
     * @param toX     拖动的 x 位移
     * @param toY     拖动的 y 位移
     */
    public void rotate(float px, float py, float toX, float toY) {
        //中心点
        float cpx = initialRect.centerX();
        // Below, the passed px and py are replaced by the center of the rotate hit rect. That rect
        // has already been turned, so the drag starts from where the handle appears on screen.
        float cpy = initialRect.centerY();

        //旋转按钮的中心点
        px = rotateHitRect.centerX();
        py = rotateHitRect.centerY();
        //开始位置
        float x1 = px - cpx;
        float y1 = py - cpy;
        //结束位置
        float x2 = toX + px - cpx;
        float y2 = toY + py - cpy;

        //开始点与中心点的距离
        float l1 = (float) Math.sqrt(x1 * x1 + y1 * y1);
        //结束点与中心点的距离
        float l2 = (float) Math.sqrt(x2 * x2 + y2 * y2);

        // The ratio of the two distances is the scale. Dragging the handle from 100 to 150 units
        // away from the center gives a scale of 1.5.
        float scale = l2 / l1;

        float scaledWidth = initialRect.width() * scale;
        // A step that would bring the width below 15% of the width set in setBitmap is dropped
        // whole, rotation included.
        if (scaledWidth / this.initialWidth < 0.15F) {
            return;
        }

        //根据放大倍数调整大小的矩阵
        matrix.postScale(scale, scale, initialRect.centerX(), initialRect.centerY());

        //同样调整初始矩形大小
        RectUtil.scaleRect(initialRect, scale);

        //以新的中心扩大边界
        frameRect.set(initialRect);
        // After the frame is rebuilt, the handles and hit rects are reset to its unrotated
        // corners. The hit rects are then turned by the full accumulated rotation, so repeated
        // turns do not compound.
        expandFrame();

        //移动四个按钮矩形
        rotateHandleRect.offsetTo(frameRect.right - 30, frameRect.bottom - 30);
        deleteHandleRect.offsetTo(frameRect.left - 30, frameRect.top - 30);
        rotateHitRect.offsetTo(frameRect.right - 30, frameRect.bottom - 30);
        deleteHitRect.offsetTo(frameRect.left - 30, frameRect.top - 30);

        // acos gives the unsigned angle, and the sign of the cross product picks the direction.
        // From (100,0) to (0,100), dot is 0 and cross is 10000, so the turn is +90 degrees.
        float dot = x1 * x2 + y1 * y2;
        float cross = x1 * y2 - x2 * y1;

        double cosAB = dot / (l1 * l2);

        // Rounding can push the cosine just outside [-1, 1], where acos gives NaN, so it is
        // clamped; returning here would leave the hit rects unturned.
        cosAB = Math.max(-1.0, Math.min(1.0, cosAB));

        //旋转角
        double radian = Math.acos(cosAB) * (cross > 0 ? 1 : -1);

        float ra =  (float) Math.toDegrees(radian);

        rotation += ra;
        //旋转中心为矩形中心点
        matrix.postRotate(ra, initialRect.centerX(), initialRect.centerY());
        RectUtil.rotateRect(rotateHitRect, initialRect.centerX(), initialRect.centerY(), rotation);
        RectUtil.rotateRect(deleteHitRect, initialRect.centerX(), initialRect.centerY(), rotation);
    }

    /**
     * 平移，直接改变变换矩阵和各个矩形
     */
    public void translate(float dx, float dy) {
        // Every rect, including the already rotated hit rects, is shifted by the same offset, so
        // the rotation stays valid without being recomputed.
        matrix.postTranslate(dx, dy);
        initialRect.offset(dx, dy);
        frameRect.offset(dx, dy);
        deleteHandleRect.offset(dx, dy);
        rotateHandleRect.offset(dx, dy);
        rotateHitRect.offset(dx, dy);
        deleteHitRect.offset(dx, dy);

    }
}
