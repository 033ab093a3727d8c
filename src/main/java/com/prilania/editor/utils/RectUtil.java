package com.prilania.editor.utils;

import android.graphics.Point;
import android.graphics.RectF;

/**
 * 角度与 Canvas.rotate 同向：屏幕坐标下正角度为顺时针。
 */
public class RectUtil {

    public static void rotatePoint(Point point, float centerX, float centerY, float degrees) {
        double radian = Math.toRadians(degrees);
        float dx = point.x - centerX;
        float dy = point.y - centerY;
        point.set(Math.round(centerX + dx * (float) Math.cos(radian) - dy * (float) Math.sin(radian)),
                Math.round(centerY + dx * (float) Math.sin(radian) + dy * (float) Math.cos(radian)));
    }

    /**
     * 以矩形中心缩放
     */
    public static void scaleRect(RectF rect, float scale) {
        float halfW = rect.width() * scale / 2;
        float halfH = rect.height() * scale / 2;
        float cx = rect.centerX();
        float cy = rect.centerY();
        rect.set(cx - halfW, cy - halfH, cx + halfW, cy + halfH);
    }

    /**
     * 平移矩形，使其中心绕 (centerX, centerY) 转过 degrees
     */
    public static void rotateRect(RectF rect, float centerX, float centerY, float degrees) {
        double radian = Math.toRadians(degrees);
        float dx = rect.centerX() - centerX;
        float dy = rect.centerY() - centerY;
        float x = centerX + dx * (float) Math.cos(radian) - dy * (float) Math.sin(radian);
        float y = centerY + dx * (float) Math.sin(radian) + dy * (float) Math.cos(radian);
        rect.offset(x - rect.centerX(), y - rect.centerY());
    }
}
