/*
 * Draws the rating as five grey stars, then paints a gold copy of each star clipped to its filled
 * width. onMeasure asks for five 14dp stars with 3dp gaps plus padding, and onDraw fits the stars
 * into whatever size the view is given. setRating stores the value and triggers a redraw.
 */
package com.priralix.teacher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of five stars showing a score: whole stars for the whole part, and the next star filled from
 * the left by the fraction.
 */
public class BeautyRatingBar extends View {
    private static final int STAR_COUNT = 5;
    private static final int FILLED_COLOR = Color.parseColor("#FFB400");
    private static final int EMPTY_COLOR = Color.parseColor("#DDDDDD");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private final int mDefaultStarSize;
    private final int mSpacing;
    private float mRating;

    public BeautyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Dp values are converted to pixels once; at density 2 this gives 28 px stars and 6 px
        // gaps.
        mDefaultStarSize = Math.round(14 * density);
        mSpacing = Math.round(3 * density);
    }

    public void setRating(float rating) {
        mRating = rating;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * mDefaultStarSize + (STAR_COUNT - 1) * mSpacing;
        int height = getPaddingTop() + getPaddingBottom() + mDefaultStarSize;
        // resolveSize uses an exact parent size as given and caps the wanted size at an at-most
        // limit. At density 2 with no padding the wanted width is 5*28+4*6 = 164 px.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Stars stay square: they take the smaller of the content height and the width share, e.g.
        // (164-24)/5 = 28 px.
        float starSize = Math.min(contentHeight, (contentWidth - (STAR_COUNT - 1) * mSpacing) / (float) STAR_COUNT);
        // Centres the row vertically when the height is larger than a star.
        float top = getPaddingTop() + (contentHeight - starSize) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + mSpacing);
            buildStar(left, top, starSize);
            mPaint.setColor(EMPTY_COLOR);
            canvas.drawPath(mStarPath, mPaint);
            // The fraction of star i to fill, clamped to 0..1. For a rating of 3.4, stars 0 to 2
            // get 1, star 3 gets 0.4 and star 4 gets 0. A rating above 5 fills every star, and one
            // of 0 or below fills none.
            float fill = Math.max(0f, Math.min(1f, mRating - i));
            if (fill > 0f) {
                // Save and restore limit the clip to this one star, so later stars draw unclipped.
                canvas.save();
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                mPaint.setColor(FILLED_COLOR);
                canvas.drawPath(mStarPath, mPaint);
                canvas.restore();
            }
        }
    }

    /**
     * A five-pointed star in the square at (left, top), first point up.
     */
    private void buildStar(float left, float top, float size) {
        float outer = size / 2f;
        // The inner corners lie where the star's edges cross: sin 18° / sin 54° of the outer radius.
        float inner = outer * 0.381966f;
        float cx = left + outer;
        float cy = top + outer;
        // The path object is reused for each star, so it is cleared before the new outline is
        // built.
        mStarPath.reset();
        // Ten vertices 36° apart alternate between the outer and inner radius. They start at -90°,
        // which points up because screen y grows downward.
        for (int k = 0; k < 10; k++) {
            double angle = Math.toRadians(-90 + k * 36);
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }
}
