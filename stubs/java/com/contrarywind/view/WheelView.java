// Stand-in for Android-PickerView's WheelView: draws the adapter's current item centred with its
// neighbours above and below; a vertical drag, fling or tap on a neighbour moves the current item
// and then reports it to the OnItemSelectedListener. The adapter is re-read on every draw.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    /** Rows drawn: the current one and two on each side. */
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private boolean cyclic = true;
    private OnItemSelectedListener listener;
    private int currentItem;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final float itemHeight;
    private final int touchSlop;
    private final int minFlingVelocity;

    private VelocityTracker velocityTracker;
    private float downY;
    /** Current drag distance in px; positive when the finger moved down (towards earlier items). */
    private float offset;
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    /**
     * Passes attrs only to View and reads none of them. The library's WheelView takes its text
     * size, colours and similar styling from XML attributes; here they are fixed.
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(0xFF2A2A2A);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(textSize * 0.9f);
        outerPaint.setColor(0xFFA8A8A8);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFD5D5D5);
        itemHeight = textSize * 2.2f;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** A valid index of the adapter (wrapped when cyclic, else clamped); 0 when it is empty. */
    private int normalize(int index) {
        int count = count();
        if (count == 0) return 0;
        return cyclic ? Math.floorMod(index, count) : Math.max(0, Math.min(index, count - 1));
    }

    public int getCurrentItem() {
        return normalize(currentItem);
    }

    /** Re-reads the adapter, moves to index (kept within its items) and redraws. */
    public void setCurrentItem(int currentItem) {
        this.currentItem = normalize(currentItem);
        offset = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(Math.max(getSuggestedMinimumWidth(), (int) (centerPaint.getTextSize() * 6)), widthMeasureSpec);
        int height = resolveSize(Math.max(getSuggestedMinimumHeight(), (int) (itemHeight * VISIBLE_ITEMS)), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        int count = count();
        if (count == 0) return;
        int current = getCurrentItem();
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int k = -half; k <= half; k++) {
            int index = current + k;
            if (cyclic) {
                index = Math.floorMod(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            float rowCenter = centerY + k * itemHeight + offset;
            Paint paint = Math.abs(rowCenter - centerY) < itemHeight / 2 ? centerPaint : outerPaint;
            float baseline = rowCenter - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(adapter.getItem(index)), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                offset = 0;
                dragging = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (!dragging && Math.abs(dy) > touchSlop) dragging = true;
                if (dragging) {
                    offset = clampOffset(dy);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                int steps;
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getYVelocity();
                    float distance = offset + (Math.abs(velocity) > minFlingVelocity ? velocity * 0.15f : 0);
                    steps = Math.round(-distance / itemHeight);
                } else {
                    // A tap on a row above or below the centre selects that row.
                    steps = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                }
                recycleTracker();
                offset = 0;
                if (count() > 0 && (dragging || steps != 0)) {
                    currentItem = normalize(getCurrentItem() + steps);
                    invalidate();
                    // The listener is called at once, inside the touch event. The library's
                    // WheelView posts this call to run after a short delay.
                    if (listener != null) listener.onItemSelected(getCurrentItem());
                } else {
                    invalidate();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                recycleTracker();
                offset = 0;
                dragging = false;
                invalidate();
                return true;
        }
        return true;
    }

    /** Without cycling the drag stops at the first and last items. */
    private float clampOffset(float dy) {
        if (cyclic) return dy;
        int current = getCurrentItem();
        float maxDown = current * itemHeight;
        float maxUp = Math.max(0, count() - 1 - current) * itemHeight;
        return Math.max(-maxUp, Math.min(dy, maxDown));
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
