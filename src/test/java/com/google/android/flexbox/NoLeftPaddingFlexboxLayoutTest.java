/*
 * Checks that NoLeftPaddingFlexboxLayout puts the first item of every wrapped line at x = 0,
 * ignoring both its 20 px left padding and the item's 10 px left margin, while the next item on
 * the line still keeps its margin.
 */
package com.google.android.flexbox;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoLeftPaddingFlexboxLayoutTest {

    @Test
    public void eachLineStartsAtZeroIgnoringPaddingAndMarginAndNextItemFollowsAfterItsMargin() {
        NoLeftPaddingFlexboxLayout flexbox = new NoLeftPaddingFlexboxLayout(RuntimeEnvironment.getApplication());
        flexbox.setFlexWrap(FlexWrap.WRAP);
        flexbox.setPadding(20, 0, 0, 0);
        View[] children = new View[4];
        for (int i = 0; i < children.length; i++) {
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(100, 40);
            lp.leftMargin = 10;
            children[i] = new View(RuntimeEnvironment.getApplication());
            flexbox.addView(children[i], lp);
        }
        // 280 px inside the padding hold two 110 px items a line.
        flexbox.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Child positions are set by layout, and the asserts below read them.
        flexbox.layout(0, 0, 300, flexbox.getMeasuredHeight());

        assertEquals(2, flexbox.getFlexLines().size());
        for (int line = 0; line < 2; line++) {
            View first = children[2 * line];
            View second = children[2 * line + 1];
            assertEquals(0, first.getLeft());
            assertEquals(first.getRight() + 10, second.getLeft());
            assertEquals(40 * line, second.getTop());
        }
    }
}
