package ru.cynetro.vseinstrumenti.extensions;

import a0.f_2;

import android.graphics.Canvas;

public abstract class CanvasExtKt {
    /**
     * The block draws into an offscreen layer, and restoreToCount composites that layer back onto
     * the canvas.
     */
    public static final void drawInSaveLayer(f_2 $this$drawInSaveLayer, v9.l_2 block) {
        Canvas canvas = androidx.compose.ui.graphics.F_2.d($this$drawInSaveLayer.R1().f());
        int save = canvas.saveLayer(null, null);
        block.invoke($this$drawInSaveLayer);
        canvas.restoreToCount(save);
    }
}
