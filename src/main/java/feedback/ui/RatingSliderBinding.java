/*
 * Holds views already found in the rating slider layout as plain fields; it inflates nothing, and
 * getRoot returns the ConstraintLayout enclosing the others.
 */
package feedback.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The slider part of ux_form_rating_layout: the texts under both ends, the step labels (container)
 * and the seek bar.
 */
public final class RatingSliderBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView negative;
    public final LinearLayout container;
    public final TextView positive;
    public final SeekBar seekBar;

    /**
     * References are stored as passed, with no null checks; both end labels are TextViews, so
     * swapped arguments would compile and show the texts at the wrong ends.
     */
    public RatingSliderBinding(ConstraintLayout root, TextView negative, LinearLayout container, TextView positive,
            SeekBar seekBar) {
        this.root = root;
        this.negative = negative;
        this.container = container;
        this.positive = positive;
        this.seekBar = seekBar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
