/*
 * Geometry helpers that rotate points and rectangles about a centre and scale rectangles about
 * their own centre. The public methods all change the object passed in, and rotatePoint and
 * rotateRect share one private rotation of a coordinate pair.
 */
package com.prilania.editor.utils;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * 角度与 Canvas.rotate 同向：屏幕坐标下正角度为顺时针。
 */
public class RectUtil {

    public static void rotatePoint(Point point, float centerX, float centerY, float degrees) {
        PointF turned = rotate(point.x, point.y, centerX, centerY, degrees);
        // Rounds the rotated position because Point holds whole pixels.
        point.set(Math.round(turned.x), Math.round(turned.y));
    }

    private static PointF rotate(float x, float y, float centerX, float centerY, float degrees) {
        double radian = Math.toRadians(degrees);
        float dx = x - centerX;
        float dy = y - centerY;
        // With centre (0,0) and 90 degrees, (10,0) becomes about (0,10); with y pointing down,
        // that is a clockwise turn.
        return new PointF(centerX + dx * (float) Math.cos(radian) - dy * (float) Math.sin(radian),
                centerY + dx * (float) Math.sin(radian) + dy * (float) Math.cos(radian));
    }

    /**
     * 以矩形中心缩放
     */
    public static void scaleRect(RectF rect, float scale) {
        float halfW = rect.width() * scale / 2;
        float halfH = rect.height() * scale / 2;
        float cx = rect.centerX();
        float cy = rect.centerY();
        // Scale 2 turns (0,0,10,10) into (-5,-5,15,15), and the centre stays at (5,5).
        rect.set(cx - halfW, cy - halfH, cx + halfW, cy + halfH);
    }

    /**
     * 平移矩形，使其中心绕 (centerX, centerY) 转过 degrees
     */
    public static void rotateRect(RectF rect, float centerX, float centerY, float degrees) {
        PointF turned = rotate(rect.centerX(), rect.centerY(), centerX, centerY, degrees);
        // Only the position changes; width and height stay the same, since a RectF cannot hold a
        // rotated shape.
        rect.offset(turned.x - rect.centerX(), turned.y - rect.centerY());
    }
}
