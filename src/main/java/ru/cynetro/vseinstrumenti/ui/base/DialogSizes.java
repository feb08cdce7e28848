/*
 * Computes a dialog width as a fraction of the screen width in pixels, truncated toward zero; for
 * example, a 1080-pixel screen at 0.38 gives 410.
 */
package ru.cynetro.vseinstrumenti.ui.base;

import android.content.Context;

public abstract class DialogSizes {
    public static final int widthFraction(Context context, double percentage) {
        return (int) (context.getResources().getDisplayMetrics().widthPixels * percentage);
    }
    public static int widthFractionDefault(Context context, double percentage, int mask, Object o) {
        // Bit 1 of mask replaces the given percentage with the default 0.38; the Object argument
        // is never read.
        if ((mask & 1) != 0) {
            percentage = 0.38d;
        }
        return widthFraction(context, percentage);
    }
}
