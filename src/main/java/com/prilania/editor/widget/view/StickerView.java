/*
 * Draws a set of bitmap stickers and lets touches select, move, rotate through a sticker's rotate
 * area, or delete them. Stickers sit in an insertion-ordered map under increasing integer ids, and
 * onDraw paints them and onTouchEvent hit-tests them in that same order. A press sets the mode and
 * the selected sticker, later move events apply incremental deltas to that sticker, and release or
 * cancel returns to no mode.
 */
package com.prilania.editor.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.prilania.editor.utils.RectUtil;

import java.util.LinkedHashMap;

public class StickerView extends View {

    /**
     * Holds one of the MODE_ constants below from a press to its release; move events act only in
     * drag or zoom mode.
     */
    private int mode=0;
    private static int MODE_NONE=0;
    private static int MODE_DRAG=1;
    private static int MODE_DELETE=2;
    private static int MODE_ZOOM=3;

    /**
     * The sticker moved or rotated by move events; null when nothing is selected.
     */
    private StickerItem selectedSticker;
    /**
     * Position of the previous touch event, updated after every drag or rotate step so each move
     * uses only the distance since the last event.
     */
    private float touchX,touchY;

    private Paint highlightPaint = new Paint();
    private Paint framePaint = new Paint();
    /**
     * Last id handed out; ids start at 1 and are never reused, even after removal or
     * clearStickers.
     */
    private int nextId;
    private LinkedHashMap<Integer,StickerItem> stickers = new LinkedHashMap();
    private Context context;

    /**
     * Reused by containsPoint for every hit test instead of creating a new Point.
     */
    private Point tempPoint = new Point(0,0);

    public StickerView(Context context) {
        super(context);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    // 将触摸点反向旋转到贴纸坐标系后判断是否落在贴纸区域内
    private boolean containsPoint(StickerItem sticker , float x , float y){
        // Coordinates are truncated to whole pixels. Rotating the touch point back by the
        // sticker's angle around its initial rectangle's center lets an axis-aligned contains test
        // stand in for a test against the rotated sticker.
        tempPoint.set((int) x,(int) y);
        RectUtil.rotatePoint(tempPoint,sticker.initialRect.centerX(),sticker.initialRect.centerY(),-sticker.rotation);
        return sticker.initialRect.contains(tempPoint.x, tempPoint.y);
    }

    private void init(Context context){
        this.context = context;
        mode = MODE_NONE;
        highlightPaint.setColor(Color.RED);
        highlightPaint.setAlpha(100);
    }

    public void addSticker(Bitmap bitmap){
        StickerItem sticker = new StickerItem(getContext());
        sticker.setBitmap(bitmap, this);
        // The previous selection is cleared, so the newest sticker is the only one this view holds
        // as selected.
        if(selectedSticker!= null){
            selectedSticker.selected = false;
        }
        selectedSticker = sticker;
        // Incremented before use, so the first sticker gets id 1; the delete check in onTouchEvent
        // uses -1 for none and accepts only ids above 0.
        nextId = nextId+1;
        stickers.put(nextId , sticker);
        this.invalidate();
    }

    public void clearStickers(){
        stickers.clear();
        this.invalidate();
    }

    /**
     * Returns the live map, so changes made by the caller appear at the next draw.
     */
    public LinkedHashMap<Integer,StickerItem> getBank(){
        return stickers;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Iteration follows insertion order, so stickers added later are drawn on top.
        for(Integer i:stickers.keySet()){
            StickerItem sticker = stickers.get(i);
            sticker.draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        switch (action & MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_DOWN:
                int deleteId=-1;
                // Every sticker is tested and the loop never stops early, so when areas overlap,
                // the last matching sticker in insertion order decides the mode and selection. For
                // example, if sticker 1's delete area and sticker 2's body both contain the point,
                // mode ends as DRAG and nothing is deleted.
                for(Integer i:stickers.keySet()){
                    StickerItem sticker = stickers.get(i);
                    if(sticker.deleteHitRect.contains(x,y)){
                        deleteId=i;
                        mode = MODE_DELETE;
                    }else if(sticker.rotateHitRect.contains(x,y)){
                        if(selectedSticker!= null){
                            selectedSticker.selected = false;
                        }
                        selectedSticker = sticker;
                        sticker.selected= true;
                        mode = MODE_ZOOM;
                        touchX = x;
                        touchY = y;
                        handled=true;
                    }else if(containsPoint(sticker,x,y)) {
                        if(selectedSticker!= null){
                            selectedSticker.selected = false;
                        }
                        selectedSticker = sticker;
                        sticker.selected= true;
                        mode = MODE_DRAG;
                        touchX = x;
                        touchY = y;
                        handled=true;
                    }

                }
                // handled stays false for a press on a delete area or on empty space; mode is
                // still NONE here only when no area matched, and only then is the selection
                // dropped.
                if(!handled){
                    if(selectedSticker!= null && mode== MODE_NONE){
                        selectedSticker.selected = false;
                        selectedSticker=null;
                        invalidate();
                    }
                }
                // Removal happens after the loop, so the map is not changed while its key set is
                // being iterated.
                if(deleteId>0 && mode==MODE_DELETE){
                    stickers.remove(deleteId);
                    mode = MODE_NONE;
                    invalidate();
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // dx and dy are measured from the previous move event, not from the press.
                if(mode==MODE_DRAG){
                    float dx = x - touchX;
                    float dy = y - touchY;
                    if(selectedSticker!=null){
                        selectedSticker.translate(dx,dy);
                        this.invalidate();
                    }
                    touchX = x;
                    touchY = y;
                }else if(mode==MODE_ZOOM){
                    // The previous touch point and the step since it are passed to rotate, which
                    // computes the sticker's new transform from them.
                    float px = touchX;
                    float py = touchY;
                    float dx = x - px;
                    float dy = y - py;
                    if(selectedSticker!=null){
                        selectedSticker.rotate(px,py,dx,dy);
                        this.invalidate();
                    }
                    touchX = x;
                    touchY = y;
                }
                // Move events always report handled, even in no mode.
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A release or cancel ends the gesture; the selection itself is kept.
                mode = MODE_NONE;
                handled = false;
                break;
        }
        return handled;
    }
}
