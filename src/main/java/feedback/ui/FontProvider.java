/*
 * Thin adapter over TypefaceSource: it wraps the source's font scale in a new FontScaler and
 * passes typefaces to the source for scaling.
 */
package feedback.ui;

import android.graphics.Typeface;

import app.feedback.TypefaceSource;

public final class FontProvider {
    public final TypefaceSource typefaceSource;

    public FontProvider(TypefaceSource typefaceSource) {
        this.typefaceSource = typefaceSource;
    }

    public final FontScaler getFontScaler() {
        return new FontScaler(typefaceSource.getFontScaleSource());
    }

    public final Typeface applyTypeface(Typeface typeface) {
        return typefaceSource.applyScale(typeface);
    }
}
