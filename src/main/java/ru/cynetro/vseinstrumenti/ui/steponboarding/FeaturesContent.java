/*
 * Renders the onboarding features block: a start-aligned column with 24 dp top padding and 12 dp
 * spacing that holds three icon-and-label rows built by OnboardingStepLayout.IconLabel. It emits
 * the column's layout node directly through the composer and is exposed as a Function2 singleton
 * for a composable lambda.
 */
package ru.cynetro.vseinstrumenti.ui.steponboarding;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import com.zenderia.ui.foundation.icons.Icons;

import androidx.compose.ui.res.StringResources_androidKt;

import ru.cynetro.vseinstrumenti.R;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

final class FeaturesContent implements Function2 {
    public static final FeaturesContent INSTANCE = new FeaturesContent();

    public final void renderFeatures(Composer composer, int changed) {
        // Skips the whole body when the flags masked with 11 equal 2 and the composer allows
        // skipping, leaving the previous output in place.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        Modifier modifier = ComposeJava.padding(Modifier.Companion, 0.0F, DpKt.getDp(24), 0.0F, 0.0F);
        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(ComposeJava.spacedBy(androidx.compose.foundation.layout.Arrangement.INSTANCE, DpKt.getDp(12)), Alignment.Companion.getStart(), composer, 6);
        // The long composite key hash is reduced to an int with Long.hashCode before being stored
        // on the node.
        int compositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
        ComposeUiNode.Companion companion = ComposeUiNode.Companion;
        kotlin.jvm.functions.Function0 nodeFactory = companion.getConstructor();
        // Reports an invalid applier when the composer has none, since a node cannot be emitted
        // without one.
        if (composer.getApplier() == null) {
            androidx.compose.runtime.ComposablesKt.invalidApplier();
        }
        // Emit the layout node and set its properties
        composer.startReusableNode();
        // A new node is created only while inserting; on recomposition the existing node is reused
        // and only its properties are updated.
        if (composer.getInserting()) {
            composer.createNode(nodeFactory);
        } else {
            composer.useNode();
        }
        Composer updater = composer;
        // These setters apply to the node opened by startReusableNode, so they must stay between
        // it and endNode.
        ComposeJava.set(updater, measurePolicy, companion.getSetMeasurePolicy());
        ComposeJava.set(updater, localMap, companion.getSetResolvedCompositionLocals());
        ComposeJava.set(updater, compositeKeyHash, companion.getSetCompositeKeyHash());
        ComposeJava.reconcile(updater, companion.getApplyOnDeactivatedNodeAssertion());
        ComposeJava.set(updater, materializedModifier, companion.getSetModifier());
        ColumnScopeInstance scope = ColumnScopeInstance.INSTANCE;
        // The three rows appear in this fixed order, each showing an icon with a string resource
        // resolved for the current configuration.
        OnboardingStepLayout.IconLabel(Icons.Percent,
                StringResources_androidKt.stringResource(R.string.feature_shops_pickup_point, composer,
                0), composer, 6);
        OnboardingStepLayout.IconLabel(Icons.BriefCaseOutline,
                StringResources_androidKt.stringResource(R.string.feature_choose, composer, 0), composer, 6);
        OnboardingStepLayout.IconLabel(Icons.FastClock, StringResources_androidKt.stringResource(R.string.feature_fast,
                composer, 0), composer, 6);
        // Closes the node opened by startReusableNode; the rows emitted above become its children.
        composer.endNode();
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Adapts the untyped Function2 call to renderFeatures by casting the composer and unboxing
        // the flags.
        renderFeatures((Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }
}
