/*
 * Reuses the horizontal SeekBar with width and height swapped in measuring and sizing and the
 * canvas turned a quarter turn, and drives progress from the touch's y position itself. The start
 * and end of a touch go both to the OnSeekBarChangeListener, kept here so touch handling can call
 * it, and to an EqualizerStateListener.
 */
package com.gartanex.lucasmusica.model.equize;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar drawn and dragged bottom to top.
 */
public class VerticalSeekBar extends SeekBar {

    private OnSeekBarChangeListener changeListener;
    private EqualizerStateListener stateListener;

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        changeListener = listener;
        super.setOnSeekBarChangeListener(listener);
    }

    public void setEqualizerStateListener(EqualizerStateListener listener) {
        stateListener = listener;
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are swapped so the superclass measures the bar as horizontal, and the
        // result is swapped back to lay it out vertically.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass lays out its track and thumb for the swapped, horizontal size.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Places the thumb along the turned bar.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Rotating by -90 degrees and shifting by the height brings the horizontal drawing into
        // the view's upright bounds, so progress runs from bottom to top.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar leaves touches unconsumed.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reports true when a drag starts and false when it ends or is cancelled.
                if (stateListener != null) {
                    stateListener.setEqualizerEnabled(true);
                }
                if (changeListener != null) {
                    changeListener.onStartTrackingTouch(this);
                }
                // falls through: the touch point sets the progress too
            case MotionEvent.ACTION_MOVE:
                // The top edge maps to max and the bottom edge to 0. With max 100 and height 400,
                // a touch at y = 100 gives 100 - 25 = 75.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (changeListener != null) {
                    changeListener.onStopTrackingTouch(this);
                }
                if (stateListener != null) {
                    stateListener.setEqualizerEnabled(false);
                }
                break;
        }
        return true;
    }
}
