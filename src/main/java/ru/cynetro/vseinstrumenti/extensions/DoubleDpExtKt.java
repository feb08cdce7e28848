/*
 * Converts dp to pixels with the system display density and rounds: 10 dp at density 2.75 gives
 * 28.
 */
package ru.cynetro.vseinstrumenti.extensions;

import android.content.res.Resources;

public abstract class DoubleDpExtKt {
    public static final int doubleDpToPx(double dp) {
        return kotlin.math.MathKt.roundToInt(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
