package com.priralix.teacher.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that shows at most maxLines lines of its text, ending in "..." and the open suffix when
 * the text is longer. A tap then shows the whole text followed by the close suffix, and another tap
 * folds it again. Set the width, lines, suffixes and colours first and call setOriginalText last: the
 * folded text is worked out there, for the width given to initWidth.
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final String ELLIPSIS = "...";
    private static final long ANIMATION_DURATION = 200;

    private int mInitWidth;
    private int mMaxLines;
    private boolean mHasAnimation;
    private boolean mCloseInNewLine;
    private String mOpenSuffix;
    private String mCloseSuffix;
    private int mOpenSuffixColor;
    private int mCloseSuffixColor;

    private CharSequence mCollapsedText;
    private CharSequence mExpandedText;
    private boolean mExpanded;
    private ValueAnimator mAnimator;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The width of this view, in pixels, padding included.
     */
    public void initWidth(int width) {
        mInitWidth = width;
    }

    /**
     * The number of lines shown while folded. The view itself is not limited, so the unfolded text
     * shows in full.
     */
    @Override
    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
    }

    public void setHasAnimation(boolean hasAnimation) {
        mHasAnimation = hasAnimation;
    }

    /**
     * Whether the close suffix starts a line of its own below the unfolded text.
     */
    public void setCloseInNewLine(boolean closeInNewLine) {
        mCloseInNewLine = closeInNewLine;
    }

    public void setOpenSuffix(String openSuffix) {
        mOpenSuffix = openSuffix;
    }

    public void setCloseSuffix(String closeSuffix) {
        mCloseSuffix = closeSuffix;
    }

    public void setOpenSuffixColor(int openSuffixColor) {
        mOpenSuffixColor = openSuffixColor;
    }

    public void setCloseSuffixColor(int closeSuffixColor) {
        mCloseSuffixColor = closeSuffixColor;
    }

    /**
     * Shows the text folded. Text that fits in maxLines is shown as it is, without suffix or tap.
     */
    public void setOriginalText(CharSequence originalText) {
        // A list row can be bound to new text while its last tap still animates.
        endAnimation();
        mExpanded = false;
        int width = mInitWidth - getCompoundPaddingLeft() - getCompoundPaddingRight();
        Layout layout = createLayout(originalText, width);
        if (layout.getLineCount() <= mMaxLines) {
            setText(originalText);
            setOnClickListener(null);
            setClickable(false);
            return;
        }

        // The last shown line is cut until "... " and the open suffix fit behind it.
        String openTail = ELLIPSIS + " " + mOpenSuffix;
        float tailWidth = getPaint().measureText(openTail);
        int lineStart = layout.getLineStart(mMaxLines - 1);
        int end = layout.getLineVisibleEnd(mMaxLines - 1);
        while (end > lineStart && getPaint().measureText(originalText, lineStart, end) + tailWidth > width) {
            end--;
        }
        SpannableStringBuilder collapsed = new SpannableStringBuilder(originalText, 0, end);
        collapsed.append(ELLIPSIS).append(" ");
        appendColored(collapsed, mOpenSuffix, mOpenSuffixColor);
        mCollapsedText = collapsed;

        SpannableStringBuilder expanded = new SpannableStringBuilder(originalText);
        expanded.append(mCloseInNewLine ? "\n" : " ");
        appendColored(expanded, mCloseSuffix, mCloseSuffixColor);
        mExpandedText = expanded;

        setText(mCollapsedText);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    private void toggle() {
        endAnimation();
        mExpanded = !mExpanded;
        CharSequence text = mExpanded ? mExpandedText : mCollapsedText;
        if (mHasAnimation) {
            animateTo(text);
        } else {
            setText(text);
        }
    }

    /**
     * Grows or shrinks the height to that of the new text. When folding, the whole text stays until
     * the height has shrunk, so no line vanishes before it is covered.
     */
    private void animateTo(final CharSequence text) {
        final ViewGroup.LayoutParams lp = getLayoutParams();
        final int layoutHeight = lp.height;
        int startHeight = getHeight();
        int width = mInitWidth - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int endHeight = createLayout(text, width).getHeight() + getCompoundPaddingTop() + getCompoundPaddingBottom();
        if (mExpanded) {
            setText(text);
        }
        ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
        mAnimator = animator;
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.height = (Integer) animation.getAnimatedValue();
                setLayoutParams(lp);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
                setText(text);
                lp.height = layoutHeight;
                setLayoutParams(lp);
            }
        });
        animator.start();
    }

    /**
     * Jumps a running animation to its end, so its last step cannot overwrite newer text.
     */
    private void endAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @SuppressWarnings("deprecation")
    private Layout createLayout(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    private static void appendColored(SpannableStringBuilder builder, String text, int color) {
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
