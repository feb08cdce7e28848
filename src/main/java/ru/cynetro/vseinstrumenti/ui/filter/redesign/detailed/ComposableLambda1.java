/*
 * Wraps a composable block that, unless the composer skips it, places a Spacer whose modifier
 * fills the full width and is given 12 dp through ComposeJava.height. invoke adapts the untyped
 * three-argument call to render.
 */
package ru.cynetro.vseinstrumenti.ui.filter.redesign.detailed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

final class ComposableLambda1 implements Function3 {
    public static final ComposableLambda1 INSTANCE = new ComposableLambda1();

    ComposableLambda1() {
    }

    public final void render(LazyListScope scope, Composer composer, int changed) {
        // Nothing changed and the composer may skip this group
        if ((changed & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }

        // The scope argument is not consulted; output is the same for every call that is not
        // skipped.
        SpacerKt.Spacer(ComposeJava.height(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), DpKt.getDp(12)), composer, 6);
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // Adapts the untyped three-argument call. changed must be a Number or the cast throws.
        this.render((LazyListScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
