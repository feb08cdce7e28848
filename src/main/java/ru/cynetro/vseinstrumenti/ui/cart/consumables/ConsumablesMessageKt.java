/*
 * Draws a consumables message block in Compose. It is a column on a resource-colored background
 * that can open with a bottom-rounded separator strip and a gap, then shows a top-rounded card
 * strip, then either a loading skeleton or the message text on a white full-width row.
 * ConsumablesMessage checks each argument against the composer to decide whether it may skip. It
 * then emits the column node step by step and registers a restart lambda that calls
 * ConsumablesMessage$renderMessage. Every group or node it starts is closed in reverse order, so
 * the branches must keep their start and end calls paired.
 */
package ru.cynetro.vseinstrumenti.ui.cart.consumables;

import app.ui.skeleton.SkeletonKt;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;

import androidx.compose.ui.res.ColorResources_androidKt;

import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

public abstract class ConsumablesMessageKt {

    /**
     * changed holds three bits per parameter, starting at bit 1: modifier in bits 1-3, message in
     * 4-6, isLoading in 7-9 and showTopSeparator in 10-12. Bit 0 is a force flag. defaults has one
     * bit per parameter, and only the modifier bit (1) swaps in a value below.
     */
    public static final void ConsumablesMessage(Modifier modifier, String message, boolean isLoading, boolean showTopSeparator, Composer composer, int changed, int defaults) {
        // dirty begins as the caller's flags and gains a verdict for every slot the caller left
        // undecided; it drives the skip test and is forwarded in part to Text.
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-1111374217);
        int modifierDefault = defaults & 1;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            // A defaulted modifier slot is marked static (0b011 shifted left by one gives 6), so
            // it never blocks a skip.
            dirty = changed | 6;
            actualModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            actualModifier = modifier;
            // If the caller gave no verdict, the composer compares against the stored value: 4
            // means changed (0b010 in the slot) and 2 means same (0b001).
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            actualModifier = modifier;
        }
        // The other three parameters follow the same pattern with their own slot masks: static
        // when defaulted, otherwise same or changed as the composer reports.
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.changed(message) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restartComposer.changed(isLoading) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.changed(showTopSeparator) ? 2048 : 1024;
        }
        // The mask 0x16db keeps bit 0 plus the low and high bit of each slot. 1170 (0x492)
        // requires bit 0 clear and each low bit set with its high bit clear, which is true for
        // same or static but not for changed. Example: all four same gives 2+16+128+1024 = 1170,
        // so the body is skipped if the composer allows it.
        if ((dirty & 0x16db) == 1170 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // The default modifier is resolved only when the body actually runs.
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion;
            }
            // cardColor is shared by the separator strip and the top strip so the two read as one
            // card edge.
            long cardColor = ColorResources_androidKt.colorResource(2131100713, restartComposer, 0);
            Modifier columnModifier = ComposeJava.background(actualModifier,
                    ColorResources_androidKt.colorResource(2131099685, restartComposer, 0));
            Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, alignment.getStart(), restartComposer, 0);
            // The composite key hash is folded from long to int because the node stores an int.
            int compositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(restartComposer, columnModifier);
            ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 nodeConstructor = nodeFactory.getConstructor();
            // Without an applier there is no tree to add nodes to, so composition is stopped here.
            if (restartComposer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            // The first composition creates the column's layout node; later passes reuse the node
            // already in the slot table.
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(nodeConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer updater = restartComposer;
            // Pushes the measure policy (top arrangement, start alignment), composition locals,
            // key hash and materialized modifier onto the column node.
            ComposeJava.set(updater, columnMeasurePolicy, nodeFactory.getSetMeasurePolicy());
            ComposeJava.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
            ComposeJava.set(updater, compositeKeyHash, nodeFactory.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater, materializedModifier, nodeFactory.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // A replace group of its own keeps the optional separator's slots apart, so toggling
            // showTopSeparator does not shift the state of what follows.
            restartComposer.startReplaceGroup(797121119);
            if (showTopSeparator) {
                // Strip with rounded bottom corners, followed by a gap
                Modifier.Companion companion = Modifier.Companion;
                Modifier fullWidth = SizeKt.fillMaxWidth(companion, 1.0F);
                // The strip and the spacer after it are both 12dp, so the separator takes 24dp
                // above the top strip.
                float separatorHeight = 12;
                Modifier separatorModifier = ComposeJava.height(fullWidth, DpKt.getDp(separatorHeight));
                float cornerRadius = 20;
                float bottomStart = DpKt.getDp(cornerRadius);
                BoxKt.Box(ComposeJava.background(separatorModifier, cardColor, ComposeJava.RoundedCornerShape(0.0F,
                        0.0F, DpKt.getDp(cornerRadius), bottomStart)), restartComposer, 0);
                SpacerKt.Spacer(ComposeJava.height(companion, DpKt.getDp(separatorHeight)), restartComposer, 6);
            }
            restartComposer.endReplaceGroup();
            // Strip with rounded top corners above the message
            Modifier.Companion companion = Modifier.Companion;
            Modifier fullWidth = SizeKt.fillMaxWidth(companion, 1.0F);
            // stripHeight also sets the skeleton's height, so the loading row matches the strip.
            float stripHeight = 24;
            Modifier stripModifier = ComposeJava.height(fullWidth, DpKt.getDp(stripHeight));
            float cornerRadius = 20;
            BoxKt.Box(ComposeJava.background(stripModifier, cardColor,
                    ComposeJava.RoundedCornerShape(DpKt.getDp(cornerRadius), DpKt.getDp(cornerRadius), 0.0F,
                    0.0F)), restartComposer, 0);
            if (isLoading) {
                // Placeholder shown instead of the text while loading
                restartComposer.startReplaceGroup(797145096);
                // Background is applied before fillMaxWidth; the white fill spans the full row
                // width.
                Modifier boxModifier = SizeKt.fillMaxWidth(ComposeJava.background(companion, ComposeJava.getWhite(Color.Companion)), 1.0F);
                MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
                int boxKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
                CompositionLocalMap boxLocalMap = restartComposer.getCurrentCompositionLocalMap();
                Modifier boxMaterializedModifier = ComposedModifierKt.materializeModifier(restartComposer, boxModifier);
                kotlin.jvm.functions.Function0 boxConstructor = nodeFactory.getConstructor();
                if (restartComposer.getApplier() == null) {
                    androidx.compose.runtime.ComposablesKt.invalidApplier();
                }
                restartComposer.startReusableNode();
                if (restartComposer.getInserting()) {
                    restartComposer.createNode(boxConstructor);
                } else {
                    restartComposer.useNode();
                }
                Composer boxUpdater = restartComposer;
                ComposeJava.set(boxUpdater, boxMeasurePolicy, nodeFactory.getSetMeasurePolicy());
                ComposeJava.set(boxUpdater, boxLocalMap, nodeFactory.getSetResolvedCompositionLocals());
                ComposeJava.set(boxUpdater, boxKeyHash, nodeFactory.getSetCompositeKeyHash());
                ComposeJava.reconcile(boxUpdater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
                ComposeJava.set(boxUpdater, boxMaterializedModifier, nodeFactory.getSetModifier());
                BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                float placeholderPadding = 16;
                // The skeleton is inset 16dp on each side, 24dp tall and 164dp wide, and clipped
                // to 16dp rounded corners.
                SkeletonKt.Skeleton(androidx.compose.ui.draw.ClipKt.clip(ComposeJava.width(ComposeJava.height(ComposeJava.padding(companion, DpKt.getDp(placeholderPadding), 0.0F), DpKt.getDp(stripHeight)), DpKt.getDp(164)), ComposeJava.RoundedCornerShape(DpKt.getDp(placeholderPadding))), null, restartComposer, 0, 2);
                // Closes the Box node; this must come before its replace group ends.
                restartComposer.endNode();
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(-1057848889);
                FontWeight fontWeight = FontWeight.Companion.getSemiBold();
                long fontSize = TextUnitKt.getSp(19);
                long lineHeight = TextUnitKt.getSp(24);
                long textColor = ColorResources_androidKt.colorResource(2131100699, restartComposer, 0);
                TextStyle textStyle = ComposeJava.TextStyle(textColor, fontSize, fontWeight, lineHeight);
                // dirty >> 3 & 0xe moves message's slot from bits 4-6 to bits 1-3, which is Text's
                // first-parameter slot, and 0x30 marks Text's modifier slot static. Example: a
                // changed message sets 32 in dirty; 32 >> 3 = 4, so Text sees changed text.
                ComposeJava.Text(message, ComposeJava.padding(ComposeJava.background(SizeKt.fillMaxWidth(companion,
                        1.0F), ComposeJava.getWhite(Color.Companion)), DpKt.getDp(16), 0.0F), 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, restartComposer, dirty >> 3 & 0xe | 0x30, 0, 131068);
                restartComposer.endReplaceGroup();
            }
            // Closes the column node opened by startReusableNode above.
            restartComposer.endNode();
        }
        // endRestartGroup returns null when nothing inside can trigger recomposition, and then no
        // restart lambda is registered.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // Captures the modifier as received or defaulted; defaults is passed again, so a
            // restart applies the default once more.
            Modifier finalModifier = actualModifier;
            scope.updateScope((given0, given1) -> ConsumablesMessage$renderMessage(finalModifier, message, isLoading, showTopSeparator, changed, defaults, (Composer) given0, (Integer) given1));
        }
    }

    private static final Unit ConsumablesMessage$renderMessage(Modifier modifier, String message, boolean isLoading, boolean showTopSeparator, int changed, int defaults, Composer composer, int force) {
        // Setting bit 0 makes the skip test fail, so a restart always runs the body.
        // updateChangedFlags adjusts the remaining slot verdicts for the new pass.
        ConsumablesMessage(modifier, message, isLoading, showTopSeparator, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
