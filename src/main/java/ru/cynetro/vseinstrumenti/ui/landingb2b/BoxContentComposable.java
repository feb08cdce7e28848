package ru.cynetro.vseinstrumenti.ui.landingb2b;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.V0_2;
import androidx.compose.foundation.layout.Y0_2;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import functions.Function0;
import functions.Function3;

import lang.Unit;

final class BoxContentComposable implements Function3 {
    public static final BoxContentComposable INSTANCE = new BoxContentComposable();

    BoxContentComposable() {}

    public final void Content(Y0_2 scope, Composer composer, int changed) {
        // If the low scope bits of changed are 0, the scope check is folded in: 4 if
        // composer.W(scope) is true, otherwise 2. For example, changed 16 with W false gives 18,
        // and 18 & 91 == 18, so the early branch is possible.
        if ((((changed & 14) == 0 ? changed | (composer.W(scope) ? 4 : 2) : changed) & 91) == 18 && composer.k()) {
            composer.N();
            return;
        }
        // Fills the available space first, then applies the scope-dependent V0_2 wrapper.
        Modifier fillModifier = V0_2.l(SizeKt.f(Modifier.v1, 0.0f, 1, null), scope);
        MeasurePolicy measurePolicy = BoxKt.i(Alignment.a.o(), false);
        int compositeKeyHash = Long.hashCode(ComposablesKt.b(composer, 0));
        CompositionLocalMap localMap = composer.s();
        Modifier materialized = ComposedModifierKt.f(composer, fillModifier);
        ComposeUiNode.Companion companion = ComposeUiNode.z1;
        Function0 factory = companion.b();
        if (composer.l() == null) {
            ComposablesKt.d();
        }
        // Node setup follows the same sequence as LandingB2bScreen. Keep these calls and the
        // updater block in this order.
        composer.H();
        if (composer.g()) {
            composer.M(factory);
        } else {
            composer.t();
        }
        Composer updater = Updater.b(composer);
        Updater.f(updater, measurePolicy, companion.f());
        Updater.f(updater, localMap, companion.h());
        Updater.c(updater, compositeKeyHash, companion.c());
        Updater.d(updater, companion.a());
        Updater.f(updater, materialized, companion.g());
        BoxScopeInstance boxScopeInstance = BoxScopeInstance.a;
        // The preview is the only child and must run before composer.w().
        LandingB2BScreenKt.landingB2BPreview(composer, 0);
        composer.w();
    }

    @Override
    public Object invoke(Object boxScope, Object composer, Object changed) {
        Content((Y0_2) boxScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
