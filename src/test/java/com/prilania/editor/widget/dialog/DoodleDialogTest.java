/*
 * Opens the doodle dialog from a fully set-up note edit activity before each test, then drives it
 * as a user would: clicks on its buttons and pickers, and single-segment touch drags on the
 * drawing board. Each test finally checks pixels of the image that saving appends to the note. The
 * helpers share the activity and dialog fields set in openFromNote. save is called last because it
 * dismisses the dialog and reads back the note's newest line. The sticker checks pass sticker
 * rectangles as board coordinates, so they rely on the board and sticker view sharing one origin.
 */
package com.prilania.editor.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.prilania.editor.ui.mime.note.NoteEditActivity;
import com.prilania.editor.widget.view.StickerItem;
import com.prilania.editor.widget.view.StickerView;
import com.wybook.jdtxreinga.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Native graphics mode makes Canvas drawing write real pixels, which every getPixel check here
 * depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoodleDialogTest {
    private NoteEditActivity activity;
    private Dialog dialog;

    @Before
    public void openFromNote() {
        // setup() takes the activity through create, start and resume, so its layout, including
        // the doodle button, exists before the click.
        activity = Robolectric.buildActivity(NoteEditActivity.class).setup().get();
        activity.findViewById(R.id.doodle).performClick();
        // The doodle click must show the dialog synchronously, since the most recently shown
        // dialog is taken as the one under test.
        dialog = ShadowDialog.getLatestDialog();
        // Runs whatever opening the dialog posted to the main looper, so each test starts from the
        // dialog's settled state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks ids up in the dialog's window; views of the note itself need activity.findViewById.
     */
    private View view(int id) {
        return dialog.findViewById(id);
    }

    /** 画板上的一次按下、移动、抬起 */
    private void drag(float x1, float y1, float x2, float y2) {
        // Events go to the paint view's parent, so the board's own dispatch decides whether the
        // paint view or a sticker gets them; the same helper drives both strokes and sticker
        // gestures.
        View board = (View) view(R.id.paint_view).getParent();
        // Down, one move straight to the end point, then up: a stroke is a single segment, and a
        // tap is passed as equal start and end points.
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x2, y2, 0));
        // The frame drawn after the up event needs the board laid out with a nonzero size, because
        // Bitmap.createBitmap throws on a zero width or height.
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x2, y2, 0));
        // 抬手后的一帧
        board.draw(new Canvas(Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /**
     * Clicks the child at index among the views the picker's RecyclerView has laid out, so index
     * counts only items currently shown, then lets the selection's posted work run.
     */
    private void pick(int pickerId, int index) {
        ((ViewGroup) view(pickerId).findViewById(R.id.color_picker_recycler)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 保存后笔记最后一行的图片 */
    private Bitmap save() {
        // The save click must append an ImageView holding a BitmapDrawable as the note's last
        // line; any other view there fails the casts below.
        view(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup lines = activity.findViewById(R.id.line_container);
        View last = lines.getChildAt(lines.getChildCount() - 1);
        return ((BitmapDrawable) ((ImageView) last).getDrawable()).getBitmap();
    }

    /**
     * Compares red, green and blue separately, each within 24, and ignores alpha, which absorbs
     * antialiased edges: against #f5354b (245, 53, 75) an actual (230, 60, 70) passes.
     */
    private static void assertColor(int expected, int actual) {
        assertEquals(Color.red(expected), Color.red(actual), 24);
        assertEquals(Color.green(expected), Color.green(actual), 24);
        assertEquals(Color.blue(expected), Color.blue(actual), 24);
    }

    @Test
    public void strokeKeepsColourAndSizeAndEraserClears() {
        // Picks the first stroke colour; the saved pixels below require it to be #f5354b, and its
        // swatch must sit at scale exactly 1.
        pick(R.id.color_picker, 0);
        assertEquals(1f, ((ViewGroup) view(R.id.color_picker).findViewById(R.id.color_picker_recycler)).getChildAt(0).getScaleX(), 0);
        ((SeekBar) view(R.id.size_bar)).setProgress(20);
        // A size-20 stroke along y = 100 from x 20 to 200, then the eraser over x 120 to 200 of
        // the same line, leaving colour only from 20 to about 120.
        drag(20, 100, 200, 100);
        view(R.id.eraser).performClick();
        drag(120, 100, 200, 100);
        // 换回画笔后，擦过的地方仍是空白
        view(R.id.eraser).performClick();
        // 键盘弹出等重新测量（先量成零尺寸）不丢笔画
        View paint = view(R.id.paint_view);
        int width = paint.getWidth(), height = paint.getHeight();
        // forceLayout makes each measure call run onMeasure even when the specs repeat; the first
        // pass squeezes the view to 0 by 0, the second restores its laid-out size.
        paint.forceLayout();
        paint.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY));
        paint.forceLayout();
        paint.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));

        // On the white background, (60,100) lies on the kept stroke, (60,107) shows the half-width
        // exceeds 7 pixels, (60,115) that it stays under 15, and (160,100) lies in the erased
        // span.
        Bitmap saved = save();
        int red = Color.parseColor("#f5354b");
        assertColor(red, saved.getPixel(60, 100));
        assertColor(red, saved.getPixel(60, 107));
        assertColor(Color.WHITE, saved.getPixel(60, 115));
        assertColor(Color.WHITE, saved.getPixel(160, 100));
    }

    @Test
    public void chosenBackgroundIsUnderTheDrawing() {
        // Picks the third background swatch; no stroke colour is picked, so the stroke must come
        // out black.
        pick(R.id.background_picker, 2);
        ViewGroup items = view(R.id.background_picker).findViewById(R.id.color_picker_recycler);
        // Swatch colours are ColorDrawable backgrounds; the drawing's background must still be
        // #d6ecff although the picked swatch shows #f5354b.
        assertEquals(Color.parseColor("#dddddd"), ((ColorDrawable) items.getChildAt(0).getBackground()).getColor());
        assertEquals(Color.parseColor("#f5354b"), ((ColorDrawable) items.getChildAt(2).getBackground()).getColor());
        drag(20, 100, 200, 100);

        Bitmap saved = save();
        assertColor(Color.BLACK, saved.getPixel(60, 100));
        // (60,150) is 50 pixels below the stroke, so only the background shows there.
        assertColor(Color.parseColor("#d6ecff"), saved.getPixel(60, 150));
    }

    @Test
    public void stickerMovesTurnsDeselectsAndDeletes() {
        StickerView stickers = (StickerView) view(R.id.sticker_view);
        view(R.id.add_sticker).performClick();
        // Fetched with key 1 here and with get(size) in StickerRulesTest, so the bank is keyed
        // from 1; being empty after this one is deleted, it starts with no stickers.
        StickerItem sticker = stickers.getBank().get(1);
        assertEquals(stickers.getWidth() / 2f, sticker.initialRect.centerX(), 1);
        assertEquals(stickers.getHeight() / 2f, sticker.initialRect.centerY(), 1);
        assertEquals(255, handleAlpha(stickers, sticker));
        // A tap at (2,2), off the sticker, must clear the selection, so nothing is drawn at the
        // delete handle.
        drag(2, 2, 2, 2);
        assertEquals(0, handleAlpha(stickers, sticker));

        float cx = sticker.initialRect.centerX() + 30, cy = sticker.initialRect.centerY() + 20;
        // Dragging from the centre to a point 30 right and 20 down moves the centre by exactly
        // that and selects the sticker again.
        drag(cx - 30, cy - 20, cx, cy);
        assertEquals(cx, sticker.initialRect.centerX(), 0.01);
        assertEquals(cy, sticker.initialRect.centerY(), 0.01);
        assertEquals(255, handleAlpha(stickers, sticker));

        // 旋转钮拉到顺时针 90° 处：宽度不变，转 90°
        float hx = sticker.rotateHitRect.centerX(), hy = sticker.rotateHitRect.centerY();
        float width = sticker.initialRect.width();
        // The target turns the handle's offset (dx, dy) from the centre into (-dy, dx), a quarter
        // turn clockwise on screen at the same distance, so the scale is kept: offset (90, 55)
        // becomes (-55, 90).
        drag(hx, hy, cx - (hy - cy), cy + (hx - cx));
        assertEquals(90, sticker.rotation, 0.5);
        assertEquals(width, sticker.initialRect.width(), 0.5);

        // A tap on the delete handle's centre removes the sticker.
        drag(sticker.deleteHitRect.centerX(), sticker.deleteHitRect.centerY(),
                sticker.deleteHitRect.centerX(), sticker.deleteHitRect.centerY());
        assertTrue(stickers.getBank().isEmpty());
    }

    /** 删除钮位置上画出的不透明度：选中时画出按钮 */
    private static int handleAlpha(StickerView stickers, StickerItem sticker) {
        // A fresh ARGB_8888 bitmap is fully transparent, so 0 means nothing was drawn at the
        // delete handle's centre and 255 an opaque handle; that centre must lie inside the view or
        // getPixel throws.
        Bitmap shot = Bitmap.createBitmap(stickers.getWidth(), stickers.getHeight(), Bitmap.Config.ARGB_8888);
        stickers.draw(new Canvas(shot));
        return Color.alpha(shot.getPixel((int) sticker.deleteHitRect.centerX(), (int) sticker.deleteHitRect.centerY()));
    }

    @Test
    public void saveAddsTheComposedImageToTheNote() {
        ViewGroup lines = activity.findViewById(R.id.line_container);
        // Counted before saving, so the test can require exactly one new line.
        int before = lines.getChildCount();
        view(R.id.add_sticker).performClick();
        View board = (View) view(R.id.paint_view).getParent();

        Bitmap saved = save();
        assertFalse(dialog.isShowing());
        assertEquals(before + 1, lines.getChildCount());
        assertEquals(board.getWidth(), saved.getWidth());
        // The sticker is centred, so the board's centre pixel shows it, and it must be orange
        // rgb(255, 160, 0) there.
        assertColor(Color.rgb(255, 160, 0), saved.getPixel(board.getWidth() / 2, board.getHeight() / 2));
    }
}
