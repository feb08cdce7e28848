/*
 * ImageSpan that draws its drawable with the bottom of its bounds on the text baseline, rather
 * than where ImageSpan would place it for ALIGN_BASELINE. Any other alignment is drawn by
 * ImageSpan itself.
 */
package ru.cynetro.vseinstrumenti.ui.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class BottomAlignedImageSpan extends ImageSpan {
    public BottomAlignedImageSpan(Drawable drawable) {
        super(drawable, ALIGN_BASELINE);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (mVerticalAlignment != ALIGN_BASELINE) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        } else {
            final Drawable b = getDrawable();
            canvas.save();
            // Example: with baseline y = 100 and bounds bottom 40, the canvas moves to 60, so a
            // drawable with bounds 0..40 covers 60..100. save and restore keep this translation
            // out of later drawing.
            canvas.translate(x, y - b.getBounds().bottom);
            b.draw(canvas);
            canvas.restore();
        }
    }
}
