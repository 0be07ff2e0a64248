// Stand-in for LoadDataLayout (com.bunny.android.library): a FrameLayout showing either its content or an empty view.
package com.bunny.android.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadDataLayout extends FrameLayout {

    private final TextView emptyView;
    private View bindView;

    public LoadDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyView = new TextView(context);
        emptyView.setText("暂无数据");
        emptyView.setTextColor(Color.GRAY);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The content view (inside or outside this layout) shown on success and hidden when empty. */
    public void setBindView(View view) {
        bindView = view;
    }

    public void showEmpty() {
        showContent(false);
    }

    public void showSuccess() {
        showContent(true);
    }

    /** The content is the bound view and every child of this layout other than the empty view. */
    private void showContent(boolean show) {
        int visibility = show ? VISIBLE : GONE;
        if (bindView != null) bindView.setVisibility(visibility);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != emptyView) child.setVisibility(visibility);
        }
        emptyView.setVisibility(show ? GONE : VISIBLE);
    }
}
