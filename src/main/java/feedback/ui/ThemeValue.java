package feedback.ui;

import android.content.res.Resources;

/**
 * One value of the SDK's theme or settings: a colour (argb) or a size in dp (px).
 */
public final class ThemeValue implements SizeProvider {
    public final int value;

    public ThemeValue(int value) {
        this.value = value;
    }

    public int argb() {
        return value;
    }

    /** The colour, for BlurUtils.applyTextColor. */
    @Override
    public int getSize() {
        return value;
    }

    public float px() {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }
}
