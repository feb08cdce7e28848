package ru.cynetro.vseinstrumenti.ui.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Image span that centres the drawable on the middle of the text line (between ascent and
 * descent) rather than sitting it on the baseline.
 */
public final class CenterVerticallyImageSpan extends ImageSpan {
    public CenterVerticallyImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        final Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The line's middle is halfway between ascent and descent around the baseline y.
        int centre = y + (fm.descent + fm.ascent) / 2;
        canvas.save();
        canvas.translate(x, centre - b.getBounds().height() / 2f);
        b.draw(canvas);
        canvas.restore();
    }
}
