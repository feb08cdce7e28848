package ru.cynetro.vseinstrumenti.ui.landingb2b;

import app.ui.modifier.ClickableModifiers;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;


import theme.AppColors;

import kotlin.Unit;
import app.compose.ComposeJava;

public abstract class LandingB2bKt {
    /**
     * Bit 0 of defaults means the caller did not pass a modifier, so it falls back to Modifier.Companion.
     * For example, defaults 1 with changed 0 gives dirty 6, and 6 & 11 == 2.
     */
    public static final void LandingB2bScreen(Modifier modifier, Composer composer, final int changed, final int defaults) {
        int dirty;
        Composer startedComposer;
        startedComposer = composer.startRestartGroup(1017444620);
        int defaultMask = defaults & 1;
        if (defaultMask != 0) {
            dirty = changed | 6;
        } else {
            // Changed bits already set by the caller are kept as they are. Otherwise 4 or 2 is
            // chosen from composer.changed(modifier).
            dirty = (changed & 14) == 0 ? (startedComposer.changed(modifier) ? 4 : 2) | changed : changed;
        }
        if ((dirty & 11) == 2 && startedComposer.getSkipping()) {
            startedComposer.skipToGroupEnd();
        } else {
            if (defaultMask != 0) {
                modifier = Modifier.Companion;
            }
            // Fills the full size and uses the background colour from Color.Companion.getTransparent(), then adds a
            // click handler whose action only returns Unit.
            final Modifier clickableModifier = ClickableModifiers.clickable(ComposeJava.background(SizeKt.fillMaxSize(modifier, 1.0F), ComposeJava.getTransparent(Color.Companion)), true, new Function0() {
                @Override
                public final Object invoke() {
                    return LandingB2bKt.LandingB2bScreen$lambda$0();
                }
            });
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
            CompositionLocalMap localMap = startedComposer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(startedComposer, clickableModifier);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 factory = companion.getConstructor();
            if (startedComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(factory);
            } else {
                startedComposer.useNode();
            }
            Composer updater = startedComposer;
            ComposeJava.set(updater, measurePolicy, companion.getSetMeasurePolicy());
            ComposeJava.set(updater, localMap, companion.getSetResolvedCompositionLocals());
            ComposeJava.set(updater, compositeKeyHash, companion.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater, companion.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater, materialized, companion.getSetModifier());
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            // Mask 61 leaves only bit 1 clear, so the colour from AppColors.INSTANCE.getAccent() is the one
            // argument supplied. The other arguments are taken as defaults.
            ComposeJava.CircularProgressIndicator(null, AppColors.INSTANCE.getAccent(), 0.0f, 0L, 0, 0.0f, startedComposer, 0, 61);
            startedComposer.endNode();
        }
        // A restart lambda is registered only when composer.endRestartGroup() returns a scope. With null,
        // nothing is kept.
        ScopeUpdateScope scopeUpdateScope = startedComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            // Captures the modifier after default substitution, along with the original changed
            // and defaults values.
            final Modifier finalModifier = modifier;
            scopeUpdateScope.updateScope(new Function2() {
                @Override
                public final Object invoke(Object restartComposer, Object restartChanged) {
                    return LandingB2bKt.LandingB2bScreen$lambda$1(finalModifier, changed, defaults, (Composer) restartComposer, ((Integer) restartChanged).intValue());
                }
            });
        }
    }

    private static final Unit LandingB2bScreen$lambda$0() {
        return Unit.INSTANCE;
    }

    private static final Unit LandingB2bScreen$lambda$1(Modifier modifier, int changed, int defaults, Composer composer, int restartChanged) {
        // Sets bit 0 on the original changed value before passing it through
        // RecomposeScopeImplKt.a. The defaults value goes back unchanged.
        LandingB2bScreen(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
