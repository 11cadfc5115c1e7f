// Stand-in for TextBannerView (com.superluo.textbannerlibrary): one line of text that shows the
// given lines in turn, the first at once and the next every few seconds.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TextBannerView extends FrameLayout {

    /**
     * This interval is fixed, and the constructor reads no XML attributes; the library's view
     * takes its interval and text style from its attributes.
     */
    private static final int INTERVAL = 3000;

    private final TextView textView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> lines = new ArrayList<>();
    private int index;

    private final Runnable nextLine = new Runnable() {
        @Override
        public void run() {
            if (lines.size() <= 1) return;
            index = (index + 1) % lines.size();
            // The text switches at once; the library's view flips lines with an in and out
            // animation.
            textView.setText(lines.get(index));
            handler.postDelayed(this, INTERVAL);
        }
    };

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDatas(List<String> datas) {
        handler.removeCallbacks(nextLine);
        lines.clear();
        if (datas != null) lines.addAll(datas);
        index = 0;
        textView.setText(lines.isEmpty() ? "" : lines.get(0));
        if (lines.size() > 1) handler.postDelayed(nextLine, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(nextLine);
        if (lines.size() > 1) handler.postDelayed(nextLine, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextLine);
        super.onDetachedFromWindow();
    }
}
