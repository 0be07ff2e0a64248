/*
 * Builds a column of tappable labels in code. The constructor adds the arrow entry first, then one
 * entry for each character of CHARACTERS, 28 entries in all. Each entry gets its own click
 * listener, which forwards to whatever CharacterClickListener is set at the time of the tap. Taps
 * made before any listener is set do nothing.
 */
package com.priralix.teacher.widget.contactview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical index beside a name list: an arrow (back to the top), then A to Z and "#" (names that
 * start with no letter). A tap on an entry is reported to the CharacterClickListener.
 */
public class LetterView extends LinearLayout {
    private static final String ARROW = "↑";
    private static final String CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    private CharacterClickListener mCharacterListener;

    public LetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        TextView arrow = createItem(ARROW);
        arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read when the tap happens, so setCharacterListener can be called
                // after construction or can swap listeners later.
                if (mCharacterListener != null) {
                    mCharacterListener.clickArrow();
                }
            }
        });
        addView(arrow);

        for (int i = 0; i < CHARACTERS.length(); i++) {
            // Captured as final so each entry reports its own letter: the entry for i = 0 reports
            // "A", and the last entry reports "#".
            final String character = String.valueOf(CHARACTERS.charAt(i));
            TextView item = createItem(character);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCharacterListener != null) {
                        mCharacterListener.clickCharacter(character);
                    }
                }
            });
            addView(item);
        }
    }

    /**
     * Each entry takes an equal share of the view's height.
     */
    private TextView createItem(String text) {
        TextView item = new TextView(getContext());
        // The width fills the column, and weight 1 with a wrap-content height splits the spare
        // height evenly over the entries.
        item.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f));
        item.setGravity(Gravity.CENTER);
        item.setText(text);
        // With one argument, setTextSize takes scaled pixels, so this is 12 sp.
        item.setTextSize(12);
        item.setTextColor(Color.parseColor("#757575"));
        return item;
    }

    public void setCharacterListener(CharacterClickListener characterListener) {
        this.mCharacterListener = characterListener;
    }

    /**
     * The arrow entry calls clickArrow; every other entry calls clickCharacter with its
     * one-character string.
     */
    public interface CharacterClickListener {
        void clickCharacter(String character);

        void clickArrow();
    }
}
