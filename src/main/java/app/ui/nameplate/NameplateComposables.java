/*
 * Draws a clickable, rounded nameplate row. In order, it shows an optional name, an
 * on/requested/off state label, a small arrow icon and a compact nameplate showing desc. The
 * colours follow checked, and tapping the row runs actionCallback. Before drawing, the function
 * builds a dirty mask from changed, defaults and the composer's change checks. It skips the whole
 * body when nothing relevant changed. Otherwise it emits a Row layout node and its children. At
 * the end it registers a restart scope that calls NameplateRow again with the same arguments.
 */
package app.ui.nameplate;

import app.ui.R;

import typography.AppTypography;

import com.zenderia.ui.controls.nameplate.NameplateControl;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import com.zenderia.ui.controls.icons.IconSize;
import com.zenderia.ui.controls.nameplate.ViNameplateSize;
import com.zenderia.ui.foundation.icons.Icons;

import kotlin.Unit;

import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.unit.Dp;

import theme.AppColors;
import app.ui.compose.IconView;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

public abstract class NameplateComposables {
    public static final void NameplateRow(String name, String desc, boolean checked, Function0 actionCallback, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty;
        String stateText;
        int startPadding;
        int verticalPadding;
        Modifier resolvedModifier;
        Composer outerComposer = composer;
        // Each parameter owns a 3-bit field of changed and dirty, at masks 14, 112, 896, 7168 and
        // 57344 in argument order. A set defaults bit fills its parameter's field with both low
        // bits, for example 6 for name or 48 for desc.
        Composer group = outerComposer.startRestartGroup(1668162495);
        // Collect which parameters changed since the last composition
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else {
            dirty = changed;
            // A zero field means the caller gave no change information, so the composer is asked:
            // 4 means changed and 2 means unchanged.
            dirty = (changed & 14) == 0 ? dirty | (group.changed(name) ? 4 : 2) : dirty;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= group.changed(desc) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= group.changed(checked) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= group.changedInstance(actionCallback) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
            resolvedModifier = modifier;
        } else if ((changed & 57344) == 0) {
            resolvedModifier = modifier;
            dirty |= group.changed(resolvedModifier) ? 16384 : 8192;
        } else {
            resolvedModifier = modifier;
        }
        // The test passes only when the lowest bit of dirty is clear and every field reads 2 or 6.
        // For example, a changed desc gives 32 in its field, which clears the 16 bit the mask
        // expects, so the row is drawn again.
        if ((46811 & dirty) == 9362 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            if ((defaults & 16) != 0) {
                // Only the modifier has a real default; the bit 16 in defaults replaces it with
                // the empty Modifier.
                resolvedModifier = Modifier.Companion;
            }
            AppColors colors = AppColors.INSTANCE;
            long background = checked ? colors.checkedBackground() : colors.uncheckedBackground();
            // Checked with a name shows the on label, and checked with an empty name shows the
            // requested label. Unchecked shows the off label whatever the name is.
            if (checked && name.length() > 0) {
                group.startReplaceGroup(-1795291446);
                stateText = StringResources_androidKt.stringResource(R.string.nameplate_state_on, group, 0);
                group.endReplaceGroup();
            } else if (checked && name.length() == 0) {
                group.startReplaceGroup(-1795288410);
                stateText = StringResources_androidKt.stringResource(R.string.nameplate_state_requested, group, 0);
                group.endReplaceGroup();
            } else {
                group.startReplaceGroup(-1795286262);
                stateText = StringResources_androidKt.stringResource(R.string.nameplate_state_off, group, 0);
                group.endReplaceGroup();
            }
            long nameplateColor = checked ? AppColors.AppTheme.INSTANCE.checkedNameplate() : AppColors.AppTheme.INSTANCE.uncheckedNameplate();
            long nameplateContent = AppColors.TextColors.INSTANCE.nameplateContent();
            // With a name present, the name text already has 8dp start padding, so the state label
            // needs only 4. Without a name the label itself starts 8dp in.
            if (name.length() > 0) {
                verticalPadding = 4;
                startPadding = 4;
            } else {
                startPadding = 8;
                verticalPadding = 4;
            }
            float startPaddingDp = DpKt.getDp(startPadding);
            Alignment.Companion alignments = Alignment.Companion;
            Alignment.Vertical verticalAlignment = alignments.getCenterVertically();
            Modifier backgroundModifier = ComposeJava.background(resolvedModifier, background,
                    ComposeJava.RoundedCornerShape(DpKt.getDp(12)));
            boolean hasName = true;
            // The background and rounded shape come before clickable in the chain, and
            // actionCallback runs on tap.
            Modifier clickableModifier = ComposeJava.clickable(backgroundModifier, true, null, null, null, actionCallback);
            // Children are laid out from the start and centred vertically.
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, group, 48);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap localMap = group.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(group, clickableModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 nodeFactory = nodeCompanion.getConstructor();
            // Emitting a layout node needs an applier; without one invalidApplier is called before
            // any node work.
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            // A fresh node is created only while inserting; on later runs the existing node is
            // reused and then updated below.
            if (group.getInserting()) {
                group.createNode(nodeFactory);
            } else {
                group.useNode();
            }
            Composer updater = group;
            ComposeJava.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeJava.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeJava.set(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater, materializedModifier, nodeCompanion.getSetModifier());
            RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
            group.startReplaceGroup(-152188773);
            // The name text is emitted only for a non-empty name, inside its own replace group so
            // the child list can change shape.
            if (name.length() <= 0) {
                hasName = false;
            }
            if (hasName) {
                // (dirty & 14) passes the name's change field on as Text's first-parameter field,
                // letting that Text skip by itself.
                ComposeJava.Text(name, ComposeJava.padding(Modifier.Companion, DpKt.getDp(8), 0.0F, 0.0F, 0.0F),
                        AppColors.TextColors.INSTANCE.text(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.Caption.INSTANCE.getRegular(), group, (dirty & 14) | 48, 0, 131064);
            }
            group.endReplaceGroup();
            ComposeJava.Text(stateText, ComposeJava.padding(Modifier.Companion, startPaddingDp, 0.0F, 0.0F, 0.0F),
                    AppColors.TextColors.INSTANCE.text(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.Body.INSTANCE.getRegular(), group, 0, 0, 131064);
            IconView.renderIcon(ComposeJava.padding(Modifier.Companion, 0.0F, 0.0F, DpKt.getDp(6), 0.0F),
                    Icons.SmallArrowRight, IconSize.XSmall, 0L, group, 438, 8);
            // Shifting dirty left by 9 moves desc's field into bits 13–15, Nameplate's
            // fifth-parameter slot where desc sits. For example, 32 (changed) becomes 16384.
            NameplateControl.Nameplate(ComposeJava.padding(Modifier.Companion, 0.0F, DpKt.getDp(verticalPadding),
                    DpKt.getDp(6), DpKt.getDp(verticalPadding)), ViNameplateSize.Compact, nameplateColor, nameplateContent, desc, null, null, group, ((dirty << 9) & 57344) | 48, 96);
            group.endNode();
        }
        // The lambda captures the arguments and the resolved modifier so a later re-run repeats
        // this call.
        ScopeUpdateScope updateScope = group.endRestartGroup();
        if (updateScope != null) {
            Modifier scopeModifier = resolvedModifier;
            updateScope.updateScope((nextComposer, force) -> {
                return recomposeNameplateRow(name, desc, checked, actionCallback, scopeModifier, changed, defaults, nextComposer, force.intValue());
            });
        }
    }

    private static final Unit recomposeNameplateRow(String name, String desc, boolean checked, Function0 actionCallback, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        NameplateRow(name, desc, checked, actionCallback, modifier, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
