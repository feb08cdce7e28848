/*
 * Draws a vertical panel with a rating bar, a title, a description and a full-width action button
 * that calls onClick. It is a Compose function written directly against the Composer. The caller's
 * changed and defaults bitmasks decide whether the body can be skipped. The restart group
 * registered at the end lets the runtime rerun the function with the same arguments through
 * recomposeEntry and recompose. The Column node is built by hand: a node is created or reused,
 * then its measure policy, composition locals, key hash and modifier are written before its
 * children.
 */
package app.reviews.ui;

import app.ui.button.ButtonColorScheme;

import app.ui.button.ButtonKt;

import typography.AppTypography;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import com.zenderia.ui.controls.button.ButtonSize;
import com.zenderia.ui.controls.button.ButtonStyle;

import kotlin.Unit;

import androidx.compose.ui.res.StringResources_androidKt;


import kotlin.jvm.functions.Function0;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

public abstract class ActionButtonsPanel {
    /**
     * Adapter with the shape the restart lambda needs; force is passed along but not read.
     */
    public static Unit recomposeEntry(Modifier modifier, Function0 onClick, int changed, int defaults, Composer composer, int force) {
        return recompose(modifier, onClick, changed, defaults, composer, force);
    }

    public static final void ActionButtonsPanel(Modifier modifier, Function0 onClick, Composer parentComposer, int changed, int defaults) {
        Composer composer = parentComposer.startRestartGroup(391066450);
        // Bit 1 of defaults means the caller omitted modifier. It is then marked static (6) and
        // replaced by Modifier.v1 below.
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = changed | (composer.changed(modifier) ? 4 : 2);
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        // Bits 0x70 carry onClick's state: 0x30 when omitted, otherwise 32 if the instance differs
        // from the last composition and 16 if not.
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.changedInstance(onClick) ? 32 : 16;
        }
        // Example: modifier omitted (6) and onClick unchanged (16) give dirty 22, and 22 & 0x5b is
        // 18, so the body is skipped when the composer allows it. A different onClick (32), or the
        // low bit set by recompose, gives another value and the body runs.
        if ((dirty & 0x5b) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            // Column holding the image, title, description and the action button
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                    androidx.compose.ui.Alignment.Companion.getStart(), composer, 0);
            int compositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, currentModifier);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 factory = uiNode.getConstructor();
            // A missing applier is reported through invalidApplier before any node is touched.
            if (composer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // A first composition creates a new layout node; later passes reuse the node already
            // in the slot table.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = composer;
            ComposeJava.set(updater, measurePolicy, uiNode.getSetMeasurePolicy());
            ComposeJava.set(updater, localMap, uiNode.getSetResolvedCompositionLocals());
            ComposeJava.set(updater, compositeKeyHash, uiNode.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater, uiNode.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater, materialized, uiNode.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            ui.rating.RatingBarKt.RatingBar(null, false, null, null, null, null, null, 0, null, composer, 48, 509);
            String title = StringResources_androidKt.stringResource(2132018190, composer, 0);
            TextStyle titleStyle = AppTypography.Heading.Small.INSTANCE.regular();
            Modifier.Companion companion = Modifier.Companion;
            // The title sits 8 dp below the rating bar, and the description 4 dp below the title.
            ComposeJava.Text(title, ComposeJava.padding(companion, 0.0F, DpKt.getDp(8), 0.0F, 0.0F), 0L, null, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 131068);
            String description = StringResources_androidKt.stringResource(2132018189, composer, 0);
            TextStyle descriptionStyle = AppTypography.Body.INSTANCE.getRegular();
            ComposeJava.Text(description, ComposeJava.padding(companion, 0.0F, DpKt.getDp(4), 0.0F, 0.0F), 0L, null,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, descriptionStyle, composer, 48, 0, 131068);
            ButtonColorScheme.LightScheme colorScheme = new ButtonColorScheme.LightScheme();
            ButtonStyle style = ButtonStyle.Fill;
            ButtonSize size = ButtonSize.Medium;
            String buttonText = StringResources_androidKt.stringResource(2132019706, composer, 0);
            // The button fills the width, is 44 dp high and sits 16 dp below the description. Only
            // onClick's bits (dirty & 0x70) are forwarded, so the button gets onClick's change
            // state.
            ButtonKt.Button(ComposeJava.height(SizeKt.fillMaxWidth(ComposeJava.padding(companion, 0.0F, DpKt.getDp(16), 0.0F,
                    0.0F), 1.0F), DpKt.getDp(44)),
                    style, size, colorScheme, buttonText, null, null, false, false, null, null, onClick, composer, ButtonColorScheme.LightScheme.$stable << 9 | 0x1b6,
                    dirty & 0x70, 2016);
            // Closes the Column node opened by startReusableNode; it must come before
            // endRestartGroup.
            composer.endNode();
        }
        // A null scope means no restart is needed, and then no restart lambda is registered.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = currentModifier;
            // The lambda captures the original changed and defaults, not dirty; recompose adds the
            // low bit before calling back in.
            scope.updateScope((restartComposer, force) -> recomposeEntry(finalModifier, onClick, changed, defaults, restartComposer, force));
        }
    }

    private static final Unit recompose(Modifier modifier, Function0 onClick, int changed, int defaults, Composer composer, int force) {
        // updateChangedFlags is applied to changed | 1, marking this call as a forced restart so
        // the skip check above cannot pass.
        ActionButtonsPanel(modifier, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
