/*
 * Runs Compose drawing code inside an offscreen layer of the underlying Android canvas, so blend
 * modes used by the block combine only with the layer's own pixels.
 */
package ru.cynetro.vseinstrumenti.extensions;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import android.graphics.Canvas;

public abstract class CanvasExtKt {
    public static final void drawInSaveLayer(DrawScope drawScope, kotlin.jvm.functions.Function1 block) {
        Canvas canvas = androidx.compose.ui.graphics.AndroidCanvas_androidKt.getNativeCanvas(drawScope.getDrawContext().getCanvas());
        int save = canvas.saveLayer(null, null);
        block.invoke(drawScope);
        canvas.restoreToCount(save);
    }
}
