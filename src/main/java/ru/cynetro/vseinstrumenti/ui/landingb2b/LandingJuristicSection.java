package ru.cynetro.vseinstrumenti.ui.landingb2b;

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
import androidx.compose.runtime.k2;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import coil3.compose.q_2;

import i9.s_2;

import m0.d_2;

import ru.cynetro.vseinstrumenti.data.model.LandingJuristicAdvantage;
import ru.cynetro.vseinstrumenti.data.model.LandingJuristicAdvantages;

import theme.AppColors;

import typography.AppTypography;

import units.i_2;

/**
 * Holds the juristic advantages section, its per-item row and their restart entries.
 */
public abstract class LandingJuristicSection {
    /**
     * One row: a 20-by-20 icon followed by the advantage text. It is skipped when both arguments
     * read as unchanged.
     */
    public static final void JuristicAdvantageItem(Modifier modifier, LandingJuristicAdvantage advantage, Composer composer, int changed, int defaultMask) {
        int dirty = changed;
        Composer composerStartRestartGroup = composer.j(-2024550654);
        int modifierDefault = defaultMask & 1;
        Modifier modifier2;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            // modifier2 takes the passed value in every branch. Modifier.v1 replaces it only when
            // the body actually runs.
            modifier2 = modifier;
        } else if ((changed & 0xe) == 0) {
            modifier2 = modifier;
            dirty = (composerStartRestartGroup.W(modifier) ? 4 : 2) | changed;
        } else {
            modifier2 = modifier;
        }
        if ((defaultMask & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composerStartRestartGroup.W(advantage) ? 32 : 16;
        }
        // Skipping needs 18, which is 2 from the modifier slot plus 16 from the advantage slot. A
        // defaulted modifier (6) masks to 2 and a defaulted advantage (0x30) masks to 16, so
        // defaults still allow the skip. Bit 0, which a restart sets, blocks it.
        if ((dirty & 0x5b) == 18 && composerStartRestartGroup.k()) {
            composerStartRestartGroup.N();
        } else {
            if (modifierDefault != 0) {
                modifier2 = Modifier.v1;
            }
            Arrangement.Horizontal start = Arrangement.a.i();
            Alignment.Companion alignment = Alignment.a;
            MeasurePolicy measurePolicyRowMeasurePolicy = RowKt.b(start, alignment.l(), composerStartRestartGroup, 0);
            int compoundKeyHash = Long.hashCode(ComposablesKt.b(composerStartRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap = composerStartRestartGroup.s();
            Modifier modifierMaterializeModifier = ComposedModifierKt.f(composerStartRestartGroup, modifier2);
            ComposeUiNode.Companion companion = ComposeUiNode.z1;
            v9.a_2 constructor = companion.b();
            if (composerStartRestartGroup.l() == null) {
                ComposablesKt.d();
            }
            composerStartRestartGroup.H();
            if (composerStartRestartGroup.g()) {
                composerStartRestartGroup.M(constructor);
            } else {
                composerStartRestartGroup.t();
            }
            Composer updater = k2.b(composerStartRestartGroup);
            k2.f(updater, measurePolicyRowMeasurePolicy, companion.f());
            k2.f(updater, currentCompositionLocalMap, companion.h());
            k2.c(updater, compoundKeyHash, companion.c());
            k2.d(updater, companion.a());
            k2.f(updater, modifierMaterializeModifier, companion.g());
            Modifier modifierAlign = PaddingKt.r(RowScopeInstance.a.d(Modifier.v1, alignment.i()), 0.0F, 0.0F, i_2.h(8), 0.0F, 11, null);
            float iconSize = 20;
            Modifier modifierIcon = SizeKt.w(SizeKt.i(modifierAlign, i_2.h(iconSize)), i_2.h(iconSize));
            ContentScale contentScale = ContentScale.a.a();
            String icon = advantage.getIcon();
            // This is the same resource as the header's advantage icons, used for both placeholder
            // and error.
            Painter placeholder = d_2.c(2131232152, composerStartRestartGroup, 0);
            Painter error = d_2.c(2131232152, composerStartRestartGroup, 0);
            int stable = Painter.g;
            // The content description is fixed to "Image" for every item.
            q_2.b(icon, "Image", modifierIcon, placeholder, error, null, null, null, null, null, contentScale, 0.0F, null, 0, false, composerStartRestartGroup,
                    stable << 9 | 0x30 | stable << 12, 6, 31712);
            // Body secondary style, with the primary text colour in place of the style's own.
            TextKt.l(advantage.getText(), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    TextStyle.c(AppTypography.Body.INSTANCE.getSecondaryStyle(), AppColors.INSTANCE.getTextPrimary(), 0L, null, null, null, null, null, 0L,
                    null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null),
                    composerStartRestartGroup, 0, 0, 131070);
            composerStartRestartGroup.w();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.m();
        if (scopeUpdateScopeEndRestartGroup != null) {
            Modifier modifier3 = modifier2;
            scopeUpdateScopeEndRestartGroup.a((restartComposer, restartChanged) -> renderAdvantageItem(modifier3, advantage, changed, defaultMask, (Composer) restartComposer, (Integer) restartChanged));
        }
    }

    /**
     * Restart entry for one item. It sets bit 0 of changed and ignores recomposeChanged.
     */
    private static final s_2 renderAdvantageItem(Modifier modifier, LandingJuristicAdvantage advantage, int changed, int defaultMask, Composer composer, int recomposeChanged) {
        JuristicAdvantageItem(modifier, advantage, composer, RecomposeScopeImplKt.a(changed | 1), defaultMask);
        return s_2.a;
    }

    /**
     * Section with a title, then one item per advantage in a nested column, on the surface colour.
     * There is no skip check, so every call reruns the body. advantages must be non-null.
     */
    public static final void JuristicAdvantagesSection(Modifier modifier, LandingJuristicAdvantages advantages, Composer composer, int changed, int defaultMask) {
        Composer composerStartRestartGroup = composer.j(215817974);
        Modifier modifier2;
        if ((defaultMask & 1) != 0) {
            modifier2 = Modifier.v1;
        } else {
            modifier2 = modifier;
        }
        Modifier modifierFillMaxWidth = SizeKt.h(modifier2, 0.0F, 1, null);
        AppColors colors = AppColors.INSTANCE;
        Modifier modifierBackground = BackgroundKt.d(modifierFillMaxWidth, colors.getSurface(), null, 2, null);
        float padding = 16;
        // Three padding values are 16 and the fourth is 0.
        Modifier modifier5 = PaddingKt.r(modifierBackground, i_2.h(padding), i_2.h(padding), i_2.h(padding), 0.0F, 8, null);
        Arrangement arrangement = Arrangement.a;
        Arrangement.Vertical vertical = arrangement.j();
        Alignment.Companion companion = Alignment.a;
        MeasurePolicy measurePolicy = ColumnKt.a(vertical, companion.k(), composerStartRestartGroup, 0);
        int compoundKeyHash = Long.hashCode(ComposablesKt.b(composerStartRestartGroup, 0));
        CompositionLocalMap currentCompositionLocalMap = composerStartRestartGroup.s();
        Modifier modifierMaterializeModifier = ComposedModifierKt.f(composerStartRestartGroup, modifier5);
        ComposeUiNode.Companion companion2 = ComposeUiNode.z1;
        v9.a_2 constructor = companion2.b();
        if (composerStartRestartGroup.l() == null) {
            ComposablesKt.d();
        }
        composerStartRestartGroup.H();
        if (composerStartRestartGroup.g()) {
            composerStartRestartGroup.M(constructor);
        } else {
            composerStartRestartGroup.t();
        }
        Composer updater = k2.b(composerStartRestartGroup);
        k2.f(updater, measurePolicy, companion2.f());
        k2.f(updater, currentCompositionLocalMap, companion2.h());
        k2.c(updater, compoundKeyHash, companion2.c());
        k2.d(updater, companion2.a());
        k2.f(updater, modifierMaterializeModifier, companion2.g());
        ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.a;
        String title = advantages.getTitle();
        TextStyle titleStyle = TextStyle.c(AppTypography.Title.INSTANCE.getStyle(), colors.getTextPrimary(), 0L, null, null, null,
                null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null,
                16777214, null);
        // This copy is captured by the restart lambda. Bit 0 of defaultMask still reselects
        // Modifier.v1 on a restart.
        Modifier modifier3 = modifier2;
        TextKt.l(title, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composerStartRestartGroup, 0, 0,
                131070);
        // The item list is separated from the title by the same 16.
        Modifier modifierPadding = PaddingKt.r(Modifier.v1, 0.0F, i_2.h(padding), 0.0F, 0.0F, 13, null);
        // The gap value 12 matches the header's advantage list.
        MeasurePolicy measurePolicy2 = ColumnKt.a(arrangement.q(i_2.h(12)), companion.k(), composerStartRestartGroup, 6);
        int compoundKeyHash2 = Long.hashCode(ComposablesKt.b(composerStartRestartGroup, 0));
        CompositionLocalMap currentCompositionLocalMap2 = composerStartRestartGroup.s();
        Modifier modifierMaterializeModifier2 = ComposedModifierKt.f(composerStartRestartGroup, modifierPadding);
        v9.a_2 constructor2 = companion2.b();
        if (composerStartRestartGroup.l() == null) {
            ComposablesKt.d();
        }
        composerStartRestartGroup.H();
        if (composerStartRestartGroup.g()) {
            composerStartRestartGroup.M(constructor2);
        } else {
            composerStartRestartGroup.t();
        }
        Composer updater2 = k2.b(composerStartRestartGroup);
        k2.f(updater2, measurePolicy2, companion2.f());
        k2.f(updater2, currentCompositionLocalMap2, companion2.h());
        k2.c(updater2, compoundKeyHash2, companion2.c());
        k2.d(updater2, companion2.a());
        k2.f(updater2, modifierMaterializeModifier2, companion2.g());
        composerStartRestartGroup.X(-1787475820);
        // Items render in list order. An empty list leaves only the title and an empty padded
        // column.
        for (LandingJuristicAdvantage advantage : advantages.getAdvantages()) {
            // changed = 6 presets the modifier slot, so the item never checks its modifier. 6
            // masks to 2 there, so only the advantage decides whether an item skips.
            JuristicAdvantageItem(Modifier.v1, advantage, composerStartRestartGroup, 6, 0);
        }
        composerStartRestartGroup.R();
        // Two w() calls follow the two column setups: the inner list's first, then the outer
        // section's.
        composerStartRestartGroup.w();
        composerStartRestartGroup.w();
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.m();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.a((restartComposer, restartChanged) -> renderAdvantagesSection(modifier3, advantages, changed, defaultMask, (Composer) restartComposer, (Integer) restartChanged));
        }
    }

    /**
     * Restart entry. It sets bit 0 of changed, keeps defaultMask and ignores recomposeChanged.
     */
    private static final s_2 renderAdvantagesSection(Modifier modifier, LandingJuristicAdvantages advantages, int changed, int defaultMask, Composer composer, int recomposeChanged) {
        JuristicAdvantagesSection(modifier, advantages, composer, RecomposeScopeImplKt.a(changed | 1), defaultMask);
        return s_2.a;
    }
}
