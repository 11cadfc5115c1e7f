// Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout: a ViewGroup around one content child
// (from XML) that starts a refresh on a pull down at the content's top and a load-more on a pull up
// at its bottom, showing the header / footer view while it runs.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private View mContent;
    private View mHeader;
    private View mFooter;
    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    /** Set once setEnableLoadMore is called; until then a load-more listener turns load-more on. */
    private boolean mManualLoadMore = false;
    private boolean mNoMoreData = false;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private final int mTouchSlop;
    /** A pull must travel this far before release to start a refresh or load-more. */
    private final int mTriggerDistance;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (48 * getResources().getDisplayMetrics().density);
    }

    private View content() {
        if (mContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeader && child != mFooter) return mContent = child;
            }
        }
        return mContent;
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setRefreshHeader(View header) {
        mHeader = replaceDecor(mHeader, header, mState == RefreshState.Refreshing);
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(View footer) {
        mFooter = replaceDecor(mFooter, footer, mState == RefreshState.Loading);
        return this;
    }

    private View replaceDecor(View old, View view, boolean visible) {
        content();
        if (old != null) removeView(old);
        view.setVisibility(visible ? VISIBLE : GONE);
        addView(view, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        // Here the mark only blocks load-more; in the library the footer also switches to a
        // no-more-data display.
        mNoMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        // Here a null listener turns load-more off again; the library's setOnLoadMoreListener only
        // ever switches it on.
        if (!mManualLoadMore) mEnableLoadMore = listener != null;
        return this;
    }

    /** Ends a running refresh; a finished refresh clears the no-more-data mark. */
    @Override
    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            // The refresh ends at once, with the header hidden in this call; the library closes
            // the header after a short delay with an animation.
            setState(RefreshState.None);
            mNoMoreData = false;
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefreshWithNoMoreData() {
        finishRefresh();
        return setNoMoreData(true);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) setState(RefreshState.None);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    /** Starts a refresh as a completed pull does; false when refresh is off or something runs. */
    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != RefreshState.None) return false;
        // The refresh starts at once: the header shows and the listener runs in this call, with no
        // opening animation or delay as in the library.
        setState(RefreshState.Refreshing);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        return true;
    }

    /** Starts a load-more as a completed pull does; false when it is off, at no-more-data or busy. */
    @Override
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mState != RefreshState.None) return false;
        setState(RefreshState.Loading);
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
        return true;
    }

    private void setState(RefreshState state) {
        mState = state;
        if (mHeader != null) mHeader.setVisibility(state == RefreshState.Refreshing ? VISIBLE : GONE);
        if (mFooter != null) mFooter.setVisibility(state == RefreshState.Loading ? VISIBLE : GONE);
    }

    // ---- touch ----

    private boolean canPullDown() {
        View content = content();
        return content != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View content = content();
        return content != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mState != RefreshState.None) break;
                if (dy > mTouchSlop && mEnableRefresh && canPullDown()) return true;
                if (dy < -mTouchSlop && mEnableLoadMore && !mNoMoreData && canPullUp()) return true;
                break;
        }
        return false;
    }

    /**
     * Nothing follows the finger on ACTION_MOVE, so the content, header and footer stay put during
     * a pull; the library drags the content and reveals the header or footer as the finger moves.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - mDownY;
                if (dy >= mTriggerDistance && canPullDown()) {
                    autoRefresh();
                } else if (-dy >= mTriggerDistance && canPullUp()) {
                    autoLoadMore();
                }
                return true;
        }
        return true;
    }

    // ---- layout: the content fills this view; header on top, footer at the bottom ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int width = 0;
        int height = 0;
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        width = resolveSize(Math.max(width + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            content.measure(
                    MeasureSpec.makeMeasureSpec(Math.max(0, innerWidth - lp.leftMargin - lp.rightMargin), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, innerHeight - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY));
        }
        for (View decor : new View[]{mHeader, mFooter}) {
            if (decor != null && decor.getVisibility() != GONE) {
                decor.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        View content = content();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            content.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + content.getMeasuredWidth(), top + lp.topMargin + content.getMeasuredHeight());
        }
        // The header is laid over the top of the content while refreshing; the library places it
        // above the content and pushes the content down.
        if (mHeader != null && mHeader.getVisibility() != GONE) {
            mHeader.layout(left, top, left + mHeader.getMeasuredWidth(), top + mHeader.getMeasuredHeight());
        }
        if (mFooter != null && mFooter.getVisibility() != GONE) {
            mFooter.layout(left, bottom - mFooter.getMeasuredHeight(), left + mFooter.getMeasuredWidth(), bottom);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
