/*
 * Lays out a full-size box padded by the PaddingValues it receives and places the landing B2B
 * preview inside it as its only child. The box node is built step by step. The measure policy,
 * composition locals and key hash are read first. The node is then created or reused, and its
 * properties are set through ComposeJava. Finally the child is composed and the node is closed.
 */
package ru.cynetro.vseinstrumenti.ui.landingb2b;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import app.compose.ComposeJava;

final class BoxContentComposable implements Function3 {
    public static final BoxContentComposable INSTANCE = new BoxContentComposable();

    BoxContentComposable() {}

    public final void Content(PaddingValues scope, Composer composer, int changed) {
        // If the low scope bits of changed are 0, the scope check is folded in: 4 if
        // composer.changed(scope) is true, otherwise 2. For example, changed 16 with changed(scope) false gives 18,
        // and 18 & 91 == 18, so the early branch is possible.
        if ((((changed & 14) == 0 ? changed | (composer.changed(scope) ? 4 : 2) : changed) & 91) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Fills the available space first, then applies the scope-dependent PaddingKt wrapper.
        Modifier fillModifier = PaddingKt.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), scope);
        // Children of the box are aligned to the top start.
        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
        // The current composite key hash is a long, so Long.hashCode folds it to an int before it
        // is set on the node.
        int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        Modifier materialized = ComposedModifierKt.materializeModifier(composer, fillModifier);
        ComposeUiNode.Companion companion = ComposeUiNode.Companion;
        Function0 factory = companion.getConstructor();
        // ComposablesKt.invalidApplier() runs when the composer has no applier, before any node is
        // started.
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        // While inserting, a new node is built from the ComposeUiNode constructor factory.
        // Otherwise the existing node at this position is reused.
        if (composer.getInserting()) {
            composer.createNode(factory);
        } else {
            composer.useNode();
        }
        Composer updater = composer;
        // These setters run after createNode or useNode and before endNode, so they target the
        // node just created or reused.
        ComposeJava.set(updater, measurePolicy, companion.getSetMeasurePolicy());
        ComposeJava.set(updater, localMap, companion.getSetResolvedCompositionLocals());
        ComposeJava.set(updater, compositeKeyHash, companion.getSetCompositeKeyHash());
        ComposeJava.reconcile(updater, companion.getApplyOnDeactivatedNodeAssertion());
        ComposeJava.set(updater, materialized, companion.getSetModifier());
        BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
        // The preview is the only child and must run before composer.endNode().
        LandingB2BScreenKt.landingB2BPreview(composer, 0);
        composer.endNode();
    }

    @Override
    public Object invoke(Object boxScope, Object composer, Object changed) {
        // The first argument is cast to PaddingValues, and the changed flags are unboxed from
        // Number before Content runs.
        Content((PaddingValues) boxScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
