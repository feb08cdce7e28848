package feedback.ui;

import android.content.res.Resources;

/**
 * One value of the SDK's theme or settings: a colour (argb) or a size in dp (px).
 */
public final class ThemeValue {
    public final int value;

    public ThemeValue(int value) {
        this.value = value;
    }

    public int argb() {
        return value;
    }

    public float px() {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }
}
