/*
 * Each gesture starts on ACTION_DOWN, which turns the picture's current fitted display into an
 * explicit matrix and switches to MATRIX mode. One finger then moves that matrix by each move's
 * delta, and two fingers scale it by the change in their spread. Until the gesture moves or zooms,
 * events also go to super for click handling; after that, super only sees cancels.
 */
package com.gardabex.creaivecollege.helpers;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * Collage slot whose picture one finger moves and two fingers zoom. Taps and long presses still
 * reach the slot's click and long-click listeners; a gesture that moves or zooms is neither.
 */
public class TouchImageView extends ImageView {

    private final Matrix matrix = new Matrix();
    private ScaleType fitType;
    /**
     * The previous single-finger position and the previous finger spread. A spread of 0 means
     * there is no baseline yet for zooming.
     */
    private float lastX, lastY, lastDistance;
    private float downX, downY;
    /**
     * True once the current gesture stops being a tap; reset on every ACTION_DOWN.
     */
    private boolean moving;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fitType = getScaleType();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // A new picture starts fitted again; fitType is still null while the super constructor runs.
        if (fitType != null) {
            setScaleType(fitType);
        }
        super.setImageDrawable(drawable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            moving = false;
            downX = event.getX();
            downY = event.getY();
        } else if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_MOVE
                && Math.hypot(event.getX() - downX, event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            moving = true;
        }
        if (moving) {
            // The slot sees a cancel instead, so lifting the fingers after a move or zoom opens no dialog.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        } else {
            super.onTouchEvent(event);
        }
        Drawable picture = getDrawable();
        if (picture == null || picture.getIntrinsicWidth() <= 0 || picture.getIntrinsicHeight() <= 0) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Start from the matrix that draws the picture as it is shown now, so it doesn't jump.
                Rect bounds = picture.getBounds();
                // Example: under FIT_XY, an 800 x 600 picture in a 400 x 300 slot has bounds of
                // 400 x 300 and an identity image matrix, which gives a scale of 0.5. In MATRIX
                // mode the bounds become 800 x 600, and 0.5 draws the same view.
                matrix.setScale((float) bounds.width() / picture.getIntrinsicWidth(),
                        (float) bounds.height() / picture.getIntrinsicHeight());
                matrix.postConcat(getImageMatrix());
                setScaleType(ScaleType.MATRIX);
                setImageMatrix(matrix);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastDistance = distance(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down carries on from where it is.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                lastDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float distance = distance(event);
                    if (lastDistance > 0 && distance > 0) {
                        // Spreading the fingers from 200 px apart to 250 px gives a scale of 1.25
                        // about their midpoint. The midpoint is shifted by the padding because the
                        // image matrix works inside it.
                        float scale = distance / lastDistance;
                        matrix.postScale(scale, scale,
                                (event.getX(0) + event.getX(1)) / 2 - getPaddingLeft(),
                                (event.getY(0) + event.getY(1)) / 2 - getPaddingTop());
                    }
                    lastDistance = distance;
                } else {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                setImageMatrix(matrix);
                break;
        }
        return true;
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
