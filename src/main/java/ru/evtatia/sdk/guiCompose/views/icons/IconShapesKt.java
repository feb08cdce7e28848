/*
 * Turns an IconShapeType into a Compose Shape: CIRCLE gives a circle, RECTANGLE a plain rectangle,
 * and ROUNDED_CORNER a rounded rectangle with 10 dp corners.
 */
package ru.evtatia.sdk.guiCompose.views.icons;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

import kotlin.NoWhenBranchMatchedException;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

public abstract class IconShapesKt {
    /**
     * Built once and shared by every ROUNDED_CORNER result.
     */
    private static final float roundedCornerRadius = DpKt.getDp(10);

    public static final Shape toShape(IconShapeType iconShapeType) {
        // A null argument throws NullPointerException here, before any case is tried.
        switch (iconShapeType) {
            case CIRCLE: {
                return RoundedCornerShapeKt.getCircleShape();
            }
            case ROUNDED_CORNER: {
                return ComposeJava.RoundedCornerShape(roundedCornerRadius);
            }
            case RECTANGLE: {
                return RectangleShapeKt.getRectangleShape();
            }
            default:
                // Only reachable by an enum constant that has no case above.
                throw new NoWhenBranchMatchedException();
        }
    }
}
