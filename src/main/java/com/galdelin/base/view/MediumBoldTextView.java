package com.galdelin.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView drawn between regular and bold: the glyphs get a thin outline stroke.
 */
public class MediumBoldTextView extends AppCompatTextView {

    /**
     * In pixels, not dp, so the extra weight looks thinner on denser screens.
     */
    private static final float STROKE_WIDTH = 0.8f;

    public MediumBoldTextView(Context context) {
        super(context);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Set on every draw so nothing that resets the paint can undo it.
        TextPaint paint = getPaint();
        // The stroke adds half its width on each side of a glyph edge, so 0.8 adds 0.4 px per
        // side.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(STROKE_WIDTH);
        super.onDraw(canvas);
    }
}
