/*
 * Supplies an empty composable body for a row slot. invoke unboxes the Compose arguments and calls
 * render, which either skips or emits only a trace start and end.
 */
package ru.evtatia.sdk.guiCompose.views.topbar;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

final class TopBarSlot6Content implements Function3 {
    /**
     * Shared instance wrapped by TopBarSlots as topBarSlot6, under key -205127892, which render
     * traces with.
     */
    public static final TopBarSlot6Content INSTANCE = new TopBarSlot6Content();

    TopBarSlot6Content() {
    }

    // Empty slot content: draws nothing, only traces
    public final void render(RowScope topBarTextButton, Composer composer, int changed) {
        // Only masked flags equal to 16 plus a skipping composer skip; any value with bit 0 set
        // runs the body.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-205127892, changed, -1, "ru.evtatia.sdk.guiCompose.views.topbar.ComposableSingletons$TopBarKt.lambda-6.<anonymous> (TopBar.kt:123)");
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
