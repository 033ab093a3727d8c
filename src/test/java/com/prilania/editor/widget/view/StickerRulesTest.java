/*
 * Drives a bare StickerView directly, laid out at 400 by 300 with no parent. It adds blank bitmaps
 * as stickers, dispatches drags to the view itself, and reads geometry and state from
 * StickerItem's public fields. The cases check that hit areas follow rotation, moves and scaling,
 * that shrinking has a floor, and that the topmost sticker wins a touch.
 */
package com.prilania.editor.widget.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 400x300 的视图里一张 130x60 的贴纸居中：本体 (135,120)-(265,180)，删除钮中心 (110,95)，旋转钮中心 (290,205)。
 */
@RunWith(RobolectricTestRunner.class)
public class StickerRulesTest {
    private StickerView view;

    @Before
    public void setUp() {
        view = new StickerView(RuntimeEnvironment.getApplication());
        // layout alone sets the view to 400 by 300, which the centred positions in the class
        // comment come from.
        view.layout(0, 0, 400, 300);
    }

    private StickerItem add() {
        view.addSticker(Bitmap.createBitmap(130, 60, Bitmap.Config.ARGB_8888));
        // Only the bitmap's size matters here; get(size) returns the newest sticker because bank
        // keys count from 1.
        return view.getBank().get(view.getBank().size());
    }

    private void drag(float x1, float y1, float x2, float y2) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    private static void assertCenter(float x, float y, RectF rect) {
        assertEquals(x, rect.centerX(), 0.5);
        assertEquals(y, rect.centerY(), 0.5);
    }

    @Test
    public void hitAreasTurnAndMoveWithTheSticker() {
        StickerItem sticker = add();
        // 旋转钮顺时针转 90°：(290,205) → (145,240)
        drag(290, 205, 145, 240);
        assertEquals(90, sticker.rotation, 0.5);
        assertCenter(145, 240, sticker.rotateHitRect);
        // The delete offset (-90, -55) turns likewise into (55, -90), giving (255, 60).
        assertCenter(255, 60, sticker.deleteHitRect);

        // (200,205) 只在转过的本体内；拖动后按钮跟着走
        drag(200, 205, 210, 215);
        // (200,205) is 55 below the centre, outside the upright body (y 120 to 180) but inside the
        // turned one (y 85 to 215), so the drag moves the sticker by (10, 10).
        assertCenter(210, 160, sticker.initialRect);
        assertCenter(155, 250, sticker.rotateHitRect);
        assertCenter(265, 70, sticker.deleteHitRect);

        // 沿半径向外拉：放大 1.2 倍、不再转，按钮仍在转过的框角上
        drag(155, 250, 144, 268);
        // The handle offset from (210,160) grows from (-55, 90) to (-66, 108), the same direction
        // at 1.2 times the distance, so 130 becomes 156; the handle stays 25 pixels beyond the
        // turned corner: (78, 36) plus 25 each, turned, is (-61, 103), hence (149, 263).
        assertEquals(156, sticker.initialRect.width(), 0.5);
        assertEquals(90, sticker.rotation, 0.5);
        assertCenter(149, 263, sticker.rotateHitRect);
        assertCenter(271, 57, sticker.deleteHitRect);
    }

    @Test
    public void shrinkingStopsBelowFifteenPercentOfTheFirstWidth() {
        StickerItem sticker = add();
        // 每次把旋转钮拉到离中心一半处：130 → 65 → 32.5，再到 16.25 (12.5%) 就不缩了
        for (int i = 0; i < 3; i++) {
            RectF handle = sticker.rotateHitRect;
            // Reads the handle again on each pass, since it moves as the sticker shrinks.
            sticker.rotate(0, 0, (200 - handle.centerX()) / 2, (150 - handle.centerY()) / 2);
        }
        // 15% of 130 is 19.5, so the third halving to 16.25 is refused and 32.5 stands; the centre
        // stays put, and the handle sits 25 past the corner at half extents 16.25 by 7.5.
        assertEquals(32.5, sticker.initialRect.width(), 0.5);
        assertCenter(200, 150, sticker.initialRect);
        assertCenter(200 + 16.25f + 25, 150 + 7.5f + 25, sticker.rotateHitRect);
    }

    @Test
    public void topStickerTakesTheTouch() {
        StickerItem lower = add();
        StickerItem upper = add();
        // The newest sticker takes the selection from the older one.
        assertFalse(lower.selected);
        assertTrue(upper.selected);

        drag(200, 150, 140, 110);
        // Both start centred at (200,150); only the upper one moves.
        assertCenter(140, 110, upper.initialRect);
        assertCenter(200, 150, lower.initialRect);

        // 下层的删除钮被上层本体盖住：拖动上层，不删除
        drag(115, 95, 115, 95);
        // (115,95) is on the lower sticker's delete handle around (110,95), but the upper body,
        // now spanning (75,80) to (205,140), covers it, so nothing is deleted and the upper stays
        // selected.
        assertEquals(2, view.getBank().size());
        assertTrue(upper.selected);
    }
}
