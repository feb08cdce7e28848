package contractor;

import E.c_2;
import E.g_2;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.C_2;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.IntrinsicKt;
import androidx.compose.foundation.layout.IntrinsicSize;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.Y0_2;
import androidx.compose.material3.o3_2;
import androidx.compose.runtime.A1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.M_2;
import androidx.compose.runtime.f1_2;
import androidx.compose.runtime.k2;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.e_2;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.z_2;
import androidx.compose.ui.text.x_2;

import i9.s_2;

import theme.AppColors;

import units.i_2;
import units.w_2;

public abstract class LabeledTextKt {
    public static final void TextCard(Modifier modifier, String title, String value, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restarted = composer.j(1340412517);
        int modifierDefault = defaults & 1;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            actualModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            actualModifier = modifier;
            dirty = (restarted.W(modifier) ? 4 : 2) | changed;
        } else {
            actualModifier = modifier;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restarted.W(title) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restarted.W(value) ? 256 : 128;
        }
        if ((dirty & 0x2db) == 146 && restarted.k()) {
            restarted.N();
        } else {
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion;
            }
            SpacingDefaults spacingDefaults = SpacingDefaults.INSTANCE;
            float start = spacingDefaults.current(restarted, 8).getStart();
            float end = spacingDefaults.current(restarted, 8).getEnd();
            Y0_2 padding = PaddingKt.h(start, spacingDefaults.current(restarted, 8).getTop(), end,
                    spacingDefaults.current(restarted, 8).getBottom());
            Modifier cardModifier = PaddingKt.l(BackgroundKt.d(e_2.a(SizeKt.h(IntrinsicKt.a(actualModifier, IntrinsicSize.Min), 0.0f, 1, null),
                    g_2.b(c_2.b(i_2.h(20)))), AppColors.INSTANCE.getCardBackground(), null, 2, null), padding);
            MeasurePolicy measurePolicy = C_2.a(Arrangement.INSTANCE.q(i_2.h(12)), Alignment.Companion.k(), restarted, 6);
            int compositeKeyHash = Long.hashCode(androidx.compose.runtime.m_2.b(restarted, 0));
            M_2 localMap = restarted.s();
            Modifier materialized = ComposedModifierKt.f(restarted, cardModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            v9.a_2 nodeFactory = nodeCompanion.b();
            if (restarted.l() == null) {
                androidx.compose.runtime.m_2.d();
            }
            restarted.H();
            if (restarted.g()) {
                restarted.M(nodeFactory);
            } else {
                restarted.t();
            }
            Composer updater = k2.b(restarted);
            k2.f(updater, measurePolicy, nodeCompanion.f());
            k2.f(updater, localMap, nodeCompanion.h());
            k2.c(updater, compositeKeyHash, nodeCompanion.c());
            k2.d(updater, nodeCompanion.a());
            k2.f(updater, materialized, nodeCompanion.g());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Modifier.Companion companionModifier = Modifier.Companion;
            TextPair(SizeKt.h(companionModifier, 0.0f, 1, null), m0.g_2.b(2132018863, restarted, 0), value, restarted,
                    dirty & 0x380 | 6, 0);
            TextPair(SizeKt.h(companionModifier, 0.0f, 1, null), m0.g_2.b(2132018859, restarted, 0), title, restarted,
                    dirty << 3 & 0x380 | 6, 0);
            restarted.w();
        }
        A1_2 scope = restarted.m();
        if (scope != null) {
            Modifier finalModifier = actualModifier;
            scope.a((restartComposer, restartChanged) -> restartTextCard(finalModifier, title, value, changed, defaults,
                    (Composer) restartComposer, (Integer) restartChanged));
        }
    }

    private static final s_2 restartTextCard(Modifier modifier, String title, String value, int changed, int defaults, Composer composer, int restartChanged) {
        TextCard(modifier, title, value, composer, f1_2.a(changed | 1), defaults);
        return s_2.a;
    }

    public static final void TextPair(Modifier modifier, String title, String value, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restarted = composer.j(1646308637);
        int modifierDefault = defaults & 1;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            actualModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            actualModifier = modifier;
            dirty = (restarted.W(modifier) ? 4 : 2) | changed;
        } else {
            actualModifier = modifier;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restarted.W(title) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restarted.W(value) ? 256 : 128;
        }
        if ((dirty & 0x2db) == 146 && restarted.k()) {
            restarted.N();
        } else {
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion;
            }
            MeasurePolicy measurePolicy = C_2.a(Arrangement.INSTANCE.q(i_2.h(4)), Alignment.Companion.k(), restarted, 6);
            int compositeKeyHash = Long.hashCode(androidx.compose.runtime.m_2.b(restarted, 0));
            M_2 localMap = restarted.s();
            Modifier materialized = ComposedModifierKt.f(restarted, actualModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            v9.a_2 nodeFactory = nodeCompanion.b();
            if (restarted.l() == null) {
                androidx.compose.runtime.m_2.d();
            }
            restarted.H();
            if (restarted.g()) {
                restarted.M(nodeFactory);
            } else {
                restarted.t();
            }
            Composer updater = k2.b(restarted);
            k2.f(updater, measurePolicy, nodeCompanion.f());
            k2.f(updater, localMap, nodeCompanion.h());
            k2.c(updater, compositeKeyHash, nodeCompanion.c());
            k2.d(updater, nodeCompanion.a());
            k2.f(updater, materialized, nodeCompanion.g());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            z_2.a_2 fontWeights = z_2.b;
            z_2 titleWeight = fontWeights.g();
            androidx.compose.ui.text.font.i_2.a_2 fontFamilies = androidx.compose.ui.text.font.i_2.b;
            androidx.compose.ui.text.font.C_2 titleFamily = fontFamilies.d();
            long titleSize = w_2.e(13);
            long titleLineHeight = w_2.e(18);
            AppColors appColors = AppColors.INSTANCE;
            long titleColor = appColors.getLabelTextColor();
            x_2 titleStyle = new x_2(titleColor, titleSize, titleWeight, null, null, titleFamily, null, 0L, null, null, null, 0L,
                    null, null, null, 0, 0, titleLineHeight, null, null, null, 0, 0, null, 16646104, null);
            int modifierFlags = dirty << 3 & 0x70;
            o3_2.l(title, actualModifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                    restarted, dirty >> 3 & 0xe | modifierFlags, 0, 131068);
            z_2 valueWeight = fontWeights.g();
            androidx.compose.ui.text.font.C_2 valueFamily = fontFamilies.d();
            long valueSize = w_2.e(15);
            long valueLineHeight = w_2.e(20);
            long valueColor = appColors.getValueTextColor();
            o3_2.l(value, actualModifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    new x_2(valueColor, valueSize, valueWeight, null, null, valueFamily, null, 0L, null, null, null, 0L, null, null,
                    null, 0, 0, valueLineHeight, null, null, null, 0, 0, null, 16646104, null), restarted,
                    dirty >> 6 & 0xe | modifierFlags, 0, 131068);
            restarted.w();
        }
        A1_2 scope = restarted.m();
        if (scope != null) {
            Modifier finalModifier = actualModifier;
            scope.a((restartComposer, restartChanged) -> restartTextPair(finalModifier, title, value, changed, defaults,
                    (Composer) restartComposer, (Integer) restartChanged));
        }
    }

    private static final s_2 restartTextPair(Modifier modifier, String title, String value, int changed, int defaults, Composer composer, int restartChanged) {
        TextPair(modifier, title, value, composer, f1_2.a(changed | 1), defaults);
        return s_2.a;
    }
}
