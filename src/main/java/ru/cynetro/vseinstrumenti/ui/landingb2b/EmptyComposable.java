package ru.cynetro.vseinstrumenti.ui.landingb2b;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

final class EmptyComposable implements Function2 {
    public static final EmptyComposable INSTANCE = new EmptyComposable();
    EmptyComposable() {}

    /**
     * Nothing is drawn on either branch. The mask test only decides whether composer.skipToGroupEnd() runs. For
     * example, changed 2 gives 2 & 11 == 2.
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
