/*
 * TextView that sets the pixel typeface from the app's assets as soon as it is built, whichever
 * constructor inflation or code uses.
 */
package com.zalraren.hundredballs.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView drawn with the game's pixel font from assets/font/ball.ttf.
 */
public class PixelTextView extends TextView {

    public PixelTextView(Context context) {
        super(context);
        init(context);
    }

    public PixelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PixelTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Each new view loads the typeface from assets again.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "font/ball.ttf"));
    }
}
