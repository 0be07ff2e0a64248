// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): pull down to refresh, pull up at the end to load more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Hosts one content child. A drag that starts where the content cannot scroll further moves the content
 * by half the finger's distance; released past {@link #threshold} it starts a refresh (down) or a load (up),
 * which holds the content offset until finishRefresh / finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;
    private final float threshold;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private int dragDirection; // 0 none, 1 pulling down, -1 pulling up

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 60 * context.getResources().getDisplayMetrics().density;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (refreshing) {
            refreshing = false;
            moveContent(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (loading) {
            loading = false;
            moveContent(0);
        }
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                dragDirection = directionOf(ev.getY() - downY);
                break;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: // the content did not take the gesture: follow it here
                downY = ev.getY();
                dragDirection = 0;
                return refreshListener != null || loadMoreListener != null;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) dragDirection = directionOf(ev.getY() - downY);
                if (dragDirection != 0) moveContent(offsetFor(ev.getY()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                float offset = dragDirection == 0 ? 0 : offsetFor(ev.getY());
                int direction = dragDirection;
                dragDirection = 0;
                if (released && direction == 1 && offset >= threshold) {
                    refreshing = true;
                    moveContent(threshold);
                    refreshListener.onRefresh(this);
                } else if (released && direction == -1 && -offset >= threshold) {
                    loading = true;
                    moveContent(-threshold);
                    loadMoreListener.onLoadMore(this);
                } else {
                    moveContent(0);
                }
                return true;
        }
        return false;
    }

    /** 1 for a pull down at the top, -1 for a pull up at the end, 0 when this layout should not take the drag. */
    private int directionOf(float dy) {
        if (refreshing || loading || Math.abs(dy) <= touchSlop || getChildCount() == 0) return 0;
        if (dy > 0 && refreshListener != null && !canScroll(getChildAt(0), -1)) return 1;
        if (dy < 0 && loadMoreListener != null && !canScroll(getChildAt(0), 1)) return -1;
        return 0;
    }

    /** Half the finger's distance, never against the drag direction. */
    private float offsetFor(float y) {
        float offset = (y - downY) / 2;
        return dragDirection > 0 ? Math.max(offset, 0) : Math.min(offset, 0);
    }

    /** Whether the view or a visible view inside it can still scroll that way (the list may be wrapped). */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) return false;
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) return true;
            }
        }
        return false;
    }

    private void moveContent(float offset) {
        if (getChildCount() > 0) getChildAt(0).setTranslationY(offset);
    }
}
