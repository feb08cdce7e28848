/*
 * Numeric helpers for views: taking the smaller of a Y value and a view's Y, grouping thousands
 * with spaces, converting dp to pixels, replacing a colour's alpha, and turning a null Integer
 * into zero.
 */
package ru.cynetro.vseinstrumenti.extensions;

import android.content.res.Resources;
import android.view.View;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import kotlin.math.MathKt;

public abstract class ViewNumberExtensionsKt {

    public static final int clampYToView(int y, View view) {
        // Returns the smaller of y and the view's Y truncated to int; for example, y 50 with view
        // Y 120.7 gives 50.
        return (int) view.getY() > y ? y : (int) view.getY();
    }

    public static final String formatThousands(int price) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        // Only the grouping separator is forced to a space and the rest follows the default
        // locale, so 1234567 gives "1 234 567" and -1234 gives "-1 234".
        symbols.setGroupingSeparator(' ');

        String pattern = "#,###";
        DecimalFormat decimalFormat = new DecimalFormat(pattern, symbols);
        return decimalFormat.format(price);
    }

    public static final int dpToPx(int dp) {
        // Uses the system display density, not that of any Context.
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Example: 3 dp at density 2.625 is 7.875, which rounds to 8.
        return MathKt.roundToInt(dp * density);
    }

    // Replaces the alpha channel of the color
    public static final int withAlpha(int color, float alpha) {
        // Example: alpha 0.5 gives 127 (0x7F), so 0xFF336699 becomes 0x7F336699.
        int alphaInt = (int) (255 * alpha);
        return (color & 0x00FFFFFF) | (alphaInt << 24);
    }

    public static final int orZero(Integer value) {
        return value != null ? value : 0;
    }

}
