package ru.cynetro.vseinstrumenti.extensions;

import android.content.res.Resources;

public abstract class DoubleDpExtKt {
    /**
     * Uses the system resources' density, not any activity's own configuration.
     */
    public static final int doubleDpToPx(double dp) {
        return x9.a_2.d(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
