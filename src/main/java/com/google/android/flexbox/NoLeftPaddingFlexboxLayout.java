/*
 * Lays out a flexbox row so that the first item of every line starts at x = 0, ignoring left
 * padding, its left margin and any justify offset. It lives in the flexbox library's package and
 * drives that library's FlexboxHelper and FlexLine directly. onLayout sends plain rows to
 * layoutHorizontal and every other direction to FlexboxLayout. layoutHorizontal walks the flex
 * lines from top to bottom and each line's items from left to right. It places each visible child
 * through the helper and records its position on the line. The two private helpers decide where
 * horizontal and vertical dividers go.
 */
package com.google.android.flexbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class NoLeftPaddingFlexboxLayout extends FlexboxLayout {
    /** FlexboxLayout keeps its own helper private; this one works on the same container. */
    private final FlexboxHelper mFlexboxHelper = new FlexboxHelper(this);

    public NoLeftPaddingFlexboxLayout(Context context) {
        super(context);
    }

    public NoLeftPaddingFlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoLeftPaddingFlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Rows go through {@link #layoutHorizontal}; other directions are laid out by FlexboxLayout.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Only ROW is matched, so ROW_REVERSE and column layouts keep the usual left padding.
        if (getFlexDirection() == FlexDirection.ROW) {
            layoutHorizontal(getLayoutDirection() == View.LAYOUT_DIRECTION_RTL, left, top, right, bottom);
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    /**
     * Determines the main size and the offset of the views by using the flex items.
     * This implementation is called when the flex direction is horizontal ({@link
     * #getFlexDirection()}).
     *
     * @param isRtl               True if the layout direction is RTL (Right To Left), which is set
     *                            via the 'android:layoutDirection' or {@link View#setLayoutDirection(int)}.
     * @param left                the left position of this view in its parent.
     * @param top                 the top position of this view in its parent.
     * @param right               the right position of this view in its parent.
     * @param bottom              the bottom position of this view in its parent.
     */
    public void layoutHorizontal(boolean isRtl, int left, int top, int right, int bottom) {
        // FlexboxLayout 3.0.0 keeps these private; read them through its public getters.
        List<FlexLine> mFlexLines = getFlexLinesInternal();
        int mJustifyContent = getJustifyContent();
        int mFlexWrap = getFlexWrap();
        int mShowDividerVertical = getShowDividerVertical();
        // Divider sizes are the drawables' intrinsic sizes, or 0 when no drawable is set.
        int mDividerHorizontalHeight = getDividerDrawableHorizontal() == null ? 0 : getDividerDrawableHorizontal().getIntrinsicHeight();
        int mDividerVerticalWidth = getDividerDrawableVertical() == null ? 0 : getDividerDrawableVertical().getIntrinsicWidth();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();

        // Positions are relative to this view, so width is its own width. childTop and childBottom
        // mark the vertical band inside the padding, and each line narrows it by its cross size.
        final int width = right - left;
        int childBottom = bottom - top - getPaddingBottom();
        int childTop = getPaddingTop();

        final int flexLineCount = mFlexLines.size();
        for (int i = 0; i < flexLineCount; i++) {
            FlexLine flexLine = mFlexLines.get(i);

            // A horizontal divider before this line moves both the top and the bottom edges inward
            // by its height.
            if (hasDividerBeforeFlexLine(i)) {
                childBottom -= mDividerHorizontalHeight;
                childTop += mDividerHorizontalHeight;
            }

            float spaceBetweenItem = 0f;
            float childLeft;
            float childRight;
            switch (mJustifyContent) {
                case JustifyContent.FLEX_START:
                    childLeft = paddingLeft;
                    childRight = width - paddingRight;
                    break;
                case JustifyContent.FLEX_END:
                    // With width 500, line main size 300 and both paddings 10, childLeft is 210
                    // and childRight is 290.
                    childLeft = width - flexLine.mMainSize + paddingRight;
                    childRight = flexLine.mMainSize - paddingLeft;
                    break;
                case JustifyContent.CENTER:
                    // With width 500, main size 300 and both paddings 10, the free 200 is halved,
                    // so childLeft is 110 and childRight is 390.
                    childLeft = paddingLeft + (width - flexLine.mMainSize) / 2f;
                    childRight = width - paddingRight - (width - flexLine.mMainSize) / 2f;
                    break;
                case JustifyContent.SPACE_BETWEEN: {
                    childLeft = paddingLeft;
                    int itemCountNotGone = flexLine.getItemCountNotGone();
                    // A line with one visible item divides by 1 instead of 0. With 4 visible items
                    // and 180 free pixels, each gap is 180 / 3 = 60.
                    float denominator = itemCountNotGone != 1 ? itemCountNotGone - 1 : 1f;
                    spaceBetweenItem = (width - flexLine.mMainSize) / denominator;
                    childRight = width - paddingRight;
                    break;
                }
                case JustifyContent.SPACE_AROUND: {
                    int itemCountNotGone = flexLine.getItemCountNotGone();
                    if (itemCountNotGone != 0) {
                        // With 3 visible items and 180 free pixels, each item gets 60, and half of
                        // that (30) goes at each end.
                        spaceBetweenItem = (float) (width - flexLine.mMainSize) / itemCountNotGone;
                    }
                    float space = spaceBetweenItem / 2;
                    childLeft = paddingLeft + space;
                    childRight = width - paddingRight - space;
                    break;
                }
                case JustifyContent.SPACE_EVENLY: {
                    int itemCountNotGone = flexLine.getItemCountNotGone();
                    if (itemCountNotGone != 0) {
                        // With 3 visible items and 180 free pixels, the space is split into 4 gaps
                        // of 45, and one gap goes at each end.
                        spaceBetweenItem = (float) (width - flexLine.mMainSize) / (itemCountNotGone + 1);
                    }
                    childLeft = paddingLeft + spaceBetweenItem;
                    childRight = width - paddingRight - spaceBetweenItem;
                    break;
                }
                default:
                    throw new IllegalStateException("Invalid justifyContent is set: " + mJustifyContent);
            }
            // Negative spacing is clamped to 0. This happens when the line is wider than the
            // container, or when a SPACE_BETWEEN line has no visible items and the denominator is
            // -1.
            spaceBetweenItem = Math.max(spaceBetweenItem, 0);
            for (int j = 0; j < flexLine.mItemCount; j++) {
                // j counts every slot in the line, so null and GONE children are skipped but still
                // take up an index.
                int viewIndex = flexLine.mFirstIndex + j;
                View view = getReorderedChildAt(viewIndex);
                if (view == null) {
                    continue;
                } else if (view.getVisibility() == View.GONE) {
                    continue;
                }

                LayoutParams lp = (LayoutParams) view.getLayoutParams();
                float childStart;
                float childEnd;
                // Only slot 0 gets x = 0. If that child is GONE, the next visible child starts at
                // childLeft plus its left margin. In RTL, placement uses childEnd, so this zeroing
                // does not move anything.
                if (j == 0) {// first item sits at the very left, ignoring padding and margin
                    childStart=0;
                }else {
                    childStart = childLeft + lp.leftMargin;
                }
                childEnd = childRight - lp.rightMargin;

                int spacingStart = 0;
                int spacingEnd = 0;
                // A vertical divider before the item pushes both the start and end bounds inward
                // by its width. It is also recorded as leading spacing for the line.
                if (hasDividerBeforeChildAtAlongMainAxis(viewIndex, j)) {
                    int dividerSize = mDividerVerticalWidth;
                    childStart += dividerSize;
                    childEnd -= dividerSize;
                    spacingStart = dividerSize;
                }
                // An end divider is only recorded for the line's position bookkeeping; it does not
                // shift where the last child is placed.
                if (j == flexLine.mItemCount - 1
                        && (mShowDividerVertical & SHOW_DIVIDER_END) > 0) {
                    spacingEnd = mDividerVerticalWidth;
                }
                // With WRAP_REVERSE, each child's bottom edge sits on childBottom and the lines
                // stack upward. Otherwise the top edge sits on childTop.
                if (mFlexWrap == FlexWrap.WRAP_REVERSE) {
                    if (isRtl) {
                        mFlexboxHelper.layoutSingleChildHorizontal(view, flexLine,
                                Math.round(childEnd) - view.getMeasuredWidth(),
                                childBottom - view.getMeasuredHeight(),
                                Math.round(childEnd),
                                childBottom);
                    } else {
                        mFlexboxHelper.layoutSingleChildHorizontal(view, flexLine,
                                Math.round(childStart),
                                childBottom - view.getMeasuredHeight(),
                                Math.round(childStart) + view.getMeasuredWidth(),
                                childBottom);
                    }
                } else {
                    if (isRtl) {
                        mFlexboxHelper.layoutSingleChildHorizontal(view, flexLine,
                                Math.round(childEnd) - view.getMeasuredWidth(), childTop,
                                Math.round(childEnd), childTop + view.getMeasuredHeight());
                    } else {
                        mFlexboxHelper.layoutSingleChildHorizontal(view, flexLine,
                                Math.round(childStart), childTop,
                                Math.round(childStart) + view.getMeasuredWidth(),
                                childTop + view.getMeasuredHeight());
                    }
                }

                // The next child starts after this one's width, spacing and right margin. For
                // example, childStart 0, width 80, spacing 0 and right margin 8 give childLeft 88,
                // and the next child then adds its own left margin.
                childLeft = childStart + (view.getMeasuredWidth() + spaceBetweenItem + lp.rightMargin);
                childRight = childEnd - (view.getMeasuredWidth() + spaceBetweenItem + lp.leftMargin);
                // In RTL the leading and trailing divider spacings are swapped, so they match the
                // physical sides.
                if (isRtl) {
                    flexLine.updatePositionFromView(view, spacingEnd, 0, spacingStart, 0);
                } else {
                    flexLine.updatePositionFromView(view, spacingStart, 0, spacingEnd, 0);
                }
            }
            // Both bounds move by the line's cross size; the top edge serves normal wrapping and
            // the bottom edge serves WRAP_REVERSE.
            childTop += flexLine.mCrossSize;
            childBottom -= flexLine.mCrossSize;
        }
    }

    /** A divider goes before a line after a non-empty line (middle) or before the first one (beginning). */
    private boolean hasDividerBeforeFlexLine(int flexLineIndex) {
        List<FlexLine> flexLines = getFlexLinesInternal();
        // Out-of-range indices get no divider.
        if (flexLineIndex < 0 || flexLineIndex >= flexLines.size()) {
            return false;
        }
        // The first earlier line with a visible item decides the outcome. If every earlier line is
        // empty, this line counts as the first one.
        for (int i = 0; i < flexLineIndex; i++) {
            if (flexLines.get(i).getItemCountNotGone() > 0) {
                return (getShowDividerHorizontal() & SHOW_DIVIDER_MIDDLE) != 0;
            }
        }
        return (getShowDividerHorizontal() & SHOW_DIVIDER_BEGINNING) != 0;
    }

    /** A divider goes before an item after a visible item of its line (middle) or before the first one (beginning). */
    private boolean hasDividerBeforeChildAtAlongMainAxis(int index, int indexInFlexLine) {
        // Looks back at most indexInFlexLine children, so the search stays inside the current
        // line. Null and GONE children are passed over.
        for (int i = 1; i <= indexInFlexLine; i++) {
            View view = getReorderedChildAt(index - i);
            if (view != null && view.getVisibility() != View.GONE) {
                return (getShowDividerVertical() & SHOW_DIVIDER_MIDDLE) != 0;
            }
        }
        return (getShowDividerVertical() & SHOW_DIVIDER_BEGINNING) != 0;
    }
}
