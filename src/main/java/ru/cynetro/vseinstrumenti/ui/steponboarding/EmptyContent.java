/*
 * Composable body that draws nothing; when the change flags masked with 11 equal 2 and the
 * composer is skipping, it only skips to the group end.
 */
package ru.cynetro.vseinstrumenti.ui.steponboarding;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

final class EmptyContent implements Function2 {
    public static final EmptyContent INSTANCE = new EmptyContent();

    public final void renderEmpty(Composer composer, int changed) {
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        renderEmpty((Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }
}
