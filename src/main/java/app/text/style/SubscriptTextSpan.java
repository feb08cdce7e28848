package app.text.style;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Both state hooks apply the same change, keeping measured line width in step with drawing.
 */
public class SubscriptTextSpan extends MetricAffectingSpan {

    @Override public void updateDrawState(TextPaint tp) {
        applySubscript(tp);
    }

    @Override public void updateMeasureState(TextPaint tp) {
        applySubscript(tp);
    }

    // Shrinks the text and lowers the baseline by half of the (negative) ascent.
    private void applySubscript(TextPaint tp) {
        // Runs before the shift, so ascent() below uses the reduced size: 16 becomes 12.
        tp.setTextSize(tp.getTextSize() * 0.75f);
        tp.baselineShift -= (int)(tp.ascent() / 2f);
    }
}
