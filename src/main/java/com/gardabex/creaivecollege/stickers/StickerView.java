/*
 * The constructor takes whatever DefaultImages.selectedBitmap holds at that moment and sizes the
 * view to it. A touch down records the finger's raw position and shows the frame, and each move
 * shifts the view by the raw change. Every event then goes to super for click handling, and the
 * view reports each one as consumed.
 */
package com.gardabex.creaivecollege.stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gardabex.creaivecollege.helpers.DefaultImages;

/**
 * A sticker or text bitmap that a finger drags around its parent. While touched it shows a frame
 * around itself; hideControls hides the frame again.
 */
public class StickerView extends ImageView {

    private final Paint framePaint = new Paint();
    /**
     * Set on each touch down and cleared only by hideControls; onDraw reads it.
     */
    private boolean controlsVisible = false;
    private float lastRawX;
    private float lastRawY;

    /**
     * Reads DefaultImages.selectedBitmap once, so later picks do not change this sticker.
     */
    public StickerView(Context context) {
        super(context);
        setImageBitmap(DefaultImages.selectedBitmap);
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        framePaint.setColor(Color.BLUE);
    }

    public void hideControls() {
        controlsVisible = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (controlsVisible) {
            // Inset by half the stroke so the whole frame stays inside the view.
            canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates are screen based, so they do not shift when the view itself moves.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                controlsVisible = true;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // setX and setY change the view's translation, not its layout position. A finger
                // moving from raw x 300 to 340 moves the view 40 px right.
                setX(getX() + event.getRawX() - lastRawX);
                setY(getY() + event.getRawY() - lastRawY);
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;
        }
        // super keeps the click handling, so a tap still reaches the click listener.
        super.onTouchEvent(event);
        // Consuming ACTION_DOWN keeps the rest of the gesture here, so the parent's touch listener
        // never sees it.
        return true;
    }
}
