/*
 * Styles one numbered label inside a LinearLayout according to a pixel position along that layout.
 * getShift moves a position toward the layout's middle by an amount tied to the label span.
 * updateState tests the shifted position against the center span, then the edge span, and sets
 * color, size and typeface for the zone that matches. It returns true only in the active,
 * unselected center case.
 */
package feedback.ui;

import kotlin.ranges.IntRange;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import xyz.dramenia.ui.BlurUtils;
import xyz.dramenia.ui.BoundSupplier;
import xyz.dramenia.ui.CenterSpanSupplier;
import xyz.dramenia.ui.EdgeSpanSupplier;
import xyz.dramenia.ui.LabelSpanSupplier;
import xyz.dramenia.ui.NextRowOffset;
import xyz.dramenia.ui.OffsetSupplier;
import xyz.dramenia.ui.PreviousRowOffset;
import xyz.dramenia.ui.ThumbSpanSupplier;

public final class RatingItem {
    public final TextView textView;
    public final int number;
    public final View ratingProgressBar;
    public final FeedbackSettings feedbackSettings;
    /**
     * Each lazy runs its supplier, which is given this item, on the first getValue() and caches
     * the result for the item's lifetime, so later layout changes do not refresh it.
     */
    public final kotlin.Lazy<IntRange> centerSpan;
    public final kotlin.Lazy<IntRange> edgeSpan;
    public final kotlin.Lazy previousRowOffset;
    public final kotlin.Lazy nextRowOffset;
    public final kotlin.Lazy<IntRange> thumbSpan;
    public final kotlin.Lazy<IntRange> bound;
    public final kotlin.Lazy<Integer> offset;
    public final kotlin.Lazy<Integer> labelSpan;

    public RatingItem(AppCompatTextView itemView, int number, LinearLayout ratingProgressBar, FeedbackSettings feedbackSettings) {
        super();
        this.textView = itemView;
        this.number = number;
        this.ratingProgressBar = ratingProgressBar;
        this.feedbackSettings = feedbackSettings;
        itemView.setText(String.valueOf(number));
        itemView.setTypeface(feedbackSettings.getFontStyle().applyTypeface(itemView.getTypeface()));
        this.centerSpan = kotlin.LazyKt.lazy(new CenterSpanSupplier(this));
        this.edgeSpan = kotlin.LazyKt.lazy(new EdgeSpanSupplier(this));
        this.previousRowOffset = kotlin.LazyKt.lazy(new PreviousRowOffset(this));
        this.nextRowOffset = kotlin.LazyKt.lazy(new NextRowOffset(this));
        this.thumbSpan = kotlin.LazyKt.lazy(new ThumbSpanSupplier(this));
        this.bound = kotlin.LazyKt.lazy(new BoundSupplier(this));
        this.offset = kotlin.LazyKt.lazy(new OffsetSupplier(this));
        this.labelSpan = kotlin.LazyKt.lazy(new LabelSpanSupplier(this));
    }

    /** The label's place among the step labels of the bar. */
    public final int getIndex() {
        return ((android.view.ViewGroup) ratingProgressBar).indexOfChild(textView);
    }

    public final int getLabelSpan() {
        return ((Number) this.labelSpan.getValue()).intValue();
    }

    // Correction for a position, scaled by its distance from the middle of the bar and capped by 48dp.
    public final int getShift(int xOffset) {
        int maxSpan = BlurUtils.INSTANCE.dpToPxInt(48);
        // Example: label span 70 px, below the 48dp cap, and measured width 600, so half is 300:
        // xOffset 150 gives 70/1.75 × (150/300 − 1) = −20, xOffset 450 gives +20, and 300 gives 0.
        double shift = (getLabelSpan() < maxSpan ? getLabelSpan() : maxSpan) / 1.75
                * ((float) xOffset / (ratingProgressBar.getMeasuredWidth() / 2) - 1);
        // Both branches return the negated shift truncated toward zero, so the example yields +20
        // left of the middle and −20 right of it, pulling positions toward the middle.
        return (int) ((int) shift < 0 ? Math.abs(shift) : -shift);
    }

    /**
     * The center span is tested before the edge span, so where both contain the shifted position
     * the center styling wins.
     */
    public final boolean updateState(int xPosition, boolean isActive, boolean isSelected) {
        if (((IntRange) this.centerSpan.getValue()).contains(this.getShift(xPosition) + xPosition)) {
            int span = ((IntRange) this.centerSpan.getValue()).getLast() - ((IntRange) this.centerSpan.getValue()).getFirst();
            int halfSpan = span / 2;
            // step is one twentieth of the span, so the center span must be at least 20 px wide; a
            // narrower one makes step 0, and the division below throws ArithmeticException.
            int step = span / 20;
            // Text grows as the position approaches the middle of the center span.
            int distance = Math.abs(((int) (Math.abs((xPosition + this.getShift(xPosition) - ((IntRange) this.centerSpan.getValue()).getFirst() - halfSpan) / step) - 10)));
            // Size is the title font scale plus distance minus 5, with unit code 1, so it runs
            // from scale − 5 at the span ends to scale + 5 at the middle.
            this.textView.setTextSize(1, distance + ((float) this.feedbackSettings.getTitleFont().getFontScaler().getFontScale()) - 5);
            this.textView.setTypeface(this.feedbackSettings.getTitleFont().applyTypeface(this.textView.getTypeface()));
            // Only the active, unselected case takes the link color and returns true; other states
            // fall through to the secondary color and return false.
            if (isActive) {
                if (!isSelected) {
                    this.textView.setTextColor(this.feedbackSettings.getLinkColor().argb());
                    return true;
                }
            }
            this.textView.setTextColor(this.feedbackSettings.getSecondaryColor().argb());
            return false;
        } else if (((IntRange) this.edgeSpan.getValue()).contains(this.getShift(xPosition) + xPosition)) {
            TextView target;
            ThemeValue colorSource;
            // In the edge span an active, unselected label gets the error color and any other
            // label the secondary color; both use the button style's size and typeface and return
            // false.
            if (isActive) {
                if (!isSelected) {
                    target = this.textView;
                    colorSource = this.feedbackSettings.getErrorColor();
                    target.setTextColor(colorSource.argb());
                    this.textView.setTextSize(1, this.feedbackSettings.getButtonStyle().getFontScaler().getFontScale());
                    this.textView.setTypeface(this.feedbackSettings.getButtonStyle().applyTypeface(this.textView.getTypeface()));
                    return false;
                }
            }
            target = this.textView;
            colorSource = this.feedbackSettings.getSecondaryColor();
            target.setTextColor(colorSource.argb());
            this.textView.setTextSize(1, this.feedbackSettings.getButtonStyle().getFontScaler().getFontScale());
            this.textView.setTypeface(this.feedbackSettings.getButtonStyle().applyTypeface(this.textView.getTypeface()));
            return false;
        } else {
            this.textView.setTextColor(this.feedbackSettings.getSecondaryColor().argb());
            this.textView.setTextSize(1, this.feedbackSettings.getFontStyle().getFontScaler().getFontScale());
            this.textView.setTypeface(this.feedbackSettings.getFontStyle().applyTypeface(this.textView.getTypeface()));
            return false;
        }
    }

}
