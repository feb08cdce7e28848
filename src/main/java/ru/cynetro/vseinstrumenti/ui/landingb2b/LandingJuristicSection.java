/*
 * Renders a section from a LandingJuristicAdvantages model: a title in the primary text color on
 * the surface background, then a column of advantage rows spaced 12dp apart.
 * JuristicAdvantagesSection builds its outer and inner column nodes by hand and calls
 * JuristicAdvantageItem once for each entry, in list order. Each item is a row holding a 20dp
 * remote icon and secondary body text. The item asks the composer whether its arguments changed
 * and can skip its body. The section has no such check. Both methods register restart lambdas that
 * call back through private helpers with the original arguments.
 */
package ru.cynetro.vseinstrumenti.ui.landingb2b;

import ru.cynetro.vseinstrumenti.R;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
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
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import app.compose.CoilJava;

import kotlin.Unit;

import androidx.compose.ui.res.PainterResources_androidKt;

import ru.cynetro.vseinstrumenti.data.model.LandingJuristicAdvantage;
import ru.cynetro.vseinstrumenti.data.model.LandingJuristicAdvantages;

import theme.AppColors;

import typography.AppTypography;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

/**
 * Holds only static members. Being abstract, it cannot be instantiated directly.
 */
public abstract class LandingJuristicSection {
    /**
     * Draws one row: a 20dp icon loaded from advantage.getIcon(), then advantage.getText(). Bits
     * 1–3 of dirty describe the modifier and bits 4–6 describe the advantage. The advantage's
     * getters are called whenever the body runs.
     */
    public static final void JuristicAdvantageItem(Modifier modifier, LandingJuristicAdvantage advantage, Composer composer, int changed, int defaultMask) {
        int dirty = changed;
        Composer composerStartRestartGroup = composer.startRestartGroup(-2024550654);
        int modifierDefault = defaultMask & 1;
        Modifier modifier2;
        if (modifierDefault != 0) {
            // A defaulted modifier is marked with 6. Of that, only the value 2 survives the 0x5b
            // mask, so the modifier counts as unchanged.
            dirty = changed | 6;
            // modifier2 takes the passed value in every branch. Modifier.Companion replaces it only when
            // the body actually runs.
            modifier2 = modifier;
        } else if ((changed & 0xe) == 0) {
            modifier2 = modifier;
            // The composer is asked only when the caller left bits 1–3 clear. The answer is 4 if
            // the modifier differs from the last composition and 2 if it is the same.
            dirty = (composerStartRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            modifier2 = modifier;
        }
        if ((defaultMask & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            // This works the same way for the advantage: 32 means changed and 16 means unchanged.
            // A defaulted advantage gets 0x30, which counts as 16 under the mask.
            dirty |= composerStartRestartGroup.changed(advantage) ? 32 : 16;
        }
        // The body is skipped only when both arguments read as unchanged (2 | 16 = 18), bit 0 is
        // clear and the composer allows skipping. A set bit 0 or any changed argument makes the
        // masked value differ from 18, so the body runs.
        if ((dirty & 0x5b) == 18 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            Arrangement.Horizontal start = Arrangement.INSTANCE.getStart();
            Alignment.Companion alignment = Alignment.Companion;
            // The row aligns its children to the top. The icon centers itself vertically.
            MeasurePolicy measurePolicyRowMeasurePolicy = RowKt.rowMeasurePolicy(start, alignment.getTop(), composerStartRestartGroup, 0);
            int compoundKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier modifierMaterializeModifier = ComposedModifierKt.materializeModifier(composerStartRestartGroup, modifier2);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 constructor = companion.getConstructor();
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer updater = composerStartRestartGroup;
            ComposeJava.set(updater, measurePolicyRowMeasurePolicy, companion.getSetMeasurePolicy());
            ComposeJava.set(updater, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            ComposeJava.set(updater, compoundKeyHash, companion.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater, companion.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater, modifierMaterializeModifier, companion.getSetModifier());
            // The icon's modifier starts from Modifier.Companion, not from modifier2, which is
            // applied to the row itself.
            Modifier modifierAlign = ComposeJava.padding(RowScopeInstance.INSTANCE.align(Modifier.Companion,
                    alignment.getCenterVertically()), 0.0F, 0.0F, DpKt.getDp(8), 0.0F);
            float iconSize = 20;
            Modifier modifierIcon = ComposeJava.width(ComposeJava.height(modifierAlign, DpKt.getDp(iconSize)), DpKt.getDp(iconSize));
            ContentScale contentScale = ContentScale.Companion.getCrop();
            String icon = advantage.getIcon();
            // The same drawable serves as placeholder and error image. The header section's
            // advantage icons use this drawable too.
            Painter placeholder = PainterResources_androidKt.painterResource(R.drawable.landing_header_error, composerStartRestartGroup, 0);
            Painter error = PainterResources_androidKt.painterResource(R.drawable.landing_header_error, composerStartRestartGroup, 0);
            int stable = Painter.$stable;
            // The default mask 31712 leaves only the image, the description, the modifier, the two
            // painters and contentScale explicit. Every other argument takes its default.
            CoilJava.AsyncImage(icon, "Image", modifierIcon, placeholder, error, null, null, null, null, null, contentScale, 0.0F, null, 0, false, composerStartRestartGroup,
                    stable << 9 | 0x30 | stable << 12, 6, 31712);
            // The secondary body style is recolored to the primary text color. The modifier is
            // null and is defaulted through bit 1 of 131070.
            ComposeJava.Text(advantage.getText(), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, ComposeJava.copy(AppTypography.Body.INSTANCE.getSecondary(),
                    AppColors.INSTANCE.getTextPrimary()), composerStartRestartGroup, 0, 0, 131070);
            // This closes the row node that was opened in the body. On the skip path neither the
            // start nor the end runs.
            composerStartRestartGroup.endNode();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        // modifier2 holds the caller's modifier here unless the body replaced it with
        // Modifier.Companion. In either case bit 0 of defaultMask reapplies the default on a
        // restart.
        if (scopeUpdateScopeEndRestartGroup != null) {
            Modifier modifier3 = modifier2;
            scopeUpdateScopeEndRestartGroup.updateScope((restartComposer, restartChanged) -> renderAdvantageItem(modifier3, advantage, changed, defaultMask, (Composer) restartComposer, (Integer) restartChanged));
        }
    }

    /**
     * recomposeChanged is not read. The helper passes the first call's changed value with bit 0
     * set, along with the same defaultMask.
     */
    private static final Unit renderAdvantageItem(Modifier modifier, LandingJuristicAdvantage advantage, int changed, int defaultMask, Composer composer, int recomposeChanged) {
        JuristicAdvantageItem(modifier, advantage, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultMask);
        return Unit.INSTANCE;
    }

    /**
     * Draws the title and one JuristicAdvantageItem per entry of advantages.getAdvantages(). There
     * is no skip check, so every call runs the whole body. advantages must be non-null because its
     * getters are called unconditionally.
     */
    public static final void JuristicAdvantagesSection(Modifier modifier, LandingJuristicAdvantages advantages, Composer composer, int changed, int defaultMask) {
        Composer composerStartRestartGroup = composer.startRestartGroup(215817974);
        Modifier modifier2;
        if ((defaultMask & 1) != 0) {
            modifier2 = Modifier.Companion;
        } else {
            modifier2 = modifier;
        }
        Modifier modifierFillMaxWidth = SizeKt.fillMaxWidth(modifier2, 1.0F);
        AppColors colors = AppColors.INSTANCE;
        // The background comes before the padding in the chain, so the surface color also fills
        // the padded area.
        Modifier modifierBackground = ComposeJava.background(modifierFillMaxWidth, colors.getSurface());
        float padding = 16;
        // The padding is 16dp at the start, top and end, and nothing at the bottom.
        Modifier modifier5 = ComposeJava.padding(modifierBackground, DpKt.getDp(padding), DpKt.getDp(padding), DpKt.getDp(padding), 0.0F);
        Arrangement arrangement = Arrangement.INSTANCE;
        Arrangement.Vertical vertical = arrangement.getTop();
        Alignment.Companion companion = Alignment.Companion;
        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(vertical, companion.getStart(), composerStartRestartGroup, 0);
        int compoundKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
        CompositionLocalMap currentCompositionLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
        Modifier modifierMaterializeModifier = ComposedModifierKt.materializeModifier(composerStartRestartGroup, modifier5);
        ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
        kotlin.jvm.functions.Function0 constructor = companion2.getConstructor();
        if (composerStartRestartGroup.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composerStartRestartGroup.startReusableNode();
        if (composerStartRestartGroup.getInserting()) {
            composerStartRestartGroup.createNode(constructor);
        } else {
            composerStartRestartGroup.useNode();
        }
        Composer updater = composerStartRestartGroup;
        ComposeJava.set(updater, measurePolicy, companion2.getSetMeasurePolicy());
        ComposeJava.set(updater, currentCompositionLocalMap, companion2.getSetResolvedCompositionLocals());
        ComposeJava.set(updater, compoundKeyHash, companion2.getSetCompositeKeyHash());
        ComposeJava.reconcile(updater, companion2.getApplyOnDeactivatedNodeAssertion());
        ComposeJava.set(updater, modifierMaterializeModifier, companion2.getSetModifier());
        ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
        // The title has no modifier, so only the outer column's padding positions it.
        String title = advantages.getTitle();
        TextStyle titleStyle = ComposeJava.copy(AppTypography.Title.INSTANCE.getRegular(), colors.getTextPrimary());
        // This copy is captured by the restart lambda. Bit 0 of defaultMask still reselects
        // Modifier.Companion on a restart.
        Modifier modifier3 = modifier2;
        ComposeJava.Text(title, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                titleStyle, composerStartRestartGroup, 0, 0, 131070);
        // The inner list's 16dp top padding is the gap between the title and the first item.
        Modifier modifierPadding = ComposeJava.padding(Modifier.Companion, 0.0F, DpKt.getDp(padding), 0.0F, 0.0F);
        // Items are placed 12dp apart, the same spacing the header section uses for its advantage
        // list.
        MeasurePolicy measurePolicy2 = ColumnKt.columnMeasurePolicy(ComposeJava.spacedBy(arrangement, DpKt.getDp(12)),
                companion.getStart(), composerStartRestartGroup, 6);
        int compoundKeyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
        CompositionLocalMap currentCompositionLocalMap2 = composerStartRestartGroup.getCurrentCompositionLocalMap();
        Modifier modifierMaterializeModifier2 = ComposedModifierKt.materializeModifier(composerStartRestartGroup, modifierPadding);
        kotlin.jvm.functions.Function0 constructor2 = companion2.getConstructor();
        if (composerStartRestartGroup.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composerStartRestartGroup.startReusableNode();
        if (composerStartRestartGroup.getInserting()) {
            composerStartRestartGroup.createNode(constructor2);
        } else {
            composerStartRestartGroup.useNode();
        }
        Composer updater2 = composerStartRestartGroup;
        ComposeJava.set(updater2, measurePolicy2, companion2.getSetMeasurePolicy());
        ComposeJava.set(updater2, currentCompositionLocalMap2, companion2.getSetResolvedCompositionLocals());
        ComposeJava.set(updater2, compoundKeyHash2, companion2.getSetCompositeKeyHash());
        ComposeJava.reconcile(updater2, companion2.getApplyOnDeactivatedNodeAssertion());
        ComposeJava.set(updater2, modifierMaterializeModifier2, companion2.getSetModifier());
        // Nothing keys the items, so within this replace group they are matched by position from
        // one composition to the next.
        composerStartRestartGroup.startReplaceGroup(-1787475820);
        for (LandingJuristicAdvantage advantage : advantages.getAdvantages()) {
            // changed 6 fills bits 1–3, so the item does not ask about the modifier and dirty
            // starts at 6. Bits 4–6 are clear, so the item does ask about the advantage. With an
            // unchanged advantage the masked value becomes 2 | 16 = 18, and the item can skip.
            JuristicAdvantageItem(Modifier.Companion, advantage, composerStartRestartGroup, 6, 0);
        }
        composerStartRestartGroup.endReplaceGroup();
        // Two endNode() calls follow the two column setups: the inner list's first, then the outer
        // section's.
        composerStartRestartGroup.endNode();
        // This closes the outer section column. The inner list's node was closed on the line
        // before.
        composerStartRestartGroup.endNode();
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The lambda captures modifier3, the advantages and the first call's flags.
            scopeUpdateScopeEndRestartGroup.updateScope((restartComposer, restartChanged) -> renderAdvantagesSection(modifier3, advantages, changed, defaultMask, (Composer) restartComposer, (Integer) restartChanged));
        }
    }

    /**
     * recomposeChanged is not read. The helper re-enters with the first call's changed value, with
     * bit 0 set.
     */
    private static final Unit renderAdvantagesSection(Modifier modifier, LandingJuristicAdvantages advantages, int changed, int defaultMask, Composer composer, int recomposeChanged) {
        JuristicAdvantagesSection(modifier, advantages, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultMask);
        return Unit.INSTANCE;
    }
}
