package com.galdelin.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * The app's pull-to-refresh header: the library's classic header as it is.
 */
public class MyClassicsHeader extends ClassicsHeader {

    public MyClassicsHeader(Context context) {
        // Used when the header is created in code.
        super(context);
    }

    public MyClassicsHeader(Context context, AttributeSet attrs) {
        // The constructor that layout inflation calls.
        super(context, attrs);
    }
}
