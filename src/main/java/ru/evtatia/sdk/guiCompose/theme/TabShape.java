/*
 * Builds an outline by adding two rectangles to separate paths, the full bounds and a block over
 * the top-right corner. It merges them with the operation from ComposeJava.getDifference and wraps
 * the result as a generic outline. Layout direction and density are ignored, so the block stays at
 * the right in every layout direction.
 */
package ru.evtatia.sdk.guiCompose.theme;

import androidx.compose.ui.geometry.Size;

import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.PathOperation;
import androidx.compose.ui.unit.LayoutDirection;
import app.compose.ComposeJava;
import app.compose.JavaShape;

/**
 * Shape combining the full bounds with a rectangle over the top-right part
 * (from 60% of the width to the right edge, from the top to 40% of the height).
 */
public final class TabShape extends JavaShape {

    /**
     * Single shared instance; the private constructor blocks any other.
     */
    public static final TabShape instance = new TabShape();

    private TabShape() {

    }

    @Override
    public Outline createOutline(long size, LayoutDirection layoutDirection, androidx.compose.ui.unit.Density density) {
        Path.Companion pathCompanion = Path.Companion;
        int operation = ComposeJava.getDifference(PathOperation.Companion);
        Path bounds = AndroidPath_androidKt.Path();
        bounds.addRect(new androidx.compose.ui.geometry.Rect(0f, 0f, ComposeJava.getWidth(size),
                ComposeJava.getHeight(size)), Path.Direction.CounterClockwise);
        Path corner = AndroidPath_androidKt.Path();
        // Worked example: a size of 200 by 100 gives a block from x 120 to 200 and from y 0 to 40.
        corner.addRect(new androidx.compose.ui.geometry.Rect(ComposeJava.getWidth(size) * 0.6f, 0f,
                ComposeJava.getWidth(size), ComposeJava.getHeight(size) * 0.4f), Path.Direction.CounterClockwise);
        Path path = ComposeJava.combine(pathCompanion, operation, bounds, corner);
        return new Outline.Generic(path);
    }
}
