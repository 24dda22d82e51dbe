/*
 * A text view with two looks: gray for status messages and a green accent for the current lyric
 * line.
 */
package com.gartanex.lucasmusica.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class LrcView extends TextView {

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMessage(String message) {
        setTextColor(Color.GRAY);
        setText(message);
    }

    public void setLine(String line) {
        // The same green as the enabled knob pointer in RotatView.
        setTextColor(Color.argb(255, 47, 194, 147));
        setText(line);
    }
}
