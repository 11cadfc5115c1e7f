/*
 * Text view whose three constructors each call init() to turn on fake bold on its paint, so it is
 * bold whether built in code or inflated from a layout.
 */
package com.galdelin.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView drawn in bold with any font (fake bold on its paint).
 */
public class BoldTextView extends AppCompatTextView {

    public BoldTextView(Context context) {
        super(context);
        init();
    }

    public BoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs once per instance, after super has applied the layout attributes.
     */
    private void init() {
        getPaint().setFakeBoldText(true);
    }
}
