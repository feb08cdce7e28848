package app.text.style;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Applies the same change for drawing and measuring, so measured width matches the drawn glyphs.
 */
public class SuperscriptTextSpan extends MetricAffectingSpan {

    @Override public void updateDrawState(TextPaint tp) {
        applySuperscript(tp);
    }

    @Override public void updateMeasureState(TextPaint tp) {
        applySuperscript(tp);
    }

    // Shrinks the text and raises the baseline by half of the (negative) ascent.
    private void applySuperscript(TextPaint tp) {
        // Shrinks first, so ascent() below is read at the smaller size: 20 becomes 15.
        tp.setTextSize(tp.getTextSize() * 0.75f);
        tp.baselineShift += (int)(tp.ascent() / 2f);
    }
}
