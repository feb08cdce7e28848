/*
 * Reads a font scale from its source and turns it into pixels using the system display density.
 */
package feedback.ui;

import app.feedback.FontScaleSource;

public final class FontScaler {
    public final FontScaleSource source;

    public FontScaler(FontScaleSource fontScaleSource) {
        this.source = fontScaleSource;
    }

    public final float getFontScale() {
        return this.source.getScale();
    }

    /** The size in px. */
    public final float px() {
        // For example, a scale of 1.5 at density 2.0 gives 3.0; the scale is read fresh on each
        // call.
        return getFontScale() * android.content.res.Resources.getSystem().getDisplayMetrics().density;
    }
}
