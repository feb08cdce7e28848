/*
 * Stand-in for the SimpleRatingBar library's BaseRatingBar (com.github.ome450901:SimpleRatingBar,
 * served by no registry): a row that keeps a rating of 0..5 and shows it as five star characters.
 * Only the members the app calls are here.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseRatingBar extends LinearLayout {
    private static final int STARS = 5;
    private final TextView stars;
    private float rating;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        stars = new TextView(context);
        addView(stars);
        setRating(0f);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = Math.max(0f, Math.min(STARS, rating));
        int full = Math.round(this.rating);
        StringBuilder text = new StringBuilder(STARS);
        for (int i = 0; i < STARS; i++) text.append(i < full ? '★' : '☆');
        stars.setText(text);
    }
}
