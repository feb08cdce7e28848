package ru.evtatia.sdk.guiCompose.views.icons;

import E.g_2;

import androidx.compose.ui.graphics.b1_2;
import androidx.compose.ui.graphics.h1_2;

import kotlin.NoWhenBranchMatchedException;

import units.i_2;

public abstract class IconShapesKt {
    /**
     * Computed once when the class loads and shared by every ROUNDED_CORNER shape.
     */
    private static final float roundedCornerRadius = i_2.h(10);

    public static final h1_2 toShape(IconShapeType iconShapeType) {
        // A null iconShapeType throws NullPointerException at this switch. The default branch is
        // reached only by a constant that no case here covers.
        switch (iconShapeType) {
            case CIRCLE: {
                return g_2.f();
            }
            case ROUNDED_CORNER: {
                return g_2.c(roundedCornerRadius);
            }
            case RECTANGLE: {
                return b1_2.a();
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
