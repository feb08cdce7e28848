package ru.cynetro.vseinstrumenti.ui.steponboarding;

import androidx.compose.foundation.layout.C_2;
import androidx.compose.foundation.layout.G_2;
import androidx.compose.foundation.layout.V0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.M_2;
import androidx.compose.runtime.k2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.e_2;
import androidx.compose.ui.layout.H_2;
import androidx.compose.ui.node.ComposeUiNode;

import com.zenderia.ui.foundation.icons.Icons;

import m0.g_2;

import ru.cynetro.vseinstrumenti.R;

import v9.p_2;

import units.i_2;

final class FeaturesContent implements p_2 {
    public static final FeaturesContent INSTANCE = new FeaturesContent();

    /**
     * Lays out three icon labels in a column with 12 spacing between items and 24 top padding.
     */
    public final void renderFeatures(Composer composer, int changed) {
        // Returns early only when (changed & 11) == 2, leaving the existing column in place.
        if ((changed & 11) == 2 && composer.k()) {
            composer.N();
            return;
        }
        // The mask 13 (binary 1101) marks start, end and bottom as defaulted, so only the top
        // value of 24 applies.
        Modifier modifier = V0_2.r(Modifier.Companion, 0.0f, i_2.h(24), 0.0f, 0.0f, 13, null);
        H_2 measurePolicy = C_2.a(androidx.compose.foundation.layout.i_2.a.q(i_2.h(12)), e_2.a.k(), composer, 6);
        int compositeKeyHash = Long.hashCode(androidx.compose.runtime.m_2.b(composer, 0));
        M_2 localMap = composer.s();
        Modifier materializedModifier = ComposedModifierKt.f(composer, modifier);
        ComposeUiNode.Companion companion = ComposeUiNode.Companion;
        v9.a_2 nodeFactory = companion.b();
        if (composer.l() == null) {
            androidx.compose.runtime.m_2.d();
        }
        // Emit the layout node and set its properties
        composer.H();
        if (composer.g()) {
            composer.M(nodeFactory);
        } else {
            composer.t();
        }
        Composer updater = k2.b(composer);
        k2.f(updater, measurePolicy, companion.f());
        k2.f(updater, localMap, companion.h());
        k2.c(updater, compositeKeyHash, companion.c());
        k2.d(updater, companion.a());
        k2.f(updater, materializedModifier, companion.g());
        G_2 scope = G_2.a;
        // The call order here is the on-screen order from top to bottom.
        OnboardingStepLayout.IconLabel(Icons.Percent, g_2.b(R.string.feature_shops_pickup_point, composer, 0), composer, 6);
        OnboardingStepLayout.IconLabel(Icons.BriefCaseOutline, g_2.b(R.string.feature_choose, composer, 0), composer, 6);
        OnboardingStepLayout.IconLabel(Icons.FastClock, g_2.b(R.string.feature_fast, composer, 0), composer, 6);
        composer.w();
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        renderFeatures((Composer) composer, ((Number) changed).intValue());
        return i9.s_2.a;
    }
}
