/*
 * Builds a labeled info card in Jetpack Compose through direct composer calls. TextCard emits a
 * full-width rounded card whose column, spaced 12dp, holds two TextPair blocks. Each TextPair
 * stacks a 13sp label line over a 15sp value line, 4dp apart. Both functions follow Compose's
 * changed-flag protocol: every parameter has a three-bit slot in an int mask, the body is skipped
 * when all slots report unchanged, and a restart lambda lets the runtime re-run just that
 * function.
 */
package contractor;

import androidx.compose.foundation.shape.CornerSizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.IntrinsicKt;
import androidx.compose.foundation.layout.IntrinsicSize;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;

import theme.AppColors;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

public abstract class LabeledTextKt {
    public static final void TextCard(Modifier modifier, String title, String value, Composer composer, int changed, int defaults) {
        int dirty = changed;
        // Opens a restart group under a fixed key. Every path below reaches endRestartGroup, which
        // keeps group nesting balanced.
        Composer restarted = composer.startRestartGroup(1340412517);
        int modifierDefault = defaults & 1;
        Modifier actualModifier;
        // Flag layout in changed and dirty: bit 0 forces a rerun, modifier uses bits 1–3 (mask
        // 0xe), title bits 4–6 (0x70), value bits 7–9 (0x380). Within a slot, 2 means same, 4
        // different and 6 static. A defaulted modifier is marked static here and replaced by
        // Modifier.Companion only when the body runs.
        if (modifierDefault != 0) {
            dirty = changed | 6;
            actualModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            actualModifier = modifier;
            dirty = (restarted.changed(modifier) ? 4 : 2) | changed;
        } else {
            actualModifier = modifier;
        }
        // Same scheme shifted three bits for title: 0x30 static, 32 different, 16 same. The value
        // block below repeats it shifted six bits.
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restarted.changed(title) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restarted.changed(value) ? 256 : 128;
        }
        // The mask 0x2db keeps the force bit plus the low and high bit of every slot. Equality
        // with 146 (2|16|128) holds only with no force bit and every slot same or static. Example:
        // a changed value sets 256 instead of 128, the masked result is 18, and the body runs.
        if ((dirty & 0x2db) == 146 && restarted.getSkipping()) {
            restarted.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion;
            }
            // Each edge calls current, but it returns the one lazily built dimens object every
            // time, so all four edges read the same instance.
            SpacingDefaults spacingDefaults = SpacingDefaults.INSTANCE;
            float start = spacingDefaults.current(restarted, 8).getStart();
            float end = spacingDefaults.current(restarted, 8).getEnd();
            PaddingValues padding = ComposeJava.PaddingValues(start, spacingDefaults.current(restarted, 8).getTop(),
                    end, spacingDefaults.current(restarted, 8).getBottom());
            // Modifier order matters. Intrinsic min height and full width size the card first.
            // Clipping to a 20dp rounded shape comes before the background so the fill is rounded.
            // Padding comes last so it insets the content inside the background.
            Modifier cardModifier = PaddingKt.padding(ComposeJava.background(ClipKt.clip(SizeKt.fillMaxWidth(IntrinsicKt.height(actualModifier, IntrinsicSize.Min), 1.0F),
                    RoundedCornerShapeKt.RoundedCornerShape(ComposeJava.CornerSize(DpKt.getDp(20)))), AppColors.INSTANCE.getCardBackground()), padding);
            // Column policy: children start-aligned and spaced 12dp apart.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(ComposeJava.spacedBy(Arrangement.INSTANCE,
                    DpKt.getDp(12)), Alignment.Companion.getStart(), restarted, 6);
            int compositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(restarted, 0));
            CompositionLocalMap localMap = restarted.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(restarted, cardModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 nodeFactory = nodeCompanion.getConstructor();
            // Without an applier no node can be attached, so invalidApplier fails before any node
            // is started.
            if (restarted.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            // On first composition a fresh layout node comes from the factory; on recomposition
            // the existing node is reused. Each start here must be matched by the endNode below.
            restarted.startReusableNode();
            if (restarted.getInserting()) {
                restarted.createNode(nodeFactory);
            } else {
                restarted.useNode();
            }
            Composer updater = restarted;
            // Pushes measure policy, composition locals, key hash and the materialized modifier
            // into the emitted node.
            ComposeJava.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeJava.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeJava.set(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater, materialized, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Modifier.Companion companionModifier = Modifier.Companion;
            // The first pair labels the caller's value with a string resource. Its flags pass
            // value's slot (0x380) unchanged into TextPair's third slot and mark the fresh
            // modifier static with 6.
            TextPair(SizeKt.fillMaxWidth(companionModifier, 1.0F),
                    androidx.compose.ui.res.StringResources_androidKt.stringResource(2132018863, restarted,
                    0), value, restarted,
                    dirty & 0x380 | 6, 0);
            // The second pair shows title as its value text. Shifting left three bits moves
            // title's slot (bits 4–6) into TextPair's value slot (bits 7–9).
            TextPair(SizeKt.fillMaxWidth(companionModifier, 1.0F),
                    androidx.compose.ui.res.StringResources_androidKt.stringResource(2132018859, restarted,
                    0), title, restarted,
                    dirty << 3 & 0x380 | 6, 0);
            restarted.endNode();
        }
        // A scope comes back only when the runtime may need to re-run this call. The lambda keeps
        // the modifier as resolved so far together with the original arguments and default bits.
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = actualModifier;
            scope.updateScope((restartComposer, restartChanged) -> restartTextCard(finalModifier, title, value, changed, defaults,
                    (Composer) restartComposer, (Integer) restartChanged));
        }
    }

    private static final Unit restartTextCard(Modifier modifier, String title, String value, int changed, int defaults, Composer composer, int restartChanged) {
        // OR-ing in 1 sets the force bit that the 0x2db test checks, so a restarted call always
        // runs its body instead of skipping.
        TextCard(modifier, title, value, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static final void TextPair(Modifier modifier, String title, String value, Composer composer, int changed, int defaults) {
        int dirty = changed;
        // Same slot layout and skip test as TextCard, under a different group key.
        Composer restarted = composer.startRestartGroup(1646308637);
        int modifierDefault = defaults & 1;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            actualModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            actualModifier = modifier;
            dirty = (restarted.changed(modifier) ? 4 : 2) | changed;
        } else {
            actualModifier = modifier;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restarted.changed(title) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restarted.changed(value) ? 256 : 128;
        }
        if ((dirty & 0x2db) == 146 && restarted.getSkipping()) {
            restarted.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion;
            }
            // Column policy: children start-aligned and spaced 4dp apart.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(ComposeJava.spacedBy(Arrangement.INSTANCE,
                    DpKt.getDp(4)), Alignment.Companion.getStart(), restarted, 6);
            int compositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(restarted, 0));
            CompositionLocalMap localMap = restarted.getCurrentCompositionLocalMap();
            // The caller's modifier goes to the column as is, with no size, clip, background or
            // padding added.
            Modifier materialized = ComposedModifierKt.materializeModifier(restarted, actualModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 nodeFactory = nodeCompanion.getConstructor();
            if (restarted.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            restarted.startReusableNode();
            if (restarted.getInserting()) {
                restarted.createNode(nodeFactory);
            } else {
                restarted.useNode();
            }
            Composer updater = restarted;
            ComposeJava.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeJava.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeJava.set(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater, materialized, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            FontWeight.Companion fontWeights = FontWeight.Companion;
            FontWeight titleWeight = fontWeights.getNormal();
            androidx.compose.ui.text.font.FontFamily.Companion fontFamilies = androidx.compose.ui.text.font.FontFamily.Companion;
            androidx.compose.ui.text.font.GenericFontFamily titleFamily = fontFamilies.getSansSerif();
            // Label style: 13sp on an 18sp line height in the label color, normal weight,
            // sans-serif.
            long titleSize = TextUnitKt.getSp(13);
            long titleLineHeight = TextUnitKt.getSp(18);
            AppColors appColors = AppColors.INSTANCE;
            long titleColor = appColors.getLabelTextColor();
            TextStyle titleStyle = ComposeJava.TextStyle(titleColor, titleSize, titleWeight, titleFamily, titleLineHeight);
            // Moves the modifier slot from bits 1–3 to bits 4–6, Text's second parameter, so both
            // lines share the caller's modifier change state.
            int modifierFlags = dirty << 3 & 0x70;
            // Title's slot shifted down three bits becomes Text's first slot. The same
            // actualModifier is also given to each line, so a modifier such as fillMaxWidth
            // applies to the column and to both texts.
            ComposeJava.Text(title, actualModifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, titleStyle, restarted, dirty >> 3 & 0xe | modifierFlags, 0, 131068);
            FontWeight valueWeight = fontWeights.getNormal();
            androidx.compose.ui.text.font.GenericFontFamily valueFamily = fontFamilies.getSansSerif();
            long valueSize = TextUnitKt.getSp(15);
            long valueLineHeight = TextUnitKt.getSp(20);
            long valueColor = appColors.getValueTextColor();
            // Value style is one step larger, 15sp on a 20sp line height, in the value color. Its
            // flags take value's slot shifted down six bits.
            ComposeJava.Text(value, actualModifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, ComposeJava.TextStyle(valueColor, valueSize, valueWeight, valueFamily,
                    valueLineHeight), restarted, dirty >> 6 & 0xe | modifierFlags, 0, 131068);
            restarted.endNode();
        }
        // Registers the same kind of restart lambda as TextCard, keeping the modifier resolved so
        // far.
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = actualModifier;
            scope.updateScope((restartComposer, restartChanged) -> restartTextPair(finalModifier, title, value, changed, defaults,
                    (Composer) restartComposer, (Integer) restartChanged));
        }
    }

    private static final Unit restartTextPair(Modifier modifier, String title, String value, int changed, int defaults, Composer composer, int restartChanged) {
        // The force bit makes the rerun bypass the skip test, exactly as in TextCard.
        TextPair(modifier, title, value, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
