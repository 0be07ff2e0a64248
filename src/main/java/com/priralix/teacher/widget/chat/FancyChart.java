package com.priralix.teacher.widget.chat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The chart area of the class-hours page: draws its two axes inside the padding.
 */
public class FancyChart extends View {
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FancyChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAxisPaint.setColor(Color.parseColor("#999999"));
        mAxisPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // y axis up the left side, x axis along the bottom
        canvas.drawLine(left, top, left, bottom, mAxisPaint);
        canvas.drawLine(left, bottom, right, bottom, mAxisPaint);
    }
}
