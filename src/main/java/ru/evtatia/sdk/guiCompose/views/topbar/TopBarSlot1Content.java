/*
 * Supplies an empty composable body for a row slot. A shared singleton's invoke unboxes the
 * Compose arguments and calls render, which either skips or only emits trace events and draws
 * nothing.
 */
package ru.evtatia.sdk.guiCompose.views.topbar;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

final class TopBarSlot1Content implements Function3 {
    /**
     * Single shared instance; TopBarSlots wraps it in a composable lambda under the same key it
     * traces with.
     */
    public static final TopBarSlot1Content INSTANCE = new TopBarSlot1Content();

    TopBarSlot1Content() {
    }

    // Empty slot content: draws nothing, only traces
    public final void render(RowScope topBarIconButton, Composer composer, int changed) {
        // Skips only when the masked bits equal 16 (bit 4 set, bit 0 clear) and the composer
        // allows skipping: 16 skips, 0 or 17 fall through.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-191519951, changed, -1, "ru.evtatia.sdk.guiCompose.views.topbar.ComposableSingletons$TopBarKt.lambda-1.<anonymous> (TopBar.kt:45)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // changed must be a Number, or the unboxing throws. The result is always Unit.INSTANCE.
        render((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
