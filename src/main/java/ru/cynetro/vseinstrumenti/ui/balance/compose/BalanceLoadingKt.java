/*
 * Shows a 48 dp circular progress indicator in the accent colour, centred in a full-width box with
 * 16 dp padding. LoadingIndicator skips its body when its modifier is unchanged. Otherwise it
 * emits the box node with the indicator as its only child. It then registers
 * restartLoadingIndicator so the runtime can rerun it with the same arguments.
 */
package ru.cynetro.vseinstrumenti.ui.balance.compose;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;
import theme.AppColors;

public abstract class BalanceLoadingKt {
    public static final void LoadingIndicator(Modifier modifier, Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(-727289913);
        int modifierDefault = defaults & 1;
        // A defaulted modifier counts as static (6). An unrated modifier is compared and recorded
        // as 4 (changed) or 2 (same). After masking with 0xb, only the value 2 (same or static,
        // with bit 0 clear) allows a skip.
        if (((modifierDefault != 0 ? changed | 6 : (changed & 0xe) == 0 ? (restartComposer.changed(modifier) ? 4 : 2) | changed : changed) & 0xb) == 2
                && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                // The default is applied only when the body runs, so a skipped pass keeps the
                // argument as passed.
                modifier = Modifier.Companion;
            }
            Modifier paddedModifier = ComposeJava.padding(SizeKt.fillMaxWidth(modifier, 1.0F), DpKt.getDp(16));
            // The child is centred. false keeps the box from passing its minimum constraints on to
            // the child.
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int hashCode = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(restartComposer, paddedModifier);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 nodeFactory = uiNode.getConstructor();
            // With no applier, no node can be created, so invalidApplier fails the composition
            // here.
            if (restartComposer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            // The node is created on the first pass and reused after that. Its measure policy,
            // locals, key hash and modifier are set before the indicator is emitted, and endNode
            // closes it.
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(nodeFactory);
            } else {
                restartComposer.useNode();
            }
            Composer updater = restartComposer;
            ComposeJava.set(updater, measurePolicy, uiNode.getSetMeasurePolicy());
            ComposeJava.set(updater, localMap, uiNode.getSetResolvedCompositionLocals());
            ComposeJava.set(updater, hashCode, uiNode.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater, uiNode.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater, materializedModifier, uiNode.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            Modifier indicatorModifier = ComposeJava.size(Modifier.Companion, DpKt.getDp(48));
            float strokeWidth = DpKt.getDp(3);
            // 390 (0x186) marks the modifier and the stroke width as static (3 in slots 1 and 3).
            // The colour slot stays 0, so the callee compares the colour itself.
            ComposeJava.CircularProgressIndicator(indicatorModifier, AppColors.INSTANCE.getAccent(), strokeWidth, 0L,
                    0, 0.0F, restartComposer, 390, 56);
            restartComposer.endNode();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The captured modifier is the resolved one when the body ran, and the passed one when
            // it was skipped. The restart sends the same defaults mask, so either case resolves
            // the same way.
            Modifier finalModifier = modifier;
            scope.updateScope((nextComposer, force) -> restartLoadingIndicator(finalModifier, changed, defaults, (Composer) nextComposer, (Integer) force));
        }
    }

    private static final Unit restartLoadingIndicator(Modifier modifier, int changed, int defaults, Composer composer, int force) {
        // Setting bit 0 makes the skip check at the top fail, so a restart always reruns the body.
        // force is not read.
        LoadingIndicator(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
