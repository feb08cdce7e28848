/*
 * Renders the content beside the registration checkbox: a full-width column with a title over a
 * subtitle, each taken from a string resource and drawn in its own color resource and theme style.
 * drawContent builds the column's layout node by hand. It creates the node on first insertion and
 * reuses it afterwards, then sets the measure policy, composition locals, key hash and modifier
 * before emitting both texts. invoke unboxes arguments so the object can serve as a three-argument
 * lambda.
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow.registration;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import theme.AppTheme;
import app.compose.ComposeJava;

final class RegistrationComposableContent implements Function3 {
    public static final RegistrationComposableContent INSTANCE = new RegistrationComposableContent();

    public final void drawContent(RowScope scope, Composer composer, int changed) {
        // Skips only when bits 0 and 6 of changed are clear, bit 4 is set, and the composer allows
        // skipping. For example, 16 & 0x51 = 16 skips, while 17 gives 17 and draws.
        if ((changed & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        Modifier.Companion companion = Modifier.Companion;
        Modifier fillModifier = SizeKt.fillMaxWidth(companion, 1.0F);
        // Children stack from the top and align to the start edge.
        MeasurePolicy measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
        int hashCode = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        Modifier composedModifier = ComposedModifierKt.materializeModifier(composer, fillModifier);
        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
        Function0 constructor = nodeCompanion.getConstructor();
        // Checked before any node work so a missing applier is reported instead of emitting a
        // node.
        if (composer.getApplier() == null) {
            androidx.compose.runtime.ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        // Only a fresh insertion creates the node; recomposition reuses the existing node and just
        // updates it.
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        Composer updater = composer;
        // These setters must run after createNode or useNode and before any child is emitted.
        ComposeJava.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
        ComposeJava.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
        ComposeJava.set(updater, hashCode, nodeCompanion.getSetCompositeKeyHash());
        ComposeJava.reconcile(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
        ComposeJava.set(updater, composedModifier, nodeCompanion.getSetModifier());
        ColumnScopeInstance scopeInstance = ColumnScopeInstance.INSTANCE;
        String title = StringResources_androidKt.stringResource(2132019130, composer, 0);
        Modifier titleModifier = SizeKt.fillMaxWidth(companion, 1.0F);
        AppTheme.TypographyValues typography = AppTheme.TypographyValues.INSTANCE;
        TextStyle titleStyle = typography.primaryStyle();
        ComposeJava.Text(title, titleModifier, ColorResources_androidKt.colorResource(2131100699, composer, 0), null,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 131064);
        // The subtitle, in the secondary style, gets its own replace group inside the column.
        composer.startReplaceGroup(1198431582);
        String subtitle = StringResources_androidKt.stringResource(2132019129, composer, 0);
        Modifier subtitleModifier = SizeKt.fillMaxWidth(companion, 1.0F);
        TextStyle subtitleStyle = typography.secondaryStyle();
        ComposeJava.Text(subtitle, subtitleModifier, ColorResources_androidKt.colorResource(2131100704, composer, 0),
                null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 48, 0, 131064);
        composer.endReplaceGroup();
        // Closes the node opened by startReusableNode, making both texts its children.
        composer.endNode();
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        drawContent((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
