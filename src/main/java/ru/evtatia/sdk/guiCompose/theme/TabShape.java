package ru.evtatia.sdk.guiCompose.theme;

import Z.l_2;

import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.R0_2;
import androidx.compose.ui.graphics.X_2;
import androidx.compose.ui.graphics.Y0_2;
import androidx.compose.ui.graphics.h1_2;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * Shape combining the full bounds with a rectangle over the top-right part
 * (from 60% of the width to the right edge, from the top to 40% of the height).
 */
public final class TabShape implements h1_2 {

    /**
     * The shape holds no state, so a single shared instance serves every caller.
     */
    public static final TabShape instance = new TabShape();

    private TabShape() {

    }

    @Override
    public R0_2 a(long size, LayoutDirection layoutDirection, z0.e_2 density) {
        Path.a_2 pathCompanion = Path.a;
        int operation = Y0_2.a.a();
        Path bounds = X_2.a();
        Path.k(bounds, new Z.h_2(0f, 0f, l_2.i(size), l_2.g(size)), null, 2, null);
        Path corner = X_2.a();
        // For a 200 by 100 size the corner rectangle spans x 120 to 200 and y 0 to 40.
        Path.k(corner, new Z.h_2(l_2.i(size) * 0.6f, 0f, l_2.i(size), l_2.g(size) * 0.4f), null, 2, null);
        // The full-bounds path comes first and the corner path second. The result depends on that
        // order for operations that are not symmetric.
        Path path = pathCompanion.a(operation, bounds, corner);
        return new R0_2.a_2(path);
    }
}
