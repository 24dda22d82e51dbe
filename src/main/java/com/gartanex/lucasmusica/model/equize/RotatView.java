/*
 * Draws a round knob and turns touches into a 0..1 value reported through
 * EqualizerStateListener.onValueChanged; setValue moves it without notifying the listener.
 */
package com.gartanex.lucasmusica.model.equize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A knob with a value of 0..1: its pointer turns from 135 degrees left of up (0) to 135 degrees
 * right of up (1), and a touch turns it toward the touched point.
 */
public class RotatView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float value;
    private EqualizerStateListener listener;

    public RotatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(double value) {
        this.value = (float) value;
        invalidate();
    }

    public void setOnValueChangedListener(EqualizerStateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(cx, cy, r, paint);
        // Maps 0..1 to -135..135 degrees from straight up, so 0.5 points straight up. Sin goes
        // with x and cos with a negated y because the angle is measured clockwise from up and
        // screen y grows downward.
        double angle = Math.toRadians(value * 270 - 135);
        // The pointer is drawn gray while the view is disabled.
        paint.setColor(isEnabled() ? Color.rgb(47, 194, 147) : Color.GRAY);
        paint.setStrokeWidth(r / 6);
        canvas.drawLine(cx, cy, cx + (float) (r * Math.sin(angle)), cy - (float) (r * Math.cos(angle)), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled knob ignores touches and does not consume them.
        if (!isEnabled()) {
            return false;
        }
        // atan2(dx, -dy) gives the clockwise angle from up in -180..180. A touch straight to the
        // right gives 90 degrees, so the value is (90 + 135) / 270 ≈ 0.83.
        double degrees = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
        // Angles beyond ±135, in the bottom gap, are clamped, so crossing the bottom jumps between
        // 0 and 1.
        value = (float) Math.max(0, Math.min(1, (degrees + 135) / 270));
        invalidate();
        if (listener != null) {
            listener.onValueChanged(value);
        }
        return true;
    }
}
