package ru.cynetro.vseinstrumenti.ui.landingb2b;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

final class PlaceholderComposable implements Function2 {
    public static final PlaceholderComposable INSTANCE = new PlaceholderComposable();
    PlaceholderComposable() {}

    /**
     * Draws nothing on either branch. The mask test only decides whether composer.skipToGroupEnd() runs, for
     * example when changed is 2.
     */
    public final void Content(Composer composer, int changed) {
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
