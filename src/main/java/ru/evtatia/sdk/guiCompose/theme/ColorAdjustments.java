package ru.evtatia.sdk.guiCompose.theme;

import android.graphics.Color;

import androidx.compose.ui.graphics.ColorKt;
import app.compose.ComposeJava;

/**
 * Additional color adjustment functions.
 */
public abstract class ColorAdjustments {


    /**
     * Lightens a color: saturation is reduced to 60%, brightness is raised by 15%.
     *
     * @param color color to be brightened
     * @return Brightened color
     */
    public static long brighten(long color) {
        return applyBrightness(color);
    }

    /**
     * Darkens a color: saturation is halved, brightness is lowered by 10%.
     *
     * @param color color to be darkened
     * @return Darkened color
     */

    public static long darken(long color) {
        float[] hsv = new float[3];
        Color.colorToHSV(
                ComposeJava.toArgb(color),
                hsv
        );

        // Example: saturation 0.8 and value 0.5 become 0.4 and 0.45.
        hsv[1] = hsv[1] * 0.5f;
        hsv[2] = hsv[2] * 0.9f;

        // HSVToColor(float[]) returns a fully opaque color, so any alpha in the input is not
        // carried over.
        return ColorKt.Color(Color.HSVToColor(hsv));
    }

    private static long applyBrightness(long color) {
        float[] hsv = new float[3];
        Color.colorToHSV(
                ComposeJava.toArgb(color),
                hsv
        );

        hsv[1] = hsv[1] * 0.6f;
        // The value is multiplied without a cap. For a value of 0.9 the product is 1.035, beyond
        // the 0 to 1 HSV range, and it is passed on as is.
        hsv[2] = hsv[2] * 1.15f;

        return ColorKt.Color(Color.HSVToColor(hsv));
    }
}
