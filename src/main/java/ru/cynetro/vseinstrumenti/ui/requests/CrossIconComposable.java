/*
 * Composable body, written as a two-argument Kotlin function, that draws the cross icon at normal
 * size unless Compose allows the call to be skipped. invoke unboxes the composer and the
 * changed-flags integer, passes them to render, and returns Unit.
 */
package ru.cynetro.vseinstrumenti.ui.requests;

import androidx.compose.runtime.Composer;

import com.zenderia.ui.controls.icons.IconSize;
import com.zenderia.ui.foundation.icons.Icons;

import app.ui.compose.IconView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class CrossIconComposable implements Function2 {
    /**
     * Shared instance, passed to composableLambdaInstance in RequestsComposables.
     */
    public static final CrossIconComposable INSTANCE = new CrossIconComposable();

    CrossIconComposable() {}

    public final void render(Composer composer, int i10) {
        // Skip when nothing changed and the composer allows skipping
        if ((i10 & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            IconView.renderIcon(null, Icons.Cross, IconSize.Normal, 0L, composer, 432, 9);
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
